/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool;

import java.util.Hashtable;

/** A list of values that a diagnostic test offers for one of its inputs. */
public interface QALovInterface
{
  String[] getHeaders();

  String getDescription();

  /** The rows that match the filter, under the test's context. */
  String[][] getValues(Hashtable context, String filter) throws Exception;

  /** The column whose value is the input's value when a row is chosen. */
  int getValueColumnIndex();
}
