/*
 * Shows an anchor's works in a RecyclerView as three kinds of rows: merged replay cards, replay or
 * short-video cards, and a closing footer. getItemViewType picks the row kind from each entry,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row and attaches
 * a click handler that goes through onItemClick. The adapter owns the entry list, and setData,
 * addData and clearData change it without notifying the RecyclerView, so callers issue the notify
 * calls afterwards. In a staggered grid the footer row spans every column.
 */
package com.yy.mobile.ui.profile.anchor

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.handmark.pulltorefresh.library.extras_view.DynamicHeightImageView
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.homeapi.ui.home.LivingClientConstant
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.utils.FontUtils
import com.yy.mobile.ui.utils.NavigationUtils
import com.yymobile.core.CoreManager
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.mobilelive.ILivePluginCore
import com.yymobile.core.mobilelive.MobileLiveConstant
import com.yymobile.core.profile.NoMoreWorksInfo
import com.yymobile.core.profile.RePlayMergeWorksInfo
import com.yymobile.core.profile.RePlayWorksInfo
import com.yymobile.core.profile.SmallVideoWorksInfo
import com.yymobile.core.profile.WorksInfo
import com.yymobile.core.statistic.IHiidoStatisticNewCore

/**
 * anchorUid is passed on when opening the works detail screen, and isFromAnchorWorksDetail hides
 * the right label on replay cards.
 */
class AnchorWorksAdapter(
    private val context: Context,
    private val anchorUid: Long,
    private val isFromAnchorWorksDetail: Boolean = false,
    private val isShopPagerPopupComponent: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_REPLAY_MERGE = 0
        private const val TYPE_OTHER = 1
        private const val TYPE_NO_MORE_DATA = 2

        // 根据资源类型取左侧标签图，无对应标签时返回0
        private fun getImageResIdByVideoLayoutType(videoLabelType: String): Int {
            // For example, "5" matches no branch and gives 0, which onBindViewHolder takes as the
            // signal to hide the left badge.
            return (when (videoLabelType) {
                "1" -> R.drawable.personal_page_smallvideo_label_type_guess
                "2" -> R.drawable.personal_page_smallvideo_label_type_co_play
                "3" -> R.drawable.personal_page_smallvideo_label_type_joyscript
                "4" -> R.drawable.personal_page_smallvideo_label_type_basketball
                "7" -> R.drawable.main_small_video_talk_song_label //跟唱
                else -> 0
            })
        }

        /**
         * Key under which the replay uid is sent in the statistics event fired on click.
         */
        private const val KEY_1 = "key1"
    }

    /**
     * Backing list whose order is the display order; positions index straight into it.
     */
    private val workList: MutableList<WorksInfo> = mutableListOf()

    /**
     * Copies the elements in, so later changes to the caller's list do not reach the adapter.
     */
    fun setData(data: List<WorksInfo>) {
        workList.clear()
        workList.addAll(data)
    }

    fun addData(data: List<WorksInfo>) {
        workList.addAll(data)
    }

    /**
     * Appends one entry, such as the NoMoreWorksInfo footer marker.
     */
    fun addData(data: WorksInfo) {
        addData(listOf(data))
    }

    fun clearData() {
        workList.clear()
    }

    /**
     * Returns the live backing list, so it reflects any later mutation.
     */
    fun getData(): List<WorksInfo> = workList

    override fun getItemViewType(position: Int): Int {
        val data = workList[position]
        return when {
            // The footer marker is checked first, so it gets the footer type whatever its class.
            data == NoMoreWorksInfo -> TYPE_NO_MORE_DATA
            data is RePlayMergeWorksInfo -> TYPE_REPLAY_MERGE
            else -> TYPE_OTHER
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_REPLAY_MERGE -> RePlayMergeViewHolder(
                LayoutInflater.from(context).inflate(R.layout.view_anchor_merge_works, null)
            )
            TYPE_NO_MORE_DATA -> NoMoreDataViewHolder(
                LayoutInflater.from(context).inflate(R.layout.personal_page_anchor_works_listfoot, null)
            )
            else -> VideoViewHolder(
                LayoutInflater.from(context).inflate(R.layout.anchor_works_item_view, null)
            )
        }
    }

    override fun getItemCount(): Int = workList.size

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // isFullSpan only exists on staggered-grid params; under any other layout manager the safe
        // cast gives null and nothing is set.
        if (holder is NoMoreDataViewHolder) {
            val layoutParams = holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            layoutParams?.isFullSpan = true
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = workList[position]
        // The listener captures the position and entry at bind time.
        holder.itemView.setOnClickListener { onItemClick(holder, position, data) }
        if (holder is RePlayMergeViewHolder && data is RePlayMergeWorksInfo) {
            Glide.with(context).load(data.imageUrl).into(holder.ivTypeIcon)
            // storeReason is parsed as a whole integer; only exactly 512, 1024 or 2048 show the
            // max score, and any other value clears the text so a recycled row keeps no stale
            // score.
            val mark = data.storeReason.toInt()
            holder.tvScore.text = when (mark) {
                1024, 512, 2048 -> "最高分 ${data.maxScore}"
                else -> ""
            }
            holder.tvScore.typeface = FontUtils.getTypeFace(context, FontUtils.FontType.DIN_MITTELSCHRIFT_ALTERNATE)
            // The card title is derived from storeReason by the works info class.
            holder.tvTitle.text = RePlayMergeWorksInfo.getWorksTypeString(data.storeReason)
        } else if (holder is VideoViewHolder) {
            if (data is RePlayWorksInfo) {
                ImageLoader.loadBitmap(holder.videoPic, data.snapshot, R.drawable.shenqu_stagger_gray_bg)
                // Replay cards never show the left badge; it is set explicitly because this holder
                // may come back from a short-video row that showed it.
                holder.videoLabelLeft.visibility = View.GONE
                holder.videoLabelRight.visibility = if (isFromAnchorWorksDetail) View.GONE else View.VISIBLE
                if (data.storeReason != null && data.storeReason.isNotEmpty()) {
                    val reason = data.storeReason.toInt()
                    // Bits are tested in order, so 1280 (0x500, both bits set) shows the 0x100
                    // label; a value with neither bit, such as 0, falls through to the VR check.
                    if (data.storeReason != null && (0x100 and reason) == 256) {
                        holder.videoLabelRight.text = "陪我"
                    } else if (data.storeReason != null && (0x400 and reason) == 1024) {
                        holder.videoLabelRight.text = "吃货脸萌"
                    } else {
                        if ("1" == data.vr) {
                            holder.videoLabelRight.text = "VR回放"
                        } else {
                            holder.videoLabelRight.text = "回放"
                        }
                    }
                } else {
                    // A null or empty storeReason gets the same VR-or-plain replay label.
                    if ("1" == data.vr) {
                        holder.videoLabelRight.text = "VR回放"
                    } else {
                        holder.videoLabelRight.text = "回放"
                    }
                }
                holder.videoLikeCounts.text = data.count.toString()
                holder.titleInfo.text = data.title
            } else if (data is SmallVideoWorksInfo) {
                ImageLoader.loadBitmap(holder.videoPic, data.snapshoturl, R.drawable.shenqu_stagger_gray_bg)
                // worksType "1" shows a song card, "2" a short video with an optional left badge
                // from resourcetype, and anything else clears both labels and the title.
                if (data.worksType == "1") {
                    holder.videoLabelLeft.visibility = View.GONE
                    holder.videoLabelRight.text = "神曲"
                    holder.titleInfo.text = data.songname
                } else if (data.worksType == "2") {
                    val resID = getImageResIdByVideoLayoutType(data.resourcetype)
                    if (resID != 0) {
                        holder.videoLabelLeft.visibility = View.VISIBLE
                        holder.videoLabelLeft.setBackgroundResource(resID)
                    } else {
                        holder.videoLabelLeft.visibility = View.GONE
                    }
                    holder.videoLabelRight.text = "小视频"
                    holder.titleInfo.text = data.resdesc
                } else {
                    holder.videoLabelLeft.visibility = View.GONE
                    holder.videoLabelRight.text = ""
                    holder.titleInfo.text = ""
                }
                // watchcount is shown as the given string, with no number formatting.
                holder.videoLikeCounts.text = data.watchcount
                LivingClientConstant.setFontTypeForPeople(context, holder.videoLikeCounts)
            }
            // The cover height is set from the entry's dpi for both replay and short-video cards.
            holder.videoPic.setHeightRatio(data.dpi)
        }
    }

    private fun onItemClick(holder: RecyclerView.ViewHolder, position: Int, data: WorksInfo) {
        // Only worksType "0" leads to navigation; a merged card opens the works detail screen for
        // this anchor and storeReason.
        if (data.worksType == "0") {
            // 点播类型
            if (data is RePlayMergeWorksInfo) {
                NavigationUtils.toAnchorWorksDetailActivity(context, anchorUid, data.storeReason)
            } else if (data is RePlayWorksInfo) {
                data.apply {
                    // The click does nothing when the live plugin core cannot be obtained.
                    if (ICoreManagerBase.getCore(ILivePluginCore::class.java) == null) {
                        return
                    }
                    // uid must be numeric before toLong is called; if it is not, no event is sent
                    // and no screen opens.
                    val strIsNum = RePlayWorksInfo.strIsNum(uid)
                    if (strIsNum) {
                        // The statistics event is sent before navigating, with the replay uid
                        // under KEY_1.
                        CoreManager.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic(
                            "10101", "0004", hashMapOf(KEY_1 to uid)
                        )
                        NavigationUtils.toMobileLiveReplayWithTitle(
                            context, liveId, uid.toLong(), videoUrl, imageUrl, title,
                            MobileLiveConstant.TO_MOBILE_LIVE_REPLAY_PATH_BY_ANCHOR_USER_INFO)
                    }
                }
            }
        } else {
            // 小视频类型(短视频/玩吧)
            if (data.worksType == "1" || data.worksType == "2") {
                data as SmallVideoWorksInfo
            }
        }

    }

    /**
     * Caches the icon, score and title views of a merged replay card.
     */
    class RePlayMergeViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val ivTypeIcon: ImageView = v.findViewById(R.id.iv_type_icon)
        val tvScore: TextView = v.findViewById(R.id.tv_score)
        val tvTitle: TextView = v.findViewById(R.id.tv_title_info)

    }

    /**
     * Holder shared by replay and short-video cards, so each bind must reset every field it uses.
     */
    class VideoViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val videoPic: DynamicHeightImageView = v.findViewById(R.id.videoPic)
        val videoLabelLeft: ImageView = v.findViewById(R.id.video_label_left)
        val videoLabelRight: TextView = v.findViewById(R.id.video_label_right)
        val videoLikeCounts: TextView = v.findViewById(R.id.video_like_counts)
        val titleInfo: TextView = v.findViewById(R.id.title_info)
    }

    /**
     * Footer holder with nothing to bind; its full span is set in onViewAttachedToWindow.
     */
    class NoMoreDataViewHolder(val v: View) : RecyclerView.ViewHolder(v)
}
