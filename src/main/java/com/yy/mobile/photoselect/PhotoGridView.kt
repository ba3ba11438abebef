/*
 * One square photo cell. After inflation it finds its image, check mark and camera label and sets
 * click listeners on the first two. Those listeners report the holder given to preBindData and the
 * info given to bindData. bindData shows the camera icon when the info has no path, or else loads
 * the thumbnail, or the full image if there is no thumbnail, with Glide.
 */
package com.yy.mobile.photoselect

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.util.FP

/**
 * 图片网格的一格（item_photo_select 的根）：正方形图片 + 右上角 CheckView。
 * 空的 PhotoInfo 显示拍照图标；点击图片/CheckView 回调 [OnPhotoGridViewListener]。
 */
class PhotoGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    /**
     * Set in onFinishInflate, so the cell must come from XML inflation; if any other method runs
     * before that, it throws on first access.
     */
    private lateinit var mImageView: ImageView
    private lateinit var mCheckView: CheckView
    private lateinit var mCameraText: View
    private var mHolder: RecyclerView.ViewHolder? = null
    private var mInfo: PhotoInfo? = null
    private var mListener: OnPhotoGridViewListener? = null

    interface OnPhotoGridViewListener {
        fun onImageClicked(imageView: ImageView, info: PhotoInfo?, holder: RecyclerView.ViewHolder?)

        fun onCheckViewClicked(checkView: CheckView, info: PhotoInfo?)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mImageView = findViewById(R.id.img_photo_grid)
        mCheckView = findViewById(R.id.check_view)
        mCameraText = findViewById(R.id.txt_photo_camera)
        // The listeners read mInfo and mHolder when the click happens, so a recycled cell reports
        // whatever was bound last.
        mImageView.setOnClickListener { mListener?.onImageClicked(mImageView, mInfo, mHolder) }
        mCheckView.setOnClickListener { mListener?.onCheckViewClicked(mCheckView, mInfo) }
    }

    // 正方形格子
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec makes each cell as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    /**
     * The holder is only stored, to be passed back on image clicks.
     */
    fun preBindData(holder: RecyclerView.ViewHolder) {
        mHolder = holder
    }

    fun bindData(info: PhotoInfo, position: Int) {
        mInfo = info
        // Uses the thumbnail when present, else the full image; when both are empty the cell
        // becomes the camera cell.
        val url = if (FP.empty(info.thumb)) info.image else info.thumb
        if (FP.empty(url)) {
            // Clears any Glide load still pending for this view, so a recycled cell's old photo
            // does not later replace the camera icon.
            Glide.with(context).clear(mImageView)
            mImageView.scaleType = ImageView.ScaleType.CENTER
            mImageView.setImageResource(R.drawable.photo_select_camera)
            mCameraText.visibility = VISIBLE
        } else {
            // CENTER_CROP is set again here because a recycled camera cell left CENTER behind.
            mImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            mCameraText.visibility = GONE
            Glide.with(context)
                    .asBitmap()
                    .apply(RequestOptions().centerCrop().placeholder(R.drawable.default_live_drawable))
                    .load(url)
                    .into(mImageView)
        }
    }

    fun setCheckViewVisible(visible: Boolean) {
        mCheckView.visibility = if (visible) VISIBLE else GONE
    }

    fun setOnPhotoGridViewListener(listener: OnPhotoGridViewListener) {
        mListener = listener
    }
}
