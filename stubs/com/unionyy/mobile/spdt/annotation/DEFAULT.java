// Stand-in for the maker's flavour injector (Spdt): the DEFAULT flavour marker.
package com.unionyy.mobile.spdt.annotation;

public class DEFAULT implements SpdtFlavor {
}
