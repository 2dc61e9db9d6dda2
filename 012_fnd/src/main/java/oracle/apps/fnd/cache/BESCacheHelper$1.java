/*
 * Declares an empty package-private class with no fields or methods.
 */
package oracle.apps.fnd.cache;

class BESCacheHelper$1 { }
