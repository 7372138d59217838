package org.codehaus.jackson.map.a;

/**
 * Marker interface.
 */
public interface n { }
