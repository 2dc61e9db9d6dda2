/*
 * Stand-in for the maker's metadata services (the repository of page and customization documents),
 * which are not served. Documents are kept in memory by path; only the members that the project's
 * files call.
 */
package oracle.adf.mds.adapters;

import oracle.adf.mds.DataAdapter;
import oracle.adf.mds.repos.DatabaseContext;

/** The document store of a database context. */
public class DBAdapter extends DataAdapter
{
  private final DatabaseContext context;

  public DBAdapter(DatabaseContext context)
  {
    this.context = context;
  }

  public DatabaseContext getDatabaseContext()
  {
    return context;
  }
}
