package oracle.xdo.servlet;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.servlet.data.bind.AdvancedQueryBoundValue11;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.data.bind.SQLQueryBoundValue;
import oracle.xdo.servlet.data.bind.StringArrayBoundValue;
import oracle.xdo.servlet.data.bind.StringBoundValue;

/**
 * Builds the parts of a version 1.0 report definition on its report context, for the 1.0
 * definition parsers: variables, SQL data sets, parameters and the viewer settings. The 1.0 data
 * set kinds that have no bound value in this program (PL/SQL, HTTP, web service, XML merge) are refused with a CreateException, which stops the parse.
 */
public class ReportFactory
{
  private static final ReportFactory s_factory = new ReportFactory();

  /** type codes of the values bound into a query */
  private static final int TYPE_BOOLEAN = 10;
  private static final int TYPE_INTEGER = 21;
  private static final int TYPE_STRING = 30;

  protected ReportFactory()
  {
  }

  public static ReportFactory getFactory()
  {
    return s_factory;
  }

  /**
   * A variable without a type, or of type string, holds one string.
   */
  public static boolean isStringType(String type)
  {
    return type == null || type.trim().length() == 0 || "string".equalsIgnoreCase(type.trim());
  }

  /**
   * A variable of type string[] or array holds a list of strings.
   */
  public static boolean isStringArrayType(String type)
  {
    return type != null && ("string[]".equalsIgnoreCase(type.trim()) ||
                            "array".equalsIgnoreCase(type.trim()));
  }

  public void createStringBoundValue(Report r, String name, String value)
  {
    r.getReportContext().setBoundValue(name, new StringBoundValue(value));
  }

  public void createStringArrayBoundValue(Report r, String name, String value)
  {
    r.getReportContext().setBoundValue(name, new StringArrayBoundValue(value));
  }

  private static int toTypeCode(String dataType)
  {
    if (dataType == null)
      return TYPE_STRING;
    String t = dataType.trim().toLowerCase();
    if (t.startsWith("xsd:"))
      t = t.substring(4);
    if ("boolean".equals(t))
      return TYPE_BOOLEAN;
    if ("integer".equals(t) || "int".equals(t))
      return TYPE_INTEGER;
    return TYPE_STRING;
  }

  /**
   * A SQL data set: inputs are {name, value, dataType}, outputs {name, dataType}; the first output
   * names the result, and without one the result is the data set's XML.
   */
  public void createSQLQueryBoundValue(Report r, String name, boolean cacheEnabled, int timeout,
                                       String dataSourceRef, String sql, Vector inputs,
                                       Vector outputs) throws CreateException
  {
    if (name == null)
      throw new CreateException("SQL query without a name");
    SQLQueryBoundValue bv = new SQLQueryBoundValue();
    bv.setDataSourceName(dataSourceRef != null ? dataSourceRef :
                         r.getReportContext().getDefaultDataSourceName());
    bv.setQueryBinding(sql);
    bv.setCacheEnabled(cacheEnabled);
    bv.setTimeout(timeout);
    if (inputs != null)
    {
      for (Object o : inputs)
      {
        String[] input = (String[])o;
        bv.setInput(input[0], input[1], toTypeCode(input.length > 2 ? input[2] : null));
      }
    }
    if (outputs != null && !outputs.isEmpty())
    {
      String[] output = (String[])outputs.firstElement();
      bv.setOutput(output[0], toTypeCode(output.length > 1 ? output[1] : null));
    }
    else
      bv.setOutput(name, TYPE_STRING);
    r.getReportContext().setBoundValue(name, bv);
  }

  private static CreateException unsupported(String kind, String name)
  {
    return new CreateException(kind + " data sets of version 1.0 definitions are not supported: " +
                               name);
  }

  public void createPLSQLQueryBoundValue(Report r, String name, boolean cacheEnabled, int timeout,
                                         String dataSourceRef, String plsql, Vector inputs,
                                         Vector outputs) throws CreateException
  {
    throw unsupported("PL/SQL", name);
  }

  public void createAdvancedQueryBoundValue(Report r, String name, boolean cacheEnabled,
                                            int timeout, String dataSourceRef, String content,
                                            Vector inputs, Vector outputs) throws CreateException
  {
    if (name == null)
      throw new CreateException("Advanced query without a name");
    r.getReportContext().setBoundValue(name, new AdvancedQueryBoundValue11(name,
      dataSourceRef != null ? dataSourceRef : r.getReportContext().getDefaultDataSourceName(),
      content, inputs));
  }

  public void createHTTPBoundValue(Report r, String name, boolean cacheEnabled, int timeout,
                                   String url, String method, String[] credentials, Vector inputs,
                                   Vector outputs) throws CreateException
  {
    throw unsupported("HTTP", name);
  }

  public void createWebServiceBoundValue(Report r, String name, boolean cacheEnabled, int timeout,
                                         String url, String operation, Vector inputs,
                                         Vector outputs) throws CreateException
  {
    throw unsupported("Web service", name);
  }

  public void createXMLMergeBoundValue(Report r, String name, String xml) throws CreateException
  {
    throw unsupported("XML merge", name);
  }

  /**
   * A parameter of kind hidden, input or select; attrs are {name, defaultValue, submitOnChange,
   * scope}, extra holds an input's label or a select's prompt, labels, values, multiple and all.
   */
  public void createReportParameter(Report r, String kind, String[] attrs, Hashtable extra)
    throws CreateException
  {
    String name = attrs[0];
    if (name == null || name.length() == 0)
      throw new CreateException("Report parameter without a name");
    ParameterDefinition pd;
    boolean multiple = false;
    if ("hidden".equals(kind))
      pd = new HiddenParameterDefinition();
    else if ("input".equals(kind))
    {
      TextInputParameterDefinition tp = new TextInputParameterDefinition();
      if (extra != null && extra.get("label") != null)
        tp.setLabel((String)extra.get("label"));
      pd = tp;
    }
    else if ("select".equals(kind))
    {
      SelectParameterDefinition sp = new SelectParameterDefinition();
      if (extra != null)
      {
        if (extra.get("prompt") != null)
          sp.setPrompt((String)extra.get("prompt"));
        if (extra.get("labels") != null)
          sp.setLabels((Vector<String>)extra.get("labels"));
        if (extra.get("values") != null)
          sp.setValues((Vector<String>)extra.get("values"));
        multiple = "true".equalsIgnoreCase((String)extra.get("multiple"));
        sp.setMultiple(multiple);
        sp.setAll("true".equalsIgnoreCase((String)extra.get("all")));
      }
      pd = sp;
    }
    else
      throw new CreateException("Unknown report parameter kind: " + kind);
    pd.setName(name);
    pd.setSubmitOnChange(attrs.length > 2 && "true".equalsIgnoreCase(attrs[2]));
    ReportContext ctx = r.getReportContext();
    ctx.addParameterDefinition(pd);
    ctx.setBoundValue(name, multiple ? new ReportParameterBoundValue(name, attrs[1], true) :
                                       new ReportParameterBoundValue(name, attrs[1]));
  }

  /**
   * The viewer settings of the renderer element: title, columns, logo and link target.
   */
  public void createReportRenderer(Report r, Properties p) throws CreateException
  {
    ReportContext ctx = r.getReportContext();
    if (p.getProperty("title") != null)
      ctx.setTitle(p.getProperty("title"));
    if (p.getProperty("cols") != null)
    {
      try
      {
        ctx.setNumOfColumns(p.getProperty("cols"));
      }
      catch (NumberFormatException e)
      {
        throw new CreateException("Invalid columns: " + p.getProperty("cols"));
      }
    }
    if (p.getProperty("logo") != null)
      ctx.setLogo(p.getProperty("logo"));
    if (p.getProperty("linkTarget") != null)
      ctx.setLinkTarget(p.getProperty("linkTarget"));
  }
}
