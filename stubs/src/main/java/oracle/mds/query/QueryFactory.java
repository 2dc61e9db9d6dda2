/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.query;

import oracle.mds.core.MDSInstance;

public class QueryFactory
{
  public static ResourceQuery createResourceQuery(MDSInstance instance, Condition condition)
  {
    return new ResourceQuery();
  }
}
