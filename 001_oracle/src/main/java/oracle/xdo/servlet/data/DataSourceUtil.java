/*
 * Maps a data source type string to a new, unconfigured DataSource instance, using the driver
 * class for jdbc and a sub-type for olap; callers get null for any combination it does not handle.
 */
package oracle.xdo.servlet.data;

public class DataSourceUtil
{

  /* Factory method to instantiate dataSourceDefinition objects
   * @param type The type of dsDef to new up
   * @return A Data Source Definition Object appropriate to the supplied type value
   * 
   */    
  public static DataSource getNewDataSource(String type, String driver, String olapType)
  {
    DataSource ds=null;


    // Type matching is exact and case-sensitive, so a null type matches nothing and yields null.
    if(DataSource.TYPE_DATASOURCE_JDBC.equals(type)){
      // Within jdbc, the driver decides between the BI-specific subclass and plain JDBC.
      if (JDBCDataSource.isOracleBIDriver(driver))
        ds = new BISDataSource();
      else
        ds = new JDBCDataSource();
    }else if(DataSource.TYPE_DATASOURCE_JNDI.equals(type)){
      ds= new JNDIDataSource();
    }else if(DataSource.TYPE_DATASOURCE_FILE.equals(type)){
      ds= new FileDataSource();
    }else if(DataSource.TYPE_DATASOURCE_LDAP.equals(type)){
      ds= new LDAPDataSource();
    }else if(DataSource.TYPE_DATASOURCE_OLAP.equals(type)){
      // For olap, a null or unrecognized olapType leaves ds null; the three MSMD versions share
      // one class.
      if(olapType!=null){
        if (olapType.equals("RALNETIA"))
          ds = new RALNETIADataSource();
        else if (olapType.equals("MSMD2000")
                ||olapType.equals("MSMD2005")
                ||olapType.equals("MSMD2008"))
          ds = new MSMDDataSource();
        else if (olapType.equals("SAPBW"))
          ds = new SAPBWDataSource();
      }
    }else if(DataSource.TYPE_DATASOURCE_JBO.equals(type)){
     ds=new JBODataSource();
    }else if(DataSource.TYPE_DATASOURCE_WSDL.equals(type)){
     ds=new WSDLDataSource();
    }else if(DataSource.TYPE_DATASOURCE_HTTP.equals(type)){
     ds=new HTTPDataSource();
    }
    // The oci and saw types have constants but no branch here, so they also return null.
    return ds;
  }
	
}
