/*
 * Maps table-cell control words to fo:table-cell elements that carry a "name" attribute and a text
 * value, and appends the result to a parent element. handleNode stores the context and then checks
 * three tables in order: the inherited BorderLocation, the CELL_FORMAT table defined here, and the
 * inherited TableStyleFlag. The matching handler leaves its element in mCurrentElement for
 * handleNode to append. Cell-format values use three conventions: names ending "flag" become a
 * "units-flag" entry, names ending "color" resolve the parameter as a colour index, and
 * "key=value" names are split into a fixed pair.
 */
package oracle.xdo.template.rtf.master.stylesheet.node;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.xdo.template.rtf.master.stylesheet.StyleSheetContext;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class TableCellNode extends StyleNode
{
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/template/rtf/master/stylesheet/node/TableCellNode.java /main/3 2008/12/03 23:17:38 mlee Exp $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.xdo.template.rtf.master.stylesheet.node");
  
  private String mRowAttributes     = "";
  private String mBorderLocation    = "";
  private String mBorderColor       = "";
  private String mBorderWidth       = "";
  private String mBorderStyle       = "";
  private String mTableStyleFlag    = "";    
  private String mCellFormat       = "";
  private String mFormatType        = "";
  private String mBGShading         = "";
  private String mSpacing           = ""; 

  private int mType                 = 0;
  
  private Element mCurrentElement=null;
  
  /**
   * Shared, immutable-by-convention lookup from control word to style name, built once when the
   * class loads.
   */
  public static final CELL_FORMAT CellFormat = new CELL_FORMAT();
  
  /**
   * Values follow the conventions handleCellFormat relies on: "flag", names ending in "color", and
   * "name=value" pairs that need no parameter.
   */
  public static final class CELL_FORMAT extends Hashtable
  {
      public CELL_FORMAT()
      {
          super();
          //define cell formats used for a table and one of its cells
          super.put("clpadl",     "padding-left");          
          super.put("clpadt",    "padding-top");               
          super.put("clpadb",     "padding-bottom");           
          super.put("clpadr",     "padding-right");            
          super.put("clpadfl",    "flag"); //begin flag          
          super.put("clpadft",    "flag");    
          super.put("clpadfb",    "flag");               
          super.put("clpadfr",    "flag"); 

          super.put("clbrdrb",    "border-bottom");    
          super.put("clbrdrt",    "border-top");                 
          super.put("clbrdrl",    "border-start");       
          super.put("clbrdrr",    "border-end");         
         
          //define cell attributes used for a table
          super.put("tscellpaddt",  "padding-top");      
          super.put("tscellpaddl",  "padding-left");
          super.put("tscellpaddr",  "padding-right");   
          super.put("tscellpaddb",  "padding-bottom");
           
          super.put("tsbrdrt",      "border-top");
          super.put("tsbrdrb",      "border-bottom");
          super.put("tsbrdrl",      "border-start");
          super.put("tsbrdrr",      "border-end");
           
          super.put("tscellpaddft",  "flag"); //table's units flag
          super.put("tscellpaddfl",  "flag");
          super.put("tscellpaddfr",  "flag");
          super.put("tscellpaddfb",  "flag");
          
          super.put("tscellcfpat",        "forground-color");  
          super.put("tscellcbpat",        "background-color");  
          
          //cell level attributes only
          super.put("clwWidth",      "cell-width");
          super.put("clftsWidth",    "flag");
          super.put("tsvertalt",      "vertical-align=top");
          super.put("tsvertalc",      "vertical-align=center");
          super.put("tsvertalb",      "vertical-align=bottom");

          super.put("clvertalc",      "align=center");
          super.put("clvertalb",      "align=bottom");

          super.put("tsnowrap",        "no-cell-wrap");
      }
  }

  public TableCellNode()
  {
  }

  public TableCellNode(String ctrl_word , String parameter)
  {
    super(ctrl_word, parameter);
  }


  public String getBGShading()
  {
    return mBGShading;
  }

  public String getBorderLocation()  
  {
      return BorderLocation.get(mCtrlWord).toString();
  }

  /**
   * Returns the mapped format name; an unknown control word throws NullPointerException, so
   * callers check containsKey first.
   */
  public String getCellFormat()
  {
      return CellFormat.get(mCtrlWord).toString();
  }

  public void handleCellFormat(XMLDocument doc)
  {
      mCellFormat = getCellFormat();
      // Both operands are evaluated, and both must be non-empty for the parameter to be used as
      // the value.
      if((isNotEmpty(mNodeValue)) & (isNotEmpty(mCellFormat)))
      {
          // Unit flags all collapse to one name, e.g. "clpadfl" with "3" gives name "units-flag"
          // and text "3".
          if((mCellFormat.endsWith("flag")))
          {
              mCurrentElement =  super.createTableCellElement(doc, "units-flag",mNodeValue);
          }
          else if(mCellFormat.endsWith("color"))
          {
              String color =  getColor(mNodeValue);
              mCurrentElement =  super.createTableCellElement(doc, mCellFormat,color);
          }
          else
          {
              // e.g. "clpadl" with "108" gives name "padding-left" and text "108".
              mCurrentElement =  super.createTableCellElement(doc, mCellFormat,mNodeValue);
          }
      }
      else if ((super.isNotEmpty(mCellFormat)) && (mCellFormat.indexOf("=") >=0))
      {
          mCurrentElement =  super.createTableCellElement(doc, mCellFormat.substring(0, mCellFormat.indexOf("=")),mCellFormat.substring(mCellFormat.indexOf("=")+1, mCellFormat.length()));
      }

  }

  public void handleBorderLocation(XMLDocument doc)
  {
      mBorderLocation = getBorderLocation();
      
      // An empty mapped location leaves mCurrentElement unchanged.
      if (isNotEmpty(mBorderLocation))
      {      
          mCurrentElement = super.createTableCellElement(doc, mBorderLocation, "NO STYLE");
      }
  }

  public String getTableStyleFlag()  
  {
      return TableStyleFlag.get(mCtrlWord).toString();
  }

  public void handleTableStyleFlag(XMLDocument doc)
  {
      mTableStyleFlag = getTableStyleFlag();

      // The mapped flag is emitted as a table-specific style with text "true".
      if(isNotEmpty(mTableStyleFlag))
      {
          mCurrentElement = super.createTableSpecificStyleElement(doc, mTableStyleFlag, "true");  
      }
  }
    
  @Override
  public void handleNode (XMLDocument doc,Element element,StyleSheetContext context)
  {
      this.setStyleSheetContext(context);
      
      // Border locations are tested first, so a word present in more than one table is handled as
      // a location.
      if (BorderLocation.containsKey(mCtrlWord))
      {
          handleBorderLocation(doc);
      }
      else if(CellFormat.containsKey(mCtrlWord))
      {
          handleCellFormat(doc);
      }
      else if(TableStyleFlag.containsKey(mCtrlWord))
      {
          handleTableStyleFlag(doc);
      }
      
      if (mCurrentElement!=null)
      {
          element.appendChild(mCurrentElement);
      }

  }

}
