package com.yy.mobile.ui.profile.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.photoselect.CheckView;
import com.yy.mobile.photoselect.MediaStoreProvider;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.PhotoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTakerActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps its roots in a static cache: drop the previous test's folders
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(info);
    }

    private int added;

    /** Puts the picture in the test MediaStore (newest last); returns its content uri. */
    private Uri addImage(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.BUCKET_ID, 1);
        values.put(MediaStore.Images.Media.DATE_ADDED, 1000 - added++);
        return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private File png(String name, int w, int h) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private ActivityController<PictureTakerActivity> start(Object... extras) {
        Intent intent = new Intent(app, PictureTakerActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putStringArrayListExtra((String) extras[i], (ArrayList<String>) extras[i + 1]);
            }
        }
        ActivityController<PictureTakerActivity> controller = Robolectric.buildActivity(PictureTakerActivity.class, intent).setup();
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

    /** Answers the camera: writes the picture where the FileProvider uri of the started intent points. */
    private Intent answerCamera(PictureTakerActivity activity, int w, int h) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        assertEquals(1, started.requestCode);
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".unionyy.fileprovider", out.getAuthority());
        File file = new File(app.getCacheDir(), out.getLastPathSegment());
        png("capture.png", w, h).renameTo(file);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        return started.intent;
    }

    // job 1 (style 1 compresses)
    @Test
    public void cameraPhotoIsShownAndReturnedCompressed() throws Exception {
        PictureTakerActivity activity = start("take_photo_method_key", 1, "act_style_key", 1).get();
        answerCamera(activity, 2000, 1000);
        assertEquals(1, preview(activity).getChildCount());
        assertEquals("重拍", ((TextView) activity.findViewById(R.id.btn_cancel)).getText().toString());

        click(activity, R.id.btn_ok);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("take_pic_local_path_key");
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        assertEquals(1280, o.outWidth);
        assertEquals(640, o.outHeight);
    }

    // job 2 (style 2 returns the picked file itself)
    @Test
    public void albumPhotoPathIsReturnedAsIs() throws Exception {
        PictureTakerActivity activity = start("act_style_key", 2).get();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        assertEquals(2, started.requestCode);
        File picked = png("picked.png", 300, 200);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(addImage(picked)));
        ShadowLooper.idleMainLooper();
        assertEquals(picked.getPath(), preview(activity).getChildAt(0).getTag(R.id.photo_path));
        assertEquals("取消", ((TextView) activity.findViewById(R.id.btn_cancel)).getText().toString());

        click(activity, R.id.btn_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(picked.getPath(), shadowOf(activity).getResultIntent().getStringExtra("take_pic_local_path_key"));
    }

    // job 3: amount, max size and the selected paths go to the grid; its answer goes to the controller
    @Test
    public void severalPhotosAreSelectedOnTheGridAndReturned() throws Exception {
        File a = png("a.png", 40, 40), b = png("b.png", 40, 40), c = png("c.png", 40, 40);
        File big = png("big.png", 900, 900);
        for (File f : new File[]{a, b, c, big}) {
            addImage(f);
        }

        ArrayList<String> selected = new ArrayList<>(Arrays.asList(a.getPath()));
        PictureTakerActivity activity = start("take_photo_method_key", 3, "act_style_key", 2,
                "params_picture_amount", 2, "params_picture_max_size", (int) (a.length() * 4),
                "act_extra_key_selected", selected).get();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        assertEquals(MultiPhotoSelectActivity.class.getName(), started.intent.getComponent().getClassName());

        MultiPhotoSelectActivity grid = Robolectric.buildActivity(MultiPhotoSelectActivity.class, started.intent).setup().get();
        RecyclerView recycler = grid.findViewById(R.id.multi_photo_recycler);
        for (int i = 0; i < 200 && recycler.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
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
        checks[1].performClick();
        checks[2].performClick();
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(checks[2].isChecked());
        assertEquals("完成(2/2)", ((TextView) grid.findViewById(R.id.multi_photo_done)).getText().toString());
        click(grid, R.id.multi_photo_done);
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(2, preview(activity).getChildCount());
        click(activity, R.id.btn_ok);
        assertEquals(Arrays.asList(a.getPath(), b.getPath()),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("result_params_selected_paths"));
    }

    // job 4: style 4 crops in a portrait frame
    @Test
    public void givenPhotoIsCroppedInAPortraitFrame() throws Exception {
        File photo = png("edit.png", 600, 600);
        PictureTakerActivity activity = start(PictureTakerActivity.PHOTO_PATH, photo.getPath(), "act_style_key", 4).get();
        click(activity, R.id.btn_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("take_pic_local_path_key");
        assertNotEquals(photo.getPath(), path);
        Bitmap clip = BitmapFactory.decodeFile(path);
        assertEquals(clip.getWidth() * 4, clip.getHeight() * 3, 8);
    }

    // job 5: style 5's texts; cancel and back finish without a result
    @Test
    public void confirmStyleTextsAndCancelReturnNoPath() throws Exception {
        File photo = png("p.png", 50, 50);
        PictureTakerActivity activity = start(PictureTakerActivity.PHOTO_PATH, photo.getPath(), "act_style_key", 5).get();
        assertEquals("确认", ((TextView) activity.findViewById(R.id.btn_ok)).getText().toString());
        assertEquals("确认图片", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        click(activity, R.id.btn_cancel);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());

        activity = start(PictureTakerActivity.PHOTO_PATH, photo.getPath(), "act_style_key", 3).get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    // job 6
    @Test
    public void photoUtilsStartsThePictureTaker() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoUtils.takePhoto(caller, 6103, 3, 2);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(6103, started.requestCode);
        assertEquals(PictureTakerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.intent.getIntExtra("take_photo_method_key", 0));
        assertEquals(2, started.intent.getIntExtra("act_style_key", 0));
    }

    // job 7: retake with the camera permission refused
    @Test
    public void refusedCameraShowsTheDialogAndOkFinishes() throws Exception {
        PictureTakerActivity activity = start("take_photo_method_key", 1, "act_style_key", 2).get();
        answerCamera(activity, 50, 50);
        // Robolectric counts every permission the app's manifest asks for as granted: the camera one goes away
        PackageInfo pkg = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        ArrayList<String> held = new ArrayList<>(Arrays.asList(pkg.requestedPermissions));
        held.remove(Manifest.permission.CAMERA);
        pkg.requestedPermissions = held.toArray(new String[0]);
        assertEquals(PackageManager.PERMISSION_DENIED,
                app.getPackageManager().checkPermission(Manifest.permission.CAMERA, app.getPackageName()));
        click(activity, R.id.btn_cancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.str_camera_manager_fail), ((TextView) dialog.findViewById(
                com.yy.mobile.ui.utils.dialog.BaseDialog.ID_MESSAGE)).getText().toString());
        assertFalse(activity.isFinishing());
        // OK finishes
        dialog.findViewById(com.yy.mobile.ui.utils.dialog.BaseDialog.ID_OK).performClick();
        assertTrue(activity.isFinishing());
    }

    // rule (validateImages): an answer that is no image, or no answer, finishes without showing anything
    @Test
    public void answersThatAreNoImagesFinish() throws Exception {
        File text = new File(app.getFilesDir(), "note.jpg");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }
        PictureTakerActivity activity = start("act_style_key", 2).get();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertTrue(activity.isFinishing());
        assertEquals(0, preview(activity).getChildCount());

        activity = start("take_photo_method_key", 1, "act_style_key", 2).get();
        started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(0, preview(activity).getChildCount());
    }

    // rule: after recreation the saved result is shown again (same method, no second picker)
    @Test
    public void recreatedActivityShowsTheSavedResult() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(png("r1.png", 30, 30).getPath(), png("r2.png", 30, 30).getPath()));
        ActivityController<PictureTakerActivity> controller = start("take_photo_method_key", 3, "act_style_key", 2);
        Intent started = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        shadowOf(controller.get()).receiveResult(started, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result_params_selected_paths", paths));
        controller.recreate();
        ShadowLooper.idleMainLooper();
        PictureTakerActivity again = controller.get();
        assertEquals(2, preview(again).getChildCount());
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        click(again, R.id.btn_ok);
        assertEquals(paths, shadowOf(again).getResultIntent().getStringArrayListExtra("result_params_selected_paths"));

        controller = start(PictureTakerActivity.PHOTO_PATH, paths.get(0), "act_style_key", 2);
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(paths.get(0), preview(controller.get()).getChildAt(0).getTag(R.id.photo_path));
    }

    // rule: styles 1, 2, 5 preview (TakePhotoController), the others crop (PhotoEditController); title under the status bar
    @Test
    public void styleChoosesTheController() throws Exception {
        File photo = png("s.png", 50, 50);
        for (int style = 1; style <= 5; style++) {
            PictureTakerActivity activity = start(PictureTakerActivity.PHOTO_PATH, photo.getPath(), "act_style_key", style).get();
            boolean preview = style == 1 || style == 2 || style == 5;
            assertEquals(preview, activity.findViewById(R.id.take_photo_preview) != null);
            assertEquals(!preview, activity.findViewById(R.id.clip_image_view) != null);
            View title = activity.findViewById(R.id.title);
            assertEquals(Math.round(48 * app.getResources().getDisplayMetrics().density)
                    + com.yy.mobile.util.ScreenUtil.getStatusBarHeight(), title.getLayoutParams().height);
        }
    }
}
