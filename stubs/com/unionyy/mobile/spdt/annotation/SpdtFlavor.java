// Stand-in for the maker's flavour injector (Spdt): the type of the flavour markers.
package com.unionyy.mobile.spdt.annotation;

public interface SpdtFlavor {
}
