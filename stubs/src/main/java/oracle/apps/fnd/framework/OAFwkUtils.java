/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework;

/** Helpers of the framework. */
public class OAFwkUtils
{
  public static String replace(String source, String find, String replacement)
  {
    return OACommonUtils.replace(source, find, replacement);
  }
}
