/*
 * Feeds the folder list of a popup through a recycling BaseAdapter. getView inflates a row only
 * when no recycled view is given, stores a DirectoryViewHolder in the view's tag and rebinds it
 * each time. Binding loads the folder's cover through the shared Glide RequestManager and fills in
 * its name, photo count and selected mark.
 */
package com.syrorix.photo.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.photo.R;
import com.syrorix.photo.model.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PopupDirectoryListAdapter extends BaseAdapter {

	private class DirectoryViewHolder {
		public ImageView coverView;
		public TextView nameView;
		public TextView countView;
		public ImageView checkView;

		public DirectoryViewHolder(View rootView) {
			coverView = rootView.findViewById(R.id.iv_dir_cover);
			nameView = rootView.findViewById(R.id.tv_dir_name);
			countView = rootView.findViewById(R.id.tv_dir_count);
			checkView = rootView.findViewById(R.id.imageView);
		}

		public void bind(PhotoDirectory directory) {
			RequestManager myGlide = glide;
			RequestOptions diskCacheStrategy = (RequestOptions) new RequestOptions()
					.dontAnimate()
					.dontTransform()
					.override(800, 800)
					.placeholder(R.drawable.photo_ic_img_loading)
					.error(R.drawable.photo_ic_img_load_error);
			// This changes the defaults of the shared RequestManager, so the options apply to
			// every later request made through it, not just this row.
			myGlide.setDefaultRequestOptions(diskCacheStrategy);
			RequestBuilder<Drawable> thumbnail = myGlide.load(directory.getCoverPath());
			thumbnail.thumbnail(0.1f);
			thumbnail.into(coverView);
			nameView.setText(directory.getName());
			// Locale.CHINA fixes the digit formatting; a folder with 12 photos shows "12张".
			countView.setText(String.format(Locale.CHINA, "%1$d张", directory.getPhotos().size()));
			if (directory.isSelected()) {
				checkView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the mark's space, so rows line up whether they
				// are selected or not.
				checkView.setVisibility(View.INVISIBLE);
			}
		}
	}

	private List<PhotoDirectory> directories = new ArrayList<>();
	private RequestManager glide;

	public PopupDirectoryListAdapter(RequestManager requestManager, List<PhotoDirectory> directories) {
		// The constructor replaces the empty initial list, so the list passed in must not be null;
		// the caller's later changes show once the adapter is notified.
		this.directories = directories;
		this.glide = requestManager;
	}

	@Override
	public int getCount() {
		return directories.size();
	}

	@Override
	public PhotoDirectory getItem(int position) {
		return directories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return directories.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DirectoryViewHolder holder;
		if (convertView == null) {
			// A new row is inflated only when nothing is recycled; otherwise the holder comes back
			// from the tag set here.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_directory, parent, false);
			holder = new DirectoryViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DirectoryViewHolder) convertView.getTag();
		}
		holder.bind(directories.get(position));
		return convertView;
	}
}
