package org.codehaus.jackson.map.a;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.map.AnnotationIntrospector;

/**
 * Holds the annotations collected for a class, its super types
 * and registered mix-ins.
 */
public final class b extends a
{
    /**
     * Empty static array of annotation holders
     */
    private final static c[] g = new c[0];

    /*
    /**********************************************************
    /* Simple value-like properties
    /**********************************************************
     */
	
    /**
     * Main type for which annotations are being gather.
     */
    protected final Class a_3;
    
    /**
     * List of super types of {@link #a_3} for which associated
     * annotations (if any) are also collected.
     */
    protected final List b;
    
    /**
     * Object used for resolving annotations, if any; null if annotations
     * should not be resolved.
     */
    protected final AnnotationIntrospector c;

    protected final org.codehaus.jackson.map.c d;
    
    /**
     * Mix-in class found (if any) for this class; null if none.
     */
    protected final Class e;
    
    /*
    /**********************************************************
    /* Collected annotations
    /**********************************************************
     */

    protected c f;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    private b(Class rawType, List superTypes,
            AnnotationIntrospector aintr, org.codehaus.jackson.map.c mixinSource,
            c annotations)
    {
        this.a_3 = rawType;
        this.b = superTypes;
        this.c = aintr;
        d = mixinSource;
        // The mix-in for the main type is looked up once, here.
        e = (mixinSource == null) ? null : mixinSource.a(this.a_3);
        this.f = annotations;
    }

    /**
     * Creates an instance and resolves its annotations.
     */
    public static b a(Class rawType, AnnotationIntrospector aintr,
            org.codehaus.jackson.map.c mixInResolver)
    {
        // The factory always passes no super types, so the super-type loop does nothing for these
        // instances.
        List<Class> st = Collections.emptyList();
        
        b ac = new b(rawType, st, aintr, mixInResolver, null);
        // The constructor leaves the annotations null, so resolution must run before use.
        ac.a();
        return ac;
    }

    /*
    /**********************************************************
    /* Resolution
    /**********************************************************
     */

    public void a()
    {
        // A fresh holder on each call, so calling again discards earlier results.
        f = new c();

        // Without an introspector nothing is collected and the holder stays empty.
        if (c != null)
        {
            // The holder keeps the first annotation per type. Order sets precedence: the main
            // mix-in first, then the class's own annotations, then each super type's mix-in and
            // own annotations, then Object's mix-in last.
            if (e != null) {
                a(f, this.a_3, e);
            }
            for (Annotation ann : this.a_3.getDeclaredAnnotations()) {
                if (c.a(ann)) {
                    f.a(ann);
                }
            }
            for (Class cls : (List<Class>) b) {
                a(f, cls);
                for (Annotation ann : cls.getDeclaredAnnotations()) {
                    if (c.a(ann)) {
                        f.a(ann);
                    }
                }
            }
            a(f, Object.class);
        }
    }

    /**
     * Adds the annotations of the mix-in registered for given class, if any.
     */
    protected void a(c annotations, Class cls)
    {
        // Without a mix-in resolver no mix-in annotations are added.
        if (d != null) {
            a(annotations, cls, d.a(cls));
        }
    }
    
    protected void a(c annotations, Class cls, Class mixIn)
    {
        // A null mix-in adds nothing.
        if (mixIn != null)
        {
            // first general class annotations
            for (Annotation ann : mixIn.getDeclaredAnnotations()) {
                // Only annotations the introspector accepts are kept.
                if (c.a(ann)) {
                    annotations.a(ann);
                }
            }
            // then annotations of the types listed for the mix-in
            for (Object rawInterface : org.codehaus.jackson.map.util.a.a(mixIn, cls))
            {
                // Annotations of the types util a.a returns for the mix-in and cls rank below the
                // mix-in's own.
                for (Annotation ann : ((Class) rawInterface).getDeclaredAnnotations()) {
                    if (c.a(ann)) {
                        annotations.a(ann);
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return "[AnnotedClass "+a_3.getName()+"]";
    }
}
