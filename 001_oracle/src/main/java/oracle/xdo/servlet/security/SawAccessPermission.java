/*
 * Reads a permission integer as a bit set: each query tests one bit, and isFullPermission needs
 * all of the low 16 bits. It also holds a list of AccessControl entries that callers fill through
 * the returned list.
 */
package oracle.xdo.servlet.security;

import java.util.ArrayList;
import java.util.List;

public class SawAccessPermission implements AccessPermission
{

  private int permission = 0;
  private List<AccessControl> accessControls = new ArrayList<AccessControl>();

  public SawAccessPermission(int permission)
  {
    this.permission = permission;
  }

  public boolean isDeletable()
  {
    return (permission & 0x8) != 0;
  }

  public boolean isReadable()
  {
    return (permission & 0x1) != 0;
  }

  public boolean isTraversable()
  {
    return (permission & 0x2) != 0;
  }

  public boolean isWritable()
  {
    return (permission & 0x4) != 0;
  }

  public boolean allowRunReport()
  {
    return (permission & 0x800) != 0;
  }

  public boolean allowScheduleReport()
  {
    return (permission & 0x1000) != 0;
  }

  public boolean allowViewReport()
  {
    return (permission & 0x2000) != 0;
  }

  public boolean isAllowToAssign()
  {
    return (permission & 0x10) != 0;
  }

  public boolean isAllowToTakeOwnership()
  {
    return (permission & 0x20) != 0;
  }

  /**
   * Returns the held list itself, not a copy, so entries added by callers stay in this object.
   */
  public List<AccessControl> getAccessControl()
  {
    return accessControls;
  }

  public boolean isFullPermission()
  {
    // Bits above the low 16 are ignored: 0x1FFFF passes because its low 16 bits are all set, while
    // 0x7FFF fails.
    return (permission & 0xFFFF) == 65535;
  }
}
