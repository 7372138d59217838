package org.codehaus.jackson.map;

/**
 * Stand-in for the bundled Jackson 1.x configuration: a() is its annotation introspector.
 */
public interface d {

    AnnotationIntrospector a();
}
