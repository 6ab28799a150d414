/*
 * Holds the inflated row for a ListView-style adapter and caches its children, storing itself in
 * the row's tag so a recycled row carries its holder back. get either inflates a new row with its
 * holder or pulls the holder out of convertView's tag and updates its position. Setters then find
 * children by id, cache them and change text or images, chaining by returning the holder.
 */
package com.syrorix.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.syrorix.base.R;

public class CommonViewHolder {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Children found by id for this row, kept for as long as the row is recycled.
     */
    private final SparseArray<View> views;
    private int position;
    private View convertView;

    private CommonViewHolder(Context context,LayoutInflater inflater,ViewGroup parent, int layoutId,
                             int position) {
        this.context = context;
        this.position=position;
        this.inflater=inflater;
        this.views = new SparseArray<View>();  //实例化缓存
        // setTag
        convertView =inflater.inflate(layoutId, parent, false);
        // Storing the holder in the tag is what lets get recover it from a recycled convertView.
        convertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    public static CommonViewHolder get(Context context, LayoutInflater inflater,View convertView,
                                       ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHolder(context,inflater, parent, layoutId, position);
        }
        // Assumes every convertView came from this class, so its tag is a CommonViewHolder; a row
        // carrying another tag makes the cast throw.
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        // Only the position changes on reuse; the cached children belong to the same view tree and
        // stay valid.
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId); // 返回指定key的值，若没有返回null
        if (view == null) {
            // A null result is cached too, but it still counts as a miss on the next call.
            view = convertView.findViewById(viewId);
            this.views.put(viewId, view);  //将view加入sparse array
        }
        return (T) view;
    }

    public View inflate(int id) {
        return inflater.inflate(id,null,false);
    }
    public CommonViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int imageId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageId);
        return this;
    }

    public CommonViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        RequestBuilder rb = Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.base_ic_img_loading)
                        .error(R.drawable.base_ic_img_load_error)
                        .priority(Priority.NORMAL));
        rb.transition(DrawableTransitionOptions.withCrossFade());
        rb.into(view);
        return this;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
