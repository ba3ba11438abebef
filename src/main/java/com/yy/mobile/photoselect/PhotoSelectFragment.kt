/*
 * Shows photos in a four-column grid and forwards taps to the host activity. onAttach takes the
 * host as the tap listener if it implements OnItemChangedListener. onViewCreated builds the
 * adapter and then starts a query through PhotoSelectHelper, passing this fragment as the
 * callback. onPhotoInfos receives the results and passes them to the adapter, first adding a blank
 * capture entry when no album is chosen. An album result in onActivityResult sets mBucketId and
 * runs the query again.
 */
package com.yy.mobile.photoselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseFragmentKt
import com.yy.mobile.util.log.MLog

class PhotoSelectFragment : BaseFragmentKt(), IPhotoPickCallback {

    /**
     * Created in initView. Results that arrive before then are dropped by the safe call in
     * onPhotoInfos.
     */
    private var mAdapter: PhotoSelectAdapter? = null
    private var mOnItemChangedListener: PhotoSelectAdapter.OnItemChangedListener? = null
    /**
     * Null means all photos are queried and the capture entry is added.
     */
    private var mBucketId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_photo_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This order is required, so that mAdapter already exists when the query's callback
        // delivers data.
        initView()
        loadPhotoData()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // A host that does not implement the interface is accepted, but its taps then go nowhere.
        if (context is PhotoSelectAdapter.OnItemChangedListener) {
            mOnItemChangedListener = context
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MLog.info(TAG, "-- onActivityResult data = $data")
        // 274 is the request code of the album bucket selection
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoSelectActivity.REQUEST_CODE_ALBUM && data != null) {
            // A missing extra gives null here, so the reload queries all photos again with the
            // capture entry.
            mBucketId = data.getStringExtra(AlbumSelectorFragment.BUCKET_ID)
            MLog.info(TAG, "-- onActivityResult mBucketId = $mBucketId")
            loadPhotoData()
        }
    }

    private fun initView() {
        context?.apply {
            mAdapter = PhotoSelectAdapter()
            // Converts 4dp to pixels for the screen density; at density 2.75 this gives 11 px, and
            // toInt drops any fraction.
            val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    DP_4, resources.displayMetrics).toInt()
            view!!.findViewById<RecyclerView>(R.id.mPhotoSelectRecyclerView).apply {
                setHasFixedSize(true)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                addItemDecoration(ItemGridDecoration(SPAN_COUNT, spacing))
                layoutManager = GridLayoutManager(this.context, SPAN_COUNT)
                adapter = mAdapter
            }

            // This relay reads mOnItemChangedListener on each tap, so the host set in onAttach is
            // used even though the adapter holds only this object.
            mAdapter?.setOnItemChangedListener(object : PhotoSelectAdapter.OnItemChangedListener {
                override fun onImageClick(info: PhotoInfo?, position: Int) {
                    mOnItemChangedListener?.onImageClick(info, position)
                }

                override fun capturePicSelected() {
                    mOnItemChangedListener?.capturePicSelected()
                }

            })
        }
    }

    private fun loadPhotoData() {
        if (mBucketId != null) {
            PhotoSelectHelper.getInstance().queryPhotos(activity, mBucketId, this)
        } else {
            PhotoSelectHelper.getInstance().queryAllPhotos(activity, this)
        }
    }

    /**
     * Album lists are not used by this screen.
     */
    override fun onAlbumInfos(data: List<AlbumInfo>?) {

    }

    override fun onPhotoInfos(data: MutableList<PhotoInfo>?) {
        MLog.info(TAG, "-- onPhotoInfos data size = ${data?.size}")
        // Null results are ignored, and the grid keeps what it already shows.
        if (data != null) {
            //使用浏览相册时候 部显示拍照Item
            if (mBucketId == null) {
                // The list is changed in place before the adapter copies it, so 10 photos become
                // 11 items with the blank entry first, which the adapter treats as the capture
                // entry.
                data.add(0, PhotoInfo())
            }

            mAdapter?.setData(data)
        }
    }

    companion object {

        const val TAG = "PhotoSelectFragment"

        const val SPAN_COUNT = 4

        const val DP_4 = 4F

        /**
         * Takes no arguments, so the album choice always starts unset.
         */
        fun getInstance(): PhotoSelectFragment {
            return PhotoSelectFragment()
        }
    }
}
