// Stand-in for the maker's live SDK adapter: the app's id with the sign-in service.
package com.yy.mobile.sdkwrapper.yylive.sdkadapt;

public class SdkAdapter {

    public static final String YY_APP_ID = "yymand";
}
