package com.yy.mobile.ui

import android.content.Context
import android.net.ConnectivityManager
import com.trello.rxlifecycle2.components.support.RxFragment
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.utils.SingleToastUtil

/**
 * Kotlin base fragment: lifecycle-bound Rx (bindUntilEvent / bindToLifecycle from RxFragment),
 * toasts, network and login checks.
 */
abstract class BaseFragmentKt : RxFragment() {

    open fun toast(text: String?) {
        // Null and empty texts are dropped without a toast.
        if (text.isNullOrEmpty()) {
            return
        }
        SingleToastUtil.showToast(text)
    }

    /** true when the active network is connected. */
    open fun isNetworkAvailable(): Boolean {
        // Falls back to the application context while detached. Returns false if neither context
        // is available.
        val ctx: Context = context ?: BasicConfig.getInstance().appContext ?: return false
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // No active network gives null, which the == true check turns into false.
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    open fun isLogined(): Boolean = LoginUtil.isLogined()

    /** false (after a "网络不可用" toast) when there is no network, else true. */
    open fun checkNetToast(): Boolean {
        if (!isNetworkAvailable()) {
            toast("网络不可用")
            return false
        }
        return true
    }
}
