/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.persistence;

import oracle.mds.naming.DocumentName;
import oracle.mds.naming.PackageName;

public interface PManager
{
  public PDocument getDocument(PContext context, DocumentName name);

  public PDocument[] getDocuments(PContext context, DocumentName[] names);

  public PPackage getPackage(PContext context, PackageName name) throws MDSIOException;
}
