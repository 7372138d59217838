package org.codehaus.jackson.map.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Jackson 1.x class utilities.
 */
public final class ClassUtil {

    /**
     * The super classes and interfaces of cls, nearest first, without cls itself, Object, or
     * endBefore and what lies above it.
     */
    public static List findSuperTypes(Class cls, Class endBefore) {
        List<Class> result = new ArrayList<Class>();
        _addSuperTypes(cls, endBefore, result, false);
        return result;
    }

    private static void _addSuperTypes(Class cls, Class endBefore, List<Class> result, boolean add) {
        if (cls == null || cls == endBefore || cls == Object.class || result.contains(cls)) {
            return;
        }
        if (add) {
            result.add(cls);
        }
        for (Class iface : cls.getInterfaces()) {
            _addSuperTypes(iface, endBefore, result, true);
        }
        _addSuperTypes(cls.getSuperclass(), endBefore, result, true);
    }
}
