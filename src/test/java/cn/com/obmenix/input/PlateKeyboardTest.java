/*
 * Robolectric test that drives PlateEditText and its plate keyboard with real touch events and key
 * clicks, and checks the field's text after each step. The keyboard counts as shown while a view
 * with id plate_layout is in the activity's view tree.
 */
package cn.com.obmenix.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlateKeyboardTest {
    @Test
    public void typesAPlateWithTheKeyboard() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        PlateEditText field = new PlateEditText(activity);
        root.addView(field);
        assertNull(activity.findViewById(R.id.plate_layout));

        long now = SystemClock.uptimeMillis();
        // Down at y 5 and up at y 105 is a 100 pixel vertical move, which must be taken as a drag
        // and ignored. The second pair, down and up at the same point, is a tap.
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 105, 0));
        assertNull("a vertical drag is no tap", activity.findViewById(R.id.plate_layout));
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertNotNull("a tap shows the keyboard", activity.findViewById(R.id.plate_layout));

        activity.findViewById(R.id.textView19).performClick(); // 粤
        // Picking a province switches to the letter and digit keys, so the next three clicks
        // append Z, 2 and 3.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.alpha_layout).getVisibility());
        activity.findViewById(R.id.textView81).performClick(); // Z
        activity.findViewById(R.id.textView52).performClick(); // 2
        activity.findViewById(R.id.textView53).performClick(); // 3
        assertEquals("粤Z23", field.getText().toString());

        activity.findViewById(R.id.del2).performClick();
        assertEquals("粤Z2", field.getText().toString());

        // back returns to the province keys. Choosing one there replaces the first character
        // instead of appending, so Z2 stays in place.
        activity.findViewById(R.id.back).performClick();
        activity.findViewById(R.id.textView1).performClick(); // 京 replaces the province
        assertEquals("京Z2", field.getText().toString());

        activity.findViewById(R.id.done).performClick();
        assertNull("done hides the keyboard", activity.findViewById(R.id.plate_layout));
    }
}
