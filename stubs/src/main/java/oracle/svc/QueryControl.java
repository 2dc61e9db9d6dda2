/*
 * Stand-in for the maker's service data objects library, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc;

/** How a service query returns its results. */
public class QueryControl extends DataObjectImpl
{
}
