/*
 * Opens three library screens directly with the extras the app's screens pass, and checks what
 * each shows or returns: a paging image viewer, the zxing QR scanner and the lzy picker's preview
 * with delete. The scanner test shows a decoded picture coming back as ENCODE_DATA, the extra
 * PatrolTasksTest's scan helper feeds to the line screen. The find helper locates views by type.
 */
package com.syrorix.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.codyy.photoview.ImagePagerActivity;
import com.example.codyy.photoview.a;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The library screens that the app's screens start, with the extras those screens pass. */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {
    /**
     * Depth-first preorder search in which the first view of the type wins; returns null if none
     * matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void codyyPagerShowsTheImagesAtTheGivenIndex() throws Exception {
        // Three entries are built from JSON objects whose bigPath and smallPath URLs end in 1, 2
        // and 3.
        ArrayList<a> images = new ArrayList<>();
        for (String name : new String[]{"1", "2", "3"}) {
            images.add(new a(new JSONObject().put("bigPath", "http://127.0.0.1/big" + name).put("smallPath", "http://127.0.0.1/small" + name)));
        }
        assertEquals("http://127.0.0.1/small2", images.get(1).b());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
                .putExtra("image_index", 1).putExtra("images", images);
        Activity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().visible().get();
        View root = pager.findViewById(android.R.id.content);
        ViewPager pages = find(root, ViewPager.class);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("2/3", find(root, TextView.class).getText().toString());
    }

    @Test
    public void qrScannerReturnsTheDecodedTextOfThePicture() throws Exception {
        // installCamera lets the camera intent the scanner starts resolve; CAMERA is granted up
        // front, so no permission request stops it.
        Device.installCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("SCAN_MODE", "QR_CODE_MODE");
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(scanner).getNextStartedActivityForResult();

        // The text is encoded at 200×200 and copied into opaque ARGB pixels row by row at index
        // y*200+x: black where the matrix is set, white elsewhere. get takes the column first.
        BitMatrix code = new QRCodeWriter().encode("POINT-0042", BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap picture = Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
        // The bitmap goes in the "data" extra, where a capture result carries its thumbnail; the
        // scanner decodes it and finishes with RESULT_OK.
        shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("POINT-0042", shadowOf(scanner).getResultIntent().getStringExtra("ENCODE_DATA"));
    }

    @Test
    public void previewShowsTheItemsAndReturnsTheKeptOnesAfterADelete() {
        List<String> shown = new ArrayList<>();
        // The loader records paths instead of loading images, so the test can check what the
        // preview displayed.
        ImagePicker.getInstance().setImageLoader(new ImageLoader() {
            public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
                shown.add(path);
            }

            public void clearMemoryCache() {
            }
        });
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : new String[]{"/a.jpg", "/b.jpg", "/c.jpg"}) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewDelActivity.class)
                .putExtra("extra_image_items", items).putExtra("extra_from_items", true).putExtra("selected_image_position", 1);
        ImagePreviewDelActivity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, intent).setup().visible().get();
        View root = preview.findViewById(android.R.id.content);
        assertEquals(1, find(root, ViewPager.class).getCurrentItem());
        assertEquals(true, shown.contains("/b.jpg"));

        // The first Button in the content removes the current item, "/b.jpg". Going back then
        // returns code 1005 with the two kept items in their order.
        find(root, android.widget.Button.class).performClick();
        preview.onBackPressed();
        assertEquals(1005, shadowOf(preview).getResultCode());
        @SuppressWarnings("unchecked")
        List<ImageItem> kept = (List<ImageItem>) shadowOf(preview).getResultIntent().getSerializableExtra("extra_image_items");
        assertEquals(Arrays.asList("/a.jpg", "/c.jpg"), Arrays.asList(kept.get(0).path, kept.get(1).path));
    }
}
