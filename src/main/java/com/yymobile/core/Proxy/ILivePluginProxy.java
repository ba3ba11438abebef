package com.yymobile.core.Proxy;

/**
 * Commands handed to the live plug-in by name.
 * "cmdQueryUserNobleInfo" (uid): the plug-in answers with IEntIdentityClient_onNNobleInfoNotify_EventArgs.
 * "cmdGetVulgarTag": the first noble type of the special (non-ranked) ones, as text.
 */
public interface ILivePluginProxy {

    /**
     * The return type depends on the command, so callers cast the result.
     */
    Object operatorByCmd(String cmd, Object... args);

    String object2string(String cmd);
}
