/*
 * Debug dialog that shows the login state when it is created: "未登录" when logged out, otherwise the
 * uid from LoginUtil and the name from the login SDK.
 */
package com.yy.mobile.ui.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.sdkwrapper.login.LoginProtocol;

/**
 * Debug dialog with the current user's login info (uid, name) as the login SDK keeps it.
 */
public class DebugUserInfoDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message is built once when the dialog is created, so a login change while it is open
        // is not reflected. The close button has no listener and only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle("调试用户信息")
                .setMessage(getUserInfo())
                .setPositiveButton("关闭", null)
                .create();
    }

    private String getUserInfo() {
        if (!LoginUtil.isLogined()) {
            return "未登录";
        }
        return "uid: " + LoginUtil.getUid() + "\n昵称: " + LoginProtocol.Factory.get().getName();
    }
}
