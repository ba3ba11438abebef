package com.yymobile.core.Proxy;

/**
 * 直播插件的命令桥：按命令名把操作交给直播插件，或读它的回答
 */
public interface ILivePluginProxy {

    /** 把命令（及参数）交给直播插件 */
    void operatorByCmd(String cmd, Object... args);

    /** 直播插件对命令的回答（字符串），没有回答时为 "" */
    String object2string(String cmd);
}
