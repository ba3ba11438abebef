package com.yy.mobile;

import android.app.Application;
import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.statistic.HiidoStatisticCoreImpl;
import com.yymobile.core.statistic.IHiidoStatisticCore;

/**
 * The application: sets the app context for everyone and registers the core implementations.
 */
public class YYMobileApp extends Application {

    private static final String TAG = "YYMobileApp";

    public static Context gContext;

    @Override
    public void onCreate() {
        super.onCreate();
        gContext = this;
        BasicConfig.getInstance().setAppContext(this);
        registerCores();
        MLog.info(TAG, "onCreate, package = " + getPackageName());
    }

    /**
     * Registers every core implementation with CoreFactory, one
     * {@code CoreFactory.registerCore(IXxxCore.class, new XxxCoreImpl());} line each.
     */
    protected void registerCores() {
        // issue 7
        CoreFactory.registerCore(IHiidoStatisticCore.class, new HiidoStatisticCoreImpl());
    }
}
