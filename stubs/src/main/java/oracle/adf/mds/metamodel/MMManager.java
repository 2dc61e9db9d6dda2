/*
 * Stand-in for MMManager of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.adf.mds.metamodel;

public class MMManager
{
}
