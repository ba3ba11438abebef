// Stand-in for the maker's flavour injector (Spdt): the VIVO flavour marker.
package com.unionyy.mobile.spdt.annotation;

public class VIVO implements SpdtFlavor {
}
