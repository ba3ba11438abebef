/*
 * Exposes native app data and actions to web pages under the module name "data", as a JavaScript
 * bridge. A page call enters invoke, which matches the method name against a chain of string
 * comparisons and runs one IApiMethod handler. Each handler parses its JSON argument, calls an app
 * core, returns a string at once, and usually also calls the JS callback, most often with JSON
 * wrapped in single quotes. Slow operations register a one-shot event client and a 5000 ms timeout
 * on the shared main-thread handler, and whichever fires first answers the page. Other state is
 * shared between calls: channelInfoMap links quitChannel to joinChannel, and the red-diamond
 * handler keeps the last callback for the bus event; release undoes the registrations.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yy.abtest.YYABTestSDK;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.Account;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.model.store.HostStore;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IJscallMethodClient_onPersistWebData_EventArgs;
import com.yy.mobile.plugin.main.events.IMessageNotifyCenterClient_onQuerySingleMessageNotifyCenterStatusNum_EventArgs;
import com.yy.mobile.plugin.main.events.IOrderClient_onQueryChannelOwnerResponse_EventArgs;
import com.yy.mobile.plugin.main.events.IPayClient_onQueryRedDiamondAmount_EventArgs;
import com.yy.mobile.sdkwrapper.login.LoginProtocol;
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.SdkAdapter;
import com.yy.mobile.ui.notify.NotificationsUtils;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.turntable.core.IChannelTurntableCore;
import com.yy.mobile.ui.utils.UserGradeDrawer;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.AppMetaDataUtil;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.CoreError;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.CoreManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.ParentsModeTipInfo;
import com.yymobile.core.Proxy.ILivePluginProxy;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.gift.GiftConfigType;
import com.yymobile.core.gift.SendGiftCallbackContainer;
import com.yymobile.core.im.event.TransmitDataEventArgs;
import com.yymobile.core.jscallmethod.IJsMethodPluginCore;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.messagenotifycenter.IMessageNotifyCenterCore;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.subscribe.FollowResult;
import com.yymobile.core.subscribe.ISubscribeClient;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribeClients;
import com.yymobile.core.subscribe.SubscribeInfo;
import com.yymobile.core.tieba.ITiebaCore;
import com.yymobile.core.user.UserInfo;
import com.yymobile.core.webbus.IWebBusCore;
import com.yymobile.core.webbus.WebComponentProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 通用的数据交换
 */
public class DataModule implements EventCompat, IApiModule {
    /**
     * The same value is returned by moduleName, given to the JsModuleFinder fallback, and passed
     * to IDataCallback.invokeFromWebPage so the host page can tell which module a forwarded call
     * came from.
     */
    public static final String MODULE_NAME = "data";
    private static final String TAG = "DataModule";

    /**
     * Implemented by the hosting page and kept in mCallback. Handlers that need page-side storage,
     * page-side processing or a way back into JavaScript go through it. Every use checks for null,
     * so a module built with the no-argument constructor quietly skips those steps but still
     * replies to the caller.
     */
    public interface IDataCallback {
        /**
         * data数据回调
         *
         * @param data
         */
        void onActWebData(String data);

        /**
         * 更新web缓存
         *
         * @param key
         * @param webCache
         */
        void updateWebCache(String key,String webCache);

        /**
         * 获取web缓存
         *
         * @param key
         * @return
         */
        String getWebCache(String key);

        /**
         * 注册eventid对应的js回调
         * @param eventId
         * @param callback
         */
        void registerCallBackEvent(String eventId,IJSCallback callback);

        /**
         * 调用js
         * @param method
         * @param param
         */
        void invokeJs(String method,JSONObject param);

        /**
         * 让外部webfragment的具备调用相关方法
         * @param method
         */
        String invokeFromWebPage(String module, String method, String param, IJSCallback callback, Context context);
    }

    /**
     * Receiver for the registerPush handler, installed through setH5RegisterPushCallback. The raw
     * argument string from the page is handed over unparsed as the token.
     */
    public interface H5RegisterPushCallback {
        /**
         * h5注册推送
         * @param token
         */
        void onRegisterH5Push(String token);
    }

    /**
     * Last resort for method names that invoke does not list. release frees it.
     */
    private JsModuleFinder finder = new JsModuleFinder(MODULE_NAME);

    @Override
    public String moduleName() {
        return MODULE_NAME;
    }

    /**
     * 缓存跟频道相关的信息
     */
    public Map<String, String> channelInfoMap = new HashMap<>();
    /**
     * Null when the no-argument constructor is used, so page cache, webDataToServer forwarding,
     * page-registered methods and web bus invocations all become no-ops.
     */
    private IDataCallback mCallback;
    /**
     * Bound to the main looper, so the follow timeouts and the posted channel leave and join work
     * run on the UI thread whatever thread the bridge call came from. release clears every pending
     * callback and message by passing a null token.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the newest followAnchor timeout. Each new follow request cancels the earlier
     * request's timeout, so only the latest request can time out. An older request answers only if
     * its subscribe result arrives.
     */
    private Runnable followAnchorRunnable;
    /**
     * Set by webBusRegister before registration is attempted and read by release to unregister.
     * Only the latest id is kept, and webBusUnRegister leaves it unchanged.
     */
    private String mWebId;
    private H5RegisterPushCallback mH5RegisterPushCallback;

    public DataModule() {
        CoreManager.addClient(this);
        MLog.debug(TAG, "init dataModule");
    }

    /**
     * Same registration as the no-argument constructor, but it also keeps the page callback that
     * the cache, web bus and page-method paths depend on.
     */
    public DataModule(IDataCallback callback) {
        mCallback = callback;
        CoreManager.addClient(this);
        MLog.debug(TAG, "init dataModule with callback");
    }

    /**
     * Tears down in a set order. It stops event delivery to this module, drops pending timeouts
     * and posted channel work, unregisters the web bus component, then frees the finder. After
     * this, a page still waiting on followAnchor or a batch follow query gets no reply unless one
     * was already sent.
     */
    @Override
    public void release() {
        CoreManager.removeClient(this);
        mHandler.removeCallbacksAndMessages(null);

        CoreManager.getCore(IWebBusCore.class).unRegisterWebComponent(mWebId);

        if (finder != null) {
            finder.release();
        }

    }

    private Context getContext(){
        return null;
    }


    /**
     * 新增方法需要先接入api
     * @method 方法名
     * @param params 参数
     * @param callback jssdk回调
     * @return 方法返回结果
     */
    public String invoke(String method,String params,IJSCallback callback){
        // The dispatch is a plain if/else chain, and the first equal name wins. Built-in names are
        // tested before the page-registered check, so the page cannot override them, except
        // isShowDiamond, which comes after that check. Unknown names go to the finder, then to
        // plugin data methods, then to host data methods. A host method overwrites a plugin result
        // for the same name because it runs second. If nothing matches, the finder's not-found
        // value is returned.
        String returnValue = "";
        if ("getImei".equals(method)) {
            returnValue = getImei.invoke(params, callback,getContext());
        } else if ("sendCommand".equals(method)) {
            returnValue = sendCommand.invoke(params, callback,getContext());
        } else if ("registerCommand".equals(method)) {
            returnValue = registerCommand.invoke(params, callback,getContext());
        } else if ("unRegisterAllCommandWithRespondID".equals(method)) {
            returnValue = unRegisterAllCommandWithRespondID.invoke(params, callback,getContext());
        } else if ("getMac".equals(method)) {
            returnValue = getMac.invoke(params, callback, getContext());
        } else if ("getYYVersion".equals(method)) {
            returnValue = getYYVersion.invoke(params, callback, getContext());
        } else if ("getChannelSource".equals(method)) {
            returnValue = getChannelSource.invoke(params, callback, getContext());
        } else if ("sendGift".equals(method)) {
            returnValue = sendGift.invoke(params, callback, getContext());
        } else if ("isLogined".equals(method)) {
            returnValue = isLogined.invoke(params, callback, getContext());
        } else if ("myUid".equals(method)) {
            returnValue = myUid.invoke(params, callback, getContext());
        } else if ("currentLoginUserInfo".equals(method)) {
            returnValue = currentLoginUserInfo.invoke(params, callback, getContext());
        }else if ("myImid".equals(method)) {
            returnValue = myImid.invoke(params, callback, getContext());
        } else if ("webTicket".equals(method)) {
            returnValue = webTicket.invoke(params, callback, getContext());
        } else if ("miWebTicket".equals(method)) {
            returnValue = miWebTicket.invoke(params, callback, getContext());
        } else if ("webDataToServer".equals(method)) {
            returnValue = webDataToServer.invoke(params, callback, getContext());
        } else if ("videoPlayCtrl".equals(method)) {
            returnValue = videoPlayCtrl.invoke(params, callback, getContext());
        } else if ("quitChannel".equals(method)) {
            returnValue = quitChannel.invoke(params, callback, getContext());
        } else if ("joinChannel".equals(method)) {
            returnValue = joinChannel.invoke(params, callback, getContext());
        } else if ("queryFreeGift".equals(method)) {
            returnValue = queryFreeGift.invoke(params, callback, getContext());
        } else if ("getChannelTopASid".equals(method)) {
            returnValue = getChannelTopASid.invoke(params, callback, getContext());
        } else if ("getChannelTopSid".equals(method)) {
            returnValue = getChannelTopSid.invoke(params, callback, getContext());
        } else if ("getChannelSubSid".equals(method)) {
            returnValue = getChannelSubSid.invoke(params, callback, getContext());
        } else if ("getChannelTopMicUid".equals(method)) {
            returnValue = getChannelTopMicUid.invoke(params, callback, getContext());
        } else if ("postNotification".equals(method)) {
            returnValue = postNotification.invoke(params, callback, getContext());
        } else if ("uploadFileToBS2".equals(method)) {
            returnValue = uploadFileToBS2.invoke(params, callback, getContext());
        } else if ("updateWebCache".equals(method)) {
            returnValue = updateWebCache.invoke(params, callback, getContext());
        } else if ("getWebCache".equals(method)) {
            returnValue = getWebCache.invoke(params, callback, getContext());
        } else if ("toThumbnailBase64".equals(method)) {
            returnValue = toThumbnailBase64.invoke(params, callback, getContext());
        } else if ("followAnchor".equals(method)) {
            // The page-facing name "followAnchor" is served by the field setFollowAnchor.
            returnValue = setFollowAnchor.invoke(params, callback, getContext());
        } else if ("turnTableLottery".equals(method)) {
            returnValue = turnTableLottery.invoke(params, callback, getContext());
        } else if ("getRedDiamondBalance".equals(method)) {
            returnValue = getRedDiamondBalance.invoke(params, callback, getContext());
        } else if ("weekCardBuySuccess".equals(method)) {
            returnValue = weekCardBuySuccess.invoke(params, callback, getContext());
        } else if ("getMessageCenterCountByClassifyId".equals(method)) {
            returnValue = getMessageCenterCountByClassifyId.invoke(params, callback, getContext());
        } else if ("persistWebData".equals(method)) {
            returnValue = persistWebData.invoke(params, callback, getContext());
        } else if ("getWebDataFromDisk".equals(method)) {
            returnValue = getWebDataFromDisk.invoke(params, callback, getContext());
        }else if("transmitData".equals(method)){
            returnValue = transmitData.invoke(params, callback, getContext());
        }else if ("grabChestResultWebView".equals(method)){
            MLog.debug(TAG, "invoke grabChestResultWebView datamodule obj :" + toString());
            returnValue = grabChestResultWebView.invoke(params, callback, getContext());
        }else if ("isPluginLoaded".equals(method)){
            returnValue = isPluginLoaded.invoke(params, callback, getContext());
        }else if ("sendGiftInPaid".equals(method)){
            returnValue = sendGiftInPaid.invoke(params, callback, getContext());
        }else if("needUpdateCurPaoSaoTeamInfo".equals(method)){
            returnValue = needUpdateCurPaoSaoTeamInfo.invoke(params, callback, getContext());
        }else if("userStatusSwitch".equals(method)){
            returnValue = userStatusSwitch.invoke(params, callback, getContext());
        }else if("speekSwitch".equals(method)){
            returnValue = speekSwitch.invoke(params, callback, getContext());
        }else if ("batchQueryFollowStatus".equals(method)){
            returnValue = batchQueryFollowStatus.invoke(params,callback,getContext());
        }else if ("getChickenRecordShow".equals(method)){
            returnValue = getChickenRecordShow.invoke(params,callback,getContext());
        }else if ("setChickenRecordShow".equals(method)){
            returnValue = setChickenRecordShow.invoke(params,callback,getContext());
        }else if ("webBusRegister".equals(method)) {
            returnValue = webBusRegister.invoke(params, callback, getContext());
        } else if ("webBusUnRegister".equals(method)) {
            returnValue = webBusUnRegister.invoke(params, callback, getContext());
        } else if ("webBusInvoke".equals(method)) {
            returnValue = webBusInvoke.invoke(params, callback, getContext());
        } else if ("webBusCallBack".equals(method)) {
            returnValue = webBusCallBack.invoke(params, callback, getContext());
        } else if ("webBusSendYYP".equals(method)) {
            returnValue = webBusSendYYP.invoke(params, callback, getContext());
        } else if("batchQueryFollowStatusV2".equals(method)){
            returnValue = batchQueryFollowStatusV2.invoke(params,callback,getContext());
        } else if ("registerPush".equals(method)) {
            // The page-facing name "registerPush" is served by mh5RegisterPushMethod.
            returnValue = mh5RegisterPushMethod.invoke(params, callback, getContext());
        } else if("getVipInfo".equals(method)){
            returnValue = getVipInfo.invoke(params,callback,getContext());
        } else if("deviceData".equals(method)){
            returnValue = deviceData.invoke(params,callback,getContext());
            // These early returns give the same result as falling through to the final return.
            return returnValue;
        } else if("getAbTestValue".equals(method)){
            returnValue = getAbTestValue.invoke(params,callback,getContext());
            return returnValue;
        } else if("checkinStatus".equals(method)){
            returnValue = checkinStatus.invoke(params,callback,getContext());
            return returnValue;
        } else if("getNotificationPermission".equals(method)){
            returnValue = getNotificationPermission.invoke(params,callback,getContext());
            return returnValue;
        }else if (JsMethodManager.isHasDataMethod(method) && mCallback != null) {
            returnValue = mCallback.invokeFromWebPage(MODULE_NAME, method, params, callback, getContext());
        } else if ("isShowDiamond".equals(method)){
            returnValue  = isShowDiamond.invoke(params,callback,getContext());
            return returnValue;
        }else {
            // The finder gets a null context here, while the named handlers get getContext().
            returnValue = finder.invoke(method, params, callback, null);
            // The plugin and host maps are searched only when the finder reports the not-found
            // sentinel. A finder answer of any other value is returned as is.
            if (JsBinders.INSTANCE.getNOT_FOUND_METHOD().equals(returnValue)) {
                    // Methods contributed by the plugin core. A missing name leaves returnValue
                    // unchanged.
                    Map<String, IApiMethod> pluginMethods = ICoreManagerBase.getCore(IJsMethodPluginCore.class).getDataMethods();
                    IApiMethod pluginMethod = pluginMethods.get(method);
                    if (pluginMethod != null) {
                        returnValue = pluginMethod.invoke(params, callback, getContext());
                    }
                    // Host methods run after plugin methods, so when both define a name the host
                    // result is the one returned. Both handlers still execute.
                    Map<String, IApiMethod> hostMethods = HostStore.INSTANCE.getState().getDataModuleApiMethods();
                    IApiMethod hostMethod = hostMethods.get(method);
                    if (hostMethod != null) {
                        returnValue = hostMethod.invoke(params, callback, getContext());
                    }
            }
        }
        return returnValue;
    }

    /**
     * 读取透传消息的接口: transmitData
     * */
    private IApiMethod transmitData = new IApiMethod() {
        @Override
        public String methodName() {
            return "transmitData";
        }

        // Broadcasts the raw argument on RxBus as a TransmitDataEventArgs for any subscriber. Only
        // the length is logged, which keeps large payloads out of logs; a null argument logs "0".
        // The reply to the page is an empty ResultData whatever the payload was.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            RxBus.getDefault().post(new TransmitDataEventArgs(arg));
            MLog.info("transmitData","data = "+(arg != null ? arg.length() : "0"));
            if (callback != null) {
                // Wrapping the JSON in single quotes is the payload convention most handlers here
                // use for the callback.
                callback.invokeCallback("'" + JsonParser.toJson(new ResultData()) + "'");
            }
            return JsonParser.toJson(new ResultData());
        }
    };

    /**
     * addClientEventListener
     * 添加client事件监听，与监听事件对应移除
     */
    private IApiMethod addClientEventListener = new IApiMethod() {

        @Override
        public String methodName() {
            return "addClientEventListener";
        }

        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            MLog.info(TAG, "nova addClientEventListener");
            ResultData resultData = new ResultData();

            try {
                if (!FP.empty(arg)) {
                    JSONObject jsonObject = new JSONObject(arg);
                    int eventId = jsonObject.optInt("eventId");
                    MLog.info(TAG, "nova addClientEventListener eventId=" + eventId);
                    if (eventId > 0) {
                        if (mCallback != null) {
                            mCallback.registerCallBackEvent(String.valueOf(eventId), callback);
                        }
                    }
                }
            } catch (Throwable e) {
                MLog.error(TAG, "stop invoke addClientEventListener,invalid context.error=" + e);
                resultData.code = -1;
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * 关注主播，后台处理成功后会通过SubscribeClients.onSubscribeResult返回处理结果
     */
    private IApiMethod setFollowAnchor = new IApiMethod() {

        @Override
        public String methodName() {
            return "followAnchor";
        }

        // Follows an anchor with a reply that may arrive later. A missing or zero anchorID, or no
        // network, is answered at once. Otherwise a subscribe listener is registered, the request
        // is sent, and a 5000 ms timeout is armed, and the subscribe result or the timeout,
        // whichever comes first, answers the page. The synchronous return only says the request
        // was issued, so the follow outcome has to come from the callback.
        @Override
        public String invoke(final String arg, final IJSCallback callback, Context context) {
            MLog.info("kai", "call method setFollowAnchor");
            ResultData resultData = new ResultData();
            try {
                // A null or malformed argument throws here. The catch below then sets code -1 and
                // returns it, but does not call the JS callback.
                JSONObject jsonObject = new JSONObject(arg);
                final long anchorID = jsonObject.optLong("anchorID");
                // optLong yields 0 when the key is absent or not numeric, so those cases and an
                // explicit 0 are all rejected here.
                if (anchorID == 0) {
                    resultData.code = -1;
                    resultData.msg = "anchorID is null";
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                    }
                    return JsonParser.toJson(resultData);
                }
                // Shared by the subscribe listener and the timeout runnable, which both set result
                // and error before serializing it. result 1 means followed and 0 means failed.
                final FollowResult followResult = new FollowResult();
                // Without a network the page gets result 0 through the callback, but the
                // synchronous return is an empty string rather than JSON.
                if (!NetworkUtils.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
                    followResult.result = 0;
                    followResult.error = "follow failure network is unavailable";
                    String followResultStr = JsonParser.toJson(followResult);
                    if (callback != null) {
                        callback.invokeCallback("'" + followResultStr + "'");
                    }
                    return "";
                }
                // One-shot listener for this request. Only onSubscribeResult matters. The other
                // callbacks are empty because this flow only follows.
                final ISubscribeClient client = new ISubscribeClient() {

                    @Override
                    public void onSubscribeResult(long anchorUid, boolean isSuccess, String error) {
                        // Detaches and cancels the pending timeout before checking the anchor id.
                        // When anchorUid differs from the requested id, the timeout is still
                        // cancelled and nothing is sent to the page.
                        CoreManager.removeClient(this);
                        if (followAnchorRunnable != null) {
                            mHandler.removeCallbacks(followAnchorRunnable);
                        }
                        // Matching ids turn the success flag into result 1 with an empty error, or
                        // result 0 with "follow failure". For example, following anchor 1001 with
                        // success produces result 1.
                        if (anchorID == anchorUid) {
                            if (isSuccess) {
                                followResult.result = 1;
                                followResult.error = "";
                            } else {
                                followResult.result = 0;
                                followResult.error = "follow failure";
                            }


                            String followResultStr = JsonParser.toJson(followResult);
                            MLog.info("kai", "followResult==" + followResultStr);
                            if (callback != null) {
                                callback.invokeCallback("'" + followResultStr + "'");
                            }
                        }
                    }

                    @Override
                    public void onUnSubscribeResult(long userId, boolean isSuccess) {
                    }

                    @Override
                    public void onGetSubscribeList(long totalCount, List<SubscribeInfo> subscribeInfos, boolean result) {

                    }

                    @Override
                    public void onQuerySubscribeNumResult(long uid, long num) {
                    }
                };
                // Removing first keeps the listener from being registered twice if the same
                // instance were ever added again.
                SubscribeClients.removeCallBack(client);
                SubscribeClients.addCallBack(client);
                // Cancels an earlier request's timeout, because followAnchorRunnable is about to
                // be replaced by this request's runnable.
                if (followAnchorRunnable != null) {
                    mHandler.removeCallbacks(followAnchorRunnable);
                }

                // The subscribe call runs on an IO thread and its completion is observed on the
                // main thread. Both outcomes are only logged, because the page learns the result
                // from the listener above.
                CoreFactory.getCore(ISubscribeCore.class)
                        .subscribeObservable(anchorID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                MLog.info("kai", "followResult== success");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MLog.error("kai", throwable);
                            }
                        });

                // Timeout path: detaches the listener so a late result is not delivered, then
                // reports result 0 with a timeout message.
                followAnchorRunnable = new Runnable() {
                    @Override
                    public void run() {
                        SubscribeClients.removeCallBack(client);
                        followResult.result = 0;
                        followResult.error = "follow failure,time out ";
                        String followResultStr = JsonParser.toJson(followResult);
                        if (callback != null) {
                            callback.invokeCallback("'" + followResultStr + "'");
                        }
                    }
                };

                // The 5000 ms window starts after the request is issued. A subscribe result
                // arriving after that finds the listener removed.
                mHandler.postDelayed(followAnchorRunnable, 5000);
            } catch (Throwable e) {
                resultData.code = -1;
                resultData.msg = e == null ? "" : e.getMessage();
            }
            // The default ResultData on success, or code -1 with the exception message if anything
            // above threw.
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * 图片转缩略图
     */
    private IApiMethod toThumbnailBase64 = new IApiMethod() {

        @Override
        public String methodName() {
            return "toThumbnailBase64";
        }

        // Expects {"type":1 or 2,"uris":[{"uri":...},...]}. Type 1 builds video thumbnails and
        // type 2 builds image thumbnails, each as a JSON object from WebViewFragment. Entries
        // whose conversion returns null are skipped, so three uris with one failure give a
        // two-element array. That array is both sent to the callback and returned. Any other type
        // produces nothing and falls through to the default ResultData.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            MLog.info(TAG, "[toThumbnailBase64].param=" + arg);
            try {
                JSONObject jsonObject = new JSONObject(arg);
                int type = jsonObject.optInt("type");
                // getJSONArray throws when "uris" is missing or not an array, which goes to the
                // catch, so the check below effectively handles an empty array.
                JSONArray jsonArray = jsonObject.getJSONArray("uris");
                if (jsonArray == null || jsonArray.length() == 0) {
                    resultData.code = -1;
                    resultData.msg = "jsonArray is null";
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                    }
                    return JsonParser.toJson(resultData);
                }

                JSONObject jsonObj = null;
                JSONArray bitmapJsonArray = new JSONArray();
                // A missing "type" reads as 0 and takes the default branch, producing no
                // thumbnails.
                switch (type) {
                    case 1://video
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObj = WebViewFragment.handleVideoThumbnailToBase64(jsonArray.getJSONObject(i).optString("uri"));
                            if (jsonObj != null) {
                                bitmapJsonArray.put(jsonObj);
                            }
                        }
                        break;
                    case 2://image
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObj = WebViewFragment.handleImgThumbnailToBase64(jsonArray.getJSONObject(i).optString("uri"));
                            if (jsonObj != null) {
                                bitmapJsonArray.put(jsonObj);
                            }
                        }
                        break;
                    default:
                        break;
                }

                // When at least one thumbnail was built, the raw array text is returned instead of
                // a ResultData, so callers must accept both shapes.
                if (bitmapJsonArray.length() > 0) {
                    MLog.info("toThumbnailBase64", "[ReturnBase64ImgToWeb].imgSizes=" + bitmapJsonArray.length());
                    if (callback != null) {
                        callback.invokeCallback("'" + bitmapJsonArray.toString() + "'");
                    }
                    return bitmapJsonArray.toString();
                }
            } catch (Throwable e) {
                resultData.code = -1;
                resultData.msg = e == null ? "" : e.getMessage();
                MLog.error(TAG, "[WebInterface].[DataModule].[toThumbnailBase64] error=" + resultData.msg);
            }

            // Reached when no thumbnail was produced or parsing failed. The callback and the
            // return value carry the same ResultData, which has code -1 only on an exception.
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * 获取web缓存
     */
    private IApiMethod getWebCache = new IApiMethod() {

        @Override
        public String methodName() {
            return "getWebCache";
        }

        // Looks up {"key":...} in the page's cache through mCallback. A missing key reads as an
        // empty string through optString. The found value is serialized with JsonParser for both
        // the callback and the return value.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            try {
                // Without a page callback or with an empty argument, no lookup happens and the
                // fallback below answers.
                if (mCallback != null && !FP.empty(arg)) {
                    JSONObject jsonObject = new JSONObject(arg);
                    String value = mCallback.getWebCache(jsonObject.optString("key"));
                    MLog.info(TAG, "[DataModule].getWebCache key=" + jsonObject.optString("key") + ",value=" + value);
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(value) + "'");
                    }
                    return JsonParser.toJson(value);
                }
            } catch (Throwable t) {
                MLog.error(TAG, "[getWebCache].error=" + t);
            }

            // On the fallback path the callback receives '[]' while the return value is the JSON
            // form of an empty string, so the two channels differ here.
            if (callback != null) {
                callback.invokeCallback("'[]'");
            }
            return JsonParser.toJson("");
        }
    };

    private boolean isJSON(String str) {

        try {
            JSONArray jsonarray = new JSONArray(str);
            return true;
        } catch (JSONException e) {
            MLog.info(TAG, "isJSON is not JSONArray", e);
        }

        try {
            JSONObject jsonObject = new JSONObject(str);
            return true;
        } catch (JSONException e) {
            MLog.info(TAG, "isJSON is not JSONObject", e);
        }

        return false;
    }

    /**
     * 更新web缓存
     */
    private IApiMethod updateWebCache = new IApiMethod() {

        @Override
        public String methodName() {
            return "updateWebCache";
        }

        // Writes every top-level key of the argument object into the page cache through mCallback.
        // optString turns non-string values into text: {"a":1,"b":{"c":2}} stores "a" as "1" and
        // "b" as the text {"c":2}. Without a page callback the keys are walked but nothing is
        // stored, and the reply still reports success.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                // A null or malformed argument throws here and yields code -1 with the exception
                // message. Keys stored before a failure are not rolled back.
                JSONObject paramObj = new JSONObject(arg);
                Iterator<String> it = paramObj.keys();
                if (it != null) {
                    while (it.hasNext()) {
                        String key = it.next();
                        if (mCallback != null) {
                            mCallback.updateWebCache(key, paramObj.optString(key));
                        }
                    }
                }
            } catch (Throwable e) {
                resultData.code = -1;
                resultData.msg = e == null ? "" : e.getMessage();
                MLog.error(TAG, "[WebInterface].[DataModule].[setWebCache] error=" + e);
            }

            // The same ResultData goes to the callback and the return value, whether or not the
            // update succeeded.
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * 上传文件至BS2
     */
    private IApiMethod uploadFileToBS2 = new IApiMethod() {

        @Override
        public String methodName() {
            return "uploadFileToBS2";
        }

        // Validates upload parameters and hands the transfer to ITiebaCore together with the JS
        // callback. This handler does not call the callback on success, so the core's upload call
        // owns the final reply. The synchronous return is the default ResultData.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonParam = new JSONObject(arg);
                // new JSONObject never yields null, so in practice this rejects an empty object
                // "{}".
                if (jsonParam == null || jsonParam.length() <= 0) {
                    MLog.warn(TAG, "[uploadToBS2SingleFile] param is null");
                    resultData.code = -1;
                    resultData.msg = "param is null";
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                    }
                    return JsonParser.toJson(resultData);
                }
                String fileId = jsonParam.optString("fileId");
                String postToken = jsonParam.optString("postToken");
                String putToken = jsonParam.optString("putToken");
                String getToken = jsonParam.optString("getToken");
                String localFileName = jsonParam.optString("localFileName");
                String bucketName = jsonParam.optString("bucketName");
                String fileType = jsonParam.optString("fileType");
                String remoteFileName = jsonParam.optString("remoteFileName");

                // postToken, localFileName, bucketName, fileType and remoteFileName are required.
                // fileId, putToken and getToken may be missing, and are then passed as empty
                // strings by optString.
                if (FP.empty(postToken)
                        || FP.empty(localFileName)
                        || FP.empty(bucketName)
                        || FP.empty(fileType)
                        || FP.empty(remoteFileName)
                        ) {
                    MLog.warn(TAG, "[uploadToBS2SingleFile] Missing Parameters,jsonParam=" + jsonParam.toString());
                    resultData.code = -1;
                    resultData.msg = "Missing Parameters";
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                    }
                    return JsonParser.toJson(resultData);
                }

                // Argument order matters: bucket, local name, remote name, then the post, get and
                // put tokens, file type, file id and the callback.
                CoreFactory.getCore(ITiebaCore.class).upLoadToBS2(bucketName
                        , localFileName
                        , remoteFileName
                        , postToken
                        , getToken
                        , putToken
                        , fileType
                        , fileId
                        , callback);
            } catch (Throwable e) {
                MLog.error("nova", "[WebInterface].[DataModule].[uploadFileToBS2] error=" + (e == null ? "null" : e.getMessage()));
                resultData.code = -1;
                resultData.msg = e == null ? "" : e.getMessage();
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            }
            // On an exception the callback has already been told code -1 in the catch, and the
            // same code is returned here.
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * getChannelTopASid
     * 获取用户当前频道的业务资产ID
     */
    private IApiMethod getChannelTopASid = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelTopASid";
        }

        // Returns the current channel's topASid as a decimal string, or "0" when not in a channel
        // or when no channel info is available. For example, topASid 5678 returns "5678".
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            String topASid = "0";
            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                ChannelInfo cInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
                if (cInfo != null) {
                    topASid = String.valueOf(cInfo.topASid);
                }
            }
            if (callback != null) {
                // Unlike most handlers, this callback payload is the JSON-serialized value without
                // the extra single quotes.
                callback.invokeCallback(JsonParser.toJson(topASid));
            }
            return topASid;
        }
    };

    /**
     * getChannelTopSid
     * 获取用户当前频道的topSid
     */
    private IApiMethod getChannelTopSid = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelTopSid";
        }

        // Same pattern as getChannelTopASid but for topSid: "0" outside a channel or without
        // channel info, otherwise the decimal value. The callback gets the unquoted JSON form.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            String topSid = "0";
            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                ChannelInfo cInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
                if (cInfo != null) {
                    topSid = String.valueOf(cInfo.topSid);
                }
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(topSid));
            }
            return topSid;
        }
    };

    /**
     * getChannelSubSid
     * 获取用户当前频道的SSid
     */
    private IApiMethod getChannelSubSid = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelSubSid";
        }

        // Same pattern for subSid. The value is read fresh on every call, so it follows
        // sub-channel switches.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            String subSid = "0";
            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                ChannelInfo cInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
                if (cInfo != null) {
                    subSid = String.valueOf(cInfo.subSid);
                }
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(subSid));
            }
            return subSid;
        }
    };

    /**
     * getChannelTopMicUid
     * 获取用户当前频道首麦用户id
     */
    private IApiMethod getChannelTopMicUid = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelTopMicUid";
        }

        // Reports the first-mic user id while in a channel and "0" otherwise. There is no
        // ChannelInfo step here because the channel link core returns the id directly.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            String topMicId = "0";
            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                topMicId = String.valueOf(CoreManager.getChannelLinkCore().getCurrentTopMicId());
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(topMicId));
            }
            return topMicId;
        }
    };

    /**
     * quitChannel
     * 离开当前频道
     */
    private IApiMethod quitChannel = new IApiMethod() {

        @Override
        public String methodName() {
            return "quitChannel";
        }

        // Leaves the current channel and remembers where it was. topSid, subSid and the template
        // id are stored in channelInfoMap so a later joinChannel can return to the same place. The
        // leave call is posted to the main handler, so it runs after this bridge call has
        // answered. When not in a channel nothing is stored or left, and the reply is still
        // success.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {

                ChannelInfo cInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
                // The map is written on the calling thread and read later by joinChannel's posted
                // runnable on the main thread. A second quit before rejoining overwrites the saved
                // values.
                if (cInfo != null && channelInfoMap != null) {
                    channelInfoMap.put("topSid", String.valueOf(cInfo.topSid));
                    channelInfoMap.put("subSid", String.valueOf(cInfo.subSid));

                    // 记录当前模板id，重进频道时使用
                    String templateId = CoreManager.getChannelLinkCore().getTemplateId();
                    channelInfoMap.put("templateId",templateId);
                }
                // Posting rather than calling directly moves the leave onto the main looper.
                // release can still cancel it if it has not run yet.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CoreManager.getChannelLinkCore().leaveChannel();
                        }
                    });
                }
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * joinChannel
     * 进入上次的频道
     */
    private IApiMethod joinChannel = new IApiMethod() {

        @Override
        public String methodName() {
            return "joinChannel";
        }

        // Rejoins the channel saved by quitChannel, but only when the app is in no channel and the
        // saved map is non-empty. The argument is parsed only inside that condition, so a
        // malformed argument fails with code -1 only when a rejoin would otherwise happen. The
        // join runs later on the main thread, and the reply reports success once the work is
        // posted.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {

                // In_Channel or any other state than No_Channel skips the rejoin, leaving the
                // saved map intact for a later attempt.
                if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.No_Channel && channelInfoMap != null && !channelInfoMap.isEmpty()) {
                    JSONObject paramObj = new JSONObject(arg);
                    // A null or absent "from" is read as an empty string. A missing argument must
                    // still be valid JSON or the call fails.
                    String from = paramObj.isNull("from") ? "" : paramObj.getString("from");

                    if (channelInfoMap.containsKey("topSid") && channelInfoMap.containsKey("subSid")) {
                        if (mHandler != null) {
                            // The map is read when the runnable runs, not when it is posted, so a
                            // quitChannel between the two changes which channel is joined.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    String topSid = channelInfoMap.get("topSid");
                                    String subSid = channelInfoMap.get("subSid");

                                    String templateId = "0";

                                    // 优先使用离开时记录的模板id
                                    if (channelInfoMap.containsKey("templateId")) {
                                        // The template saved at quit wins. Otherwise the channel
                                        // link core's current template id is used.
                                        templateId = channelInfoMap.get("templateId");
                                    } else {
                                        templateId = CoreManager.getChannelLinkCore().getTemplateId();
                                    }

                                    CoreManager.getChannelLinkCore().joinChannel(StringUtils.safeParseLong(topSid),
                                            StringUtils.safeParseLong(subSid),templateId, null);
                                    // Clearing after the join means a second joinChannel finds an
                                    // empty map and does nothing. For example, quit from 100/200
                                    // and then join calls joinChannel(100, 200, template, null)
                                    // once.
                                    channelInfoMap.clear();
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                MLog.error(TAG, "joinChannel invoke fail");
                resultData.code = -1;
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * videoPlayCtrl
     * video播放控制
     */
    private IApiMethod videoPlayCtrl = new IApiMethod() {

        @Override
        public String methodName() {
            return "videoPlayCtrl";
        }

        // Maps {"playState":"play"} to switchVoice(true) and "stop" to switchVoice(false). Any
        // other value is a no-op that still reports success. A missing playState makes get throw,
        // which yields code -1.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject paramObj = new JSONObject(arg);
                if (paramObj.get("playState").equals("play")) {
                    MLog.info(TAG, "nova play param=" + arg);
                    switchVoice(true);
                } else if (paramObj.get("playState").equals("stop")) {
                    MLog.info(TAG, "nova stop param=" + arg);
                    switchVoice(false);
                }
            } catch (Exception e) {
                MLog.error(TAG, "VideoPlayCtrl invoke fail");
                resultData.code = -1;
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };


    /**
     * webDataToServer
     * 与server通信
     */
    private IApiMethod webDataToServer = new IApiMethod() {

        @Override
        public String methodName() {
            return "webDataToServer";
        }

        // Hands the raw argument to the page callback's onActWebData without parsing it, then
        // replies success even when no page callback is set.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            if (mCallback != null) {
                mCallback.onActWebData(arg);
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };


    /**
     * webTicket
     * 获取web登陆ticket
     */
    private IApiMethod webTicket = new IApiMethod() {

        @Override
        public String methodName() {
            return "webTicket";
        }

        // Returns the web token only while logged in, otherwise an empty string. On API level 18
        // and below the callback gets the token JSON-quoted as is. On newer levels it is
        // URL-encoded as UTF-8 first, so "a+b" reaches the callback as "a%2Bb". The synchronous
        // return is the quoted token without URL encoding.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            String ticket = "";
            if (LoginUtil.isLogined()) {
                ticket = LoginProtocol.Factory.get().getWebToken();
            }
            if (callback != null) {
                try {
                    // UTF-8 is a required charset on Android, so the catch path below is only a
                    // fallback that sends the unencoded token.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        callback.invokeCallback("'" + JSONObject.quote(ticket) + "'");
                    } else {
                        callback.invokeCallback("'" + JSONObject.quote(URLEncoder.encode(ticket, "UTF-8")) + "'");
                    }
                } catch (UnsupportedEncodingException ignored) {
                    MLog.error(TAG, ignored);
                    callback.invokeCallback("'" + JSONObject.quote(ticket) + "'");
                }
            }
            // JSONObject.quote adds the surrounding double quotes and escapes, so the return is a
            // JSON string literal.
            return JSONObject.quote(ticket);
        }
    };

    private IApiMethod miWebTicket = new IApiMethod() {

        @Override
        public String methodName() {
            return "miWebTicket";
        }

        // Same encoding rules as webTicket, but the token comes from AuthSDK.getToken for the app
        // id held in SdkAdapter. It is empty while logged out.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            String ticket = "";
            if (LoginUtil.isLogined()) {
                ticket = AuthSDK.getToken(SdkAdapter.YY_APP_ID);
            }
            if (callback != null) {
                try {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        callback.invokeCallback("'" + JSONObject.quote(ticket) + "'");
                    } else {
                        callback.invokeCallback("'" + JSONObject.quote(URLEncoder.encode(ticket, "UTF-8")) + "'");
                    }
                } catch (UnsupportedEncodingException ignored) {
                    MLog.error(TAG, ignored);
                    callback.invokeCallback("'" + JSONObject.quote(ticket) + "'");
                }
            }
            return JSONObject.quote(ticket);
        }
    };
    /**
     * myUid
     * 获取web登陆用户id
     */
    private IApiMethod myUid = new IApiMethod() {

        @Override
        public String methodName() {
            return "myUid";
        }

        // Returns LoginUtil.getUid() as a decimal string. The callback gets the JSON number
        // without quotes.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            long myuid = LoginUtil.getUid();
            MLog.info(TAG, "myUid = " + myuid);
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(myuid));
            }
            return String.valueOf(myuid);
        }
    };

    /**
     * currentLoginUserInfo
     * 得到当前登录用户信息
     */
    private IApiMethod currentLoginUserInfo = new IApiMethod() {

        @Override
        public String methodName() {
            return "currentLoginUserInfo";
        }

        // Builds {"nickName":...,"iconUrl":...} for the logged-in user. The nickname prefers
        // reserve1 over nickName. The icon takes the first non-empty of iconUrl and the 100, 144
        // and 640 pixel variants. Without cached user info the current Account is used, but only
        // if its userId matches. Logged out, both fields are empty strings.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            MLog.info(TAG, "[currentLoginUserInfo]");
            JSONObject loginUserInfo = new JSONObject();
            String nickName = "";
            String iconUrl = "";
            try {
                if (LoginUtil.isLogined()) {
                    long uid = LoginUtil.getUid();
                    UserInfo info = CoreManager.getUserCore().getCacheUserInfoByUid(uid);
                    if (info != null) {
                        // An empty reserve1 falls back to nickName, even if nickName itself is
                        // empty.
                        if (!FP.empty(info.reserve1)) {
                            nickName = info.reserve1;
                        } else {
                            nickName = info.nickName;
                        }
                        if (!StringUtils.isEmptyString(info.iconUrl)) {
                            iconUrl = info.iconUrl;
                        } else if (!StringUtils.isEmptyString(info.iconUrl_100_100)) {
                            iconUrl = info.iconUrl_100_100;
                        } else if (!StringUtils.isEmptyString(info.iconUrl_144_144)) {
                            iconUrl = info.iconUrl_144_144;
                        } else if (!StringUtils.isEmptyString(info.iconUrl_640_640)) {
                            iconUrl = info.iconUrl_640_640;
                        }
                    } else {
                        // The uid comparison guards against an account object that belongs to a
                        // different user than the current login uid.
                        Account account = LoginUtil.getCurrentAccount();
                        if (account != null && account.userId == uid) {
                            nickName = account.name;
                            iconUrl = account.iconUrl;
                        }
                    }
                } else {
                    MLog.info(TAG, "[currentLoginUserInfo] not login !");
                }
                loginUserInfo.put("nickName", nickName);
                loginUserInfo.put("iconUrl", iconUrl);
                // The callback runs inside the try, so a failure while filling the JSON skips the
                // callback. The return below still gives whatever the object holds.
                if (callback != null) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "[currentLoginUserInfo] callback loginUserInfo=" + loginUserInfo.toString());
                    }
                    callback.invokeCallback("'" + loginUserInfo.toString() + "'");
                }
            } catch (Throwable throwable) {
                MLog.error(TAG, "get currentLoginUserInfo throwable=" + throwable);
            }

            return loginUserInfo.toString();
        }
    };

    /**
     * myImid
     * 获取web登陆用户imid
     */
    private IApiMethod myImid = new IApiMethod() {

        @Override
        public String methodName() {
            return "myImid";
        }

        // Reads the login uid's cached user info and returns its yyId, or 0 when nothing is
        // cached. There is no login check, so the result depends on what the cache holds for that
        // uid.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            long uid = LoginUtil.getUid();
            long imid = 0;
            UserInfo info = CoreManager.getUserCore().getCacheUserInfoByUid(uid);
            if (info != null) {
                imid = info.yyId;
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(imid));
            }
            return String.valueOf(imid);
        }
    };

    /**
     * isLogined
     * web是否已登陆
     */
    private IApiMethod isLogined = new IApiMethod() {

        @Override
        public String methodName() {
            return "isLogined";
        }

        // Reports "true" or "false" from LoginUtil.isLogined(). The state is read separately for
        // the callback and for the return value.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            if (callback != null) {
                callback.invokeCallback(String.valueOf(LoginUtil.isLogined()));
            }
            return String.valueOf(LoginUtil.isLogined());
        }
    };

    private IApiMethod isPluginLoaded = new IApiMethod() {

        @Override
        public String methodName() {
            return "isPluginLoaded";
        }

        // Reports "true" unconditionally, to both the callback and the return value.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            boolean isLoaded = true;
            MLog.info("isPluginLoaded","isPluginLoaded = "+isLoaded);
            if (callback != null) {
                callback.invokeCallback(String.valueOf(isLoaded));
            }
            return String.valueOf(isLoaded);
        }
    };

    /**
     *  是否启用红钻
     */
    private IApiMethod isShowDiamond = new IApiMethod() {
        // Reads the integer preference "isShowDiamondAndroid" with default 0. Any non-zero value,
        // such as 2, reports "true".
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            boolean showDiamond =false;
            if (CommonPref.instance().getInt("isShowDiamondAndroid", 0)==0){
                showDiamond=false;
            }else {
                showDiamond=true;
            }
            if (callback != null) {
                callback.invokeCallback(String.valueOf(showDiamond));
            }

            return String.valueOf(showDiamond);
        }

        @Override
        public String methodName() {
            return "isShowDiamond";
        }
    };

    /**
     * sendGift
     * 赠送礼物
     */
    private IApiMethod sendGift = new IApiMethod() {

        @Override
        public String methodName() {
            return "sendGift";
        }

        // Sends a gift unless the live plugin reports parents mode. The plugin answers
        // "cmdIsParentsMode" as text, and empty text is treated as "false". Otherwise giftId
        // (default 0), toUid (default 0) and num (default 1) are read, and free gifts go through
        // sendFreeGift while others go through sendGift. In parents mode a dialog is attempted
        // instead and the callback is not called.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            String ret ="false";
            // Without a live plugin proxy, ret stays "false" and the gift path is taken.
            if (ICoreManagerBase.getCore(ILivePluginProxy.class) != null){
                ret =((ILivePluginProxy)ICoreManagerBase.getCore(ILivePluginProxy.class)).object2string("cmdIsParentsMode");
                if (FP.empty(ret)){
                    ret ="false";
                }
            }
            // safeParseBoolean decides; text that is not a boolean, such as "1", takes the send
            // path as long as it does not parse to true.
            if (!StringUtils.safeParseBoolean(ret)) {
                try {
                    JSONObject object = new JSONObject(arg);
                    int giftId = object.optInt("giftId", 0);
                    long toUid = object.optLong("toUid", 0);
                    int num = object.optInt("num", 1);
                    if (ICoreManagerBase.getCore(ILivePluginCore.class) != null) {

                        // The gift's config type decides the route. Any exception while looking it
                        // up or sending is caught below and reported as code -1.
                        if (((ILivePluginCore)ICoreManagerBase.getCore(ILivePluginCore.class)).getGiftConfigItemByType(giftId).getType() == GiftConfigType.FreeGift){
                            ((ILivePluginCore)ICoreManagerBase.getCore(ILivePluginCore.class)).sendFreeGift(giftId, toUid, num);
                        }else{
                            ((ILivePluginCore)ICoreManagerBase.getCore(ILivePluginCore.class)).sendGift(giftId, toUid, num, 0);
                        }
                    }

                } catch (Exception e) {
                    MLog.error(TAG, e);
                    resultData.code = -1;
                }
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            } else {
                // Parents-mode branch: only the return value carries the default ResultData, and
                // the JS callback is not called.
                showParentsModeDialog(context);
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * sendGiftInPaid
     * 赠送礼物 并支持传入自定义参数，在收到送礼消息时返回
     */
    private IApiMethod sendGiftInPaid = new IApiMethod() {
        @Override
        public String methodName() {
            return "sendGiftInPaid";
        }

        // Like sendGift, but forwards page data with the gift. Each entry of "detail" is copied as
        // a string into an extend map. The JS callback is parked in SendGiftCallbackContainer so
        // the reply can come later. This handler never calls the callback itself; the synchronous
        // return is the only immediate answer.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            String ret ="false";
            if (ICoreManagerBase.getCore(ILivePluginProxy.class) != null){
                ret =((ILivePluginProxy)ICoreManagerBase.getCore(ILivePluginProxy.class)).object2string("cmdIsParentsMode");
                if (FP.empty(ret)){
                    ret ="false";
                }
            }
            if (!StringUtils.safeParseBoolean(ret)) {
                try {
                    JSONObject object = new JSONObject(arg);
                    MLog.info("mei","object="+object);
                    int giftId = object.optInt("giftId", 0);
                    long toUid = object.optLong("toUid", 0);
                    int num = object.optInt("num", 1);
                    JSONObject detail = null;
                    // A "detail" that is not an object gives null from optJSONObject, so no extra
                    // entries are added.
                    if (object.has("detail")){
                        detail = object.optJSONObject("detail");
                    }

                    Map<String,String> extend = new HashMap<>();
                    if(detail != null){
                        Iterator<String> iterator = detail.keys();
                        if (iterator!=null){
                            while (iterator.hasNext()){
                                String key = iterator.next();
                                String value = detail.getString(key);
                                extend.put(key,value);
                            }
                        }
                    }
                    if (ICoreManagerBase.getCore(ILivePluginCore.class) != null) {
                        // The callback's hashCode string is the lookup key. It is stored both in
                        // the container and in extend under CALLBACK_KEY, so whoever handles the
                        // gift result can find the callback again.
                        if (callback!=null){
                            String key = callback.hashCode()+"";
                            SendGiftCallbackContainer.mSendGiftCallbackContainer.put(key,callback);
                            extend.put(SendGiftCallbackContainer.CALLBACK_KEY,key);
                        }
                        ((ILivePluginCore)ICoreManagerBase.getCore(ILivePluginCore.class)).sendGift(giftId, toUid, num, 1, extend,false);
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                    resultData.code = -1;
                }
            } else {
                showParentsModeDialog(context);
            }
            // Returns the default ResultData, or code -1 if parsing or sending threw.
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * 查询免费礼物
     */
    private IApiMethod queryFreeGift = new IApiMethod() {

        @Override
        public String methodName() {
            return "queryFreeGift";
        }


        // Asks the live plugin to query free gifts, but only when logged in, in a channel, and the
        // plugin core exists. The reply reports success either way, and the query's results are
        // delivered elsewhere.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            if (LoginUtil.isLogined()) {
                if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                    if (ICoreManagerBase.getCore(ILivePluginCore.class) != null) {
                        ICoreManagerBase.getCore(ILivePluginCore.class).queryFreeGift();
                    }
                }
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * postNotification
     * 写通知
     */
    private IApiMethod postNotification = new IApiMethod() {

        @Override
        public String methodName() {
            return "postNotification";
        }

        // Requires an integer "notificationID" and an object "userInfo". If both parse it answers
        // "1", otherwise "0". The values go unquoted to both the callback and the return value.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            try {
                JSONObject jsonObject = new JSONObject(arg);
                int notificationID = jsonObject.getInt("notificationID");
                JSONObject userInfo = jsonObject.getJSONObject("userInfo");
            } catch (Throwable e) {
                MLog.error(TAG, e);
                if (callback != null) {
                    callback.invokeCallback("0");
                }
                return "0";
            }

            if (callback != null) {
                callback.invokeCallback("1");
            }

            return "1";
        }
    };


    /**
     * getMac
     * 获取手机Mac地址
     */
    private IApiMethod getMac = new IApiMethod() {

        @Override
        public String methodName() {
            return "getMac";
        }

        // Reads the MAC address through TelephonyUtils with the application context. An exception
        // leaves it empty. The value is JSON-serialized for both the callback and the return
        // value.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("lou", "invoke getMac");
            }

            String mac = "";
            try {
                mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getMac " + mac);
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(mac) + "'");
            }
            return JsonParser.toJson(mac);
        }
    };


    /**
     * getImei
     * 获取手机Imei地址
     */
    private IApiMethod getImei = new IApiMethod() {

        @Override
        public String methodName() {
            return "getImei";
        }

        // Same pattern as getMac for the IMEI: the application context is used, an empty string is
        // used on failure, and the result is JSON-serialized.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("lou", "invoke getImei");
            }

            String imei = "";
            try {
                imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
            } catch (Exception e) {
                MLog.error(TAG, e);
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getImei " + imei);
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(imei) + "'");
            }
            return JsonParser.toJson(imei);
        }
    };


    /**
     * getYYversion
     * 获取yy版本号
     */
    private IApiMethod getYYVersion = new IApiMethod() {

        @Override
        public String methodName() {
            return "getYYVersion";
        }

        // Reports the local version name as given by getVersionNameWithoutSnapshot. Any exception
        // while reading it leaves an empty string.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("lou", "invoke getYYversion");
            }

            String version = "";
            try {
                version = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

            } catch (Exception e) {
                MLog.error(TAG, e);
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getYYVersion " + version);
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(version) + "'");
            }
            return JsonParser.toJson(version);
        }
    };


    /**
     * getChannelSource
     * 获取流量渠道号
     */
    private IApiMethod getChannelSource = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelSource";
        }

        // Reports the channel id from the app's manifest metadata through AppMetaDataUtil. An
        // empty string is used if reading throws.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("lou", "invoke getChannelSource");
            }

            String source = "";
            try {
                source = AppMetaDataUtil.getChannelID(BasicConfig.getInstance().getAppContext());

            } catch (Exception e) {
                MLog.error(TAG, e);
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getChannelSource " + source);
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(source) + "'");
            }
            return JsonParser.toJson(source);
        }
    };


    /**
     * sendCommand
     * 转盘
     */
    private IApiMethod sendCommand = new IApiMethod() {

        @Override
        public String methodName() {
            return "sendCommand";
        }

        // Forwards a turntable command. It reads onlyKey, platform, request_id, response_id and
        // the string map request_extendDic, registers the JS callback under the response id, then
        // sends the query. The callback is stored for the core's reply rather than called here.
        // The return is the JSON string "1" even when parsing failed.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("lou", "invoke sendCommand param=" + arg);
            }

            try {
                JSONObject object = new JSONObject(arg);
                String serverCmdKey = object.optString("onlyKey");
                int businessId = object.optInt("platform");
                int requestSeq = object.optInt("request_id");
                int respondId = object.optInt("response_id");
                Map<String, String> requestExtendDic = new HashMap<>();
                // getJSONObject throws when request_extendDic is missing, so both the registration
                // and the query are skipped, and only the log records it.
                JSONObject extendParse = object.getJSONObject("request_extendDic");
                Iterator<String> iterator = extendParse.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    requestExtendDic.put(key, extendParse.optString(key));
                }

                // Registering before the query makes sure a fast response already finds the
                // callback. For example, response_id 7 is registered under "7". A missing id reads
                // as 0 and registers under "0".
                CoreManager.getCore(IChannelTurntableCore.class).registerJSCommand(respondId + "", callback);
                CoreManager.getCore(IChannelTurntableCore.class).queryCommonTurnTable(serverCmdKey, businessId, requestSeq, requestExtendDic);

            } catch (Exception e) {
                MLog.error(TAG, e);
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "sendCommand ");
            }
            return JsonParser.toJson("1");
        }
    };

    /**
     * registerCommand
     * 转盘 注册回调
     */
    private IApiMethod registerCommand = new IApiMethod() {

        @Override
        public String methodName() {
            return "registerCommand";
        }

        // Registers the JS callback under response_id without sending anything. It still requires
        // request_extendDic to be present, because the same parsing runs first and a missing map
        // skips the registration.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("lou", "invoke registerCommand param=" + arg);
            }

            try {
                JSONObject object = new JSONObject(arg);
                String serverCmdKey = object.optString("onlyKey");
                int businessId = object.optInt("platform");
                int requestSeq = object.optInt("request_id");
                int respondId = object.optInt("response_id");
                Map<String, String> requestExtendDic = new HashMap<>();
                JSONObject extendParse = object.getJSONObject("request_extendDic");
                Iterator<String> iterator = extendParse.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    requestExtendDic.put(key, extendParse.optString(key));
                }

                CoreManager.getCore(IChannelTurntableCore.class).registerJSCommand(respondId + "", callback);

            } catch (Exception e) {
                MLog.error(TAG, e);
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "registerCommand ");
            }
            return JsonParser.toJson("1");
        }
    };


    /**
     * unRegisterAllCommandWithRespondID
     * 转盘 注销回调
     */
    private IApiMethod unRegisterAllCommandWithRespondID = new IApiMethod() {

        @Override
        public String methodName() {
            return "unRegisterAllCommandWithRespondID";
        }

        // Removes the JS registration for response_id, where a missing id reads as 0. It answers
        // "1" to the callback and the return value whether or not removal succeeded.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("lou", "invoke unRegisterAllCommandWithRespondID " + unRegisterAllCommandWithRespondID);
            }

            try {
                JSONObject object = new JSONObject(arg);
                int respondId = object.optInt("response_id");
                CoreManager.getCore(IChannelTurntableCore.class).unRegisterJSBroadCastCommand(respondId + "");

            } catch (Exception e) {
                MLog.error(TAG, e);
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "unRegisterAllCommandWithRespondID ");
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson("1") + "'");
            }
            return JsonParser.toJson("1");
        }
    };

    /**
     * 转盘抽奖，上报统计
     */
    private IApiMethod turnTableLottery = new IApiMethod() {

        @Override
        public String methodName() {
            return "turnTableLottery";
        }

        // Reports a fixed statistic event for the logged-in uid, then answers "1". No lottery
        // action happens in this handler.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "invoke turnTableLottery " + unRegisterAllCommandWithRespondID);
            }

            CoreFactory.getCore(IHiidoStatisticCore.class)
                    .sendEventStatistic(LoginUtil.getUid(), "2101", "0002");
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "turnTableLottery ");
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson("1") + "'");
            }
            return JsonParser.toJson("1");
        }
    };


    /**
     * Typed as the concrete class rather than IApiMethod so onQueryRedDiamondAmount can read the
     * stored callback through geJsCallback.
     */
    private RedDiamondBlance getRedDiamondBalance = new RedDiamondBlance();

    /**
     * 查询红钻接口
     */
    @DontProguardClass
    private class RedDiamondBlance implements IApiMethod {

        /**
         * Holds the callback of the latest getRedDiamondBalance call. A newer call replaces it,
         * and it is not cleared after a reply, so later red-diamond events also go to it.
         */
        IJSCallback jsCallback;

        @Override
        public String methodName() {
            return "getRedDiamondBalance";
        }
        public IJSCallback geJsCallback(){
            return jsCallback;
        }
        /**
         * When logged in it starts queryRedDiamondAmount and leaves the answer to
         * onQueryRedDiamondAmount. When logged out it answers at once with result 0, redDiamond 0
         * and an empty error. The return is the JSON string "1" in both cases.
         */
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "invoke getRedDiamondBalance param=" + arg);
            }
            // Storing first lets a synchronously delivered bus event find this callback.
            jsCallback = callback;
            if (LoginUtil.isLogined()) {
                ((IPayCore) CoreManager.getCore(IPayCore.class)).queryRedDiamondAmount(LoginUtil.getUid());
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("result", 0);
                    object.put("redDiamond", 0);
                    object.put("error", "");
                    // Goes through the outer field, which is this same instance, so the stored
                    // callback is the one just set.
                    if (getRedDiamondBalance.geJsCallback() != null) {
                        getRedDiamondBalance.geJsCallback().invokeCallback(JSONObject.quote(object.toString()));
                    }
                } catch (JSONException e) {
                    MLog.error(TAG, "[onQueryRedDiamondAmount],error==" + e);
                }
            }


            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getRedDiamondBalance ");
            }
            return JsonParser.toJson("1");
        }
    }

    ;


    /**
     * 周星游戏开通月卡成功，重新查询免费礼物
     */
    private IApiMethod weekCardBuySuccess = new IApiMethod() {

        @Override
        public String methodName() {
            return "weekCardBuySuccess";
        }

        // Re-queries free gifts through the live plugin core if present. Unlike queryFreeGift,
        // there is no login or channel check. It answers "1".
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "pim weekcardbuysuccess");
            }

            if (ICoreManagerBase.getCore(ILivePluginCore.class) != null) {
                ICoreManagerBase.getCore(ILivePluginCore.class).queryFreeGift();
            }


            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson("1") + "'");
            }
            return JsonParser.toJson("1");
        }
    };



    /**
     * One-shot listener for a message-count query. It holds the requested classifyId and the JS
     * callback, and on the first count event it detaches and replies. Being static, it keeps no
     * reference to the module.
     */
    static class MessageCountClient implements EventCompat {

        private final int mClassifyId;
        private final IJSCallback mCallback;
        private EventBinder mDataModule$MessageCountClientSniperEventBinder;

        public void onEventBind() {
            if (mDataModule$MessageCountClientSniperEventBinder == null) {
                mDataModule$MessageCountClientSniperEventBinder = new DataModule$MessageCountClient$$EventBinder();
            }
            mDataModule$MessageCountClientSniperEventBinder.bindEvent(this);
        }

        public void onEventUnBind() {
            if (mDataModule$MessageCountClientSniperEventBinder != null) {
                mDataModule$MessageCountClientSniperEventBinder.unBindEvent();
            }
        }

        MessageCountClient(int classifyId, IJSCallback callback) {
            mClassifyId = classifyId;
            mCallback = callback;
        }

        @BusEvent(busType = 1, busName = "plugin_pluginunionmain", sync = true)
        public void onQuerySingleMessageNotifyCenterStatusNum(IMessageNotifyCenterClient_onQuerySingleMessageNotifyCenterStatusNum_EventArgs busEventArgs) {

            // The event carries only a count and an error. The classifyId in the reply comes from
            // this listener, not from the event.
            int count = busEventArgs.getCount();
            CoreError error = busEventArgs.getError();
            MLog.info(TAG, "onQuerySingleMessageNotifyCenterStatusNum count = " + count);

            // Detaching before building the reply means a JSON failure still leaves no listener
            // behind. Only the first event is handled.
            CoreManager.removeClient(this);
            try {
                JSONObject jsonObject = new JSONObject();
                JSONObject subJsonObject = new JSONObject();
                // code 1 means success and 0 means error. For example, classifyId 3 with count 5
                // and no error replies '{"msg":"","code":1,"data":{"classifyId":3,"nums":5}}'.
                if (error == null) {
                    jsonObject.put("msg", "");
                    jsonObject.put("code", 1);
                } else {
                    jsonObject.put("msg", error.message);
                    jsonObject.put("code", 0);
                }

                subJsonObject.put("classifyId", mClassifyId);
                subJsonObject.put("nums", count);

                jsonObject.put("data", subJsonObject);

                if (mCallback != null) {
                    mCallback.invokeCallback("'" + jsonObject.toString() + "'");
                }
            } catch (Throwable t) {
                MLog.error("[getMessageCenterCountByClassifyId]", "onQuerySingleMessageNotifyCenterStatusNum");
            }
        }
    }



    /**
     * LIVEGRABTAG 直播抢宝箱和led抢宝箱，USERGRABTAG 直播主页抢宝箱
     */
    private static final String USERGRABTAG = "1";
    /**
     * Compared case-insensitively with the "weekStarTag" preference to choose which stored data
     * grabChestResultWebView returns.
     */
    private static final String LIVEGRABTAG = "2";

    private IApiMethod getMessageCenterCountByClassifyId = new IApiMethod() {

        @Override
        public String methodName() {
            return "getMessageCenterCountByClassifyId";
        }

        // Queries the unread count for {"classifyId":n}. Logged out, it replies at once with code
        // 0, "not login" and nums 0. Logged in, a MessageCountClient is registered and the query
        // sent, with no timeout, so the page hears back only when the event arrives. The
        // synchronous return is the JSON string "1" in all cases.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("[getMessageCenterCountByClassifyId]", "[getMessageCenterCountByClassifyId]");
            }
            try {
                JSONObject object = new JSONObject(arg);
                int classifyId = object.optInt("classifyId");
                // classifyId defaults to 0 through optInt, and that value is echoed back in the
                // not-logged-in reply.
                if (!LoginUtil.isLogined()) {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject subJsonObject = new JSONObject();
                    jsonObject.put("msg", "not login");
                    jsonObject.put("code", 0);
                    subJsonObject.put("classifyId", classifyId);
                    subJsonObject.put("nums", 0);
                    jsonObject.put("data", subJsonObject);
                    if (callback != null) {
                        callback.invokeCallback("'" + jsonObject.toString() + "'");
                    }

                    return JsonParser.toJson("1");
                }

                // The listener must be registered before the query is sent so a synchronous event
                // is not missed.
                MessageCountClient client = new MessageCountClient(classifyId, callback);
                CoreManager.removeClient(client);
                CoreManager.addClient(client);
                CoreManager.getCore(IMessageNotifyCenterCore.class).querySingleMessageNotifyCenterStatusNum(classifyId);
            } catch (Throwable t) {
                MLog.error("[getMessageCenterCountByClassifyId]", "error=" + t);
            }

            return JsonParser.toJson("1");
        }
    };

    private IApiMethod getWebDataFromDisk = new IApiMethod() {

        @Override
        public String methodName() {
            return "getWebDataFromDisk";
        }

        // Reads a string saved by persistWebData from CommonPref under {"key":...}. A non-empty
        // value is returned JSON-serialized. A missing or empty value, a null argument or a parse
        // error all answer the JSON string "-1".
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("getWebDataFromDisk", "param=" + arg);
            }
            try {
                if (arg != null) {
                    JSONObject object = new JSONObject(arg);
                    String key = object.optString("key");
                    // optString returns "" rather than null, so a missing key is looked up as the
                    // empty key.
                    if (key != null) {
                        String result = CommonPref.instance().get(key);
                        if (!StringUtils.isEmptyString(result)) {
                            if (callback != null) {
                                callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
                            }
                            return JsonParser.toJson(result);
                        }
                    }
                }
            }catch (Exception e){
                MLog.error(TAG,"getWebDataFromDisk error=" + e);
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson("-1") + "'");
            }

            return JsonParser.toJson("-1");
        }

    };

    private IApiMethod persistWebData = new IApiMethod() {

        @Override
        public String methodName() {
            return "persistWebData";
        }

        // Saves {"key":...,"result":...} to CommonPref, where an empty result removes the key.
        // Afterwards it posts an event with the key and result, so listeners see removals as an
        // empty result. For example, {"key":"k","result":""} removes "k" and answers "ok". A null
        // argument or a parse failure answers "error".
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("persistWebData", "param=" + arg);
            }
            try {
                if (arg != null) {
                    JSONObject jsonObject = new JSONObject(arg);
                    String key = jsonObject.optString("key");
                    String result = jsonObject.optString("result");
                    if (key != null && result != null) {
                        // optString never gives null, so a missing "result" also counts as empty
                        // and removes the key.
                        if (TextUtils.isEmpty(result)) {
                            CommonPref.instance().remove(key);
                        } else {
                            CommonPref.instance().put(key, result);
                        }

                        // Posted only after the preference write, so subscribers reading
                        // CommonPref see the new value.
                        RxBus.getDefault().post(new IJscallMethodClient_onPersistWebData_EventArgs(key, result));
                        if (callback != null) {
                            callback.invokeCallback("'" + JsonParser.toJson("ok") + "'");
                        }
                        return JsonParser.toJson("ok");
                    }
                }
            }catch (Exception e){
                MLog.error(TAG,"persistWebData error=" + e);
            }


            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson("error") + "'");
            }
            return JsonParser.toJson("error");
        }

    };

    private IApiMethod grabChestResultWebView = new IApiMethod() {

        @Override
        public String methodName() {
            return "grabChestResultWebView";
        }

        // Rebuilds the chest-grab result from CommonPref. Tag "1" uses the weekStar-prefixed keys
        // and tag "2" uses the plain keys. Any other tag returns an empty object and skips the
        // callback. Every backslash is stripped from the JSON text before it is sent. The callback
        // gets the stripped text without single quotes, and the return value JSON-serializes it
        // once more.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "invoke grabChestResultWebView, curThread :" + Thread.currentThread().getName());
            }
            JSONObject object = new JSONObject();
            String grabTag = CommonPref.instance().getString("weekStarTag", "");
            MLog.debug(TAG, "grabTag :" + grabTag);
            // In this branch grabUserList is stored as a JSON array, while the tag "2" branch
            // parses it as an object.
            if (USERGRABTAG.equalsIgnoreCase(grabTag)) {
                try {
                    object.put("treasureID", CommonPref.instance().getString("treasureID"));
                    object.put("money", CommonPref.instance().getString("weekStarMoney"));
                    object.put("band", CommonPref.instance().getString("weekStarBand"));
                    object.put("bandMoney", CommonPref.instance().getString("weekStarBandMoney"));
                    if (!FP.empty(CommonPref.instance().getString("weekStarGrabUserList"))) {
                        JSONArray array = new JSONArray(CommonPref.instance().getString("weekStarGrabUserList"));
                        object.put("grabUserList", array);
                    }
                    if (!FP.empty(CommonPref.instance().getString("weekStarExtraInfo"))) {
                        JSONObject extra = new JSONObject(CommonPref.instance().getString("weekStarExtraInfo"));
                        object.put("extraInfo", extra);
                    } else {
                        object.put("extraInfo", "");
                    }
                    object.put("protcolName", CommonPref.instance().getString("weekStarProtcolName"));
                    if (callback != null) {
                        // The backslash removal runs on the whole serialized object, nested values
                        // included.
                        callback.invokeCallback(object.toString().replace("\\", ""));
                    }
                } catch (JSONException e) {
                    MLog.error(TAG, "[grabChestResultWebView],error==" + e);
                }

            } else if (LIVEGRABTAG.equalsIgnoreCase(grabTag)) {
                // treasureInfo is parsed without an emptiness check, so an empty or malformed
                // stored value throws. The catch then skips the callback, but the return still
                // holds the fields added before the failure.
                try {
                    object.put("treasureID", CommonPref.instance().getString("treasureID"));
                    object.put("band", CommonPref.instance().getString("band"));
                    if (!TextUtils.isEmpty(CommonPref.instance().getString("infoVector"))) {
                        JSONArray infoVector = new JSONArray(CommonPref.instance().getString("infoVector"));
                        object.put("info_vec", infoVector);
                    }
                    JSONObject treasureInfo = new JSONObject(CommonPref.instance().getString("treasureInfo"));
                    object.put("treasureInfo", treasureInfo);
                    if (!FP.empty(CommonPref.instance().getString("grabUserList"))) {
                        JSONObject grabUserList = new JSONObject(CommonPref.instance().getString("grabUserList"));
                        object.put("grabUserList", grabUserList);
                    }
                    if (!FP.empty(CommonPref.instance().getString("extraInfo"))) {
                        JSONObject extra = new JSONObject(CommonPref.instance().getString("extraInfo"));
                        object.put("extraInfo", extra);
                    } else {
                        object.put("extraInfo", "");
                    }
                    object.put("protcolName", CommonPref.instance().getString("protcolName"));
                    if (callback != null) {
                        callback.invokeCallback(object.toString().replace("\\", ""));
                    }
                } catch (JSONException e) {
                    MLog.error(TAG, "[grabChestResultWebView],error==" + e);
                }
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "grabChestResultWebView finish,object::" + object.toString().replace("\\", ""));
            }
            // The returned text has also had its backslashes stripped before JsonParser serializes
            // it.
            return JsonParser.toJson(object.toString().replace("\\", ""));
        }
    };

    private EventBinder mDataModuleSniperEventBinder;
    /**
     * Creates the binder on first use and binds the event methods. Unbinding below is skipped if
     * binding never happened.
     */
    @Override
    public void onEventBind() {
        if (mDataModuleSniperEventBinder == null) {
            mDataModuleSniperEventBinder = new DataModule$$EventBinder();
        }
        mDataModuleSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mDataModuleSniperEventBinder != null) {
            mDataModuleSniperEventBinder.unBindEvent();
        }
    }

    /**
     * 客户端主动抛给jssdk
     *
     * @param busEventArgs
     */
    @BusEvent(sync = true)
    public void onQueryRedDiamondAmount(IPayClient_onQueryRedDiamondAmount_EventArgs busEventArgs) {
        // Answers the callback stored by the latest getRedDiamondBalance call. result is 0 when
        // the event reports success and 1 otherwise, and redDiamond carries the amount. The object
        // text is passed through JSONObject.quote, so the page receives it as a JSON string
        // literal rather than an object. With no stored callback the event is only logged.
        Boolean resp = busEventArgs.getResult();
        long redDiamond = busEventArgs.getAmount();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onQueryRedDiamondAmount]==" + redDiamond);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("result", resp ? 0 : 1);
            object.put("redDiamond", redDiamond);
            object.put("error", "");
            if (getRedDiamondBalance.geJsCallback() != null) {
                getRedDiamondBalance.geJsCallback().invokeCallback(JSONObject.quote(object.toString()));
            }
        } catch (JSONException e) {
            MLog.error(TAG, "[onQueryRedDiamondAmount],error==" + e);
        }
    }


    /**
     * Installs the receiver used by the registerPush handler. A later call replaces the earlier
     * receiver, and null makes that handler log an error.
     */
    public void setH5RegisterPushCallback(H5RegisterPushCallback h5RegisterPushCallback) {
        mH5RegisterPushCallback = h5RegisterPushCallback;
    }
    static class ChannelOwnerClient implements EventCompat {
        private final long mSsid;
        private final long mSid;
        private final IJSCallback mCallback;
        private EventBinder mDataModule$ChannelOwnerClientSniperEventBinder;

        public void onEventBind() {
            if (mDataModule$ChannelOwnerClientSniperEventBinder == null) {
                mDataModule$ChannelOwnerClientSniperEventBinder = new DataModule$ChannelOwnerClient$$EventBinder();
            }
            mDataModule$ChannelOwnerClientSniperEventBinder.bindEvent(this);
        }

        public void onEventUnBind() {
            if (mDataModule$ChannelOwnerClientSniperEventBinder != null) {
                mDataModule$ChannelOwnerClientSniperEventBinder.unBindEvent();
            }
        }

        ChannelOwnerClient(long ssid, long sid, IJSCallback callback) {
            mSsid = ssid;
            mSid = sid;
            mCallback = callback;
        }

        @BusEvent(sync = true)
        public void onQueryChannelOwnerResponse(IOrderClient_onQueryChannelOwnerResponse_EventArgs busEventArgs) {
            long ownerId = busEventArgs.getOwnerId();
            long sidResult = busEventArgs.getSidResult();

            CoreManager.removeClient(this);

            if (mSsid > 0 && mSid == sidResult) {
                mCallback.invokeCallback("'" + JsonParser.toJson(ownerId) + "'");
            }
        }
    }

    /**
     * Created from the first non-null context passed in and reused afterwards, so later contexts
     * are ignored.
     */
    private DialogLinkManager dialogLinkManager;
    /**
     * With a null context nothing happens. Otherwise, if no dialog is already showing, it reports
     * a statistic event and shows the parents-mode notice built from ParentsModeTipInfo, and the
     * OK button dismisses it. The showing check keeps repeated gift attempts from stacking dialogs
     * or repeating the statistic.
     */
    private void showParentsModeDialog(Context context) {
        if(context!=null){
            if (dialogLinkManager == null){
                dialogLinkManager = new DialogLinkManager(context);
            }
            if (!dialogLinkManager.isDialogShowing()) {
                CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51412", "0004");
                ParentsModeTipInfo parentsModeTipInfo = new ParentsModeTipInfo();
                dialogLinkManager.showTitleAndMessageOkDialog(parentsModeTipInfo.getTitle(),
                        parentsModeTipInfo.getMsgContent(),
                        parentsModeTipInfo.getOkLableStr(),
                        false, false,
                        new DialogLinkManager.OkDialogListener() {
                    @Override
                    public void onOk() {
                        dialogLinkManager.dismissDialog();
                    }
                });
            }
        }
    }


    /**
     * Passes the flag to the media core if one is available. true is sent for "play" and false for
     * "stop" from videoPlayCtrl.
     */
    private void switchVoice(boolean isSwitch) {
        IMediaCore mediaCore = CoreManager.getMediaCore();
        if (mediaCore != null) {
            mediaCore.switchVoice(isSwitch);
        }
    }

    private IApiMethod needUpdateCurPaoSaoTeamInfo = new IApiMethod() {

        @Override
        public String methodName() {
            return "needUpdateCurPaoSaoTeamInfo";
        }

        // Sends a fixed refresh command to the live plugin proxy. The callback and the return
        // value are both an empty string.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ICoreManagerBase.getCore(ILivePluginProxy.class).operatorByCmd("cmdUserPaoSaoGroupInfo");
            if (callback != null) {
                callback.invokeCallback("");
            }
            return "";
        }
    };

    /**
     * 用户状态开关
     */
    private IApiMethod userStatusSwitch = new IApiMethod() {
        @Override
        public String methodName() {
            return "userStatusSwitch";
        }

        // Only while logged in: type 0 sends the show-yourself command and type 1 the
        // hide-yourself command through the live plugin proxy. Other types do nothing, and a
        // missing type is logged as a JSON error. The callback gets an empty string in every case.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            MLog.info("data","userStatusSwitch");
            if(LoginUtil.isLogined()){
                try {
                    JSONObject jsonObject = new JSONObject(arg);
                    int type = jsonObject.getInt("type");
                    switch (type){
                        case 0:
                            ICoreManagerBase.getCore(ILivePluginProxy.class).operatorByCmd("cmdShowYourself", "");
                            break;
                        case 1:
                            ICoreManagerBase.getCore(ILivePluginProxy.class).operatorByCmd("cmdHideYourself", "");
                            break;
                    }
                } catch (JSONException e) {
                    MLog.error("data","userStatusSwitch json error");
                }
            }

            if (callback != null) {
                callback.invokeCallback("");
            }
            return "";
        }
    };

    private IApiMethod speekSwitch = new IApiMethod() {
        @Override
        public String methodName() {
            return "speekSwitch";
        }

        // Maps type 0 to applying for the mic, 1 to cancelling the wait and 2 to leaving the mic,
        // each as a proxy command. There is no login check. Other types and parse errors do
        // nothing beyond logging, and the callback gets an empty string.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            MLog.info("data","speekSwitch");
            try {
                JSONObject jsonObject = new JSONObject(arg);
                int type = jsonObject.getInt("type");
                switch (type){
                    case 0://申请上麦
                        ICoreManagerBase.getCore(ILivePluginProxy.class).operatorByCmd("cmdApplyForSpeaking", "");
                        break;
                    case 1: //取消等待上麦
                        ICoreManagerBase.getCore(ILivePluginProxy.class).operatorByCmd("cmdCancelWaitting", "");
                        break;
                    case 2://下麦
                        ICoreManagerBase.getCore(ILivePluginProxy.class).operatorByCmd("cmdEndSpeaking", "");
                        break;
                }
            } catch (JSONException e) {
                MLog.error("data","speekSwitch json error");
            }
            if (callback != null) {
                callback.invokeCallback("");
            }
            return "";
        }
    };

    /**
     * One-shot listener for batchQueryFollowStatus. It is an inner class because it cancels the
     * module's shared timeout through mHandler. It detaches on the first batch result and replies
     * with the Boolean follow map.
     */
    class FollowStatusClient implements EventCompat {
        private final IJSCallback mCallback;
        private EventBinder mDataModule$FollowStatusClientSniperEventBinder;

        public void onEventBind() {
            if (mDataModule$FollowStatusClientSniperEventBinder == null) {
                mDataModule$FollowStatusClientSniperEventBinder = new DataModule$FollowStatusClient$$EventBinder();
            }
            mDataModule$FollowStatusClientSniperEventBinder.bindEvent(this);
        }

        public void onEventUnBind() {
            if (mDataModule$FollowStatusClientSniperEventBinder != null) {
                mDataModule$FollowStatusClientSniperEventBinder.unBindEvent();
            }
        }

        FollowStatusClient(IJSCallback callback) {
            mCallback = callback;
        }

        /**
         * The query is issued for the login uid, and a reply is sent only when the event's uid is
         * non-zero and equals the current login uid. data is the Map from anchor id to followed
         * flag, passed through unchanged, with code 0.
         */
        @BusEvent(sync = true)
        public void onQueryBookAnchorBatchResult(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs busEventArgs) {

            long uid = busEventArgs.getAnchorUid();
            Map<Long, Boolean> friendList = busEventArgs.getFriendList();

            // Detaching and cancelling the timeout happen before the uid check, so an event for
            // another uid still ends this request without a reply.
            CoreManager.removeClient(this);
            if (queryFollowStatusTimeOutRunnable != null) {
                mHandler.removeCallbacks(queryFollowStatusTimeOutRunnable);
            }
            MLog.info(TAG, "onQueryBookAnchorBatchResult uid:" + uid + ",friendList=" + friendList);

            if (uid != 0 && uid == LoginUtil.getUid()) {
                ResultData resultData = new ResultData();
                resultData.code = 0;
                resultData.data = friendList;
                if (mCallback != null) {
                    mCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            }
        }

    }

    /**
     * 查询用户关注主播的状态
     */
    private IApiMethod batchQueryFollowStatus = new IApiMethod() {
        @Override
        public String methodName() {
            return "batchQueryFollowStatus";
        }

        // Checks follow status for {"userIDs":[...]}. The order of checks is: the array is
        // present, the network is up, the user is logged in; each failure replies code -1 with a
        // message. It then registers a FollowStatusClient, sends a no-cache batch query for the
        // login uid and arms a 5000 ms timeout. The async path and exceptions return an empty
        // string, so the answer comes from the callback.
        @Override
        public String invoke(final String arg, final IJSCallback callback, Context context) {
            MLog.info("batchQueryFollowStatus", "param:" + arg);
            try {
                JSONObject jsonObject = new JSONObject(arg);
                JSONArray jsonArray = jsonObject.optJSONArray("userIDs");
                if (jsonArray == null) {
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "userIDs is null";
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                    }
                    return JsonParser.toJson(resultData);
                }

                List<Long> uids = new ArrayList<>();
                // optLong gives 0 for entries that are not numbers, so ["10","x",20] becomes [10,
                // 0, 20]. An empty array still sends a query.
                for (int t = 0; t < jsonArray.length(); t++) {
                    uids.add(jsonArray.optLong(t));
                }


                if (!NetworkUtils.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "batchQueryFollowStatus failure network is unavailable";
                    String followResultStr = JsonParser.toJson(resultData);
                    if (callback != null) {
                        callback.invokeCallback("'" + followResultStr + "'");
                    }
                    return followResultStr;
                }

                if (!LoginUtil.isLogined()) {
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "batchQueryFollowStatus failure user not login";
                    String followResultStr = JsonParser.toJson(resultData);
                    if (callback != null) {
                        callback.invokeCallback("'" + followResultStr + "'");
                    }
                    return followResultStr;
                }

                // The listener must be registered before the query so a synchronous result is
                // caught.
                final EventCompat client = new FollowStatusClient(callback);
                CoreManager.removeClient(client);
                CoreManager.addClient(client);
                // The timeout field is shared with the V2 query. Starting either query cancels the
                // other's pending timeout, while the other's listener stays registered.
                if (queryFollowStatusTimeOutRunnable != null) {
                    mHandler.removeCallbacks(queryFollowStatusTimeOutRunnable);
                }
                //全量查询策略
                CoreManager.getCore(ISubscribeCore.class).queryBookAnchorBatchReqNoCache(LoginUtil.getUid(), uids);

                // On timeout the listener is detached so a late result is ignored, and the page
                // gets code -1 with a timeout message.
                queryFollowStatusTimeOutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        CoreManager.removeClient(client);
                        ResultData resultData = new ResultData();
                        resultData.code = -1;
                        resultData.msg = "batchQueryFollowStatus failure,time out ";
                        String followResultStr = JsonParser.toJson(resultData);
                        if (callback != null) {
                            callback.invokeCallback("'" + followResultStr + "'");
                        }
                    }
                };

                mHandler.postDelayed(queryFollowStatusTimeOutRunnable, 5000);

            } catch (Throwable e) {
                ResultData resultData = new ResultData();
                resultData.code = -1;
                resultData.msg = e == null ? "" : e.getMessage();
                String followResultStr = JsonParser.toJson(resultData);
                if (callback != null) {
                    callback.invokeCallback("'" + followResultStr + "'");
                }
            }

            // An empty return means "wait for the callback"; only the early failures return JSON
            // here.
            return "";
        }
    };

    /**
     * Shared by batchQueryFollowStatus, batchQueryFollowStatusV2 and both listener classes. It
     * holds only the newest timeout.
     */
    private Runnable queryFollowStatusTimeOutRunnable;

    /**
     * 通过IWebBusCore 通道向web模块发送相关消息
     */
    private IApiMethod webBusRegister = new IApiMethod() {
        @Override
        public String methodName() {
            return "webBusRegister";
        }

        // Registers this page as a web bus component from {"webid":...,"methods":[...]}. A
        // WebComponentProxy forwards incoming calls to the page through mCallback.invokeJs. For
        // example, {"webid":"w1","methods":["a","b"]} registers w1 for methods a and b.
        // resultData.code is whatever the core's register call returns. Without both keys nothing
        // is registered and the default code is returned.
        @Override
        public String invoke(final String arg, final IJSCallback callback, Context context) {

            MLog.info(this.methodName(), "param:" + arg);
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(arg);

                if (jsonObject.has("webid") && jsonObject.has("methods")) {
                    // mWebId is updated before registration, so release will unregister this id
                    // even if registration fails.
                    mWebId = jsonObject.optString("webid");
                    JSONArray jsonArray = jsonObject.optJSONArray("methods");
                    List<String> methods = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        methods.add(jsonArray.getString(i));
                    }

                    resultData.code = CoreManager.getCore(IWebBusCore.class)
                            .registerWebComponent(
                                    mWebId
                                    , methods
                                    , new WebComponentProxy() {
                                        // Calls arriving after release or without a page callback
                                        // are dropped here.
                                        @Override
                                        public void invokeJsMethod(String methodName, JSONObject param) {
                                            if (mCallback != null) {
                                                mCallback.invokeJs(methodName, param);
                                            }
                                        }
                                    });
                }
            } catch (Throwable t) {
                MLog.error(this.methodName(), "error=" + t);
            }

            String resultJson = JsonParser.toJson(resultData);
            if (callback != null) {
                callback.invokeCallback("'" + resultJson + "'");
            }

            return resultJson;
        }
    };

    /**
     * 通过IWebBusCore 通道向web模块发送相关消息
     */
    private IApiMethod webBusUnRegister = new IApiMethod() {
        @Override
        public String methodName() {
            return "webBusUnRegister";
        }

        // Unregisters the component named by "webid" and returns the core's code. A missing webid
        // or an absent core leaves the default code.
        @Override
        public String invoke(final String arg, final IJSCallback callback, Context context) {

            MLog.info(this.methodName(), "param:" + arg);
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(arg);

                if (jsonObject.has("webid") && CoreManager.getCore(IWebBusCore.class) != null) {
                    resultData.code = CoreManager.getCore(IWebBusCore.class)
                            .unRegisterWebComponent(
                                    jsonObject.optString("webid"));
                }
            } catch (Throwable t) {
                MLog.error(this.methodName(), "error=" + t);
            }

            String resultJson = JsonParser.toJson(resultData);
            if (callback != null) {
                callback.invokeCallback("'" + resultJson + "'");
            }

            return resultJson;
        }
    };

    /**
     * 通过IWebBusCore 通道向web模块发送相关消息
     */
    private IApiMethod webBusCallBack = new IApiMethod() {
        @Override
        public String methodName() {
            return "webBusCallBack";
        }

        // Passes "param" (default empty string) back through the web bus to the context named by
        // "webBusContext". The core's code becomes the reply.
        @Override
        public String invoke(final String arg, final IJSCallback callback, Context context) {

            MLog.info(this.methodName(), "param:" + arg);
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(arg);

                if (jsonObject.has("webBusContext") && CoreManager.getCore(IWebBusCore.class) != null) {
                    resultData.code = CoreManager.getCore(IWebBusCore.class)
                            .callBackToWeb(
                                    jsonObject.optString("webBusContext")
                                    , jsonObject.optString("param", ""));
                }
            } catch (Throwable t) {
                MLog.error(this.methodName(), "error=" + t);
            }

            String resultJson = JsonParser.toJson(resultData);
            if (callback != null) {
                callback.invokeCallback("'" + resultJson + "'");
            }

            return resultJson;
        }
    };

    /**
     * 通过IWebBusCore 通道向web模块发送相关消息
     */
    private IApiMethod webBusInvoke = new IApiMethod() {
        @Override
        public String methodName() {
            return "webBusInvoke";
        }

        // With webid and method it targets one component and hands the JS callback to the core.
        // With only method it broadcasts to all components. The code starts at -1, so a missing
        // method or an exception counts as failure. On success it returns an empty string and
        // leaves the callback to the core; any other code is sent to the callback and returned.
        @Override
        public String invoke(final String arg, final IJSCallback callback, Context context) {

            MLog.info(this.methodName(), "param:" + arg);
            // 默认为失败
            ResultData resultData = new ResultData();
            resultData.code = -1;

            try {
                JSONObject jsonObject = new JSONObject(arg);

                if (jsonObject.has("webid") && jsonObject.has("method") && CoreManager.getCore(IWebBusCore.class) != null) {
                    resultData.code = CoreManager.getCore(IWebBusCore.class)
                            .invokeToWeb(
                                    jsonObject.optString("webid")
                                    , jsonObject.optString("method")
                                    , jsonObject.optJSONObject("param")
                                    , callback);
                } else if (jsonObject.has("method")) {
                    resultData.code = CoreManager.getCore(IWebBusCore.class)
                            .invokeBroadcastToWeb(
                                    jsonObject.optString("method")
                                    , jsonObject.optJSONObject("param"));
                }
            } catch (Throwable t) {
                MLog.error(this.methodName(), "error=" + t);
            }

            // Only non-success codes are reported here. A successful targeted call gets its reply
            // through the callback passed to invokeToWeb.
            if (resultData.code != WebComponentProxy.YYWebNotificationSucceed) {
                String resultJson = JsonParser.toJson(resultData);
                if (callback != null) {
                    callback.invokeCallback("'" + resultJson + "'");
                }

                return resultJson;
            }

            return "";
        }
    };

    /**
     * 通过IWebBusCore 通道向web模块发送wap的yyp数据
     */
    private IApiMethod webBusSendYYP = new IApiMethod() {
        @Override
        public String methodName() {
            return "webBusSendYYP";
        }

        // Forwards a raw protocol request when reqmax, reqmin, rspmax, rspmin and param are all
        // present. Note the argument order: the request ids, then param, then the response ids.
        // The callback is wrapped in a WeakReference, so the pending request does not keep it
        // reachable. Nothing is sent to the callback here, and the return is the default
        // ResultData.
        @Override
        public String invoke(final String arg, final IJSCallback callback, Context context) {

            MLog.info(this.methodName(), "param:" + arg);
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(arg);

                if (jsonObject.has("reqmax")
                        && jsonObject.has("reqmin")
                        && jsonObject.has("rspmax")
                        && jsonObject.has("rspmin")
                        && jsonObject.has("param") && CoreManager.getCore(IWebBusCore.class) != null) {
                    CoreManager.getCore(IWebBusCore.class)
                            .sendYYP(
                                    jsonObject.getInt("reqmax")
                                    , jsonObject.getInt("reqmin")
                                    , jsonObject.getString("param")
                                    , jsonObject.getInt("rspmax")
                                    , jsonObject.getInt("rspmin")
                                    , new WeakReference<IJSCallback>(callback));
                }
            } catch (Throwable t) {
                MLog.error(this.methodName(), "error=" + t);
            }

            return JsonParser.toJson(resultData);
        }
    };

    /**
     * web内容数据同步到设置页面，进行开关的显示
     */
    public IApiMethod getChickenRecordShow = new IApiMethod() {
        @Override
        public String methodName() {
            return "getChickenRecordShow";
        }

        // Reads the per-user recording-visibility switch, stored under the login uid followed by
        // "ChickenRecordShow" with default 1. For uid 42 that key is "42ChickenRecordShow". The
        // callback gets {"show":n}, while the return value is the default ResultData.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject show = new JSONObject();
                //show=1 为打开直播录屏
                show.put("show", CommonPref.instance().getInt(LoginUtil.getUid() + "ChickenRecordShow", 1));
                if (callback != null) {
                    callback.invokeCallback("'" + show.toString() + "'");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }

            }
            return JsonParser.toJson(resultData);
        }
    };
    /**
     * web内容数据同步到设置页面，进行开关的显示
     */
    public IApiMethod setChickenRecordShow = new IApiMethod() {
        @Override
        public String methodName() {
            return "setChickenRecordShow";
        }

        // Stores {"show":n} under the same per-user key that getChickenRecordShow reads. A missing
        // or non-numeric show stores 1. A malformed argument skips the write but still sends the
        // default ResultData.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject obj = new JSONObject(arg);
                //show为打开录屏
                int show = obj.optInt("show", 1);
                CommonPref.instance().putInt(LoginUtil.getUid() + "ChickenRecordShow", show);
                if (callback != null) {
                    MLog.info(TAG, "'" + JsonParser.toJson(resultData) + "'");
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            }

            return JsonParser.toJson(resultData);
        }
    };

    /**
     * 获取当前登录用户的等级信息
     */
    private IApiMethod getVipInfo = new IApiMethod() {
        @Override
        public String methodName() {
            return "getVipInfo";
        }

        // Returns the cached login user's credit, number (yyId), level computed from credits by
        // UserGradeDrawer, and nickname, all as strings in data with code 0. No cached user, or an
        // exception, gives code -1. The callback is not used; only the return value answers.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                UserInfo userInfo = CoreManager.getUserCore().getCacheLoginUserInfo();
                if (userInfo == null) {
                    resultData.code = -1;
                } else {
                    Map<String, String> object = new HashMap<>();
                    object.put("credit", userInfo.credits + "");
                    object.put("number", userInfo.yyId + "");
                    object.put("level", UserGradeDrawer.convertExpToLevel(userInfo.credits) + "");
                    object.put("nickname", userInfo.nickName);
                    resultData.data = object;
                    resultData.msg = "";
                    resultData.code = 0;
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
                resultData.code = -1;
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * h5注册推送
     */
    private IApiMethod mh5RegisterPushMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "registerPush";
        }

        // Passes the whole argument string as the push token to the installed receiver, or logs an
        // error when none is set. The callback and the return value are both the method name
        // "registerPush".
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            if (mH5RegisterPushCallback != null) {
                MLog.info(TAG, "mh5RegisterPushMethod invoke, param: %s", arg);
                mH5RegisterPushCallback.onRegisterH5Push(arg);
            } else {
                MLog.error(TAG, "mh5RegisterPushMethod invoke, h5 register callback is null");
            }
            if (callback != null) {
                callback.invokeCallback(methodName());
            }
            return methodName();
        }
    };

    /**
     * batchQueryFollowStatusV2
     * 查询用户关注主播的状态
     */
    private IApiMethod batchQueryFollowStatusV2 = new IApiMethod() {
        @Override
        public String methodName() {
            return "batchQueryFollowStatusV2";
        }

        // Identical checks, query and 5000 ms timeout to batchQueryFollowStatus, and it shares the
        // same timeout field. The difference is the listener: FollowStatusV2Client reports 1 or 0
        // instead of true or false.
        @Override
        public String invoke(final String arg, final IJSCallback callback,Context context) {
            MLog.info("batchQueryFollowStatusV2", "param:" + arg);
            try {
                JSONObject jsonObject = new JSONObject(arg);
                JSONArray jsonArray = jsonObject.optJSONArray("userIDs");
                if (jsonArray == null) {
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "userIDs is null";
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                    }
                    return JsonParser.toJson(resultData);
                }

                List<Long> uids = new ArrayList<>();
                for (int t = 0; t < jsonArray.length(); t++) {
                    uids.add(jsonArray.optLong(t));
                }


                if (!NetworkUtils.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "batchQueryFollowStatusV2 failure network is unavailable";
                    String followResultStr = JsonParser.toJson(resultData);
                    if (callback != null) {
                        callback.invokeCallback("'" + followResultStr + "'");
                    }
                    return followResultStr;
                }

                if (!LoginUtil.isLogined()) {
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "batchQueryFollowStatusV2 failure user not login";
                    String followResultStr = JsonParser.toJson(resultData);
                    if (callback != null){
                        callback.invokeCallback("'"+followResultStr+"'");
                    }
                    return followResultStr;
                }

                final EventCompat client = new FollowStatusV2Client(callback);
                CoreManager.removeClient(client);
                CoreManager.addClient(client);
                if (queryFollowStatusTimeOutRunnable != null) {
                    mHandler.removeCallbacks(queryFollowStatusTimeOutRunnable);
                }
                //全量查询策略
                CoreManager.getCore(ISubscribeCore.class).queryBookAnchorBatchReqNoCache(LoginUtil.getUid(), uids);

                queryFollowStatusTimeOutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        CoreManager.removeClient(client);
                        ResultData resultData = new ResultData();
                        resultData.code = -1;
                        resultData.msg = "batchQueryFollowStatusV2 failure,time out ";
                        String followResultStr = JsonParser.toJson(resultData);
                        if (callback != null) {
                            callback.invokeCallback("'" + followResultStr + "'");
                        }
                    }
                };

                mHandler.postDelayed(queryFollowStatusTimeOutRunnable, 5000);

            } catch (Throwable e) {
                ResultData resultData = new ResultData();
                resultData.code = -1;
                resultData.msg = e == null ? "" : e.getMessage();
                String followResultStr = JsonParser.toJson(resultData);
                if (callback != null) {
                    callback.invokeCallback("'" + followResultStr + "'");
                }
            }

            return "";
        }
    };

    /**
     *只查主播
     */

    class FollowStatusV2Client implements EventCompat {
        /**
         * One-shot listener for the V2 batch query. It converts the follow map to integers before
         * replying.
         */
        private final IJSCallback mCallback;
        private EventBinder mDataModule$FollowStatusV2ClientSniperEventBinder;

        public void onEventBind() {
            if (mDataModule$FollowStatusV2ClientSniperEventBinder == null) {
                mDataModule$FollowStatusV2ClientSniperEventBinder = new DataModule$FollowStatusV2Client$$EventBinder();
            }
            mDataModule$FollowStatusV2ClientSniperEventBinder.bindEvent(this);
        }

        public void onEventUnBind() {
            if (mDataModule$FollowStatusV2ClientSniperEventBinder != null) {
                mDataModule$FollowStatusV2ClientSniperEventBinder.unBindEvent();
            }
        }

        FollowStatusV2Client(IJSCallback callback) {
            mCallback = callback;
        }

        /**
         * A null map is treated as empty, and each flag becomes 1 or 0: {10:true,20:false} becomes
         * {10:1,20:0}. It then detaches, cancels the shared timeout, and replies code 0 only when
         * the event's uid is non-zero and equals the login uid.
         */
        @BusEvent(sync = true)
        public void onQueryBookAnchorBatchResult(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs busEventArgs) {

            long uid = busEventArgs.getAnchorUid();
            Map<Long, Boolean> friendList = busEventArgs.getFriendList();
            if (friendList == null){
                friendList = new HashMap<>();
            }
            Map<Long, Integer> friendListV2 = new HashMap<>();
            for (Map.Entry<Long, Boolean> item : friendList.entrySet()){
                if (item.getValue()){
                    friendListV2.put(item.getKey(),1);
                }else{
                    friendListV2.put(item.getKey(),0);
                }
            }

            CoreManager.removeClient(this);
            if (queryFollowStatusTimeOutRunnable != null){
                mHandler.removeCallbacks(queryFollowStatusTimeOutRunnable);
            }
            MLog.info(TAG, "FollowStatusV2Client onQueryBookAnchorBatchResult uid:"+uid+",friendList="+friendList);

            if (uid != 0 && uid == LoginUtil.getUid()){
                ResultData resultData = new ResultData();
                resultData.code = 0;
                resultData.data = friendListV2;
                if (mCallback != null){
                    mCallback.invokeCallback("'"+ JsonParser.toJson(resultData) + "'");
                }
            }
        }

    }
    /**
     * 获取设备号deviceid
     */
    private IApiMethod deviceData = new IApiMethod() {
        @Override
        public String methodName() {
            return "deviceData";
        }

        // Returns the device data string from the login protocol, JSON-serialized, to both the
        // callback and the return value.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            String deviceData =   LoginProtocol.Factory.get().getDeviceData();

            if(callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(deviceData) + "'");
            }

            return JsonParser.toJson(deviceData);
        }
    };

    /**
     * 获取ab测试值
     */
    private IApiMethod getAbTestValue = new IApiMethod() {

        @Override
        public String methodName() {
            return "getAbTestValue";
        }

        // Looks up an A/B test value for {"key":...}; an empty key skips the lookup. A missing
        // value replies code 0 with data "0", and a found value replies code 1 with the value, so
        // key "x" with value "B" gives {"code":1,"data":"B"}. Exceptions reply code 0 with the
        // message. Here 1 means found, not -1 for failure as in other handlers.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(arg);
                String key = jsonObject.optString("key");
                String abTestValue = null;
                if (!FP.empty(key)) {
                    abTestValue = YYABTestSDK.getInstance().getConfigNotReportHido(key);
                }
                MLog.info(TAG, "abTestValue:" + abTestValue);
                if (FP.empty(abTestValue)){
                    resultData.data = "0";
                    resultData.code = 0;
                }else{
                    resultData.data = abTestValue;
                    resultData.code = 1;
                }


                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            } catch (Throwable e) {
                resultData.code = 0;
                resultData.msg = e == null ? "" : e.getMessage();
                String resultJson = JsonParser.toJson(resultData);
                if (callback != null) {
                    callback.invokeCallback("'" + resultJson + "'");
                }
            }
            // The answer travels only through the callback; the synchronous return is an empty
            // string.
            return "";
        }
    };

    /**
     * Preference key holding the check-in status text written by checkinStatus.
     */
    private static final String USER_CHECKIN_STATUS = "user_checkin_status";

    /**
     * checkinStatus
     * h5同步签到状态到本地
     */
    private IApiMethod checkinStatus = new IApiMethod() {

        @Override
        public String methodName() {
            return "checkinStatus";
        }

        // Stores the page's "status" text under USER_CHECKIN_STATUS, where a missing status stores
        // an empty string. It replies code 1 through the callback. A malformed argument gives code
        // 0 with the message, and the return is an empty string either way.
        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(arg);
                String status = jsonObject.optString("status");
                CommonPref.instance().putString(USER_CHECKIN_STATUS, status);

                resultData.code = 1;

                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            } catch (Throwable e) {
                resultData.code = 0;
                resultData.msg = e == null ? "" : e.getMessage();
                String resultJson = JsonParser.toJson(resultData);
                if (callback != null) {
                    callback.invokeCallback("'" + resultJson + "'");
                }
            }
            return "";
        }

    };
    /**
     * 获取live 推送权限
     */
    private IApiMethod getNotificationPermission = new IApiMethod() {

        @Override
        public String methodName() {
            return "getNotificationPermission";
        }

        @Override
        public String invoke(String arg, IJSCallback callback, Context context) {
            ResultData resultData = new ResultData();
            // Read before the try, so this value is fixed before the reply is built.
            boolean ntyEnable = NotificationsUtils.isNotificationEnable();

            try {
                resultData.code = 1;
                // data is "1" when notifications are enabled and "0" otherwise, with code 1. Only
                // the callback carries it; the return is an empty string.
                resultData.data = ntyEnable ? "1" : "0";

                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            } catch (Throwable e) {
                resultData.code = 0;
                resultData.msg = e == null ? "" : e.getMessage();
                String resultJson = JsonParser.toJson(resultData);
                if (callback != null) {
                    callback.invokeCallback("'" + resultJson + "'");
                }
            }
            return "";
        }
    };



}
