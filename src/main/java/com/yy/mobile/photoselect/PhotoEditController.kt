/*
 * Runs a crop screen for one photo taken with the camera or picked from the gallery, and hands the
 * cropped file back to the hosting activity. initPhotoEditContentView must run first: it binds the
 * buttons, creates the crop presenter and hides the root view. onGetPhoto then loads the source
 * path into the presenter with a 3:2 crop. A click on the use button saves the crop as a JPEG temp
 * file, shrinks it if needed, and finishes the activity with the file path. A click on retake or
 * cancel either finishes, relaunches the camera, or hides the editor. mPhotoFromCamera decides
 * whether the source file is deleted and what the retake button says, and mEditInit makes retake
 * and back finish the activity at once.
 */
package com.yy.mobile.photoselect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.yanzhenjie.permission.AndPermission
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.permission.SafeAction
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseActivity
import com.yy.mobile.ui.BaseActivityKt
import com.yy.mobile.ui.mobilelive.ClipImagePresent
import com.yy.mobile.ui.mobilelive.clipimage.ClipImageView
import com.yy.mobile.ui.mobilelive.clipimage.ClipParaInfo
import com.yy.mobile.ui.mobilelive.clipimage.IClipImagePresenter
import com.yy.mobile.util.FP
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.TimeUtils
import com.yy.mobile.util.YYFileUtils
import com.yy.mobile.util.YYImageUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.gallery.module.GalleryConst.PhotoQuality

/**
 * The activity is stored as given, but realTakePhotoFromCamera casts it to PhotoSelectActivity
 * without a check, so the camera path needs that host.
 */
class PhotoEditController(activity: Activity, callback: PhotoEditController.CancelCallback) :
        View.OnClickListener {

    private var mActivity: Activity? = null
    private var mRootView: View?= null
    private var mUploadPhoto: TextView?= null
    private var mRetakePhoto: TextView?= null
    /**
     * Called with the root view each time setEditViewVisible(false) hides the editor.
     */
    private var mCancelCallback: CancelCallback? = null

    private var mClipImageView: ClipImageView?= null
    private var mClipImagePresent: IClipImagePresenter?= null
    /**
     * 是否来自摄像头的拍照
     */
    private var mPhotoFromCamera: Boolean = false
    /**
     * 刚刚启动剪切界面
     */
    private var mEditInit: Boolean = false

    /**
     * Source image path last accepted by onGetPhoto; deleteTempImage removes the file and nulls
     * this, so a path is deleted at most once.
     */
    private var mBmpPath: String? = null

    init {
        mActivity = activity
        mCancelCallback = callback
    }

    /**
     * The retake button label depends on the source, and the root always ends up GONE; the
     * presenter is created here, so calls made before this find it null.
     */
    fun initPhotoEditContentView(rootView: View, isFromCamera: Boolean) {
        mPhotoFromCamera = isFromCamera
        mRootView = rootView
        mRootView?.let {
            mClipImageView = rootView.findViewById(R.id.clip_image_view)
            mClipImagePresent = ClipImagePresent()
            mClipImageView?.let {mClipImagePresent?.setClipImageView(it)}
            mUploadPhoto = rootView.findViewById(R.id.btn_use)
            mRetakePhoto = rootView.findViewById(R.id.btn_retake)
            if (!mPhotoFromCamera) {
                mRetakePhoto?.text = "取消"
            } else {
                mRetakePhoto?.text = "重拍"
            }
            mUploadPhoto?.setOnClickListener(this)
            mRetakePhoto?.setOnClickListener(this)
            mRootView?.visibility = View.GONE
        }
    }

    /**
     * 从拍照或相册中获取一张图片
     */
    fun onGetPhoto(bmpPath: String, photoFromCamera: Boolean) {
        // Rejects empty paths and paths with no dot anywhere, e.g. "/sdcard/photo" is rejected but
        // "/sdcard/a.jpg" passes; the dot may sit in a folder name too.
        if (FP.empty(bmpPath) || bmpPath.lastIndexOf(".") == -1) {
            MLog.error(TAG, "--conGetPhoto bmtPath is NULL")
            return
        }
        mBmpPath = bmpPath
        try {
            // Presenter errors are only logged, and mBmpPath is already set, so the source can
            // still be deleted on cancel or use.
            val info = ClipParaInfo()
            info.aspectX = 3//长
            info.aspectY = 2//高
            info.maxWidth = 1
            info.inputPath = bmpPath
            mClipImagePresent?.initClipParaInfo(info)
        } catch (ex: Exception) {
            MLog.error(TAG, ex)
        }
        // Updated even if the presenter threw, but not when the path was rejected above.
        mPhotoFromCamera = photoFromCamera
    }

    private fun setEditViewVisible(isVisible: Boolean) {
        // Without this guard, hiding would also skip the callback's onCancel.
        if (mRootView == null || mActivity == null) {
            //initPhotoEditContentView()未被调用
            return
        }

        try {
            if (isVisible) {
                mRootView?.visibility = View.VISIBLE
            } else {
                mRootView?.visibility = View.GONE
                // The callback runs only after the view is hidden, and only on the hide branch.
                mRootView?.let { mCancelCallback?.onCancel(it) }
            }
        } catch (ex: Throwable) {
            MLog.error(TAG, ex)
        }
    }

    fun setEditPhotoFrom(isFromCamera: Boolean) {
        mPhotoFromCamera = isFromCamera
        if (mRetakePhoto != null) {
            if (!mPhotoFromCamera) {
                mRetakePhoto?.text = "取消"
            } else {
                mRetakePhoto?.text = "重拍"
            }
        }
    }




    /**
     * 取消剪切
     */
    fun onCancel() {
        // Only camera shots are deleted; gallery files are never removed here.
        if (mPhotoFromCamera) {
            deleteTempImage()
        }
        setEditViewVisible(false)
    }

    fun takePhotoFromCamera() {
        val permission = ArrayList<String>()
        permission.add(Manifest.permission.CAMERA)
        // realTakePhotoFromCamera runs only if CAMERA is granted; denial is silently ignored.
        AndPermission.with(mActivity).runtime().permission(*permission.toTypedArray())
                .onGranted(object : SafeAction<List<String>>(mActivity) {
                    override fun onSafeAction(data: List<String>) {
                        realTakePhotoFromCamera()
                    }
                })
                .onDenied { }
                .start()
    }

    private fun realTakePhotoFromCamera() {
        val uid = LoginUtil.getUid()
        MLog.info(PhotoSelectActivity.TAG, "-- realTakePhotoFromCamera uid = $uid")
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val camCapturingName: String
        // Uid 123 at second 1000 gives "123_1000.jpg"; an empty uid string gives "pic_1000.jpg".
        // The name is then passed to the host by a cast that sits outside the try.
        camCapturingName = if (!StringUtils.isEmpty(uid.toString())) {
            uid.toString() + "_" + TimeUtils.curSec() + JPG_EXT
        } else {
            CAMERA_PREFIX + TimeUtils.curSec() + JPG_EXT
        }
        (mActivity as PhotoSelectActivity).saveCamCaptureName(camCapturingName)


        try {
            val out = YYFileUtils.getTempFile(mActivity, camCapturingName)
            // Removes any old file with this name before the camera writes to it.
            out.delete()
            val uri = AndPermission.getFileUri(mActivity, out)
            // The manufacturer match is exact and case-sensitive.
            if (Build.MANUFACTURER != "OPPO") {
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // The capture result arrives in the host's onActivityResult with request code 0.
            mActivity?.startActivityForResult(intent, IMAGE_CAPTURE_REQUEST_CODE)
        } catch (e: Exception) {
            MLog.error(PhotoSelectActivity.TAG, "-- realTakePhotoFromCamera fail $e")
        }
    }

    private fun deleteTempImage() {
        if (mBmpPath != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "deleteTempImage path=$mBmpPath")
            }
            YYFileUtils.removeFile(mBmpPath!!)
            mBmpPath = null
        }
    }

    fun setEditInit(editInit: Boolean) {
        mEditInit = editInit
    }

    private fun finishActivity() {
        if (mActivity != null) {
            mActivity?.setResult(Activity.RESULT_OK)
            mActivity?.finish()
        }
    }

    override fun onClick(v: View?) {
        if (v === mRetakePhoto) {
            // Clears the presenter's image before any branch below runs.
            if (mClipImagePresent != null) { //释放掉缓存的内容
                mClipImagePresent?.setClipImageViewBitmapPath(null)
            }
            // When mEditInit is set, retake just finishes with RESULT_OK and never relaunches the
            // camera.
            if (mEditInit) {
                finishActivity()
                return
            }
            if (mPhotoFromCamera) { //重拍
                deleteTempImage()
                takePhotoFromCamera()
                // 1s 后认为拍照启动
                (mActivity as? BaseActivityKt)?.let {act->
                    act.getHandler()?.let {
                        // One second after the camera launch, the editor is hidden and the
                        // callback fires; because deleteTempImage already nulled mBmpPath,
                        // onCancel deletes nothing. This only happens if the host is a
                        // BaseActivityKt with a handler, and it still happens if permission was
                        // denied.
                        it.postDelayed({
                                onCancel()
                        }, 1000)
                    }
                }

            } else {  // 取消
                onCancel()
            }
        } else if (v === mUploadPhoto) {
            try {
                val bitmap = mClipImagePresent?.getClipBitmap()
                if (bitmap != null) {
                    val uid = LoginUtil.getUid()
                    // Default name "clip_<sec>.jpg"; a non-empty uid string replaces it with
                    // "<uid>_<sec>.jpg".
                    var path = CLIP_NAME + TimeUtils.curSec() + JPG_EXT
                    if (!StringUtils.isEmpty(uid.toString())) {
                        path = uid.toString() + "_" + TimeUtils.curSec() + JPG_EXT
                    }
                    MLog.info(TAG, "-- onClick uid=$uid, file path=$path")
                    val quality = PhotoQuality.LIVE_COVER
                    val clipTemp = YYFileUtils.getTempFile(mActivity, path)
                    // Saved at JPEG quality 80 first, then resized in place only if the pixel
                    // count exceeds LIVE_COVER's width times height. Area is compared, so an image
                    // that is wider but has fewer total pixels is kept as is.
                    YYFileUtils.saveBitmap(bitmap, clipTemp.path, Bitmap.CompressFormat.JPEG, 80)
                    if (bitmap.width * bitmap.height > quality.width * quality.height) {
                        YYImageUtils.resizeImage(clipTemp.path, clipTemp.path, quality.width, quality.height, Matrix(), quality.quality)
                    }
                    // The camera original is removed only after the crop has been written.
                    if (mPhotoFromCamera) {
                        // 来源于摄像头时手动删除原图
                        deleteTempImage()
                    }
                    MLog.info(TAG, "mPhotoFromCamera =$mPhotoFromCamera mPhotoFile=$mBmpPath")
                    val data = Intent()
                    data.putExtra("take_pic_local_path_key", clipTemp.absolutePath)
                    // The cropped path goes back under "take_pic_local_path_key" with
                    // RESULT_CANCELED, unlike finishActivity's RESULT_OK.
                    mActivity?.setResult(Activity.RESULT_CANCELED, data)
                    mActivity?.finish()
                } else {
                    MLog.error(TAG, "mEditView.getCroppedImage() ==  null")
                    (mActivity as? BaseActivity<*, *>)?.toast("编辑的图片失败，请重新编辑!")
                    // Both failure paths toast, hide the editor and delete a camera source.
                    onCancel()
                }
            } catch (e: Exception) {
                MLog.error(TAG, e)
                (mActivity as? BaseActivity<*, *>)?.toast("编辑的图片失败，请重新编辑!")
                onCancel()
            }
        }
    }

    // 如果正在编辑剪切框,则先取消
    // 如果现在图片编辑窗口,则退出编辑窗口
    // 否则无操作
    fun onBackPressed(): Boolean {
        // Returning true tells the caller that back was consumed; mEditInit takes priority over
        // visibility.
        if (mEditInit) {
            finishActivity()
            return true
        }
        // False when the editor was never bound or is not shown, leaving back to the activity.
        if (mRootView == null || !mRootView!!.isShown) {
            return false
        }
        if (mActivity == null) {
            return false
        } else {
            try {
                onCancel()
            } catch (ex: Throwable) {
                MLog.error(TAG, ex)
            }
            return true
        }
    }

    companion object {
        const val TAG = "PhotoEditController"
        const val CLIP_NAME = "clip_"
        const val JPG_EXT = ".jpg"
        const val CAMERA_PREFIX = "pic_"

        /**
         * Request code for the capture intent started in realTakePhotoFromCamera.
         */
        const val IMAGE_CAPTURE_REQUEST_CODE = 0

    }

    interface CancelCallback {
        fun onCancel(view: View)
    }
}
