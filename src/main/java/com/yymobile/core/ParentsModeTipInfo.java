/*
 * Holds fixed texts for the dialog shown when gifting is blocked in parents mode: a title, a
 * message and a button label, each only readable through its getter.
 */
package com.yymobile.core;

/**
 * 家长模式下禁止送礼的提示框文字
 */
public class ParentsModeTipInfo {

    private String title = "温馨提示";
    private String msgContent = "家长模式下无法送礼";
    private String okLableStr = "我知道了";

    public String getTitle() {
        return title;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getOkLableStr() {
        return okLableStr;
    }
}
