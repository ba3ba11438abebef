package com.yy.mobile.plugin.pluginunionmain;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.yy.mobile.plugin.pluginunionmain";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2731;
  public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
  public static final boolean IS_DEBUG_PACKAGE = Boolean.parseBoolean("false".replace("${devMode}", "false"));
  public static final String[] KINDS_INJECT_NAME_ARRAY = new String[] { "unionyyandroid672mp$$mainannotation","unionyyandroid672mp$$mainapi","unionyyandroid672mp$$maincompiler","unionyyandroid672mp$$pluginunionmain","unionyyandroid672mp$$yymobile_core" };
  public static final String LAUNCH_MODE = "START_MAIN,RECEIVING_PUSH,START_SEARCH,ACTION_KEY_NAVIGATION,EXECUTE_JUMP_ACTION,PLUGIN_ACTIVE_ON_START_FINISH,TASK_JOIN_CHANNEL,TASK_UN_INTERESTED_REQ,START_NEW_ACTIVITY,CENTER_TAB_CLICK_LISTENER,QUERY_BOOK_ANCHOR_BATCH_REQ,RE_INVOKE_NOTICE_REQ,HANDLE_NAV,ON_TAB_CHANGED,CLICK_NOTIFICATION_RECT,MAIN_PAGE_FIRST_LOAD_TIMECOST,START_AUTHORITY_ACTIVITY,START_H5_ACTIVITY";
  public static final String PLUGIN_NAME = "pluginunionmain";
  public static final String PROJECT_NAME = "pluginunionmain";
}
