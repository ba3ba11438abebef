/*
 * Binds a list of PhotoInfo items to PhotoGridView rows and turns image taps into calls on an
 * OnItemChangedListener. For each row, onBindViewHolder hands the item to the row's PhotoGridView,
 * hides its check view and registers the adapter as that view's listener. onImageClicked then
 * chooses between the capture entry and a normal image tap. setData replaces the whole list and
 * redraws the grid.
 */
package com.yy.mobile.photoselect

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.util.FP
import com.yy.mobile.util.log.MLog

class PhotoSelectAdapter : RecyclerView.Adapter<PhotoSelectAdapter.PhotoSelectViewHolder>(),
        PhotoGridView.OnPhotoGridViewListener {

    /**
     * This is the adapter's own list. setData copies the elements in, so later changes to the
     * caller's list are not shown until setData is called again.
     */
    private val mItemList = ArrayList<PhotoInfo>()
    /**
     * This stays null until setOnItemChangedListener is called. Until then, taps are dropped by
     * the safe calls.
     */
    private var mOnItemChangedListener: OnItemChangedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoSelectViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_photo_select, parent, false)
        return PhotoSelectViewHolder(view)
    }

    override fun getItemCount() = mItemList.size

    override fun onBindViewHolder(holder: PhotoSelectViewHolder, position: Int) {
        val photoInfo = mItemList[position]

        holder.mPhotoGridView.preBindData(holder)
        holder.mPhotoGridView.bindData(photoInfo, position)
        // The check view is hidden on every bind, which matches the empty onCheckViewClicked.
        holder.mPhotoGridView.setCheckViewVisible(false)
        holder.mPhotoGridView.setOnPhotoGridViewListener(this)
    }

    override fun onImageClicked(imageView: ImageView, info: PhotoInfo?, holder: RecyclerView.ViewHolder?) {
        MLog.info(TAG, "-- onImageClicked info = $info")
        // The first item without any image is the "take photo" entry
        if (FP.empty(info?.image) && FP.empty(info?.thumb)
                && holder?.adapterPosition == 0) {
            mOnItemChangedListener?.capturePicSelected()
        } else {
            // An item with an empty image and thumb at position 0 goes to capturePicSelected; the
            // same empty item at position 3 arrives here as onImageClick(info, 3). A null holder
            // falls back to position 0.
            mOnItemChangedListener?.onImageClick(info, holder?.adapterPosition ?: 0)
        }
    }

    override fun onCheckViewClicked(checkView: CheckView, info: PhotoInfo?) {

    }

    fun setData(list: List<PhotoInfo>) {
        mItemList.clear()
        mItemList.addAll(list)

        // Every row rebinds, because no diff is computed.
        notifyDataSetChanged()
    }

    fun setOnItemChangedListener(listener: OnItemChangedListener) {
        mOnItemChangedListener = listener
    }

    inner class PhotoSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast requires the root of item_photo_select to be a PhotoGridView; any other root
         * throws ClassCastException when the row is created.
         */
        val mPhotoGridView: PhotoGridView = itemView as PhotoGridView
    }

    interface OnItemChangedListener {

        fun onImageClick(info: PhotoInfo?, position: Int)

        fun capturePicSelected()

    }

    companion object {
        const val TAG = "PhotoSelectAdapter"
    }
}
