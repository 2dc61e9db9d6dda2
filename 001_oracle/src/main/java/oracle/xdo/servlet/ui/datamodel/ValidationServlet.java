package oracle.xdo.servlet.ui.datamodel;

import java.util.List;
import java.util.Locale;

import oracle.xdo.dataengine.util.SQLUtil;

/**
 * Checks the queries of a data model.
 */
public class ValidationServlet
{
  /**
   * Splits a query's named binds from it: element 0 is the query with each ":name" turned into a
   * JDBC "?", element 1 the bind names in query order, separated by commas ("" when there are
   * none). The locale is that of messages about the query.
   */
  public static String[] handleBindVariable(String query, Locale locale)
  {
    List<String> names = SQLUtil.extractSQLBindVariables(query);
    StringBuilder binds = new StringBuilder();
    for (String name : names)
    {
      if (binds.length() > 0)
        binds.append(',');
      binds.append(name);
    }
    return new String[] { SQLUtil.getJavaBinding(query), binds.toString() };
  }
}
