// Stand-in for the maker's flavour injector (Spdt): the MEIPAI flavour marker.
package com.unionyy.mobile.spdt.annotation;

public class MEIPAI implements SpdtFlavor {
}
