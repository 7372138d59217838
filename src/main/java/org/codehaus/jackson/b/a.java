package org.codehaus.jackson.b;

public abstract class a
{

	/**
	 * The generic "raw" type
	 */
	protected final Class d;
	
	// 类名哈希加上额外值
	protected final int e;

	protected Object f;

	protected Object g;
	
	/*
	/**********************************************************
	/* Construction
	/**********************************************************
	 */

	protected a(Class rawType, int extraHash)
	{
		d = rawType;
		// Mixes extraHash into the class-name hash so types sharing a raw class can hash
		// differently. It is fixed at construction.
		e = rawType.getName().hashCode() + extraHash;
		f = null;
		g = null;
	}
	
	@Override
    public abstract boolean equals(Object o);

    /**
     * Final, so subclass equals must stay consistent with this precomputed hash.
     */
    @Override
    public final int hashCode() { return e; }
    
    public abstract String b();
}
