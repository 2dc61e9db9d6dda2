package oracle.apps.fnd.common;

/**
 * The name of the DBC file (the database connection settings) that contexts of this process use
 * when none is given. It starts from the system property "dbcfile".
 */
public class DBC
{
  private static String sFileName = System.getProperty("dbcfile");

  public static synchronized String getFileName()
  {
    return sFileName;
  }

  public static synchronized void setFileName(String pFileName)
  {
    sFileName = pFileName;
  }
}
