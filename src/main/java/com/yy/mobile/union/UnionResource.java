package com.yy.mobile.union;

/** Resources that differ between the app's flavours (Spdt.of(UnionResource.class)). */
public interface UnionResource {

    /** The main colour (color resource). */
    int mainBgColor();

    /** Background of the person page's live button while living (drawable resource). */
    int personPageSelector();

    /** Text colour of the person page's live button while living (color resource). */
    int personPageTextColor();
}
