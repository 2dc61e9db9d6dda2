/*
 * Data source whose open returns an EssJdbcConnection built from the connect string and property
 * sheet held by DataSourceAdapter.
 */
package oracle.xdo.essjdbcacc;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DataSourceAdapter;

/**
 * Data source for the Ralnetia JDBC driver.
 */
public class EssJdbcDataSource extends DataSourceAdapter implements EssJdbcacc {
  
  static final String classname = EssJdbcDataSource.class.getName();

  public EssJdbcDataSource(String pName, String pDesc, String pConn) {
    super(pName, pDesc, pConn, classname);
  }

  @Override
  public Connection open() throws DataAccessException {
    return new EssJdbcConnection(getConnectString(), getPropertySheet());
  }
  
  public void setTmpDirectory(String tmpDir) { 
    // A JVM-wide system property, so it affects every user in the process.
    System.setProperty("xddo.java.io.tmpdir", tmpDir);
  }
    
}
