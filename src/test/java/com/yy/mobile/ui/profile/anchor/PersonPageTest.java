/*
 * Opens NewPersonPageActivity on data seeded into AppServer: setUp leaves an anchor with a profile
 * in room 8001 and 10 fans, a second user FAN, and nobody logged in. open builds the activity
 * through Robolectric with the uid and optional tab as extras and idles the main looper so the
 * server's answers reach the views; click, post and setNetwork likewise idle after acting.
 * Assertions read the latest activity's views, toasts and dialogs, the statistics reports
 * formatted by stats, and the channel joins and replays the live plugin core records. Each open
 * replaces activity, so the helpers always read the newest page.
 */
package com.yy.mobile.ui.profile.anchor;

import android.app.NotificationManager;
import android.content.*;
import android.net.*;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.android.small.Small;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.manager.PluginManager;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.sdkwrapper.login.LoginProtocol;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.BaseDialog;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yymobile.core.CoreManager;
import com.yymobile.core.mobilelive.*;
import com.yymobile.core.profile.*;
import com.yymobile.core.server.AppServer;
import com.yymobile.core.user.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The person page (route /User/View) on users and anchors put into AppServer. */
@RunWith(RobolectricTestRunner.class)
public class PersonPageTest {

    private static final long ANCHOR = 1001L;
    private static final long FAN = 2002L;

    private final AppServer server = AppServer.get();
    private NewPersonPageActivity activity;

    @Before
    public void setUp() {
        // Reset comes first so the seeding below starts from an empty server and no previous
        // test's follows or works remain.
        server.reset();
        PluginManager.getInstance().reset();
        HiidoSDK.instance().clearReportedEvents();
        LoginProtocol.Factory.get().logout();
        // Empty reserve1, so the header falls back to the nickname "小明".
        putUser(ANCHOR, "", "小明", "唱歌给你听");
        EntUserInfo profile = new EntUserInfo();
        profile.uid = ANCHOR;
        profile.roomId = "8001";
        profile.roomIdLong = 8001L;
        server.putAnchorProfile(profile);
        // Ten fans show as "粉丝：10"; following adds one and unfollowing takes it back.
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
        server.putSingerAuthV(ANCHOR, "金牌歌手");
        List<String> authV = new ArrayList<>();
        // Collects each singer authV text posted on RxBus while the page opens; exactly one is
        // expected.
        RxBus.getDefault().register(IAuthVClient_onQuerySingerAuthVInfo_EventArgs.class).subscribe(e -> authV.add(e.getAuthVInfo()));
        open(ANCHOR, null);
        assertEquals(Collections.singletonList("金牌歌手"), authV);
        assertEquals("小明", text(R.id.mNickNameV));
        assertEquals("唱歌给你听", text(R.id.mTxtPersonalSignature));
        assertEquals("粉丝：10", text(R.id.mTxtFansNum));
        assertEquals(R.drawable.ent_level_3, image(R.id.mAnchorLevel));
        assertEquals(R.drawable.icon_vip, image(R.id.mVipIcon));
        assertEquals(R.drawable.noble_type_3, image(R.id.mHeaderNobleIcon));
        // stats entries read "eventId/label properties"; key1 carries the anchor's uid.
        assertTrue(stats().contains("10101/0001 {key1=1001}"));
    }

    @Test
    public void nicknameIsArtistNameElseReserve1ElseNickName() {
        // Three fallback cases: 3001 has an artist name that wins over its reserve1, 3002 shows
        // reserve1 over its nickname, and 3003 with empty reserve1 shows the nickname and, having
        // no signature, the placeholder text.
        putUser(3001, "R1", "N1", "");
        server.putArtistName(3001, "艺名");
        putUser(3002, "R2", "N2", "");
        putUser(3003, "", "N3", "");
        ShadowLooper.idleMainLooper(); // the app's start: the stage names it asked for come back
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
        // Logged out, the follow button only asks to log in; OK on that dialog starts the login
        // action.
        click(R.id.mFollowStatus);
        assertEquals("请先登录", dialogMessage());
        // Cleared so index 0 below is the action the dialog's OK starts.
        Small.clearStartedActions();
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.ID_OK).performClick();
        assertEquals(NavigationUtils.ACTION_LOGIN, Small.getStartedActions().get(0).getAction());

        LoginProtocol.Factory.get().login(FAN, "粉丝甲");
        // With no active network the follow is refused with a toast; the old network is kept to
        // restore afterwards.
        NetworkInfo online = setNetwork(null);
        click(R.id.mFollowStatus);
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        setNetwork(online);

        // With notifications off, a successful follow also offers the push notification dialog
        // checked below.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        click(R.id.mFollowStatus);
        assertTrue(server.isFollowing(FAN, ANCHOR));
        assertEquals("取消关注", text(R.id.mFollowStatus));
        assertEquals("粉丝：11", text(R.id.mTxtFansNum));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogMessage().startsWith("打开推送通知"));

        // Unfollowing asks for confirmation; the OK click bypasses click(), so the looper is idled
        // by hand.
        click(R.id.mFollowStatus);
        assertEquals("确定不再关注吗？", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.ID_OK).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(server.isFollowing(FAN, ANCHOR));
        assertEquals("关注", text(R.id.mFollowStatus));
        assertEquals("粉丝：10", text(R.id.mTxtFansNum));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());

        // Following on the server directly and reopening shows that the page reads the follow
        // state and count anew on open.
        server.follow(FAN, ANCHOR);
        open(ANCHOR, null);
        assertEquals("取消关注", text(R.id.mFollowStatus));
        assertEquals("粉丝：11", text(R.id.mTxtFansNum));
        // FAN is logged in, so on FAN's own page the follow button is hidden.
        open(FAN, null);
        assertEquals(View.INVISIBLE, view(R.id.mFollowStatus).getVisibility());
        open(424242, null); // an anchor the server doesn't know
        click(R.id.mFollowStatus);
        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fanCountMovesOnlyWhenTheFollowStateChanges() {
        open(ANCHOR, null);
        post(new ISubscribeClient_onSubscribeResult_EventArgs(ANCHOR, false, "关注失败"));
        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
        post(new ISubscribeClient_onSubscribeResult_EventArgs(ANCHOR, true, ""));
        post(new ISubscribeClient_onSubscribeResult_EventArgs(ANCHOR, true, ""));
        assertEquals("粉丝：11", text(R.id.mTxtFansNum));
        post(new ISubscribeClient_onUnSubscribeResult_EventArgs(ANCHOR, false));
        assertEquals("取消关注失败", ShadowToast.getTextOfLatestToast());
        post(new ISubscribeClient_onUnSubscribeResult_EventArgs(ANCHOR, true));
        post(new ISubscribeClient_onUnSubscribeResult_EventArgs(ANCHOR, true));
        assertEquals("粉丝：10", text(R.id.mTxtFansNum));
        assertEquals("关注", text(R.id.mFollowStatus));
    }

    @Test
    public void livingAnchorShowsLivingAndTapEntersItsChannel() {
        // The two ids passed here reappear in the recorded "joinChannel 500/501".
        server.setLiving(ANCHOR, true, 500L, 501L);
        open(ANCHOR, null);
        assertEquals(activity.getString(R.string.str_living), text(R.id.mLiveStatus));
        click(R.id.mLiveStatusLayout);
        assertEquals(Collections.singletonList("joinChannel 500/501"), records());
        assertTrue(stats().contains("10101/0006 {key1=1001}"));
    }

    @Test
    public void channelChoiceIsLiveThenRoomThenSignedChannelThenChannelOfUid() {
        server.putChannelId(ANCHOR, 7001L, 71L);
        open(ANCHOR, null); // caches the anchor's user info, which the channel's answer needs
        open(ANCHOR, null);
        // The fields below are changed on the fragment's own EntUserInfo and living flag between
        // clicks, so each click chooses its channel from the values current at that moment.
        New1PersonPageFragment fragment = (New1PersonPageFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.person_page_container);
        click(R.id.mLiveStatusLayout);
        EntUserInfo info = fragment.getMAnchorInfo();
        info.roomIdLong = 0L;
        info.signChLong = "9001";
        click(R.id.mLiveStatusLayout);
        info.signChLong = "";
        click(R.id.mLiveStatusLayout);
        fragment.setLivingState(true);
        info.roomIdLong = 8001L;
        click(R.id.mLiveStatusLayout);
        fragment.setLivingState(false);
        fragment.setMSignChLong(0L);
        info.roomIdLong = 0L;
        click(R.id.mLiveStatusLayout);
        // Five clicks leave three joins; the last click, with no live state, room id or signed
        // channel, falls back to the channel stored for the uid, 7001.
        assertEquals(Arrays.asList("joinChannel 8001/8001", "joinChannel 9001/9001", "joinChannel 7001/7001"), records());
    }

    @Test
    public void nobleIconByTypeRange() {
        open(ANCHOR, null);
        // Before any noble notice the noble row is hidden.
        assertEquals(View.GONE, view(R.id.mNobleLayout).getVisibility());
        // Cases seen through noble(): type 999 shows the row with no icon, type 1000 hides it
        // again, and type 1002 at level 9 shows icon_noble_qi_57.
        noble(999, 0);
        assertEquals(View.VISIBLE, view(R.id.mNobleLayout).getVisibility());
        assertNull(((ImageView) view(R.id.mHeaderNobleIcon)).getDrawable());
        noble(1000, 2);
        assertEquals(View.GONE, view(R.id.mNobleLayout).getVisibility());
        noble(1002, 9);
        assertEquals(R.drawable.icon_noble_qi_57, image(R.id.mHeaderNobleIcon));
    }

    @Test
    public void worksTabListsTheWorksAndOpensThem() {
        RePlayWorksInfo replay = new RePlayWorksInfo();
        // vr "1" gives the replay item the "VR回放" label.
        replay.vr = "1";
        replay.title = "第一场";
        replay.uid = "1001";
        replay.liveId = "L1";
        replay.videoUrl = "https://video.example/l1.mp4";
        RePlayMergeWorksInfo merge = new RePlayMergeWorksInfo();
        merge.storeReason = "1024";
        SmallVideoWorksInfo video = new SmallVideoWorksInfo();
        video.resourcetype = "4";
        video.snapshoturl = "file:///no/v.jpg";
        server.putWorks(ANCHOR, Arrays.asList(replay, merge, video));
        open(ANCHOR, null);
        RecyclerView list = (RecyclerView) view(R.id.anchor_works_list);
        assertEquals(4, list.getAdapter().getItemCount());
        View replayView = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("VR回放", text(replayView, R.id.video_label_right));
        View mergeView = list.findViewHolderForAdapterPosition(1).itemView;
        // The merged item is 160 dp tall: at density 1.5 that is 240 px, within 1 px.
        assertEquals(160 * activity.getResources().getDisplayMetrics().density, mergeView.getHeight(), 1);
        assertNotNull(mergeView.getBackground());
        RecyclerView.ViewHolder videoHolder = list.findViewHolderForAdapterPosition(2);
        assertEquals("小视频", text(videoHolder.itemView, R.id.video_label_right));
        // the holder bound again to a video with no picture drops the pending load
        video.snapshoturl = "";
        list.getAdapter().onBindViewHolder(videoHolder, 2);
        assertNull(videoHolder.itemView.findViewById(R.id.videoPic).getTag());

        // Tapping the replay records a replay of live id L1; tapping the merged item opens the
        // works detail screen with its store reason.
        replayView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(records().get(0).startsWith("replay L1"));
        mergeView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith("AnchorWorksDetailActivity"));
        assertEquals("1024", detail.getStringExtra("extra_store_reason"));
    }

    @Test
    public void documentTabShowsTheProfileAndTabIdPicksTheFirstTab() {
        open(ANCHOR, null);
        ArrayList<View> found = new ArrayList<>();
        // Finds the tab labelled 资料 and clicks its parent rather than the text itself, which turns
        // the pager to page 1 and reports 10101/0005.
        view(R.id.mStickyNavView).findViewsWithText(found, "资料", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) view(R.id.mStickyContentView)).getCurrentItem());
        assertTrue(stats().contains("10101/0005 {key1=1001}"));
        assertEquals("房间号：8001", text(R.id.doc_room_id));
        // extra_tab_id 1 opens the pager on that page directly.
        open(ANCHOR, 1);
        assertEquals(1, ((ViewPager) view(R.id.mStickyContentView)).getCurrentItem());
    }

    @Test
    public void backFinishesAndTheNetworkComingBackAsksAgain() {
        open(ANCHOR, null);
        // Changed after the page loaded; going offline and back online makes the page ask again
        // and show 20.
        server.setOtherFansCount(ANCHOR, 20);
        NetworkInfo online = setNetwork(null);
        setNetwork(online);
        assertEquals("粉丝：20", text(R.id.mTxtFansNum));
        view(R.id.mStickyTitleBar).findViewById(SimpleTitleBar.ID_LEFT_BUTTON).performClick();
        assertTrue(activity.isFinishing());
    }

    private void putUser(long uid, String reserve1, String nickName, String signature) {
        UserInfo user = new UserInfo();
        user.userId = uid;
        // yyId is derived from the uid, e.g. ANCHOR 1001 gets 551001.
        user.yyId = 550000 + uid;
        user.reserve1 = reserve1;
        user.nickName = nickName;
        user.description = signature;
        server.putUser(user);
    }

    private void open(long uid, Integer tabId) {
        Intent intent = new Intent().putExtra("extra_anchor_uid", uid);
        if (tabId != null) {
            intent.putExtra("extra_tab_id", tabId);
        }
        // setup drives the activity through create, start, resume and visible; the idle then runs
        // the server answers posted to the main thread.
        activity = Robolectric.buildActivity(NewPersonPageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int image(int id) {
        // Returns the resource id the ImageView's drawable was created from, compared with
        // R.drawable ids.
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
        // Posts a noble notice for ANCHOR with the given type and level and an empty last field.
        post(new IEntIdentityClient_onNNobleInfoNotify_EventArgs(ANCHOR, type, level, ""));
    }

    /** Sets the active network and broadcasts the change; returns the one before. */
    private NetworkInfo setNetwork(NetworkInfo info) {
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        // The connectivity broadcast lets the page react to the change; idling delivers it before
        // returning.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        return before;
    }

    private String dialogMessage() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), BaseDialog.ID_MESSAGE);
    }

    private List<String> stats() {
        List<String> sent = new ArrayList<>();
        for (HiidoSDK.Event e : HiidoSDK.instance().getReportedEvents()) {
            // One line per report, e.g. "10101/0001 {key1=1001}" for opening ANCHOR's page.
            sent.add(e.eventId + "/" + e.label + " " + e.property);
        }
        return sent;
    }

    private List<String> records() {
        // The live plugin core here is a LivePluginCoreImpl that records calls as strings such as
        // "joinChannel 500/501".
        return ((LivePluginCoreImpl) CoreManager.getCore(ILivePluginCore.class)).getRecords();
    }
}
