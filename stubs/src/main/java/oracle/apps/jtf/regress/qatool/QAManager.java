/*
 * Stand-in for QAManager of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.jtf.regress.qatool;

public class QAManager
{
}
