/*
 * Declares an empty final class with no fields or methods.
 */
package com.brinera.ap.ees;

public final class EEESHssPropertyType {
}
