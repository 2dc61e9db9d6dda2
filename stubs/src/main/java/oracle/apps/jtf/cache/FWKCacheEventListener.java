/*
 * Stand-in for FWKCacheEventListener of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.jtf.cache;

public interface FWKCacheEventListener
{
}
