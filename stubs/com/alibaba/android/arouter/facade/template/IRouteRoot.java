// Stand-in for the maker's fork of ARouter's templates: a generated root naming each group's tables
// (the fork keeps a list a group, as several plug-ins may add to one group).
package com.alibaba.android.arouter.facade.template;

import java.util.List;
import java.util.Map;

public interface IRouteRoot {

    void loadInto(Map<String, List<Class<? extends IRouteGroup>>> routes);
}
