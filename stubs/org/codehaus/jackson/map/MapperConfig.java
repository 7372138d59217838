package org.codehaus.jackson.map;

/**
 * Stand-in for the Jackson 1.x configuration: getAnnotationIntrospector() is its introspector.
 */
public interface MapperConfig {

    AnnotationIntrospector getAnnotationIntrospector();
}
