/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server.java.util;

/** The library's own copy of the collections' iterator, over java.util. */
public interface Iterator<E> extends java.util.Iterator<E>
{
}
