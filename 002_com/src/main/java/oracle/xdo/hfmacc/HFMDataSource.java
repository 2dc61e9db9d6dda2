package oracle.xdo.hfmacc;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DataSourceAdapter;

public class HFMDataSource
  extends DataSourceAdapter
  implements HFMacc
{
  // abbreviation for Name of this class
  static final String classname = HFMDataSource.class.getName();
  
  public HFMDataSource(String pName, String pDesc, String pConn)
  {
    super(pName, pDesc, pConn, classname);
  }
  
  /**
   * Opens an HFM connection for this datasource.
   *
   * @return Connection instance
   */
  
  public Connection open() throws DataAccessException
  {
    // Each call builds a new connection from the current connect string and property sheet.
    // Nothing is reused between calls.
    return new HFMConnection(getConnectString(), getPropertySheet());    
  }
  
  public void setTmpDirectory(String tmpDir)
  {
    // This sets a JVM-wide system property, so it affects every data source in the process, not
    // only this one.
    System.setProperty("xddo.java.io.tmpdir", tmpDir);
  }
}
