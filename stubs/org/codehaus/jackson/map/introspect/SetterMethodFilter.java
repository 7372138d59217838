package org.codehaus.jackson.map.introspect;

/**
 * Stand-in for the Jackson 1.x default setter method filter.
 */
public class SetterMethodFilter {
}
