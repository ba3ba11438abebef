/*
 * Work that runs with an Activity handed in by the caller.
 */
package com.yy.mobile.js;

import android.app.Activity;

public interface ExecuteJsMethod {

    void onExecuteJsMethod(Activity context);
}
