package org.codehaus.jackson.map;

import java.lang.annotation.Annotation;

/**
 * Stand-in for the bundled Jackson 1.x introspector: a(ann) tells whether it handles the annotation.
 */
public abstract class AnnotationIntrospector {

    public abstract boolean a(Annotation ann);
}
