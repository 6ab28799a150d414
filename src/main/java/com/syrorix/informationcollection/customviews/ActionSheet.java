/*
 * Wraps an Android Dialog that builder() creates from view_actionsheet and pins to the bottom of
 * the window. builder() must run first: setCancelable, setCanceledOnTouchOutside, addSheetItem and
 * show all use the dialog and row container it sets, and throw a NullPointerException before it.
 * Each added row is a TextView whose click dismisses the dialog and then reports the row's number.
 */
package com.syrorix.informationcollection.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

/**
 * A bottom sheet of choices with a cancel row (layout view_actionsheet). Build it with builder(),
 * add the rows with addSheetItem and call show(); a tapped row closes the sheet and reports its
 * place, counted from 1.
 */
public class ActionSheet {
    public enum SheetItemColor {
        Blue("#037BFF");

        final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;

    public ActionSheet(Context context) {
        this.context = context;
    }

    public ActionSheet builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        content = view.findViewById(R.id.lLayout_content);
        // The title row is always hidden; no method shows it.
        view.findViewById(R.id.txt_title).setVisibility(View.GONE);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return this;
    }

    public ActionSheet setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheet setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheet addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Numbered from the rows already in the container when this row is added: with an empty
        // container the third call reports 3. The number is fixed here, so later additions don't
        // change it.
        final int which = content.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(18);
        item.setTextColor(Color.parseColor(color.color));
        // 45 dp in pixels, truncated: at density 2.0 a row is 90 px high.
        int height = (int) (45 * context.getResources().getDisplayMetrics().density);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback; with a null listener the row only closes the
                // sheet.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        content.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
