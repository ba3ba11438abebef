/*
 * Drives PictureTakerActivity under Robolectric with real PNG files: start turns key/value pairs
 * into intent extras, the activity starts a camera, picker or grid for a result, and the test
 * answers with receiveResult before reading the activity's result intent, one path under PATH or a
 * list under PATHS. The style extra picks what the page does: style 1 compresses a camera shot,
 * style 2 returns the picked file, style 4 crops, and styles 1, 2 and 5 preview while the rest
 * crop. setUp grants camera and storage permissions, empties FileProvider's root cache and
 * registers a MediaStoreProvider before each test.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;
import com.yy.mobile.photoselect.*;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.mobilelive.clipimage.ClipImageView;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.util.PhotoUtils;
import java.io.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics so bitmaps are really encoded and decoded: sizes, crops and pixel comparisons
 * below depend on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTakerActivityTest {

    /**
     * STYLE picks the page style and METHOD the source, 1 the camera and 3 the multi-photo grid;
     * PATH and PATHS are the result keys.
     */
    private static final String STYLE = "act_style_key", METHOD = "take_photo_method_key",
            PATH = "take_pic_local_path_key", PATHS = "result_params_selected_paths";
    private Application app;
    /**
     * Count of images inserted so far; it makes each later insert's DATE_ADDED one lower, so the
     * first inserted is the newest: 1000, 999, 998.
     */
    private int added;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps its roots in a static cache: drop the previous test's folders
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Registering the provider under MediaStore.AUTHORITY routes the content resolver's
        // MediaStore inserts and queries to MediaStoreProvider.
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(info);
    }

    private Uri addImage(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.BUCKET_ID, 1);
        values.put(MediaStore.Images.Media.DATE_ADDED, 1000 - added++);
        return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private File png(String name, int w, int h) throws Exception {
        return png(name, Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
    }

    private File png(String name, Bitmap bitmap) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the file decodes back at
            // the same size.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private ActivityController<PictureTakerActivity> start(Object... extras) {
        Bundle bundle = new Bundle();
        // Extras come as key then value, so keys sit at even indexes; an odd count makes extras[i
        // + 1] run past the end. Values must be Serializable, as Integer, String and ArrayList
        // are.
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putSerializable((String) extras[i], (Serializable) extras[i + 1]);
        }
        Intent intent = new Intent(app, PictureTakerActivity.class).putExtras(bundle);
        ActivityController<PictureTakerActivity> controller = Robolectric.buildActivity(PictureTakerActivity.class, intent).setup();
        // Idling runs work the activity posted during setup before the test looks for the started
        // intent.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static ViewGroup preview(Activity activity) {
        return activity.findViewById(R.id.take_photo_preview);
    }

    private static IntentForResult started(Activity activity) {
        // Each call takes the next started intent off the queue, so a second call returns null
        // when nothing else was started.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void answer(Activity activity, IntentForResult started, int code, Intent data) {
        // receiveResult matches the intent to its pending request and calls onActivityResult;
        // idling then lets the activity show the answer.
        shadowOf(activity).receiveResult(started.intent, code, data);
        ShadowLooper.idleMainLooper();
    }

    private static String resultPath(Activity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra(PATH);
    }

    private static void assertFinishedWithoutResult(Activity activity) {
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }

    /** Answers the camera: writes the picture where the FileProvider uri of the started intent points. */
    private void answerCamera(PictureTakerActivity activity, int w, int h) throws Exception {
        IntentForResult started = started(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        assertEquals(1, started.requestCode);
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".unionyy.fileprovider", out.getAuthority());
        // The picture is placed in the cache folder under the uri's last segment, where the
        // activity reads it back; the answer itself carries no data.
        png("capture.png", w, h).renameTo(new File(app.getCacheDir(), out.getLastPathSegment()));
        answer(activity, started, Activity.RESULT_OK, null);
    }

    // style 1 compresses
    @Test
    public void cameraPhotoIsShownAndReturnedCompressed() throws Exception {
        PictureTakerActivity activity = start(METHOD, 1, STYLE, 1).get();
        // A 2000 by 1000 shot comes back as 1280 by 640: the long side is cut to 1280, a factor of
        // 1.5625, and the short side follows, 1000 / 1.5625 = 640.
        answerCamera(activity, 2000, 1000);
        assertEquals(1, preview(activity).getChildCount());
        click(activity, R.id.btn_ok);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resultPath(activity), o);
        assertEquals(1280, o.outWidth);
        assertEquals(640, o.outHeight);
    }

    // the camera waits for the storage permission's answer
    @Test
    public void cameraStartsOnceStorageIsGranted() throws Exception {
        // Without write storage the activity asks for it first and must not open the camera until
        // the answer comes.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureTakerActivity activity = start(METHOD, 1, STYLE, 1).get();
        started(activity); // the storage permission prompt
        assertNull(started(activity));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The grant is set on the shadow first, so a check made while handling the result also
        // passes; then the result is delivered as the system would.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        answerCamera(activity, 200, 100);
        assertEquals(1, preview(activity).getChildCount());
    }

    // style 2 returns the picked file itself
    @Test
    public void albumPhotoPathIsReturnedAsIs() throws Exception {
        PictureTakerActivity activity = start(STYLE, 2).get();
        // The album answer carries a content uri from addImage; the activity resolves it to the
        // path stored in the DATA column.
        IntentForResult started = started(activity);
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals(2, started.requestCode);
        File picked = png("picked.png", 300, 200);
        answer(activity, started, Activity.RESULT_OK, new Intent().setData(addImage(picked)));
        click(activity, R.id.btn_ok);
        // Style 2 returns that path untouched, with no compression.
        assertEquals(picked.getPath(), resultPath(activity));
    }

    // amount, max size and the selected paths go to the grid; its answer goes to the controller
    @Test
    public void severalPhotosAreSelectedOnTheGridAndReturned() throws Exception {
        // Three small images and one of 900 by 900, inserted in that order so big.png is the
        // oldest.
        File a = png("a.png", 40, 40), b = png("b.png", 40, 40), c = png("c.png", 40, 40);
        for (File f : new File[]{a, b, c, png("big.png", 900, 900)}) {
            addImage(f);
        }
        // The grid gets at most 2 pictures, a size cap of four times a.png's byte length, which
        // big.png exceeds per the toast below, and a.png already selected.
        PictureTakerActivity activity = start(METHOD, 3, STYLE, 2, "params_picture_amount", 2,
                "params_picture_max_size", (int) (a.length() * 4),
                "act_extra_key_selected", new ArrayList<>(Arrays.asList(a.getPath()))).get();
        IntentForResult started = started(activity);
        assertEquals(3, started.requestCode);

        // The grid is built from the very intent the activity started, so it sees exactly the
        // extras the activity passed on.
        MultiPhotoSelectActivity grid = Robolectric.buildActivity(MultiPhotoSelectActivity.class, started.intent).setup().get();
        RecyclerView recycler = grid.findViewById(R.id.multi_photo_recycler);
        // The grid loads the images asynchronously: poll up to 200 times 10 ms until all four are
        // in the adapter.
        for (int i = 0; i < 200 && recycler.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Measure and layout so view holders exist for all four positions; before a layout
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        CheckView[] checks = new CheckView[4];
        for (int i = 0; i < 4; i++) {
            checks[i] = recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.check_view);
        }
        assertTrue(checks[0].isChecked());
        checks[3].performClick();
        assertEquals("图片太大，不能选择", ShadowToast.getTextOfLatestToast());
        // b fills the 2-picture limit, so c is refused with the limit toast.
        checks[1].performClick();
        checks[2].performClick();
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        click(grid, R.id.multi_photo_done);

        answer(activity, started, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
        assertEquals(2, preview(activity).getChildCount());
        click(activity, R.id.btn_ok);
        assertEquals(Arrays.asList(a.getPath(), b.getPath()),
                shadowOf(activity).getResultIntent().getStringArrayListExtra(PATHS));
    }

    // style 4 crops in a portrait frame
    @Test
    public void givenPhotoIsCroppedInAPortraitFrame() throws Exception {
        File photo = png("edit.png", 600, 600);
        PictureTakerActivity activity = start(PictureTakerActivity.PHOTO_PATH, photo.getPath(), STYLE, 4).get();
        click(activity, R.id.btn_ok);
        String path = resultPath(activity);
        assertNotEquals(photo.getPath(), path);
        Bitmap clip = BitmapFactory.decodeFile(path);
        // Width × 4 equals height × 3 within 8, a 3:4 portrait frame: e.g. 300 by 400 gives 1200
        // on both sides.
        assertEquals(clip.getWidth() * 4, clip.getHeight() * 3, 8);
    }

    // after a pinch, lifting the first finger and dragging on with the second moves the picture by the drag alone
    @Test
    public void liftingTheFirstFingerDoesNotMoveThePicture() throws Exception {
        Bitmap halves = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(halves);
        // Only the left half is painted red and the rest stays transparent, so any shift of the
        // picture changes the clipped bitmap.
        canvas.clipRect(0, 0, 300, 600);
        canvas.drawColor(Color.RED);
        File photo = png("halves.png", halves);
        PictureTakerActivity activity = start(PictureTakerActivity.PHOTO_PATH, photo.getPath(), STYLE, 4).get();
        ClipImageView clip = activity.findViewById(R.id.clip_image_view);
        Bitmap before = clip.getClipBitmap();
        // Finger 0 goes down at x 100, finger 1 at x 300 (pointer index 1 shifted into the
        // action's index bits), then the pointer-up with index 0 lifts the first finger; the move
        // keeps the second at 300, a drag of zero, so the clip must equal the one before.
        clip.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        clip.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 300));
        clip.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 100, 300));
        clip.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 300));
        assertTrue(before.sameAs(clip.getClipBitmap()));
    }

    private static MotionEvent touch(int action, float... xs) {
        // Builds one event with a pointer per x: pointer i has id i, x xs[i] and y 100; the other
        // obtain arguments are zero meta and button state, precision 1 and no device, edge, source
        // or flags.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    // style 5's texts; cancel and back finish without a result
    @Test
    public void confirmStyleTextsAndCancelReturnNoPath() throws Exception {
        File photo = png("p.png", 50, 50);
        PictureTakerActivity activity = start(PictureTakerActivity.PHOTO_PATH, photo.getPath(), STYLE, 5).get();
        assertEquals("确认", ((TextView) activity.findViewById(R.id.btn_ok)).getText().toString());
        assertEquals("确认图片", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Cancel on style 5 and back on style 3 both finish with no result intent.
        click(activity, R.id.btn_cancel);
        assertFinishedWithoutResult(activity);

        activity = start(PictureTakerActivity.PHOTO_PATH, photo.getPath(), STYLE, 3).get();
        activity.onBackPressed();
        assertFinishedWithoutResult(activity);
    }

    // retake with the camera permission refused
    @Test
    public void refusedCameraShowsTheDialogAndOkFinishes() throws Exception {
        PictureTakerActivity activity = start(METHOD, 1, STYLE, 2).get();
        // Style 2 with method 1 opens the camera; it is answered so a picture is shown before
        // retaking.
        answerCamera(activity, 50, 50);
        // Robolectric counts every permission the app's manifest asks for as granted: the camera one goes away
        PackageInfo pkg = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        ArrayList<String> held = new ArrayList<>(Arrays.asList(pkg.requestedPermissions));
        held.remove(Manifest.permission.CAMERA);
        pkg.requestedPermissions = held.toArray(new String[0]);
        // Cancel here retakes: with the camera permission gone the activity shows the failure
        // dialog and stays open until its OK is clicked.
        click(activity, R.id.btn_cancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.str_camera_manager_fail),
                ((TextView) dialog.findViewById(BaseDialog.ID_MESSAGE)).getText().toString());
        assertFalse(activity.isFinishing());
        dialog.findViewById(BaseDialog.ID_OK).performClick();
        assertTrue(activity.isFinishing());
    }

    // validateImages: an answer that is no image, or no answer, finishes without showing anything
    @Test
    public void answersThatAreNoImagesFinish() throws Exception {
        File text = new File(app.getFilesDir(), "note.jpg");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }
        PictureTakerActivity activity = start(STYLE, 2).get();
        answer(activity, started(activity), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertFinishedWithoutResult(activity);
        assertEquals(0, preview(activity).getChildCount());

        activity = start(METHOD, 1, STYLE, 2).get();
        answer(activity, started(activity), Activity.RESULT_CANCELED, null);
        assertFinishedWithoutResult(activity);
    }

    // after recreation the saved result is shown again (no second picker)
    @Test
    public void recreatedActivityShowsTheSavedResult() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(png("r1.png", 30, 30).getPath(), png("r2.png", 30, 30).getPath()));
        ActivityController<PictureTakerActivity> controller = start(METHOD, 3, STYLE, 2);
        // The paths come back as a grid answer under PATHS without running the grid.
        answer(controller.get(), started(controller.get()), Activity.RESULT_OK, new Intent().putStringArrayListExtra(PATHS, paths));
        // recreate destroys the activity and builds it again from saved state; started(again)
        // returning null shows no second picker was opened.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        PictureTakerActivity again = controller.get();
        assertNull(started(again));
        click(again, R.id.btn_ok);
        assertEquals(paths, shadowOf(again).getResultIntent().getStringArrayListExtra(PATHS));
    }

    // styles 1, 2, 5 preview (TakePhotoController), the others crop (PhotoEditController); title under the status bar
    @Test
    public void styleChoosesTheController() throws Exception {
        File photo = png("s.png", 50, 50);
        for (int style = 1; style <= 5; style++) {
            PictureTakerActivity activity = start(PictureTakerActivity.PHOTO_PATH, photo.getPath(), STYLE, style).get();
            // Styles 1, 2 and 5 have the preview container and no clip view; 3 and 4 the reverse.
            boolean preview = style == 1 || style == 2 || style == 5;
            assertEquals(preview, preview(activity) != null);
            assertEquals(!preview, activity.findViewById(R.id.clip_image_view) != null);
            // Title height is 48 dp rounded plus the status bar, e.g. at density 1.5 that is 72 px
            // plus the status bar height.
            assertEquals(Math.round(48 * app.getResources().getDisplayMetrics().density)
                    + com.yy.mobile.util.ScreenUtil.getStatusBarHeight(),
                    activity.findViewById(R.id.title).getLayoutParams().height);
        }
    }
}
