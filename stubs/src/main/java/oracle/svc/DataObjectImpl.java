/*
 * Stand-in for DataObjectImpl of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc;

public class DataObjectImpl
{
}
