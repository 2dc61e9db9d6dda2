/*
 * Holds a permission bitmask plus a list of access-control entries. The per-privilege methods test
 * whether any bit of that privilege's mask is set, and isFullPermission requires all bits of the
 * full-access mask.
 */
package oracle.xdo.servlet.security;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the AccessPermission interface
 */
public class AccessPermissionImpl implements AccessPermission
{
    private int permissionMask = 0;
    /**
     * Created empty and never added to by this class; entries arrive through the list returned by
     * getAccessControl.
     */
    private List<AccessControl> accessControls = new ArrayList<AccessControl>();

    public AccessPermissionImpl(int permissionMask)
    {
        // Only the mask is taken here; the entry list starts empty.
        this.permissionMask = permissionMask;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessPermission#isReadable()
     */
    public boolean isReadable()
    {
        // For a READ mask of 0b11 and a permissionMask of 0b01 this still returns true, because
        // one shared bit suffices.
        return (Privilege.READ.getMask() & permissionMask) != 0;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessPermission#isTraversable()
     */
    public boolean isTraversable()
    {
        return (Privilege.TRAVERSE.getMask() & permissionMask) != 0;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessPermission#isWritable()
     */
    public boolean isWritable()
    {
        return (Privilege.WRITE.getMask() & permissionMask) != 0;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessPermission#isDeletable()
     */
    public boolean isDeletable()
    {
        return (Privilege.DELETE.getMask() & permissionMask) != 0;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessPermission#allowRunReport()
     */
    public boolean allowRunReport()
    {
        return (Privilege.RUN_REPORT_ONLINE.getMask() & permissionMask) != 0;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessPermission#allowScheduleReport()
     */
    public boolean allowScheduleReport()
    {
        return (Privilege.SCHEDULE_REPORT.getMask() & permissionMask) != 0;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessPermission#allowViewReport()
     */
    public boolean allowViewReport()
    {
        return (Privilege.ACCESS_REPORT_OUTPUT.getMask() & permissionMask) != 0;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessPermission#isAllowToAssign()
     */
    public boolean isAllowToAssign()
    {
        return (Privilege.CHANGE_PERMISSIONS.getMask() & permissionMask) != 0;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessPermission#isAllowToTakeOwnership()
     */
    public boolean isAllowToTakeOwnership()
    {
        return (Privilege.SET_OWNER.getMask() & permissionMask) != 0;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessPermission#isFullPermission()
     */
    public boolean isFullPermission()
    {
        int mask = Privilege.FULL_ACCESS.getMask();
        // Unlike the checks above, every full-access bit must be present; missing one gives false.
        return (mask & permissionMask) == mask;
    }


    /**
     * @see oracle.xdo.servlet.security.AccessPermission#getAccessControl()
     */
    public List<AccessControl> getAccessControl()
    {
        // Returns the internal list itself, so additions by the caller change this object.
        return accessControls;
    }

}
