/*
 * Full-screen popup that lists picture groups and lets the user switch between them. Each row's
 * cover, picture count and selection mark are read from the GroupCoverListener when the row is
 * bound, so the list reflects the listener's state at that moment. Tapping a row reports that
 * group through changePicGroup and then closes the popup. Rows are bound again each time the popup
 * is shown.
 */
package com.syrorix.component.image.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrorix.component.common.adapter.BaseViewAdapter;
import com.syrorix.component.common.adapter.CacheViewHolder;
import com.syrorix.component.common.adapter.RecyclerAdapterWithHF;
import com.syrorix.component.common.divide.SimpleItemDecoration;
import com.syrorix.component.common.utils.DimenUtils;

import java.util.List;

public class GLPictureGroupWindows extends PopupWindow{

    private Context context;
    private GroupCoverListener listener=null;
    private CoverAdapter adapter;

    /**
     * The group list goes straight into CoverAdapter, and row positions index into it.
     */
    public GLPictureGroupWindows(final Context context, GroupCoverListener listener, List<String> groupList) {
        super(context);
        this.context = context;
        this.listener = listener;

        View contentView = LayoutInflater.from(context).inflate(R.layout.picker_pic_group, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A fully transparent background, so only what the inflated layout draws is visible across
        // the full-screen window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.MenuAnimation);
        adapter = new CoverAdapter(context, groupList);
        // A focusable popup receives key events, so the back key reaches it while it is open.
        setFocusable(true);

        RecyclerView groupRecycler = contentView.findViewById(R.id.group_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        groupRecycler.setLayoutManager(layoutManager);
        SimpleItemDecoration itemDecoration = new SimpleItemDecoration();
        itemDecoration.setColorDrawable(Color.parseColor("#cecece"));
        itemDecoration.setDivideMode(0);
        itemDecoration.setStrokeWidth(DimenUtils.dpToPxInt(context, 0.5f));
        itemDecoration.showHeaderDecoration(true);
        itemDecoration.showFooterDecoration(false);
        itemDecoration.setDivideVerticalPadding(DimenUtils.dpToPxInt(context, 10.0f));
        groupRecycler.addItemDecoration(itemDecoration);

        // The wrapper adapter supplies click handling. The raw position it reports is passed as-is
        // to getItem on the group list.
        final RecyclerAdapterWithHF recyclerViewAdapter = new RecyclerAdapterWithHF(adapter){
            @Override
            protected void onItemClick(RecyclerView.ViewHolder holder, int rawPosition) {
                super.onItemClick(holder, rawPosition);
                // The listener is told about the new group before the popup is dismissed.
                GLPictureGroupWindows.this.listener.changePicGroup(((String) GLPictureGroupWindows.this.adapter.getItem(rawPosition)));
                GLPictureGroupWindows.this.dismiss();
            }
        };
        groupRecycler.setAdapter(recyclerViewAdapter);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Forces every row to be bound again, so counts, covers and the selected group are fetched
        // fresh from the listener on each show.
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Callback the popup depends on for all per-group data and for reporting the user's choice.
     */
    public interface GroupCoverListener{
        void changePicGroup(String group);

        String getCoverPicture(String group);

        int getPicsInGroup(String group);

        String getSelectedGroup();
    }


    private class CoverAdapter extends BaseViewAdapter<String>{

        public CoverAdapter(Context context, List<String> sources) {
            super(context, sources);
        }

        @Override
        public void onBindViewHolder(CacheViewHolder viewHolder, int position) {
            ImageView cover = viewHolder.imageView(R.id.cover);
            TextView groupName = viewHolder.textView(R.id.group_tv);
            TextView count = viewHolder.textView(R.id.num_tv);
            // The view is cast to AppCompatRadioButton, so the item layout must use that class for
            // check_rb.
            RadioButton group_rb = (AppCompatRadioButton) viewHolder.view(R.id.check_rb);

            String group = (String) getItem(position);
            Glide.with(GLPictureGroupWindows.this.context).load(Uri.parse(String.format("file://%s", GLPictureGroupWindows.this.listener.getCoverPicture(group)))).into(cover);
            groupName.setText(group);
            count.setText(String.valueOf(GLPictureGroupWindows.this.listener.getPicsInGroup(group)));
            // TextUtils.equals also treats two null values as equal, so a null group matches a
            // null selection.
            if (TextUtils.equals(group, GLPictureGroupWindows.this.listener.getSelectedGroup())) {
                group_rb.setChecked(true);
                group_rb.setVisibility(View.VISIBLE);
            } else {
                // Unselected rows only hide the radio button and leave its checked state
                // unchanged, which does not matter because the button is not visible.
                group_rb.setVisibility(View.GONE);
            }
        }

        @Override
        public CacheViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CacheViewHolder(createView(viewGroup,R.layout.picker_list_item_gl_pic_group));
        }
    }
}
