/*
 * Stand-in for the maker's diagnostics test tool, which is not served: only the members that the
 * project's files call.
 */
package oracle.apps.jtf.regress.qatool.base;

/** Where the applications' files are: the top folders that the environment names. */
public class FileUtility
{
  /** The product's top folder (the environment's <PRODUCT>_TOP), or null. */
  public static String getProdTop(String product)
  {
    return System.getenv(product.toUpperCase() + "_TOP");
  }

  /** The applications' top folder (APPL_TOP), or null. */
  public static String getApplTop()
  {
    return System.getenv("APPL_TOP");
  }
}
