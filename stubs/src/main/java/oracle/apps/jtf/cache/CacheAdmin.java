/*
 * Stand-in for CacheAdmin of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.jtf.cache;

public class CacheAdmin
{
}
