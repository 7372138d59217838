/*
 * Gathers the class-level annotations of one type, together with those of its mix-ins, into an
 * AnnotationMap in which the first annotation added of each type wins. constructWithoutSuperTypes
 * is the only way to build an instance, and it resolves at once; calling resolveClassAnnotations
 * again rebuilds the map. The introspector both enables resolution and filters each annotation
 * through isHandled, while the mix-in resolver supplies the mix-in classes.
 */
package org.codehaus.jackson.map.introspect;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.map.AnnotationIntrospector;
import org.codehaus.jackson.map.ClassIntrospector;
import org.codehaus.jackson.map.util.ClassUtil;

/**
 * Holds the annotations collected for a class, its super types
 * and registered mix-ins.
 */
public final class AnnotatedClass extends Annotated
{
    /**
     * Empty static array of annotation holders
     */
    private final static AnnotationMap[] NO_ANNOTATION_MAPS = new AnnotationMap[0];

    /*
    /**********************************************************
    /* Simple value-like properties
    /**********************************************************
     */
	
    /**
     * Main type for which annotations are being gather.
     */
    protected final Class _class;
    
    /**
     * List of super types of {@link #_class} for which associated
     * annotations (if any) are also collected.
     */
    protected final List _superTypes;
    
    /**
     * Object used for resolving annotations, if any; null if annotations
     * should not be resolved.
     */
    protected final AnnotationIntrospector _annotationIntrospector;

    /**
     * Consulted during resolution for each super type and for Object, while the main type's mix-in
     * is fetched once in the constructor. When it is null, no mix-in is looked up anywhere,
     * including _primaryMixIn.
     */
    protected final ClassIntrospector.MixInResolver _mixInResolver;
    
    /**
     * Mix-in class found (if any) for this class; null if none.
     */
    protected final Class _primaryMixIn;
    
    /*
    /**********************************************************
    /* Collected annotations
    /**********************************************************
     */

    protected AnnotationMap _classAnnotations;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    private AnnotatedClass(Class rawType, List superTypes,
            AnnotationIntrospector aintr, ClassIntrospector.MixInResolver mixinSource,
            AnnotationMap annotations)
    {
        this._class = rawType;
        this._superTypes = superTypes;
        this._annotationIntrospector = aintr;
        _mixInResolver = mixinSource;
        // The mix-in for the main type is looked up once, here.
        _primaryMixIn = (mixinSource == null) ? null : mixinSource.findMixInClassFor(this._class);
        this._classAnnotations = annotations;
    }

    /**
     * Creates an instance and resolves its annotations.
     */
    public static AnnotatedClass constructWithoutSuperTypes(Class rawType, AnnotationIntrospector aintr,
            ClassIntrospector.MixInResolver mixInResolver)
    {
        // The factory always passes no super types, so the super-type loop does nothing for these
        // instances.
        List<Class> st = Collections.emptyList();
        
        AnnotatedClass ac = new AnnotatedClass(rawType, st, aintr, mixInResolver, null);
        // The constructor leaves the annotations null, so resolution must run before use.
        ac.resolveClassAnnotations();
        // The returned instance already holds a filled map, so callers of this factory never see a
        // null _classAnnotations.
        return ac;
    }

    /*
    /**********************************************************
    /* Resolution
    /**********************************************************
     */

    public void resolveClassAnnotations()
    {
        // A fresh holder on each call, so calling again discards earlier results.
        _classAnnotations = new AnnotationMap();

        // Without an introspector nothing is collected and the holder stays empty.
        if (_annotationIntrospector != null)
        {
            // The holder keeps the first annotation per type. Order sets precedence: the main
            // mix-in first, then the class's own annotations, then each super type's mix-in and
            // own annotations, then Object's mix-in last.
            if (_primaryMixIn != null) {
                // Example: if the mix-in and the class both carry annotation type A, the mix-in's
                // A is added first, and addIfNotPresent then refuses the class's own A.
                _addClassMixIns(_classAnnotations, this._class, _primaryMixIn);
            }
            // getDeclaredAnnotations leaves out inherited annotations, so a superclass's
            // annotations can arrive only through _superTypes.
            for (Annotation ann : this._class.getDeclaredAnnotations()) {
                if (_annotationIntrospector.isHandled(ann)) {
                    _classAnnotations.addIfNotPresent(ann);
                }
            }
            // Every element must be a Class, or this loop throws ClassCastException.
            for (Class cls : (List<Class>) _superTypes) {
                _addClassMixIns(_classAnnotations, cls);
                for (Annotation ann : cls.getDeclaredAnnotations()) {
                    if (_annotationIntrospector.isHandled(ann)) {
                        // Super types are handled after the main class, so a super type's
                        // annotation of a type the class already has is ignored: the class's A
                        // wins over its super type's A.
                        _classAnnotations.addIfNotPresent(ann);
                    }
                }
            }
            // Only the mix-in registered for Object is read; Object's own annotations are never
            // added.
            _addClassMixIns(_classAnnotations, Object.class);
        }
    }

    /**
     * Adds the annotations of the mix-in registered for given class, if any.
     */
    protected void _addClassMixIns(AnnotationMap annotations, Class cls)
    {
        // Without a mix-in resolver no mix-in annotations are added.
        if (_mixInResolver != null) {
            // A null result from findMixInClassFor is passed on, and the overload skips it.
            _addClassMixIns(annotations, cls, _mixInResolver.findMixInClassFor(cls));
        }
    }
    
    /**
     * This reads _annotationIntrospector without a null check, so it must run only when an
     * introspector is present, as resolveClassAnnotations ensures; otherwise a non-null mix-in
     * causes NullPointerException.
     */
    protected void _addClassMixIns(AnnotationMap annotations, Class cls, Class mixIn)
    {
        // A null mix-in adds nothing.
        if (mixIn != null)
        {
            // first general class annotations
            for (Annotation ann : mixIn.getDeclaredAnnotations()) {
                // Only annotations the introspector accepts are kept.
                if (_annotationIntrospector.isHandled(ann)) {
                    annotations.addIfNotPresent(ann);
                }
            }
            // then annotations of the types listed for the mix-in
            for (Object rawInterface : ClassUtil.findSuperTypes(mixIn, cls))
            {
                // Annotations of the types ClassUtil.findSuperTypes returns for the mix-in and cls rank below the
                // mix-in's own.
                for (Annotation ann : ((Class) rawInterface).getDeclaredAnnotations()) {
                    if (_annotationIntrospector.isHandled(ann)) {
                        annotations.addIfNotPresent(ann);
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // Prints the type name as Class.getName gives it, so a nested class shows its '$'
        // separator.
        return "[AnnotedClass "+_class.getName()+"]";
    }
}
