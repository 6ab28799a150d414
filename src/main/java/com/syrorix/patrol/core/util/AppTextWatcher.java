/*
 * Lets subclasses react to text edits through one method, textChanged, which onTextChanged calls
 * with the new text. Any exception it throws, including ParseException, is caught and logged, so
 * none leaves the TextWatcher callback.
 */
package com.syrorix.patrol.core.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.text.ParseException;

public abstract class AppTextWatcher implements TextWatcher {

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        try {
            textChanged(charSequence);
        } catch (Exception exception) {
            Log.e("AppTextWatcher", "Failed to handle text change", exception);
        }
    }

    public abstract void textChanged(CharSequence charSequence) throws ParseException;
}
