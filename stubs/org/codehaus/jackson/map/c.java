package org.codehaus.jackson.map;

/**
 * Stand-in for the bundled Jackson 1.x mix-in resolver: a(cls) is the mix-in of cls, or null.
 */
public interface c {

    Class a(Class cls);
}
