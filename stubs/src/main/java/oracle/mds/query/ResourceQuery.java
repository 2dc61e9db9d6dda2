/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.query;

import java.util.Collections;
import java.util.Iterator;

public class ResourceQuery
{
  ResourceQuery()
  {
  }

  /**
   * No store can be queried here: the result is empty.
   */
  public Iterator<QueryResult> execute()
  {
    return Collections.<QueryResult>emptyList().iterator();
  }

  public void close()
  {
  }
}
