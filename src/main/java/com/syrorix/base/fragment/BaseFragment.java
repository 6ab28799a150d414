/*
 * Lifecycle-logging base fragment: each overridden lifecycle callback writes a marker line to the
 * log under the concrete subclass's simple name and then defers to the superclass. Subclasses
 * register RxJava subscriptions through markDisposable. These collect in a composite that is
 * created on first use and cleared in onDestroy, so every subscription added before destruction is
 * released together. Two helpers pass one Serializable between activities under the "ARG_DATA"
 * extra key: startActivity writes it, and getSerializableExtra reads it back from the host
 * activity's launch intent.
 */
package com.syrorix.base.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

public class BaseFragment extends Fragment {
    /**
     * Computed per instance from the runtime class, so a subclass named, say, HomeFragment logs as
     * "HomeFragment" without overriding anything.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * Stays null until the first markDisposable call, so fragments that never subscribe never
     * allocate it; that is why onDestroy checks for null.
     */
    private CompositeDisposable compositeDisposable = null;

    public BaseFragment() {
    }

    /**
     * Creates the composite on first use, then adds the subscription; call this for each
     * subscription that should end when the fragment is destroyed.
     */
    protected void markDisposable(Disposable disposable) {
        if (null == compositeDisposable) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Returns the value stored by startActivity under "ARG_DATA", or null when the activity has no
     * intent or no such extra; it calls getActivity(), so use it only while the fragment is
     * attached.
     */
    public Serializable getSerializableExtra() {
        Intent intent = getActivity().getIntent();
        Serializable bundle = null;
        if (intent != null) {
            bundle = intent.getSerializableExtra("ARG_DATA");
        }
        return bundle;
    }

    /**
     * When either the target class or the argument is null, no activity is launched and no error
     * is reported.
     */
    public void startActivity(Class<?> cls, Serializable arg) {
        if (cls == null || arg == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("ARG_DATA", arg);
        // The qualified call resolves to Fragment.startActivity(Intent), not back to this
        // two-argument overload.
        BaseFragment.this.startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "======onActivityCreated======");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "======onActivityResult======");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "======onConfigurationChanged======");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "======onCreate======");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Log.i(TAG, "======onCreateContextMenu======");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.i(TAG, "======onCreateOptionsMenu======");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "======onCreateView======");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "======onDestroy======");
        if(compositeDisposable!=null){
            // clear() disposes every added subscription but leaves the composite usable, so later
            // markDisposable calls on the same instance still work.
            compositeDisposable.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.i(TAG, "======onDestroyView======");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.i(TAG, "======onDetach======");
        super.onDetach();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "======onPause======");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "======onResume======");
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "======onSaveInstanceState======");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        Log.i(TAG, "======onStart======");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "======onStop======");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.i(TAG, "======onViewCreated======");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Log.i(TAG, "======onViewStateRestored======");
        super.onViewStateRestored(savedInstanceState);
    }
}
