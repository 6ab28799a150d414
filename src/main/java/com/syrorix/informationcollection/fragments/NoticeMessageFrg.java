/*
 * Inflates the notice message layout and binds ButterKnife to it; it has no bound fields,
 * listeners or data loading, so it shows only the static layout.
 */
package com.syrorix.informationcollection.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.syrorix.informationcollection.R;

//通知消息
public class NoticeMessageFrg extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_notice_message, container, false);
        // The returned Unbinder is not kept, so this fragment never calls unbind.
        ButterKnife.bind(this, view);
        return view;
    }
}
