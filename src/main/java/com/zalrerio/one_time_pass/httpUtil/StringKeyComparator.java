/*
 * Casts both keys to String and orders them by String.compareTo, the case-sensitive order that
 * RequestSigner's TreeMap uses for signing.
 */
package com.zalrerio.one_time_pass.httpUtil;

import java.util.Comparator;

/**
 * Orders string keys lexicographically.
 */
class StringKeyComparator implements Comparator {
    public int compareStrings(String s1, String s2) {
        return s1.compareTo(s2);
    }
    @Override
    public int compare(Object p1, Object p2) {
        String s1 = (String)p1;
        String s2 = (String)p2;

        return compareStrings(s1, s2);
    }
}
