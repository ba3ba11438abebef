/*
 * Holds the code, message and payload that a JS method answers with; code starts at 0.
 */
package com.yy.mobile.util.javascript;

/**
 * JS方法返回的统一结构：code 0 成功，-1 失败
 */
public class ResultData {

    public int code = 0;

    public String msg;

    public Object data;
}
