/*
 * Wraps one RecyclerView row and gives fluent setters that look up a child view by id or by tag
 * and change it. Lookups by id go through the `views` field; lookups by tag use a HashMap. Each
 * setter returns the holder, so calls can be chained inside an adapter's convert.
 */
package com.syrorix.photo.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import d.b.h_2;

import java.util.HashMap;
import java.util.Map;

public class CommonRVViewHolder extends RecyclerView.ViewHolder {

	private final h_2<View> views;
	private final Map<String, View> viewMap;

	public CommonRVViewHolder(View itemView) {
		super(itemView);
		this.views = new h_2<>();
		this.viewMap = new HashMap<>();
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int id) {
		// Asks `views` first; on a null result it searches the row with findViewById and hands
		// what it found to views.m.
		View view = views.f(id);
		if (view == null) {
			view = itemView.findViewById(id);
			views.m(id, view);
		}
		// Unchecked cast: if the view is not of the type the caller assigns it to, a
		// ClassCastException is thrown at that assignment.
		return (T) view;
	}

	public Map<String, View> getViewMap() {
		return viewMap;
	}

	/**
	 * 通过 viewTag 标签获取视图
	 *
	 * @param viewTag 根视图下的 viewTag
	 * @param <T>     视图类型
	 * @return view
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(String viewTag) {
		View view = viewMap.get(viewTag);
		if (view == null) {
			// A tag that is not found stores null, and since null reads as a miss, every later
			// call searches the row again.
			view = itemView.findViewWithTag(viewTag);
			viewMap.put(viewTag, view);
		}
		return (T) view;
	}

	/**
	 * inflate 一个布局
	 *
	 * @param layoutId 布局id
	 * @return contentView
	 */
	public View inflate(int layoutId) {
		// With a null root the layout's own root params are not applied and the view is not
		// attached.
		View inflate = LayoutInflater.from(itemView.getContext()).inflate(layoutId, null, false);
		return inflate;
	}

	public CommonRVViewHolder linkify(int viewId) {
		TextView contentper = getView(viewId);
		Linkify.addLinks(contentper, Linkify.ALL);
		return this;
	}

	public CommonRVViewHolder setBackgroundColor(int viewId, int color) {
		// This setter and the others without a null check throw if the id is not in the row
		// layout; only the text setters tolerate a missing view.
		View view = getView(viewId);
		view.setBackgroundColor(color);
		return this;
	}

	public CommonRVViewHolder setBackgroundRes(int viewId, int backgroundRes) {
		View view = getView(viewId);
		view.setBackgroundResource(backgroundRes);
		return this;
	}

	public CommonRVViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
		ImageView view = getView(viewId);
		view.setImageBitmap(bitmap);
		return this;
	}

	public CommonRVViewHolder setImageResource(int viewId, int imageResId) {
		ImageView view = getView(viewId);
		view.setImageResource(imageResId);
		return this;
	}

	public CommonRVViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		View view = getView(viewId);
		view.setOnClickListener(listener);
		return this;
	}

	public CommonRVViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		if (view != null) {
			view.setText(text);
		}
		return this;
	}

	public CommonRVViewHolder setTextColor(int viewId, int textColor) {
		TextView view = getView(viewId);
		if (view != null) {
			view.setTextColor(textColor);
		}
		return this;
	}

	public CommonRVViewHolder setVisibility(int viewId, int visibility) {
		View view = getView(viewId);
		view.setVisibility(visibility);
		return this;
	}

	public CommonRVViewHolder setOnClickListener(View.OnClickListener listener) {
		itemView.setOnClickListener(listener);
		return this;
	}

	/**
	 * 设置 viewTag 标签视图的文本
	 *
	 * @param viewTag 根视图下的 viewTag
	 * @param text    文本
	 * @return 本身
	 */
	public CommonRVViewHolder setText(String viewTag, String text) {
		// An empty tag or null text leaves the view untouched.
		if (TextUtils.isEmpty(viewTag) || text == null) return this;
		TextView view = getView(viewTag);
		if (view != null) {
			view.setText(text);
		}
		return this;
	}

	/**
	 * 设置 viewTag 标签视图的文本颜色
	 *
	 * @param viewTag 根视图下的 viewTag
	 * @param color   颜色
	 * @return 本身
	 */
	public CommonRVViewHolder setTextColor(String viewTag, int color) {
		TextView view = getView(viewTag);
		if (view != null) {
			view.setTextColor(color);
		}
		return this;
	}
}
