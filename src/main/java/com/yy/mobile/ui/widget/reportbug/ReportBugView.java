/*
 * Floating label reading 报告问题, built on FloatStageView. instance returns one shared view and makes
 * a new one only when the application context differs. Callers show and hide it with addToStage
 * and removeFormStage.
 */
package com.yy.mobile.ui.widget.reportbug;

import android.content.Context;

import com.yy.mobile.ui.widget.FloatStageView;

/**
 * Floating "report bug" label shown over every screen while the tester wants it.
 */
public class ReportBugView extends FloatStageView {

    private static ReportBugView sInstance;

    public static synchronized ReportBugView instance(Context context, String packageName) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.getContext() != app) {
            sInstance = new ReportBugView(app, packageName);
        }
        return sInstance;
    }

    private ReportBugView(Context appContext, String packageName) {
        super(appContext, packageName);
        setText("报告问题");
    }
}
