package org.codehaus.jackson.map.a;

import org.codehaus.jackson.map.b_2;

/**
 * Holds descriptions of a few core types and shared instances.
 */
public class e extends b_2
{
    /**
     * Descriptions of String, boolean, int and long, shared by all users.
     */
    protected static final d a, b_3, c, d_3;

    @Deprecated
    public final static g e;

    @Deprecated
    public final static j f;

    @Deprecated
    public final static i g;

    protected final static l h;

    /**
     * Static initializers run in textual order, so these fields are set before the shared instance
     * below is constructed.
     */
    static
    {
        // Built with no introspector and no mix-in resolver, so these annotated classes hold no
        // annotations.
        b ac = b.a(String.class, null, null);
        a = d.a(null, org.codehaus.jackson.map.b.b.a(String.class), ac);
        ac = b.a(Boolean.TYPE, null, null);
        b_3 = d.a(null, org.codehaus.jackson.map.b.b.a(Boolean.TYPE), ac);
        ac = b.a(Integer.TYPE, null, null);
        c = d.a(null, org.codehaus.jackson.map.b.b.a(Integer.TYPE), ac);
        ac = b.a(Long.TYPE, null, null);
        d_3 = d.a(null, org.codehaus.jackson.map.b.b.a(Long.TYPE), ac);
        e = new g();
        f = new j();
        g = new i();
        h = new h();
    }
    
    /**
     * Shared instance.
     */
    public static final e i = new e();
}
