package com.yy.mobile.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.utils.dialog.OkDialogListener;
import com.yy.mobile.util.log.MLog;

/**
 * App base activity: main-thread handler, dialog manager, toasts, login prompt and the status-bar hooks.
 * The type parameters (presenter, view) are not used here.
 *
 * <p>Hooks: {@link #handleStatusBar()} is called in onCreate; when it returns true (the subclass laid the
 * status bar out itself), {@link #configView()} is called after each setContentView.
 */
public class BaseActivity<P, V> extends FragmentActivity {

    private static final String TAG = "BaseActivity";

    public static final String LOGIN_TIP = "请先登录";

    private Handler mHandler;
    private DialogLinkManager mDialogLinkManager;
    private boolean mStatusBarHandled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, before a subclass's setContentView runs in its own onCreate, so every
        // setContentView sees the same answer. A setContentView called before super.onCreate sees
        // false.
        mStatusBarHandled = handleStatusBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView();
    }

    /**
     * Shared by all three setContentView overloads, so configView runs after the content is
     * attached, whichever overload the subclass calls.
     */
    private void afterSetContentView() {
        if (mStatusBarHandled) {
            configView();
        }
    }

    /** Lays the status bar out; return true when done here (then {@link #configView()} runs). Default false. */
    protected boolean handleStatusBar() {
        return false;
    }

    /** Adjusts the content view after setContentView when {@link #handleStatusBar()} returned true. */
    protected void configView() {
    }

    @Override
    protected void onDestroy() {
        // Both objects are created lazily, so each is cleaned up only if it was used. Dialogs are
        // dismissed before super.onDestroy, while the window still exists.
        if (mDialogLinkManager != null) {
            mDialogLinkManager.dismissDialog();
        }
        if (mHandler != null) {
            // A null token removes every pending callback and message, so nothing posted through
            // getHandler runs after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    /** A handler on the main looper, created once. */
    public Handler getHandler() {
        // Bound to the main looper, so posted work runs on the UI thread whichever thread calls
        // this.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /** This activity's dialog manager, created on first use. */
    public DialogLinkManager getDialogLinkManager() {
        if (mDialogLinkManager == null) {
            mDialogLinkManager = new DialogLinkManager(this);
        }
        return mDialogLinkManager;
    }

    public void toast(String text) {
        SingleToastUtil.showToast(text);
    }

    /** Tells the user to log in first (an OK dialog; OK opens the login page). */
    public void showLoginDialog() {
        MLog.info(TAG, "showLoginDialog");
        getDialogLinkManager().showDialog(new OkDialog(LOGIN_TIP, true, true, false, new OkDialogListener() {
            @Override
            public void onOk() {
                NavigationUtils.toLogin(BaseActivity.this, true, false);
            }
        }));
    }

    public void hideIME() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = getCurrentFocus();
        // With nothing focused, the decor view still carries this window's token.
        View target = focus != null ? focus : getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }
}
