package com.yy.mobile.ui.utils.dialog;

/**
 * OK / Cancel of an {@link OkCancelDialog} (onCancel also on back press / outside touch when cancelable).
 */
public interface OkCancelDialogListener {
    void onOk();

    /**
     * Implement even if unused: back press and outside touch also land here.
     */
    void onCancel();
}
