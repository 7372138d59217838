package org.codehaus.jackson.map;

/**
 * Stand-in for the bundled Jackson 1.x base of class introspectors.
 */
public abstract class b_2 {
}
