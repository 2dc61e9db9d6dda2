/*
 * Stand-in for DBUtility of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.jtf.regress.qatool.base;

public class DBUtility
{
}
