/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool;

/** A diagnostic test of the tool: it runs and reports in HTML. */
public interface QATestInterface
{
  /** The test runs both from the tool's pages and from the command line. */
  int BOTH_MODE = 3;

  boolean runTest();

  String getReport();
}
