/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.core;

import oracle.mds.naming.ReferenceException;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PManager;
import oracle.mds.persistence.PTransaction;

public interface MDSSession
{
  public PTransaction getPTransaction();

  public void flushChanges(boolean release, ValidationType[] validations) throws Exception;

  public void reset();

  public PContext getPContext();

  public PManager getPersistenceManager();

  public MetadataObject getMetadataObject(String absoluteName)
    throws MetadataNotFoundException, ReferenceException;
}
