/*
 * Plays a short text effect over the current page and answers the JS callback with the effect name
 * when it ends. A centered TextView is added to the activity's content frame and faded to
 * transparent over 800 ms. zoom also scales it and rise also moves it up. The end action removes
 * the view and then answers; the call itself returns at once with code 0.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 在网页上播放特效：name 为 fade（淡出）、zoom（放大淡出）、rise（上飘淡出），text 为显示的文字；播完回调 name
 */
public class PlayAnimation {

    private static final String TAG = "PlayAnimation";
    private static final long DURATION_MS = 800;

    @JsMethod(module = "ui", methodName = "playAnimation")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String param,
                         @Param(type = ParamType.JS_API_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJSCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            final String name = json.getString("name");
            Activity activity = JsResult.activity(uiJsParam);
            if (activity == null) {
                MLog.error(TAG, "playAnimation: no web page");
                return JsResult.answer(callback, -1, "no web page");
            }
            final ViewGroup content = activity.findViewById(android.R.id.content);
            final TextView effect = new TextView(activity);
            // text defaults to the name, so {"name":"zoom"} shows "zoom".
            effect.setText(json.optString("text", name));
            effect.setTextSize(32);
            // Every effect fades alpha to 0; the branches below only add motion.
            ViewPropertyAnimator animator = effect.animate().alpha(0f).setDuration(DURATION_MS);
            if ("zoom".equals(name)) {
                animator.scaleX(2f).scaleY(2f);
            } else if ("rise".equals(name)) {
                // The view moves up by half the content height measured at call time, for example
                // 800 px for content 1600 px tall.
                animator.translationY(-content.getHeight() / 2f);
            } else if (!"fade".equals(name)) {
                // Any other name answers -1 before the view is added, so nothing appears on
                // screen.
                return JsResult.answer(callback, -1, "no effect " + name);
            }
            content.addView(effect, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            animator.withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Removing the view before answering keeps finished effect views from piling
                    // up in the content frame.
                    content.removeView(effect);
                    JsResult.answer(callback, 0, name);
                }
            }).start();
            return JsResult.answer(null, 0, name);
        } catch (Exception e) {
            MLog.error(TAG, "playAnimation error", e);
            return JsResult.answer(callback, -1, e.getMessage());
        }
    }
}
