package org.codehaus.jackson.map.introspect;

/**
 * Stand-in for the Jackson 1.x default getter method filter.
 */
public class GetterMethodFilter {
}
