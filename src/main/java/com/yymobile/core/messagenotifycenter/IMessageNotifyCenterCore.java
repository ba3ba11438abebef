package com.yymobile.core.messagenotifycenter;

/**
 * 消息中心
 */
public interface IMessageNotifyCenterCore {

    /**
     * 查询当前用户某类消息的未读数；结果在插件总线 "plugin_pluginunionmain" 上以
     * IMessageNotifyCenterClient_onQuerySingleMessageNotifyCenterStatusNum_EventArgs 返回
     */
    void querySingleMessageNotifyCenterStatusNum(int classifyId);
}
