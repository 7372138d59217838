package org.codehaus.jackson.map.introspect;

/**
 * Stand-in for the Jackson 1.x method filter; MinimalMethodFilter is one.
 */
public interface MethodFilter {
}
