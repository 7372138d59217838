package org.codehaus.jackson.map;

import java.lang.annotation.Annotation;

/**
 * Stand-in for the Jackson 1.x introspector: isHandled(ann) tells whether it handles the annotation.
 */
public abstract class AnnotationIntrospector {

    public abstract boolean isHandled(Annotation ann);
}
