/*
 * Dialog content with a message over a row of Cancel and OK. Cancel is added first, so it sits on
 * the left. The listener may be null. A button click calls dismiss, which does not fire the
 * dialog's cancel listener, so each button reports once. Back press or an outside touch, when the
 * flags allow it, cancels the dialog and reaches onCancel through that listener.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Message with Cancel and OK buttons. A button dismisses the dialog, then calls the listener;
 * closing a cancelable dialog by back press / outside touch calls onCancel().
 */
public class OkCancelDialog extends BaseDialog {

    private final CharSequence mMessage;
    private final CharSequence mOkLabel;
    private final int mOkLabelColor;
    private final CharSequence mCancelLabel;
    private final int mCancelLabelColor;
    private final OkCancelDialogListener mListener;

    /**
     * Uses the default labels and colours, and applies cancelable to both back press and outside
     * touch.
     */
    public OkCancelDialog(CharSequence message, boolean cancelable, OkCancelDialogListener listener) {
        this(message, DEFAULT_OK_LABEL, 0, DEFAULT_CANCEL_LABEL, 0, cancelable, cancelable, listener);
    }

    /**
     * @param okLabelColor     OK text colour, 0 = default
     * @param cancelLabelColor Cancel text colour, 0 = default
     */
    public OkCancelDialog(CharSequence message, CharSequence okLabel, int okLabelColor,
                          CharSequence cancelLabel, int cancelLabelColor, boolean cancelable,
                          boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
        mMessage = message;
        mOkLabel = okLabel;
        mOkLabelColor = okLabelColor;
        mCancelLabel = cancelLabel;
        mCancelLabelColor = cancelLabelColor;
        // These are BaseDialog's fields; the manager reads them before createDialog runs.
        mCancelable = cancelable;
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        mListener = listener;
    }

    @Override
    public void createDialog(final Dialog dialog) {
        LinearLayout panel = createPanel(dialog);
        addMessage(panel, mMessage);
        LinearLayout row = addButtonRow(panel);
        addButton(row, ID_CANCEL, mCancelLabel, DEFAULT_CANCEL_LABEL, mCancelLabelColor)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss runs before the listener, so a listener that shows another
                        // dialog does not find this one still on screen.
                        dialog.dismiss();
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                });
        addButton(row, ID_OK, mOkLabel, DEFAULT_OK_LABEL, mOkLabelColor)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (mListener != null) {
                            mListener.onOk();
                        }
                    }
                });
        // This fires only when the dialog is cancelled, by back press or an outside touch when the
        // flags allow it, not on the dismiss calls above.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }
}
