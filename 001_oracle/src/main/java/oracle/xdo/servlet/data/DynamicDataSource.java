package oracle.xdo.servlet.data;

import java.util.HashMap;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.resources.DataSourceConfig;

public class DynamicDataSource
{
  /**
   * This method is to get the dynamic data source by dynamic parameters from the ReportRequest parameter
   * @param p_reportRequest The request holding the dynamic parameters
   * @param p_ds The predefined dsDef from BIP server 
   * @return DataSource
   */
  public static DataSource getDynamicDataSource(ReportRequest p_reportRequest, DataSource p_ds)
  {
    // The hash map is used to store all the dynamic DataSource paramters and values
    HashMap parameters = new HashMap(6);
    parameters.put(DataSource.DYNAMIC_TYPE,DataSource.TYPE_DATASOURCE_JDBC);
    parameters.put(DataSource.DYNAMIC_JDBC_DRIVER_CLASS,(String)p_reportRequest.getAttribute(DataSource.DYNAMIC_JDBC_DRIVER_CLASS));
    parameters.put(DataSource.DYNAMIC_JDBC_URL,(String)p_reportRequest.getAttribute(DataSource.DYNAMIC_JDBC_URL));
    parameters.put(DataSource.DYNAMIC_JDBC_USERNAME,(String)p_reportRequest.getAttribute(DataSource.DYNAMIC_JDBC_USERNAME));
    parameters.put(DataSource.DYNAMIC_JDBC_PASSWORD,(String)p_reportRequest.getAttribute(DataSource.DYNAMIC_JDBC_PASSWORD));
    parameters.put(DataSource.DYNAMIC_DATASOURCE_NAME,(String)p_reportRequest.getAttribute(DataSource.DYNAMIC_DATASOURCE_NAME));
    return getDynamicDataSource(parameters,p_ds);
  }

  /**
   * This is the overload method that get the dynamic data source with parameters set in the hashmap
   * @param p_params A HashMap contain all the parameters
   * @param p_ds The predefined data source
   * @return DataSource
   */
  public static DataSource getDynamicDataSource(HashMap p_params, DataSource p_ds)
  {
    // Define a return variable
    DataSource dynamicDS = null;
    // Retrieve the DataSource parameter list from the HashMap
    String dynType = (String)p_params.get(DataSource.DYNAMIC_TYPE);

    // ---- Start: Dynamic JDBC Data Source
    String driver= (String)p_params.get(DataSource.DYNAMIC_JDBC_DRIVER_CLASS);
    String url = (String)p_params.get(DataSource.DYNAMIC_JDBC_URL);
    String username = (String)p_params.get(DataSource.DYNAMIC_JDBC_USERNAME);
    String password = (String)p_params.get(DataSource.DYNAMIC_JDBC_PASSWORD);
    String dsname = (String)p_params.get(DataSource.DYNAMIC_DATASOURCE_NAME);


    // If the DataSource type is jdbc
    if (DataSource.TYPE_DATASOURCE_JDBC.equals(dynType))
    {
      // check the URL
      if (url==null || url.isEmpty())
      {
        if(dsname!=null){
          DataSourceConfig config=GlobalContext.getConfigProvider().getDataSourceConfig();
          dynamicDS=config.getSecuredDataSource(dsname);
          if(dynamicDS==null){
            Logger.log("DynamicDataSource: dynamic jdbc datasource name not found...",3);
          }
        }
      } else {
        // Create a jdbc data source
        JDBCDataSource jdbcDS = new JDBCDataSource();
        jdbcDS.setDriver(driver);
        jdbcDS.setUrl(url);
        jdbcDS.setUsername(username);
        jdbcDS.setPassword(password);
        // Set the preProcess, postProcess and proxyAuthentication the same as the predefined data source
        
        if (p_ds!=null)
        {

        if (p_ds instanceof JDBCDataSource)
        {
          // Transfer the settings that are not given by the parameters
          jdbcDS.setPreProcess(((JDBCDataSource)p_ds).getPreProcess());
          jdbcDS.setPostProcess(((JDBCDataSource)p_ds).getPostProcess());
          jdbcDS.setProxyAuthentication(((JDBCDataSource)p_ds).getProxyAuthentication());
        }
        
        // take over the predefined name only when no name is given
        boolean overricable = (dsname==null) & (p_ds.getName()!=null);

        if (overricable) {
          jdbcDS.setName(p_ds.getName());
        } else {
          jdbcDS.setName(dsname);
        }
       }else{
        jdbcDS.setName(dsname);
       }

        dynamicDS = jdbcDS;
      }
    }// ---- End: Dynamic JDBC Data Source

    // ---- Start: Dynamic JNDI Data Source
    else if (DataSource.TYPE_DATASOURCE_JNDI.equals(dynType))
    {
      // check the URL here
      if (url==null || url.isEmpty())
      {
        if(dsname!=null){
          DataSourceConfig config=GlobalContext.getConfigProvider().getDataSourceConfig();
          dynamicDS=config.getSecuredDataSource(dsname);
          if(dynamicDS==null){
            Logger.log("DynamicDataSource: dynamic jndi datasource name not found...",3);
          }
        }
      } else {
        JNDIDataSource jndiDS = new JNDIDataSource();
        jndiDS.setJndiName(url);
        dynamicDS = jndiDS;
      }
    }// ---- End: Dynamic JNDI Data Source

    // ---- Start: Dynamic File Data Source
    else if(DataSource.TYPE_DATASOURCE_FILE.equals(dynType))
    {
      FileDataSource fileDS = new FileDataSource();
      fileDS.setPath( (String)p_params.get(DataSource.DYNAMIC_DATA_PATH));
      dynamicDS = fileDS;
    }// ---- End: Dynamic File Data Source
    // ---- Start: The rest are TYPE_DATASOURCE_XXX type DataSource which not require dynamic parameters
    else if (p_ds != null)
    {
      // return the predefined DataSource
      dynamicDS = p_ds;
    }// ---- End: The rest are TYPE_DATASOURCE_XXX type DataSource
    return dynamicDS;
  }
}
