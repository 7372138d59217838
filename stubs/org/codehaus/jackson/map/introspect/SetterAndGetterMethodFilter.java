package org.codehaus.jackson.map.introspect;

/**
 * Stand-in for the Jackson 1.x default setter and getter method filter.
 */
public class SetterAndGetterMethodFilter {
}
