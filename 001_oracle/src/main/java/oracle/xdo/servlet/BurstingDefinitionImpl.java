/*
 * Produces bursting control XML by running a configured SQL statement through a DataProcessor and
 * streaming the result to the caller's OutputStream. Setters store the SQL, the data source
 * reference, properties and flags before any getControlXML call. The three-argument getControlXML
 * first resolves a JDBC connection: from the configured data sources, then from FusionDataSource
 * for three system names, then from EBSDataSource for the current user. It then maps request
 * values onto the query's own parameters through getDEParameters and builds processor settings in
 * createDefaultProperties. Whatever happens, the finally block hands the connection back the way
 * it was obtained.
 */
package oracle.xdo.servlet;

import java.io.OutputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.v1.DataProcessor;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.EBSDataSource;
import oracle.xdo.servlet.data.FusionDataSource;
import oracle.xdo.servlet.resources.DataSourceConfig;
import oracle.xdo.servlet.security.FusionSecurityHandler;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Bursting definition that runs a SQL query against a data source
 * to generate the bursting control xml.
 */
public class BurstingDefinitionImpl
  extends BurstingDefinition
{
  /**
   * Passed unchanged to DataProcessor.setSql, so it must be complete SQL text that the processor
   * can run.
   */
  protected String m_sql = null;
  /**
   * First looked up in DataSourceConfig, and only when that finds nothing compared with the Fusion
   * system names and the EBS name.
   */
  protected String m_dataSourceRef = null;
  protected HashMap m_params = null;

  public BurstingDefinitionImpl()
  {
  }

  public BurstingDefinitionImpl(String name)
  {
    super(name);
  }

  @Override
  public void getControlXML(OutputStream out) throws DataException
  {
    // With a null context, getDEParameters returns an empty list, so on this path no values in
    // m_params reach the query.
    getControlXML(out, m_params, null);
  }

  public void setBurstingEnabled(boolean b)
  {
    m_burstingEnabled = b;
  }

  public void setProperty(String key, String value)
  {
    // A null key or value is dropped here, because Properties rejects nulls with a
    // NullPointerException.
    if (key != null && value != null) {
      m_properties.setProperty(key, value);
    }
  }

  public void setSQL(String sql)
  {
    m_sql = sql;
  }

  public void setDataSourceRef(String dataSourceRef)
  {
    m_dataSourceRef = dataSourceRef;
  }

  /**
   * Returns the parameters that are referenced by the ORIGINAL DE XML tag
   * Use the parameter type from the report definition
   */
  private List getDEParameters(DataProcessor dp, Map paramsValues,
                               ReportContext contxt)
  {
    // Without a context there are no parameter definitions to type the values, so no parameters
    // are returned.
    if (contxt == null) return new ArrayList();
    String[] parameters = contxt.getParameterNames();
    List deparams = null;
    try {
      deparams = dp.getParameters();
      if (deparams == null)
        deparams =
            new ArrayList();
    } catch (XDOException e) {
      // Wrapped unchecked, then turned into a DataException by the catch in getControlXML.
      throw new RuntimeException(e);
    }

    if ((deparams.size() > 0) && (parameters != null) &&
        (parameters.length > 0)) {
      Iterator it = deparams.iterator();
      while (it.hasNext()) {
        oracle.xdo.dataengine.Parameter p =
          (oracle.xdo.dataengine.Parameter)it.next();
        String id = p.getName();

        ParameterDefinition pdef = contxt.getParameterDefinition(id);

        // Only parameters named in the map are changed, and the rest keep their values. A String
        // "10" becomes {"10"}, while an empty array or any other type sets the value to null.
        if (paramsValues != null && paramsValues.containsKey(id)) {
          String[] values = null;
          if (paramsValues.get(id) instanceof String)
            values = new String[] {(String)paramsValues.get(id)};
          else if (paramsValues.get(id) instanceof String[]) {
            values = (String[])paramsValues.get(id);
            if (values.length == 0)
              values = null;

          } else {
            values = null;;

          }
          if (values != null)
            p.setValue(oracle.xdo.servlet.dataengine.Parameter.convertStringToObject(id, pdef, values));

          else {
            p.setValue(null);
          }
        }
      }
    }
    return deparams;
  }

  @Override
  public void setGroupDataBySplitkey(boolean b)
  {
    m_groupDataBySpiltKey = b;
  }

  @Override
  public void getControlXML(OutputStream out, HashMap<String, String[]> paramsValues,
                            ReportContext contxt) throws DataException
  {
    Connection conn = null;
    DataSource ds = null;
    DataProcessor dp = new DataProcessor();
    try {
      DataSourceConfig config =
        GlobalContext.getConfigProvider().getDataSourceConfig();
      if (m_dataSourceRef != null)
        ds = config.getDataSource(m_dataSourceRef);

      // A configured data source always wins, so the fallback branches run only when the lookup
      // finds nothing.
      if (ds != null) {
        conn = ds.getConnection();
      } else if (ds == null &&
                 (m_dataSourceRef.equals(SystemProperties.FUSION_FSCM_DB) ||
                  m_dataSourceRef.equals(SystemProperties.FUSION_HCM_DB) ||
                  m_dataSourceRef.equals(SystemProperties.FUSION_CRM_DB))) {
        // Under any other security handler conn stays null, and the check below then throws.
        if (SecurityHandler.getHandler() instanceof FusionSecurityHandler) {
          FusionDataSource fds = FusionDataSource.getInstance();
          conn = fds.getConnection(m_dataSourceRef);
        }
      }
      else if (ds == null &&
               m_dataSourceRef.equals("Oracle E-Business Suite")) {
        // The EBS connection is tied to the user bound to the current thread, and the same user is
        // used again to release it.
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        conn = EBSDataSource.getInstance().getConnection(user);
      }
      // Any reference that resolves to nothing ends here, with the reference name in the message.
      if (conn == null) {
        throw new DataException("Can not establish database connection(" +
                                m_dataSourceRef + ")");
      }

      dp.setConnection(conn);

      dp.setSql(this.m_sql);

      // An empty or null map skips the parameter mapping, so the SQL runs with the processor's own
      // parameter values.
      if (paramsValues != null && paramsValues.size() > 0) {
        List params = getDEParameters(dp, paramsValues, contxt);
        if (params != null && !params.isEmpty()) {
          dp.setParameters(params);
        }
      }


      dp.includeParameters(false);

      dp.setOutput(out);
      dp.setConfig(createDefaultProperties(contxt));
      dp.processData();
    } catch (Exception e) {

      // Every failure, including the DataException above, is wrapped again as a DataException.
      throw new DataException(e);
    } finally {
      // EBS connections go back through closeConnection with the same user, and all others are
      // closed directly. A close failure is only logged, so it does not replace an exception
      // already on its way out.
      if (conn != null)
        if (ds == null &&
            m_dataSourceRef.equals("Oracle E-Business Suite")) {
          XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
          EBSDataSource.getInstance().closeConnection(user, conn);
        } else {
          try {
            conn.close();
          } catch (Exception ex) {
            Logger.log(ex, Logger.ERROR);
          }
        }
    }

  }
  //Create data processor config Properties
    protected Properties createDefaultProperties(ReportContext ctx){
    // Each global setting is copied under a lower-case key only when it is set. For example,
    // DB_FETCH_SIZE=500 becomes db_fetch_size=500.
    Properties props = new Properties();
    String dbFetchSize =
      GlobalContext.getProperty("DB_FETCH_SIZE");
   if (dbFetchSize != null) {
      props.setProperty("DB_FETCH_SIZE".toLowerCase(),
                        dbFetchSize);
    }
    // The data model path is added only when the context has a non-empty URL.
    if((ctx != null) && (ctx.getDataModelURL()!= null)&&
        !ctx.getDataModelURL().isEmpty()){
      props.setProperty("datamodel_path",
                        ctx.getDataModelURL());
    }
    if (GlobalContext.getProperty("XML_DATA_SIZE_LIMIT") !=
        null) {
      props.setProperty("xml_datasize_limit",
                        GlobalContext.getProperty("XML_DATA_SIZE_LIMIT"));
    }
    if(null!=GlobalContext.getProperty("DB_FETCH_SIZE_AUTO")){
      props.setProperty("db_fetch_size_auto",GlobalContext.getProperty("DB_FETCH_SIZE_AUTO"));
    }
    if(null!=GlobalContext.getProperty("ENABLE_DATAMODEL_DIAGNOSTIC")){
         props.setProperty("enable_diagnostic",GlobalContext.getProperty("ENABLE_DATAMODEL_DIAGNOSTIC"));
    }
    // An empty temp directory string is treated like an unset one.
    if((null!=TemporaryStorage.getTempDirectory()) && !TemporaryStorage.getTempDirectory().equals("")){
         props.setProperty("server_temp_dir", TemporaryStorage.getTempDirectory());
   }
        return props;
  }
}
