package org.codehaus.jackson.map.b;

/**
 * Stand-in for the bundled Jackson 1.x simple type: a(cls) is the type of a raw class.
 */
public final class b extends org.codehaus.jackson.b.a {

    private b(Class rawType) {
        super(rawType, 0);
    }

    public static b a(Class cls) {
        return new b(cls);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b && ((b) o).d == d;
    }

    @Override
    public String b() {
        return d.getName();
    }
}
