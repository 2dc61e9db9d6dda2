/*
 * Describes one role's access entry: a name, a display name, a guid and an integer permission
 * bitmask, all fixed at construction. The single-privilege checks pass when the mask shares any
 * bit with that privilege's mask, while isFullPermission and hasAccessPrivilege need every bit of
 * the tested mask.
 */
package oracle.xdo.servlet.security;

/**
 * Implementation for <code>AccessControl</code> interface
 *
 */
public class AccessControlImpl implements AccessControl
{
    private String rolename         = null;
    private String displayName      = null;
    private String guid             = null;
    /**
     * Bitmask of granted privileges; zero makes every any-bit check false.
     */
    private int    permissionMask   = 0;

    /**
     *
     * @param rolename role name
     * @param displayName display name
     * @param guid guid
     * @param permissionMask permission mask
     */
    public AccessControlImpl(String rolename, String displayName, String guid, int permissionMask)
    {
        // Values are stored as given; null names are not checked.
        this.rolename = rolename;
        this.displayName = displayName;
        this.guid = guid;
        this.permissionMask = permissionMask;
    }

    /**
     * @see AccessControl#isReadable()
     */
    public boolean isReadable()
    {
        // Any-bit test: for a privilege mask of 0b110 and a permissionMask of 0b010 this returns
        // true, though not every bit is set.
        return (Privilege.READ.getMask() & permissionMask) != 0;
    }

    /**
     * @see AccessControl#isTraversable()
     */
    public boolean isTraversable()
    {
        return (Privilege.TRAVERSE.getMask() & permissionMask) != 0;
    }

    /**
     * @see AccessControl#isWritable()
     */
    public boolean isWritable()
    {
        return (Privilege.WRITE.getMask() & permissionMask) != 0;
    }

    /**
     * @see AccessControl#isDeletable()
     */
    public boolean isDeletable()
    {
        return (Privilege.DELETE.getMask() & permissionMask) != 0;
    }


    /**
     * @see AccessControl#allowRunReport()
     */
    public boolean allowRunReport()
    {
        return (Privilege.RUN_REPORT_ONLINE.getMask() & permissionMask) != 0;
    }

    /**
     * @see AccessControl#allowScheduleReport()
     */
    public boolean allowScheduleReport()
    {
        return (Privilege.SCHEDULE_REPORT.getMask() & permissionMask) != 0;
    }

    /**
     * @see AccessControl#allowViewReport()
     */
    public boolean allowViewReport()
    {
        return (Privilege.ACCESS_REPORT_OUTPUT.getMask() & permissionMask) != 0;
    }

    /**
     * @see AccessControl#isAllowToAssign()
     */
    public boolean isAllowToAssign()
    {
        return (Privilege.CHANGE_PERMISSIONS.getMask() & permissionMask) != 0;
    }


    /**
     * @see AccessControl#isAllowToTakeOwnership()
     */
    public boolean isAllowToTakeOwnership()
    {
        return (Privilege.SET_OWNER.getMask() & permissionMask) != 0;
    }

    /**
     * @see AccessControl#isFullPermission()
     */
    public boolean isFullPermission()
    {
        int mask = Privilege.FULL_ACCESS.getMask();
        // All-bit test: with the same 0b110 and 0b010 this is false, so a partial grant never
        // counts as full.
        return (mask & permissionMask) == mask;
    }


    /**
     * @see oracle.xdo.servlet.security.AccessControl#hasAccessPrivilege(Privilege)
     */
    public boolean hasAccessPrivilege(Privilege privilege)
    {
        // A null privilege is refused rather than dereferenced.
        if(privilege == null)
        {
            return false;
        }

        int mask = privilege.getMask();
        // A privilege whose mask is zero passes here, since 0 & anything equals 0.
        return (mask & permissionMask)==mask;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessControl#getAccountName()
     */
    public String getAccountName() {
        // The role name given to the constructor serves as the account name.
        return rolename;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessControl#getDisplayName()
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessControl#getType()
     */
    public Constants.AccessControlType getType() {
        // Always reports a role, whatever names were passed in.
        return Constants.AccessControlType.ROLE;
    }

    /**
     * @see oracle.xdo.servlet.security.AccessControl#getGuid()
     */
    public String getGuid() {
        return guid;
    }
}
