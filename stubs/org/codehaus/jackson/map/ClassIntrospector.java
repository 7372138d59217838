package org.codehaus.jackson.map;

/**
 * Stand-in for the Jackson 1.x base of class introspectors, with its mix-in resolver.
 */
public abstract class ClassIntrospector {

    /**
     * findMixInClassFor(cls) is the mix-in of cls, or null.
     */
    public interface MixInResolver {

        Class findMixInClassFor(Class cls);
    }
}
