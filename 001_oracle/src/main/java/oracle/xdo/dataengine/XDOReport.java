/*
 * Turns a data template XML into a report definition document and writes it as UTF-8 text. A
 * constructor parses or receives the template, and setters store the data source reference, title,
 * description, layout name and data set type. writeXDOReport calls createRootElement, which builds
 * a fresh report DOM holding a placeHolder element. getXDOFile then prints both documents and
 * splices template text plus generated input elements into the report text in place of that
 * placeholder. The setters are only read during createRootElement and getXDOFile, so they must be
 * called before writeXDOReport, and each write rebuilds the report document.
 */
package oracle.xdo.dataengine;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

public class XDOReport
{
  /**
   * The template is never modified. xdoDocument is replaced on every write.
   */
  private XMLDocument  templateDocument;
  private XMLDocument  xdoDocument;
  private static final String xsdns        = "http://www.w3.org/2001/XMLSchema";

  private Element      templateRootNode    = null;
  private Element      parameterNode       = null;
  /**
   * Goes into the report root's defaultDataSourceRef attribute and into the dataSourceRef
   * attribute that getXDOFile adds to the spliced sql or dataTemplate element.
   */
  private String       dsRef               = "**";
  /**
   * Used as the template label and default, and with ".rtf" appended as its url, so "EMPLOYEE"
   * gives url "EMPLOYEE.rtf".
   */
  private String       rtfTemplate         = "Default";
  private String       desc                = "";
  private String       title               = "";
  private static final String DATA_SET_SQL          = "SQL";
  private static final String DATA_SET_DATA_TEMPLATE= "DATA_TEMPLATE";
  /**
   * getXDOFile compares this case-insensitively with "SQL". Any other value copies the whole
   * dataTemplate element.
   */
  private String       dataSourceType      = DATA_SET_DATA_TEMPLATE; //default to data template
  
  public static final String RCS_ID     = "$Header: xdo/src/oracle/xdo/dataengine/XDOReport.java /main/7 2008/10/10 17:22:02 devuser Exp $";
 

  /**
   * Constructor for the XDOReport object
   *
   * @param  inStream  Data template stream to parse.
   */
  public XDOReport(InputStream inStream)
  {
    // The stream is not closed here, so the caller keeps ownership of it.
    try
    {
      DOMParser dp = new DOMParser();
      // Keeping CDATA sections means the printed template still contains "<![CDATA[", and the SQL
      // mode of getXDOFile searches for that text.
      dp.retainCDATASection(true);
      dp.parse(inStream);
      templateDocument = dp.getDocument();
    }
    catch(Exception e)
    {
      // A parse error is only logged and templateDocument stays null. A later write then produces
      // no output and throws an IOException.
      Logger.log(e);
    }
  }

  /**
   * Constructor for the XDOReport object
   *
   * @param  document  Parsed data template document.
   */
  public XDOReport(XMLDocument document)
  {
    try
    {
      // Only the reference is stored, so later changes to the caller's document show up in the
      // next write.
      templateDocument = document;
    }
    catch(Exception e)
    {
      Logger.log(e);
    }
  }

  public XDOReport(String dataTemplate)
  {
    InputStream inStream = null;
    try
    {
      inStream = new FileInputStream(dataTemplate);
      DOMParser dp = new DOMParser();
      dp.retainCDATASection(true);
      dp.parse(inStream);
      templateDocument = dp.getDocument();
    }
    catch(Exception e)
    {
      Logger.log(e);
    }
    finally
    {
      // Close failures are ignored, so they do not hide an earlier parse result.
      try
      {
        if(inStream != null)
          inStream.close();
      }
      catch( IOException ioe ){};
    }
  }

  public void setDataSourceRef(String dsr)
  {
    this.dsRef = dsr;
  }

  public void setDescription(String desc)
  {
    this.desc = desc;
  }

  /**
   * Cuts the name at its first dot: "EMPLOYEE.rtf" gives "EMPLOYEE" and "a.b.rtf" gives "a". A dot
   * at index 0 keeps the whole string, and a null argument throws NullPointerException.
   */
  public void setLayoytTemplate(String rtftemp)
  {
    int index = rtftemp.indexOf(".");
    if ( index > 0 )
        this.rtfTemplate = rtftemp.substring(0, index);
    else
        this.rtfTemplate = rtftemp;
  }

  /**
   * Any exception is logged and swallowed. A null templateDocument fails at the first
   * selectSingleNode, so xdoDocument keeps whatever value it had before.
   */
  private void createRootElement()
  {
    try
    {
       Logger.log("XDK : " + DOMParser.getReleaseVersion(), Logger.STATEMENT);
       this.templateRootNode   = (Element) templateDocument.selectSingleNode("/dataTemplate");
       // When the template has no parameters section this is null, and addParameters and
       // addInputElement then emit an empty parameters element and no inputs.
       this.parameterNode      = (Element) templateDocument.selectSingleNode("/dataTemplate/parameters");
       xdoDocument = new XMLDocument();
       Element root = xdoDocument.createElement("report");
       root.setAttribute("xmlns","http://xmlns.oracle.com/oxp/xmlp");
       root.setAttribute("defaultDataSourceRef", this.dsRef);
       root.setAttribute("version", "1.1");
       xdoDocument.setEncoding("UTF-8");
       xdoDocument.setVersion("1.0");
       //Set title
       Element titleSel = xdoDocument.createElement("title");
       Text text = xdoDocument.createTextNode("");
       text.setData(this.title);
       titleSel.appendChild(text);
       root.appendChild(titleSel);
       //title set done

       //Set description
       Element descSel = xdoDocument.createElement("description");
       text = xdoDocument.createTextNode("");
       text.setData(this.desc);
       descSel.appendChild(text);
       root.appendChild(descSel);
       //description set done

       // add properties
       Element properties = xdoDocument.createElement("properties");
       root.appendChild(properties);
       //properties done

       // add datamodel
       Element dataModel = xdoDocument.createElement("dataModel");
       dataModel.removeAttribute("xmlns");
       // Must match the id given to the dataSet just below.
       dataModel.setAttribute("defaultDataSet","main-query");
       Element dataSet = xdoDocument.createElement("dataSet");
       dataSet.setAttribute("id","main-query");
       // Marker that getXDOFile locates as "<placeHolder/>" in the printed text. Everything from
       // it up to "</dataSet" is replaced, so it must stay the dataSet's only content.
       Element holder = xdoDocument.createElement("placeHolder");
       dataSet.appendChild(holder);
       dataModel.appendChild(dataSet);
       root.appendChild(dataModel);

       // Throws NullPointerException when the template has no dataTemplate root, which skips
       // appending the root, so the printed report lacks the placeholder.
       templateRootNode.getAttribute("name");

       //add template
       Element templates = xdoDocument.createElement("templates");
       Element template  = xdoDocument.createElement("template");
       template.setAttribute("label",this.rtfTemplate);
       template.setAttribute("type","rtf");
       template.setAttribute("url",this.rtfTemplate+".rtf");
       templates.appendChild(template);
       templates.setAttribute("default",this.rtfTemplate);
       //parameters
       addParameters(root);
       //templates
       root.appendChild(templates);

       // Child order in the report: title, description, properties, dataModel, parameters,
       // templates.
       xdoDocument.appendChild(root);
    }
    catch(Exception e)
    {
      Logger.log(e);
    }
  }

  public static void main(String args[]) throws IOException, XDOException, XSLException
  {
  
      XDOReport xdo = new XDOReport("d:\\reports\\EMPLOYEE.xml");
      xdo.setDataSourceRef("jndi-sample");
      xdo.setLayoytTemplate("EMPLOYEE.rtf");
      xdo.writeXDOReport("d:\\reports\\emp.xdo");
  }

  /**
   * writeXDOReport(OutputStream) already closes the stream through its writers, and the second
   * close here has no further effect.
   */
  public void writeXDOReport(String fileName) throws IOException, XDOException, XSLException
   {
      File file = new File(fileName);
      OutputStream outStream = null;
      try
      {
          outStream = new FileOutputStream(file);
          writeXDOReport(outStream);
      }
      finally
      {
          if(outStream != null)
              outStream.close();
      }
	}

  public void writeXDOReport(OutputStream  outStream) throws IOException, XDOException, XSLException
	{
        BufferedWriter boStream = null;
        OutputStreamWriter oswriter = null;

        // Rebuilds the report first, so it reflects the setter values current at this call.
        createRootElement();

        try
        {
            oswriter = new OutputStreamWriter(outStream, "UTF-8");
            boStream = new BufferedWriter(oswriter, 1024000);
            boStream.write(getXDOFile());
        }
        catch(Exception e)
        {
            Logger.log(e);
            // Also covers a null result from getXDOFile, because writing a null String throws
            // NullPointerException.
            throw new IOException("Failed to write report: " + e);
        }
        finally
        {
            // Closing the BufferedWriter flushes the 1024000-char buffer and closes oswriter and
            // the caller's stream. The following close then changes nothing.
            boStream.close();
            oswriter.close();
        }
  }

  private String getXDOFile()
  {
      try
      {
          StringWriter sw = new StringWriter();
          PrintWriter pw = new PrintWriter(sw);
          this.templateDocument.print(pw);
          pw.close();
          pw.flush();
          StringWriter sw1 = new StringWriter();
          PrintWriter pw1 = new PrintWriter(sw1);
          this.xdoDocument.print(pw1);
          pw1.close();
          pw1.flush();

          String s = sw.toString();
          //dataModel/dataSource
          if(dataSourceType.equalsIgnoreCase(DATA_SET_SQL)) //SQL dataset
          {
            // Keeps the first CDATA section, from "<![CDATA[" through "]]>" (the +3 covers those
            // three characters). For example "<s><![CDATA[select 1]]></s>" gives "<![CDATA[select
            // 1]]>". A template without CDATA makes indexOf return -1, and substring throws.
            s = s.substring( s.indexOf("<![CDATA["), s.indexOf("]]>")+3);
            s = "<sql>"+s+"</sql>";
            // The first four characters are "<sql", so the attribute lands inside the opening tag:
            // <sql dataSourceRef="jndi-sample" ><![CDATA[...]]></sql>.
            s = s.substring(0,4) + " dataSourceRef="+ '"' + this.dsRef + '"' + " " + s.substring(4);
	       }
	       else { //XML dataset

               // Takes the text from "<dataTemplate" through the ">" after "</dataTemplate". The
               // +1 past that 14-character closing marker picks up the ">".
               s = s.substring(s.indexOf("<dataTemplate"), s.indexOf("</dataTemplate")+"</dataTemplate".length()+1);
               // "<dataTemplate" is 13 characters, and substring(14) skips the space at index 13,
               // so <dataTemplate name="x"> becomes <dataTemplate dataSourceRef="r" name="x">.
               s = s.substring(0,13) + " dataSourceRef="+ '"' + this.dsRef + '"' + " " + s.substring(14);
	       }
	       //xdoDocument
          String xdoTempReport = sw1.toString();
          int ind1 = xdoTempReport.indexOf("<placeHolder/>");
          int ind2 = xdoTempReport.indexOf("</dataSet");
          // Drops the placeholder and anything between it and "</dataSet", inserts the template
          // text and the input lines, and then continues with "</dataSet...". trim removes leading
          // and trailing whitespace of that tail.
          String xdoFile = xdoTempReport.substring(0, ind1)+ s + addInputElement() +
                        xdoTempReport.substring(ind2).trim();

          // Removes every empty default-namespace declaration left in the printed report text.
          xdoFile = DEUtil.replace(xdoFile, "xmlns=\"\"", "");
          return xdoFile;
      }
      catch(Exception e)
      {
          Logger.log(e);
      }

      // Returns null on any error, and writeXDOReport then reports the failed write as an IOException.
      return null;
  }

  /**
   * Adds a parameters element even when there is nothing to copy. For each child element named
   * "parameter" (any case), it copies name as id, copies defaultValue, maps character, number and
   * date to xsd:string, xsd:integer and xsd:date, and passes other types through unchanged.
   */
  private void addParameters(Element root)
  {
         Element para;
         Element select;
         String label;
         
         Element params = xdoDocument.createElement("parameters");
         params.removeAttribute("xmlns");
         root.appendChild(params);
         if ( this.parameterNode == null ) {
             return;
         }
         final int numchd = GetNodeNumChildren((XMLNode) this.parameterNode);
         if (numchd == 0) return;

         final NodeList nl = this.parameterNode.getChildNodes();
         XMLNode child;
         String tag;

         for (int i = 0; i < numchd; i++)
         {
             child = (XMLNode) nl.item(i);
             // Returns the tag name for elements. Text and CDATA nodes return their content and
             // other nodes return "", so whitespace between parameters is skipped.
             tag = GetNodeText(child);
             if (tag.equalsIgnoreCase("parameter"))
             {
                 para = xdoDocument.createElement("parameter");
                 String name = ((Element) child).getAttribute("name");
                 para.setAttribute("id", name);
                 para.setAttribute("defaultValue", ((Element) child).getAttribute("defaultValue"));
                 String dataType = ((Element) child).getAttribute("dataType");
                 if("character".equalsIgnoreCase(dataType))
                     dataType = "xsd:string";
                 else if("number".equalsIgnoreCase(dataType))
                     dataType = "xsd:integer";
                 else if("date".equalsIgnoreCase(dataType))
                     dataType = "xsd:date";
                 para.setAttribute("dataType", dataType);
                 select = xdoDocument.createElement("input");
                 label = ((Element) child).getAttribute("description");
                 // getAttribute gives "" for a missing description, so the label falls back to the
                 // parameter name.
                 if(label == null || label.length() == 0)
                     label = name;
                 select.setAttribute("label",label);
                 para.appendChild(select);
                 params.appendChild(para);
             }
         }
  }

  /**
   * Builds raw text rather than DOM nodes because the result is spliced into printed text. Each
   * parameter named P_DEPT yields <input id="P_DEPT" value="${P_DEPT}"/> on its own line.
   */
  private String addInputElement()
  {
      StringBuffer input = new StringBuffer();
      input.append("\n");
      if ( this.parameterNode == null ) {
          return "";
      }
      final int numchd = GetNodeNumChildren((XMLNode) this.parameterNode);
      if (numchd == 0) return "";

      final NodeList nl = this.parameterNode.getChildNodes();
      XMLNode child;
      String tag;

      for (int i = 0; i < numchd; i++)
      {
          child = (XMLNode) nl.item(i);
          tag = GetNodeText(child);
          if (tag.equalsIgnoreCase("parameter"))
          {
              String name = ((Element) child).getAttribute("name");
              input.append("<input id=\"" + name + "\" value=\"${" + name + "}\"/>\n");
          }
      }
      return input.toString();
  }

  /**
   * Gives 0 for non-element nodes and for elements without children, which both callers treat as
   * no parameters.
   */
  private static int GetNodeNumChildren(XMLNode n)
  {
    int num=0;
    if ( n.getNodeType() == Node.ELEMENT_NODE ) {
      Element e = (Element) n;
      if ( n.hasChildNodes() ) {
        NodeList nl = e.getChildNodes();
        num = nl.getLength();
      }
    }
    return num;
  }
  private static String GetNodeText(XMLNode n)
  {
    String strRet = "";
    if ( n != null ) {
      switch( n.getNodeType() ) {
        case Node.ELEMENT_NODE:
          Element e = (Element) n;
          strRet = e.getTagName();
          break;

        case Node.TEXT_NODE:
        case Node.CDATA_SECTION_NODE:
          strRet = n.getNodeValue();
          break;
      }
    }
    return strRet;
  }

  /**
   * Deep-copies src into dest's document, copying attributes by name and value and rebuilding
   * text, CDATA, comment and processing-instruction nodes. Other node types are not copied.
   */
  public static final void adoptElement(Element dest,
                                        Node src)
  {
    Document doc = dest.getOwnerDocument();
    if(src instanceof Element) {
      Element e = doc.createElement(((Element)src).getTagName());
      dest.appendChild(e);
      NamedNodeMap nnm = ((Element)src).getAttributes();
      for(int i = 0; i < nnm.getLength(); i++) {
        Attr attr = (Attr)nnm.item(i);
        e.setAttribute(attr.getName(),attr.getValue());
      }
      NodeList nl = src.getChildNodes();
      for(int i = 0; i < nl.getLength(); i++) {
        adoptElement(e,nl.item(i));
      }
    } else if(src instanceof Text && !(src instanceof CDATASection)) {
      dest.appendChild(doc.createTextNode(src.getNodeValue()));
    } else if(src instanceof CDATASection) {
      dest.appendChild(doc.createCDATASection(src.getNodeValue()));
    } else if(src instanceof Comment) {
      dest.appendChild(doc.createComment(src.getNodeValue()));
    } else if(src instanceof ProcessingInstruction) {
      dest.appendChild(doc.createProcessingInstruction(src.getNodeName(),
                                                       src.getNodeValue()));
    }
  }
  
  /**
   * "SQL" (any case) selects the CDATA-only copy in getXDOFile, and any other string selects the
   * full dataTemplate copy.
   */
  public void setDataSetType(String dataSetType){
     dataSourceType=dataSetType;
  }

  public void setReportTitlee(String rtitle)
  {
    // Read only when createRootElement builds the title element.
    this.title = rtitle;
  }
  
}
