/*
 * Shows a list of photo albums, one row per album, with the folder name, the photo count in
 * parentheses and a cover image loaded by Glide. The host passes albums through setData, which
 * replaces the whole list and redraws every row. A tap on a row's container reports that album's
 * bucketId to a listener given as a lambda through setOnItemClickListener. The listener is looked
 * up only when a tap happens, so it can be set before or after data arrives.
 */
package com.yy.mobile.photoselect

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.util.FP

class AlbumSelectorAdapter(val mContext: Context) :
    RecyclerView.Adapter<AlbumSelectorAdapter.AlbumViewHolder>() {

    private var mListener: OnItemClickListener? = null
    /**
     * The adapter's own copy of the albums, so later changes to the caller's list do not show
     * until setData runs again.
     */
    private val mAlbumList = arrayListOf<AlbumInfo>()

    companion object {
        const val TAG = "AlbumSelectorAdapter"
    }

    interface OnItemClickListener {
        fun onItemClick(holder: AlbumViewHolder, bucketId: String)
    }

    inner class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mContainer: ConstraintLayout = itemView.findViewById(R.id.container)
        val mImgPhoto: ImageView = itemView.findViewById(R.id.img_photo)
        val mTxtName: TextView = itemView.findViewById(R.id.txt_name)
        val mTxtCount: TextView = itemView.findViewById(R.id.txt_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_album_selector_preview, parent, false)

        return AlbumViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mAlbumList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val info = mAlbumList[position]
        holder.mTxtName.text = info.folder
        // For example, a count of 12 shows as "(12)".
        holder.mTxtCount.text = "(" + info.count + ")"

        // Fall back to the full image when the album has no thumbnail
        val url: String = if (FP.empty(info.thumb)) {
            info.image
        } else {
            info.thumb
        }

        // The placeholder drawable stays in the view until the bitmap loads, and centerCrop fills
        // the square cover image.
        Glide.with(mContext)
            .asBitmap()
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.default_live_drawable))
            .load(url)
            .into(holder.mImgPhoto)
        // Each bind replaces this row's click handler, so a reused holder reports the album it now
        // shows; with no listener set, taps do nothing.
        holder.mContainer.setOnClickListener {
            mListener?.let {
                it.onItemClick(holder, info.bucketId)
            }
        }
    }

    fun setData(list: List<AlbumInfo>) {
        mAlbumList.clear()
        mAlbumList.addAll(list)
        // There is no diffing, so every row rebinds and every cover image is requested again.
        notifyDataSetChanged()
    }

    /**
     * Wraps the lambda in an OnItemClickListener and replaces any listener set earlier.
     */
    fun setOnItemClickListener(action: (holder: AlbumViewHolder, bucketId: String) -> Unit) {
        mListener = object : OnItemClickListener {
            override fun onItemClick(holder: AlbumViewHolder, bucketId: String) {
                action.invoke(holder, bucketId)
            }
        }
    }
}
