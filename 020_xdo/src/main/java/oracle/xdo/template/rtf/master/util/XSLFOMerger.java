/*
 * Merges styling from a master style template into an XSL-FO stylesheet that was built from an RTF
 * template, editing that second document in place. Loading the master template must come first: it
 * fills a style-name lookup table from the StyleProperties element, clones the header and footer
 * static content, and collects named xsl:template elements. merge() then walks every
 * fo:page-sequence, swaps header and footer static content for the master copies, and descends
 * through blocks, tables, rows, cells, xsl:for-each and xsl:for-each-group. Row and column
 * counters, the current style name and the current table's sub-styles are shared fields that these
 * handlers set and read as they recurse. Named master templates are copied into the merged
 * stylesheet last.
 */
package oracle.xdo.template.rtf.master.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.rtf.XSLFOConstants;
import oracle.xdo.template.rtf.master.MasterTemplateException;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Holds the shared traversal state, so one instance should process one merged document at a time;
 * the handlers depend on fields that earlier handlers set.
 */
public class XSLFOMerger implements RTF2XSLConstants, XSLFOConstants
{

  /**
   * Master style template; its StyleProperties element feeds the lookup tables and its root's
   * static-content children supply the header and footer styles.
   */
  private XMLDocument mMasterTemplateXSLDoc = null;

  private XMLDocument mRTFXSLDoc = null;

  /**
   * Document that receives all edits; it is the same object passed to setRTFXSLDoc, not a copy, so
   * merge() changes the caller's document.
   */
  private XMLDocument mMergedDoc         = null;

  /**
   * Maps a style-name attribute to the matching child element of StyleProperties; rebuilt each
   * time a master template is loaded.
   */
  private Hashtable    mStyleNameLookupTable = new Hashtable(1);

  /**
   * Maps a name attribute to an fo:table_specific_style element of the table now being processed.
   * Keys such as "table-row", "nw-cell" or "first-row" are looked up in handleFOTableCell.
   */
  private Hashtable    mSubTableStyleSheet   = new Hashtable(1);

  /**
   * Clones of the master's named xsl:template elements keyed by name; a cell switches to
   * call-template mode only when mStyleName is a key here.
   */
  private Hashtable    mXSLTemplates         = new Hashtable(1);

  /**
   * Style names pushed by handleFOTable and popped by handleFOTableBody, which pairs a table body
   * with the table that contains it.
   */
  private Stack mNestedTableStyleStack = new Stack();

  /**
   * Current style name: set by handleFOTableBody to the table's style and by
   * mergeParagraphStyleSheet to a paragraph style. It is read as the call-template name and as the
   * key into mXSLTemplates.
   */
  private String mStyleName;

  private String mStyleID;

  /**
   * Style name of the most recent styled fo:table; handleFOTableBody falls back to it once the
   * stack is empty.
   */
  private String mCurrentTableStyleName;

  /**
   * Position tokens for the current cell as built by getRowColPosition.
   */
  private String mRowColPosition;

  private int mStyleType;

  private Element mCurrentElement = null;

  /**
   * Deep clone of the master's region-header static content, or null when the master has none.
   */
  private Element mHeaderStyle = null;

  private Element mFooterStyle = null;

  /**
   * StyleProperties element of the master template; setXSLTemplates reads it, so
   * setStyleNameLookupTable must run first.
   */
  private Element mRoot = null;

  // variables for row and col position
  private int mRowNumber  = 1;

  private int mColNumber  = 1;
  
  /**
   * Row and column counts of the current table, used to recognise last rows and last columns; 0
   * means none counted yet.
   */
  private int mLastRowNumber = 0;

  private int mLastColNumber = 0;

  /**
   * True while the current row carries an xdofo:repeat attribute; it routes cells to the
   * xsl:call-template path when a matching master template exists.
   */
  private boolean mCreateCallTemplateMode = false;

  private boolean mIsSameFOTable = true; 
  
  private final static int STRING                            = 1;

  private final static int INT                               = 0;

  protected final int RTF_XSL = 10;
  protected final int MASTER_XSL = 11;

  // XSL-FO Contants.

  private static final String[] TAGNAME_LOOKUP = 
   { 
    "xsl:stylesheet",
    "xsl:template",
    "fo:root", 
    "fo:page-sequence"
   };
  
  private static final String[] PAGE_CONTENT = 
  {
    "fo:static-content",
    "fo:flow"
  };

  public XSLFOMerger()
  {
  }

  public XSLFOMerger(XMLDocument stylesTemplateDoc, XMLDocument rtfDoc)
  {
    // The master template is loaded before the merge target is set; neither setter reads the other
    // document.
    setStyleTemplateXSLDoc(stylesTemplateDoc);
    setRTFXSLDoc(rtfDoc);
  }

  /**
   * Resets to the first cell of an empty table: last row and last column start at 0 and grow as
   * rows and cells are counted.
   */
  public void initRowColPosition()
  {
    mRowNumber = 1;
    mColNumber = 1;
    mLastRowNumber = 0;
    mLastColNumber = 0;
  }
  
  /**
   * Moves element nodes under parent and copies non-empty text nodes as new text nodes of the
   * merged document.
   */
  public void appendChildren(Element parent, NodeList n)
  {
    for (int q = 0; q < n.getLength(); q++)
    {
      Node node = n.item(q);

      if (node == null)
      {
        continue;
      }

      if (node instanceof Element)
      {
        parent.appendChild(node);
        // Appending moves the node away from its old parent, so a live list of that parent shifts
        // left; stepping q back revisits the same index, which now holds the next node.
        if (n.item(q) != node)
        {
          q--;
        }
      }
      else if (node instanceof Text)
      {
        Object text = node.getNodeValue();

        if (text != "" && text != null)
        {
          parent.appendChild(mMergedDoc.createTextNode((String) text));
        }
      }
    }
  }

  public final XMLDocument getMergedXSLDoc()
  {
    return mMergedDoc;
  }
  
  /**
   * Builds a comma-separated list of position tokens: at most one edge or corner group, then
   * exactly one parity pair. Row 1, column 1 gives "nw-cell,first-row,first-col,odd-row,odd-col".
   * With 4 rows and 3 columns, row 2, column 3 gives "last-col,even-row,odd-col".
   */
  public String getRowColPosition( int row_num, int col_num)
  {
     String position ="";
      // The checks run in order and the first match wins, so corners beat edges and columns beat
      // rows. With a single column, column 1 is reported as first-col, never last-col.
      if(col_num == 1 && row_num == 1)
      {
        // nw-cell
        position = "nw-cell,first-row,first-col";
      }
      else if(row_num == mLastRowNumber && col_num == 1 )
      {
        //sw-cell:
        position = "sw-cell,last-row,first-col";
      }
      else if (row_num == 1 && col_num == mLastColNumber)
      {
        // ne-cell
         position = "ne-cell,first-row,last-col";
      }
      else if (row_num == mLastRowNumber && col_num == mLastColNumber)
      {
        // se-cell
        position = "se-cell,last-row,last-col";
      }      
      else if( col_num == 1 )
      {
          // first-col
          position =  "first-col";
      }
      else if (col_num == mLastColNumber)
      {
          // last-col
          position =  "last-col";
      }
      else if( row_num == 1 )
      {
          // first-row
          position =  "first-row";
      }
      else if (row_num == mLastRowNumber)
      {
          // last-row
          position =  "last-row";
      }
      
      // process odd or even positions
      if(XSLFOElementUtility.isEven( row_num ) && XSLFOElementUtility.isEven( col_num ) )
      {
          // even-row,even-col
            position =  position + ",even-row,even-col";
      }
      else if(XSLFOElementUtility.isEven( row_num ) && !XSLFOElementUtility.isEven( col_num ) )
      {
          // even-row,odd-col"
            position =  position + ",even-row,odd-col";
      }
      else if(!XSLFOElementUtility.isEven( row_num ) && XSLFOElementUtility.isEven( col_num ) )
      {
          // odd-row,even-col
            position =  position + ",odd-row,even-col";
      }
      else if(!XSLFOElementUtility.isEven( row_num ) && !XSLFOElementUtility.isEven( col_num ) )
      {
          // odd-row,odd-col
            position =  position + ",odd-row,odd-col";
      }

      return position;
  }

  /**
   * Looks up the master style element for stylename and returns its first child with the given
   * tag, or null when the name is null, unknown, or has no such child.
   */
  public Element getParagraphStyleSheet(String stylename, String tagname)
  {
    Element paragraphStyleSheetElement   = null;

    Element matchedElement = null;

    if (stylename != null)
    {
      paragraphStyleSheetElement = (Element) mStyleNameLookupTable.get(stylename);
      if (paragraphStyleSheetElement != null)
      {
        matchedElement = XSLFOElementUtility.getFirstChildNodeByTagName(paragraphStyleSheetElement, tagname);
      }
    }

    return matchedElement;
    
  }

  /**
   * Matches by substring rather than equality: "Table1_sub" matches a key "Table1". Every key is
   * tested, so when several keys match, the one met last in the Hashtable's enumeration order
   * wins.
   */
  public Element getMatchedSubTableStyle(String subTableStyleName)
  {
    Enumeration keys = mSubTableStyleSheet.keys();
    
    Element matchedElement = null;
    
    for (int i = 0; i < mSubTableStyleSheet.size(); i++)
    {
      String stylename = keys.nextElement().toString();

      // Use indexOf() for matching rather using equals()
      // in orde to work with nested  tables.
      if (subTableStyleName.indexOf(stylename) >= 0)
      {
        matchedElement = (Element) mSubTableStyleSheet.get(stylename);
      }
    }
    
    return matchedElement;
  }

  /**
   * A null argument leaves the current merge target unchanged.
   */
  public void setRTFXSLDoc(XMLDocument aDoc)
  {
    if (aDoc != null)
    {
      mMergedDoc = aDoc;
    }
  }

  /**
   * The three steps must keep this order: setXSLTemplates reads mRoot, which
   * setStyleNameLookupTable assigns.
   */
  public void setStyleTemplateXSLDoc(XMLDocument aDoc)
  {
    if (aDoc != null)
    {
      mMasterTemplateXSLDoc = aDoc;

      setStyleNameLookupTable();

      setHeaderFooterStyle();

      setXSLTemplates();

    }
  }  
  
  /**
   * Scans only the direct children of the master document's first child node. A later
   * static-content element with the same flow name replaces an earlier one.
   */
  public void setHeaderFooterStyle()
  {
    Element root     = (Element )mMasterTemplateXSLDoc.getChildNodes().item(0);
    NodeList   lists    = root.getChildNodes();

    for (int k = 0; k < lists.getLength(); k++)
    {
      if(lists.item(k) instanceof Element)
      {
        Element child = (Element)lists.item(k);

        if (XSLFOElementUtility.isFOStaticContentElement(child))
        {
          if (child.getAttribute("flow-name").equalsIgnoreCase("region-header"))
          {
            mHeaderStyle = (Element) child.cloneNode(true);
          }
          else if (child.getAttribute("flow-name").equalsIgnoreCase("region-footer"))
          {
            mFooterStyle = (Element) child.cloneNode(true);
          }
        }
      }
    }
  }

  /**
   * Indexes each element under StyleProperties by its style-name. Duplicate names keep the last
   * element, and elements without the attribute all share the empty key.
   */
  public void setStyleNameLookupTable()
  {
    // get Root of ***.fo.xsl Master template doc

    mRoot = (Element) mMasterTemplateXSLDoc.getChildrenByTagName("StyleProperties").item(0);
    // Without a StyleProperties element, the previous lookup table is left in place.
    if (mRoot != null)
    {
      NodeList lists = mRoot.getChildNodes();

      mStyleNameLookupTable = new Hashtable();

      for (int i = 0; i < lists.getLength(); i++)
      {
        if (lists.item(i) instanceof Element && lists.item(i) != null)
        {
          Element child = (Element) lists.item(i);

          String style_name = child.getAttribute("style-name");

          mStyleNameLookupTable.put(style_name, child);

        }
      }
    }
  }
 
  /**
   * Clones each xsl:template under StyleProperties that has a name attribute. A later template
   * with the same name replaces an earlier one, and unnamed templates are skipped.
   */
  public void setXSLTemplates()
  {
     Vector lists = XSLFOElementUtility.getAllChildNodeByTagName(mRoot, "xsl:template"); 
     
     if(mXSLTemplates == null)
     {
         mXSLTemplates = new Hashtable(10);
     }
     
     // get all xsl:template from ***.fo.xsl and store them
     for (int i = 0; i < lists.size(); i++)
     {
       
         Element elem = (Element) lists.get(i);
         Element elem_copy = (Element)elem.cloneNode(true);
         
         if(elem_copy.hasAttribute("name"))
         {
           mXSLTemplates.put( elem_copy.getAttribute("name") ,  elem_copy);
         }
    } 
  }
  
  /**
   * Replaces the sub-style table with the fo:table_specific_style elements of one table style,
   * keyed by their name attribute, so styles from the previous table do not carry over.
   */
  public void setSubTableStyleSheet(Element tableStyle)
  {
    Vector lists = XSLFOElementUtility.getAllChildNodeByTagName(tableStyle, "fo:table_specific_style");

    mSubTableStyleSheet = new Hashtable(1);

    for (int i = 0; i < lists.size(); i++)
    {
      Element subStyle = (Element) lists.get(i);
      mSubTableStyleSheet.put(subStyle.getAttribute("name"), subStyle);

    }

  }

  /**
   * Copies every attribute of element into AttrHash, keyed by the AttrKey for the attribute name
   * and holding the raw string value.
   */
  public void setAttributes(Element element, Hashtable AttrHash)
  {

    if (element != null && element.hasAttributes())
    {
      NamedNodeMap attributes     = element.getAttributes();
      int          size           = attributes.getLength();
      for (int k = 0; k < size; k++)
      {
        String attr_name  = attributes.item(k).getNodeName();
        String attr_value = attributes.item(k).getNodeValue();

        AttrKey.getAttrKey(attr_name);
        AttrHash.put(AttrKey.getAttrKey(attr_name),attr_value);
        
      }
    }
  }
 
  /**
   * Finds fo:page-sequence elements by local name and the XSL-FO namespace URI, so the prefix used
   * in the document does not matter. Any lookup failure is logged and rethrown as
   * MasterTemplateException.
   */
  private NodeList getStartElements() throws Exception
  {
    NodeList foSequences = null;
    try
    {
        foSequences = mMergedDoc.getElementsByTagName(
           "page-sequence", 
           "http://www.w3.org/1999/XSL/Format");
    }
    catch (Exception e)
    {
      Logger.log(e.getMessage(), Logger.EXCEPTION);
      throw new MasterTemplateException(e.getMessage());
    }
    return foSequences;
  }
  
  /**
   * Builds a call to the master template named mStyleName, passing the cell position as XPath
   * expressions. For example, row 3, column 2 in a 4-column row gives r "number(2)- 1 +
   * $_XDOFOPOS2", c "number(2)", tr "number(3) - 1 + $_XDOFOTOTAL" and tc "number(4)".
   */
  public Element createCallTemplateElement()
  {
    Element callTemplateElement = mMergedDoc.createElement("xsl:call-template");
    callTemplateElement.setAttribute("name", mStyleName);
    
    String xpath_expression = "";
        
    Element temp = mMergedDoc.createElement("xsl:with-param");
    temp.setAttribute("name", "r");
    xpath_expression = "number(" + (mRowNumber - 1) + ")- 1 + $_XDOFOPOS2";
    temp.setAttribute("select", xpath_expression);
    callTemplateElement.appendChild(temp);
    
    temp = mMergedDoc.createElement("xsl:with-param");
    temp.setAttribute("name", "c");
    xpath_expression = "number(" + (mColNumber) + ")";
    temp.setAttribute("select", xpath_expression);
    callTemplateElement.appendChild(temp);

    temp = mMergedDoc.createElement("xsl:with-param");
    temp.setAttribute("name", "tr");
    xpath_expression = "number(" +  (mRowNumber) + ") - 1 + $_XDOFOTOTAL";
    temp.setAttribute("select", xpath_expression);
    callTemplateElement.appendChild(temp);

    temp = mMergedDoc.createElement("xsl:with-param");
    temp.setAttribute("name", "tc");
    xpath_expression = "number(" + mLastColNumber + ")";
    temp.setAttribute("select", xpath_expression);
    callTemplateElement.appendChild(temp);

    temp = mMergedDoc.createElement("xsl:with-param");
    temp.setAttribute("name", "rhd");
    xpath_expression = "number(0)";
    temp.setAttribute("select", xpath_expression);
    callTemplateElement.appendChild(temp);

    temp = mMergedDoc.createElement("xsl:with-param");
    temp.setAttribute("name", "h");
    xpath_expression = "string('0.0pt')";    
    temp.setAttribute("select", xpath_expression);
    callTemplateElement.appendChild(temp);

    temp = mMergedDoc.createElement("xsl:with-param");
    temp.setAttribute("name", "nrs");
    xpath_expression = "number(1)";    
    temp.setAttribute("select", xpath_expression);
    callTemplateElement.appendChild(temp);

    // "cnt" has no select and must stay the last with-param: handleFOTableCell finds it as the
    // last with-param and moves the cell's content into it.
    temp = mMergedDoc.createElement("xsl:with-param");
    temp.setAttribute("name", "cnt");        
    callTemplateElement.appendChild(temp);
    
    return callTemplateElement;
  }
 

  /**
   * Pass one restyles page content in place. Pass two copies the master's named templates into the
   * merged stylesheet, replacing same-named ones or appending new ones.
   */
  public void merge() throws Exception
  {
    Vector lists = new Vector();

    NodeList foSequences = getStartElements();
    NodeList list = null;

    Element temp = null;

    if (foSequences != null)
    {
      for (int s = 0; s < foSequences.getLength(); s++)
      {
        Element sequence = (Element) foSequences.item(s);
        list = sequence.getChildNodes();

        for (int l = 0; l < list.getLength(); l++)
        {
          // Only nodes whose name begins with "fo" are considered; temp is updated only when the
          // node is an element.
          if (list.item(l).getNodeName().startsWith("fo"))
          {
            if(list.item(l) instanceof Element)
            {
              temp = (Element) list.item(l);
            }
                
            // Header and footer swapping inserts the replacement and removes the original at the
            // same index, so the live child list keeps its length and the loop index stays valid.
            if (XSLFOElementUtility.isFOStaticContentElement(temp))
            {
              String flow_name = temp.getAttribute("flow-name");
              handleFooterHeaderStyleSheet(temp);
            }
            else if("fo:flow".equals(temp.getTagName()))
            {
                // Children of fo:flow are collected tag by tag in the order of
                // CHILD_TAGNAME_LOOKUP, so every block of one tag is handled before any of the
                // next tag.
                for (int k = 0; k < CHILD_TAGNAME_LOOKUP.length; k++)
                {
                  Vector children = XSLFOElementUtility.getAllChildNodeByTagName(temp, CHILD_TAGNAME_LOOKUP[k]);

                  for (int i = 0; i < children.size(); i++)
                  {
                    Element child = (Element) children.get(i);

                    if (XSLFOElementUtility.isFOBlockElement(child))
                    {
                      handleFOBlock(child);
                    }

                    else if (XSLFOElementUtility.isXSLForEachGroupElement(child))
                    {
                      handleXSLForEachGroup(child);
                    }

                    else if (XSLFOElementUtility.isXSLForEachElement(child))
                    {
                      handleXSLForEach(child);
                    }
                  }
                }
            }
          }
        }
      }
    }

    // collect the xsl:template elements of the merged xsl:stylesheet by name
    Element mUpdatedRoot     = XSLFOElementUtility.getFirstChildNodeByTagName( 
       mMergedDoc, "xsl:stylesheet");

    // Templates in the merged stylesheet are indexed by name. When several share a name, only the
    // last one indexed can be replaced.
    Vector lists2 = XSLFOElementUtility.getAllChildNodeByTagName(mUpdatedRoot, 
                     "xsl:template");
    Hashtable rtf_xsl_call_templates = new Hashtable(5);    
   
    for (int i = 0; i < lists2.size(); i++)
    {
      Element child = (Element)lists2.get(i);
      rtf_xsl_call_templates.put(child.getAttribute("name"), child);
    }

    // Each named master template is cloned and adopted before it is inserted, so the master
    // document itself is never modified here.
    lists2 = XSLFOElementUtility.getAllChildNodeByTagName(mRoot, 
                 "xsl:template");        
    
    String xsl_call_template_name = "";
    
    // replace or append the named xsl:template elements of ***.fo.xsl
    for (int i = 0; i < lists2.size(); i++)
    {
       Element elem = (Element) lists2.get(i);
       Element elem_copy = (Element)elem.cloneNode(true);
       
       if(elem.hasAttribute("name"))
       {  
           xsl_call_template_name = elem.getAttribute("name");

           // adopt the xsl:call-template element being to merged document.
           elem_copy = (Element)mMergedDoc.adoptNode(elem_copy);

           // A same-named template is replaced where it stands; otherwise the master template is
           // appended after all existing children.
           if(rtf_xsl_call_templates.containsKey(xsl_call_template_name))
           {
              mUpdatedRoot.replaceChild(elem_copy, 
                    (Element)rtf_xsl_call_templates.get(xsl_call_template_name));           
           }
           else
           {
              mUpdatedRoot.appendChild(elem_copy);           
           }   
       }   
    }    
  }

  /**
   * Clones the stored style on every call, so the same header or footer can replace static content
   * in several page sequences. Putting the clone before the original and then removing the
   * original keeps its position.
   */
  public void mergeHeaderFooterStyle(Element staticContent, Element headerFooterStyle)
  {
    Element parent = (Element)staticContent.getParentNode();

    headerFooterStyle = (Element)mMergedDoc.adoptNode(headerFooterStyle.cloneNode(true));

    parent.insertBefore(headerFooterStyle, staticContent);
    parent.removeChild(staticContent);       
  }
  
  public void mergeXSLTemplate()
  {
     // NOT IMPLEMENTED YET.
  }
  
  /**
   * Applies the master paragraph style named by the inline's style-name: its fo:inline replaces
   * the element and its fo:block attributes go onto the parent block.
   */
  public void mergeParagraphStyleSheet(Element element)
  {

    String paraStyleName                  = "";              

    Element matchedInlineElement = null;
    Element matchedBlockElement  = null;    

    // get the style name
    paraStyleName = element.getAttribute("style-name");
    // Side effect: later cell handling that reads mStyleName sees this paragraph style until a
    // table body sets it again.
    mStyleName = paraStyleName;
    
    // find MasterTemplate style in hashtable
    matchedInlineElement = getParagraphStyleSheet(paraStyleName, "fo:inline");
    // In some rare cases ( such as fo:block contains xsl:for-each instead of
    // fo:inline), we need to do more checkings.
    matchedBlockElement = null;
    // The block lookup runs separately, so a style with only an fo:block part still updates the
    // enclosing block even when no fo:inline part exists.
    matchedBlockElement = getParagraphStyleSheet(paraStyleName, "fo:block");

    // The parent is read before replaceElement runs on the inline, so it refers to the block that
    // originally enclosed it.
    Element blockElement = (Element)element.getParentNode();
    
    if (matchedInlineElement != null)
    {
      XSLFOElementUtility.replaceElement(matchedInlineElement, element, mMergedDoc);
    } 
    
    if (matchedBlockElement != null)
    {
      XSLFOElementUtility.replaceAttributes(matchedBlockElement, blockElement);
    }
    
  }
  
  /**
   * Picks a master style for one cell and applies it, or falls back to walking the cell's content
   * when no style matches.
   */
  public void handleFOTableCell(Element tablecell)
  {
    String subCellStyleName         = "";

    Element table_cell       = tablecell;
    Element table_cell_style = null;
    Element block_in_cell_style   = null;
    Element inline_in_cell_style   = null;
    Element matchedCellStyle = null;
    Element updatedTableCell = null;

    // Computed from the counters that handleFOTableRow set just before this call.
    mRowColPosition = getRowColPosition(mRowNumber, mColNumber);
    // "table-row" is the default cell style. When it is the only sub-style of the table, it is
    // used for every cell without checking position.
    Element defaultCellStyle = (Element) mSubTableStyleSheet.get("table-row");
    
    //for styles matching.
    if ( (mSubTableStyleSheet.size() == 1) && defaultCellStyle != null )
    {  
      // using the default one.
      matchedCellStyle =  (Element) defaultCellStyle.cloneNode(true );  
    }
    else if( mXSLTemplates.containsKey(mStyleName) && mCreateCallTemplateMode  )
    {
        // The xsl:call-template element is used instead of table-cell styles      
        // for a repeating row in table. The call-template has formating 
        // information.

        Element parent = (Element)table_cell.getParentNode();
        
        // Call-template mode applies only to rows marked xdofo:repeat whose mStyleName names a
        // master template. The cell is replaced by the call, and its children move into the
        // trailing "cnt" parameter.
        updatedTableCell = this.createCallTemplateElement();
        updatedTableCell = (Element)mMergedDoc.adoptNode(updatedTableCell);
                
        Element lastChild = XSLFOElementUtility.getLastChildNodeByTagName(
            updatedTableCell, "xsl:with-param");
        
        NodeList children = table_cell.getChildNodes();
        parent.replaceChild( updatedTableCell , table_cell);
        
        appendChildren(lastChild, children);
        
        matchedCellStyle = (Element)lastChild.cloneNode(true);
    }
    else 
    {
      
      // Tokens are tried left to right and the first with a sub-style wins. For
      // "nw-cell,first-row,first-col,odd-row,odd-col", an "nw-cell" style beats "first-row", which
      // beats "odd-row".
      if (mRowColPosition.indexOf(",") >= 0)
      {
        String[] pos = mRowColPosition.split(",");

        // in case the rowColPostion contains more than 2 values, it would try
        // to match right away.
        for (int i = 0; i < pos.length; i++)
        {
             matchedCellStyle = (Element) mSubTableStyleSheet.get(pos[i]);
              if (matchedCellStyle != null)
              {
                // Setting i to the array length ends the loop after the first match.
                i = pos.length; // get out of the loop right away.
              }
        }

      }
      else if(mRowColPosition.indexOf(",") < 0)
      {
          // if the rowColPostion contains only one value, it would try to match 
          matchedCellStyle = (Element) mSubTableStyleSheet.get(mRowColPosition);    
      }
    }
            
    // Any cell still without a style falls back to a fresh clone of the default, so the stored
    // default is never modified.
    if (matchedCellStyle == null && defaultCellStyle != null)
    {

       // default Cell Style
       matchedCellStyle = (Element) defaultCellStyle.cloneNode(true );

    }

    // The matched style supplies separate fo:table-cell, fo:block and fo:inline parts; the
    // fo:block part is looked up but not passed on.
    if (matchedCellStyle != null)
    {
      table_cell_style     = XSLFOElementUtility.getFirstChildNodeByTagName(matchedCellStyle, "fo:table-cell");
      block_in_cell_style  = XSLFOElementUtility.getFirstChildNodeByTagName(matchedCellStyle, "fo:block");
      inline_in_cell_style = XSLFOElementUtility.getFirstChildNodeByTagName(matchedCellStyle, "fo:inline");
      // In call-template mode the original cell has been detached, so the styles go onto the call
      // element instead.
      if(updatedTableCell == null)
      {
        mergeStyleForTableCell(table_cell, table_cell_style, inline_in_cell_style);
      }
      else
      {
        mergeStyleForTableCell(updatedTableCell, table_cell_style, inline_in_cell_style);
      }        
    }
    else
    {
      // With no style at all, the cell is still walked so that nested tables and styled inlines
      // inside it are merged.
      handleNonMatchedFOTableCell(tablecell);
    }

  }
  
  /**
   * Only the first fo:block of the cell is examined; tables and styled inlines directly inside it
   * are merged.
   */
  public void handleNonMatchedFOTableCell(Element tablecell)
  {
    // loop ro retrieve fo:table in this fo:table-cell
    Element foBlock = XSLFOElementUtility.getFirstChildNodeByTagName(tablecell, "fo:block");
    if(foBlock != null)
    {
      // Merge table without style
      NodeList lists = foBlock.getChildNodes();
      for (int j = 0; j < lists.getLength(); j++)
      {
        if (lists.item(j) instanceof Element)
        {
          Element temp = (Element) lists.item(j);
          
          if (XSLFOElementUtility.isFOTableElement(temp))
          {
            handleFOTable(temp);
          }          
          // merge the style of the inline elements   
          else if ( XSLFOElementUtility.isFOInlineElement(temp) && XSLFOElementUtility.containsStyleNameAttribute(temp))
          {
            mergeParagraphStyleSheet(temp);
          }
        }
      }
    }

  }
 
  /**
   * In each fo:block, a nested table is handled first, then each fo:inline. An inline with its own
   * style name other than "Normal" takes that paragraph style; otherwise the cell's inline style
   * is used. The cell element is merged last.
   */
  public void mergeStyleForTableCell(Element table_cell, Element cell_style, Element inline_style )
  {

    Element MTCellStyle = cell_style;
    Element MTInlineStyle = inline_style;
    
    Element cell_tablecellElement = table_cell;

    // Each block of the cell is processed; a null result from the lookup skips the cell's content,
    // and only the cell element itself is merged.
    Vector tableblocks = XSLFOElementUtility.getAllChildNodeByTagName( cell_tablecellElement, "fo:block");

    if (tableblocks != null)
    {
      for (int count = 0; count < tableblocks.size(); count++)
      {

        Element tableblock = (Element) tableblocks.elementAt(count);
        // Only the first fo:table in each block is treated as a nested table.
        Element fo_table = XSLFOElementUtility.getFirstChildNodeByTagName(tableblock, "fo:table");
        Element tableinline = null ;
        
        if ( fo_table != null )
        {
          // In case the fo:table- cell contains nested fo:table
          handleFOTable(fo_table);
        }

        Vector tableinlines = XSLFOElementUtility.getAllChildNodeByTagName(tableblock, "fo:inline");
        if (tableinlines != null)
        {
          for (int i = 0; i < tableinlines.size(); i++)
          {

            tableinline = (Element) tableinlines.elementAt(i);
            // The cell's inline style is restored for each inline, so a paragraph style chosen for
            // one inline does not carry over to the next.
            MTInlineStyle = inline_style;

            // in case fo:cell only contains a inline element, in case fo:cell
            // contains a table, then process the table first,
            //
            if (tableinline != null && tableinline.getAttribute("style-name") != mStyleName )
            {
              String inline_stylename = tableinline.getAttribute("style-name");
              // "Normal" inlines keep the cell's inline style; other names take the paragraph
              // style's fo:inline, which can be null if the name is unknown.
              if ( !inline_stylename.equals("Normal"))
              {
                 MTInlineStyle = getParagraphStyleSheet( inline_stylename, "fo:inline");
              }
                 
            }
            // The element is passed to replaceElement with whichever style was chosen, even when
            // the cell provides none.
            XSLFOElementUtility.replaceElement(MTInlineStyle, tableinline, mMergedDoc);
          }
        }
      }
    }

    // Merger style for fo:cell
    XSLFOElementUtility.replaceElement(MTCellStyle, cell_tablecellElement, mMergedDoc);
  }

  /**
   * Only tables with a style-name are merged. Unstyled tables are left as they are, including any
   * nested tables inside them.
   */
  public void handleFOTable(Element fo_table)
  {
    Element tableStyleSheetElement = null;

    if (XSLFOElementUtility.containsStyleNameAttribute(fo_table))
    {
      // Outer counters and sub-styles are saved because a nested table restarts at row 1 and loads
      // its own sub-styles; restoring them afterwards lets the outer table continue at the cell it
      // was on.
      int outerRowNumber = mRowNumber;
      int outerColNumber = mColNumber;
      int outerLastRowNumber = mLastRowNumber;
      int outerLastColNumber = mLastColNumber;
      Hashtable outerSubTableStyleSheet = mSubTableStyleSheet;
      initRowColPosition();
      // Merge the fo:table element with right corresponding values from master template by 
      // using style-name attribute
      
      NodeList children = fo_table.getChildNodes();
      
      Element child = null;

      String stylename = fo_table.getAttribute("style-name");
      
      // Push the table's style name into a global Stack.
      mNestedTableStyleStack.push(stylename);
      // Unlike the counters, this name and mStyleName are not restored when the table finishes.
      mCurrentTableStyleName = stylename;
      
      // Header and body sections each call handleFOTableBody. The first section pops this table's
      // name from the stack; a later one falls back to mCurrentTableStyleName.
      for (int i = 0; i < children.getLength(); i++)
      {
        if (children.item(i) instanceof Element)
        {
          child = (Element) children.item(i);

          if ( XSLFOElementUtility.isFOTableBodyElement(child) 
                || XSLFOElementUtility.isFOTableHeaderElement(child) )
          {
            handleFOTableBody(child);
          }
          else if (XSLFOElementUtility.isXSLForEachElement(child))
          {
            handleXSLForEach(child);
          }
          else if (XSLFOElementUtility.isXSLForEachGroupElement(child))
          {
            handleXSLForEachGroup(child);
          }
        }
      }
      mRowNumber = outerRowNumber;
      mColNumber = outerColNumber;
      mLastRowNumber = outerLastRowNumber;
      mLastColNumber = outerLastColNumber;
      mSubTableStyleSheet = outerSubTableStyleSheet;
    }         
  }
  
  /**
   * Chooses the table style for this section, loads its sub-styles, then merges its rows, followed
   * by its first xsl:for-each-group and its first xsl:for-each child.
   */
  public void handleFOTableBody(Element tablebody) 
  {
    Element tablebodyElement = tablebody;

    if( !mNestedTableStyleStack.isEmpty() )
    {
      // Nested table, to get value from a Stack
      mStyleName = mNestedTableStyleStack.pop().toString();
    }
    else
    {
      // Non-nested table.
      mStyleName = mCurrentTableStyleName;
    }
    // An unknown style name gives a null element here, which is passed on to
    // setSubTableStyleSheet.
    Element tableStyleSheetElement = (Element) mStyleNameLookupTable.get(mStyleName);
    
    setSubTableStyleSheet(tableStyleSheetElement);
    
    if (tablebody != null)
    {
      // Merge the table-body element that contains <fo:table-row> element(s) 

      Vector fo_tablerows = XSLFOElementUtility.getAllChildNodeByTagName(tablebodyElement, "fo:table-row");
      // Plain rows are numbered before any rows that a for-each or for-each-group inside the
      // section produces.
      handleFOTableRow(fo_tablerows);

      // Either of these lookups may return null; both handlers accept null and do nothing.
      Element xsl_foreachgroup = XSLFOElementUtility.getFirstChildNodeByTagName(tablebodyElement, "xsl:for-each-group");
      handleXSLForEachGroup(xsl_foreachgroup);

      Element xsl_foreach      = XSLFOElementUtility.getFirstChildNodeByTagName(tablebodyElement, "xsl:for-each");
      handleXSLForEach(xsl_foreach);

    }
    else
    {
      Logger.log("invalid fo:Tablebody element", Logger.STATEMENT);
    }

  }

  /**
   * Adds the row count to the running total instead of assigning it. For example, 3 rows after
   * initRowColPosition give mLastRowNumber 3 and rows numbered 1 to 3.
   */
  public void handleFOTableRow(Vector fo_tablerows)
  {

    if (fo_tablerows.size() > 0)
    {

      mLastRowNumber += fo_tablerows.size();

      for (int i = 0; i < fo_tablerows.size(); i++)
      {
        Element fo_tablerow = (Element) fo_tablerows.get(i);
        handleFOTableRow(fo_tablerow);
        
        // Rows reached through handleXSLForEach call the single-row overload directly and do not
        // advance this counter.
        mRowNumber++;
      }

    }
  }

  /**
   * Gathers the row's cells from its first xsl:if if one exists, otherwise from the row itself. A
   * row wrapping an xsl:for-each hands that loop to handleXSLForEach and contributes no cells
   * here.
   */
  public void handleFOTableRow(Element tablerow)
  {

    Element fo_tablerow = tablerow;

    Element xslElement = null;

    Vector table_cells = new Vector(1);

    // getting <fo:table-cell> from <xsl:if> here!
    if ( XSLFOElementUtility.getFirstChildNodeByTagName(fo_tablerow, "xsl:if") != null )
    {
      
      xslElement = XSLFOElementUtility.getFirstChildNodeByTagName(fo_tablerow, "xsl:if");

      // Only cells inside the first xsl:if are used; cells directly in the row are ignored in this
      // case.
      table_cells = XSLFOElementUtility.getAllChildNodeByTagName(xslElement, "fo:table-cell");
              
    } 
    else if (XSLFOElementUtility.getFirstChildNodeByTagName(fo_tablerow, "xsl:for-each") != null )
    {
      
      xslElement = XSLFOElementUtility.getFirstChildNodeByTagName(fo_tablerow, "xsl:for-each");

      handleXSLForEach(xslElement);  
    }
    else
    {
      table_cells = XSLFOElementUtility.getAllChildNodeByTagName( fo_tablerow, "fo:table-cell");
    }

    
    // The mode is set after the xsl:for-each branch has run, so cells handled inside that loop see
    // the value left by the previous row.
    if (fo_tablerow.hasAttribute("xdofo:repeat"))
    {
      mCreateCallTemplateMode = true;
    }
    else
    {
      mCreateCallTemplateMode = false;
    }

    if (table_cells != null)
    {
      // The column total is per row. A row with no cells found sets it to 0, which makes column 1
      // count as the first column before any last-column check.
      mLastColNumber = table_cells.size();
      
      for (int cell_count = 0; cell_count < table_cells.size(); cell_count++)
      {

        // Columns are one-based, so the first cell gets column 1 to match the corner and edge
        // checks in getRowColPosition.
        mColNumber = cell_count + 1;        //reset for each cell

        Element fo_tablecell = (Element) table_cells.get(cell_count);
        handleFOTableCell(fo_tablecell);
      }
    }
  }

  /**
   * Handles only direct children of the block. Styled tables and inlines are merged, and groups
   * and xdofo elements are descended into; instream objects and all other children stay unchanged.
   */
  public void handleFOBlock(Element foblockElement)
  {

    Element element = foblockElement;

    if ( element != null)
    {
        NodeList lists = element.getChildNodes();

        // find <fo:table> inside <fo:block>
        for (int j = 0; j < lists.getLength(); j++)
        {
          // will not merger while the element only has attribute ident="100"
          // i.e. no style-name attribute
          if (lists.item(j) instanceof Element)
          {
            Element child = (Element) lists.item(j);

            if (XSLFOElementUtility.isFOTableElement(child) && XSLFOElementUtility.containsStyleNameAttribute(child))
            {
              handleFOTable(child);
            }
            else if (XSLFOElementUtility.isFOInlineElement(child) && XSLFOElementUtility.containsStyleNameAttribute(child))
            {
              mergeParagraphStyleSheet(child);    
            }
            
            else if (XSLFOElementUtility.isXSLForEachGroupElement(child))
            {
              handleXSLForEachGroup(child);
            }
            else if ( XSLFOElementUtility.isXDOFOElement(child) )
            {
                handleXDOFOElement(child);  
            }
            else if ( XSLFOElementUtility.isFOInstreamForeignObject( child ) )
            {
                // instream-foreign-object is left unchanged.
            }
          }
        }          
    }
  }
  
  /**
   * Merges fo:table elements that are direct children of the xdofo element; handleFOTable skips
   * any without a style-name.
   */
  public void handleXDOFOElement( Element xdofoElement)
  {
      Element child = null;
      
      NodeList children = null;
    
      if (xdofoElement != null )
      {
        children = xdofoElement.getChildNodes();
        
        for( int i = 0; i < children.getLength(); i++)
        {
            if(children.item(i) instanceof Element )
            {
                child = ( Element)children.item(i);            
                if(XSLFOElementUtility.isFOTableElement(child))
                {
                    handleFOTable( child );
                }
            }
        }
      }
  }
  /*
   * xsl:for-group() might contain a <fo:block> element to make all Elements in
   * this block has same style, like Title.
   */
  public void handleXSLForEachGroup(Element xslElement)
  {

    // Null is accepted and ignored. Nested groups recurse, so deeply nested blocks are still
    // reached.
    Element element = xslElement;

    if (element != null)
    {
      NodeList lists = element.getChildNodes();

      for (int j = 0; j < lists.getLength(); j++)
      {
        if (lists.item(j) instanceof Element)
        {
          Element temp = (Element) lists.item(j);

          if (XSLFOElementUtility.isFOBlockElement(temp))
          {
            handleFOBlock(temp);
          }

          else if (XSLFOElementUtility.isXSLForEachGroupElement(temp))
          {
            handleXSLForEachGroup(temp);
          }

          else if (XSLFOElementUtility.isXSLForEachElement(temp))
          {
            handleXSLForEach(temp);
          }
        }
      }
    }
  }

  /**
   * Null is accepted and ignored. Rows, cells and blocks directly inside the loop are handed to
   * their handlers using the current table's counters and sub-styles.
   */
  public void handleXSLForEach(Element foreachElement)
  {

    Element element = foreachElement;

    if (element != null)
    {
      NodeList lists = element.getChildNodes();
      // This <xsl:for-each> might contain <fo:table-row>, <fo:table-cell>
      for (int j = 0; j < lists.getLength(); j++)
      {
        if (lists.item(j) instanceof Element)
        {
          Element child = (Element) lists.item(j);

          if (XSLFOElementUtility.isFOTableRowElement(child))
          {

            handleFOTableRow(child);
          }

          else if (XSLFOElementUtility.isFOTableCellElement(child))
          {
            handleFOTableCell(child);

          }
          else if (XSLFOElementUtility.isFOBlockElement(child))
          {
              handleFOBlock(child);
          }
        }
      }
    }

  }
  
  /**
   * Matches the flow-name without regard to case. Static content with other flow names, or with no
   * master style for its region, stays as it is.
   */
  public void handleFooterHeaderStyleSheet(Element staticContent)
  {  
    if("region-header".equalsIgnoreCase( staticContent.getAttribute("flow-name")))
    {
      if(mHeaderStyle != null )
      {
        mergeHeaderFooterStyle(staticContent, mHeaderStyle);
      }
    }
    else if("region-footer".equalsIgnoreCase( staticContent.getAttribute("flow-name")))
    {
       if(mFooterStyle != null)
       {
          mergeHeaderFooterStyle(staticContent, mFooterStyle);
       }
    } 
  }
}
