/*
 * When the class loads, a static block builds shared descriptions of String, boolean, int and long
 * and a single instance of each method filter, all before the shared introspector instance is
 * created.
 */
package org.codehaus.jackson.map.introspect;

import org.codehaus.jackson.map.ClassIntrospector;
import org.codehaus.jackson.map.type.SimpleType;

/**
 * Holds descriptions of a few core types and shared instances.
 */
public class BasicClassIntrospector extends ClassIntrospector
{
    /**
     * Descriptions of String, boolean, int and long, shared by all users.
     */
    protected static final BasicBeanDescription STRING_DESC, BOOLEAN_DESC, INT_DESC, LONG_DESC;

    @Deprecated
    public final static GetterMethodFilter DEFAULT_GETTER_FILTER;

    @Deprecated
    public final static SetterMethodFilter DEFAULT_SETTER_FILTER;

    @Deprecated
    public final static SetterAndGetterMethodFilter DEFAULT_SETTER_AND_GETTER_FILTER;

    protected final static MethodFilter MINIMAL_FILTER;

    /**
     * Static initializers run in textual order, so these fields are set before the shared instance
     * below is constructed.
     */
    static
    {
        // Built with no introspector and no mix-in resolver, so these annotated classes hold no
        // annotations.
        AnnotatedClass ac = AnnotatedClass.constructWithoutSuperTypes(String.class, null, null);
        // Each description gets a null config, so its introspector is null too; ac is reassigned
        // after each use, but every description keeps the instance it was built with.
        STRING_DESC = BasicBeanDescription.forOtherUse(null, SimpleType.constructUnsafe(String.class), ac);
        // Boolean.TYPE, Integer.TYPE and Long.TYPE are the primitive classes, not the wrapper
        // types.
        ac = AnnotatedClass.constructWithoutSuperTypes(Boolean.TYPE, null, null);
        BOOLEAN_DESC = BasicBeanDescription.forOtherUse(null, SimpleType.constructUnsafe(Boolean.TYPE), ac);
        ac = AnnotatedClass.constructWithoutSuperTypes(Integer.TYPE, null, null);
        INT_DESC = BasicBeanDescription.forOtherUse(null, SimpleType.constructUnsafe(Integer.TYPE), ac);
        ac = AnnotatedClass.constructWithoutSuperTypes(Long.TYPE, null, null);
        LONG_DESC = BasicBeanDescription.forOtherUse(null, SimpleType.constructUnsafe(Long.TYPE), ac);
        // Every field here is static final, so the compiler requires each one to be assigned
        // exactly once in this block.
        DEFAULT_GETTER_FILTER = new GetterMethodFilter();
        DEFAULT_SETTER_FILTER = new SetterMethodFilter();
        DEFAULT_SETTER_AND_GETTER_FILTER = new SetterAndGetterMethodFilter();
        MINIMAL_FILTER = new MinimalMethodFilter();
    }
    
    /**
     * Shared instance.
     */
    public static final BasicClassIntrospector instance = new BasicClassIntrospector();
}
