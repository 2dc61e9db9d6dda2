package oracle.xdo.security;

/**
 * Names of the server's own user store, principals.xml: the distinguished names of its users and
 * roles and the environment keys of its naming context.
 */
public interface XdoSAConstants
{
  /** The environment key of the input stream the principals document is read from. */
  public static final String PRINCIPAL_FILE_IS = "xdo.xmlponline.xdosa-file-is";

  /** The environment key of the attribute a "cn=" name is matched against. */
  public static final String CN_ATTRIBUTE = "oracle.xdo.security.naming.cn.attr";

  public static final String USERS_DN = "dc=users, dc=principals";
  public static final String ROLES_DN = "dc=roles, dc=principals";
  public static final String USER_DN_SUFFIX = ", dc=user, " + USERS_DN;
  public static final String ROLE_DN_SUFFIX = ", dc=role, " + ROLES_DN;
  public static final String GUEST_DN = "cn=guest" + USER_DN_SUFFIX;
}
