/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.refactor;

import oracle.mds.core.MDSInstance;
import oracle.mds.exception.MDSException;

public class RenameHelper
{
  public static RenameHelper getInstance(MDSInstance instance)
  {
    return new RenameHelper();
  }

  public void rename(RenamePlan plan) throws MDSException
  {
    throw new MDSException("The metadata store service is not available");
  }
}
