package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Message (optionally with a title) and one OK button. OK dismisses the dialog, then calls the listener.
 */
public class OkDialog extends BaseDialog {

    private final CharSequence mTitle;
    private final CharSequence mMessage;
    private final CharSequence mOkLabel;
    private final OkDialogListener mListener;

    /**
     * @param cancelable             back press closes it
     * @param canceledOnTouchOutside a touch outside closes it
     * @param htmlMessage            unused: every caller passes plain text
     */
    public OkDialog(CharSequence message, boolean cancelable, boolean canceledOnTouchOutside,
                    boolean htmlMessage, OkDialogListener listener) {
        // No title and a null label: the title row is skipped and the button gets DEFAULT_OK_LABEL
        // passed as its fallback.
        this(null, message, null, cancelable, canceledOnTouchOutside, htmlMessage, listener);
    }

    public OkDialog(CharSequence title, CharSequence message, CharSequence okLabel, boolean cancelable,
                    boolean canceledOnTouchOutside, boolean htmlMessage, OkDialogListener listener) {
        mTitle = title;
        mMessage = message;
        mOkLabel = okLabel;
        mCancelable = cancelable;
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        mListener = listener;
    }

    @Override
    public void createDialog(final Dialog dialog) {
        LinearLayout panel = createPanel(dialog);
        // A null or empty title adds no title row, leaving only the message and the button.
        if (!TextUtils.isEmpty(mTitle)) {
            addTitle(panel, mTitle);
        }
        addMessage(panel, mMessage);
        LinearLayout row = addButtonRow(panel);
        addButton(row, ID_OK, mOkLabel, DEFAULT_OK_LABEL, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, so the listener runs with the dialog already closed, even if it
                // opens another dialog or finishes the page.
                dialog.dismiss();
                // The listener may be null; OK then only dismisses.
                if (mListener != null) {
                    mListener.onOk();
                }
            }
        });
    }
}
