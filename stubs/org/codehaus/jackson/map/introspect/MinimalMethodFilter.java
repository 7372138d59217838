package org.codehaus.jackson.map.introspect;

/**
 * Stand-in for the Jackson 1.x minimal method filter.
 */
public class MinimalMethodFilter implements MethodFilter {
}
