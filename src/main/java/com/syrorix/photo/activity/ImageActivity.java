/*
 * Displays a fixed list of image paths full screen in a swipeable pager, one ImageFragment per
 * path, starting at a requested page. newInstance packs the paths and start position into the
 * launch Intent, and onCreate reads them back to build the pager. A "current/total" counter
 * follows page changes when there is more than one image.
 */
package com.syrorix.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.photo.R;
import com.syrorix.photo.adapter.ViewPagerAdapter;
import com.syrorix.photo.fragment.ImageFragment;

import java.util.Locale;

public class ImageActivity extends AppCompatActivity {
    private ViewPager viewPager = null;
    private String[] paths = null;
    private int position = 0;

    /**
     * Starts the viewer only when a context and at least one path are given; otherwise it silently
     * does nothing. The Intent keys "paths" and "position" must match the ones onCreate reads.
     */
    public static void newInstance(Context context, int position, String... paths) {
        if (context != null && paths != null && paths.length != 0) {
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putExtra("paths", paths);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_activity_show);
        // Hides the status and navigation bars in sticky immersive mode, so a swipe from the edge
        // shows them only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        Intent bIntent = getIntent();
        if (bIntent != null) {
            paths = bIntent.getStringArrayExtra("paths");
            position = bIntent.getIntExtra("position", 0);
        }

        TextView indexTv = findViewById(R.id.index);
        viewPager = findViewById(R.id.viewpager);

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (String path : paths) {
            pagerAdapter.addFragment(ImageFragment.newInstance(path));
        }
        // Keeps up to two pages on each side of the current one alive, so nearby images stay
        // loaded while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);

        final int count = paths.length;
        // With a single image the counter is hidden and no page listener is added. With more, it
        // is 1-based; for example, position 0 of 5 paths shows "1/5".
        if (count == 1) {
            indexTv.setVisibility(View.GONE);
        } else {
            indexTv.setText(String.format(Locale.CHINA, "%d/%d", position + 1, count));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    indexTv.setText(String.format(Locale.CHINA, "%d/%d", position + 1, count));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }
}
