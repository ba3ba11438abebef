package com.yy.mobile.ui.profile.anchor;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNNobleInfoNotify_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.manager.PluginManager;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.sdkwrapper.login.LoginProtocol;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yymobile.core.CoreManager;
import com.yymobile.core.artistname.IArtistNameCore;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.LivePluginCoreImpl;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.RePlayMergeWorksInfo;
import com.yymobile.core.profile.RePlayWorksInfo;
import com.yymobile.core.profile.SmallVideoWorksInfo;
import com.yymobile.core.server.AppServer;
import com.yymobile.core.user.Gender;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person page (route /User/View) opened with extra_anchor_uid, on users and anchors put into AppServer. */
@RunWith(RobolectricTestRunner.class)
public class PersonPageTest {

    private static final long ANCHOR = 1001L;
    private static final long FAN = 2002L;

    private final AppServer server = AppServer.get();
    private NewPersonPageActivity activity;

    @Before
    public void setUp() {
        server.reset();
        PluginManager.getInstance().reset();
        HiidoSDK.instance().clearReportedEvents();
        LoginProtocol.Factory.get().logout();
        putUser(ANCHOR, "", "小明", "唱歌给你听");
        EntUserInfo profile = new EntUserInfo();
        profile.uid = ANCHOR;
        profile.roomId = "8001";
        profile.roomIdLong = 8001L;
        server.putAnchorProfile(profile);
        server.setOtherFansCount(ANCHOR, 10);
        putUser(FAN, "", "粉丝甲", "");
    }

    @After
    public void tearDown() {
        server.reset();
        LoginProtocol.Factory.get().logout();
    }

    @Test
    public void openFillsTheHeaderFromTheServer() {
        server.putAnchorGrade(ANCHOR, 25);
        server.putVipLevel(ANCHOR, 3);
        server.putNoble(ANCHOR, 3, 0);
        open(ANCHOR, null);
        assertEquals("小明", text(R.id.mNickNameV));
        assertEquals("唱歌给你听", text(R.id.mTxtPersonalSignature));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2000), text(R.id.mUserAge));
        assertEquals(R.drawable.bg_personal_page_female, shadowOf(view(R.id.mUserAge).getBackground()).getCreatedFromResId());
        assertEquals("粉丝：10", text(R.id.mTxtFansNum));
        assertEquals(R.drawable.ent_level_3, image(R.id.mAnchorLevel));
        assertEquals(R.drawable.icon_vip, image(R.id.mVipIcon));
        assertEquals(R.drawable.noble_type_3, image(R.id.mHeaderNobleIcon));
        assertEquals(View.GONE, view(R.id.mHeaderNobleLevel).getVisibility());
        assertEquals(R.drawable.default_portrait, image(R.id.mIconHead));
        assertEquals("关注", text(R.id.mFollowStatus));
        assertEquals(getString(R.string.str_live_room), text(R.id.mLiveStatus));
        assertTrue(stats().contains("10101/0001 {key1=1001}"));
    }

    @Test
    public void nicknameIsArtistNameElseReserve1ElseNickName() {
        putUser(3001, "R1", "N1", "");
        server.putArtistName(3001, "艺名");
        putUser(3002, "R2", "N2", "");
        putUser(3003, "", "N3", "");
        // the app keeps the stage names it asked for at its start
        CoreManager.getCore(IArtistNameCore.class).queryUserArtistNameInfo(null);
        ShadowLooper.idleMainLooper();
        open(3001, null);
        assertEquals("艺名", text(R.id.mNickNameV));
        open(3002, null);
        assertEquals("R2", text(R.id.mNickNameV));
        open(3003, null);
        assertEquals("N3", text(R.id.mNickNameV));
        assertEquals("还没填写任何签名...", text(R.id.mTxtPersonalSignature));
    }

    @Test
    public void followAndUnfollow() {
        open(ANCHOR, null);
        click(R.id.mFollowStatus);
        assertEquals("请先登录", dialogMessage());

        LoginProtocol.Factory.get().login(FAN, "粉丝甲");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(R.id.mFollowStatus);
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(server.isFollowing(FAN, ANCHOR));
        shadowOf(cm).setActiveNetworkInfo(online);

        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        click(R.id.mFollowStatus);
        assertTrue(server.isFollowing(FAN, ANCHOR));
        assertEquals("取消关注", text(R.id.mFollowStatus));
        assertEquals("粉丝：11", text(R.id.mTxtFansNum));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogMessage().startsWith("打开推送通知"));
        assertTrue(stats().contains("10101/0002 {key1=1001}"));

        click(R.id.mFollowStatus);
        assertEquals("确定不再关注吗？", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.ID_OK).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(server.isFollowing(FAN, ANCHOR));
        assertEquals("关注", text(R.id.mFollowStatus));
        assertEquals("粉丝：10", text(R.id.mTxtFansNum));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(stats().contains("10101/0003 {key1=1001}"));
    }

    @Test
    public void followStateOnOpenAndNoButtonOnOnesOwnPage() {
        LoginProtocol.Factory.get().login(FAN, "粉丝甲");
        server.follow(FAN, ANCHOR);
        open(ANCHOR, null);
        assertEquals("取消关注", text(R.id.mFollowStatus));
        assertEquals("粉丝：11", text(R.id.mTxtFansNum));
        open(FAN, null);
        assertEquals(View.INVISIBLE, view(R.id.mFollowStatus).getVisibility());
    }

    @Test
    public void fanCountMovesOnlyWhenTheFollowStateChanges() {
        open(ANCHOR, null);
        post(new ISubscribeClient_onSubscribeResult_EventArgs(ANCHOR, false, "关注失败"));
        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
        post(new ISubscribeClient_onSubscribeResult_EventArgs(ANCHOR, true, ""));
        post(new ISubscribeClient_onSubscribeResult_EventArgs(ANCHOR, true, ""));
        post(new ISubscribeClient_onSubscribeResult_EventArgs(4004, true, ""));
        assertEquals("粉丝：11", text(R.id.mTxtFansNum));
        post(new ISubscribeClient_onUnSubscribeResult_EventArgs(ANCHOR, false));
        assertEquals("取消关注失败", ShadowToast.getTextOfLatestToast());
        assertEquals("粉丝：11", text(R.id.mTxtFansNum));
        post(new ISubscribeClient_onUnSubscribeResult_EventArgs(ANCHOR, true));
        post(new ISubscribeClient_onUnSubscribeResult_EventArgs(ANCHOR, true));
        assertEquals("粉丝：10", text(R.id.mTxtFansNum));
        assertEquals("关注", text(R.id.mFollowStatus));
    }

    @Test
    public void livingAnchorShowsLivingAndTapEntersItsChannel() {
        server.setLiving(ANCHOR, true, 500L, 501L);
        open(ANCHOR, null);
        assertEquals(getString(R.string.str_living), text(R.id.mLiveStatus));
        assertEquals(View.VISIBLE, view(R.id.mIvAudioStream).getVisibility());
        click(R.id.mLiveStatusLayout);
        assertEquals(Collections.singletonList("joinChannel 500/501"), records());
        assertTrue(stats().contains("10101/0006 {key1=1001}"));
    }

    @Test
    public void channelChoiceIsLiveThenRoomThenSignedChannelThenChannelOfUid() {
        open(ANCHOR, null);
        New1PersonPageFragment fragment = fragment();
        click(R.id.mLiveStatusLayout);
        EntUserInfo info = fragment.getMAnchorInfo();
        info.roomIdLong = 0L;
        info.signChLong = "9001";
        click(R.id.mLiveStatusLayout);
        info.signChLong = "";
        fragment.setMSignChLong(7001L);
        click(R.id.mLiveStatusLayout);
        fragment.setLivingState(true);
        info.roomIdLong = 8001L;
        click(R.id.mLiveStatusLayout);
        fragment.setLivingState(false);
        fragment.setMSignChLong(0L);
        info.roomIdLong = 0L;
        click(R.id.mLiveStatusLayout);
        assertEquals(Arrays.asList("joinChannel 8001/8001", "joinChannel 9001/9001", "joinChannel 7001/7001"), records());
    }

    @Test
    public void nobleIconByTypeRange() {
        open(ANCHOR, null);
        assertEquals(View.GONE, view(R.id.mNobleLayout).getVisibility());
        noble(5, 0);
        assertEquals(R.drawable.noble_type_5, image(R.id.mHeaderNobleIcon));
        assertEquals(View.GONE, view(R.id.mHeaderNobleLevel).getVisibility());
        noble(999, 0);
        assertEquals(View.VISIBLE, view(R.id.mNobleLayout).getVisibility());
        assertNull(((ImageView) view(R.id.mHeaderNobleIcon)).getDrawable());
        noble(1000, 2);
        assertEquals(View.GONE, view(R.id.mNobleLayout).getVisibility());
        noble(1001, 2);
        assertEquals(R.drawable.icon_noble_fu_57, image(R.id.mHeaderNobleIcon));
        assertEquals(R.drawable.noble_2, image(R.id.mHeaderNobleLevel));
        noble(1002, 9);
        assertEquals(R.drawable.icon_noble_qi_57, image(R.id.mHeaderNobleIcon));
        assertEquals(R.drawable.noble_1, image(R.id.mHeaderNobleLevel));
    }

    @Test
    public void worksTabListsTheWorksAndOpensThem() {
        RePlayWorksInfo replay = new RePlayWorksInfo();
        replay.vr = "1";
        replay.count = 12;
        replay.title = "第一场";
        replay.uid = "1001";
        replay.liveId = "L1";
        replay.videoUrl = "https://video.example/l1.mp4";
        RePlayMergeWorksInfo merge = new RePlayMergeWorksInfo();
        merge.storeReason = "1024";
        merge.maxScore = 98;
        SmallVideoWorksInfo video = new SmallVideoWorksInfo();
        video.resourcetype = "4";
        video.resdesc = "投篮";
        video.watchcount = "300";
        server.putWorks(ANCHOR, Arrays.asList(replay, merge, video));
        open(ANCHOR, null);
        RecyclerView list = (RecyclerView) view(R.id.anchor_works_list);
        assertEquals(4, list.getAdapter().getItemCount());
        View replayView = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("VR回放", ((TextView) replayView.findViewById(R.id.video_label_right)).getText().toString());
        assertEquals("第一场", ((TextView) replayView.findViewById(R.id.title_info)).getText().toString());
        View mergeView = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("最高分 98", ((TextView) mergeView.findViewById(R.id.tv_score)).getText().toString());
        View videoView = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("小视频", ((TextView) videoView.findViewById(R.id.video_label_right)).getText().toString());
        assertEquals(View.VISIBLE, videoView.findViewById(R.id.video_label_left).getVisibility());

        replayView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(
                "replay L1 anchor=1001 url=https://video.example/l1.mp4 title=第一场 from=3"), records());
        assertTrue(stats().contains("10101/0004 {key1=1001}"));
        mergeView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith("AnchorWorksDetailActivity"));
        assertEquals("1024", detail.getStringExtra("extra_store_reason"));
    }

    @Test
    public void documentTabShowsTheProfileAndTabIdPicksTheFirstTab() {
        open(ANCHOR, null);
        View tab = (View) findText(view(R.id.mStickyNavView), "资料").getParent();
        tab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) view(R.id.mStickyContentView)).getCurrentItem());
        assertTrue(stats().contains("10101/0005 {key1=1001}"));
        assertEquals("YY号：551001", text(R.id.doc_yy_id));
        assertEquals("房间号：8001", text(R.id.doc_room_id));
        open(ANCHOR, 1);
        assertEquals(1, ((ViewPager) view(R.id.mStickyContentView)).getCurrentItem());
    }

    @Test
    public void backFinishesAndTheNetworkComingBackAsksAgain() {
        open(ANCHOR, null);
        server.setOtherFansCount(ANCHOR, 20);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        broadcastConnectivity();
        assertEquals("粉丝：10", text(R.id.mTxtFansNum));
        shadowOf(cm).setActiveNetworkInfo(online);
        broadcastConnectivity();
        assertEquals("粉丝：20", text(R.id.mTxtFansNum));
        view(R.id.mStickyTitleBar).findViewById(SimpleTitleBar.ID_LEFT_BUTTON).performClick();
        assertTrue(activity.isFinishing());
    }

    // ---- helpers ----

    private void putUser(long uid, String reserve1, String nickName, String signature) {
        UserInfo user = new UserInfo();
        user.userId = uid;
        user.yyId = 550000 + uid;
        user.reserve1 = reserve1;
        user.nickName = nickName;
        user.description = signature;
        user.gender = Gender.Female;
        user.birthday = 20000101;
        server.putUser(user);
    }

    private void open(long uid, Integer tabId) {
        Intent intent = new Intent().putExtra("extra_anchor_uid", uid);
        if (tabId != null) {
            intent.putExtra("extra_tab_id", tabId);
        }
        activity = Robolectric.buildActivity(NewPersonPageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private New1PersonPageFragment fragment() {
        return (New1PersonPageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.person_page_container);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int image(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void post(Object event) {
        RxBus.getDefault().post(event);
        ShadowLooper.idleMainLooper();
    }

    private void noble(int type, int level) {
        post(new IEntIdentityClient_onNNobleInfoNotify_EventArgs(ANCHOR, type, level, ""));
    }

    private void broadcastConnectivity() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    private String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(BaseDialog.ID_MESSAGE)).getText().toString();
    }

    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String getString(int id) {
        return activity.getString(id);
    }

    private List<String> stats() {
        List<String> sent = new ArrayList<>();
        for (HiidoSDK.Event e : HiidoSDK.instance().getReportedEvents()) {
            sent.add(e.eventId + "/" + e.label + " " + e.property);
        }
        return sent;
    }

    private List<String> records() {
        return ((LivePluginCoreImpl) CoreManager.getCore(ILivePluginCore.class)).getRecords();
    }
}
