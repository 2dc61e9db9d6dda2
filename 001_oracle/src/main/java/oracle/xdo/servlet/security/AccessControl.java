package oracle.xdo.servlet.security;

/**
 * The permission on a catalog object granted to one role or user.
 */
public interface AccessControl extends AccessPermission
{
}
