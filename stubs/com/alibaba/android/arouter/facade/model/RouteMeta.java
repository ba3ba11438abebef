// Stand-in for the maker's fork of ARouter's route model: one route of a group table, with the fork's 8-argument
// build(type, destination, path, group, paramsType, priority, extra, name).
package com.alibaba.android.arouter.facade.model;

import com.alibaba.android.arouter.facade.enums.RouteType;

import java.util.Map;

public class RouteMeta {

    private Class<?> destination;
    private Map<String, Integer> paramsType;
    private String name;

    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group,
                                  Map<String, Integer> paramsType, int priority, int extra, String name) {
        RouteMeta meta = new RouteMeta();
        meta.destination = destination;
        meta.paramsType = paramsType;
        meta.name = name;
        return meta;
    }

    public Class<?> getDestination() {
        return destination;
    }

    /** Extra name -> TypeKind ordinal (4 = long), or null. */
    public Map<String, Integer> getParamsType() {
        return paramsType;
    }

    public String getName() {
        return name;
    }
}
