/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.persistence;

import oracle.mds.naming.PackageName;

public interface PPackage
{
  public PackageName getPackageName();

  public long getCreationTime();

  public long getLastModifiedTime();
}
