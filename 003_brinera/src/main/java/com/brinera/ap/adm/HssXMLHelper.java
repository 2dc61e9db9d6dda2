package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPFunction;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLAttr;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNamedNodeMap;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.dom.IADMXMLText;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.Properties;

import org.xml.sax.InputSource;

/**
 * Helper class for dealing with XML strings and objects. This class has methods
 * to deal with xml nodes, xml trees, and their interchange.
 */
public class HssXMLHelper {
  /**
   * Concatenates the node values of all direct children of the given node.
   * 
   * @param xmlNode node whose children are read
   * @return the concatenated values, or an empty string for a null node
   */
  public static String getChildrenText(IADMXMLNode xmlNode) {
    String ret = "";
    if (xmlNode == null) {
      return ret;
    }
    IADMXMLNodeList xmlChildren = xmlNode.getChildNodes();
    IADMXMLNode child = null;
    for (int idx = 0; idx < xmlChildren.getLength(); idx++) {
      child = xmlChildren.item(idx);
      if (child != null) {
        ret = ret + child.getNodeValue();
      }
    }
    return ret;
  }

  /**
   * Returns the encoding used for serialized XML.
   * 
   * @return String - always "UTF-8"
   */
    static String getEncoding()
    {
        return getEncoding ("UTF-8");
    }

  /**
   * Parses the supplied XML string into a document tree. Any encoding declared
   * in the string is replaced by the one returned from getEncoding.
   * 
   * @param xmlString string containing xml data to parse
   * @param locale locale used to generate errors
   * @exception APException thrown when the XML string was not parsed
   */
  public static IADMXMLDocument convertXmlStringToXmlTree(String xmlString,
      Locale locale) throws APException {
    try {
      // Only the first ENCODING in the string is examined, and its value must sit between double
      // quotes. The keyword is searched in an upper-cased copy, so its case does not matter, while
      // the quotes are searched in the original string. For example, encoding="ISO-8859-1" becomes
      // encoding="UTF-8", because getEncoding ignores the value it is given.
      String upperCaseString = xmlString.toUpperCase();
      int index = upperCaseString.indexOf("ENCODING");
      if (index != -1) {
        int index1 = upperCaseString.indexOf("=", index
            + "ENCODING".length());
        if (index1 != -1) {
          index1 = xmlString.indexOf("\"", index1);
          int index2 = -1;
          if (index1 != -1) {
            index2 = xmlString.indexOf("\"", index1 + 1);
          }
          if (index1 != -1 && index2 != -1) {
            String encoding = upperCaseString.substring(index1 + 1, index2);
            encoding = getEncoding(encoding);
            xmlString = xmlString.substring(0, index1 + 1) + encoding
                + xmlString.substring(index2);//Replaces the declared encoding with the one from getEncoding
          }
        }
      }

      // The declaration now names UTF-8, so the bytes must be UTF-8 as well
      byte[] byteBuffer = xmlString.getBytes("UTF-8");
      ByteArrayInputStream aByteStream = new ByteArrayInputStream(byteBuffer);
      InputSource inputSource = new InputSource(aByteStream);

      IADMXMLDocumentBuilder docBuilder = HssXMLFactory
          .createDocumentBuilder();
      // Keep parsed input from pulling in external entities
      try {
        docBuilder.setFeature(
            "http://xml.org/sax/features/external-general-entities", false);
        docBuilder.setFeature(
            "http://xml.org/sax/features/external-parameter-entities", false);
      } catch (Exception unsupported) {
        // parser does not offer these features
      }
      // Unlike the two entity features above, a parser that rejects this feature makes the whole
      // parse fail with error 1048.
      docBuilder.setFeature(
          "http://apache.org/xml/features/dom/include-ignorable-whitespace",
          false);
      // turn off deferred node expansion
      docBuilder.setFeature("http://apache.org/xml/features/dom/defer-node-expansion",
          false);
      return docBuilder.parse(inputSource);
    } catch (Exception e) {
      // Every failure, including a null xmlString, is printed and rethrown as error 1048 in the
      // caller's locale. The caught exception is not passed on.
      e.printStackTrace();
      throw HssEnvironment.createException(null,
          "1048", locale);
    }
  }
    
  /**
   * This method converts an XML tree into an XML string.
   * 
   * @param xmlTree represents the xml tree to translate
   * @return the resulting XML string.
   */
  public static String convertXmlTreeToXmlString(IADMXMLNode xmlTree) {
    // A null tree gives an empty string. A failure while writing is printed and returns null
    // instead of throwing.
    try {
      StringBuffer sb = new StringBuffer();
      IADMXMLNode node = xmlTree;
      toXMLString(node, sb);
      return sb.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
    
    public static final int NOT_AN_EDGE = -1;
    /**
     * This method translates an edge type from a string to an int. 
     */
    public static int edgeStringToInt(String curTok) {
      // Case is ignored. Any other token gives NOT_AN_EDGE, and a null token throws
      // NullPointerException.
      int curEdgeNum = NOT_AN_EDGE;

      if (curTok.equalsIgnoreCase("ROW")) 
          curEdgeNum = 0;
      else if (curTok.equalsIgnoreCase("COLUMN")) 
          curEdgeNum = 1;
      else if (curTok.equalsIgnoreCase("PAGE")) 
          curEdgeNum = 2;
      else if (curTok.equalsIgnoreCase("SLICER")) 
          curEdgeNum = 3;
      
      return curEdgeNum;
    }//End edgeStringToInt()
    
    /**
     * This method translates an edge type from an int to a string. 
     */
    public static String edgeIntToString(int edgeType) {
        String edgeAssignments = null;
        
        // Inverse of edgeStringToInt. Any value outside 0 to 3, including NOT_AN_EDGE, yields
        // null, so both methods must keep the same numbering.
        switch (edgeType) {
        case 0:
            edgeAssignments = "ROW";
            break;
        case 1:
            edgeAssignments = "COLUMN";
            break;
        case 2:
            edgeAssignments = "PAGE";
            break;
        case 3:
            edgeAssignments = "SLICER";
            break;
        }
        
        return edgeAssignments;
    }

  /**
   * This method prints an indented outline of an xml tree, one line per node
   * showing its name, TYPE and NAME.
   * 
   * @param node represents the node to print
   * @param level indicates the level in the data (0 is the root element)
   * @param out caller supplied stream receiving the outline
   */
  public static void printTree(IADMXMLNode node, int level, PrintStream out) {
    if (node != null) {
      String[] nodeName = new String[1];
      String[] type = new String[1];
      String[] name = new String[1];
        
      getNodeInfo(node, nodeName, type, name);
        
      // Each level adds three spaces, so a node at level 2 is indented six. A null node prints
      // nothing.
      for (int i = 0; i < level; i++) {
        out.print("   ");
      } 
      out.print(nodeName[0] + " ");
      if (type[0] != null) {
        out.print(type[0] + " ");
      }
      if (name[0] != null) {
        out.print(name[0]);
      }
      out.println();
            
      for (IADMXMLNode cur = node.getFirstChild(); 
          cur != null; cur = cur.getNextSibling()) {
        printTree(cur, level + 1, out);
      }
    }
  }

  /**
   * This method translates an individual node. The name, type, and attribute
   * value for the node is presented in discrete form.
   * 
   * @param node to translate
   * @param nodeName is the string to which the name of the node
   *          (node.getNodeName()) is assigned
   * @param type receives the value of the node's TYPE attribute, or null
   * @param name receives the value of the node's NAME attribute, or null
   */
  public static void getNodeInfo(IADMXMLNode node, String[] nodeName,
      String[] type, String[] name) {
    // Both outputs are cleared first so that reused arrays never keep a value from an earlier
    // node. Each array needs at least one element. A node without an attribute map leaves TYPE and
    // NAME null.
    type[0] = null;
    name[0] = null;
    nodeName[0] = node.getNodeName();
    IADMXMLNamedNodeMap attributes = node.getAttributes();
    if (attributes != null) {
      IADMXMLNode typeNode = attributes
          .getNamedItem("TYPE");
      if (typeNode != null) {
        type[0] = typeNode.getNodeValue();
      }
      IADMXMLNode nameNode = attributes
          .getNamedItem("NAME");
      if (nameNode != null) {
        name[0] = nameNode.getNodeValue();
      }
    }
  }

  /**
   * Only text nodes (type 3) qualify. trim removes every character up to U+0020, so text made only
   * of control characters also counts. A null node returns false, which is what ends the skipping
   * loops below.
   */
  public static boolean isIgnorableWhiteSpace(IADMXMLNode xmlNode) {
    if (xmlNode == null) {
      return false;
    }
    // text node consisting only of whitespace
    if (xmlNode.getNodeType() == 3) {
      String value = xmlNode.getNodeValue();
      if (value != null && value.trim().length() == 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the last child that is not whitespace-only text, or null when the node is null or has
   * no such child.
   */
  public static IADMXMLNode getLastIgnorableWhitespaceChild(
      IADMXMLNode xmlNode) {
    if (xmlNode == null) {
      return null;
    }
    IADMXMLNode child = xmlNode.getLastChild();
    while (isIgnorableWhiteSpace(child)) {
      child = child.getPreviousSibling();
    }
    return child;
  }

  /**
   * Returns the first child that is not whitespace-only text, or null when the node is null or has
   * no such child.
   */
  public static IADMXMLNode getFirstIgnorableWhitespaceChild(
      IADMXMLNode xmlNode) {
    if (xmlNode == null) {
      return null;
    }
    IADMXMLNode child = xmlNode.getFirstChild();
    while (isIgnorableWhiteSpace(child)) {
      child = child.getNextSibling();
    }
    return child;
  }

  /**
   * Returns the next sibling that is not whitespace-only text, or null when there is none.
   */
  public static IADMXMLNode getNextIgnorableWhitespaceSibling(
      IADMXMLNode xmlNode) {
    if (xmlNode == null) {
      return null;
    }
    IADMXMLNode sibling = xmlNode.getNextSibling();
    while (isIgnorableWhiteSpace(sibling)) {
      sibling = sibling.getNextSibling();
    }
    return sibling;
  }

  /**
   * Expects queryRoot's first non-whitespace child to be an element with a TYPE attribute. Under
   * the select element, the last element's first non-whitespace child must be text. Any other
   * shape fails with an exception rather than returning null.
   */
  public static String getFromClauseObject(IADMXMLNode queryRoot) {
    String objectName = null;
        
    // Member and cube data queries nest the select element one level deeper;
    // the object name is the text of its last child element
    IADMXMLElement selectElement = (IADMXMLElement)
                            getFirstIgnorableWhitespaceChild(queryRoot);
    String type = selectElement.getAttribute("TYPE");
    if (type.equalsIgnoreCase("MemberQuery") ||
        type.equalsIgnoreCase("CubeDataQuery")) {
      selectElement = (IADMXMLElement) 
                        getFirstIgnorableWhitespaceChild(selectElement);
    }
        
    IADMXMLElement stringElement = (IADMXMLElement)
        getLastIgnorableWhitespaceChild(selectElement);
    IADMXMLText fromNode = (IADMXMLText)
        getFirstIgnorableWhitespaceChild(stringElement);
            
    objectName = fromNode.getNodeValue();
    return objectName;
  }

  /**
   * Depth-first search in document order that skips whitespace-only text. Names compare without
   * case. A null type matches any node of that name; otherwise the TYPE attribute must match, also
   * without case. A node whose name matches but whose type does not is still searched below.
   */
  public static IADMXMLNode FindXMLQueryNode(IADMXMLNode parent, String name,
      String type) {
    if (parent == null) {
      return null;
    }
    IADMXMLNodeList childNodes = parent.getChildNodes();
    for (int i = 0; i < childNodes.getLength(); i++) {
      IADMXMLNode childNode = childNodes.item(i);
      if (!isIgnorableWhiteSpace(childNode)) {
        if (childNode.getNodeName().equalsIgnoreCase(name)) {
          if (type == null) {
            return childNode;
          } else {
            IADMXMLNamedNodeMap attributes = childNode.getAttributes();
            if (attributes != null) {
              IADMXMLNode typeNode = attributes
                  .getNamedItem("TYPE");
              if (typeNode != null && typeNode.getNodeValue()
                  .equalsIgnoreCase(type)) {
                return childNode;
              }
            }
          }
        }

        IADMXMLNode nextNode = FindXMLQueryNode(childNode, name, type);
        if (nextNode != null) {
          return nextNode;
        }
      }
    }
    return null;
  }

  /**
   * Returns the entity name without the leading & and trailing ;, or null for any character that
   * needs no named entity.
   */
  protected static String getEntityRef(char ch) {
    switch (ch) {
    case '<':
      return "lt";
    case '>':
      return "gt";
    case '&':
      return "amp";
    case '"':
      return "quot";
    case '\'':
      return "apos";
    default:
      return null;
    }
  }

  // Replaces markup characters by entity references and writes control and
  // non-ASCII characters as numeric character references.
  public static String escape(String source) {
    // Tab, line feed and carriage return pass through unchanged. Other characters below 0x20 and
    // everything above 0x7E become decimal references, so é (233) is written as &#233;. The five
    // markup characters use named entities, so a<b becomes a&lt;b. A null source gives null.
    if (source == null)
      return null;
    StringBuffer result = new StringBuffer(source.length());

    for (int i = 0; i < source.length(); ++i) {
      char ch = source.charAt(i);

      if ((ch < 0x20 && ch != 0x9 && ch != 0xA && ch != 0xD) || (ch > 0x7E) ||
          ch == 0xF7) {
        result.append("&#").append(Integer.toString(ch)).append(';');
      } else {
        String charRef = getEntityRef(ch);

        if (charRef == null) {
          result.append(ch);
        } else {
          result.append('&').append(charRef).append(';');
        }
      }
    }

    return result.toString();
  }

  /**
   * Scans the dimension's member functions and returns the first whose name matches functionKey
   * without case. When none matches, error 1025 is raised against parent.
   */
  private static IAPFunction getFunction(String functionKey,
      IAPQryMemberSelection parent, Locale locale) throws APException {
    IAPIterator m_functIterator = parent.getDimension().getMemberFunctions();
    int[] ordinal = new int[1];
    IAPFunction foundFunction = null;
    for (m_functIterator.first(); !m_functIterator.done(); m_functIterator
        .next()) {
      foundFunction = (IAPFunction) m_functIterator.item(ordinal);
      if (!foundFunction.getFunctionName()
          .equalsIgnoreCase(functionKey)) {
        foundFunction = null;
      } else {
        break;
      }
    }
    if (foundFunction == null) {
      throw HssEnvironment.createException(parent,
          "1025", locale);
    } else {
      return foundFunction;
    }
  }

  private static IADMXMLAttr[] getAttibutes(IADMXMLNamedNodeMap arAttrs) {
    // A null attribute map yields an empty array, so callers can loop without a null check.
    int iLength = arAttrs != null ? arAttrs.getLength() : 0;
    IADMXMLAttr[] arAttr = new IADMXMLAttr[iLength];
    for (int i = 0; i < iLength; i++) {
      arAttr[i] = (IADMXMLAttr) arAttrs.item(i);
    }
    return arAttr;
  }

  /**
   * Node types follow the DOM numbering: 1 element, 3 text, 4 CDATA, 5 entity reference, 7
   * processing instruction and 9 document. Any other type, such as a comment, writes nothing. For
   * example, an element a with attribute x="1" and text b<c becomes <a x="1">b&lt;c</a>.
   */
  private static void toXMLString(IADMXMLNode rNode,
      StringBuffer rStringBuffer) {
    if (rNode == null) {
      return;
    }

    String rstEncoding;
    String rstData;

    int iType = rNode.getNodeType();
    switch (iType) {
    case 1: { // element
      rStringBuffer.append('<');
      rStringBuffer.append(rNode.getNodeName());
      IADMXMLAttr[] arAttrs = getAttibutes(rNode.getAttributes());
      for (int i = 0; i < arAttrs.length; i++) {
        IADMXMLAttr rAttr = arAttrs[i];
        rStringBuffer.append(' ');
        rStringBuffer.append(rAttr.getNodeName());
        rStringBuffer.append("=\"");
        String attrValue = rAttr.getNodeValue();
        rStringBuffer.append(attrValue == null ? attrValue : escape(attrValue));
        rStringBuffer.append('"');
      }
      rStringBuffer.append('>');
      IADMXMLNodeList rChildNodeList = rNode.getChildNodes();
      if (rChildNodeList != null) {
        int iLength = rChildNodeList.getLength();
        for (int i = 0; i < iLength; i++) {
          toXMLString(
              rChildNodeList.item(i), rStringBuffer);
        }
      }
      break;
    }

    case 4: { // CDATA section
      rStringBuffer.append("<![CDATA[");
      rStringBuffer.append(escape(rNode.getNodeValue()));
      rStringBuffer.append("]]>");
      break;
    }

    case 3: { // text
      String nodeValue = escape(rNode.getNodeValue());
      rStringBuffer.append(nodeValue);
      break;
    }

    case 7: { // processing instruction
      rStringBuffer.append("<?");
      rStringBuffer.append(rNode.getNodeName());
      rstData = rNode.getNodeValue();
      if (rstData != null && rstData.length() > 0) {
        rStringBuffer.append(' ');
        rStringBuffer.append(rstData);
      }
      rStringBuffer.append("?>");
      break;
    }

    case 5: { // only the children are written
      IADMXMLNodeList rChildNodeList = rNode
          .getChildNodes();
      if (rChildNodeList != null) {
        int iLength = rChildNodeList.getLength();
        for (int i = 0; i < iLength; i++) {
          toXMLString(rChildNodeList.item(i),
              rStringBuffer);
        }
      }
      break;
    }

    // The declaration always names UTF-8 and ends with a newline. Only the document element is
    // written, so nodes outside the root are dropped.
    case 9: { // document
      rstEncoding = getEncoding();
      rStringBuffer.append("<?xml version=\"1.0\" encoding=\"" + rstEncoding +
          "\"?>\n");
      toXMLString(((IADMXMLDocument)rNode)
          .getDocumentElement(), rStringBuffer);
      break;
    }
    }

    // The end tag is written after the switch so that it follows the children. Elements are never
    // written in the empty-tag form, so an empty element comes out as <a></a>.
    if (iType == 1) {
      rStringBuffer.append("</");
      rStringBuffer.append(rNode.getNodeName());
      rStringBuffer.append('>');
    }
  }

  static Properties encodeMap = new Properties();

  private static Properties admProperties = null;

  static final String encodeFileName = "/ADMCodePageMap.properties";

  static final String admPropertyFileName = "/ADM.properties";

  static boolean loaded = false;

  /**
   * Always returns "UTF-8", whatever encoding is passed in.
   */
  static String getEncoding(String rPropertyName) {
    // Because the argument is ignored, every encoding declared in parsed input is rewritten to
    // UTF-8.
    return "UTF-8";
  }

  /**
   * Gets the encodeMap associated with the HssXMLHelper, loading it on first use
   * @return Properties
   */
  static Properties getEncodeMap() {
    // The flag is set before loading, so a missing or unreadable resource is reported once and
    // never retried. The map then stays empty.
    if (!loaded) {
      loaded = true;

      try {
        InputStream rInputStream = HssXMLHelper.class
            .getResourceAsStream(encodeFileName);
        if (rInputStream != null) {
          rInputStream = new BufferedInputStream(rInputStream);
          encodeMap.load(rInputStream);
        } else {
          System.err
              .println("com.brinera.ap.adm ERROR: Can not open ADMCodePageMap.properties ");
        }
      } catch (Exception rException) {
        System.out.println(rException.getMessage());
        rException.printStackTrace();
      }
    }
    return encodeMap;
  }

}
/* eof */
