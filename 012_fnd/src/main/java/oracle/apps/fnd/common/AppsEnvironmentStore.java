package oracle.apps.fnd.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The environment of an applications context: the settings of its DBC file, then the values the
 * session sets. Values marked as session-dependent are dropped by clearScDependencies when the
 * session changes.
 */
public class AppsEnvironmentStore extends GenericEnvironmentStore
{
  private Context mCtx;
  private Properties mDBC = new Properties();
  private boolean mDbcLoaded = false;
  private java.util.Hashtable mScDependent = new java.util.Hashtable();

  public AppsEnvironmentStore(Context pCtx)
  {
    mCtx = pCtx;
  }

  public AppsEnvironmentStore(Context pCtx, String pDBCFile)
  {
    this(pCtx);
    loadDbcFile(pDBCFile);
  }

  /**
   * Reads the DBC file (NAME=VALUE lines) into this store. The file is found as given, or else in
   * the folder named by the FND_SECURE or DBC_FILE_PATH settings. A file that can't be read is an
   * AppsException naming it.
   */
  public void loadDbcFile(String pFileName)
  {
    File f = new File(pFileName);
    if( !f.isFile() )
    {
      String[] dirs = { System.getProperty("FND_SECURE"), getEnv("DBC_FILE_PATH") };
      for( int i = 0; i < dirs.length; i++ )
      {
        if( dirs[i] != null && new File(dirs[i], pFileName).isFile() )
        {
          f = new File(dirs[i], pFileName);
          break;
        }
      }
    }
    Properties p = new Properties();
    InputStream in = null;
    try
    {
      in = new FileInputStream(f);
      p.load(in);
    }
    catch( IOException e )
    {
      throw new AppsException("Cannot read DBC file " + pFileName + ": " + e.getMessage());
    }
    finally
    {
      if( in != null )
      {
        try { in.close(); } catch( IOException e ) { }
      }
    }
    mDBC = p;
    for( Enumeration e = p.propertyNames(); e.hasMoreElements(); )
    {
      String k = (String)e.nextElement();
      setEnv(k, p.getProperty(k).trim());
    }
    setEnv("DBC_FILE_PATH", f.getAbsoluteFile().getParent());
    setEnv("DBC_FILE_NAME", f.getName());
    mDbcLoaded = true;
  }

  public boolean dbcLoaded()
  {
    return mDbcLoaded;
  }

  public Properties getDBCProperties()
  {
    return mDBC;
  }

  /**
   * The DBC file of a web tier host: the given name when it is a path, else host_port.dbc in the
   * folder of the loaded DBC file.
   */
  public String generateDBCPath(String pWebHost, String pWebPort, String pDBCFileName)
  {
    if( pDBCFileName != null && new File(pDBCFileName).isAbsolute() )
    {
      return pDBCFileName;
    }
    String name = pDBCFileName != null ? pDBCFileName : pWebHost + "_" + pWebPort + ".dbc";
    String dir = getEnv("DBC_FILE_PATH");
    return dir == null ? name : new File(dir, name).getPath();
  }

  public int getInt(String pName)
  {
    String v = getEnv(pName);
    try
    {
      return v == null ? -1 : Integer.parseInt(v.trim());
    }
    catch( NumberFormatException e )
    {
      return -1;
    }
  }

  /**
   * Sets a value; a session-dependent one is dropped again by clearScDependencies.
   */
  public void setEnv(String pName, String pValue, boolean pScDependent)
  {
    setEnv(pName, pValue);
    if( pName != null )
    {
      if( pScDependent )
      {
        mScDependent.put(pName, Boolean.TRUE);
      }
      else
      {
        mScDependent.remove(pName);
      }
    }
  }

  public void clearScDependencies()
  {
    for( Enumeration e = mScDependent.keys(); e.hasMoreElements(); )
    {
      reset((String)e.nextElement());
    }
    mScDependent.clear();
  }

  public Object clone(Context ctx)
  {
    AppsEnvironmentStore s = new AppsEnvironmentStore(ctx);
    s.mEnv.putAll(mEnv);
    s.mDBC = mDBC;
    s.mDbcLoaded = mDbcLoaded;
    s.mScDependent.putAll(mScDependent);
    return s;
  }
}
