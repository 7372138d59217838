package org.codehaus.jackson.map.a;

import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * Holds annotations keyed by their annotation type; the first one
 * added for a type is kept.
 */
public final class c {
    protected HashMap a;

    /*
    /***********************************************************
    /* Public API
    /***********************************************************
     */

    public void a(Annotation ann)
    {
        // A later annotation of an already held type is ignored, so callers add in precedence
        // order.
        if (a == null || !a.containsKey(ann.annotationType())) {
            b(ann);
        }
    }
    
    /**
     * Overwrites any annotation already held for the type.
     */
    protected final void b(Annotation ann)
    {
        // Created lazily; it stays null if nothing is added, which prints as "[null]".
        if (a == null) {
            a = new HashMap();
        }
        a.put(ann.annotationType(), ann);
    }

    @Override
    public String toString() {
        return (a == null) ?  "[null]" : a.toString();
    }
}
