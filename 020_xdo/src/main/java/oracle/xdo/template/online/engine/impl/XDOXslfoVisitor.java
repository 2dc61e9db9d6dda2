/*
 * Serializes a tree of XDO model nodes as XSL-FO text into the writer taken from the model state
 * manager. Visiting the document writes the XML declaration, walks the children and closes the
 * writer, so one visitor fills one file. Every element type goes through processResultTreeNode,
 * which writes the opening tag, recurses through explore and accept, then writes the closing tag.
 * Output is also echoed to standard out once setDebugLog raises the level.
 */
package oracle.xdo.template.online.engine.impl;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.xdo.template.html.XMLUtil;
import oracle.xdo.template.online.common.XDOLoggerManager;
import oracle.xdo.template.online.engine.util.XDOAbstractNodeVisitor;
import oracle.xdo.template.online.model.api.IModelStateManager;
import oracle.xdo.template.online.model.chart.XDOChart;
import oracle.xdo.template.online.model.chart.XDOGraph;
import oracle.xdo.template.online.model.chart.XDOImageSize;
import oracle.xdo.template.online.model.chart.XDOLocalGridData;
import oracle.xdo.template.online.model.dom.XDOCell;
import oracle.xdo.template.online.model.shared.XDOColLabels;
import oracle.xdo.template.online.model.shared.XDODataCell;
import oracle.xdo.template.online.model.shared.XDODataLabel;
import oracle.xdo.template.online.model.shared.XDODataValues;
import oracle.xdo.template.online.model.shared.XDODocument;
import oracle.xdo.template.online.model.shared.XDOElement;
import oracle.xdo.template.online.model.shared.XDORowData;
import oracle.xdo.template.online.model.shared.XDORowLabels;
import oracle.xdo.template.online.model.util.XDOModelStateManager;
import oracle.xdo.template.online.model.util.XDONodeInterface;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLText;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

public class XDOXslfoVisitor extends XDOAbstractNodeVisitor
  implements XDODocument.Visitor,
             XDOElement.Visitor,
             XDOChart.Visitor,
             XDOGraph.Visitor,
             XDOLocalGridData.Visitor,
             XDOColLabels.Visitor, 
             XDORowLabels.Visitor,
             XDODataValues.Visitor, 
             XDORowData.Visitor,
             XDOImageSize.Visitor, 
             XDODataLabel.Visitor,
             XDODataCell.Visitor
  {
  
  public static Logger vsLog = 
    XDOLoggerManager.getLogger("oracle.xdo.template.online.engine");
  
  /**
   * The default FINER (400) is below FINE (500), so consoleLogging prints nothing; setDebugLog
   * sets INFO (800), which turns echoing on for every instance because the field is static.
   */
  public static Level sLogLevel = Level.FINER;

  public static void setDebugLog(){
    sLogLevel = Level.INFO;
  }
  
  public static Level getLogLevel(){
    return sLogLevel;
  }

  public XDOXslfoVisitor(){
    super();
  }
  
  public XDOXslfoVisitor(IModelStateManager model){
    super(model);
    // The cast requires an XDOModelStateManager; any other IModelStateManager implementation fails
    // here with ClassCastException.
    mModelMgr = ((XDOModelStateManager)model);
    mFileWriter = mModelMgr.getXslfoFileWriter();
    mIndent = 2;
  }
  
  private void consoleLogging(String text, Level printLevel){
    // Prints only when the current level's value is strictly greater than printLevel, e.g. INFO
    // 800 > FINE 500 prints, while FINER 400 does not.
    if (getLogLevel().intValue() > printLevel.intValue() )
      System.out.print(text);
  }
  
  protected String getAttributes(XDOElement elem){
      // Starts with a space and leaves a space after each pair, so attributes a=1 and b=x give '
      // a="1" b="x" ' and the tag becomes <tag a="1" b="x" >.
      String attrs =" ";
      NamedNodeMap nl = elem.getAttributes();
      int len = nl.getLength();
    if(elem.getNodeName().equals("fo:simple-page-master")){
      int iii=0;
    }
    
      Attr at;
      for(int j=0;j<len;j++){
          at = (Attr) nl.item(j);
          if(at!=null){
              attrs += at.getName()+"=\""+XMLUtil.escape(at.getValue())+"\" ";
          }
      }
      return attrs;
  }
  
  /**
   * Handles only element and text children; comments, CDATA and processing instructions are
   * skipped. Each element child must be an XDOElement, since it is cast before accept calls back
   * into the matching visit overload.
   */
  public void explore(Node node){
    if(node.hasChildNodes() ){
      NodeList list = node.getChildNodes();
      for(int j=0;j<list.getLength();j++){
        Node n = list.item(j);

        if (n.getNodeType() ==  Node.ELEMENT_NODE){
          try {
            ((XDOElement)n).accept(this);
          } catch (Exception e) {
            // A failure in one child subtree is printed and the loop goes on with the next sibling
            // instead of stopping the walk.
            e.printStackTrace();
          }
        }else if  (n.getNodeType() ==  Node.TEXT_NODE){
          String text = ((XMLText)n).getText();
          try {
            mFileWriter.write(XMLUtil.escape(text));
            mFileWriter.flush();
            consoleLogging(text, Level.FINE);  
          } catch (IOException e) {
            System.out.println(e.getMessage());
          } 
        }
      }
    }
  }


  protected void preVisitDoc(){
    String tag = "<?xml version = '1.0' encoding = 'utf-8'?>";

    if (getLogLevel().intValue() > Level.FINE.intValue() )
      System.out.print("\n");
    consoleLogging(tag, Level.FINE);
    if (getLogLevel().intValue() > Level.FINE.intValue() )
      System.out.print("\n");

    try {
      mFileWriter.write(tag+"\n");
      mFileWriter.flush();
    } catch (IOException e) {
      System.out.println(e.getMessage());
    }
  }


  protected void postVisitDoc(){
    try {
      // After close, java.io.Writer rejects further writes with IOException, so this visitor
      // cannot render a second document into the same writer.
      mFileWriter.close();
    } catch (IOException e) {
      System.out.println(e.getMessage());
    }
  }
 

  private boolean isSimpleLabel(Node node) {
    boolean bSimpleLabel = false;
    // A Label counts as simple when it has no xsl:value-of child, i.e. it holds only literal text;
    // getChildrenByTagName belongs to the Oracle XMLElement, hence the cast.
    if (node.getNodeName().equals("Label")) {
      NodeList li =
        ((XMLElement)node).getChildrenByTagName("xsl:value-of");
      if (li == null || li.getLength() == 0) {
        bSimpleLabel = true;// leaf node, e.g. <Label>Total</Label>
            }
        }
        return bSimpleLabel;
  }
 
  
   /**
    * Inline nodes keep their opening tag, content and closing tag on one line, e.g.
    * <fo:inline>Page</fo:inline>, because no newline follows the opening tag and the closing tag
    * is not indented.
    */
   private boolean needNewLine(Node node){
       return (!node.getNodeName().equals("xsl:param") 
               && !node.getNodeName().equals("fo:inline")
               && !node.getNodeName().equals("fo:title")
               && !isSimpleLabel(node));
   }
  
  
  protected void preVisitProcess(Node node){
    String tag = node.getNodeName();
    String suffix =">";
        
        // The document node carries no XDOElement attributes, so it skips both the attribute step
        // and the cast.
        if(node.getNodeType()!=Node.DOCUMENT_NODE){
       if(bShowAttributes){
           suffix =  getAttributes((XDOElement)node)+suffix;
        }
       }
    
    tag="<"+tag+suffix;
    tag = indentation(tag);
    // mLevel rises after the opening tag is indented and falls in postVisitProcess before the
    // closing tag, so both tags of a pair see the same level.
    mLevel++;
    
    try {
       if ( needNewLine(node) ){
            tag += "\n";
        }
      mFileWriter.write(tag);  
      consoleLogging(tag, Level.FINE);
      mFileWriter.flush();
    } catch (IOException e) {
      System.out.println(e.getMessage());
    }

  }

  protected void postVisitProcess(Node node){
    mLevel--;
    String tag = node.getNodeName();
    tag="</"+tag+">";
    // The closing tag always ends with a newline, but it is indented only for block nodes, since
    // an inline node's closing tag follows its content on the same line.
    if ( needNewLine(node) ){
            tag = indentation(tag);
        }
    try {
      mFileWriter.write(tag+"\n");
      consoleLogging(tag+"\n", Level.FINE);
      mFileWriter.flush();
    } catch (IOException e) {
      System.out.println(e.getMessage());
    }
  }


  public void visit(Document node) {

  }
  
  public void visit(XDODocument node){
    preVisitDoc();
    explore(node);
    postVisitDoc();
  }
  
  
  public void visit(XDONodeInterface inode){
    
    
  }

  public void processResultTreeNode(XDOElement node){
    preVisitProcess(node);
    explore(node);
    postVisitProcess(node);
  }

  public void visit(XDOElement node){
    processResultTreeNode(node);
  }
 
  
  public void visit(XDOChart node){
    processResultTreeNode(node);
  }
  
  
  public void visit(XDOGraph node){
    processResultTreeNode(node);
  }
  
  public void visit(XDOLocalGridData node){
    processResultTreeNode(node);
  }
  
  public void visit(XDOColLabels node){
    processResultTreeNode(node);
  }
  
  public void visit(XDORowLabels node){
    processResultTreeNode(node);
  }
  
  public void visit(XDODataValues node){
    processResultTreeNode(node);
  }
  
   public void visit(XDOImageSize node){
     processResultTreeNode(node);
   }
   
   public void visit(XDORowData node){
     processResultTreeNode(node);
   }
   
   public void visit(XDODataCell node){
     processResultTreeNode(node);
   }
   
   public void visit(XDOCell node){
     processResultTreeNode(node);
   }


  public void visit(XDODataLabel node){
    processResultTreeNode(node);
  }

  public void visit(Text node) {

  }


  public void visit(Attr node) {

  }

  public void visit(Comment node) {

  }

  public void visit(CharacterData node) {
  }


  public void visit(CDATASection node) {

  }

  public void visit(ProcessingInstruction node) {

  }


}
