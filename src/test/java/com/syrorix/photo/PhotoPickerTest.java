/*
 * Robolectric tests that drive the photo picker and the image viewer through their real
 * activities. image() writes a small file into the app cache and inserts a matching row into the
 * MediaStore images table; the first test calls Device.MediaStoreProvider.install() before
 * inserting any rows. That test seeds five rows, opens the picker with one path already picked and
 * a limit of two, and checks the grid order, the folder popup and the limit on checking. It then
 * does a round trip through ImagePagerActivity, with both intents passed through parceled(), and
 * checks the copied files the picker returns. The second test starts ImageActivity through
 * newInstance and checks the page count, the start page and the index label.
 */
package com.syrorix.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.photo.activity.ImagePagerActivity;
import com.syrorix.photo.activity.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    /**
     * The file's three bytes end in the id, so a copy's content shows which photo it came from.
     * The row carries the path, the folder name and that name's hashCode as the bucket id, so rows
     * that share a name share a bucket. It also carries a size and an add time of 1000 + id, so a
     * higher id is newer: photo 5 gets 1005 and photo 1 gets 1001.
     */
    private static String image(int id, String bucket, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_" + id + ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) id});
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("_data", file.getAbsolutePath());
        row.put("bucket_id", bucket.hashCode());
        row.put("bucket_display_name", bucket);
        row.put("_size", size);
        row.put("date_added", 1000 + id);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getAbsolutePath();
    }

    /** As the system hands intents between activities: copies, not the sender's lists. */
    private static Intent parceled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The write leaves the position at the end, so it is rewound to 0 before the copy is read
        // from the start.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * only works for cells of the visible grid.
     */
    private static View cell(RecyclerView grid, int position, int id) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsByFolderPicksUpToTheLimitSyncsWithThePagerAndReturnsCopies() throws Exception {
        Device.MediaStoreProvider.install();
        image(1, "Camera", 3);
        String hidden = image(2, "Camera", 3);
        image(3, "Screenshots", 3);
        image(4, "Camera", 0); // empty rows are skipped
        image(5, "Camera", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                .putExtra("photoPaths", new String[]{hidden})
                .putExtra(PhotoPickerActivity.MAX_IMAGE_COUNT, 2);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().visible().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // The grid fills asynchronously. Four items are five rows minus photo 2, which was already
        // picked, minus photo 4, whose size is 0, plus the camera tile.
        Device.waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // camera tile, then every folder's photos newest first, without the caller's photo
        assertEquals(Arrays.asList(0, 5, 3, 1), Arrays.asList(PhotoPickerActivity.datas.get(0).getId(),
                PhotoPickerActivity.datas.get(1).getId(), PhotoPickerActivity.datas.get(2).getId(), PhotoPickerActivity.datas.get(3).getId()));

        TextView folders = picker.findViewById(R.id.menuTv);
        folders.performClick();
        // Idling the main looper runs any work the click queued before the latest popup window is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView list = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, list.getAdapter().getCount());

        // Positions 1 and 2 are photos 5 and 3, which fill the limit of 2, so the click on photo 1
        // is refused. The label reads checked over limit.
        cell(grid, 1, R.id.checkbox_click).performClick();
        cell(grid, 2, R.id.checkbox_click).performClick();
        cell(grid, 3, R.id.checkbox_click).performClick(); // over the limit
        TextView done = picker.findViewById(R.id.btnTv);
        assertEquals("完成(2/2)", done.getText().toString());

        // Tapping the image of photo 5 starts ImagePagerActivity for a result. The pager opens at
        // item 0 of the three listed photos, hence "1/3".
        cell(grid, 1, R.id.imageView).performClick();
        ShadowActivity.IntentForResult pagerIntent = shadowOf(picker).getNextStartedActivityForResult();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, parceled(pagerIntent.intent)).setup().visible().get();
        assertEquals(0, ((ViewPager) pager.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("1/3", ((TextView) pager.findViewById(R.id.countTv)).getText().toString());
        pager.findViewById(R.id.checkbox_click).performClick(); // uncheck photo 5
        pager.onBackPressed();
        // The result goes back to the picker as a parceled copy, the way the system delivers it.
        // Only photo 3 stays checked, hence "完成(1/2)".
        shadowOf(picker).receiveResult(pagerIntent.intent, shadowOf(pager).getResultCode(), parceled(shadowOf(pager).getResultIntent()));
        assertEquals("完成(1/2)", done.getText().toString());

        done.performClick();
        // Polls until the picker is finishing before its result is read.
        Device.waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String[] copies = shadowOf(picker).getResultIntent().getStringArrayExtra("checkedPhotos");
        assertEquals(1, copies.length);
        // The returned path lies under the app's "photo" files dir, not at the original file. Its
        // bytes end in 3, so it is a copy of photo 3.
        assertTrue(copies[0].startsWith(picker.getExternalFilesDir("photo").getPath()));
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, 3}, Files.readAllBytes(new File(copies[0]).toPath()));
    }

    @Test
    public void imageActivityPagesThroughTheUrlsAndShowsTheIndex() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Start index 1 of three URLs shows "2/3": the label is index + 1 over the count.
        ImageActivity.newInstance(caller, 1, "http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg");
        Intent started = shadowOf(caller).getNextStartedActivity();
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, started).setup().visible().get();
        ViewPager pages = viewer.findViewById(R.id.viewpager);
        TextView index = viewer.findViewById(R.id.index);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("2/3", index.getText().toString());
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", index.getText().toString());

        // With a single URL the index label is hidden.
        ImageActivity.newInstance(caller, 0, "http://127.0.0.1/a.jpg");
        ImageActivity single = Robolectric.buildActivity(ImageActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, single.findViewById(R.id.index).getVisibility());
    }
}
