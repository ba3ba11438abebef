/*
 * Lets a web page turn shake detection on and off. invoke stores the page callback in a static
 * field, then registers or unregisters one shared accelerometer listener. The listener answers
 * "shake" through that callback. All state is static, so the latest enabling call owns the
 * callback across instances; a disable call or release clears it. The callback is assigned before
 * listen runs, so a disable clears it even on a device without an accelerometer.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 摇一摇：enable 为 true 时监听加速度计，每次摇动回调网页 "shake"；false 时停止
 */
public class EnableShakeService implements JsLifecycleProvider {

    private static final String TAG = "EnableShakeService";
    /** 加速度超过重力的这个倍数算一次摇动 */
    private static final float SHAKE_G_FORCE = 2.5f;
    /**
     * At most one shake is reported per second; stronger peaks arriving sooner are dropped.
     */
    private static final long SHAKE_INTERVAL_MS = 1000;

    /**
     * Set by the last enabling call and cleared by a disable call or release; the listener checks
     * it before answering.
     */
    private static IApiModule.IJSCallback sCallback;
    /**
     * Wall-clock time of the last reported shake; it starts at zero, so the first peak above the
     * force limit always passes the interval check.
     */
    private static long sLastShake;
    private static final SensorEventListener LISTENER = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0], y = event.values[1], z = event.values[2];
            // Magnitude of the acceleration vector in units of g. At rest (0, 0, 9.81) gives about
            // 1.0. For (20, 10, 15), sqrt(725) ≈ 26.93 and 26.93 / 9.81 ≈ 2.75, above 2.5, so it
            // counts.
            double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
            long now = System.currentTimeMillis();
            // All three must hold: force above 2.5 g, more than 1000 ms since the last report, and
            // a callback present.
            if (g > SHAKE_G_FORCE && now - sLastShake > SHAKE_INTERVAL_MS && sCallback != null) {
                sLastShake = now;
                MLog.info(TAG, "shake");
                JsResult.answer(sCallback, 0, "shake");
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @JsMethod(module = "ui", methodName = "enableShakeService")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String param,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.IJSCallback callback) {
        try {
            // getBoolean throws when enable is missing or not a boolean value, which lands in the
            // catch with code -1.
            boolean enable = new JSONObject(param).getBoolean("enable");
            sCallback = enable ? callback : null;
            // With no accelerometer the call reports -1, while sCallback keeps the value assigned
            // just above.
            if (!listen(enable)) {
                return JsResult.result(callback, -1, "no accelerometer");
            }
            return JsResult.result(null, 0, enable);
        } catch (Exception e) {
            MLog.error(TAG, "enableShakeService error", e);
            return JsResult.result(callback, -1, e.getMessage());
        }
    }

    /** 开/关加速度计的监听（回调不变），没有加速度计时返回false */
    static boolean listen(boolean on) {
        SensorManager sm = (SensorManager) BasicConfig.getInstance().getAppContext()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            MLog.error(TAG, "no accelerometer");
            return false;
        }
        // Unregistering first means repeated enable calls leave a single registration instead of
        // stacking duplicates.
        sm.unregisterListener(LISTENER);
        if (on) {
            // SENSOR_DELAY_UI asks for the sampling rate the platform uses for user-interface
            // updates.
            sm.registerListener(LISTENER, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        return true;
    }

    static boolean isEnabled() {
        return sCallback != null;
    }

    @Override
    public void release() {
        // The callback is cleared before the listener is removed, so any event still delivered
        // finds sCallback null and is ignored.
        sCallback = null;
        listen(false);
    }
}
