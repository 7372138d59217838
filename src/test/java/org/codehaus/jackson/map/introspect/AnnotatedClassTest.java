/*
 * Checks that AnnotatedClass.constructWithoutSuperTypes gathers a class's own annotations together
 * with those of its mix-in. For an annotation type both carry, the mix-in's instance wins, and an
 * annotation found only on the class stays.
 */
package org.codehaus.jackson.map.introspect;

import static org.junit.Assert.assertEquals;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.codehaus.jackson.map.AnnotationIntrospector;
import org.junit.Test;

public class AnnotatedClassTest {

    /**
     * RUNTIME retention is needed for reflection to see these annotations at all.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Name {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface Order {
        int value();
    }

    @Name("own")
    @Order(1)
    static class Target {
    }

    @Name("mixin")
    static class MixIn {
    }

    @Test
    public void gathersOwnAndMixInAnnotationsWithTheMixInWinning() {
        // Accepting every annotation keeps the introspector from filtering any out of the result.
        AnnotationIntrospector acceptAll = new AnnotationIntrospector() {
            @Override
            public boolean isHandled(Annotation ann) {
                return true;
            }
        };
        // The resolver names MixIn only for Target and returns null for any other class.
        AnnotatedClass annotated = AnnotatedClass.constructWithoutSuperTypes(Target.class, acceptAll, cls -> cls == Target.class ? MixIn.class : null);

        assertEquals("mixin", ((Name) annotated._classAnnotations._annotations.get(Name.class)).value());
        assertEquals(1, ((Order) annotated._classAnnotations._annotations.get(Order.class)).value());
        // One entry per annotation type: Name from the mix-in and Order from Target.
        assertEquals(2, annotated._classAnnotations._annotations.size());
    }
}
