/*
 * Base class for the stylesheet nodes: it extends the parser's XMLElement and holds an RTF control
 * word, its parameter and the stylesheet context that subclasses read in handleNode. A node is
 * filled through the constructor or setAttribute, given a context, then asked to handleNode. There
 * a subclass maps the control word through lookup tables and calls one of the create factories.
 * Each factory builds a new element with a fixed tag, a "name" attribute and the value as text,
 * and leaves attaching it to the caller. getColor resolves colour indexes through the context.
 */
package oracle.xdo.template.rtf.master.stylesheet.node;

import oracle.apps.fnd.common.VersionInfo;
import oracle.xdo.template.rtf.XSLFOConstants;
import oracle.xdo.template.rtf.master.stylesheet.StyleSheetContext;
import oracle.xdo.template.rtf.master.util.RTF2XSLConstants;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;

/**
 * The root class for all the style node classes.
 */

public class StyleNode extends XMLElement
  implements StyleNodeInterface, RTF2XSLConstants, XSLFOConstants
{
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/template/rtf/master/stylesheet/node/StyleNode.java /main/2 2009/04/30 18:35:02 mlee Exp $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.xdo.template.rtf.master.stylesheet.node");

  protected String mNodeType;

  protected String mXSLAttribute;

  /**
   * Key looked up in the subclasses' tables; stays null if the node was given a null control word.
   */
  protected String mCtrlWord;

  /**
   * Raw RTF parameter text, such as a number or a colour index; null when none was supplied.
   */
  protected String mNodeValue;

  protected Object mCloneNode;

  protected RTFNode mNode;

  protected Element mElement;

  protected StyleSheetContext mContext;

  public StyleNode() {}

  /**
   * Null arguments are skipped, so on a new node the matching field remains null.
   */
  public StyleNode(String ctrl_word, String parameter) {
    if(ctrl_word != null) mCtrlWord  = ctrl_word;
    if(parameter != null) mNodeValue = parameter;
  }

  /**
   * Overrides the DOM setAttribute, so on a style node this call stores the control word and
   * parameter instead of adding an XML attribute; a null argument keeps the previous value.
   */
  @Override
  public void setAttribute(String ctrl_word, String parameter) {

    if(ctrl_word != null) mCtrlWord  = ctrl_word;
    if(parameter != null) mNodeValue = parameter;

    return;
  }


  /**
   * A null context is ignored, so a context set earlier survives.
   */
  public void setStyleSheetContext(StyleSheetContext context)
  {
     if(isValid(context)) 
     {
         mContext = context;
     }
  }

  public void setNodeType(String type)
  {
      mNodeType = type;
  } 

  public final StyleSheetContext getStyleSheetContext()
  {
      return mContext;
  }

  public final String getStyleNodeType()
  {
      return mNodeType;
  }

  /**
   * The index is parsed with Integer.valueOf, so non-numeric text throws NumberFormatException,
   * and a context must already be set or the call fails with NullPointerException; e.g. "3" asks
   * the context for colour 3.
   */
  public final String getColor(String colorIndex)
  {
      return mContext.getColor(Integer.valueOf(colorIndex));
  }

  /**
   * Unlike the factories below, this appends the new xsl:attribute child to the element passed in
   * and returns that parent, not the child.
   */
  public final Element createXMLElement(XMLDocument doc, Element element, String attr_name,String attr_value)
  {   
      Element temp = doc.createElement("xsl:attribute");
      temp.setAttribute("name", attr_name);

        if(attr_name != "")
        {
            temp.appendChild(doc.createTextNode(attr_value));
        }

        element.appendChild(temp);

        return element;
  }

  /**
   * Builds an fo:attribute element; the subclasses store it in mCurrentElement for handleNode to
   * append.
   */
  public final Element createCommonElement(XMLDocument doc, String attr_name,String attr_value)
  {
      Element element = doc.createElement("fo:attribute");
      element.setAttribute("name", attr_name);

      if(attr_name != "")
      {
          element.appendChild(doc.createTextNode(attr_value));
      }

      return element;
  }

  /**
   * The fo:block, table-cell, table-row, inline and table_specific_style factories below repeat
   * the same steps with only the tag changed.
   */
  public final Element createBlockElement(XMLDocument doc, String attr_name, String attr_value)
  {
      Element element = doc.createElement("fo:block");
      element.setAttribute("name", attr_name);

      if(attr_name != "")
      {
          element.appendChild(doc.createTextNode(attr_value));
      }

      return element;
}

  public final Element createTableCellElement(XMLDocument doc, String attr_name,String attr_value)
  {
      Element element = doc.createElement("fo:table-cell");
      element.setAttribute("name", attr_name);

      if(attr_name != "")
      {
          element.appendChild(doc.createTextNode(attr_value));
      }

      return element;
  
  }

  public final Element createTableRowElement(XMLDocument doc, String attr_name,String attr_value)
  {
    Element element = doc.createElement("fo:table-row");
    element.setAttribute("name", attr_name);

    if(attr_name != "")
    {
        element.appendChild(doc.createTextNode(attr_value));
    }

    return element;
}

  public final Element createInlineElement(XMLDocument doc, String attr_name,String attr_value)
  {
      Element element = doc.createElement("fo:inline");
      element.setAttribute("name", attr_name);

      if(attr_name != "")
      {
          element.appendChild(doc.createTextNode(attr_value));
      }

      return element;
  }

  public final Element createTableSpecificStyleElement(XMLDocument doc, String attr_name,String attr_value)
  {
      Element element = doc.createElement("fo:table_specific_style");
      element.setAttribute("name", attr_name);

      if(attr_name != "")
      {
          element.appendChild(doc.createTextNode(attr_value));
      }
      
      return element;
  }
  
  /**
   * A null element is returned unchanged, so callers can chain this without a null check.
   */
  public Element addAttribute(Element element, String attr_name, String attr_value )
  {
      if(element != null)
      {
          element.setAttribute(attr_name, attr_value);
      }
      return element;
  }

  public final Element getXMLElement()
  {
     return  mElement;
  }

  /**
   * Default does nothing; each subclass overrides it to build and append its element.
   */
  public void handleNode(XMLDocument doc,Element element, StyleSheetContext context)
  {
  }

  /**
   * True only for a non-null string with at least one character.
   */
  public final boolean isNotEmpty(String data)
  {
      if((data==null) || (data.equals("")))
      {
          return false;
      }
      else
      {
          return true;
      }
  }

  public final boolean isValid(Object obj)
  {
      if(obj == null)
      {
          return false;
      }
      else
      {
          return true;
      }
  }
}
