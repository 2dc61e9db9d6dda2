package oracle.xdo.servlet.security;

/**
 * The privileges granted on a catalog path.
 */
public interface Permission
{
  String getName();

  Privilege[] getPrivileges();
}
