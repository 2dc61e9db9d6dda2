/*
 * Builds report parameter definitions from a parameters block of the data model while SAX events
 * arrive. startElement copies a parameter's attributes into fields, and later child elements
 * refine them: select, checkbox and radioButton set the UI type, and viewObject hides the
 * parameter. endElement of a parameter, reportParameter or viewObject turns the recorded fields
 * into a ParameterDefinitionImpl and, for a non-empty default, a bound value on the report
 * context. The fields carry one parameter from its start to its end, so its children must arrive
 * in between. The parameters element itself writes layout properties (column count and style
 * pairs) to the report context.
 */
package oracle.xdo.servlet.definition.v2;

import java.util.StringTokenizer;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.ParameterDefinitionImpl;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.data.bind.DateParameterBoundValue;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.definition.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for a <code>&lt;parameter&gt;</code>
 * element from namespace URI
 * <code>http://xmlns.oracle.com/oxp/xmlp</code>.
 */
public class ParameterParser extends ReportParser
{
  /**
   * Taken from the id attribute, or from name when id is missing or empty.
   */
  private String m_paramName;
  // UI type, -1000 when not set
  private int m_uiType = -1000;
  private String m_defaultValue;
  private String m_prompt;
  private String m_visible;
  /**
   * Raw rowPlacement text; it is parsed as a number only in createParameter.
   */
  private String m_rowNum;
  /* Attributes */
  //ParameterVO name, only applies to parameters defined using view objects
  private String m_parameterVOName = "";
  //dataSourceRef, only applies to parameters defined using view objects
  private String m_dataSourceRef;

  /**
   * Constructor
   */
  public ParameterParser() {}

  public void startElement(String uri, String localName, String qName,
                           Attributes attributes, Report r)
    throws SAXException 
  {
      if( "parameter".equals(localName) ||
          "reportParameter".equals(localName))
      {
          // An id of "" counts as missing, so id="" name="p1" yields "p1"; with both missing or
          // empty, parsing stops with an exception.
          String id = getAttrValue("id", attributes);
          if( id == null || id.length() < 1 ) 
          {
              id = getAttrValue("name", attributes);
              if( id == null || id.length() < 1 ) 
                  throw new SAXException( "Attribute \"id\" required" );
          }
          m_paramName = id;
          // Reset at every parameter start, so a parameter with no select, checkbox or radioButton
          // child gets -1000 instead of the previous parameter's type.
          m_uiType = -1000;
          m_defaultValue = getAttrValue( "defaultValue", attributes );
          m_prompt = getAttrValue("label", attributes);
          m_visible = getAttrValue("visible", attributes);
          m_rowNum = getAttrValue("rowPlacement", attributes);
      }
      else if( "select".equals(localName) )
      {
          // The UI type codes are 1 for select, 7 for checkbox and 6 for radioButton. The value
          // is reset to unset at each new parameter start.
          m_uiType = 1;
      }
      else if( "checkbox".equals(localName) )
      {
          m_uiType = 7;
      }
      else if( "radioButton".equals(localName) )
      {
          m_uiType = 6;
      }
      else if( "viewObject".equals(localName) )
      {
          //get dataSourceref and parameterVOName
          //The viewObject element implies that the 
          //parameter should not appear in the UI
          m_dataSourceRef = getAttrValue("dataSourceRef",  attributes);
          // Only parameterVOName is checked: null or empty throws, while a missing dataSourceRef
          // is accepted.
          m_parameterVOName = getAttrValue("parameterVOName", attributes);
          System.out.println("v2ParserParamParser:dataSourceRef:"+m_dataSourceRef + ":paramVOName:" + m_parameterVOName);
          if( m_parameterVOName == null || m_parameterVOName.length() < 1 ) 
              throw new SAXException( "Attribute \"dataSourceRef\" expected" );
          // Overrides any visible attribute read at the parameter start, because viewObject
          // arrives after it.
          m_visible = "false";
      }
      else if( "parameters".equals(localName) ) 
      {
          // The text is trimmed and parsed before it is stored, so " 03 " is stored as "3".
          String paramPerLine = getAttrValue( "paramPerLine", attributes );
          String style = getAttrValue("style", attributes);
          //parameters per line
          if( paramPerLine != null && 
              ( paramPerLine = paramPerLine.trim() ).length()>0 )
          {
              try
              {
                  r.getReportContext().setProperty
                      ("parameterColumns",
                       Integer.parseInt(paramPerLine)+"");
              }
              catch(NumberFormatException ne)
              {
                  // Non-numeric text such as "abc" is logged, and the property falls back to "2".
                  Logger.log(this, "Invalid Param per line: " + paramPerLine +
                             ". Defaulting to " + 
                             2,
                             Logger.EXCEPTION);
                  Logger.log(this, ne, Logger.EXCEPTION);
                  r.getReportContext().setProperty
                      ("parameterColumns", 
                       Integer.toString(2));
              }
          }

          //style
          if( style != null )
          {
	      // Pairs are split on ';' and then on the first ':', so "color: red; font:a:b" sets color
	      // to "red" and font to "a:b".
	      StringTokenizer st = new StringTokenizer(style, ";");
	      while(st.hasMoreTokens())
	      {
	        String token = st.nextToken();
	        token = token.trim();
	        int index = token.indexOf(":");
	        // A token without ':' or one starting with it, such as ":x", is skipped.
	        if(index > 0)
	        {
	              String key = token.substring(0, index).trim();
	              String value = token.substring(index+1).trim();
	              r.getReportContext().setProperty(key, value);
	        }
	      }
          }
      }
      // Every element is pushed, including those that set nothing.
      m_localNameStack.push(localName);
      m_namespaceURIStack.push(uri);
      m_qNameStack.push(qName);
      
  }

  /**
   * returns itself if the element is <code>&lt;parameter&gt;</code>
   * or one of its UI elements, otherwise throws an error
   */
  public DefinitionParser startChild(String uri, String localName,
                                     String qName, Attributes attributes,
                                     Report r)
    throws SAXException
  {
      // Any other child element, such as viewObject, is rejected with an exception.
      if( "parameter".equals(localName) ||
          "reportParameter".equals(localName) ||
          "select".equals(localName) || 
          "radioButton".equals(localName) ||
          "checkbox".equals(localName) )
          return this;
      else 
          throw new SAXException( "Unexpected element: " + localName );
      
  }
  
  public void endElement(String uri, String localName, String qName, Report r)
    throws SAXException
  {
      // The definition is built from whatever the fields hold at this point, so a parameter's
      // children must end before it does.
      if( "viewObject".equals(localName) ||
          "parameter".equals(localName) ||
          "reportParameter".equals(localName) )
          createParameter( r, m_paramName,  
                           m_defaultValue,
                           m_prompt, 
                           m_visible, m_rowNum );
  }

  /**
   * Creates and adds a parameter (definition and defaultvalue)
   * to the report context.
   * @param r the report
   * @param id parameter ID
   * @param defaultValue the default value, maybe null.
   * @param prompt the prompt, maybe null.
   */
  private void createParameter( Report r, 
                                String id, 
                                String defaultValue,
                                String prompt, 
                                String visible, String rowNum)
  {
    ParameterDefinitionImpl p = new ParameterDefinitionImpl();
    p.setName(id);
    if (prompt != null)
        p.setPrompt(prompt);
    // Boolean.valueOf yields true only for "true" in any letter case; "yes" or "1" yields false.
    if (visible != null)
        p.setVisible(Boolean.valueOf(visible));
    if (defaultValue != null && defaultValue.length() > 0)
        p.setDefaultValue(defaultValue);
    if (rowNum != null && rowNum.trim().length() > 0) 
    {
        try 
        {
            // The trimmed text is parsed, so "2 " gives 2; unparsable text is logged and the row
            // number is left unset.
            p.setDisplayRowNumber(Integer.parseInt(rowNum.trim()));
        } 
        catch (NumberFormatException nfe) 
        {
            Logger.log(nfe, Logger.EXCEPTION);
        }
    }

    // The type is -1000 when no UI element appeared inside this parameter.
    p.setUIType( m_uiType );
    r.getReportContext().addParameterDefinition(p);
    // set default
    if (defaultValue != null && defaultValue.length() > 0) 
    {
      String dv = defaultValue.trim();
      // A trimmed default such as "{$SYSDATE()$}" is treated as a date expression, but the
      // untrimmed value is passed on.
      if (dv.startsWith("{$") && dv.endsWith("$}")) 
      {
        DateParameterBoundValue bv = 
          new DateParameterBoundValue(id, defaultValue, null);
        r.getReportContext().setBoundValue(id, bv);
      } 
      else 
      {
        // Any other non-empty default is bound under the same id as the definition.
        ReportParameterBoundValue bv = 
          new ReportParameterBoundValue(id, defaultValue);
        r.getReportContext().setBoundValue(id, bv);
      }
    }
  }
}
