/*
 * Accumulates extras on an Intent for a target activity and starts that activity for a result;
 * each setter returns the builder so calls can be chained.
 */
package com.syrorix.component.common.builders;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Builds the Intent for an activity extra by extra; a null value puts nothing.
 */
public class ActivityBuilder {
    private final Intent intent;

    public ActivityBuilder(Activity activity, Class<? extends Activity> target) {
        intent = new Intent(activity, target);
    }

    /**
     * Only Boolean, Integer, String and Parcelable values are accepted; any other non-null type
     * throws IllegalArgumentException, and null puts nothing.
     */
    public ActivityBuilder set(String key, Object value) {
        if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value != null) {
            throw new IllegalArgumentException("unsupported extra " + key + ": " + value.getClass());
        }
        return this;
    }

    /**
     * A separate method because an ArrayList is not among the types that set accepts.
     */
    public ActivityBuilder setStringList(String key, ArrayList<String> list) {
        intent.putStringArrayListExtra(key, list);
        return this;
    }

    public void startForResult(Activity activity, int requestCode) {
        // The given activity starts the target and receives the result, and it need not be the one
        // passed to the constructor.
        activity.startActivityForResult(intent, requestCode);
    }
}
