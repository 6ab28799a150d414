/*
 * A radio button that can be unchecked by tapping it again, which also clears the selection of its
 * RadioGroup.
 */
package com.syrorix.component.image.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

public class ToggleRadioButton extends AppCompatRadioButton {


    public ToggleRadioButton(Context context) {
        this(context, null);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs) {
        // Falls back to the theme's radio button style, as a plain radio button does.
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public ToggleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Flips the checked state in both directions. When the button becomes unchecked inside a
     * RadioGroup, clearCheck resets the group so it reports no selection.
     */
    @Override
    public void toggle() {
        setChecked(!isChecked());
        if (!isChecked()) {
            View group = (View) getParent();
            if (group instanceof RadioGroup) {
                ((RadioGroup) group).clearCheck();
            }
        }
    }
}
