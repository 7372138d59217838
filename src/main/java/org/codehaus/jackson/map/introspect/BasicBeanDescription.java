/*
 * Pairs a JavaType with its AnnotatedClass, the MapperConfig it came from and a list of
 * properties, reading the annotation introspector from the config once at construction.
 * forOtherUse builds one with no properties, as BasicClassIntrospector does for its core types.
 */
package org.codehaus.jackson.map.introspect;

import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.map.AnnotationIntrospector;
import org.codehaus.jackson.map.BeanDescription;
import org.codehaus.jackson.map.MapperConfig;
import org.codehaus.jackson.type.JavaType;

/**
 * Description of a type built from its annotated class.
 */
public class BasicBeanDescription extends BeanDescription
{
    /*
    /**********************************************************
    /* Basic metadata collected
    /**********************************************************
     */

    /**
     * Configuration the introspector is taken from.
     */
    protected final MapperConfig _config;

    /**
     * Introspector of {@link #_config}; null if there is no configuration.
     */
    protected final AnnotationIntrospector _annotationIntrospector;

    /**
     * Annotated class of the described type.
     */
    protected final AnnotatedClass _classInfo;

    /*
    /**********************************************************
    /* Basic info sets
    /**********************************************************
     */

    /**
     * Properties of the type; empty when created by {@link #forOtherUse}.
     */
    protected final List _properties;
    
    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */
    
    protected BasicBeanDescription(MapperConfig config, JavaType type,
            AnnotatedClass annotatedClass, List props)
    {
        // The described type is passed up to the superclass.
        super(type);
        // The config may be null; nothing here checks it.
        this._config = config;
        // A null config gives a null introspector, as for the core type descriptions built without
        // configuration.
        this._annotationIntrospector = (config == null) ? null : config.getAnnotationIntrospector();
        // Kept as given, without a null check; the annotated class is not resolved again here.
        this._classInfo = annotatedClass;
        // The list reference is stored directly, so the description shares it with the caller.
        _properties = props;
    }
    
    /**
     * Creates a description with no properties.
     */
    public static BasicBeanDescription forOtherUse(MapperConfig config,
            JavaType type, AnnotatedClass annotatedClass)
    {
        // Collections.emptyList is immutable, so adding properties to this description throws
        // UnsupportedOperationException.
        return new BasicBeanDescription(config, type, annotatedClass,
        		Collections.emptyList());
    }
}
