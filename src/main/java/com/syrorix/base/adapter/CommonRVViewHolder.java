/*
 * Wraps one RecyclerView row and offers chainable setters that find a child view, cache it, and
 * change its text, color, image, visibility or click handling. Children are looked up by id in a
 * SparseArrayCompat or by tag in a HashMap the first time they are asked for, so later binds of
 * the same recycled row skip the tree search. Image setters load through Glide with a center crop,
 * a loading placeholder, an error drawable and a cross-fade.
 */
package com.syrorix.base.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.base.R;

import java.util.HashMap;
import java.util.Map;

public class CommonRVViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache of children found by id; it lives as long as the holder, which RecyclerView reuses
     * across positions.
     */
    private final SparseArrayCompat<View> views;
    private final Map<String,View> viewMap;

    public CommonRVViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArrayCompat<View>();
        this.viewMap = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId); // 返回指定key的值，若没有返回null
        if (view == null) {
            // A miss stores null, so an id absent from the row is searched again on every call.
            view = itemView.findViewById(viewId);
            this.views.put(viewId, view);  //将view加入sparse array
        }
        return (T) view;
    }
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(String tag) {
        View view = viewMap.get(tag); // 返回指定key的值，若没有返回null
        if (view == null) {
            view = itemView.findViewWithTag(tag);
            this.viewMap.put(tag, view);  //将view加入map
        }
        return (T) view;
    }
    /**
     * Returns the live map, so changes made by callers affect later tag lookups.
     */
    public Map<String,View> getViewMap(){ return viewMap; }
    public View inflate(int id) {
        // Inflates with no parent, so the layout root's own layout parameters are not applied; the
        // caller has to attach the result.
        return LayoutInflater.from(itemView.getContext()).inflate(id,null,false);
    }

    public CommonRVViewHolder linkify(int viewId){
        // The id must name a TextView; links recognized in its current text become clickable
        // spans, so call this after setting the text.
        Linkify.addLinks((TextView) getView(viewId), Linkify.ALL);
        return this;
    }
    public CommonRVViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public CommonRVViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public CommonRVViewHolder setImageBase64(int viewId, String encoded) {
        ImageView view = getView(viewId);
        // Decodes the string into raw image bytes, which Glide then decodes as a picture; text
        // that is not valid Base64 makes decode throw IllegalArgumentException.
        byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);
        RequestBuilder rb = Glide.with(view.getContext()).load(decoded)
                .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.base_ic_img_loading)
                        .error(R.drawable.base_ic_img_load_error)
                        .priority(Priority.NORMAL));
        rb.transition(DrawableTransitionOptions.withCrossFade());
        // Glide ties the request to the ImageView, so a later load into the same recycled view
        // replaces this one.
        rb.into(view);
        return this;
    }

    public CommonRVViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public CommonRVViewHolder setImageResource(int viewId, int imageId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageId);
        return this;
    }

    public CommonRVViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        RequestBuilder rb = Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.base_ic_img_loading)
                        .error(R.drawable.base_ic_img_load_error)
                        .priority(Priority.NORMAL));
        rb.transition(DrawableTransitionOptions.withCrossFade());
        rb.into(view);
        return this;
    }

    public CommonRVViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
    public CommonRVViewHolder setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    public CommonRVViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        // An id not found in the row is skipped rather than dereferenced.
        if (view != null){
            view.setText(text);
        }
        return this;
    }
    public CommonRVViewHolder setText(String tag, CharSequence text) {
        // An empty tag or null text leaves the view unchanged, so passing null does not clear
        // earlier text.
        if(!TextUtils.isEmpty(tag) && text != null){
            TextView view = getView(tag);
            if (view != null){
                view.setText(text);
            }
        }
        return this;
    }

    public CommonRVViewHolder setTextColor(int viewId, int color){
        TextView view = getView(viewId);
        if (view != null){
            view.setTextColor(color);
        }
        return this;
    }
    public CommonRVViewHolder setTextColor(String tag, int color){
        TextView view = getView(tag);
        if (view != null){
            view.setTextColor(color);
        }
        return this;
    }

    public CommonRVViewHolder setVisibility(int viewId, int visible) {
        View view = getView(viewId);
        // Expects View.VISIBLE, INVISIBLE or GONE, and the view must exist in the row.
        view.setVisibility(visible);
        return this;
    }
}
