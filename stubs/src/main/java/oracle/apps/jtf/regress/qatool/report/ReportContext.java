/*
 * Stand-in for ReportContext of the maker's libraries, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.jtf.regress.qatool.report;

public class ReportContext
{
}
