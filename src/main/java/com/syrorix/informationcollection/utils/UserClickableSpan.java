package com.syrorix.informationcollection.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A user's name inside a reply line, drawn as a link and kept with the user's id.
 */
public class UserClickableSpan extends ClickableSpan {
    int userId;

    public UserClickableSpan(int userId) {
        this.userId = userId;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFF5C8BD5);
        ds.setUnderlineText(false);
    }
}
