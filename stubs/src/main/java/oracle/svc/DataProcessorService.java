/*
 * Stand-in for DataProcessorService of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc;

public interface DataProcessorService
{
}
