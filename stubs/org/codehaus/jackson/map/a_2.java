package org.codehaus.jackson.map;

/**
 * Stand-in for the bundled Jackson 1.x base of type descriptions: it holds the described type.
 */
public abstract class a_2 {

    protected final org.codehaus.jackson.b.a a;

    protected a_2(org.codehaus.jackson.b.a type) {
        a = type;
    }
}
