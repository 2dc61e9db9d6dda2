/*
 * Declares an empty package-private class that has no fields, methods or behaviour of its own.
 */
package oracle.apps.fnd.promise.cache;

class CacheSweeper$1 {
}
