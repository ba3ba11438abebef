/*
 * Dispatches JavaScript bridge calls for the module named "ui" to handler objects, choosing the
 * handler by method name. inject resets two collections: a map of handler instances, keyed by
 * fully qualified class name and filled lazily on first use, and the list of accepted method names
 * that contains answers from. invoke picks a branch by exact string match, creates the handler if
 * the map lacks it, and reads a Context from the call's parameter. It then calls the handler
 * directly or, for some methods when the parameter is cross-process and carries a delegate, gives
 * the call to that delegate and returns null. release notifies handlers that implement
 * JsLifecycleProvider, and inject must run before invoke because only inject creates the map.
 */
package com.yy.mobile.plugin.pluginunionmain;

import android.app.Activity;
import android.content.Context;

import com.yy.mobile.js.BaseCrossProcessApiParam;
import com.yy.mobile.js.ExecuteJsMethod;
import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each binder instance keeps its own handler map, so handlers are shared only among the method
 * names of one binder. Both fields use concurrent collection types, so reads and writes from
 * several threads need no external locking.
 */
public class ui$$Binder implements JsBinder{
	/**
	 * Handler instances keyed by their fully qualified class name, not by JS method name. Several
	 * method names map to one key (PlatformWebInterface, BindPhone, LiveUi), so those methods
	 * share one instance and any state it holds. This field is null until inject runs.
	 */
	private Map<String,Object> objects;
		/**
		 * Method names registered by inject and read only by contains. invoke never reads this
		 * list, so a name present in invoke but missing here would still dispatch when invoke is
		 * called directly.
		 */
		private List<String> methods;
		/**
		 * Rebuilds the registry by creating the collections if absent, emptying both, and then
		 * registering every accepted method name. Running it again drops all cached handlers. It
		 * changes nothing outside these two fields.
		 */
		@Override
		public void inject() {
				// The map is created on the first inject only, and later calls keep the same map
				// object.
				if(objects == null){
					 objects = new ConcurrentHashMap<String, Object>();
				}
				// Clearing drops every cached handler without calling release on it, so the
				// handlers removed here are not notified. After a re-inject, each method builds a
				// fresh handler on its next call.
				objects.clear();
				// The list follows the same create-once rule as objects. Each add to a
				// CopyOnWriteArrayList copies the backing array, so the writes below cost one copy
				// per name, while reads in contains need no lock.
				if(methods == null){
					 methods = new CopyOnWriteArrayList<String>();
				}
				// Clearing before adding stops repeated inject calls from piling up duplicate
				// names.
				methods.clear();
				// The names below follow the same order as the branches in invoke and match them
				// character for character. equals is case-sensitive, so "MiWebUri" and
				// "YYAnchorCreditPay" must arrive with exactly that capitalization. A new method
				// needs both an entry here and a branch in invoke, otherwise contains and invoke
				// disagree about it.
				methods.add("channeltype");
				methods.add("channelid");
				methods.add("channeltoken");
				methods.add("closeWeekStarWeb");
				methods.add("pkCloseRight");
				methods.add("miuid");
				methods.add("webHeightPx");
				methods.add("setWebViewWidth");
				methods.add("closeActWindow");
				methods.add("showAct");
				methods.add("setNavigationBarAppearance");
				methods.add("payByWX");
				// invoke routes this name to WebViewClosePopupApiModule, a class name unlike the
				// JS name.
				methods.add("closeWebPopupWindow");
				// The prefix and underscore are part of the name; invoke matches this one exactly
				// and routes it to OnYsCloseTopWebView.
				methods.add("ys_closeTopWebView");
				methods.add("closeWebDialog");
				methods.add("isUsingAsynWebView");
				methods.add("onRefreshTaskSystem");
				methods.add("showActionSheet");
				methods.add("gotoPayOneOrder");
				methods.add("isMinLive");
				methods.add("getScreenSizePX");
				methods.add("setWebViewSettings");
				methods.add("getCurrentVideoMode");
				methods.add("queryYbHistory");
				methods.add("hjbCallSuccess");
				methods.add("openCameraOrAlbumForUrl");
				methods.add("setLayout");
				methods.add("enableShakeService");
				methods.add("launchLivePlugin");
				methods.add("popViewController");
				methods.add("hideBackBtn");
				methods.add("showProgressWindow");
				methods.add("onModifyPasswordResult");
				methods.add("startDisplay");
				methods.add("openOkCancelDialog");
				methods.add("mitoken");
				methods.add("copyText");
				methods.add("showNobleRightButton");
				methods.add("onOrderStatusChange");
				methods.add("showBackBtn");
				methods.add("isSupportAliPay");
				methods.add("setNavigationBarTitle");
				methods.add("toJSSupportedWebView");
				methods.add("playAnimation");
				methods.add("payByAli");
				// This is the one entry that starts with a capital M, and it routes to a handler
				// class of the same spelling.
				methods.add("MiWebUri");
				methods.add("isSupportWXPay");
				methods.add("showLoginDialog");
				methods.add("downLoadAndOpen");
				methods.add("ys_showTopWebView");
				methods.add("openCameraOrAlbum");
				methods.add("onCloseTaskWebDialog");
				// goto is a reserved Java keyword and cannot name a Java method, so invoke routes
				// this name to the GotoApi class.
				methods.add("goto");
				methods.add("showApplyTreasureDialog");
				methods.add("getAuxiliaryVideoViewFrame");
				methods.add("commitDailyCommission");
				methods.add("setNavigationRightButton");
				methods.add("showTreasureBoxRedPoint");
				methods.add("showChuanYunJianBroadcast");
				methods.add("showNewLoginDialog");
				// This name and openBindPhone, the next one, both route to a single BindPhone
				// instance.
				methods.add("onBindPhoneResult");
				methods.add("openBindPhone");
				methods.add("setLiveRoomTip");
				methods.add("webViewLog");
				methods.add("setWebviewUA");
				methods.add("hideNobleRightButton");
				methods.add("getOrientation");
				methods.add("openCameraOrAlbumCommon");
				methods.add("commitCommissionRecording");
				// This name routes to JsToast.
				methods.add("toast");
				methods.add("openSettings");
				methods.add("showThreeButtonDialog");
				methods.add("addClientFilter");
				methods.add("showExchangeRedDiamondPage");
				methods.add("switchShakeService");
				methods.add("checkIsInstall");
				// This name routes to the Login class and its showLoginPage method.
				methods.add("showLoginPage");
				methods.add("getScreenSize");
				methods.add("onOutputPageLog");
				methods.add("setNavigationBar");
				methods.add("isClientSupportAsynWebView");
				methods.add("gotoBrowser");
				methods.add("setPageBackMode");
				methods.add("submitFeedBack");
				methods.add("setPullRefreshEnable");
				methods.add("hdid");
				methods.add("showAlertDialog");
				methods.add("hideWebPage");
				// This name routes to GetLampMonthState, whose class name shares nothing with the
				// JS name.
				methods.add("buyAtmosphereLampSuccess");
				methods.add("showTrueLoveAlertDialog");
				methods.add("showLoginDialogWithText");
				methods.add("openNotificationPermission");
				methods.add("onExchangeSuccessToast");
				methods.add("txCerticate");
				// This name and the next three all route to one LiveUi instance, each calling a
				// different LiveUi method.
				methods.add("YYAnchorCreditPay");
				methods.add("enableGoBackAndCloseModal");
				methods.add("isParentMode");
				methods.add("showParentsModeDialog");
				methods.add("getSugToken");
				// This name routes to UnionPayByH5.
				methods.add("onUnionPayByH5OrderId");
				methods.add("previewPhoto");
				methods.add("openActWindow");
				// This name routes to GiftPkJs and its closeGiftPk method.
				methods.add("closeGiftPk");
				methods.add("setWebViewHeight");
				methods.add("setTitleWithBackground");
				methods.add("closeAllWindow");
				// This name routes to GameCompetitionAction.
				methods.add("onCompetitionAction");
				// This name routes to WebViewPopupApiModule, the counterpart of
				// closeWebPopupWindow's WebViewClosePopupApiModule.
				methods.add("showWebPopupWindow");
				methods.add("setLayoutPX");
				methods.add("startMonitor");
				methods.add("screenWidthHeight");
				methods.add("showPicker");
				methods.add("queryDailyCommission");
				methods.add("closeWebPage");
				methods.add("onShortCutPayDialog");
				methods.add("onGetBackPasswordResult");
				// This name routes to OnYsChannelChange.
				methods.add("ys_channelChange");
				methods.add("onStartUpYearPk");
				methods.add("showReportView");
				methods.add("share");
				// This is the last name, and its branch is the last one before invoke's fallback
				// error string.
				methods.add("checkOpenLive");
		}
		/**
		 * Returns the handler's String, or a JSON string from JsonParser.toJson in some branches.
		 * It returns null for a null method, for showLoginPage, and whenever a call is handed to a
		 * cross-process delegate, and "error:not match the method" for an unknown name. The
		 * parameter UiJsParam shares its name with the imported UiJsParam type. In
		 * (UiJsParam)UiJsParam the first is the type and the second the variable. A JsApiParam of
		 * another type makes those casts throw ClassCastException, while null passes through them.
		 */
		@Override
		public String invoke(final String method, final String param, final IApiModule.IJSCallback callback,
							 JsApiParam UiJsParam) {
				// A null name returns before any map access, so this case works even before
				// inject.
				if(method == null){
						return null;
				}else if("channeltype".equals(method)){
						// The first use of a method creates its handler with the no-argument
						// constructor and stores it. Later calls, and other methods naming the
						// same class, get that same instance. channeltype, channelid and
						// channeltoken all use this PlatformWebInterface key.
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface());
						}
					// Every branch computes context this way. It stays null when the parameter is
					// null, when its context holder is null, or when the holder yields null.
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					// The holder's value is cast to Context, so a holder whose value is not a
					// Context throws ClassCastException here, before the handler runs.
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Calls the method named channeltype rather than a generic invoke, passing
					// only callback. The returned String reaches the caller unchanged, with no
					// JSON conversion.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface")).channeltype(callback);
				}else if("channelid".equals(method)){
						// Uses the same PlatformWebInterface key as channeltype. Whichever of the
						// three channel methods runs first creates the instance, and the others
						// reuse it.
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Calls channelid with callback only and returns its String as produced.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface")).channelid(callback);
				}else if("channeltoken".equals(method)){
						// This is the third method on the shared PlatformWebInterface instance.
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Returns channeltoken's String directly, mirroring the other two channel
					// branches.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebInterface")).channeltoken(callback);
				}else if("closeWeekStarWeb".equals(method)){
						// From here on, handler classes come from the uimodulemethod package and
						// are keyed the same way, by full class name.
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWeekStarWeb") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWeekStarWeb", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWeekStarWeb());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// The handler's result passes through JsonParser.toJson, so the caller
					// receives that serialized String rather than the handler's own value. A
					// change to the handler's return type must keep it serializable by that
					// parser.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWeekStarWeb)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWeekStarWeb")).invoke(callback));
				}else if("pkCloseRight".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PkCloseRight") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PkCloseRight", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PkCloseRight());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// A callback-only call whose result is returned as is, with no JSON
					// conversion, unlike closeWeekStarWeb just above.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PkCloseRight)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PkCloseRight")).invoke(callback);
				}else if("miuid".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiUid") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiUid", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiUid());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// MiUid receives only callback; neither param nor the parameter object is
					// passed.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiUid)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiUid")).invoke(callback);
				}else if("webHeightPx".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebHeightPx") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebHeightPx", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebHeightPx());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param, the parameter narrowed to UiJsParam, and callback. The cast
					// fails if the caller supplied another JsApiParam type, and a null parameter
					// reaches the handler as null.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebHeightPx)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebHeightPx")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("setWebViewWidth".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewWidth") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewWidth", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewWidth());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Only param and callback are forwarded, and the String comes back
					// unconverted.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewWidth)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewWidth")).invoke(param,callback);
				}else if("closeActWindow".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseActWindow") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseActWindow", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseActWindow());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Serialized with JsonParser.toJson like closeWeekStarWeb, but this handler
					// also receives param ahead of callback.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseActWindow)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseActWindow")).invoke(param,callback));
				}else if("showAct".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAct") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAct", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAct());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param and callback and returns the result directly.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAct)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAct")).invoke(param,callback);
				}else if("setNavigationBarAppearance".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBarAppearance") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBarAppearance", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBarAppearance());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the widest argument shape: param, the holder's context (possibly null),
					// the narrowed parameter and callback, in that order.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBarAppearance)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBarAppearance")).invoke(param,context,(UiJsParam)UiJsParam,callback);
				}else if("payByWX".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWX") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWX", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWX());
						}
					// context is read even when the delegate path below runs. In that case the
					// handler gets the delegate's Activity instead.
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// On the cross-process path, when the parameter is a BaseCrossProcessApiParam
					// carrying a delegate, the call is wrapped in an ExecuteJsMethod, given to
					// that delegate, and invoke returns null at once. A cross-process parameter
					// without a delegate, or any other parameter type, falls through to the direct
					// call below.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							// The handler is fetched from objects when onExecuteJsMethod runs, not
							// when the delegate is handed the job. param and callback are final
							// parameters, so the anonymous class can capture them.
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The Activity parameter shadows the outer context local, so the
							// handler receives the Activity supplied by the delegate, not the
							// context read from the holder.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWX) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWX"))).invoke(param, context, callback);
							}
							});
							// Returning null here discards any value the handler returns inside
							// the delegate. The caller sees null whatever the outcome.
							return null;
						}
					}
					// On the direct path the handler and arguments are the same, with the holder's
					// context in place of the delegate's Activity.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWX)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByWX")).invoke(param,context,callback);
				}else if("closeWebPopupWindow".equals(method)){
						// The handler is keyed under WebViewClosePopupApiModule, which differs
						// from the JS name closeWebPopupWindow.
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewClosePopupApiModule") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewClosePopupApiModule", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewClosePopupApiModule());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the same cross-process switch as payByWX. Only a
					// BaseCrossProcessApiParam with a non-null delegate takes the delegated route.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// Receives the delegate's Activity as its context argument, with param
							// and callback captured from invoke.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewClosePopupApiModule) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewClosePopupApiModule"))).invoke(param, context, callback);
							}
							});
							// The delegate path ends invoke with null, while the direct path below
							// can return the handler's String.
							return null;
						}
					}
					// The direct call's String is returned without JSON conversion.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewClosePopupApiModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewClosePopupApiModule")).invoke(param,context,callback);
				}else if("ys_closeTopWebView".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsCloseTopWebView") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsCloseTopWebView", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsCloseTopWebView());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// OnYsCloseTopWebView takes callback alone, and its String is returned
					// unchanged.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsCloseTopWebView)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsCloseTopWebView")).invoke(callback);
				}else if("closeWebDialog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebDialog") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebDialog", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebDialog());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes the narrowed parameter and callback but not param, and serializes the
					// result with JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebDialog")).invoke((UiJsParam)UiJsParam,callback));
				}else if("isUsingAsynWebView".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsUsingAsynWebView") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsUsingAsynWebView", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsUsingAsynWebView());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Receives the narrowed parameter and callback, and the result is returned
					// unconverted.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsUsingAsynWebView)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsUsingAsynWebView")).invoke((UiJsParam)UiJsParam,callback);
				}else if("onRefreshTaskSystem".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnRefreshTaskSystem") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnRefreshTaskSystem", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnRefreshTaskSystem());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback and returns the handler's String.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnRefreshTaskSystem)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnRefreshTaskSystem")).invoke(param,callback);
				}else if("showActionSheet".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowActionSheet") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowActionSheet", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowActionSheet());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param, the narrowed parameter and callback, the same shape as
					// webHeightPx.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowActionSheet)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowActionSheet")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("gotoPayOneOrder".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrder") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrder", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrder());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch, but GotoPayOneOrder receives only param and a
					// context on both paths, so callback is never forwarded from this binder. On
					// the delegate path the caller gets only null.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity is passed as the context argument, together
							// with param.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrder) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrder"))).invoke(param, context);
							}
							});
							return null;
						}
					}
					// The direct path returns the handler's String; callback is not passed here
					// either.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrder)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoPayOneOrder")).invoke(param,context);
				}else if("isMinLive".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsMinLive") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsMinLive", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsMinLive());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes the holder's context first, then the narrowed parameter and callback.
					// context can be null here when no holder value exists.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsMinLive)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsMinLive")).invoke(context,(UiJsParam)UiJsParam,callback);
				}else if("getScreenSizePX".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSizePX") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSizePX", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSizePX());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes context and callback only. A null holder value reaches the handler as
					// a null context.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSizePX)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSizePX")).invoke(context,callback);
				}else if("setWebViewSettings".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewSettings") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewSettings", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewSettings());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewSettings)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewSettings")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("getCurrentVideoMode".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetCurrentVideoMode") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetCurrentVideoMode", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetCurrentVideoMode());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Callback-only call whose result is returned as is.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetCurrentVideoMode)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetCurrentVideoMode")).invoke(callback);
				}else if("queryYbHistory".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistory") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistory", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistory());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// This cross-process switch also forwards the parameter narrowed to UiJsParam
					// inside the delegated call.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// UiJsParam is never reassigned in invoke, so it is effectively final.
							// The anonymous class may capture it even though, unlike param and
							// callback, it is not declared final.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistory) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistory"))).invoke(param, context,(UiJsParam) UiJsParam,callback);
							}
							});
							// The delegated call's result is discarded, and null is returned.
							return null;
						}
					}
					// On the direct path the argument order is param, context, narrowed parameter,
					// callback, the same order used inside the delegate.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistory)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryYbHistory")).invoke(param,context,(UiJsParam)UiJsParam,callback);
				}else if("hjbCallSuccess".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HjbCallSuccess") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HjbCallSuccess", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HjbCallSuccess());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param, context, the narrowed parameter and callback, with no
					// cross-process branch, so this always runs in the caller's thread of invoke.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HjbCallSuccess)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HjbCallSuccess")).invoke(param,context,(UiJsParam)UiJsParam,callback);
				}else if("openCameraOrAlbumForUrl".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Calls openCameraOrAlbumForUrl rather than invoke, passing callback before
					// context on both paths.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// On the delegated path, the Activity from the delegate takes the
							// context slot.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl"))).openCameraOrAlbumForUrl(callback, context);
							}
							});
							// null is returned because the delegated result is not collected.
							return null;
						}
					}
					// Only the direct path serializes the result with JsonParser.toJson, and the
					// delegated path above drops it.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumForUrl")).openCameraOrAlbumForUrl(callback,context));
				}else if("setLayout".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayout") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayout", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayout());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback and returns the String unconverted.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayout)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayout")).invoke(param,callback);
				}else if("enableShakeService".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.EnableShakeService") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.EnableShakeService", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.EnableShakeService());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Serializes the handler's result with JsonParser.toJson after passing param
					// and callback.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.EnableShakeService)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.EnableShakeService")).invoke(param,callback));
				}else if("launchLivePlugin".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LaunchLivePlugin") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LaunchLivePlugin", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LaunchLivePlugin());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param, the holder's context and callback. There is no delegate route,
					// so a null context reaches the handler as is.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LaunchLivePlugin)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LaunchLivePlugin")).invoke(param,context,callback);
				}else if("popViewController".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PopViewController") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PopViewController", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PopViewController());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards all four inputs in the order param, context, narrowed parameter,
					// callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PopViewController)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PopViewController")).invoke(param,context,(UiJsParam)UiJsParam,callback);
				}else if("hideBackBtn".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideBackBtn") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideBackBtn", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideBackBtn());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes context, the narrowed parameter and callback, but not param.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideBackBtn)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideBackBtn")).invoke(context,(UiJsParam)UiJsParam,callback);
				}else if("showProgressWindow".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowProgressWindow") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowProgressWindow", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowProgressWindow());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowProgressWindow)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowProgressWindow")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("onModifyPasswordResult".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnModifyPasswordResult") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnModifyPasswordResult", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnModifyPasswordResult());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the same argument shape as showProgressWindow, and the result is
					// returned directly.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnModifyPasswordResult)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnModifyPasswordResult")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("startDisplay".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplay") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplay", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplay());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. StartDisplay receives param, a context and
					// callback on either path.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// On this path, context is the delegate's Activity, never null from
							// the holder.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplay) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplay"))).invoke(param, context, callback);
							}
							});
							// The delegate path's result is lost, and invoke returns null.
							return null;
						}
					}
					// On the direct path the holder's context is used, and it may be null.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplay)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartDisplay")).invoke(param,context,callback);
				}else if("openOkCancelDialog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenOkCancelDialog") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenOkCancelDialog", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenOkCancelDialog());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param and callback and returns the handler's String.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenOkCancelDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenOkCancelDialog")).invoke(param,callback);
				}else if("mitoken".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiToken") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiToken", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiToken());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// MiToken receives callback only, the same shape as MiUid.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiToken)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiToken")).invoke(callback);
				}else if("copyText".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CopyText") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CopyText", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CopyText());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param, context and callback, and converts the result with
					// JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CopyText)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CopyText")).invoke(param,context,callback));
				}else if("showNobleRightButton".equals(method)){
						// The handler is keyed under OnShowNobleRightButton, a class name that
						// adds an On prefix to the JS name.
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShowNobleRightButton") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShowNobleRightButton", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShowNobleRightButton());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes the narrowed parameter and callback but not param.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShowNobleRightButton)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShowNobleRightButton")).invoke((UiJsParam)UiJsParam,callback);
				}else if("onOrderStatusChange".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOrderStatusChange") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOrderStatusChange", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOrderStatusChange());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOrderStatusChange)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOrderStatusChange")).invoke(param,callback);
				}else if("showBackBtn".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowBackBtn") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowBackBtn", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowBackBtn());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes context, the narrowed parameter and callback, the same shape as
					// hideBackBtn.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowBackBtn)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowBackBtn")).invoke(context,(UiJsParam)UiJsParam,callback);
				}else if("isSupportAliPay".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportAliPay") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportAliPay", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportAliPay());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Callback-only call with an unconverted result.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportAliPay)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportAliPay")).invoke(callback);
				}else if("setNavigationBarTitle".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnSetNavigationBarTitle") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnSetNavigationBarTitle", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnSetNavigationBarTitle());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// The handler class is OnSetNavigationBarTitle. It receives param, the
					// narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnSetNavigationBarTitle)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnSetNavigationBarTitle")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("toJSSupportedWebView".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebView") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebView", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebView());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. ToJSSupportedWebView receives param, a
					// context and callback on either path.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity is used as context here.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebView) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebView"))).invoke(param, context, callback);
							}
							});
							// Any handler result is discarded, and null is returned.
							return null;
						}
					}
					// On the direct path the holder's context is passed, and the handler's String
					// is returned.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebView)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ToJSSupportedWebView")).invoke(param,context,callback);
				}else if("playAnimation".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PlayAnimation") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PlayAnimation", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PlayAnimation());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PlayAnimation)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PlayAnimation")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("payByAli".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAli") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAli", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAli());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the same cross-process switch as payByWX, with the same argument shape.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity is passed in the context slot.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAli) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAli"))).invoke(param, context, callback);
							}
							});
							// Returns null, so the caller cannot see a delegated result.
							return null;
						}
					}
					// On the direct path the holder's context is passed, and the result is
					// returned without conversion.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAli)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PayByAli")).invoke(param,context,callback);
				}else if("MiWebUri".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiWebUri") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiWebUri", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiWebUri());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param, context and callback. The JS name and the handler class are
					// both MiWebUri.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiWebUri)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MiWebUri")).invoke(param,context,callback);
				}else if("isSupportWXPay".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportWXPay") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportWXPay", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportWXPay());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Callback-only call, the same shape as isSupportAliPay.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportWXPay)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsSupportWXPay")).invoke(callback);
				}else if("showLoginDialog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialog") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialog", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialog());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialog")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("downLoadAndOpen".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.DownLoadAndOpen") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.DownLoadAndOpen", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.DownLoadAndOpen());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes all four inputs and serializes the result with JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.DownLoadAndOpen)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.DownLoadAndOpen")).invoke(param,context,(UiJsParam)UiJsParam,callback));
				}else if("ys_showTopWebView".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsShowTopWebView") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsShowTopWebView", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsShowTopWebView());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// OnYsShowTopWebView gets callback only, the same as OnYsCloseTopWebView.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsShowTopWebView)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsShowTopWebView")).invoke(callback);
				}else if("openCameraOrAlbum".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. OpenCameraOrAlbum receives param, a context
					// and callback.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity takes the context position.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum"))).invoke(param, context, callback);
							}
							});
							// Returns null, and any delegated result is not collected.
							return null;
						}
					}
					// On the direct path the holder's context is used, and the String result is
					// returned unconverted.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbum")).invoke(param,context,callback);
				}else if("onCloseTaskWebDialog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnCloseTaskWebDialog") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnCloseTaskWebDialog", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnCloseTaskWebDialog());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Callback-only call.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnCloseTaskWebDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnCloseTaskWebDialog")).invoke(callback);
				}else if("goto".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoApi") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoApi", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoApi());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch for GotoApi, the handler for the JS name
					// "goto".
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity is passed as context.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoApi) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoApi"))).invoke(param, context, callback);
							}
							});
							// Returns null on the delegate path.
							return null;
						}
					}
					// Only the direct path serializes its result with JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoApi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoApi")).invoke(param,context,callback));
				}else if("showApplyTreasureDialog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowApplyTreasureDialog") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowApplyTreasureDialog", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowApplyTreasureDialog());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Callback-only call with its result returned as is.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowApplyTreasureDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowApplyTreasureDialog")).invoke(callback);
				}else if("getAuxiliaryVideoViewFrame".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetAuxiliaryVideoViewFrame") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetAuxiliaryVideoViewFrame", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetAuxiliaryVideoViewFrame());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes context and callback, the same shape as getScreenSizePX.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetAuxiliaryVideoViewFrame)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetAuxiliaryVideoViewFrame")).invoke(context,callback);
				}else if("commitDailyCommission".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommission") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommission", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommission());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. CommitDailyCommission takes context first,
					// then param and callback, unlike most handlers.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity comes first in the argument list here too.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommission) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommission"))).invoke(context, param, callback);
							}
							});
							// Returns null, and any delegated result is dropped.
							return null;
						}
					}
					// The direct path serializes its result with JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommission)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitDailyCommission")).invoke(context,param,callback));
				}else if("setNavigationRightButton".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationRightButton") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationRightButton", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationRightButton());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param, context, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationRightButton)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationRightButton")).invoke(param,context,(UiJsParam)UiJsParam,callback);
				}else if("showTreasureBoxRedPoint".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTreasureBoxRedPoint") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTreasureBoxRedPoint", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTreasureBoxRedPoint());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// ShowTreasureBoxRedPoint receives only param, with no callback, context or
					// parameter object passed from here.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTreasureBoxRedPoint)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTreasureBoxRedPoint")).invoke(param);
				}else if("showChuanYunJianBroadcast".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowChuanYunJianBroadcast") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowChuanYunJianBroadcast", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowChuanYunJianBroadcast());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowChuanYunJianBroadcast)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowChuanYunJianBroadcast")).invoke(param,callback);
				}else if("showNewLoginDialog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowNewLoginDialog") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowNewLoginDialog", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowNewLoginDialog());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Callback-only call.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowNewLoginDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowNewLoginDialog")).invoke(callback);
				}else if("onBindPhoneResult".equals(method)){
						// BindPhone is keyed once and shared with openBindPhone, so both branches
						// use the same instance and any state it holds.
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Calls onBindPhoneResult with the order callback, narrowed parameter,
					// context, param. openBindPhone uses the order context, param, callback on the
					// same BindPhone instance.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone")).onBindPhoneResult(callback,(UiJsParam)UiJsParam,context,param);
				}else if("openBindPhone".equals(method)){
						// Reuses the BindPhone instance if onBindPhoneResult ran first, and
						// otherwise creates it.
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch for openBindPhone. onBindPhoneResult above has
					// no such branch and always runs directly.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity is passed first, followed by param and
							// callback.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone"))).openBindPhone(context, param, callback);
							}
							});
							// Returns null on the delegate path.
							return null;
						}
					}
					// The direct path passes the holder's context and returns the String
					// unconverted.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.BindPhone")).openBindPhone(context,param,callback);
				}else if("setLiveRoomTip".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLiveRoomTip") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLiveRoomTip", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLiveRoomTip());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// SetLiveRoomTip receives only param.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLiveRoomTip)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLiveRoomTip")).invoke(param);
				}else if("webViewLog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewLog") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewLog", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewLog());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Callback-only call.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewLog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewLog")).invoke(callback);
				}else if("setWebviewUA".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebviewUA") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebviewUA", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebviewUA());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebviewUA)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebviewUA")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("hideNobleRightButton".equals(method)){
						// The handler class is OnHideNobleRightButton, the counterpart of
						// OnShowNobleRightButton.
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnHideNobleRightButton") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnHideNobleRightButton", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnHideNobleRightButton());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes the narrowed parameter and callback, with no param.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnHideNobleRightButton)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnHideNobleRightButton")).invoke((UiJsParam)UiJsParam,callback);
				}else if("getOrientation".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetOrientation") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetOrientation", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetOrientation());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes context and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetOrientation)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetOrientation")).invoke(context,callback);
				}else if("openCameraOrAlbumCommon".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. OpenCameraOrAlbumCommon receives param, a
					// context and callback.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity is used as context.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon"))).invoke(param, context, callback);
							}
							});
							// Returns null, and the delegated result is not kept.
							return null;
						}
					}
					// On the direct path the holder's context is passed, and the result is
					// returned unconverted.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenCameraOrAlbumCommon")).invoke(param,context,callback);
				}else if("commitCommissionRecording".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecording") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecording", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecording());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. CommitCommissionRecording takes param,
					// context, callback, unlike CommitDailyCommission's context-first order.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity fills the context slot.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecording) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecording"))).invoke(param, context, callback);
							}
							});
							// Returns null on the delegate path.
							return null;
						}
					}
					// The direct path serializes its result with JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecording)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CommitCommissionRecording")).invoke(param,context,callback));
				}else if("toast".equals(method)){
						// This key serves the JS name "toast".
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.JsToast") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.JsToast", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.JsToast());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.JsToast)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.JsToast")).invoke(param,callback);
				}else if("openSettings".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettings") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettings", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettings());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. OpenSettings receives only a context and
					// callback, with no param, on either path.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity is passed as context.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettings) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettings"))).invoke(context, callback);
							}
							});
							// Returns null on the delegate path.
							return null;
						}
					}
					// The direct path passes the holder's context, which may be null.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettings)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenSettings")).invoke(context,callback);
				}else if("showThreeButtonDialog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowThreeButtonDialog") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowThreeButtonDialog", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowThreeButtonDialog());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowThreeButtonDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowThreeButtonDialog")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("addClientFilter".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.AddClientFilter") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.AddClientFilter", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.AddClientFilter());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// addClientFilter takes param, then callback, then the narrowed parameter, an
					// order unlike most branches.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.AddClientFilter)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.AddClientFilter")).addClientFilter(param,callback,(UiJsParam)UiJsParam);
				}else if("showExchangeRedDiamondPage".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowExchangeRedDiamondPage") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowExchangeRedDiamondPage", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowExchangeRedDiamondPage());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Callback-only call.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowExchangeRedDiamondPage)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowExchangeRedDiamondPage")).invoke(callback);
				}else if("switchShakeService".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SwitchShakeService") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SwitchShakeService", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SwitchShakeService());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SwitchShakeService)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SwitchShakeService")).invoke(param,callback);
				}else if("checkIsInstall".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckIsInstall") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckIsInstall", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckIsInstall());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes all four inputs in the order param, context, narrowed parameter,
					// callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckIsInstall)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckIsInstall")).invoke(param,context,(UiJsParam)UiJsParam,callback);
				}else if("showLoginPage".equals(method)){
						// The Login instance is keyed under its class and used only by
						// showLoginPage.
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Login") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Login", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Login());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Login)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Login")).showLoginPage(callback,(UiJsParam)UiJsParam,param);
					// Always returns null, whatever showLoginPage produced, which is the same
					// value a delegated call returns.
					return null;
				}else if("getScreenSize".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSize") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSize", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSize());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes context and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSize)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetScreenSize")).invoke(context,callback);
				}else if("onOutputPageLog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOutputPageLog") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOutputPageLog", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOutputPageLog());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOutputPageLog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnOutputPageLog")).invoke(param,callback);
				}else if("setNavigationBar".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBar") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBar", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBar());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBar)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetNavigationBar")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("isClientSupportAsynWebView".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsClientSupportAsynWebView") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsClientSupportAsynWebView", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsClientSupportAsynWebView());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes the narrowed parameter and callback, the same shape as
					// isUsingAsynWebView.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsClientSupportAsynWebView)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.IsClientSupportAsynWebView")).invoke((UiJsParam)UiJsParam,callback);
				}else if("gotoBrowser".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowser") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowser", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowser());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. GotoBrowser receives param, a context and
					// callback.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity takes the context slot.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowser) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowser"))).invoke(param, context, callback);
							}
							});
							// Returns null, and the delegated result is discarded.
							return null;
						}
					}
					// Only the direct path serializes its result with JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowser)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GotoBrowser")).invoke(param,context,callback));
				}else if("setPageBackMode".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPageBackMode") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPageBackMode", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPageBackMode());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPageBackMode)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPageBackMode")).invoke(param,callback);
				}else if("submitFeedBack".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SubmitFeedBack") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SubmitFeedBack", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SubmitFeedBack());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param and context only, with no callback, and returns the handler's
					// String.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SubmitFeedBack)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SubmitFeedBack")).invoke(param,context);
				}else if("setPullRefreshEnable".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPullRefreshEnable") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPullRefreshEnable", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPullRefreshEnable());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPullRefreshEnable)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetPullRefreshEnable")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("hdid".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Hdid") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Hdid", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Hdid());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Hdid takes callback only.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Hdid)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Hdid")).invoke(callback);
				}else if("showAlertDialog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAlertDialog") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAlertDialog", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAlertDialog());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAlertDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowAlertDialog")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("hideWebPage".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideWebPage") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideWebPage", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideWebPage());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// A callback-only call whose result is serialized with JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideWebPage)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.HideWebPage")).invoke(callback));
				}else if("buyAtmosphereLampSuccess".equals(method)){
						// This key serves the JS name "buyAtmosphereLampSuccess".
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetLampMonthState") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetLampMonthState", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetLampMonthState());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param and callback and serializes the result with JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetLampMonthState)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetLampMonthState")).invoke(param,callback));
				}else if("showTrueLoveAlertDialog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialog") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialog", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialog());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. ShowTrueLoveAlertDialog receives param, a
					// context and callback.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity is used as context.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialog) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialog"))).invoke(param, context, callback);
							}
							});
							// Returns null on the delegate path.
							return null;
						}
					}
					// On the direct path the holder's context is passed, and the result is
					// returned unconverted.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowTrueLoveAlertDialog")).invoke(param,context,callback);
				}else if("showLoginDialogWithText".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialogWithText") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialogWithText", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialogWithText());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes context and callback, with no param.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialogWithText)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowLoginDialogWithText")).invoke(context,callback);
				}else if("openNotificationPermission".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenNotificationPermission") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenNotificationPermission", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenNotificationPermission());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenNotificationPermission)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenNotificationPermission")).invoke(param,callback);
				}else if("onExchangeSuccessToast".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnExchangeSuccessToast") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnExchangeSuccessToast", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnExchangeSuccessToast());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Callback-only call.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnExchangeSuccessToast)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnExchangeSuccessToast")).invoke(callback);
				}else if("txCerticate".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.TxCerticate") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.TxCerticate", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.TxCerticate());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param, context, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.TxCerticate)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.TxCerticate")).invoke(param,context,(UiJsParam)UiJsParam,callback);
				}else if("YYAnchorCreditPay".equals(method)){
						// LiveUi is created on first use by any of YYAnchorCreditPay,
						// enableGoBackAndCloseModal, isParentMode or showParentsModeDialog, and
						// all four then share it.
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Calls yyAnchorCreditPay, spelled in lower camel case unlike the JS name,
					// with param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi")).yyAnchorCreditPay(param,callback);
				}else if("enableGoBackAndCloseModal".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Calls enableGoBackAndCloseModal on the shared LiveUi with param and
					// callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi")).enableGoBackAndCloseModal(param,callback);
				}else if("isParentMode".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Calls isParentMode with param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi")).isParentMode(param,callback);
				}else if("showParentsModeDialog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch for showParentsModeDialog, the only LiveUi
					// method that has one.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity is passed last, after param and callback.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi"))).showParentsModeDialog(param, callback, context);
							}
							});
							// Returns null on the delegate path.
							return null;
						}
					}
					// The direct path passes the holder's context in that last position.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.LiveUi")).showParentsModeDialog(param,callback,context);
				}else if("getSugToken".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetSugToken") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetSugToken", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetSugToken());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Callback-only call whose result is serialized with JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetSugToken)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GetSugToken")).invoke(callback));
				}else if("onUnionPayByH5OrderId".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.UnionPayByH5") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.UnionPayByH5", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.UnionPayByH5());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// UnionPayByH5 receives param, context and callback, and has no cross-process
					// branch.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.UnionPayByH5)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.UnionPayByH5")).invoke(param,context,callback);
				}else if("previewPhoto".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhoto") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhoto", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhoto());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. PreviewPhoto receives param, a context and
					// callback.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity takes the context slot.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhoto) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhoto"))).invoke(param, context, callback);
							}
							});
							// Returns null, and the delegated result is not collected.
							return null;
						}
					}
					// On the direct path the holder's context is used, and the result is returned
					// unconverted.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhoto)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.PreviewPhoto")).invoke(param,context,callback);
				}else if("openActWindow".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenActWindow") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenActWindow", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenActWindow());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenActWindow)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OpenActWindow")).invoke(param,callback);
				}else if("closeGiftPk".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GiftPkJs") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GiftPkJs", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GiftPkJs());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// closeGiftPk takes callback before param.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GiftPkJs)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GiftPkJs")).closeGiftPk(callback,param);
				}else if("setWebViewHeight".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewHeight") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewHeight", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewHeight());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback, the same shape as setWebViewWidth.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewHeight)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetWebViewHeight")).invoke(param,callback);
				}else if("setTitleWithBackground".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetTitleWithBackground") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetTitleWithBackground", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetTitleWithBackground());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes param, context, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetTitleWithBackground)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetTitleWithBackground")).invoke(param,context,(UiJsParam)UiJsParam,callback);
				}else if("closeAllWindow".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindow") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindow", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindow());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. CloseAllWindow receives a context and
					// callback but not param.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity is passed as context.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindow) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindow"))).invoke(context, callback);
							}
							});
							// Returns null on the delegate path.
							return null;
						}
					}
					// Only the direct path serializes its result with JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindow)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseAllWindow")).invoke(context,callback));
				}else if("onCompetitionAction".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GameCompetitionAction") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GameCompetitionAction", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GameCompetitionAction());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// GameCompetitionAction receives param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GameCompetitionAction)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.GameCompetitionAction")).invoke(param,callback);
				}else if("showWebPopupWindow".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewPopupApiModule") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewPopupApiModule", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewPopupApiModule());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch for WebViewPopupApiModule, the counterpart of
					// closeWebPopupWindow's handler.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity is used as context.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewPopupApiModule) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewPopupApiModule"))).invoke(param, context, callback);
							}
							});
							// Returns null on the delegate path.
							return null;
						}
					}
					// The direct path passes the holder's context, and the String is returned
					// unconverted.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewPopupApiModule)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.WebViewPopupApiModule")).invoke(param,context,callback);
				}else if("setLayoutPX".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayoutPX") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayoutPX", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayoutPX());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback, the same shape as setLayout.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayoutPX)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.SetLayoutPX")).invoke(param,callback);
				}else if("startMonitor".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartMonitor") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartMonitor", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartMonitor());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartMonitor)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.StartMonitor")).invoke(param,callback);
				}else if("screenWidthHeight".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ScreenWidthHeight") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ScreenWidthHeight", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ScreenWidthHeight());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Passes context, the narrowed parameter and callback, with no param.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ScreenWidthHeight)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ScreenWidthHeight")).invoke(context,(UiJsParam)UiJsParam,callback);
				}else if("showPicker".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowPicker") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowPicker", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowPicker());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowPicker)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowPicker")).invoke(param,callback);
				}else if("queryDailyCommission".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommission") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommission", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommission());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. QueryDailyCommission receives param, a
					// context and callback.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity fills the context slot.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommission) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommission"))).invoke(param, context, callback);
							}
							});
							// Returns null on the delegate path.
							return null;
						}
					}
					// On the direct path the holder's context is passed, and the result is
					// returned unconverted.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommission)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.QueryDailyCommission")).invoke(param,context,callback);
				}else if("closeWebPage".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebPage") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebPage", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebPage());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// A callback-only call serialized with JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebPage)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CloseWebPage")).invoke(callback));
				}else if("onShortCutPayDialog".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShortCutPayDialog") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShortCutPayDialog", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShortCutPayDialog());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// This cross-process switch also forwards the narrowed parameter, the same as
					// queryYbHistory.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The captured UiJsParam is effectively final, the same as in the
							// queryYbHistory branch.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShortCutPayDialog) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShortCutPayDialog"))).invoke(param, context,(UiJsParam) UiJsParam, callback);
							}
							});
							// Returns null on the delegate path.
							return null;
						}
					}
					// The direct path forwards param, context, narrowed parameter and callback, in
					// the same order used inside the delegate.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShortCutPayDialog)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnShortCutPayDialog")).invoke(param,context,(UiJsParam)UiJsParam,callback);
				}else if("onGetBackPasswordResult".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnGetBackPasswordResult") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnGetBackPasswordResult", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnGetBackPasswordResult());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Forwards param, the narrowed parameter and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnGetBackPasswordResult)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnGetBackPasswordResult")).invoke(param,(UiJsParam)UiJsParam,callback);
				}else if("ys_channelChange".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsChannelChange") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsChannelChange", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsChannelChange());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// OnYsChannelChange receives param and callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsChannelChange)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnYsChannelChange")).invoke(param,callback);
				}else if("onStartUpYearPk".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnStartUpYearPk") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnStartUpYearPk", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnStartUpYearPk());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// OnStartUpYearPk receives only param.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnStartUpYearPk)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.OnStartUpYearPk")).invoke(param);
				}else if("showReportView".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportView") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportView", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportView());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Uses the cross-process switch. ShowReportView receives param, a context and
					// callback.
					if (UiJsParam != null && UiJsParam instanceof BaseCrossProcessApiParam) {
						final BaseCrossProcessApiParam baseCrossProcessApiParam = (BaseCrossProcessApiParam) UiJsParam;
						if (baseCrossProcessApiParam != null && baseCrossProcessApiParam.getJsMethodDelegate() != null) {
							baseCrossProcessApiParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {
							// The delegate's Activity is used as context.
							public void onExecuteJsMethod(Activity context) {
							((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportView) (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportView"))).invoke(param, context, callback);
							}
							});
							// Returns null on the delegate path.
							return null;
						}
					}
					// On the direct path the holder's context is passed, and the result is
					// returned unconverted.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportView)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.ShowReportView")).invoke(param,context,callback);
				}else if("share".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Share") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Share", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Share());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// Share receives all four inputs in the order param, context, narrowed
					// parameter, callback.
					return ((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Share)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.Share")).invoke(param,context,(UiJsParam)UiJsParam,callback);
				}else if("checkOpenLive".equals(method)){
						if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckOpenLive") == null) {
							objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckOpenLive", new com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckOpenLive());
						}
					Context context = null;
				if (UiJsParam != null && UiJsParam.getContextHolder() != null) {
					context = (Context) UiJsParam.getContextHolder().get();
				}
				
					// The last branch passes context and callback and serializes the result with
					// JsonParser.toJson.
					return JsonParser.toJson(((com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckOpenLive)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.CheckOpenLive")).invoke(context,callback));
				}
			
			// Reached only when no branch matched a non-null name. The error is an ordinary String
			// return, not an exception, so callers receive it like any handler result.
			return "error:not match the method";
		}
		/**
		 * Notifies each cached handler that implements JsLifecycleProvider and skips the rest. A
		 * handler shared by several method names, such as LiveUi or BindPhone, sits under one key
		 * and is released once. Entries stay in the map, so a later invoke without an inject in
		 * between reuses the released instance.
		 */
		@Override
		public void release(){
				// This guard lets release run before inject without touching a null map.
				if(objects != null && objects.values() != null){
						// Iterating a ConcurrentHashMap values view does not throw
						// ConcurrentModificationException if invoke adds handlers meanwhile,
						// though handlers added during the loop may or may not be visited.
						for(Object object : objects.values()){
								if(object != null && object instanceof JsLifecycleProvider){
										((JsLifecycleProvider)object).release();
								}
						}
				}
		}
		/**
		 * Answers from the registered name list, not from invoke's branches. Before inject it
		 * returns false for every name, and a null method returns false because the list holds no
		 * null.
		 */
		@Override
		public boolean contains(String method){
				if(methods != null){
						return methods.contains(method);
				}
				return false;
		}
		/**
		 * Returns the constant "ui", the same for every instance and independent of inject.
		 */
		@Override
		public String getModuleName() {
			return "ui";
		}
}
