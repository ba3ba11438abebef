/*
 * setUp runs IO-scheduler work on the calling thread and registers MediaStoreProvider under the
 * MediaStore authority. It then inserts three 1200x900 JPEGs: Camera (bucket 1) at dates 100 and
 * 300, and Screenshots (bucket 2) at 200. Each test opens the activity, lets the main looper run,
 * and drives clicks and activity results by hand. The tests check the grid, the album list, the
 * crop view and the result intent.
 */
package com.yy.mobile.photoselect;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.*;
import android.view.View;
import android.widget.TextView;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.YYFileUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The photo picker from its route's activity, over photos the test writes and inserts into the MediaStore. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSelectActivityTest {

    @Before
    public void setUp() {
        // The trampoline scheduler makes MediaStore loads finish synchronously, so the grid is
        // filled once the looper idles.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        insertPhoto("Camera", 1, 100);
        insertPhoto("Screenshots", 2, 200);
        insertPhoto("Camera", 1, 300);
    }

    @After
    public void tearDown() {
        // Without the reset, the trampoline handler would stay installed for later test classes in
        // the same JVM.
        RxJavaPlugins.reset();
    }

    private static void insertPhoto(String bucket, int bucketId, long dateAdded) {
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), bucket + dateAdded + ".jpg");
        YYFileUtils.saveBitmap(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG, 90);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static void idle() {
        // Advances the main looper by 100 ms, running the tasks due in that window.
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
        // The position must be laid out, since findViewHolderForAdapterPosition returns null
        // otherwise.
        View item = grid(activity).findViewHolderForAdapterPosition(position).itemView;
        item.findViewById(R.id.img_photo_grid).performClick();
        idle();
    }

    private static int editVisibility(Activity activity) {
        return activity.findViewById(R.id.photo_edit_root).getVisibility();
    }

    @Test
    public void routeActivityShowsAllPhotosAfterTheTakePhotoTile() {
        PhotoSelectActivity activity = open();
        RecyclerView grid = grid(activity);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Four children: the take-photo tile plus the three inserted photos.
        assertEquals(4, grid.getChildCount());
        assertEquals(View.GONE, editVisibility(activity));
    }

    @Test
    public void pickingAnAlbumReloadsTheGridWithThatAlbumOnly() {
        PhotoSelectActivity activity = open();
        activity.findViewById(R.id.tv_right_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The low 16 bits hold the request code; when a support-library fragment starts the
        // activity, its index sits in the bits above.
        assertEquals(274, started.requestCode & 0xffff);

        AlbumSelectorActivity albums = Robolectric.buildActivity(AlbumSelectorActivity.class, started.intent)
                .setup().get();
        idle();
        RecyclerView list = albums.findViewById(R.id.mAlbumRecyclerView);
        // There are two albums, Camera and Screenshots. Camera comes first, and its "(2)" counts
        // its two photos.
        assertEquals(2, list.getAdapter().getItemCount());
        View camera = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("(2)", ((TextView) camera.findViewById(R.id.txt_count)).getText().toString());
        camera.findViewById(R.id.container).performClick();
        Intent result = shadowOf(albums).getResultIntent();
        // The chosen album comes back as its bucket id in string form.
        assertEquals("1", result.getStringExtra("bucket_id"));

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        // After the result, the grid reloads with 2 items, the count of Camera photos.
        assertEquals(2, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void tappingAPhotoCropsItToTheLiveCoverAndFinishesWithItsPath() {
        PhotoSelectActivity activity = open();
        // Position 1 is the first photo after the take-photo tile.
        tapGridItem(activity, 1);
        assertEquals(View.VISIBLE, editVisibility(activity));
        activity.findViewById(R.id.btn_use).performClick();
        assertTrue(activity.isFinishing());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("take_pic_local_path_key"));
        // The 1200x900 photo is saved at 720x480, a 3:2 cover size.
        assertEquals(720, saved.getWidth());
        assertEquals(480, saved.getHeight());
    }

    @Test
    public void takePhotoTileOpensTheCameraAndItsPhotoOpensInTheCropViewWithRetake() {
        // The CAMERA permission is granted before opening, so tapping the tile leads to the
        // capture request checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PhotoSelectActivity activity = open();
        tapGridItem(activity, 0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri's authority is the package name plus ".file.path.share". The test then
        // writes a 600x400 JPEG into the cache dir under the uri's last segment.
        assertEquals(activity.getPackageName() + ".file.path.share", output.getAuthority());
        File photo = new File(activity.getCacheDir(), output.getLastPathSegment());
        YYFileUtils.saveBitmap(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888), photo.getPath(),
                Bitmap.CompressFormat.JPEG, 90);

        // The result is RESULT_OK with no data intent, so the activity must load the photo from
        // the output file it chose.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.VISIBLE, editVisibility(activity));
        TextView retake = activity.findViewById(R.id.btn_retake);
        assertEquals("重拍", retake.getText().toString());

        retake.performClick();
        // Two seconds of idling lets delayed main-thread work run before checking that the next
        // started activity is a new image capture.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent
                .getAction());
    }

    @Test
    public void cancelPathsCloseTheAlbumListAndTheCropView() {
        AlbumSelectorActivity albums = Robolectric.buildActivity(AlbumSelectorActivity.class).setup().get();
        // Opened with no intent, the album list's right button finishes it without setting a
        // result.
        albums.findViewById(R.id.tv_right_button).performClick();
        assertTrue(albums.isFinishing());
        assertNull(shadowOf(albums).getResultIntent());

        PhotoSelectActivity activity = open();
        View root = activity.findViewById(R.id.photo_edit_root);
        tapGridItem(activity, 2);
        // For a gallery photo, retake closes the crop view instead of finishing. The first back
        // press likewise only closes it, and the second finishes the activity.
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
