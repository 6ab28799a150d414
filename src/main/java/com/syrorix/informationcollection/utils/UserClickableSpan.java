package com.syrorix.informationcollection.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A user's name inside a reply line: drawn as a link without underline. The app has no screen
 * for another user's profile, so a tap on the name only takes the tap (the row does not get it).
 */
public class UserClickableSpan extends ClickableSpan {
    /** userId: the user the name stands for. */
    public UserClickableSpan(int userId) {
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
