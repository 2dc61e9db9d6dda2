/*
 * Maps table-row control words to fo:table-row elements that carry a "name" attribute and a text
 * value, and appends the result to a parent element. handleNode tests the inherited BorderLocation
 * table first, then the ROW_FORMAT table defined here, and then the inherited TableStyleFlag
 * table. The matching handler leaves its element in mCurrentElement, which handleNode appends if
 * it is set. Row padding, spacing and width words carry their parameter as the text, and unit-flag
 * words become a "units-flag" entry.
 */
package oracle.xdo.template.rtf.master.stylesheet.node;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.xdo.template.rtf.master.stylesheet.StyleSheetContext;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;


public class TableRowNode extends StyleNode
{
    public static final String RCS_ID = "$Header: /vob/tmp/xdo/src/oracle/xdo/template/rtf/master/stylesheet/node/TableRowNode.java,v 1.1 2007/11/14 00:06:51 jsmith Exp $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.xdo.template.rtf.master.stylesheet.node");
      
    private String mRowAttributes     = "";
    private String mRowFormat         = "";
    private String mBorderLocation    = "";
    private String mFormatType        = "";
    private String mBGShading         = "";      
    private int mType                 = 0;
    private String mTableRowWidth     = "";
    private String mTableStyleFlag    = "";  
    private Element mCurrentElement=null;
    
    public TableRowNode()
    {
    }

    public TableRowNode(String ctrl_word , String parameter)
    {
      super(ctrl_word, parameter);
    }

    /**
     * Shared lookup from row control word to style name, built once when the class loads.
     */
    public static final ROW_FORMAT RowFormat = new ROW_FORMAT();
    
    /**
     * Values are either a style name or a unit marker; the "…f…" words map to "flag", while the
     * width unit words map directly to "units-flag".
     */
    public static final class ROW_FORMAT extends Hashtable
    {
        public ROW_FORMAT()
        {
            super();
            //define row formats used for a table and its row(s)
            super.put("trpaddb",    "padding-bottom");           
            super.put("trpaddl",     "padding-start");      
            super.put("trpaddr",     "padding-end");           
            super.put("trpaddt",     "padding-top");           
            super.put("trpaddfb",    "flag");    
            super.put("trpaddfl",    "flag");    
            super.put("trpaddfr",    "flag");               
            super.put("trpaddft",    "flag");                                               
            super.put("trspdl",      "left-space");           
            super.put("trspdt",      "top-space");         
            super.put("trspdb",      "space-bottom");           
            super.put("trspdr",      "space-right");
            super.put("trspdfl",     "flag");    
            super.put("trspdft",     "flag");  
            super.put("trspdfb",     "flag");    
            super.put("trspdfr",     "flag");                   
            super.put("trwWidth",    "row-width");   
            super.put("trwWidthB",   "row-width");   

            super.put("trwWidthA",    "row-width");   
            super.put("trftsWidthA",  "units-flag");
            super.put("trftsWidthB",  "units-flag");
            
            super.put("trftsWidth",   "units-flag");
        }
    }    
    
    public String getBGShading()
    {
      return mBGShading;
    }

    public String getBorderLocation()  
    {
        return BorderLocation.get(mCtrlWord).toString();
    }

    public String getTableStyleFlag()  
    {
        return TableStyleFlag.get(mCtrlWord).toString();
    }
    
    public String getRowFormat()
    {
        return RowFormat.get(mCtrlWord).toString();
    }

    public void handleRowFormat(XMLDocument doc)
    {
        
        // Reads the table directly; an unknown control word throws NullPointerException, so
        // handleNode checks containsKey first.
        mRowFormat = RowFormat.get(mCtrlWord).toString();

        if(isNotEmpty(mRowFormat) && isNotEmpty(mNodeValue))
        {
            // Only the exact value "flag" is renamed, e.g. "trpaddfl" with "3" gives name
            // "units-flag" and text "3"; "trftsWidth" already maps to "units-flag" and reaches the
            // same result through the else branch.
            if (mRowFormat.equals("flag"))
            {
                mCurrentElement = super.createTableRowElement(doc, "units-flag", mNodeValue);    
            }
            else
            { 
                // e.g. "trwWidth" with "5000" gives name "row-width" and text "5000".
                mCurrentElement = super.createTableRowElement(doc, mRowFormat, mNodeValue);
            }
        }
        else if (isNotEmpty(mRowFormat))
        {
            mCurrentElement = super.createTableRowElement(doc, mRowFormat, "NO STYLE");
        }
    }

    public void handleBorderLocation(XMLDocument doc)
    {

        // No emptiness check here; the mapped location always becomes the row element's name.
        mBorderLocation = BorderLocation.get(mCtrlWord).toString();
        
        mCurrentElement = super.createTableRowElement(doc, mBorderLocation, "NO STYLE");

    }

    public void handleTableStyleFlag(XMLDocument doc)
    {
        mTableStyleFlag = getTableStyleFlag();

        if(isNotEmpty(mTableStyleFlag))
        {
         mCurrentElement = super.createTableSpecificStyleElement(doc, mTableStyleFlag, "true");  
        }
    }
    
    /**
     * Unlike the cell and border nodes, this does not store the context; none of the row handlers
     * calls getColor, so none needs it.
     */
    @Override
    public void handleNode (XMLDocument doc,Element element,StyleSheetContext context)
  {

      if (BorderLocation.containsKey(mCtrlWord))
      {
          handleBorderLocation(doc);
      }
      else if(RowFormat.containsKey(mCtrlWord))
      {
          handleRowFormat(doc);
      }
      else if(TableStyleFlag.containsKey(mCtrlWord))
      {
          handleTableStyleFlag(doc);
      }   
      
      // On a new node, a word found in none of the three tables leaves this null, so nothing is
      // appended.
      if (mCurrentElement!=null)
      {
          element.appendChild(mCurrentElement);
      }

  }
    
    
}
