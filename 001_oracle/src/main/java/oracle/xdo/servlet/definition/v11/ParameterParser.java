/*
 * Parses parameter, reportParameter and viewObject elements in the xmlp namespace and hands each
 * parameter's UI child to a dedicated parser. startChild returns this parser for those three
 * element names and otherwise builds a SelectParser, InputParser, DateParser, RadioButtonParser or
 * CheckBoxParser. It passes them the captured name, default value, data type, visible flag and row
 * placement as one array in a fixed order. If a parameter closes without any such child,
 * endElement registers it as a hidden parameter. The three name, namespace and qName stacks are
 * pushed in startElement and popped in endElement, so each start needs a matching end.
 */
package oracle.xdo.servlet.definition.v11;

import oracle.xdo.servlet.HiddenParameterDefinition;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.definition.DefinitionParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * ParameterParser is the child parser for the parameter elements.  Internally,
 * we create a parameter definition.
 */
public class ParameterParser extends ReportParser
{ 

  private String m_paramName;
  private String m_defaultValue;
  private String m_dataType;
  private String m_visible;
  private String m_rowNum;
  /**
   * Set true when a parameter opens and cleared once a UI child parser takes over; still true at
   * the closing tag means the parameter is hidden.
   */
  private boolean m_hidden;
  /**
   * Starts empty; overwritten by the viewObject attribute.
   */
  private String m_parameterVOName="";
  private String m_dataSourceRef;
  
  public void startElement(String uri,  String localName, 
                           String qName, Attributes attributes, Report r)
    throws SAXException
  {
     String localName2 = "parameter";
     String localName3 = "reportParameter";
     String localName4 = "viewObject";
     if (localName2.equals(localName) || localName3.equals(localName))
     {         
        m_hidden = true;
        String id = getAttrValue("id", attributes);
        // Falls back to the name attribute when id is null or empty; if both are missing, parsing
        // fails.
        if (id == null || id.length() < 1)
        {
            id = getAttrValue("name", attributes);
            if (id == null || id.length() < 1)
                throw new SAXException("Attribute \"id\" required");
        }
        m_paramName = id;
  
        m_defaultValue = getAttrValue("defaultValue", attributes);
        m_dataType = getAttrValue("dataType", attributes);
        m_visible = getAttrValue("visible", attributes);
        m_rowNum = getAttrValue("rowPlacement", attributes);
     } else if (localName4.equals(localName))
     {
                 m_dataSourceRef = getAttrValue("dataSourceRef", attributes);
                 // A null or empty parameterVOName aborts the parse with a SAXException.
                 m_parameterVOName = getAttrValue("parameterVOName", attributes);
        System.out.println("v11ParserParamParser:dataSourceRef:"+m_dataSourceRef+":paramVOName:"+m_parameterVOName);
        if (m_parameterVOName == null || m_parameterVOName.length() < 1)
            throw new SAXException("Attribute \"dataSourceRef\" expected");        
        // Overwrites the visible flag; a later parameter element replaces it again with its own
        // attribute.
        m_visible = "false";  
     }
    m_localNameStack.push(localName);
    m_namespaceURIStack.push(uri);
    m_qNameStack.push(qName);
  }

  public DefinitionParser startChild(String uri, String localName, 
                                     String qName, Attributes attributes, 
                                     Report r)
    throws SAXException
  {
    DefinitionParser dp;
    
    // The innermost element this parser has open, or null when none is open.
    String lname = m_localNameStack.isEmpty() ? null : 
                   m_localNameStack.peek();
    
     // Matches only in the xmlp namespace; the same names in another namespace fall through to the
     // checks below.
     if(("parameter".equals(localName) && 
        "http://xmlns.oracle.com/oxp/xmlp".equals(uri)) ||
       ("reportParameter".equals(localName) && 
        "http://xmlns.oracle.com/oxp/xmlp".equals(uri)) || 
       ("viewObject".equals(localName) && 
        "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
     )
    {
        dp = this; // special case
    }
    else if(!"parameter".equals(lname) && 
            !"reportParameter".equals(lname))
    {
        throw new SAXException("Unexpected element: " + localName);
    }
    else if ("select".equals(localName) &&  "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
    {
        // Clearing the flag stops endElement from creating a hidden definition, because the child
        // parser registers its own definition.
        m_hidden = false;
        // The array order is fixed because each child parser reads these values by index: 0 name,
        // 1 default, 2 data type, 3 visible, 4 row placement.
        dp = new SelectParser(new String[]{m_paramName, m_defaultValue, m_dataType, m_visible, m_rowNum});
    }
    else if ("input".equals(localName) &&  "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
    {
        m_hidden = false;
        dp = new InputParser(new String[]{m_paramName, m_defaultValue, m_dataType, m_visible, m_rowNum});
    }
    else if ("date".equals(localName) && "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
    {
        m_hidden = false;
        dp = new DateParser(new String[]{m_paramName, m_defaultValue, m_dataType, m_visible, m_rowNum});
    }
    else if ("radioButton".equals(localName) && "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
    {
        m_hidden = false;
        dp = new RadioButtonParser(new String[]{m_paramName, m_defaultValue, m_dataType, m_visible, m_rowNum});
    }
    else if ("checkbox".equals(localName) && "http://xmlns.oracle.com/oxp/xmlp".equals(uri))
    {
        m_hidden = false;
        dp = new CheckBoxParser(new String[]{m_paramName, m_defaultValue, m_dataType, m_visible, m_rowNum});
    }  
    else
    {
        throw new SAXException("Unexpected element: " + localName);
    }
    
    return dp;
  }

  public void endElement(String uri, String localName, 
                         String qName, Report r)
    throws SAXException
  {
    // Popped before the name check, because startElement pushes for every element handled here.
    m_localNameStack.pop();
    m_namespaceURIStack.pop();
    m_qNameStack.pop();

    String localName2 = "parameter";
    String localName3 = "reportParameter";
    if (localName2.equals(localName) || localName3.equals(localName))
    {
      try
      {
        // Only a parameter with no UI child reaches this branch.
        if (m_hidden)
        {
          createHiddenParameter(r, m_paramName, m_defaultValue, 
                                m_dataType, m_visible);
        }
      }
      catch (Exception e)
      {
        throw new SAXException(e);
      }
    }
  }

  /**
   * Registers a HiddenParameterDefinition and binds defaultValue, which may be null, under the id;
   * the definition is added before the bound value is set.
   */
  private void createHiddenParameter(Report r, String id, 
                                     String defaultValue, String dataType, 
                                     String visible)
  {
    ParameterDefinition p = null;
    p = new HiddenParameterDefinition();

    p.setName(id);
    if (dataType != null) p.setDataType(dataType);
    if (visible != null)  p.setVisible(Boolean.valueOf(visible));

    r.getReportContext().addParameterDefinition(p);

    ReportParameterBoundValue bv;
    bv = new ReportParameterBoundValue(id, defaultValue);
    r.getReportContext().setBoundValue(id, bv);
  }
}
