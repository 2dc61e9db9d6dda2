/*
 * Stand-in for CacheComponent of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.jtf.cache.generic;

public class CacheComponent
{
}
