/*
 * Lets the user pick one local photo album and returns the choice to the calling activity. When
 * the activity is created, it builds the adapter, attaches it to a vertical list and registers a
 * tap handler. It then asks PhotoSelectHelper for local albums, with itself as the callback. The
 * results arrive in onAlbumInfos, which fills the adapter. Tapping an album sets RESULT_OK with
 * the bucket id under BUCKET_ID and finishes the activity.
 */
package com.yy.mobile.photoselect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseFragmentKt
import com.yy.mobile.ui.widget.SimpleTitleBar
import com.yy.mobile.util.log.MLog

class AlbumSelectorFragment : BaseFragmentKt(), IPhotoPickCallback {

    /**
     * Stays null if no context is present in onActivityCreated; the list then has no adapter and
     * album results are dropped.
     */
    private var mAdapter: AlbumSelectorAdapter? = null

    companion object {
        const val TAG = "AlbumSelectorFragment"
        const val TITLE_NAME = "相册"
        const val CANCEL_NAME = "取消"
        /**
         * Key of the result extra that carries the chosen album's bucket id.
         */
        const val BUCKET_ID = "bucket_id"

        fun getInstance(): AlbumSelectorFragment {
            return AlbumSelectorFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_album_selected, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Needs the layout from onCreateView, which has already run by this point, since
        // initTitleBar reads view!!.
        initTitleBar()
        context?.let {
            mAdapter = AlbumSelectorAdapter(it)
        }

        view!!.findViewById<RecyclerView>(R.id.mAlbumRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }

        mAdapter?.setOnItemClickListener { holder: AlbumSelectorAdapter.AlbumViewHolder, bucketId: String ->
            MLog.info(TAG, "-- onActivityCreated bucketId value is $bucketId")
            val intent = Intent()
            intent.putExtra(BUCKET_ID, bucketId)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }

        // Runs last so the adapter and tap handler already exist when onAlbumInfos delivers data.
        PhotoSelectHelper.getInstance().queryLocalAlbum(context, this)
    }

    private fun initTitleBar() {
        view!!.findViewById<SimpleTitleBar>(R.id.mTitleBar).apply {
            setTitlte(TITLE_NAME)
        }

        val rootTitleView = layoutInflater.inflate(R.layout.layout_titlebar_right_text_extra, null)
        val rightView = rootTitleView.findViewById<TextView>(R.id.tv_right_button)
        rightView.apply {
            setOnClickListener {
                // Cancel also reports RESULT_OK but adds no BUCKET_ID extra, so the caller can
                // tell a cancel only by the missing extra.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }

            text = CANCEL_NAME
        }

        view!!.findViewById<SimpleTitleBar>(R.id.mTitleBar).setRightView(rightView)
    }

    /**
     * A null list leaves the current rows as they are, while an empty list clears them.
     */
    override fun onAlbumInfos(data: List<AlbumInfo>?) {
        data?.let {
            mAdapter?.setData(it)
        }
    }

    /**
     * Photo lists are not used on this screen.
     */
    override fun onPhotoInfos(data: List<PhotoInfo>?) {

    }
}
