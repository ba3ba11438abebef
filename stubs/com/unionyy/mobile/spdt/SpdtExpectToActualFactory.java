// Stand-in for the maker's flavour injector (Spdt): a generated `X$$SpdtFactory` makes X for the current flavour.
package com.unionyy.mobile.spdt;

public interface SpdtExpectToActualFactory<T> {

    T create();
}
