package org.codehaus.jackson.map.a;

/**
 * Stand-in for a bundled Jackson 1.x shared instance type.
 */
public class h implements l {
}
