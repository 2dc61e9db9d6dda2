package oracle.apps.fnd.security;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;

/**
 * The JDBC URL of the applications database. From an environment it is APPS_JDBC_URL, else built
 * from DB_HOST, DB_PORT and DB_NAME, else JDBC_URL, TWO_TASK or DB_ID; a value that is not a JDBC
 * URL is taken as the address part of a thin driver URL.
 */
public class ConnectString
{
  private static final String THIN = "jdbc:oracle:thin:@";

  private String mURL;

  public ConnectString(String pConnectString)
  {
    mURL = toURL(pConnectString);
  }

  public ConnectString(EnvironmentStore pEnv)
  {
    String url = pEnv.getEnv(Const.APPS_JDBC_URL);
    if( url == null && pEnv.getEnv("DB_HOST") != null )
    {
      url = pEnv.getEnv("DB_HOST") + ":" + pEnv.getEnv("DB_PORT") + ":" + pEnv.getEnv("DB_NAME");
    }
    String[] others = { Const.JDBC_URL, Const.TWO_TASK, Const.DB_ID };
    for( int i = 0; url == null && i < others.length; i++ )
    {
      url = pEnv.getEnv(others[i]);
    }
    mURL = toURL(url);
  }

  private static String toURL(String pValue)
  {
    if( pValue == null )
    {
      return null;
    }
    String v = pValue.trim();
    return v.regionMatches(true, 0, "jdbc:", 0, 5) ? v : THIN + v;
  }

  public String getURL()
  {
    return mURL;
  }

  public String toString()
  {
    return mURL;
  }
}
