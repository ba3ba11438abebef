/*
 * Lists an anchor's works. onViewCreated builds a two-column staggered grid, subscribes to
 * works-query replies for this uid, then asks the profile core for the works. The reply handler
 * either shows an error or empty message in mEmptyView, or hides it and gives the adapter the
 * works followed by the NoMoreWorksInfo end marker. The subscription is disposed when the view is
 * destroyed.
 */
package com.yy.mobile.ui.profile.anchor

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.trello.rxlifecycle2.android.FragmentEvent
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryAnchorWorks_EventArgs
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseFragmentKt
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreManager
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.profile.NoMoreWorksInfo
import com.yymobile.core.profile.WorksInfo
import io.reactivex.android.schedulers.AndroidSchedulers

/** "作品" tab: the anchor's works in a two-column staggered grid, "no more" at the end. */
class AnchorWorksFragment : BaseFragmentKt() {

    companion object {
        private const val TAG = "AnchorWorksFragment"
        private const val KEY_ANCHOR_UID = "extra_anchor_uid"

        fun newInstance(anchorUid: Long): Fragment {
            val fragment = AnchorWorksFragment()
            fragment.arguments = Bundle().apply { putLong(KEY_ANCHOR_UID, anchorUid) }
            return fragment
        }
    }

    private var mAnchorUid: Long = 0L
    /**
     * Created in onViewCreated and used only by the reply handler.
     */
    private var mAdapter: AnchorWorksAdapter? = null
    private var mEmptyView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_anchor_works, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAnchorUid = arguments?.getLong(KEY_ANCHOR_UID, 0L) ?: 0L
        mEmptyView = view.findViewById(R.id.anchor_works_empty)
        // The adapter also receives the anchor uid.
        val adapter = AnchorWorksAdapter(view.context, mAnchorUid)
        mAdapter = adapter
        val list = view.findViewById<RecyclerView>(R.id.anchor_works_list)
        list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        list.adapter = adapter

        // Subscribed before the query is sent so its reply is observed; replies for other anchors
        // are filtered out.
        RxBus.getDefault().register(IProfileClient_onQueryAnchorWorks_EventArgs::class.java)
            .filter { it.getAnchorUid() == mAnchorUid }
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onQueryAnchorWorks(it) }, { MLog.error(TAG, "onQueryAnchorWorks error", it) })
        CoreManager.getCore(IProfileCore::class.java).queryAnchorWorks(mAnchorUid)
    }

    private fun onQueryAnchorWorks(args: IProfileClient_onQueryAnchorWorks_EventArgs) {
        MLog.info(TAG, "onQueryAnchorWorks result = ${args.getResult()}, size = ${args.getWorks()?.size}")
        val works: List<WorksInfo> = args.getWorks() ?: emptyList()
        // A non-zero result is a failure. The message is shown, and the method returns before the
        // adapter is cleared or notified, so any works already listed stay.
        if (args.getResult() != 0) {
            mEmptyView?.text = "加载失败"
            mEmptyView?.visibility = View.VISIBLE
            return
        }
        // A successful empty reply clears the adapter, so works from an earlier reply disappear.
        if (works.isEmpty()) {
            mEmptyView?.text = "暂无作品"
            mEmptyView?.visibility = View.VISIBLE
            mAdapter?.clearData()
        } else {
            mEmptyView?.visibility = View.GONE
            // Builds a new list with the marker appended: 3 works become 4 items, with the marker
            // last.
            mAdapter?.setData(works + NoMoreWorksInfo)
        }
        // One full refresh covers both the cleared and the filled case.
        mAdapter?.notifyDataSetChanged()
    }
}
