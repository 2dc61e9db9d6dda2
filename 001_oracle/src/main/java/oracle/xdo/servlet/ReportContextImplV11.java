/*
 * Holds one report's definition for the servlet layer (its parameters, layout templates, output
 * formats, bound data values and value sets) and answers data requests against it. Parameters are
 * kept both in a name map and in a vector that keeps the order they were first added. Templates
 * are split into visible and hidden tables, with a separate ordered list of visible names. Data
 * lookups evaluate a BoundValue with the caller's request and this context; ids with special
 * prefixes are instead read from the current user principal. Value sets are cached on the request,
 * and the bursting list of values is derived from the report's main data set according to the kind
 * of bound value it uses.
 */
package oracle.xdo.servlet;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.ScalableBoundValue;
import oracle.xdo.servlet.data.bind.AdvancedQueryBoundValue11;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.data.bind.SQLBoundValue11;
import oracle.xdo.servlet.data.server.ValueSet;
import oracle.xdo.servlet.resources.DataSourceConfig;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.ElementList;
import oracle.xdo.servlet.util.IOUtil;

public class ReportContextImplV11
  extends  ReportContext
{
  /**
   * Keyed by parameter name; LinkedHashMap makes values() iterate in insertion order.
   * addParameterDefinition keeps the first definition for a name, while resetParametersOrder
   * replaces it.
   */
  protected Map<String, ParameterDefinition> m_parameters;//<Parameter Name, Parameter Definition>
  /**
   * Holds the same objects as m_parameters, in the order first added; getParameterNames and
   * getParameterDefinitions read only from here, so it must stay in step with the map.
   */
  protected Vector<ParameterDefinition> m_parametersInOrder;//Used to keep the parameter order as found in the XDO file
  /**
   * Bound values keyed by data id; the entry under the inherited m_reportDataSetId is the report's
   * main data. Hashtable rejects null keys, so callers of setBoundValue must pass a non-null id.
   */
  protected Hashtable<String, BoundValue> m_data;
  protected Hashtable m_templates; //name, LayoutTemplate
  // use m_templateNamesInOrder to keep the layout template order so getTemplateNames() can return the template name array in order.
  protected ArrayList<String> m_templateNamesInOrder; 
  /**
   * Hidden templates are kept apart so they never appear in getTemplateNames or become the
   * default, yet getTemplate can still find them by name.
   */
  protected Hashtable m_hiddenTemplates; //name, LayoutTemplate
  /**
   * The last visible template added with isDefault true; null when there is none.
   */
  protected LayoutTemplate m_defaultTemplate;
  /**
   * Null until set, or until getOutputFormats builds it; each row pairs a display label with a
   * format key.
   */
  protected String[][] m_outputFormats;

  /**
   * Kept apart from m_data; read by getValueSet, getSQLBoundValue11 and getValueSetBoundValue.
   */
  protected Hashtable<String, BoundValue> m_valueSets;
  protected boolean m_cacheable;

  public ReportContextImplV11()
  {
    super();
    m_cacheable = true;
    m_data = new Hashtable<String, BoundValue>(10);
    m_parameters = new LinkedHashMap<String, ParameterDefinition>(5);
    m_parametersInOrder = new Vector<ParameterDefinition>();
    m_templates = new Hashtable(10);
    // m_templates only keeps the layout templates which are non Hidden
    // use  m_templateNamesInOrder to keep  all the layout template names in order except Hidden layout templates. 
    // So the getTemplateNames() can return the templates name array in order.
    m_templateNamesInOrder = new ArrayList<String>(10);
    m_hiddenTemplates = new Hashtable(3);
    m_valueSets           = new Hashtable<String, BoundValue>(5);
  }

  public void addParameterDefinition(ParameterDefinition parameterDefinition)
  {
    // A null definition, or one whose name is already present, is ignored, so the first definition
    // for a name wins in both structures.
    if (parameterDefinition != null &&
        !m_parameters.containsKey(parameterDefinition.getName()))
    {
      m_parameters.put(parameterDefinition.getName(), parameterDefinition);
      m_parametersInOrder.addElement(parameterDefinition);
    }
  }

  public void setReportAbsPath(String name)
  {
    super.setReportAbsPath(name);
    //add the source type to the parameter definitions based on whether
    //this is a report of a datamodel
    if (name != null)
    {
      // Example: a path ending with the report extension gives 0, one ending with the data model
      // extension gives 1, and any other path gives -1, which leaves definitions unchanged. Only
      // definitions added before this call are stamped.
      int sourceType = name.endsWith(
        ResourceType.Report.getExtension()) ?
          0 :
          (name.endsWith(ResourceType.DataModel.getExtension()) ?
           1 : -1);
       if (sourceType > -1 &&
           m_parameters != null &&
           m_parameters.size() > 0)
       {
         for (ParameterDefinition paramDef: m_parameters.values())
         {
           paramDef.setSourceType(sourceType);
         }
       }
    }
  }
  
  /**
   * Return the parameter names defined in the parameter definition list in an
   * array
   * @return The parameter names defined in a string array, an empty array if
   * there is no parameter defined
   */
  public String[] getParameterNames()
  {
    // Returns an empty array when no parameters exist.
    String[] names = new String[m_parametersInOrder.size()];
    for (int i = 0; i < names.length; i++)
    {
        names[i] = m_parametersInOrder.get(i).getName();
    }

    return names;
  }

  public ParameterDefinition[] getParameterDefinitions()
  {
    // Returns a new array on each call, but its elements are the stored definitions themselves.
    return m_parametersInOrder.toArray(
      new ParameterDefinition[m_parametersInOrder.size()]);
  }

  public ParameterDefinition getParameterDefinition(String parameterName)
  {
    return m_parameters.get(parameterName);
  }

  /**
   * Gets the defaultValue of an parameter that defined in xdo file
   * @param parameterName String
   * @throws DataException
   * @return String
   */
  public String getParameterDefaultValueDefinedInXdo(String parameterName) throws
  DataException
{
// A default is returned only when the bound value under the same name is a
// ReportParameterBoundValue; a missing entry or any other kind gives null.
BoundValue bv = m_data.get(parameterName);
if( bv != null )
{
  if( bv instanceof ReportParameterBoundValue )
  {
    return ((ReportParameterBoundValue)bv).getDefaultValue();
  }
}
return null;
}
  
  public void addTemplate(LayoutTemplate template)
  {
    if (template != null)
    {
      // A later visible template with an existing name replaces the map entry but keeps its
      // original position in the ordered list.
      if (template.isVisible())
      {
        m_templates.put(template.getName(), template);
        // The last default-flagged visible template wins; a non-default one leaves an earlier
        // default in place.
        m_defaultTemplate = template.isDefault() ?
                            template : m_defaultTemplate;
        // m_templates only keeps the layout templates which are non Hidden
        // use  m_templateNamesInOrder to keep  all the layout template names in order except Hidden layout templates. 
        // So the getTemplateNames() can return the templates name array in order
        if (!m_templateNamesInOrder.contains(template.getName()))
        {
          m_templateNamesInOrder.add(template.getName());
        }
      }
      else
      {
        m_hiddenTemplates.put(template.getName(), template);
      }
    }
  }

  public LayoutTemplate getTemplate(String name)
  {
    if(name == null)
    {
      return null;
    }
    // Visible templates are checked first, so a name present in both tables resolves to the
    // visible one.
    if (m_templates.containsKey(name))
    {
      return (LayoutTemplate)m_templates.get(name);
    }
    else if (m_hiddenTemplates.containsKey(name))
    {
      return (LayoutTemplate)m_hiddenTemplates.get(name);
    }
    else
    {
      return null;
    }
  }

  public LayoutTemplate getDefaultTemplate()
  {
    if (m_defaultTemplate != null)
    {
      return m_defaultTemplate;
    }
    else
    {
      // Falls back to the first visible template in insertion order; the result is null when only
      // hidden templates exist.
      String[] names = getTemplateNames();
      if (names != null && names.length > 0)
      {
        return getTemplate(names[0]);
      }
      return null;
    }
  }

  public String[] getTemplateNames()
  {
    // Both structures are updated together in addTemplate, so every ordered name is also in
    // m_templates and the array is filled completely.
    String[] names = new String[m_templates.size()];
    int c = 0;
    // m_templates only keeps the layout templates which are non Hidden
    // use  m_templateNamesInOrder( ArrayList ) to keep  all the layout template names in order except Hidden layout templates. 
    // So the getTemplateNames() can return the templates name array in order
    String name = null;
    for(int i=0; i<m_templateNamesInOrder.size(); i++ )
    { 
      name =m_templateNamesInOrder.get(i);
      if(m_templates.containsKey(name))
      {
        names[c++] =name;
      }
    }   
    return names;
  }

  public String[] getHiddenTemplateNames()
  {
    // Hidden names are returned sorted alphabetically, not in the order they were added.
    String[] names = (String[])m_hiddenTemplates.keySet().toArray(
      new String[m_hiddenTemplates.size()]);
    Arrays.sort(names);
    return names;
  }

  public void setOutputFormats(String[][] formats)
  {
    m_outputFormats = formats;
  }

  public String[][] getOutputFormats()
  {
    // Built once and cached, so later changes to the OUTPUT_FORMAT property are not seen by this
    // context.
    if (m_outputFormats == null)
    {
      String formats = GlobalContext.getProperty("OUTPUT_FORMAT");
      // A missing or blank property falls back to the inherited s_fixedFormats.
      if (formats == null || formats.trim().length() < 1)
      {
        m_outputFormats = s_fixedFormats;
      }
      else
      {
        // Splits on spaces, commas and semicolons, with one row per token. Example: "pdf, html"
        // gives {{"PDF","pdf"},{"HTML","html"}}; the matching ignores case.
        StringTokenizer st = new StringTokenizer(formats, " ,;");
        m_outputFormats = new String[st.countTokens()][2];
        for (int i = 0; st.hasMoreTokens(); i++)
        {
          String format = st.nextToken().trim();
          if ("pdf".equalsIgnoreCase(format))
          {
            m_outputFormats[i][0] = "PDF";
            m_outputFormats[i][1] = "pdf";
          }
          else if ("html".equalsIgnoreCase(format))
          {
            m_outputFormats[i][0] = "HTML";
            m_outputFormats[i][1] = "html";
          }
          else if ("rtf".equalsIgnoreCase(format))
          {
            m_outputFormats[i][0] = "RTF";
            m_outputFormats[i][1] = "rtf";
          }
          else if ("excel".equalsIgnoreCase(format))
          {
            m_outputFormats[i][0] = "Excel";
            m_outputFormats[i][1] = "excel";
			} else if ( "excel2000".equalsIgnoreCase(format) ) {
				//Excel2000.	
				m_outputFormats[i][0] = "Excel2000";			
				m_outputFormats[i][1] = "excel2000";		
			} else if ( "ppt".equalsIgnoreCase(format) ) {
				//PowerPoint.
				m_outputFormats[i][0] = "PowerPoint";
				m_outputFormats[i][1] = "ppt";
          }
          else if ("xml".equalsIgnoreCase(format))
          {
            m_outputFormats[i][0] = "XML";
            m_outputFormats[i][1] = "xml";
          }
          else if ("text".equalsIgnoreCase(format))
          {
            m_outputFormats[i][0] = "Text";
            m_outputFormats[i][1] = "text";
          }
          else if ("Flash".equalsIgnoreCase(format))
          {
            m_outputFormats[i][0] = "Flash";
            m_outputFormats[i][1] = "Flash";
          }
          else if ("txml".equalsIgnoreCase(format)) {
                  // txml shares the XML label but keeps its own format key.
                  m_outputFormats[i][0] = "XML";
                  m_outputFormats[i][1] = "txml";
          }
          else if ("analyze".equalsIgnoreCase(format)) {
                  m_outputFormats[i][0] = "Interactive";
                  m_outputFormats[i][1] = "analyze";
          }
          else if ("csv".equalsIgnoreCase(format))
          {
              m_outputFormats[i][0] = "CSV";
              m_outputFormats[i][1] = "csv";
          }
        }
      }
    }
    return m_outputFormats;
  }

  public String getDefaultOutputFormat()
  {
    LayoutTemplate layout = getDefaultTemplate();
    String defaultFormat = layout == null ? null : layout.getDefaultFormat();
    // Order of choice: the default template's default format, then the first entry of that
    // template's own formats, then the first entry of the context list. Example: with no template
    // and OUTPUT_FORMAT "html,pdf", the result is "html".
    if (defaultFormat == null || defaultFormat.equals(""))
    {
      String[][] formats = layout != null ? layout.getFormats() :
                           (String[][])null;
      if (formats == null)
      {
        formats = getOutputFormats();
      }
      defaultFormat = formats[0][1];
    }
    return defaultFormat;
  }

  public String getLinkTarget()
  {
    // Only the exact string "true" opens links in a new window.
    return "true".equals(getProperty("openLinkInNewWindow")) ?
           "_blank" : "_top";
  }

  public void setBoundValue(String id, BoundValue v)
  {
    // A null value is ignored and leaves any existing entry; a non-null value replaces the entry
    // under the same id.
    if (v != null)
    {
      m_data.put(id, v);
    }
  }
  
  // Registers a value set separately from the regular bound values.
  public void setValueSet(String valueSetId, BoundValue bv)
  {
    // The entry is stored only when both the id and the bound value are non-null; otherwise the
    // call is silently ignored.
    if( (valueSetId != null) && (bv != null) )
    {
      m_valueSets.put(valueSetId, bv);
      Logger.log(this, "Setting value set " + valueSetId, Logger.STATEMENT);
    }
  }
  

  public String getString(String id, ReportRequest request) throws DataException
  {
    try
    {
      if (id != null)
      {
        id = id.trim();
        // The prefixes match regardless of case. A SYSUSER. property keeps the id's original case
        // ("sysuser.Email" asks for "Email"), while an XDO_ property is taken from the upper-cased
        // id ("xdo_user_name" asks for "USER_NAME").
        String idInUpperCase = id.toUpperCase();
        if (idInUpperCase.startsWith("SYSUSER."))
        {
          XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
          return user.getProperty(id.substring("SYSUSER.".length()));
        }
        
        
        else if(idInUpperCase.startsWith("XDO_"))
        {
          XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
          return user.getProperty(idInUpperCase.substring("XDO_".length()));
        }
          
        else if (m_data.containsKey(id))
        {
          BoundValue bv = m_data.get(id);
          // A value of another type fails this cast, and the ClassCastException is rethrown below
          // as a DataException.
          return (String)bv.getValue(request, this, 30);
        }
      }
      // Reached for a null or unknown id; unlike getStringArray, this method has no
      // case-insensitive fallback.
      throw new DataException("Data not defined: " + id);
    }
    catch (ClassCastException cce)
    {
      throw new DataException("Requested data type does not match with " +
                              "existing data type: " + id);
    }
  }

  public SQLBoundValue11 getSQLBoundValue11(String valueSetId,
                                            ReportRequest request) throws
    DataException
  {
    if(m_valueSets.containsKey(valueSetId))
    {
        // Only SQLBoundValue11 entries can be returned; this cast is not inside a
        // ClassCastException handler.
        return  (SQLBoundValue11)m_valueSets.get(valueSetId);
    }
    else
    {
        throw new DataException("Data not defined");
    }
  }

  public String[] getStringArray(String id, ReportRequest request) throws
    DataException
  {
    try
    {
      if (id == null)
      {
        throw new DataException("Data not defined: " + id);
      }

      id = id.trim();
      String idInUpperCase = id.toUpperCase();
      if (idInUpperCase.startsWith("SYSUSER."))
      {
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        // Prefix lookups return their single property value wrapped in a one-element array.
        return new String[]{user.getProperty(
          id.substring("SYSUSER.".length()))};
      }
      
      else if(idInUpperCase.startsWith("XDO_"))
      {
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        return new String[]{user.getProperty(
          idInUpperCase.substring("XDO_".length()))};
      }

      
      
      else if (m_data.containsKey(id))
      {
        BoundValue bv = m_data.get(id);
        // An exact id match is tried before the case-insensitive scan.
        return (String[])bv.getValue(request, this, 32);
      }

      // fall back to a case insensitive lookup
      for (Enumeration<String>      enu = m_data.keys(); enu.hasMoreElements(); )
      {
        String       key = enu.nextElement();
        // When several keys differ only by case, the first one the Hashtable enumeration yields is
        // used, and that order is not specified.
        if (key.equalsIgnoreCase(id))
        {
          BoundValue bv = m_data.get(key);
          return (String[])bv.getValue(request, this, 32);        
        }
    	}
      throw new DataException("Data not defined: " + id);
    }
    catch (ClassCastException cce)
    {
      throw new DataException("Requested data type does not match with " +
                              "existing data type: " + id);
    }
  }

  /**
   * Gets an XML value associated with the passed id if it is defined.
   * If the id is not defined, it throws a data exception
   */
  public String getXML(String id, ReportRequest request) throws DataException
  {
    try
    {
      if (!m_data.containsKey(id))
      {
        throw new DataException("Data not defined");
      }
      BoundValue bv = m_data.get(id);
      // This lookup has no prefix handling and no case-insensitive fallback.
      return (String)bv.getValue(request, this, 31);
    }
    catch (ClassCastException cce)
    {
      throw new DataException("Requested data type does not match with " +
                              "existing data type");
    }
  }

  public ValueSet getValueSet(String valueSetId,
                              ReportRequest request)
    throws DataException
  {
    ValueSet valueSet;
    BoundValue bv;

    // A null id, or an id with no registered value set, gives null rather than an exception.
    if (valueSetId != null)
    {
      // first try a cache.
      valueSet = (request==null) ? null : request.getValueSet(valueSetId);
      
      // if cache hit, just return the result value set
      if( valueSet != null )
      {
        return valueSet;
      }
      else 
      {
      // otherwise, get from the defined bound value
        bv = m_valueSets.get(valueSetId);
        if( bv != null )
        {
          // On a cache miss the bound value is evaluated and stored on the request, so later calls
          // in the same request reuse it; without a request the value set is rebuilt on every
          // call.
          valueSet = (ValueSet)bv.getValue(request, this, 40);
          if (request != null)
          {
            request.setValueSet(valueSetId, valueSet);
          }
          return valueSet;
        } // if: bv is not null
      } // else: cache miss
    }

    return null;
  } // getValueSet(String,ReportRequest)

  public BoundValue getValueSetBoundValue(String valueSetId) throws DataException
  {
    // A null id throws, while an unknown id returns null.
    if(valueSetId != null)
    {
        return m_valueSets.get(valueSetId) ;
    }
    else
    {
        throw new DataException("Data not defined");
    }
  }

  public void getReportXMLData(ReportRequest request, OutputStream out) throws
    DataException
  {
    long startTime = System.currentTimeMillis();
    // When the main data set is not bound, nothing is written, but the elapsed time is still
    // logged.
    if (m_data.containsKey (m_reportDataSetId))
    {
      BoundValue bv = m_data.get (m_reportDataSetId);
      // Scalable values stream straight to out; any other value is first built as a whole string
      // in memory.
      if (bv instanceof ScalableBoundValue)
      {
        ScalableBoundValue sbv = (ScalableBoundValue)bv;
        sbv.getXML(request, this, out);
      }
      else
      {
        String xmlFeed = (String)bv.getValue(request, this,
                                             30);
        // Blank data is replaced by a minimal XML document so readers still get a root element;
        // the bytes are encoded as UTF-8, which is what an XML declaration without an encoding
        // means.
        if (xmlFeed.trim().length() < 1)
        {
          xmlFeed = "<?xml version=\"1.0\"?><EMPTY></EMPTY>";
        }
        try
        {
          out.write(xmlFeed.getBytes("UTF-8"));
          out.flush();
        }
        catch (IOException ioe)
        {
          throw new DataException(ioe);
        }
      }
    }
    long endTime = System.currentTimeMillis();
    Logger.log("Data processing time: " + (endTime - startTime),
               Logger.STATEMENT);
  }
  
  /**
   * This returns the sub-dataset requested by the
   * ID, into the OutputStream.
   * @param <code>id</code>
   * @param <code>request</code>
   * @param <code>out</code>
   * @exception <code>oracle.xdo.servlet.data.DataException</code>
   */
  public void getDataSet(String id, ReportRequest request, OutputStream out) 
  throws oracle.xdo.servlet.data.DataException
  {
    // Works like getReportXMLData but for any id; a null or unknown id writes nothing and logs no
    // timing.
    if (id != null && m_data.containsKey (id))
    {
      BoundValue bv = m_data.get (id);
      if (bv instanceof ScalableBoundValue)
      {
        ScalableBoundValue sbv = (ScalableBoundValue)bv;
        sbv.getXML(request, this, out);
      }
      else
      {
        String xmlFeed = (String)bv.getValue(request, this,
                                             30);
        if (xmlFeed.trim().length() < 1)
        {
          xmlFeed = "<?xml version=\"1.0\"?><EMPTY></EMPTY>";
        }
        try
        {
          out.write(xmlFeed.getBytes("UTF-8"));
          out.flush();
        }
        catch (IOException ioe)
        {
          throw new DataException(ioe);
        }
      }
    }    
  }

  public boolean hasParent()
  {
    return false;
  }

  public void setDataModelURL(String url, boolean enableCache)
  {

  }

  public boolean isCacheable()
  {
    return m_cacheable;
  }

  public void setCacheable(boolean cacheable)
  {
    m_cacheable = cacheable;
  }

  public boolean isDataCached()
  {
    return false;
  }

  public boolean isXmlDefined()
  {
    // True only when a main data set id is set and bound.
    return (m_reportDataSetId != null && m_data.containsKey(m_reportDataSetId));
  }

  // Returns the vector of bursting node lov;
  public Vector getBurstingNodeLOV() throws DataException
  {
    // Delegates to the same helper as getDeliveryKeyLOV, so both return the same list.
    return getBurstingLOV();
  }
  
  public Vector getDeliveryKeyLOV() throws DataException
  {
    return getBurstingLOV();
  }
  
  /**
   * Picks a strategy by the kind of the main data set's bound value. It returns an empty Vector
   * when there is no main data set, when the advanced template is null or cannot be encoded, or
   * when the temporary file is unavailable or I/O fails, in which case the error is logged.
   */
  private Vector getBurstingLOV() throws DataException
  {
    if(m_data.containsKey(m_reportDataSetId))
    {
      BoundValue bv = m_data.get(m_reportDataSetId);
      if( bv instanceof  SQLBoundValue11 )
      {
        SQLBoundValue11 sqlBoundValue  = (SQLBoundValue11)bv;
        
        ElementList el = new ElementList();
        String dsn = sqlBoundValue.getDataSourceName();
        Connection conn = null;
		    DataSource ds = null;
        
        try
        {
          DataSourceConfig config = GlobalContext.getConfigProvider().getDataSourceConfig();
          
          // Uses the bound value's data source name, then the context default. If neither names a
          // data source, conn stays null and the DataException below reports the dsn.
          if (dsn != null)
          {
            ds = config.getDataSource(dsn);
          }
          else if (getDefaultDataSourceName() != null)
          {
            ds = config.getDataSource(getDefaultDataSourceName());
          }
          
          if (ds !=null )
          {
            conn = ds.getConnection();
          }
          
          if (conn == null )
          {
            throw new DataException("Can not establish database connection(" + dsn + ")" );
          }
          
        // Any exception, including the DataException thrown above, is wrapped in a new
        // DataException; the connection is released in finally.
        return el.getSqlQueryElementList( sqlBoundValue.getQuery(), conn);
       }
        catch( Exception e)
       {
          throw new DataException(e);
       }
       finally
       {
          if (conn != null)
          {
            // ds is never null here, because conn can only have come from ds.getConnection().
            ds.releaseConnection(conn);
          }
       }
     } 
       
     else if(bv instanceof AdvancedQueryBoundValue11)
     {
      AdvancedQueryBoundValue11 advancedBoundValue = (AdvancedQueryBoundValue11)bv;  
      
      ElementList el = new ElementList();  
      String dataTemplate = advancedBoundValue.getDataTemplate();
      
      if (dataTemplate != null)
      {
        try {
          // The data template text is parsed directly from its UTF-8 bytes.
          ByteArrayInputStream bin = new ByteArrayInputStream(dataTemplate.getBytes("UTF-8")); 
          return el.getDataTemplateElementList( bin );
        } catch (UnsupportedEncodingException e) {
          Logger.log(e, Logger.EXCEPTION);
        }      
      }
     }
      else
       {
        File tmpFile = null;
        FileInputStream in = null;
        FileOutputStream out = null;
        
        try
        {
            // write the report data to a temporary file and read its elements back
            tmpFile = TemporaryStorage.getFile();
            // The full report XML is written to a temporary file and then parsed for its elements;
            // a null file gives the empty Vector.
            if(tmpFile != null)
            {                                                           
              out = new FileOutputStream(tmpFile);                       
              // A new APIRequest is used rather than a caller's request; only the report path is
              // set on it here.
              APIRequest request = new APIRequest();                     
              request.setReportAbsPath(m_reportAbsPath);                  
              getReportXMLData(request, out);                             
              // The output stream is closed before the file is read so that every written byte is
              // in the file.
              out.close();
              ElementList el = new ElementList();
              in = new FileInputStream(tmpFile);
              return el.getXMLElementList(in);                          
            }                      
        }
       catch(XDOException e)
       {
            Logger.log(e, Logger.EXCEPTION);
       }
       catch (FileNotFoundException e)
       {
            Logger.log(e, Logger.EXCEPTION);
       }
       catch (IOException e)
       {
            Logger.log(e, Logger.EXCEPTION);
       }
       finally
       {
            IOUtil.closeInputStream(in);
            IOUtil.closeOutputStream(out);
            // The temporary file is handed back to TemporaryStorage whether or not parsing
            // succeeded.
            TemporaryStorage.close(tmpFile);
       }       
     }
    }
    return new Vector(0);  
  }

  public BoundValue getBoundValue(String id)
  {
    // Returns null for a null or unknown id; there is no prefix or case-insensitive handling.
    if (id != null)
    {
      if (m_data.containsKey(id))
      {
        return m_data.get(id);
      }
      else
      {
        return null;
      }
    }
    else
    {
      return null;
    }
  }
  
  public void resetParametersOrder(ParameterDefinition parameterDefinition)
  {
    if (parameterDefinition != null )
    {
      // Replaces the definition under that name in the map and at the same position in the vector,
      // so the parameter order does not change.
      m_parameters.put(parameterDefinition.getName(), parameterDefinition);
      
      for (int i=0; i<m_parametersInOrder.size();i++)
      {
        ParameterDefinition pdTmp = m_parametersInOrder.get(i);
        if (pdTmp.getName().equals(parameterDefinition.getName()))
        {
          m_parametersInOrder.setElementAt(parameterDefinition,i);
          return;
        }
      }
    }
  }  
}
