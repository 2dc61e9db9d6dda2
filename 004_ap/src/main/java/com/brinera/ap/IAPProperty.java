/*
 * Marker type with no members, used as the return type of getProperty and the argument of
 * updateProperty in IAPPropertiedInstance.
 */
package com.brinera.ap;

public interface IAPProperty {
}
