/*
 * Base for type descriptions keyed by a raw Class, with a hash fixed at construction and two
 * handler slots that start empty.
 */
package org.codehaus.jackson.type;

public abstract class JavaType
{

	/**
	 * The generic "raw" type
	 */
	protected final Class _class;
	
	// 类名哈希加上额外值
	protected final int _hashCode;

	/**
	 * Untyped and not final, so it can be set after construction; the constructor starts it at
	 * null.
	 */
	protected Object _valueHandler;

	protected Object _typeHandler;
	
	/*
	/**********************************************************
	/* Construction
	/**********************************************************
	 */

	protected JavaType(Class rawType, int extraHash)
	{
		// rawType must not be null, or getName on the next line throws NullPointerException.
		_class = rawType;
		// Mixes extraHash into the class-name hash so types sharing a raw class can hash
		// differently. It is fixed at construction.
		_hashCode = rawType.getName().hashCode() + extraHash;
		_valueHandler = null;
		_typeHandler = null;
	}
	
	@Override
    public abstract boolean equals(Object o);

    /**
     * Final, so subclass equals must stay consistent with this precomputed hash.
     */
    @Override
    public final int hashCode() { return _hashCode; }
    
    public abstract String toCanonical();
}
