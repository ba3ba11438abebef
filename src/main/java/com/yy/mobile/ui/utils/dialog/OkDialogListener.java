package com.yy.mobile.ui.utils.dialog;

/**
 * Click on the OK button of an {@link OkDialog}.
 */
public interface OkDialogListener {
    /**
     * Runs after the dialog has already been dismissed.
     */
    void onOk();
}
