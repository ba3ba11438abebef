/*
 * Hosts the photo grid fragment and, over it, the crop view run by PhotoEditController. Clicking a
 * picture, or a camera shot returning RESULT_OK, goes through showEditView, which hands the path
 * to the controller and then makes the edit root visible. The title bar's album button starts the
 * album list from the fragment. The camera file name is kept across recreation in the saved state.
 * Back presses go to the controller first.
 */
package com.yy.mobile.photoselect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseActivityKt
import com.yy.mobile.ui.widget.SimpleTitleBar
import com.yy.mobile.util.YYFileUtils
import com.yy.mobile.util.log.MLog

/**
 * 图片选择页（路由 /photos/photoSelectActivity）：PhotoSelectFragment 的图片网格，标题栏"相册"打开相册列表，
 * 点图片或拍照后在剪切界面（PhotoEditController）里按 3:2 剪切，结果由 PhotoEditController 返回。
 */
class PhotoSelectActivity : BaseActivityKt(), PhotoSelectAdapter.OnItemChangedListener,
        PhotoEditController.CancelCallback {

    private var mPhotoSelectFragment: PhotoSelectFragment? = null
    private var mEditController: PhotoEditController? = null
    private var mEditRootView: View? = null
    /**
     * The camera capture's temp-file name, set through saveCamCaptureName and read back in
     * onActivityResult; it is saved in the instance state because the activity may be recreated
     * while the camera app is open.
     */
    private var mCamCaptureName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_select)
        // Null on first creation; the restored name lets a capture that finishes after recreation
        // still open its file.
        mCamCaptureName = savedInstanceState?.getString(KEY_CAM_CAPTURE_NAME)
        initTitleBar()

        // Reuses the fragment restored by tag, so a recreated activity does not get a second grid
        // on top of the first.
        var fragment = supportFragmentManager.findFragmentByTag(PhotoSelectFragment.TAG) as? PhotoSelectFragment
        if (fragment == null) {
            fragment = PhotoSelectFragment.getInstance()
            supportFragmentManager.beginTransaction()
                    .add(R.id.photo_select_container, fragment, PhotoSelectFragment.TAG)
                    .commit()
        }
        mPhotoSelectFragment = fragment

        val editRoot = findViewById<View>(R.id.photo_edit_root)
        mEditRootView = editRoot
        // The controller is built anew on each onCreate and bound to this activity's edit root,
        // with this activity as its cancel callback.
        mEditController = PhotoEditController(this, this).apply {
            initPhotoEditContentView(editRoot, false)
        }
    }

    private fun initTitleBar() {
        val titleBar = findViewById<SimpleTitleBar>(R.id.photo_select_title_bar)
        titleBar.setTitlte(TITLE_NAME)
        // Inflated with no parent because setRightView supplies its place in the title bar.
        val albumView = layoutInflater.inflate(R.layout.layout_titlebar_right_text_extra, null) as TextView
        albumView.text = ALBUM_NAME
        albumView.setOnClickListener { openAlbumList() }
        titleBar.setRightView(albumView)
    }

    // 由 fragment 启动，相册列表的结果（bucket_id）直接回到 PhotoSelectFragment.onActivityResult
    private fun openAlbumList() {
        mPhotoSelectFragment?.startActivityForResult(Intent(this, AlbumSelectorActivity::class.java),
                REQUEST_CODE_ALBUM)
    }

    override fun onImageClick(info: PhotoInfo?, position: Int) {
        MLog.info(TAG, "-- onImageClick position = $position info = $info")
        // A null info, or one whose image is null, opens nothing.
        val path = info?.image ?: return
        showEditView(path, false)
    }

    override fun capturePicSelected() {
        mEditController?.takePhotoFromCamera()
    }

    fun saveCamCaptureName(name: String) {
        mCamCaptureName = name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super goes first so results of requests started by fragments, such as the album list,
        // still reach them.
        super.onActivityResult(requestCode, resultCode, data)
        MLog.info(TAG, "-- onActivityResult requestCode = $requestCode resultCode = $resultCode")
        // Only a successful capture opens the editor; a cancelled camera leaves the grid as it
        // was.
        if (requestCode == PhotoEditController.IMAGE_CAPTURE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Without a saved name there is no file to open, so the result is ignored.
            val name = mCamCaptureName ?: return
            // The photo is looked up by name in YYFileUtils' temp location; it has to be the same
            // name given to the camera request.
            showEditView(YYFileUtils.getTempFile(this, name).absolutePath, true)
        }
    }

    // PhotoEditController 只隐藏剪切界面，显示由这里负责
    private fun showEditView(path: String, fromCamera: Boolean) {
        // The controller is given the source and the photo before the edit root becomes visible,
        // so it is not shown empty.
        mEditController?.setEditPhotoFrom(fromCamera)
        mEditController?.onGetPhoto(path, fromCamera)
        mEditRootView?.visibility = View.VISIBLE
    }

    override fun onCancel(view: View) {
        MLog.info(TAG, "-- onCancel edit view")
    }

    override fun onBackPressed() {
        // When the controller reports that it handled Back, the activity stays; otherwise the
        // normal Back behaviour runs.
        if (mEditController?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored even when null, which simply restores as null.
        outState.putString(KEY_CAM_CAPTURE_NAME, mCamCaptureName)
    }

    companion object {
        const val TAG = "PhotoSelectActivity"
        const val TITLE_NAME = "图片选择"
        const val ALBUM_NAME = "相册"
        const val REQUEST_CODE_ALBUM = 274
        private const val KEY_CAM_CAPTURE_NAME = "cam_capture_name"
    }
}
