/*
 * Walks the resident collection screens against a fresh StubServer for each test. Before each test
 * the admin user logs in through the login screen and storage permissions are granted. Screens are
 * built one at a time with Robolectric, and the test passes intents from one screen to the next
 * itself and delivers results with receiveResult. The dialog helpers wait for the newest
 * MaterialDialog to show, then tap a list item or a tagged button. resident reads the stored
 * record back from the server state by ID number to check what the steps saved or deleted.
 */
package com.syrorix.informationcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syrorix.facecapture.camera2.CaptureActivity;
import com.syrorix.informationcollection.beans.PersonalInfoDetail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Residents: ID-number entry, the three steps, preview, the collected list, the pickers and the scans. */
@RunWith(RobolectricTestRunner.class)
public class ResidentsTest {
    /**
     * Seeded on the server as an existing resident.
     */
    private static final String REGISTERED = "11010519491231002X";
    /**
     * Not on the server, so entering it leads to step one.
     */
    private static final String NEW_PERSON = "330106198506123013";
    private StubServer server;

    @Before
    public void loggedIn() throws Exception {
        server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = StartChainTest.login();
        StartChainTest.submit(login, "admin", "admin123");
        StartChainTest.nextStarted(login, MainActivity.class);
        // Each call removes one recorded start for result and returns null once none are left, so
        // the loop empties the queue.
        while (shadowOf(login).getNextStartedActivityForResult() != null) {
            // the login's own starts are not this test's
        }
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("syrorix.server");
    }

    /**
     * Returns the live record, or null when no record has that number, which is how deletion is
     * checked.
     */
    private JsonObject resident(String idnumber) {
        for (JsonElement e : server.state().getAsJsonArray("residents")) {
            if (e.getAsJsonObject().get("idnumber").getAsString().equals(idnumber)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a list dialog and taps its item at the position. */
    private static void pick(int position) throws InterruptedException {
        // Also requires isShowing, so a dialog already dismissed by an earlier pick is not used
        // again.
        StartChainTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && find(((MaterialDialog) ShadowDialog.getLatestDialog()).getView(), ListView.class) != null);
        ListView list = find(((MaterialDialog) ShadowDialog.getLatestDialog()).getView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Waits for a dialog with that button and taps it. */
    private static void press(DialogAction action) throws InterruptedException {
        StartChainTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getView().findViewWithTag(action) != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getView().findViewWithTag(action).performClick();
    }

    private static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> expected) throws InterruptedException {
        // Polled because the start may come only after an asynchronous reply.
        StartChainTest.waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // Robolectric also records a start for result among the plain starts; taking it here keeps
        // later nextStarted checks from seeing it.
        shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    private static void laidOut(View view) {
        // A fixed 480 by 1600 layout gives the list rows and their buttons views before
        // findViewById looks them up.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    private static IdcarNumInputActivity confirm(String idnumber) {
        // Builds a new input screen on each call, so one test can confirm several numbers.
        IdcarNumInputActivity input = Robolectric.buildActivity(IdcarNumInputActivity.class).setup().get();
        ((TextView) input.findViewById(R.id.id_num)).setText(idnumber);
        input.findViewById(R.id.confirm).performClick();
        return input;
    }

    @Test
    public void idNumberOfANewPersonGoesToStepOneOfAKnownOneToPreviewAndABadOneShowsTheTip() throws Exception {
        // Differs from REGISTERED only in its last character; it is rejected, and no screen is
        // started.
        IdcarNumInputActivity bad = confirm("110105194912310021");
        assertEquals("请输入正确的身份证号！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bad).peekNextStartedActivity());

        IdcarNumInputActivity fresh = confirm(NEW_PERSON);
        ShadowActivity.IntentForResult step1 = startedForResult(fresh, UserInfomationCollectionActivity.class);
        assertEquals(NEW_PERSON, step1.intent.getStringExtra("idnumber"));
        assertTrue(step1.intent.getBooleanExtra("firsttime", false));

        IdcarNumInputActivity known = confirm(REGISTERED);
        // A known number goes to the preview, with the server's record passed as the serializable
        // personaldetail.
        Intent preview = StartChainTest.nextStarted(known, RegistedInformationPreviewActivity.class);
        assertEquals("陈住户", ((PersonalInfoDetail) preview.getSerializableExtra("personaldetail")).getPersonnelInformation().getName());
    }

    @Test
    public void threeStepsWithAFaceAndACarRegisterThePerson() throws Exception {
        // Built by hand in the form the input screen sends, with an empty detail for step one to
        // fill.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfomationCollectionActivity.class)
                .putExtra("idnumber", NEW_PERSON).putExtra("cardtypeIndex", 1).putExtra("firsttime", true)
                .putExtra("personaldetail", new PersonalInfoDetail());
        UserInfomationCollectionActivity step1 = Robolectric.buildActivity(UserInfomationCollectionActivity.class, intent).setup().get();
        ((TextView) step1.findViewById(R.id.user_name)).setText("林新");
        ((TextView) step1.findViewById(R.id.phone_num)).setText("13800000001");
        // A dialog follows the phone entry, and its negative button clears the field, as the next
        // check shows; a second number is then typed.
        press(DialogAction.NEGATIVE);
        assertEquals("", ((TextView) step1.findViewById(R.id.phone_num)).getText().toString());
        ((TextView) step1.findViewById(R.id.phone_num)).setText("13900000002");
        step1.findViewById(R.id.identity_container).performClick();
        pick(1); // 家属, whose relations open next
        // Position 1 of the identity list is saved as identity 2, and position 0 of the relation
        // list as subIdentity 1.
        pick(0);
        step1.findViewById(R.id.building_no).performClick();
        pick(0);
        step1.findViewById(R.id.house_no).performClick();
        // Building 0 and house 0 give the houseNoId 1101 checked below.
        pick(0);
        step1.findViewById(R.id.next_step).performClick();
        ShadowActivity.IntentForResult toStep2 = startedForResult(step1, UserInfomationCollectionSecondStepActivity.class);

        UserInfomationCollectionSecondStepActivity step2 = Robolectric.buildActivity(UserInfomationCollectionSecondStepActivity.class, toStep2.intent).setup().get();
        step2.findViewById(R.id.header_img).performClick();
        // The face capture screen returns the photo's path under "PHOTO"; a four-byte temp file is
        // enough for the upload.
        ShadowActivity.IntentForResult capture = startedForResult(step2, CaptureActivity.class);
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(step2).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("PHOTO", photo.getPath()));
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife's debounced taps through again
        step2.findViewById(R.id.next_step).performClick();
        ShadowActivity.IntentForResult toStep3 = startedForResult(step2, UserInfomationCollectionThirdStepActivity.class);

        UserInfomationCollectionThirdStepActivity step3 = Robolectric.buildActivity(UserInfomationCollectionThirdStepActivity.class, toStep3.intent).setup().get();
        View list = step3.findViewById(R.id.recgnized_user_list);
        // The add and complete buttons live inside the list, so the list is laid out again after
        // each change before they are looked up.
        laidOut(list);
        list.findViewById(R.id.add_car).performClick();
        ShadowActivity.IntentForResult addCar = startedForResult(step3, CarAddActivity.class);
        CarAddActivity car = Robolectric.buildActivity(CarAddActivity.class, addCar.intent).setup().get();
        ((TextView) car.findViewById(R.id.car_num)).setText("浙B54321");
        ((TextView) car.findViewById(R.id.parking_space)).setText("A-7");
        car.findViewById(R.id.auto_car).performClick(); // the type already picked: the fields stay
        assertEquals("A-7", ((TextView) car.findViewById(R.id.parking_space)).getText().toString());
        car.findViewById(R.id.add_now).performClick();
        // add_now sets RESULT_OK with the car in its result intent, which is then handed back to
        // step three.
        assertEquals(Activity.RESULT_OK, shadowOf(car).getResultCode());
        shadowOf(step3).receiveResult(addCar.intent, Activity.RESULT_OK, shadowOf(car).getResultIntent());
        laidOut(list);
        list.findViewById(R.id.complete).performClick();
        // Completing asks for confirmation; the positive button saves the person and finishes step
        // three.
        press(DialogAction.POSITIVE);
        assertTrue(step3.isFinishing());

        JsonObject saved = resident(NEW_PERSON);
        assertEquals("林新", saved.get("name").getAsString());
        assertEquals("13900000002", saved.get("phoneNumber").getAsString());
        assertEquals(2, saved.get("identity").getAsInt());
        assertEquals(1, saved.get("subIdentity").getAsInt());
        assertEquals(1101, saved.get("houseNoId").getAsInt());
        assertEquals("浙B54321", saved.getAsJsonArray("vehicles").get(0).getAsJsonObject().get("vehicleNumber").getAsString());
        String face = saved.get("face").getAsString();
        // The face is saved as a URL on this server, and its last path segment is the key under
        // which the uploaded bytes are stored in faces.
        assertTrue(face.startsWith(server.url()));
        assertEquals("AQIDBA==", server.state().getAsJsonObject("faces").get(face.substring(face.lastIndexOf('/') + 1)).getAsString());
    }

    @Test
    public void previewShowsTheRecordAndUnregisterDeletesIt() throws Exception {
        Intent preview = StartChainTest.nextStarted(confirm(REGISTERED), RegistedInformationPreviewActivity.class);
        RegistedInformationPreviewActivity screen = Robolectric.buildActivity(RegistedInformationPreviewActivity.class, preview).setup().get();
        assertEquals("陈住户", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals(REGISTERED, ((TextView) screen.findViewById(R.id.id_num)).getText().toString());
        // The car number is followed by the parking space in parentheses.
        assertEquals("浙A12345(B-12)", ((TextView) screen.findViewById(R.id.car_info)).getText().toString());
        screen.findViewById(R.id.unregist).performClick();
        // The negative button cancels, so the screen stays open and the record is kept; the second
        // time, the positive button deletes it on the server.
        press(DialogAction.NEGATIVE);
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.unregist).performClick();
        press(DialogAction.POSITIVE);
        StartChainTest.waitUntil(screen::isFinishing);
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
        assertNull(resident(REGISTERED));
    }

    @Test
    public void collectedListShowsTheRegisteredPersons() throws Exception {
        CollectionUserInfoListActivity screen = Robolectric.buildActivity(CollectionUserInfoListActivity.class).setup().get();
        View list = screen.findViewById(R.id.recgnized_user_list);
        // Laid out again on every poll, since rows appear only after the reply arrives.
        StartChainTest.waitUntil(() -> {
            laidOut(list);
            return list.findViewById(R.id.name) != null;
        });
        assertEquals("陈住户", ((TextView) list.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) list.findViewById(R.id.car_info)).getText().toString().contains("浙A12345"));
    }

    @Test
    public void generalSelectReturnsThePickedDegree() {
        GeneralSelectActivity screen = Robolectric.buildActivity(GeneralSelectActivity.class).setup().get();
        View list = screen.findViewById(R.id.court_list);
        laidOut(list);
        ((ViewGroup) list).getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("degree", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void scannedQrCodeOpensTheResultAndTheCommunityCodeShows() throws Exception {
        QRcodeScanActivity scan = Robolectric.buildActivity(QRcodeScanActivity.class).setup().get();
        // Reads QRCodeView's private mCamera through reflection so that Robolectric's camera
        // shadow can feed it a preview frame.
        java.lang.reflect.Field field = cn.bingoogolapple.qrcode.core.QRCodeView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan.findViewById(R.id.zbarview));
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode("syrorix:community/1", BarcodeFormat.QR_CODE, size.height, size.height);
        // The frame has the YUV 4:2:0 size of width*height*3/2 bytes, with luma first, one byte
        // per pixel and rows width bytes apart. For a 640×480 preview that is 460800 bytes, with a
        // 480×480 code drawn into the left of the luma plane.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Starts all white, so only the code's dark modules are set to 0.
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.height; x++) {
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // A decoded code opens the result screen with the code's text.
        Intent result = StartChainTest.nextStarted(scan, QRcodeScanResultActivity.class);
        QRcodeScanResultActivity shown = Robolectric.buildActivity(QRcodeScanResultActivity.class, result).setup().get();
        assertEquals("syrorix:community/1", ((TextView) shown.findViewById(R.id.scan_result)).getText().toString());

        CommunityQRcodeDisplayActivity display = Robolectric.buildActivity(CommunityQRcodeDisplayActivity.class).setup().get();
        // Checks that the first ImageView of the community code screen has a drawable.
        assertNotNull(find(display.getWindow().getDecorView(), ImageView.class).getDrawable());
    }

    @Test
    public void idCardScanResultFillsTheNumberAndForwardsTheName() throws Exception {
        // Registered with the package manager before the scan button is tapped, so a recognizer
        // package is present.
        PackageInfo ocr = new PackageInfo();
        ocr.packageName = "com.syrorix.ocr";
        ocr.versionCode = 1;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(ocr);
        IdcarNumInputActivity input = Robolectric.buildActivity(IdcarNumInputActivity.class).setup().get();
        input.findViewById(R.id.recgnize_user_info).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(input).getNextStartedActivityForResult();
        assertEquals(852, asked.requestCode);
        assertEquals("com.syrorix.RecognitionActivity", asked.intent.getComponent().getClassName());
        assertEquals(2, asked.intent.getIntExtra("nMainID", 0));
        // Index 1 carries the name and index 6 the ID number: the result fills the number field,
        // and the name is forwarded on to step one.
        ArrayList<String> values = new ArrayList<>(Arrays.asList("", "林新", "男", "汉", "1985-06-12", "杭州", NEW_PERSON));
        shadowOf(input).receiveResult(asked.intent, 3, new Intent().putStringArrayListExtra("ZJSB_VALUE", values));
        assertEquals(NEW_PERSON, ((TextView) input.findViewById(R.id.id_num)).getText().toString());
        input.findViewById(R.id.confirm).performClick();
        assertEquals("林新", startedForResult(input, UserInfomationCollectionActivity.class).intent.getStringExtra("name"));
    }
}
