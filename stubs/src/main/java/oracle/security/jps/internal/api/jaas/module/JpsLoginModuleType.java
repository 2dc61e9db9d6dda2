/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps.internal.api.jaas.module;

public enum JpsLoginModuleType
{
  USER_AUTHENTICATION,
  USER_ASSERTION
}
