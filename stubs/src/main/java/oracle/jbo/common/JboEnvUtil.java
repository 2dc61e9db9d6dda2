/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.common;

/** Names of the environment entries that pick an application module. */
public class JboEnvUtil
{
  public static final String APPLICATION_NAME = "ApplicationName";
  public static final String APP_MODULE_CONFIG_NAME = "AppModuleConfigName";
}
