package com.garsaza.comutil;

/**
 * Marker interface of the utility classes.
 */
public interface Util {
}
