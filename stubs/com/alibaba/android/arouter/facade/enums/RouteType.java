// Stand-in for the maker's fork of ARouter's route model: the kind of a destination.
package com.alibaba.android.arouter.facade.enums;

public enum RouteType {
    ACTIVITY,
    SERVICE,
    PROVIDER,
    CONTENT_PROVIDER,
    BOARDCAST,
    METHOD,
    FRAGMENT,
    UNKNOWN
}
