package oracle.xdo.server;

import java.util.Enumeration;

/**
 * Report request
 */
public interface ReportRequest {

  /**
   * Attribute key for output format.
   *
   * The value set for this request attribute defines the output format
   * of the document as a string. The following return format is
   * currently supported:
   *
   * PDF (default), RTF, PPTX, XLSX, RTF, HTML
   */
  String ATTR_FORMAT   = "_xf";

  /**
   * Attribute key for output locale
   *
   * The value set for this request attribute defines the output locale
   * of the document as a string in the form as "en-US". This is used
   * for number format, date format, and other default locale-specific
   * information.
   */
  String ATTR_LOCALE   = "_xl";

  /**
   * Attribute key for template name.
   *
   * Set the value for this request attribute if the output layout
   * template should be overriden to the specified template.
   */
  String ATTR_TEMPLATE = "_xt";

  /**
   * Attribute key for cache support.
   * <p>
   * Set the value for this request attribute to "true" to enable the output
   * caching support. In this case, the server will cache the intermediate XML
   * data so that server responds faster for repeated requests with different
   * formatting characteristics but the same parameter.
   * <p>
   * If updated data is needed, change the parameter values (default) or remove
   * the cache if possible.
   */
  String ATTR_CACHE = "_cache";

  /**
   * @return Report absolute path to be executed
   */
  public String getReportAbsPath();

  /**
   * Get the value of an attribute as an object.
   * <p>
   * getAttribute returns the value of the named attribute as an Object, or
   * null if no attribute of the given name exists.
   * <p>
   * Attributes are additional parameters set for this report request but not
   * included in the parameter list. For example, {@link #ATTR_FORMAT} is one
   * of the pre-defined attributes for this interface.
   *
   * @param name a String specifying the name of the attribute
   * @return an Object containing the value of the attribute, or null if the
   *         attribute does not exist.
   */
  public Object getAttribute(String name);

  /**
   * Returns an Enumeration containing the names of the attributes available
   * to this request. This method returns an empty Enumeration if the request
   * has no attributes available to it.
   *
   * @return an Enumeration of strings containing the names of the request's
   *     attributes
   */
  public Enumeration getAttributeNames();

  /**
   * Get a parameter value as String
   *
   * @return the parameter value as a string
   */
  public String getParameter(String name);

  /**
   * Returns an Enumeration of String objects containing the names of the
   * parameters contained in this request. If the request has no parameters,
   * the method returns an empty Enumeration.
   *
   * @return an Enumeration of String objects, each String containing the name
   *     of a request parameter; or an empty Enumeration if the request has no
   *     parameters.
   */
  public Enumeration getParameterNames();

  /**
   * Returns an array of string objects containing all of the values the
   * parameter has, or null if the parameter does not exist.
   *
   * @return a string array of the parameter's value
   */
  public String[] getParameterValues(String name);

  /**
   * Removes an attribute from this request. This method is not generally
   * needed as attributes only persist as long as the request is being handled.
   *
   * @param name a String specifying the name of the attribute to remove
   */
  public void removeAttribute(String name);

  /**
   * Stores an attribute in this request. Attributes are reset between requests.
   *
   * @param name a String specifying the name of the attribute
   * @param o the Object to be stored
   */
  public void setAttribute(String name, Object o);

  /**
   * Assign a parameter value.
   *
   * @param name parameter name
   * @param value parameter value
   */
  public void setParameter(String name, String value);

  /**
   * Assign parameater values.
   *
   * @param name parameter name
   * @param values parameter values
   */
  public void setParameters(String name, String[] values);

  /**
   * Return the string representation for this server request.
   */
  public String toString();

}
