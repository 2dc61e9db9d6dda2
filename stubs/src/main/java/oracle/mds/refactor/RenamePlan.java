/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.refactor;

import java.util.List;

public class RenamePlan
{
  private final List<RenameUnit> m_units;

  private RenamePlan(List<RenameUnit> units)
  {
    m_units = units;
  }

  public static RenamePlan createRenamePlan(List<RenameUnit> units)
  {
    return new RenamePlan(units);
  }
}
