/*
 * Shows an anchor's details from two sources. Cached user info (YY number, gender, age, signature)
 * is filled in at once. The entertainment profile (room number) is filled in when the profile
 * reply event arrives. Both RxBus streams are filtered to this fragment's anchor uid, moved to the
 * main thread and disposed at DESTROY_VIEW, and both are subscribed before requestProfile is sent.
 * Detail-info events for the same uid, from any sender, also refresh the user fields.
 */
package com.yy.mobile.ui.profile.anchor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.trello.rxlifecycle2.android.FragmentEvent
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseFragmentKt
import com.yy.mobile.ui.utils.UserUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreManager
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.user.Gender
import com.yymobile.core.user.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers

/** "资料" tab: the anchor's details (YY number, gender, age, room, signature). */
class AnchorDocumentFragment : BaseFragmentKt() {

    companion object {
        private const val TAG = "AnchorDocumentFragment"
        /**
         * Argument key shared by newInstance and onViewCreated.
         */
        private const val KEY_ANCHOR_UID = "extra_anchor_uid"

        fun newInstance(anchorUid: Long): AnchorDocumentFragment {
            val fragment = AnchorDocumentFragment()
            // The uid travels in the arguments, so it is still there when the system re-creates
            // the fragment.
            fragment.arguments = Bundle().apply { putLong(KEY_ANCHOR_UID, anchorUid) }
            return fragment
        }
    }

    private var mAnchorUid: Long = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_anchor_document, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to 0; the filters below then match only events for uid 0.
        mAnchorUid = arguments?.getLong(KEY_ANCHOR_UID, 0L) ?: 0L

        // Events with no info are dropped here, so showUserInfo always receives a UserInfo. The
        // subscription is bound to DESTROY_VIEW because the handlers touch the view; a new view
        // subscribes again.
        RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java)
            .filter { it.getUserId() == mAnchorUid && it.getInfo() != null }
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showUserInfo(it.getInfo()) }, { MLog.error(TAG, "onRequestDetailUserInfo error", it) })
        // The uid check is null-safe, so an event without info never matches.
        RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs::class.java)
            .filter { it.getInfo()?.uid == mAnchorUid }
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showProfile(it.getInfo()) }, { MLog.error(TAG, "onRequestProfile error", it) })

        // The cache may hold nothing. In that case the user fields stay as laid out until a detail
        // event arrives.
        CoreManager.getUserCore().getCacheUserInfoByUid(mAnchorUid)?.let { showUserInfo(it) }
        CoreManager.getCore(IProfileCore::class.java).requestProfile(mAnchorUid)
    }

    private fun showUserInfo(info: UserInfo) {
        // The view is null once it has been destroyed, and the update is then dropped.
        val root = view ?: return
        root.findViewById<TextView>(R.id.doc_yy_id).text = "YY号：${info.yyId}"
        // Any gender other than Male or Female, including an unset one, shows as "保密".
        root.findViewById<TextView>(R.id.doc_gender).text = "性别：" + when (info.gender) {
            Gender.Male -> "男"
            Gender.Female -> "女"
            else -> "保密"
        }
        // The birthday is turned into an age by UserUtils.formatIntAge.
        root.findViewById<TextView>(R.id.doc_age).text = "年龄：${UserUtils.formatIntAge(info.birthday)}"
        root.findViewById<TextView>(R.id.doc_signature).text =
            "签名：" + if (info.description.isNullOrEmpty()) "还没填写任何签名..." else info.description
    }

    private fun showProfile(info: EntUserInfo) {
        val root = view ?: return
        // A null or empty room id shows "无".
        root.findViewById<TextView>(R.id.doc_room_id).text = "房间号：" + if (info.roomId.isNullOrEmpty()) "无" else info.roomId
    }
}
