// Stand-in for the maker's flavour injector (Spdt): finds `X$$SpdtFactory` for an expected type X and asks it for
// the current flavour's object. The host sets the flavour (DEFAULT until it does).
package com.unionyy.mobile.spdt;

import com.unionyy.mobile.spdt.annotation.DEFAULT;
import com.unionyy.mobile.spdt.annotation.SpdtFlavor;
import com.unionyy.mobile.spdt.annotation.SpdtInject;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Spdt {

    private static volatile SpdtFlavor sFlavor = new DEFAULT();
    private static final Map<Class<?>, Object> sInstances = new ConcurrentHashMap<>();

    private Spdt() {
    }

    public static SpdtFlavor currentFlavor() {
        return sFlavor;
    }

    /** The host's call: chooses the flavour; objects made for the former one are dropped. */
    public static void setCurrentFlavor(SpdtFlavor flavor) {
        sFlavor = flavor;
        sInstances.clear();
    }

    /** The current flavour's object for the expected type, made once by its factory. */
    @SuppressWarnings("unchecked")
    public static <T> T of(Class<T> expect) {
        Object instance = sInstances.get(expect);
        if (instance == null) {
            try {
                Class<?> factory = Class.forName(expect.getName() + "$$SpdtFactory", true, expect.getClassLoader());
                instance = ((SpdtExpectToActualFactory<?>) factory.getDeclaredConstructor().newInstance()).create();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no Spdt factory for " + expect.getName(), e);
            }
            if (instance != null) {
                sInstances.put(expect, instance);
            }
        }
        return (T) instance;
    }

    /** Fills every {@link SpdtInject} field of the target with {@link #of(Class)} of the field's type. */
    public static void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(SpdtInject.class)) {
                    try {
                        field.setAccessible(true);
                        field.set(target, of(field.getType()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
