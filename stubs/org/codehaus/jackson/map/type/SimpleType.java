package org.codehaus.jackson.map.type;

import org.codehaus.jackson.type.JavaType;

/**
 * Stand-in for the Jackson 1.x simple type: constructUnsafe(cls) is the type of a raw class.
 */
public final class SimpleType extends JavaType {

    private SimpleType(Class rawType) {
        super(rawType, 0);
    }

    public static SimpleType constructUnsafe(Class cls) {
        return new SimpleType(cls);
    }

    /**
     * Only the raw class is compared here, whereas Jackson's SimpleType also compares type
     * parameters.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SimpleType && ((SimpleType) o)._class == _class;
    }

    @Override
    public String toCanonical() {
        return _class.getName();
    }
}
