package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.yy.mobile.util.log.MLog;

/**
 * Shows one dialog at a time for a context: showing a new one dismisses the previous one.
 */
public class DialogLinkManager {

    private static final String TAG = "DialogLinkManager";

    /** Click on the OK button of {@link #showTitleAndMessageOkDialog}. */
    public interface OkDialogListener {
        void onOk();
    }

    private final Context mContext;
    private Dialog mDialog;

    public DialogLinkManager(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** The android dialog on screen (or last shown), null if none. */
    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * Adding a dialog window to a finishing or destroyed Activity fails, so showing is skipped
     * there.
     */
    private boolean canShow() {
        if (mContext == null) {
            MLog.error(TAG, "showDialog: context is null");
            return false;
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing() || activity.isDestroyed()) {
                MLog.warn(TAG, "showDialog: activity is finishing " + activity);
                return false;
            }
        }
        return true;
    }

    /** Shows the dialog (dismissing the previous one); does nothing when the context is gone. */
    public void showDialog(BaseDialog baseDialog) {
        if (baseDialog == null || !canShow()) {
            return;
        }
        // The previous dialog is dismissed before the new one is built, so at most one is kept per
        // manager.
        dismissDialog();
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(baseDialog.isCancelable());
        dialog.setCanceledOnTouchOutside(baseDialog.isCanceledOnTouchOutside());
        // The content is built after the cancel flags are set and before show, so the views exist
        // when the dialog appears.
        baseDialog.createDialog(dialog);
        // Set before show. If show throws, it is cleared again and isDialogShowing() is false.
        mDialog = dialog;
        try {
            dialog.show();
        } catch (RuntimeException e) {
            MLog.error(TAG, "showDialog failed", e);
            mDialog = null;
        }
    }

    /** Shows a dialog with a title, a message and one button; OK dismisses it and calls the listener. */
    public void showTitleAndMessageOkDialog(CharSequence title, CharSequence message, CharSequence okLabel,
                                            boolean cancelable, boolean canceledOnTouchOutside,
                                            final OkDialogListener listener) {
        // OkDialog takes the package-level OkDialogListener, not this nested one, hence the full
        // name. The adapter tolerates a null listener.
        showDialog(new OkDialog(title, message, okLabel, cancelable, canceledOnTouchOutside, false,
                new com.yy.mobile.ui.utils.dialog.OkDialogListener() {
                    @Override
                    public void onOk() {
                        if (listener != null) {
                            listener.onOk();
                        }
                    }
                }));
    }

    public boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismissDialog() {
        // Cleared before dismissing, so mDialog is null even if dismiss throws.
        Dialog dialog = mDialog;
        mDialog = null;
        // A dialog already closed, for example by its own button, is not dismissed again.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                MLog.error(TAG, "dismissDialog failed", e);
            }
        }
    }
}
