package org.codehaus.jackson.map.introspect;

/**
 * Marker interface.
 */
public interface n { }
