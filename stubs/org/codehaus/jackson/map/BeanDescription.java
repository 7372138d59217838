package org.codehaus.jackson.map;

import org.codehaus.jackson.type.JavaType;

/**
 * Stand-in for the Jackson 1.x base of type descriptions: it holds the described type.
 */
public abstract class BeanDescription {

    protected final JavaType _type;

    protected BeanDescription(JavaType type) {
        _type = type;
    }
}
