package org.codehaus.jackson.map.a;

/**
 * Stand-in for a bundled Jackson 1.x base of annotated classes.
 */
public abstract class a {
}
