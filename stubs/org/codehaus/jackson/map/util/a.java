package org.codehaus.jackson.map.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bundled Jackson 1.x class utilities.
 */
public final class a {

    /**
     * The super classes and interfaces of cls, nearest first, without cls itself, Object, or
     * endBefore and what lies above it.
     */
    public static List a(Class cls, Class endBefore) {
        List<Class> result = new ArrayList<Class>();
        a(cls, endBefore, result, false);
        return result;
    }

    private static void a(Class cls, Class endBefore, List<Class> result, boolean add) {
        if (cls == null || cls == endBefore || cls == Object.class || result.contains(cls)) {
            return;
        }
        if (add) {
            result.add(cls);
        }
        for (Class iface : cls.getInterfaces()) {
            a(iface, endBefore, result, true);
        }
        a(cls.getSuperclass(), endBefore, result, true);
    }
}
