/*
 * Writes an HTML div element into a shared temporary writer, acting as a flow generator while it
 * sits on an object stack. When attributes are given, the start tag is deferred: the constructor
 * records a mark in the writer, the body is written after it, and endHtmlDiv inserts the start tag
 * at that mark before writing the close tag and popping itself. Paragraphs and lists go to
 * renderers taken from the stack. Tables, rows and nested divs become new stack entries that share
 * the same writer and stack.
 */
package oracle.xdo.flowgenerator.html;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.FlowGenerator;
import oracle.xdo.flowgenerator.Font;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListStyleManager;
import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.common.TmpWriter;
import oracle.xdo.flowgenerator.html.table.HTMLFRow;
import oracle.xdo.flowgenerator.html.table.HTMLFTable;

/**
 * XDO DIV implementation with HTMLFlowGenerator.
 */

public class HTMLFDiv 
  implements FlowGenerator
{
  public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/flowgenerator/html/HTMLFDiv.java /main/6 2009/10/15 15:41:24 buser Exp $";
  
  private String mId;
  private Properties mAttributes;
  private TmpWriter mTmpOut;
  private HTMLObjectStack mStack;
  /**
   * Stays -1 when the start tag was printed in the constructor; otherwise it holds the writer
   * position returned by mark().
   */
  private int mMark = -1; // where the start tag is inserted later
    
  public HTMLFDiv(String id, 
                  Properties attributes, 
                  TmpWriter tmpOut, 
                  HTMLObjectStack stack) {
    mId = id;
    mAttributes = attributes;
    mTmpOut = tmpOut;
    mStack = stack;
    // With no attributes the tag can be printed at once. With attributes, the position is only
    // marked, and printStartDiv runs later from endHtmlDiv.
    if (attributes == null) {
      printStartDiv();
    } else {
      mMark = mTmpOut.mark();
    }
  }  
  
  /**
   * Builds the tag from the id and every property whose name does not start with "*", in the
   * enumeration order of the Properties, which is unspecified. For example, id "d1" with class=x
   * and *pre-text=<b> prints `<div id="d1" class="x" >`, then a line break, then `<b>`.
   */
  private void printStartDiv() {
    String preText = null;
    mTmpOut.print("<div ");
    if (mId != null) {
      mTmpOut.print("id=\"" + mId + "\" ");
    }
    if (mAttributes != null) {
      Enumeration enm = mAttributes.propertyNames();
      while (enm.hasMoreElements()) {
        String attrName = (String)enm.nextElement();
        // We will not output attributes that begins with "*" such as 
        // *pre-text and *post-text
        if (attrName.startsWith("*")) {
          continue;
        }
        String attrValue =  mAttributes.getProperty(attrName);
        if (attrValue != null) {
          mTmpOut.print(attrName);
          mTmpOut.print("=\"");
          mTmpOut.print(attrValue);
          mTmpOut.print("\" ");
        }
      }
      preText =  mAttributes.getProperty("*pre-text");
    }
    mTmpOut.println(">");
    // Pre-text goes after the start tag line, so it falls inside the div.
    if (preText != null) {
      mTmpOut.print(preText);
    }    
  }
  
  public void open(String filepath) throws IOException{}
  public void open(OutputStream out) {}
  public void close() {}
    
  public void addParagraph(Paragraph parag) {
    mStack.getParagraphRender().render(parag);
  }
  
  public void addList(List list) {
    mStack.getListRender().render(list);
  }  

  public Font getFont(String name, int style, float pt, int color) {return null;}
  public Font getFont(String name, int style, float pt, int color, int bgcolor) {return null;}
  public void newPage(PageInfo pinfo) {}
  public void newPage() {}
  public void setLocale(String locale) {}
  public void setProperties(Properties props) {}
  public void setDocumentTitle(String title) {}
  public void setInitialPageNumber(int pagenumber) {}
  public void setDefaultTabWidth(float defaultTabWidth) {}
  public void setListStyles(ListStyleManager listStyleManager) {}
  public ListStyleManager getListStyles() {return null;}
  /**
   * The table writes to the same writer and is pushed onto the shared stack.
   */
  public void startTable(TableAttribute ta) {
    HTMLFTable table = new HTMLFTable(ta, mTmpOut, mStack);
    mStack.push(table);
  }
  /**
   * From here on, every end-table, row, cell, header and footer call that reaches this div means
   * the start and end calls are out of step. Each one only logs an error and writes nothing.
   */
  public void endTable() {
    Logger.log("Div structure is not correct. start/end div does not match.", Logger.ERROR);    
  }
  public void startRow() {
    startRow(null);
  }
  /**
   * Whatever the stack's getParent returns must be an HTMLFTable, or this cast throws
   * ClassCastException.
   */
  public void startRow(RowAttribute ra) {
    HTMLFRow r = new HTMLFRow(ra, (HTMLFTable)mStack.getParent(), mTmpOut, mStack);
    mStack.push(r);
  }
  public void endRow() {
    Logger.log("Div structure is not correct. start/end div does not match.", Logger.ERROR);    
  }
  public void startCell(CellAttribute ca) {
    Logger.log("Div structure is not correct. start/end div does not match.", Logger.ERROR);    
  }
  public void endCell() {
    Logger.log("Div structure is not correct. start/end div does not match.", Logger.ERROR);
  }
  public void startHeader() {
    Logger.log("Div structure is not correct. start/end div does not match.", Logger.ERROR);    
  }
  public void startHeader(int pageType) {
    Logger.log("Div structure is not correct. start/end div does not match.", Logger.ERROR);    
  }
  public void endHeader() {
    Logger.log("Div structure is not correct. start/end div does not match.", Logger.ERROR);
  }
  public void clearHeader() {
    Logger.log("Div structure is not correct. start/end div does not match.", Logger.ERROR);
  }
  public void startFooter() {
    Logger.log("Div structure is not correct. start/end div does not match.", Logger.ERROR);
  }
  public void startFooter(int pageType) {
    Logger.log("Div structure is not correct. start/end div does not match.", Logger.ERROR);
  }
  public void endFooter() {
    Logger.log("Div structure is not correct. start/end div does not match.", Logger.ERROR);
  }
  public void clearFooter() {
    Logger.log("Div structure is not correct. start/end div does not match.", Logger.ERROR);
  }

  /**
   * The nested div shares this writer, so its output lands in this div's body. Its own endHtmlDiv
   * pops it from the stack.
   */
  public void startHtmlDiv(String id, Properties attributes) {
    HTMLFDiv tag = new HTMLFDiv(id, attributes, mTmpOut , mStack);
    mStack.push(tag);
  }
  /**
   * The order matters. The deferred start tag is first inserted at the recorded mark, ahead of the
   * body written since. Then *post-text and the close tag are written, and only then is this div
   * popped.
   */
  public void endHtmlDiv() {
    String postText = null;
    if (mMark >= 0) {
      mTmpOut.startInsert(mMark);
      printStartDiv();
      mTmpOut.endInsert();
    }
    if (mAttributes != null) {
      postText = mAttributes.getProperty("*post-text");
    }
    if (postText != null) {
      mTmpOut.print(postText);
    }
    mTmpOut.println("</div>");
    mStack.pop();
  }
  public Vector getErrors() {return new Vector();}
}
