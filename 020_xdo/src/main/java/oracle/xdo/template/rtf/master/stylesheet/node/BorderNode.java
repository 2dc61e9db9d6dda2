/*
 * Turns one RTF border control word and its parameter into a single FO element and appends it to a
 * parent element during stylesheet generation. handleNode stores the context, then tests the
 * control word against the inherited BorderLocation table first and the BorderStyle table second.
 * The handler that matches looks up the mapped name and leaves the built element in
 * mCurrentElement, which handleNode appends if it is set. Location words become an fo:block with
 * the text "NO STYLE". Style words become an fo:attribute whose text is a colour resolved through
 * the context, the raw parameter, or the style name itself.
 */
package oracle.xdo.template.rtf.master.stylesheet.node;

import java.io.FileOutputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.xdo.template.rtf.master.stylesheet.StyleSheetContext;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class BorderNode extends StyleNode
{
  public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/template/rtf/master/stylesheet/node/BorderNode.java,v 1.1 2007/11/14 00:06:51 jsmith Exp $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.xdo.template.rtf.master.stylesheet.node");

  private String mBorderStyle      = ""; 
  private String mBorderLocation   = "";

  private String mStyleValue       = "";
  private Element mCurrentElement = null;

  
  public BorderNode()
  {
  }

  public BorderNode(String ctrl_word , String parameter)
  {
    super(ctrl_word, parameter);
  }
  
  /**
   * Null or empty input is ignored, so the earlier value stays; handleBorderLocation replaces the
   * field from the table in any case.
   */
  public void setBorderLocation(String borderLocation)
  {
      if (isNotEmpty(borderLocation))
      {
          mBorderLocation = borderLocation;
      }
  }
  
  

  public void setBorderStyle(String borderStyle, String styleValue)
  {
    mBorderStyle = borderStyle;
    mStyleValue = styleValue;
  }

  /**
   * A control word missing from BorderStyle makes get return null and toString throw
   * NullPointerException, which is why handleNode checks containsKey before calling the handler.
   */
  public String getBorderStyle()    
  {
	  return BorderStyle.get(mCtrlWord).toString();
  } 

  public void handleBorderStyle(XMLDocument doc)
  {
      mBorderStyle = getBorderStyle();
      // Both the mapped style name and the RTF parameter must be present for the parameter to
      // become the attribute value.
      if(isNotEmpty(mBorderStyle) && isNotEmpty(mNodeValue) )
      {  
        // Names ending in "color" carry a colour-table index rather than a value, e.g. parameter
        // "2" is passed to getColor and the context's colour for index 2 becomes the text.
        if(mBorderStyle.endsWith("color"))                  
        {
          String color =  getColor(mNodeValue);        
          mCurrentElement = super.createCommonElement(doc, mBorderStyle, color);
        }
        else if(mBorderStyle.endsWith("width")) 
        {
            // Any other style name keeps the parameter as written, e.g. a width word with
            // parameter "20" produces an attribute with text "20".
            mCurrentElement = createCommonElement(doc, mBorderStyle, mNodeValue);
        }
        else 
        {
            mCurrentElement = createCommonElement(doc, mBorderStyle, mNodeValue);
        }
      }
      else if(isNotEmpty(mBorderStyle) )
      {
        mCurrentElement = super.createCommonElement(doc, "border-style", mBorderStyle);    
      
      }

  }


  
  public String getBorderLocation()   
  {
	  return BorderLocation.get(mCtrlWord).toString();
  }
  
  public void handleBorderLocation(XMLDocument doc)
  {

      mBorderLocation = getBorderLocation();
      
      // Unlike the style path, there is no emptiness check here; the mapped location name always
      // becomes the block's name.
      mCurrentElement = super.createBlockElement(doc, mBorderLocation, "NO STYLE");
            
  }
  
  
  /**
   * Delegates to the superclass copy and casts the result; any exception is printed and null is
   * returned, so callers must handle a null clone.
   */
  @Override
  public final synchronized Object clone()
  {
    try
    {
        BorderNode node = (BorderNode)super.clone();            
        return node;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }
  
  
  @Override
  public void handleNode (XMLDocument doc,Element element,StyleSheetContext context)
  {
      this.setStyleSheetContext(context);
      // Locations are tested before styles, so a word present in both tables is treated as a
      // location.
      if (BorderLocation.containsKey(mCtrlWord))
      {
          handleBorderLocation(doc);
      }      
      else if (BorderStyle.containsKey(mCtrlWord))
      {
          handleBorderStyle(doc);
      }
      
      // When the word is in neither table, a fresh node still holds null here and nothing is
      // appended.
      if (mCurrentElement!=null)
      {
          element.appendChild(mCurrentElement);
      }

  }

  /**
   * Builds a sample tree of an xsl:test root with three table_style children, each holding five
   * "test" elements with text "blue", and prints it to a file.
   */
  public static void main(String args[])
  {
    
    BorderNode node = new BorderNode("brdrw", "20");

    FileOutputStream fos = null;
    try
    {
      fos = new FileOutputStream("C:\\temp\\rtf2xsl_temp.xml");
      
      XMLDocument doc = new XMLDocument() ;
      
      Element mainElement = null;
      mainElement = doc.createElement("xsl:test");
      mainElement.setAttribute("name", "stylesheet");
      
      Element SubElement = null;
      Element childElement = null;

      for (int sub_count=0;sub_count<3;sub_count++)
      {
         SubElement = doc.createElement("table_style");
         SubElement.setAttribute("StyleName", "Sample_table");
         
         for (int count=0;count<5;count++)
         {
            childElement = doc.createElement("test");
            childElement.setAttribute("name", "color");
            childElement.appendChild(doc.createTextNode("blue"));
            SubElement.appendChild(childElement);
         }
             mainElement.appendChild(SubElement);
      }
      doc.appendChild(mainElement);
      doc.print(fos);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
         // The close is guarded so that a failure while closing is swallowed and the stream
         // reference is cleared either way.
         try
         {
           if(fos!=null)
           {
                fos.close();
           }
           fos = null;
         } 
         catch(Exception e)
         {
             fos = null;
         }
    }
    
  }
}
