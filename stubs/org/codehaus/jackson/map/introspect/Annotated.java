package org.codehaus.jackson.map.introspect;

/**
 * Stand-in for the Jackson 1.x base of annotated elements.
 */
public abstract class Annotated {
}
