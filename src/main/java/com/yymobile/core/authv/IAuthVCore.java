package com.yymobile.core.authv;

/**
 * Singers' certification ("V"). Answer: IAuthVClient_onQuerySingerAuthVInfo_EventArgs.
 */
public interface IAuthVCore {

    /** Asks for the singer's certification; from names the asking page (may be null). */
    void querySingerAuthVInfo(long uid, String from);
}
