/*
 * addIfNotPresent is the public entry point and delegates to _add, which creates the HashMap on
 * the first insert; AnnotatedClass relies on this to rank annotations by the order in which they
 * are added.
 */
package org.codehaus.jackson.map.introspect;

import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * Holds annotations keyed by their annotation type; the first one
 * added for a type is kept.
 */
public final class AnnotationMap {
    /**
     * Raw map from an annotation's type Class to the Annotation; it stays null until the first
     * add.
     */
    protected HashMap _annotations;

    /*
    /***********************************************************
    /* Public API
    /***********************************************************
     */

    public void addIfNotPresent(Annotation ann)
    {
        // A later annotation of an already held type is ignored, so callers add in precedence
        // order.
        if (_annotations == null || !_annotations.containsKey(ann.annotationType())) {
            _add(ann);
        }
    }
    
    /**
     * Overwrites any annotation already held for the type.
     */
    protected final void _add(Annotation ann)
    {
        // Created lazily; it stays null if nothing is added, which prints as "[null]".
        if (_annotations == null) {
            _annotations = new HashMap();
        }
        // put replaces any earlier entry for the type, but through addIfNotPresent that never
        // happens, since _add runs only for absent types.
        _annotations.put(ann.annotationType(), ann);
    }

    @Override
    public String toString() {
        return (_annotations == null) ?  "[null]" : _annotations.toString();
    }
}
