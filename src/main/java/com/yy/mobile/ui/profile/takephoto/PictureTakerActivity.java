/*
 * Runs one photo flow (camera capture, single gallery pick, in-app multi-select, or editing a
 * given picture) and hands the resulting image paths to a controller chosen by style. onCreate
 * reads its settings from the saved state or the intent extras and asks for storage permission. It
 * then builds a TakePhotoController or a PhotoEditController and either passes the edit path
 * straight on or launches the photo source. onActivityResult checks the returned paths and
 * forwards them with their request code. mResultPath and mCameraCapturingName are saved in the
 * instance state, so a recreated activity can replay a valid result or find its camera file.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.utils.YYImageUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.utils.dialog.OkDialogListener;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/Media/TakePhoto")
public class PictureTakerActivity extends BaseActivity {
    private static final String TAG = "PictureTakerActivity";

    public final static String PHOTO_PATH = "edit_photo_path_key";

    private static final String RESULT_KEY = "result_path_key";
    public static final int RESULT_FAIL = 2;
    private static final String TAKE_TEMP = "picture_taker_temp.jpg";
    private static final String CAMERA_PREFIX = "picture_";

    public static final String TAKE_PHOTO_FILE_PATH = "take_photo_file_path";

    /**
     * Set once in onCreate from mStyle; results, back presses and the content view all go through
     * it.
     */
    private IController mController;
    /**
     * Source of the photo: 0 edits mPath, 1 uses the camera, 2 picks one gallery image, 3 opens
     * the multi-select screen.
     */
    private int mMethod;
    private int mStyle;
    private String mPath;
    /**
     * Temp file name given to the camera app; it is saved and restored so onActivityResult can
     * still locate the capture after recreation.
     */
    private String mCameraCapturingName;
    private String[] mResultPath;
    /**
     * Paths already chosen, passed to the multi-select screen; only read for the take-photo
     * styles.
     */
    private ArrayList<String> mSelectedPaths;
    private int amount = 9;
    private int maxSize = Integer.MAX_VALUE;
    private String mFlagOfJump;
    DialogLinkManager dialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent; when not restored, the intent must carry extras
        // because data is used without a null check.
        Bundle data = savedInstanceState != null?savedInstanceState:getIntent().getExtras();
        mPath = data.getString(PHOTO_PATH);
        mStyle = data.getInt("act_style_key", 1);
        amount = data.getInt(MultiPhotoSelectActivity.EXTRA_AMOUNT, 9);
        maxSize = data.getInt(MultiPhotoSelectActivity.EXTRA_MAX_SIZE, Integer.MAX_VALUE);
        mFlagOfJump = data.getString("params_picture_flag_of_jump", "");
        MLog.verbose(TAG, "sample_dev : onCreate, savedInstanceState = " + savedInstanceState + ", mPath = " + mPath + ", mStyle = " + mStyle);
        // 检查读写权限
        try {
            // The request is asynchronous, so onCreate goes on and may launch the source before
            // the user answers; onRequestPermissionsResult handles the answer.
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
        } catch (Exception e) {
            MLog.error(TAG, "onCreate: check external storage error, which is ", e);
        }
        // method 0 edits the given picture
        if (!StringUtils.isEmptyString(mPath)) {
            // A non-empty path forces editing whatever method key was sent; with neither, the
            // default 2 means a single gallery pick.
            mMethod = 0;
        } else {
            mMethod = data.getInt("take_photo_method_key", 2);
        }
        // styles 1, 2 and 5 take or pick photos, the others edit them
        if (mStyle == 1 ||
                mStyle == 2 ||
                mStyle == 5) {

            // Only style 1 compresses: style 2 gives 2 != 2 is false, style 5 gives 5 != 5 is
            // false, so both skip compression.
            boolean compress = mStyle != 2 && mStyle != 5;
            mController = new TakePhotoController(this, compress);
            mSelectedPaths = data.getStringArrayList(MultiPhotoSelectActivity.EXTRA_SELECTED);
        } else {
            PhotoEditController ctrl = new PhotoEditController(this);
            if (mStyle == 4) {
                // Every style other than 1, 2 and 5 edits; style 4 also turns on portrait
                // clipping.
                ctrl.enableClipPortrait(true);
            }
            mController = ctrl;
        }

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(mController.getContentView());
        // The casts hold because style 5 always takes the TakePhotoController branch above.
        if (mStyle == 5) {
            ((TakePhotoController) mController).setContentViewOkText("确认");
            ((TakePhotoController) mController).setContentViewTitle("确认图片");
        }

        if (savedInstanceState != null) {
            String[] result = savedInstanceState.getStringArray(RESULT_KEY);
            if (validateImages(result)) {
               // Posted to the handler instead of called directly, so the restored result is
               // delivered after onCreate has returned.
               getHandler().post(new Runnable() {
                   @Override
                   public void run() {
                       handleResult(result, mMethod);
                   }
               });
            }
            // Restored so a camera result arriving after recreation finds the same temp file.
            mCameraCapturingName = savedInstanceState.getString(TAKE_PHOTO_FILE_PATH);
        } else {
            // Fresh start: editing delivers mPath at once with request code 0; the other methods
            // launch their source.
            if (mMethod == 0) {
                handleResult(new String[]{mPath}, mMethod);
            } else {
                takePhoto();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The controller is told before the activity finishes.
        mController.onCancel();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("act_style_key", mStyle);
        outState.putInt("take_photo_method_key", mMethod);
        // May be null when no result arrived yet; on restore validateImages then returns false and
        // nothing is replayed.
        outState.putStringArray(RESULT_KEY, mResultPath);
        outState.putString(TAKE_PHOTO_FILE_PATH, mCameraCapturingName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String[] paths = null;
        if (resultCode == RESULT_OK) {
            // Camera result: the photo is read from the temp file; if that file is not an image,
            // paths stays null and the returned uri is tried below.
            if (requestCode == 1) {
                File file = YYFileUtils.getTempFile(this, mCameraCapturingName);

                MLog.debug(TAG, "PictureTaskerAct.onActivityResult, file = " + file);
                if (YYImageUtils.isImage(file)) {
                    MLog.debug(TAG, "PictureTaskerAct.onActivityResult, file is image");
                    paths = new String[]{file.getPath()};
                }
            }
            // a camera capture that is no image falls back to the returned uri
            if (paths == null) {
                // Multi-select returns its list in an extra; the list itself is not null-checked
                // before its size is read.
                if (requestCode == 3) {
                    if (data != null) {
                        ArrayList<String> pathList = data.getStringArrayListExtra(MultiPhotoSelectActivity.RESULT_SELECTED_PATHS);
                        paths = new String[pathList.size()];
                        pathList.toArray(paths);
                    }
                } else {
                    if (data != null) {
                        // Gallery picks, and camera results without a usable temp file, turn the
                        // returned uri into a file path.
                        Uri uri = data.getData();
                        MLog.debug("test_dev", "PictureTaskerAct.onActivityResult, uri = " + uri);
                        paths = new String[]{YYFileUtils.getImageFilePathFromUri(this, uri)};
                    }
                }
            }
        }
        // A cancel, a missing path or any non-image path ends the activity; otherwise the request
        // code is passed on as the controller's source code.
        if (paths != null && validateImages(paths)) {
            handleResult(paths, requestCode);
        } else {
            finish();
        }
    }


    /**
     * The camera runs for methods 0 and 1 only once storage permission is granted; method 1
     * without it does nothing here and is retried from onRequestPermissionsResult.
     */
    public void takePhoto() {
        if ((mMethod == 1 || mMethod
                == 0)
                && hasExternalStoragePermission()) {
            takePhotoFromCamera();
        } else {
            if (mMethod == 2) {
                selectPhoto();
            } else if (mMethod == 3) {
                selectMultiPhoto();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 拍照要等读写权限的回复
        if (requestCode == REQUEST_EXTERNAL_STORAGE && mMethod == 1) {
            if (hasExternalStoragePermission()) {
                takePhoto();
            } else {
                finish();
            }
        }
    }

    private boolean hasExternalStoragePermission() {
        // checkCallingOrSelfPermission also covers this process itself, so it reports this app's
        // own grant.
        int perm = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MLog.info(TAG, "hasExternalStoragePermission: perm is " + perm);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 调用相机拍摄
     */
    private void takePhotoFromCamera() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The timestamp makes each capture name unique, and the old file is deleted so the isImage
        // check in onActivityResult only sees a new capture.
        mCameraCapturingName = CAMERA_PREFIX + System.currentTimeMillis() + ".jpg";
        File out = YYFileUtils.getTempFile(this, mCameraCapturingName);
        out.delete();
        // The authority is the package name plus this suffix; it has to match a provider declared
        // for this app or getUriForFile throws.
        Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".unionyy.fileprovider", out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        //检测相机权限
        AndPermission.with(BasicConfig.getInstance().getAppContext())
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        try {
                            // Request code 1 routes the result to the temp-file branch of
                            // onActivityResult.
                            startActivityForResult(intent, 1);
                        } catch (Exception e) {
                            MLog.error(TAG, "takePotoFromCamera fail, %s", e);
                            //检测相机是否被禁用
                            PackageManager pm = getPackageManager();
                            // A failed launch is checked against the camera grant, and the
                            // settings hint is shown only when the grant is missing.
                            boolean permission = (PackageManager.PERMISSION_GRANTED ==
                                    pm.checkPermission(Manifest.permission.CAMERA,
                                    getPackageName()));
                            //请到设置中打开相机权限
                            if (!permission)
                            SingleToastUtil.showToast("请到设置页中打开相机权限");

                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //请到设置中打开相机权限
                        SingleToastUtil.showToast("请到设置页中打开相机权限");
                    }
                })
                .start();
    }
    private void askCameraPermission() {
    }

    /**
     * 如果检测出在后台无法跳转界面灯，提醒用户
     * @return true 提醒用户到设置页打开权限，不允许跳转
     *         false 允许跳转相应界面
     */
    private boolean preCheckBeforeSelectPhoto(){
        // Blocks the pick only on this one device model, and only when the background-start check
        // fails; e.g. any other model always returns false.
        if(("Redmi Note 3").equals(Build.MODEL)
                &&!canBackgroundStart(this)){
            MLog.info(TAG,"preCheckBeforeSelectPhoto: special devices = "+Build.MODEL);
            return true;
        }
        return false;
    }


    /**
     * 调用系统照片选择
     */
    private void selectPhoto() {
        // On a block the toast is shown and the activity stays open without a result.
        if(preCheckBeforeSelectPhoto()){
            SingleToastUtil.showToast("请到设置页打开\"后台弹出界面权限\"");
            return;
        }
        Intent intent = new Intent();
        // ACTION_PICK with an image type returns a content uri, handled under request code 2.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        try {
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            MLog.error(TAG, "selectPhoto fail, %s", e);
        }
    }

    /**
     * 多图选择
     */
    private void selectMultiPhoto() {
        // The in-app screen receives the count limit, size limit and preselected paths; its list
        // comes back under request code 3.
        Intent intent = new Intent(this, MultiPhotoSelectActivity.class);
        intent.putExtra(MultiPhotoSelectActivity.EXTRA_AMOUNT, amount);
        intent.putExtra(MultiPhotoSelectActivity.EXTRA_MAX_SIZE, maxSize);
        intent.putStringArrayListExtra(MultiPhotoSelectActivity.EXTRA_SELECTED, mSelectedPaths);
        startActivityForResult(intent, 3);
    }

    private void handleResult(String[] paths, int requestCode) {
        // Kept so onSaveInstanceState can persist the last delivered result.
        mResultPath = paths;
        mController.onResult(paths, requestCode);
    }

    /**
     * True only for a non-empty array whose every path is an image; null or empty gives false, and
     * the first non-image returns false at once.
     */
    private boolean validateImages(String[] paths) {
        boolean result = false;
        if (paths != null && paths.length != 0) {
            int i = 0;
            while (i < paths.length) {
                String path = paths[i];
                if (YYImageUtils.isImage(path)) {
                    i ++;
                } else {
                    return false;
                }

            }
            result = true;
        }

        return result;
    }

    /**
     * Implemented by the take and edit controllers, which receive every result and cancel from
     * this activity.
     */
    public interface IController {

        /**
         * @param paths       result file paths
         * @param requestCode 1 means capture picture, bypass to camera, 2 means
         *                    select local picture, bypass to album app, 3 means
         *                    multiple selected pictures, 0 means edit picture according to 'paths'
         */
        void onResult(String[] paths, int requestCode);

        void onCancel();

        View getContentView();
    }

    /**
     * Shares the value 1 with the camera request code, but arrives through the permission callback
     * instead of onActivityResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    /**
     * Checks the camera grant through the package manager; without it a dialog is shown whose OK
     * button closes the activity, and the dialog manager is created on first use.
     */
    public void selectCameraManager() {
        //检测相机是否被禁用
        PackageManager pm = getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.CAMERA,
                        getPackageName()));
        if (!permission) {
            if (dialogManager == null)
                dialogManager = getDialogLinkManager();
            dialogManager.showDialog(new OkDialog(getContext().getString(R.string.str_camera_manager_fail), false, false, false, new OkDialogListener() {
                public void onOk() {
                    dialogManager.dismissDialog();
                    finish();
                }
            }));
        }
    }

    /**
     * Sets a black status bar; returning true reports that the status bar was handled here.
     */
    protected boolean handleStatusBar() {
        ImmersionBar.with(PictureTakerActivity.this)
                .statusBarColor(android.R.color.black)
                .init();
        return true;
    }

    /**
     * Adds the status bar height to the title view's layout height; nothing changes when the
     * layout has no view with that id.
     */
    protected void configView() {
        View view = findViewById(R.id.title);
        if (view != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view
                    .getLayoutParams();
            lp.height = lp.height + ScreenUtil.getStatusBarHeight();
        }
    }

    /*
     * 检测是否开启了"后台弹出界面"权限
     */
    public static boolean canBackgroundStart(Context context) {
        // Calls checkOpNoThrow through reflection with this op, the process uid and the package
        // name; only MODE_ALLOWED gives true, while a reflection failure or a release before
        // KitKat gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                int op = 10021;
                // ops.checkOpNoThrow(op, uid, packageName)
                Method method = ops.getClass().getMethod("checkOpNoThrow",
                        Integer.TYPE, Integer.TYPE, String.class);
                Integer result = (Integer) method.invoke(ops, op, Process.myUid(), context.getPackageName());
                return result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                MLog.error(TAG, "not support", e);
            }
        } else {
            return false;
        }
        return false;
    }
}
