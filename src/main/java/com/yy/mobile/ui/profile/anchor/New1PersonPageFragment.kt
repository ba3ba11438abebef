/*
 * Shows an anchor's personal page: a header with avatar, nickname, signature, age badge, noble and
 * level icons, fans count, follow button and live status, above a two-tab pager of works and
 * profile details. The anchor uid is read in onViewCreated from the arguments or saved state, and
 * requestInfo then sends queries to several cores. Replies come back through the @BusEvent
 * handlers, each of which checks its uid against mAnchorUid before it changes views or fields.
 * Follow state lives in isFollowed and mFanNum; the subscribe and unsubscribe results change the
 * shown count locally by one. Event binding happens before the first requests and is undone in
 * onDestroyView, and onResume replays the cached user info through the private
 * onRequestDetailUserInfo.
 */
package com.yy.mobile.ui.profile.anchor

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.trello.rxlifecycle2.android.FragmentEvent
import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.annotation.SpdtInject
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.CircleImageView
import com.yy.mobile.image.ImageConfig
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.memoryrecycle.views.YYImageView
import com.yy.mobile.memoryrecycle.views.YYLinearLayout
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout
import com.yy.mobile.memoryrecycle.views.YYTextView
import com.yy.mobile.plugin.main.events.IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNNobleInfoNotify_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseActivity
import com.yy.mobile.ui.BaseFragmentKt
import com.yy.mobile.ui.channel.sendheart.LevelHelp
import com.yy.mobile.ui.home.FaceHelper
import com.yy.mobile.ui.home.FaceHelperFactory
import com.yy.mobile.ui.pop.IGuidePop
import com.yy.mobile.ui.utils.EntIdentityIconSet
import com.yy.mobile.ui.utils.UserUtils
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelDialog
import com.yy.mobile.ui.widget.MarqueeTextView
import com.yy.mobile.ui.widget.PagerSlidingTabStrip
import com.yy.mobile.ui.widget.SimpleTitleBar
import com.yy.mobile.union.UnionResource
import com.yy.mobile.util.FP
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreError
import com.yymobile.core.CoreManager
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.Proxy.ILivePluginProxy
import com.yymobile.core.artist.AnchorTabInfo
import com.yymobile.core.artistname.ArtistNameInfo
import com.yymobile.core.artistname.IArtistNameCore
import com.yymobile.core.authv.IAuthVCore
import com.yymobile.core.im.request.SubPollingLinkmanStateAction
import com.yymobile.core.mobilelive.ILivePluginCore
import com.yymobile.core.mobilelive.IMobileLiveCore
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.statistic.IHiidoStatisticNewCore
import com.yymobile.core.subscribe.ISubscribeCore
import com.yymobile.core.subscribe.SubscribedNotifyOpenPushPermissionManager
import com.yymobile.core.user.Gender
import com.yymobile.core.user.UserInfo
import com.yymobile.core.utils.IConnectivityCore
import com.yymobile.core.vip.VipController

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList

class New1PersonPageFragment : BaseFragmentKt() {

    companion object {
        const val TAG = "New1PersonPageFragment"
        const val KEY_1 = "key1"

        /**
         * Pager positions of the two entries in mDefaultTabs; onPageSelected compares the new
         * position with TAB_DOCUMENT.
         */
        const val TAB_WORK = 0
        const val TAB_DOCUMENT = 1

        fun newInstance():New1PersonPageFragment{
            return New1PersonPageFragment()
        }

        /**
         * A null bundle leaves arguments unset, so initUserInfo falls back to the uid in the saved
         * instance state.
         */
        fun newInstance(bundle: Bundle?): New1PersonPageFragment{
            val fragment = New1PersonPageFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Inflated view; nearly every lookup goes through it with safe calls, but initView and
     * setLiveShowStatus dereference it with !! and need the view to exist.
     */
    private var mRootView: View? = null
    private var mUserInfo: UserInfo? = null
    private var vipIconDisposable: Disposable? = null

    /**
     * Stays 0 until initUserInfo runs; every bus handler compares incoming uids against it, and a
     * value of 0 or less skips the linkman polling dispatch.
     */
    var mAnchorUid: Long = 0L

    /**
     * Read only from the "extra_tab_id" argument; restoring from saved state leaves it at 0, the
     * first tab.
     */
    private var tabId: Int = 0

    private var mIsMySelf: Boolean = false

    /**
     * Gate checked by the noble, level and profile handlers before they touch views.
     */
    private var shouldHandleData: Boolean = true

    var isLivingState: Boolean = false

    /**
     * Set by the subscription query and by the subscribe and unsubscribe results; the follow
     * button uses it to choose between the unfollow dialog and a new subscribe call.
     */
    private var isFollowed = false

    private var mArtistNameInfo: ArtistNameInfo? = null

    /**
     * Chosen in onRequestDetailUserInfo in this order: artist name, then reserve1, then nickName;
     * it is passed to the push-permission dialog after a successful subscribe.
     */
    var mNickName: String = ""

    /**
     * Channel id from onGetChannelIdByUidRsp; reset to 0 whenever the reply fails, carries cid 0
     * or less, or the uid check fails.
     */
    var mSignChLong: Long = 0L

    /**
     * Seeded by onQueryFansNum and then moved by one on each follow or unfollow result, so the
     * label can update without a new query.
     */
    private var mFanNum: Int = 0

    /**
     * Starts as an empty EntUserInfo and is replaced by the profile in onRequestProfile when the
     * uid matches.
     */
    var mAnchorInfo: EntUserInfo? = EntUserInfo()

    /**
     * Reassigned each time the adapter builds the profile tab, so it points to the most recently
     * created instance.
     */
    private var mAnchorDocumentFragment: AnchorDocumentFragment? = null

    private var mAdapter: TabPagerAdapter? = null

    private var mViewPager: ViewPager? = null
    private var mPagerTab: PagerSlidingTabStrip? = null


    /**
     * Tab ids 1 and 2 decide which fragment getItem builds; list order gives them positions 0 and
     * 1, matching TAB_WORK and TAB_DOCUMENT.
     */
    private val mDefaultTabs = arrayListOf(
        AnchorTabInfo(1, "作品"),
        AnchorTabInfo(2, "资料")
    )


    /**
     * Filled by Spdt.inject in onCreate; initView and setLiveShowStatus read it, so injection must
     * happen first or the lateinit access throws.
     */
    @SpdtInject
    lateinit var resource: UnionResource


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Spdt.inject(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_new_person_page, container, false)
        return mRootView
    }


    /**
     * The binder is created once and reused when the view is recreated. Binding comes before
     * initUserInfo so the handlers are registered when requestInfo sends its queries.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (mNew1PersonPageFragmentSniperEventBinder == null) {
            mNew1PersonPageFragmentSniperEventBinder = `New1PersonPageFragment$$EventBinder`()
        }
        mNew1PersonPageFragmentSniperEventBinder!!.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
        initUserInfo(savedInstanceState)
        initView()
    }


    /**
     * Refreshes the header from the user cache each time the page resumes, passing isLocalData
     * true; a null cache entry changes nothing because the private handler needs non-null info.
     */
    override fun onResume() {
        super.onResume()

        mUserInfo = CoreManager.getUserCore().getCacheUserInfoByUid(mAnchorUid)

        // Keeps the earlier artist name info when the lookup returns null, so a missing cache
        // entry does not clear a name already known.
        if (CoreManager.getCore(IArtistNameCore::class.java).getArtistNameInfoMap(mAnchorUid) != null) {
            mArtistNameInfo = CoreManager.getCore(IArtistNameCore::class.java).getArtistNameInfoMap(mAnchorUid)
        }

        onRequestDetailUserInfo(mAnchorUid, mUserInfo, true ,null)
    }

    /**
     * Uses the same key as the arguments, which lets initUserInfo restore the uid when the
     * fragment is recreated without arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("extra_anchor_uid", mAnchorUid)
    }


    /**
     * Releases the VIP icon subscription created in initUserInfo.
     */
    override fun onDestroy() {
        super.onDestroy()
        vipIconDisposable?.dispose()
    }


    private fun initView() {

        mPagerTab = mRootView?.findViewById(R.id.mStickyNavView)
        mPagerTab?.setUnderlineColorResource(resource.mainBgColor())
        mViewPager = mRootView?.findViewById(R.id.mStickyContentView)
        mAdapter = TabPagerAdapter(childFragmentManager, mDefaultTabs)
        // With two tabs, a limit of 2 keeps both pages alive while the user switches between them.
        mViewPager?.offscreenPageLimit = 2
        mViewPager?.adapter = mAdapter

        mPagerTab?.setViewPager(mViewPager)
        mPagerTab?.setOnPageChangeListener(object : PagerSlidingTabStrip.SlidingTabListener {
            override fun onPageScrollStateChanged(state: Int) {
            }


            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }


            // Clears the red dot on the newly selected tab; only a move to the profile tab sends a
            // statistic, carrying the anchor uid under KEY_1.
            override fun onPageSelected(oldPosition: Int, newPosition: Int) {
                mPagerTab?.showOrHideRed(newPosition,false)
                when (newPosition) {
                    TAB_DOCUMENT -> {
                        CoreManager.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic("10101", "0005",
                            hashMapOf(KEY_1 to mAnchorUid.toString())
                        )
                    }
                    else -> {
                    }

                }
            }


        })


        // showTab checks the range itself, so with two tabs an argument such as 5 leaves the pager
        // on its first page.
        if (tabId >= 0) {
            mAdapter?.showTab(tabId)
        }

        // Starts linkman state polling for this single uid; it is skipped while the uid is still
        // 0.
        if (mAnchorUid > 0) {
            val uIds = ArrayList<Long>()
            uIds.add(mAnchorUid)
            YYStore.dispatch(SubPollingLinkmanStateAction(uIds))
        }

        mRootView!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).setLeftBtn(
            R.drawable.icon_nav_back,
            View.OnClickListener {
                activity?.finish()
            }
        )
        mRootView!!.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar).viewTreeObserver.addOnGlobalLayoutListener(StickyTitleBarLayoutListener(this))
        mRootView!!.findViewById<YYLinearLayout>(R.id.mLiveStatusLayout).setOnClickListener(LiveStatusClickListener(this))
        // Checks the network first. If the user already follows, a confirm dialog opens; otherwise
        // a logged-in user subscribes directly and a logged-out user gets the login dialog. The
        // outcome arrives later in onSubscribeResult.
        mRootView!!.findViewById<TextView>(R.id.mFollowStatus).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                if(isNetworkAvailable()){
                    if (isFollowed) {
                        showUnSubscribeConfirmDialog();
                    }else{
                        if (LoginUtil.isLogined()) {
                            CoreManager.getCore(ISubscribeCore::class.java).subscribe(mAnchorUid);
                        }else{
                            showLoginDialog()
                        }
                    }
                }else{
                    toast("网络不可用")
                }
            }
        })




        // INVISIBLE rather than GONE, so on the user's own page the button's space stays in the
        // layout.
        mRootView!!.findViewById<TextView>(R.id.mFollowStatus).visibility = if (isMyself(mAnchorUid)) View.INVISIBLE else View.VISIBLE
    }


    /**
     * The confirm button takes main_bg_color when a context exists and 0 otherwise;
     * UnSubscribeConfirmListener, built on this fragment, handles the user's choice.
     */
    private fun showUnSubscribeConfirmDialog() {
        val mDialogLinkManager = DialogLinkManager(context)
        mDialogLinkManager.showDialog(OkCancelDialog("确定不再关注吗？", "确定",
            context?.let { ContextCompat.getColor(it, R.color.main_bg_color) } ?: 0, "取消",
            0, true, true, UnSubscribeConfirmListener(this)))
    }


    /**
     * Arguments take priority: the saved state is read only when there are no arguments, and tabId
     * comes only from arguments.
     */
    private fun initUserInfo(savedInstanceState: Bundle?) {

        val bundle = this.arguments

        if (bundle != null) {
            mAnchorUid = bundle.getLong("extra_anchor_uid", 0L)
            tabId = bundle.getInt("extra_tab_id", 0)
        }else{
            mAnchorUid = savedInstanceState?.getLong("extra_anchor_uid",0L) ?: 0L
        }

        CoreManager.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic("10101", "0001",
            hashMapOf(KEY_1 to mAnchorUid.toString())
        )

        // Compares with LoginUtil.getUid() directly, while isMyself also requires isLogined().
        this.mIsMySelf = mAnchorUid == LoginUtil.getUid()

        requestInfo()

        // Read from the cache right after the queries are sent, so it may hold older data until
        // the detail reply arrives.
        mUserInfo = CoreManager.getUserCore().getCacheUserInfoByUid(mAnchorUid)

        // The returned Disposable is kept so that onDestroy can cancel the icon load.
        vipIconDisposable = VipController.setVipIconWithUid(
            mAnchorUid,
            mRootView?.findViewById<RecycleImageView>(R.id.mVipIcon)
        )
    }


    /**
     * Sends all queries again only when the network comes back. For example, NetworkUnavailable to
     * a connected state triggers requestInfo, while a change between two connected states does
     * not.
     */
    @BusEvent(sync = true)
    fun onConnectivityChange(busEventArgs: IConnectivityClient_onConnectivityChange_EventArgs) {
        val previousState = busEventArgs.getPreviousState()

        val currentState = busEventArgs.getCurrentState()

        MLog.info(
            TAG, "onConnectivityChange previousState = ${previousState.name}" +
                ", currentState = ${currentState.name}"
        )

        if (previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            requestInfo()
        }
    }

    /**
     * Registered without sync, unlike most handlers here; it only unpacks the event and forwards
     * it to the private overload.
     */
    @BusEvent
    fun onRequestDetailUserInfo(busEventArgs: IUserClient_onRequestDetailUserInfo_EventArgs) {
        val userId: Long = busEventArgs.getUserId()
        val info: UserInfo? = busEventArgs.getInfo()
        val isLocalData: Boolean = busEventArgs.getIsLocalData()

        val error: CoreError? = busEventArgs.getError()


        onRequestDetailUserInfo(userId,info,isLocalData,error)
    }

    /**
     * Returns at once while the fragment is hidden. Type 1 to 999 shows only the noble icon; above
     * 1000 it shows icon and level; 0 or less, and exactly 1000, hide the whole noble block. With
     * the default tag 1000, type 1001 resolves to icon_noble_fu_57 in vulgarResId.
     */
    @BusEvent(sync = true)
    fun onNNobleInfoNotify(busEventArgs: IEntIdentityClient_onNNobleInfoNotify_EventArgs) {
        val uid = busEventArgs.getUid()
        val type = busEventArgs.getType()
        val level = busEventArgs.getLevel()
        val extendsInfo = busEventArgs.getExtendsInfo()

        if (isHidden) {
            return
        }

        if (!shouldHandleData || uid != mAnchorUid) {
            return
        }

        if (1 <= type && 999 >= type) {
            mRootView?.findViewById<YYRelativeLayout>(R.id.mNobleLayout)?.visibility = View.VISIBLE
            mRootView?.findViewById<RecycleImageView>(R.id.mHeaderNobleIcon)?.visibility = View.VISIBLE
            mRootView?.findViewById<RecycleImageView>(R.id.mHeaderNobleLevel)?.visibility = View.GONE
            ImageLoader.loadImageResource(
                vulgarResId(type),
                mRootView?.findViewById<RecycleImageView>(R.id.mHeaderNobleIcon), ImageConfig.defaultImageConfig()
            )
        } else if (type > 1000) {
            mRootView?.findViewById<YYRelativeLayout>(R.id.mNobleLayout)?.visibility = View.VISIBLE
            mRootView?.findViewById<RecycleImageView>(R.id.mHeaderNobleIcon)?.visibility = View.VISIBLE
            mRootView?.findViewById<RecycleImageView>(R.id.mHeaderNobleLevel)?.visibility = View.VISIBLE
            ImageLoader.loadImageResource(
                vulgarResId(type),
                mRootView?.findViewById<RecycleImageView>(R.id.mHeaderNobleIcon), ImageConfig.defaultImageConfig()
            )
            ImageLoader.loadImageResource(
                vulgarLevel(level),
                mRootView?.findViewById<RecycleImageView>(R.id.mHeaderNobleLevel),
                ImageConfig.defaultImageConfig()
            )
        } else {
            mRootView?.findViewById<RecycleImageView>(R.id.mHeaderNobleIcon)?.visibility = View.GONE
            mRootView?.findViewById<RecycleImageView>(R.id.mHeaderNobleLevel)?.visibility = View.GONE
            mRootView?.findViewById<YYRelativeLayout>(R.id.mNobleLayout)?.visibility = View.GONE
        }
    }

    /**
     * Of the event fields, only grade is used: it picks the level drawable through LevelHelp and
     * makes the level icon visible.
     */
    @BusEvent(sync = true)
    fun onQueryUserInfoSucceed(busEventArgs: IChannelHeartBaseClient_onQueryUserInfoSucceed_EventArgs) {

        val uid = busEventArgs.getUid()
        val ballot = busEventArgs.getBallot()
        val quota = busEventArgs.getQuota()
        val grade = busEventArgs.getGrade()
        val experience = busEventArgs.getExperience()
        val expToUpgrade = busEventArgs.getExpToUpgrade()
        val totalExp = busEventArgs.getTotalExp()

        if (!shouldHandleData || uid != mAnchorUid) {
            return
        }

        MLog.info(TAG, "shobal onQueryUserInfoSucceed zhubolevel=" + grade + ",totalExp=" + totalExp)

        mRootView?.findViewById<RecycleImageView>(R.id.mAnchorLevel)?.visibility = View.VISIBLE
        ImageLoader.loadImageResource(
            LevelHelp.getEntertainmentLevelDrawable(grade),
            mRootView?.findViewById<RecycleImageView>(R.id.mAnchorLevel), ImageConfig.defaultImageConfig()
        )
    }

    /**
     * Takes the count only for the current anchor with result 0 and a count of at least 0; any
     * other reply leaves the shown number as it was.
     */
    @SuppressLint("SetTextI18n")
    @BusEvent(sync = true)
    fun onQueryFansNum(busEventArgs: IProfileClient_onQueryFansNum_EventArgs) {

        val result = busEventArgs.getResult()
        val anchorUid = busEventArgs.getAnchorUid()
        val count = busEventArgs.getCount()

        if (mAnchorUid == anchorUid && result == 0 && count >= 0) {
            mFanNum = count
            mRootView?.findViewById<TextView>(R.id.mTxtFansNum)?.text = "粉丝：$count"
        }
    }

    /**
     * Stores the profile for the current anchor and replaces its nickname with reserve1 when
     * cached user info exists and reserve1 is not empty. Only isLiving equal to 1 changes the
     * view; any other value leaves the live-status layout as it was.
     */
    @BusEvent(sync = true)
    fun onRequestProfile(busEventArgs: IProfileClient_onRequestProfile_EventArgs) {

        val info: EntUserInfo? = busEventArgs.getInfo()

        if (!shouldHandleData) {
            return
        }
        if (info == null) {
            return
        }
        if (mAnchorUid == info.uid) {
            mAnchorInfo = info
            if (mUserInfo != null && mAnchorInfo != null) {
                mAnchorInfo?.nickName = if (TextUtils.isEmpty(mUserInfo?.reserve1)) info.nickName else mUserInfo?.reserve1
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(
                    TAG, "liveStatusTv " + mAnchorInfo?.isLiving + "," +
                        "直播间：" + mAnchorInfo?.roomId
                )
            }
            if (mAnchorInfo?.isLiving?.toInt() == 1) {
                setLiveShowStatus(true)
            }

        }
    }

    /**
     * Ignored until mUserInfo is loaded; the uid check compares mAnchorUid with the cached user's
     * userId rather than with a uid from the event.
     */
    @BusEvent(sync = true)
    fun onGetChannelIdByUidRsp(busEventArgs: IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs) {

        if (mUserInfo == null) {
            return
        }

        val result = busEventArgs.getResult()
        val cid = busEventArgs.getCid()
        val shortCid = busEventArgs.getShortCid()

        if (result == 0 && mAnchorUid == mUserInfo?.userId && cid > 0) {
            mSignChLong = cid
        } else {
            mSignChLong = 0
        }
    }

    /**
     * Registered without sync, unlike the unsubscribe handler; it forwards to the private
     * overload.
     */
    @BusEvent
    fun onSubscribeResult(eventArgs: ISubscribeClient_onSubscribeResult_EventArgs) {
        val anchorUid = eventArgs.getAnchorUid()
        val success = eventArgs.getSuccess()
        val errorMsg = eventArgs.getErrorMsg()
        onSubscribeResult(anchorUid,success,errorMsg)
    }

    @BusEvent(sync = true)
    fun onUnSubscribeResult(eventArgs: ISubscribeClient_onUnSubscribeResult_EventArgs) {

        val anchorUid = eventArgs.getAnchorUid()
        val isSubscribe = eventArgs.getSuccess()
        onUnSubscribeResult(anchorUid,isSubscribe)
    }


    /**
     * Decrements only when the page believed it was following, so duplicate success events do not
     * lower the count twice. For example, 10 fans while followed shows 9, and a second success
     * still shows 9. Toasts appear only while the fragment is resumed.
     */
    @SuppressLint("SetTextI18n")
    fun onUnSubscribeResult(anchorUid: Long,success : Boolean) {


        if(mAnchorUid == anchorUid){
            if (success) {
                CoreManager.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic("10101", "0003",
                    hashMapOf(KEY_1 to anchorUid.toString())
                )
                mRootView?.findViewById<TextView>(R.id.mFollowStatus)?.text = "关注"
                if (isFollowed) {
                    mFanNum--
                }
                isFollowed = false
                mRootView?.findViewById<TextView>(R.id.mTxtFansNum)?.text = "粉丝：$mFanNum"
                SubscribedNotifyOpenPushPermissionManager.unSubscribeAnchor(anchorUid)
                if (isResumed) {
                    toast("取消关注成功")
                }
            } else {
                if (isResumed) {
                    toast("取消关注失败")
                }
            }

        }
    }

    /**
     * The mirror of onUnSubscribeResult: it increments only if the page was not already following,
     * so 10 fans become 11 once. It then sets isFollowed and offers the push-permission dialog
     * with mNickName. A failure toasts the server's errorMsg.
     */
    @SuppressLint("SetTextI18n")
    private fun onSubscribeResult(anchorUid: Long,success : Boolean,errorMsg : String) {

        if(mAnchorUid == anchorUid){
            if (success) {
                CoreManager.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic("10101", "0002",
                    hashMapOf(KEY_1 to anchorUid.toString())
                )
                MLog.info(TAG, "onSubscribeResult: " + isFollowed)
                mRootView?.findViewById<TextView>(R.id.mFollowStatus)?.text = "取消关注"
                if (!isFollowed) {
                    mFanNum++
                }
                mRootView?.findViewById<TextView>(R.id.mTxtFansNum)?.text = "粉丝：$mFanNum"
                isFollowed = true
                SubscribedNotifyOpenPushPermissionManager.showSubscribedNotifyDialog(
                    this,
                    anchorUid,
                    mNickName,
                    IGuidePop.FROM_FOLLOW
                )
                if (isResumed) {
                    toast("关注成功")
                }
            } else {
                if (isResumed) {
                    toast(errorMsg)
                }
            }
        }

    }

    /**
     * The mIvAudioStream drawable must be an AnimationDrawable, or the cast throws. A true status
     * shows the icon, switches to the living background, arrow, padding and text, and starts the
     * animation. A false status hides the icon, stops the animation and restores the room-style
     * appearance.
     */
    private fun setLiveShowStatus(status: Boolean) {
        MLog.info(TAG, "isLiveShowStatus = $status")
        mRootView?.findViewById<YYImageView>(R.id.mIvAudioStream)?.visibility = View.VISIBLE
        var drawable = (mRootView?.findViewById<YYImageView>(R.id.mIvAudioStream)!!.drawable as AnimationDrawable)
        isLivingState = status
        if (isLivingState) {
            mRootView?.findViewById<YYLinearLayout>(R.id.mLiveStatusLayout)?.setBackgroundResource(resource.personPageSelector())
            var drawableRight = resources.getDrawable(R.drawable.mn_page_icon_live_arrow_living)
            drawableRight.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumHeight)
            mRootView?.findViewById<YYImageView>(R.id.mIvAudioStream)?.visibility = View.VISIBLE
            mRootView?.findViewById<YYTextView>(R.id.mLiveStatus)
                ?.setCompoundDrawables(null, null, drawableRight, null)
            mRootView?.findViewById<YYTextView>(R.id.mLiveStatus)
                ?.setPadding(ResolutionUtils.convertDpToPixel(6F, context).toInt(), 0, 0, 0)
            mRootView?.findViewById<YYTextView>(R.id.mLiveStatus)?.text = getString(R.string.str_living)
            mRootView?.findViewById<YYTextView>(R.id.mLiveStatus)?.setTextColor(resources.getColor(resource.personPageTextColor()))
            drawable.start()
        } else {
            mRootView?.findViewById<YYImageView>(R.id.mIvAudioStream)?.visibility = View.GONE
            drawable.stop()
            mRootView?.findViewById<YYLinearLayout>(R.id.mLiveStatusLayout)?.setBackgroundResource(R.drawable.mn_btn_person_page_living_selector)
            var drawableRight = resources.getDrawable(R.drawable.mn_page_icon_live_arrow_not_living)
            drawableRight.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumHeight)
            mRootView?.findViewById<YYTextView>(R.id.mLiveStatus)
                ?.setCompoundDrawables(null, null, drawableRight, null)
            mRootView?.findViewById<YYTextView>(R.id.mLiveStatus)?.text = getString(R.string.str_live_room)
            mRootView?.findViewById<YYTextView>(R.id.mLiveStatus)?.setPadding(0, 0, 0, 0)
            mRootView?.findViewById<YYTextView>(R.id.mLiveStatus)?.setTextColor(-0x222223)
        }
    }


    /**
     * Sends every query for the current uid; each reply comes back as a bus event that the
     * handlers above filter by uid. The proxy, live plugin and mobile live cores are null-checked
     * first, since they may be missing.
     */
    private fun requestInfo() {

        CoreManager.getCore(IAuthVCore::class.java)
            .querySingerAuthVInfo(mAnchorUid, null)

        CoreManager.getCore(IProfileCore::class.java).queryFansNum(mAnchorUid)

        CoreManager.getUserCore().requestDetailUserInfo(mAnchorUid, false)

        CoreManager.getCore(IProfileCore::class.java).requestProfile(mAnchorUid)

        if (ICoreManagerBase.getCore(ILivePluginProxy::class.java) != null) {
            ICoreManagerBase.getCore(ILivePluginProxy::class.java).operatorByCmd("cmdQueryUserNobleInfo", mAnchorUid)
        }

        if (ICoreManagerBase.getCore(ILivePluginCore::class.java) != null) {
            ICoreManagerBase.getCore(ILivePluginCore::class.java).queryUserInfo(mAnchorUid)
        }

        // Skipped on the user's own page. The result is observed on the main thread so it can set
        // the button text, and it is bound to DESTROY_VIEW so no update reaches a destroyed view.
        if (!isMyself(mAnchorUid)) {
            CoreManager.getCore(ISubscribeCore::class.java).querySubscribeObservable(mAnchorUid)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    isFollowed = it
                    mRootView?.findViewById<TextView>(R.id.mFollowStatus)?.text =
                        if (isFollowed) "取消关注" else "关注"
                }, QuerySubscribeErrorConsumer)
        }

        // Asks for artist name info again when none is cached or the cached name is empty;
        // onResume and onRequestDetailUserInfo later read the cached value.
        mArtistNameInfo = CoreManager.getCore(IArtistNameCore::class.java).getArtistNameInfoMap(mAnchorUid)
        if (mArtistNameInfo != null) {
            if (FP.empty(mArtistNameInfo?.artistName)) {
                CoreManager.getCore(IArtistNameCore::class.java).queryUserArtistNameInfo(null)
            }
        } else {
            CoreManager.getCore(IArtistNameCore::class.java).queryUserArtistNameInfo(null)
        }

        if (CoreManager.getCore(IMobileLiveCore::class.java) != null) {
            CoreManager.getCore(IMobileLiveCore::class.java).getChannelIdByUidReq(mAnchorUid)
        }
    }






    /**
     * Acts only on non-null info for the current uid; isLocalData and error do not affect the
     * result. For example, artist name "", reserve1 "A" and nickName "B" give "A". If all three
     * are empty, the previous mNickName stays. An empty description shows the placeholder
     * signature.
     */
    private fun onRequestDetailUserInfo(userId: Long,
                                        info: UserInfo?,
                                        isLocalData: Boolean,
                                        error: CoreError?) {
        if (mAnchorUid == userId && info != null) {
            val oldIconHeadPart = mUserInfo?.iconUrl_100_100 ?: ""
            mUserInfo = info

            showAge()
            if (mArtistNameInfo != null && !TextUtils.isEmpty(mArtistNameInfo!!.artistName)) {
                mNickName = mArtistNameInfo?.artistName ?: ""
            } else if (mUserInfo != null && (!TextUtils.isEmpty(mUserInfo!!.nickName) || !TextUtils.isEmpty(
                    mUserInfo!!.reserve1
                ))
            ) {
                mNickName = if (!TextUtils.isEmpty(mUserInfo!!.reserve1)) mUserInfo!!.reserve1 else mUserInfo!!.nickName
            }

            MLog.info(TAG, "mNickName'value is $mNickName")
            setNickName()
            mRootView?.findViewById<TextView>(R.id.mTxtPersonalSignature)
                ?.text = if (mUserInfo?.description?.length == 0) "还没填写任何签名..." else mUserInfo?.description
            MLog.info(TAG, "info description's value is ${mUserInfo?.description}")

            val newIconHeadPart = mUserInfo?.iconUrl_100_100
            FaceHelper.loadFace(
                newIconHeadPart,
                mUserInfo?.iconIndex?: 0,
                FaceHelperFactory.FaceType.FriendFace,
                mRootView?.findViewById<CircleImageView>(R.id.mIconHead),
                ImageConfig.defaultImageConfig(),
                com.yy.mobile.plugin.pluginunionmain.R.drawable.default_portrait
            )


        }
    }


    private fun setNickName() {

        mRootView?.findViewById<MarqueeTextView>(R.id.mNickNameV)?.text = mNickName

    }

    /**
     * The badge background follows gender. In every branch the text ends up as the formatted
     * birthday, but for an unknown gender the badge stays hidden.
     */
    private fun showAge() {
        if (mUserInfo != null) {
            if (mUserInfo?.gender == Gender.Male) {
                mRootView?.findViewById<YYTextView>(R.id.mUserAge)?.visibility = View.VISIBLE
                mRootView?.findViewById<YYTextView>(R.id.mUserAge)
                    ?.setBackgroundResource(R.drawable.bg_personal_page_male)
            } else if (mUserInfo?.gender == Gender.Female) {
                mRootView?.findViewById<YYTextView>(R.id.mUserAge)?.visibility = View.VISIBLE
                mRootView?.findViewById<YYTextView>(R.id.mUserAge)
                    ?.setBackgroundResource(R.drawable.bg_personal_page_female)
            } else {
                mRootView?.findViewById<YYTextView>(R.id.mUserAge)?.visibility = View.GONE
                mRootView?.findViewById<YYTextView>(R.id.mUserAge)?.text = ""
            }
            mRootView?.findViewById<YYTextView>(R.id.mUserAge)?.text = UserUtils.formatIntAge(mUserInfo!!.birthday)
        }
    }


    /**
     * A viewer who is not logged in never counts as the owner, which keeps the follow button and
     * the subscription query active.
     */
    private fun isMyself(userId: Long): Boolean {
        return isLogined() && LoginUtil.getUid() == userId
    }

    /**
     * Levels 1 to 4 map to their own drawables; any other value falls back to noble_1.
     */
    private fun vulgarLevel(level: Int) = when (level) {
        1 -> R.drawable.noble_1
        2 -> R.drawable.noble_2
        3 -> R.drawable.noble_3
        4 -> R.drawable.noble_4
        else -> R.drawable.noble_1
    }

    /**
     * Defaults to 1000 and keeps 1000 when the proxy is missing or its parsed value is 0.
     */
    private fun getTypeTag(): Int {

        var type = 1000
        if (ICoreManagerBase.getCore(ILivePluginProxy::class.java) != null) {
            type = StringUtils.safeParseInt(
                ICoreManagerBase.getCore(ILivePluginProxy::class.java).object2string(
                    "cmdGetVulgarTag"
                )
            )
            if (type == 0) {
                type = 1000
            }
        }

        return type
    }


    /**
     * The string comparisons act like integer equality here. With tag 1000: 1001 gives the fu
     * icon, 1002 the qi icon, 50 goes to EntIdentityIconSet at size 120, and 1003 gives 0.
     */
    private fun vulgarResId(level: Int): Int {
        val type = getTypeTag()
        return if (level.toString() == (type + 1).toString()) {
            R.drawable.icon_noble_fu_57
        } else if (level.toString() == (type + 2).toString()) {
            R.drawable.icon_noble_qi_57
        } else if (level < type) {
            EntIdentityIconSet.getIconResId(level, 120)
        } else {
            0
        }
    }


    /**
     * The cast requires the host activity to be a BaseActivity.
     */
    private fun showLoginDialog() {
        if (activity != null) {
            (activity as BaseActivity<*, *>).showLoginDialog()
        }
    }


    /**
     * Unbinds the bus handlers along with the view; the binder object is kept and bound again in
     * the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.mNew1PersonPageFragmentSniperEventBinder?.unBindEvent()
    }

    /**
     * Inner, so that the pages it builds get the current mAnchorUid and showTab can use
     * mViewPager. Pages are built by tab id, not by position, and an unknown id yields null from
     * getItem.
     */
    inner class TabPagerAdapter(fm: FragmentManager,data:ArrayList<AnchorTabInfo>) : FragmentStatePagerAdapter(fm) {

        private var mData: ArrayList<AnchorTabInfo> = ArrayList<AnchorTabInfo>()

        init {
            mData = data
        }


        override fun getCount() = mData.size

        override fun getItem(position: Int): Fragment? {
            var f : Fragment? = null
            val anchorModuleInfo = mData[position]
            when (anchorModuleInfo.id) {
                1 -> f = AnchorWorksFragment.newInstance(mAnchorUid)
                2 -> {
                    mAnchorDocumentFragment = AnchorDocumentFragment.newInstance(mAnchorUid)
                    f = mAnchorDocumentFragment
                }
                else -> {
                }
            }
            return f
        }


        override fun getPageTitle(position: Int): CharSequence? {
            return mData[position].tabName
        }

        /**
         * Ignores an empty tab list, an out-of-range index or a missing pager; for example, with
         * two tabs an index of 2 does nothing.
         */
        fun showTab(tabId: Int) {
            if (FP.empty(mData)) return

            if (tabId <0 || tabId >= mData.size || mViewPager == null) return

            mViewPager?.currentItem = tabId
        }
    }

    /**
     * Created lazily in onViewCreated and kept for the fragment's lifetime, so later views reuse
     * it.
     */
    private var mNew1PersonPageFragmentSniperEventBinder : EventBinder? = null

}
