/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.refactor;

import oracle.mds.naming.PackageName;

public class RenamePackage implements RenameUnit
{
  private final PackageName m_from;
  private final PackageName m_to;

  public RenamePackage(PackageName from, PackageName to)
  {
    m_from = from;
    m_to = to;
  }
}
