package org.codehaus.jackson.map.a;

import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.map.AnnotationIntrospector;
import org.codehaus.jackson.map.a_2;

/**
 * Description of a type built from its annotated class.
 */
public class d extends a_2
{
    /*
    /**********************************************************
    /* Basic metadata collected
    /**********************************************************
     */

    /**
     * Configuration the introspector is taken from.
     */
    protected final org.codehaus.jackson.map.d b;

    /**
     * Introspector of {@link #b}; null if there is no configuration.
     */
    protected final AnnotationIntrospector c;

    /**
     * Annotated class of the described type.
     */
    protected final b d;

    /*
    /**********************************************************
    /* Basic info sets
    /**********************************************************
     */

    /**
     * Properties of the type; empty when created by {@link #a}.
     */
    protected final List e;
    
    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */
    
    protected d(org.codehaus.jackson.map.d config, org.codehaus.jackson.b.a type,
            b annotatedClass, List props)
    {
        // The described type is passed up to the superclass.
        super(type);
        this.b = config;
        // A null config gives a null introspector, as for the core type descriptions built without
        // configuration.
        this.c = (config == null) ? null : config.a();
        this.d = annotatedClass;
        e = props;
    }
    
    /**
     * Creates a description with no properties.
     */
    public static d a(org.codehaus.jackson.map.d config,
            org.codehaus.jackson.b.a type, b annotatedClass)
    {
        // Collections.emptyList is immutable, so adding properties to this description throws
        // UnsupportedOperationException.
        return new d(config, type, annotatedClass,
        		Collections.emptyList());
    }
}
