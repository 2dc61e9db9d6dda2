/*
 * Stand-in for ServiceDescription of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc.description;

public class ServiceDescription
{
}
