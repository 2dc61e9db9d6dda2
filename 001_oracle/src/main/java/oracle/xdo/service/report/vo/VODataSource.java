/*
 * Declares the contract for a view-object data source plus the string keys its callers and
 * implementations share. A factory builds the implementation class name from m_className, the
 * configured version and m_providerClassName. The instance is configured through createService,
 * then queried for view-object names, bind variables, metadata and streamed results, and finally
 * released with close.
 */
package oracle.xdo.service.report.vo;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;

public interface VODataSource
{
  /**
   * The factory joins these two values around the version segment, so version v1 resolves to
   * oracle.xdo.service.report.vo.v1.impl.VODataSourceImpl.
   */
  static final String  m_className = "oracle.xdo.service.report.vo";
  static final String  m_providerClassName = "impl.VODataSourceImpl";

  /**
   * Keys read from the Properties passed to createService to locate the service and identify the
   * requesting user.
   */
  static final String  s_version = "version";
  static final String  s_url = "url";
  static final String  s_appModule = "applicationModuleName";
  static final String  s_xdo_user_name = "xdo_user_name";
  static final String  s_fusion_security_enabled = "fusion_security_enabled";
  static final String  s_ess_applsession_id = "ess_applsession_id";
  static final String  s_gpa_supported = "gpa_supported";

  /**
   * Keys for query-time options, either copied from the createService environment or looked up in
   * the property table passed to getResults.
   */
  static final String  s_lazyLoad = "lazy_loading";
  static final String  s_direct_stream = "direct_stream";
  static final String  s_sql_execution = "sql_execution";
  static final String  s_vo_name_levels = "vo_name_levels";
  static final String  s_max_sample_rows = "max_sample_rows";
  static final String  s_xml_tag_names = "xml_tag_names";
  static final String  s_xml_tag_case = "xml_tag_case";
  static final String  s_include_group_list = "include_group_list";

  /**
   * Must be called before any other method, because it prepares the connection that the other
   * methods use.
   */
  void createService(Properties env) throws XDOException;

  String[] getVoNames() throws XDOException;
  
  List getBindVariables(String voName) throws XDOException;

  MetaData getMetaData(String voName) throws XDOException;
  
  void getResults(String query, Hashtable params, Hashtable props, OutputStream outStream) throws XDOException, DataAccessException;
  
  void getResults(String query, Hashtable params, Hashtable props, BufferedWriter bufferedWriter) throws XDOException, DataAccessException;

  void close();

}
