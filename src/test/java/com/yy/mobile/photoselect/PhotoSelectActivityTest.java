package com.yy.mobile.photoselect;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.mobilelive.clipimage.ClipImageView;
import com.yy.mobile.util.YYFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo picker from its route's activity, over photos the test writes and inserts into the MediaStore. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSelectActivityTest {

    private String mCameraOld;
    private String mCameraNew;
    private String mScreens;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        mCameraOld = insertPhoto("Camera", 1, 1200, 900, 100);
        mScreens = insertPhoto("Screenshots", 2, 300, 600, 200);
        mCameraNew = insertPhoto("Camera", 1, 1200, 900, 300);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static String insertPhoto(String bucket, int bucketId, int w, int h, long dateAdded) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), bucket + dateAdded + ".jpg");
        YYFileUtils.saveBitmap(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG, 90);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static PhotoSelectActivity open() {
        PhotoSelectActivity activity = Robolectric.buildActivity(PhotoSelectActivity.class, new Intent()).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.mPhotoSelectRecyclerView);
    }

    private static void tapGridItem(Activity activity, int position) {
        View item = grid(activity).findViewHolderForAdapterPosition(position).itemView;
        item.findViewById(R.id.img_photo_grid).performClick();
        idle();
    }

    private static Bitmap savedCrop(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        return BitmapFactory.decodeFile(shadow.getResultIntent().getStringExtra("take_pic_local_path_key"));
    }

    @Test
    public void routeActivityShowsAllPhotosAfterTheTakePhotoTile() {
        PhotoSelectActivity activity = open();
        RecyclerView grid = grid(activity);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(4, grid.getChildCount());
        assertEquals("图片选择", ((TextView) activity.findViewById(R.id.photo_select_title_bar)
                .findViewById(com.yy.mobile.ui.widget.SimpleTitleBar.ID_TITLE)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.photo_edit_root).getVisibility());
    }

    @Test
    public void pickingAnAlbumReloadsTheGridWithThatAlbumOnly() {
        PhotoSelectActivity activity = open();
        TextView albumButton = activity.findViewById(R.id.tv_right_button);
        assertEquals("相册", albumButton.getText().toString());
        albumButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AlbumSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(274, started.requestCode & 0xffff);

        AlbumSelectorActivity albums = Robolectric.buildActivity(AlbumSelectorActivity.class, started.intent)
                .setup().get();
        idle();
        RecyclerView list = albums.findViewById(R.id.mAlbumRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View camera = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("(2)", ((TextView) camera.findViewById(R.id.txt_count)).getText().toString());
        camera.findViewById(R.id.container).performClick();
        assertTrue(albums.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
        Intent result = shadowOf(albums).getResultIntent();
        assertEquals("1", result.getStringExtra("bucket_id"));

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        tapGridItem(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo_edit_root).getVisibility());
    }

    @Test
    public void tappingAPhotoCropsItToTheLiveCoverAndFinishesWithItsPath() {
        PhotoSelectActivity activity = open();
        tapGridItem(activity, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo_edit_root).getVisibility());
        assertEquals("取消", ((TextView) activity.findViewById(R.id.btn_retake)).getText().toString());
        activity.findViewById(R.id.btn_use).performClick();
        Bitmap saved = savedCrop(activity);
        assertEquals(720, saved.getWidth());
        assertEquals(480, saved.getHeight());
    }

    @Test
    public void takePhotoTileOpensTheCameraAndItsPhotoOpensInTheCropViewWithRetake() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PhotoSelectActivity activity = open();
        tapGridItem(activity, 0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(0, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.getPackageName() + ".file.path.share", output.getAuthority());
        File photo = new File(activity.getCacheDir(), output.getLastPathSegment());
        YYFileUtils.saveBitmap(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888), photo.getPath(),
                Bitmap.CompressFormat.JPEG, 90);

        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo_edit_root).getVisibility());
        TextView retake = activity.findViewById(R.id.btn_retake);
        assertEquals("重拍", retake.getText().toString());

        retake.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(photo.exists());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent
                .getAction());
        assertEquals(View.GONE, activity.findViewById(R.id.photo_edit_root).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void albumsGroupByBucketWithCountAndNewestImageAndPhotosComeNewestFirst() {
        List<AlbumInfo> albums = new ArrayList<>();
        List<String> photos = new ArrayList<>();
        IPhotoPickCallback callback = new IPhotoPickCallback() {
            @Override
            public void onAlbumInfos(List<AlbumInfo> data) {
                albums.addAll(data);
            }

            @Override
            public void onPhotoInfos(List<PhotoInfo> data) {
                for (PhotoInfo info : data) {
                    photos.add(info.getImage());
                }
            }
        };
        PhotoSelectHelper helper = PhotoSelectHelper.getInstance();
        helper.queryLocalAlbum(RuntimeEnvironment.getApplication(), callback);
        assertTrue(albums.isEmpty());
        idle();
        assertEquals(2, albums.size());
        assertEquals(new AlbumInfo("1", "Camera", 2, mCameraNew, ""), albums.get(0));
        assertEquals(new AlbumInfo("2", "Screenshots", 1, mScreens, ""), albums.get(1));

        helper.queryAllPhotos(RuntimeEnvironment.getApplication(), callback);
        helper.queryPhotos(RuntimeEnvironment.getApplication(), "1", callback);
        idle();
        assertEquals(Arrays.asList(mCameraNew, mScreens, mCameraOld, mCameraNew, mCameraOld), photos);
    }

    @Test
    public void cropKeepsTheAspectInsideTheImage() {
        Bitmap bitmap = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        bitmap.setPixel(0, 599, Color.BLUE);
        ClipImageView view = new ClipImageView(RuntimeEnvironment.getApplication());
        assertNull(view.getClipBitmap());
        view.setClipAspect(3, 2, 1);
        view.setImageBitmap(bitmap);
        view.layout(0, 0, 320, 400);
        Bitmap centre = view.getClipBitmap();
        assertEquals(300, centre.getWidth());
        assertEquals(200, centre.getHeight());
        assertEquals(Color.RED, centre.getPixel(0, 199));

        // 向上拖到底：剪切框停在图片底边
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 100, 300, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1, 2, 100, -500, 0));
        Bitmap bottom = view.getClipBitmap();
        assertEquals(300, bottom.getWidth());
        assertEquals(200, bottom.getHeight());
        assertEquals(Color.BLUE, bottom.getPixel(0, 199));
    }

    @Test
    public void cancelPathsCloseTheAlbumListAndTheCropView() {
        AlbumSelectorActivity albums = Robolectric.buildActivity(AlbumSelectorActivity.class).setup().get();
        TextView cancel = albums.findViewById(R.id.tv_right_button);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        assertTrue(albums.isFinishing());
        assertNull(shadowOf(albums).getResultIntent());

        PhotoSelectActivity activity = open();
        View root = activity.findViewById(R.id.photo_edit_root);
        tapGridItem(activity, 2);
        activity.findViewById(R.id.btn_retake).performClick();
        assertEquals(View.GONE, root.getVisibility());
        tapGridItem(activity, 2);
        activity.onBackPressed();
        assertEquals(View.GONE, root.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
