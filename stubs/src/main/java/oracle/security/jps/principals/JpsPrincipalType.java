/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps.principals;

public enum JpsPrincipalType
{
  JPS_APPLICATION_ROLE
}
