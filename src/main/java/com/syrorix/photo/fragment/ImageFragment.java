/*
 * Shows one image, given by a path, full-size in a fragment, and closes the host activity when the
 * image is tapped. newInstance puts the path in the arguments; onCreate reads it back, or closes
 * the activity at once if the fragment has no arguments; onCreateView then loads the image with
 * Glide.
 */
package com.syrorix.photo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.photo.R;

public class ImageFragment extends Fragment {

	public static Fragment newInstance(String data) {
		// A null path gives no fragment, so callers must handle a null return.
		if (data == null) return null;
		Fragment fragment = new ImageFragment();
		Bundle args = new Bundle();
		args.putString("path", data);
		fragment.setArguments(args);
		return fragment;
	}

	private String path = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments == null) {
			if (getActivity() != null) {
				getActivity().finish();
			}
			return;
		}
		// A null path here is passed on to Glide, which shows the error drawable.
		path = arguments.getString("path");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_fragment_image_item_show, container, false);
		ImageView image = view.findViewById(R.id.image);
		// fitCenter fits the whole image into the view; DiskCacheStrategy.ALL caches both the
		// source and the resized result on disk.
		RequestOptions options = (RequestOptions) new RequestOptions()
				.fitCenter()
				.dontAnimate()
				.placeholder(R.drawable.photo_ic_img_loading)
				.error(R.drawable.photo_ic_img_load_error)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(this)
				.load(path)
				.apply(options)
				.into(image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() != null) {
					getActivity().finish();
				}
			}
		});
		return view;
	}
}
