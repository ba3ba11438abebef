/*
 * Default-flavour UnionResource: each method returns a fixed resource id from this plugin's R
 * class.
 */
package com.yy.mobile.union;

import com.yy.mobile.plugin.pluginunionmain.R;

/** The resources of the default flavour. */
public class DefaultUnionResource implements UnionResource {

    @Override
    public int mainBgColor() {
        return R.color.main_bg_color;
    }

    @Override
    public int personPageSelector() {
        return R.drawable.person_page_living_selector;
    }

    @Override
    public int personPageTextColor() {
        return R.color.person_page_living_text;
    }
}
