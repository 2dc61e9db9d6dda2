package oracle.xdo.servlet;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import oracle.xdo.servlet.data.server.DataSet;
import oracle.xdo.servlet.data.server.ValueSet;
import oracle.xdo.servlet.dataengine.DataProcessor;
import oracle.xdo.template.FOProcessor;

/**
 * ReportRequest is the basic object passed around internally in XDO
 * to represent a request.
 * Sub-classes contain special methods for dealing with requests and
 * parameters in a manner consistent with the particular interface being
 * used.
 */
public abstract class ReportRequest {

  /**
   * Both processor lists are modified only in methods synchronized on this request.
   */
  private List<oracle.xdo.template.FOProcessor> foProcessors = new ArrayList<oracle.xdo.template.FOProcessor>(1);
  private List<DataProcessor> dataProcessors = new ArrayList<DataProcessor>(1);
  private volatile boolean m_isCanceled = false;


  /**
   * Sets the flag and cancels only the processors registered so far. Processors added later are
   * not cancelled by this call. The flag is never reset.
   */
  public synchronized void cancel() {
    m_isCanceled = true;
    for (DataProcessor dp : dataProcessors)
      dp.cancelProcess();
    for (oracle.xdo.template.FOProcessor fp : foProcessors)
      fp.cancelProcess();
  }

  /**
   * Get the absolute report path.
   *
   * @return the absolute report path.
   */
  public abstract String getReportAbsPath();

  /**
   * Get an attribute from the request.  Attributes are commonly used
   * as options and arguments for the reporting engine process.
   *
   * @param name - name of the attribute being requested
   *
   * @return Object
   */
  public abstract Object getAttribute(String name);

  /**
   * Returns an Enumeration of the request attribute names
   *
   * @return Enumeration
   */
  public abstract Enumeration getAttributeNames();

  /**
   * Gets core properties that would be applied to output document.
   * @param p properties to fill
   */
  public void getCoreProperties(Properties p) {

    // ------------------------------------------------------------------------//
    // Configure properties from request itself.                //
    // ------------------------------------------------------------------------//
    String viewFormat = (String)getAttribute("_xf");

    // Setting html-image-base-uri property here...
    // Stylesheet name specified in the request...

    String baseURI = (String)getAttribute("html-image-base-uri");
    // Defaults to "./", so baseURI is never null below.
    if (baseURI == null)
      baseURI = "./";

    String templateName = (String)getAttribute("_xt");
    if (viewFormat != null)
      p.setProperty("xslt._xf", toXPathLiteral(viewFormat));

    if (templateName != null)
      p.setProperty("xslt._xt", toXPathLiteral(templateName));

    // Skipped when the view format is "excel".
    if (baseURI != null && !"excel".equals(viewFormat))
      p.setProperty("html-image-base-uri", baseURI);

    // Unlike the image base URI, no default applies, so it is set only when the request supplies
    // it.
    String cssBaseURL = (String)getAttribute("html-css-base-uri");
    if (cssBaseURL != null)
      p.setProperty("html-css-base-uri", cssBaseURL);

    // Server attributes. These add xslt vars used by the template.

    String baseURL = (String)getAttribute("CURRENT_SERVER_URL");
    if (baseURL != null && baseURL.endsWith("/"))
      baseURL = baseURL.substring(0, baseURL.length() - 1);

    String reportFolderPath = "";
    String reportAbsPath = getReportAbsPath();
    // Drops the last two path segments when possible. "/a/b/r.xdo" gives "/a". "/a/r.xdo" also
    // gives "/a", and "/r.xdo" gives "".
    if (reportAbsPath != null) {
      int pos = reportAbsPath.lastIndexOf("/");
      if (pos > 0)
        reportFolderPath = reportAbsPath.substring(0, pos);
      pos = reportFolderPath.lastIndexOf("/");
      reportFolderPath = (pos > 0 ? reportFolderPath.substring(0, pos) : reportFolderPath);
    }

    String furl = (baseURL == null ? null : baseURL + reportFolderPath + "/");

    String serverName = (String)getAttribute("CURRENT_SERVER_NAME");
    String serverPort = (String)getAttribute("CURRENT_SERVER_PORT");
    String serverScheme = (String)getAttribute("CURRENT_SERVER_SCHEME");

    if (baseURL != null)
      p.setProperty("xslt.CURRENT_SERVER_URL", toXPathLiteral(baseURL + "/"));
    if (furl != null)
      p.setProperty("xslt._FURL", toXPathLiteral(furl));
    if (serverName != null)
      p.setProperty("xslt.CURRENT_SERVER_NAME", toXPathLiteral(serverName));
    if (serverPort != null)
      p.setProperty("xslt.CURRENT_SERVER_PORT", toXPathLiteral(serverPort));
    if (serverScheme != null)
      p.setProperty("xslt.CURRENT_SERVER_SCHEME", toXPathLiteral(serverScheme));
  }

  /**
   * Quotes a non-null value as an XPath string literal for an XSLT parameter. it's becomes "it's".
   * a'b"c becomes concat('a',"'",'b"c'). A value with both quote kinds always yields at least two
   * concat arguments.
   */
  private static String toXPathLiteral(String value) {
    if (value.indexOf('\'') < 0)
      return "'" + value + "'";
    if (value.indexOf('"') < 0)
      return "\"" + value + "\"";
    StringBuilder sb = new StringBuilder("concat(");
    int start = 0;
    int pos;
    while ((pos = value.indexOf('\'', start)) >= 0) {
      if (pos > start)
        sb.append('\'').append(value, start, pos).append("',");
      sb.append("\"'\",");
      start = pos + 1;
    }
    sb.append('\'').append(value.substring(start)).append("')");
    return sb.toString();
  }

  /**
   * Gets a parameter from the request.  Parameters are commonly
   * used as arguments to override default values set by the underlying
   * report definition.  The request must maintain parameters as name
   * value pairs of type String.
   *
   * @param name - name of parameter being requested
   *
   * @return String
   */
  public abstract String getParameter(String name);

  /**
   * Returns an Enumeration containing the names of the
   * parameters contained in this request.
   *
   * @return Enumeration
   */
  public abstract Enumeration getParameterNames();

  /**
   * Gets the values of the requested parameter from the request.
   * As with getParameter(), parameter values are stored as Strings.
   *
   * @param name
   *
   * @return String[]
   */
  public abstract String[] getParameterValues(String name);

  /**
   * Removes an attribute
   *
   * @param name String name of attribute to remove
   */
  public abstract void removeAttribute(String name);

  /**
   * Adds an attribute
   *
   * @param name String name of attribute to add
   */
  public abstract void setAttribute(String name, Object value);

  /**
   * Gets a DataSet to this request.
   *
   * @return the assigned DataSet
   */
  protected abstract DataSet getDataSet(String dataSetName);

  /**
   * Sets a DataSet to this request.
   *
   * @param dataSet the ds
   */
  protected abstract void setDataSet(String dataSetName, DataSet dataSet);
  /**
   * Adds a parameter to the request.
   *
   * @param name - parameter name
   * @param value - parameter value - assumed to be of type String
   */
  public abstract void setParameter(String name, String value);


  /**
   * Get the ValueSet object associted with this request.  A ValueSet contains
   * individual parameter choices in the form of a DataSet.  One of the
   * Result objects in the DataSet will match with the input parameters.
   *
   * @return the input ValueSet to the request
   */
  protected abstract oracle.xdo.servlet.data.server.ValueSet getValueSet(String dataSetName);

  protected abstract void setValueSet(String dataSetName, oracle.xdo.servlet.data.server.ValueSet valueSet);

  /**
   * Gets the <code>UserContext</code> object. This method is to
   * be overriden by the subclass to return the <code>UserContext</code> object.
   *
   * @return UserContext, user context object.
   */
  protected UserContext getUserContext() {
    // The default is no user context. Subclasses override this.
    return null;
  }

  /**
   * Adds a FOProcessor used at runtime.
   * @param foProcessor
   */
  public final synchronized void add(oracle.xdo.template.FOProcessor foProcessor) {
    foProcessors.add(foProcessor);
  }

  /**
   * Adds a DataProcessor used at runtime.
   * @param dp the DataProcessor used at runtime.
   */
  public final synchronized void add(DataProcessor dp) {
    dataProcessors.add(dp);
  }

  public boolean isCanceled() {
    return m_isCanceled;
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
  }

  /**
   * Removes the first equal entry. An empty list is skipped.
   */
  public synchronized void removeDP(DataProcessor dp) {
    if (dataProcessors.size() > 0)
      dataProcessors.remove(dp);
  }
}
