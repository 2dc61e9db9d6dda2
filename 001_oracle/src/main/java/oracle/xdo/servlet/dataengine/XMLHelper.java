/*
 * Builds SAX-driven summaries of an XML stream. getNamespaceInfo parses the input once and returns
 * the xmlns attributes found on the root element. removeDuplication parses once through a filter
 * that sends each structural event to two handlers in turn. The first builds a new DOM tree under
 * output/nodeList in which repeated sibling tags are merged into one element or group entry. The
 * second records a guessed data type per element path and, at end of document, writes it onto the
 * element entries of that tree, so the tree must be complete before that step runs.
 */
package oracle.xdo.servlet.dataengine;

import java.io.IOException;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import oracle.xml.parser.v2.SAXParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLFilterImpl;

public class XMLHelper {
    public XMLHelper() {
        super();
    }
    
    /**
     * @return Namespace declarations of the root element, each in the format "qname=uri".
     */
    public Vector getNamespaceInfo(InputSource xmlSource) throws SAXException, IOException {
        // The handler writes straight into this Vector, so the list is filled by the time parse
        // returns; it stays empty if the root element carries no attribute whose name starts with
        // xmlns.
        Vector info = new Vector();
        
        NSInfoHandler handler = new NSInfoHandler();
        handler.setNSInfoVector(info);
        
        SAXParser parser = new SAXParser();
        parser.setContentHandler(handler);
        parser.parse(xmlSource);
        
        return info;
    }
    
    private class NSInfoHandler extends DefaultHandler {
        boolean mIsFirstElem = true;
        Vector mNamespaces = null;
        
        public NSInfoHandler() {
        }
        
        public void setNSInfoVector(Vector info) {
            mNamespaces = info;
        }
        
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            // Only the root element is examined: the flag is cleared after the first call, so
            // declarations on nested elements are never collected.
            if (mIsFirstElem) {
                int length = attributes.getLength();
                for (int i=0; i<length; i++) {
                    String qN = attributes.getQName(i);
                    // Matches the default declaration xmlns as well as prefixed ones, giving
                    // entries such as xmlns:a=URI.
                    if (qN.startsWith("xmlns")) {
                        mNamespaces.add(qN + "=" + attributes.getValue(i)); 
                    }
                }
                mIsFirstElem = false;
            }
        }
    }
    
    /**
     * Remove xml duplication for duplicated xml elements with the same tag name.
     */
    public XMLDocument removeDuplication(InputSource xmlSource) throws SAXException, IOException {
        // The document stays empty until parse finishes; the filter drives both handlers, which
        // write into this one XMLDocument.
        XMLDocument doc = new XMLDocument();
        
        SplitXMLFilter splitter = new SplitXMLFilter();
        // Order matters: the structure handler gets each event first, so by the time the type
        // guesser's endDocument runs, every element entry it looks up already exists.
        splitter.setContentHandlers(new BusinessViewXMLHandler(doc), new DataTypeGuessHandler(doc));
        
        SAXParser parser = new SAXParser();
        // Calling parse on the filter installs the filter as the parser's content handler, so the
        // parser's events reach the overridden methods below.
        splitter.setParent(parser);
        splitter.parse(xmlSource);
        
        return doc;
    }
    
    /**
     * Fans each forwarded SAX event out to two handlers, first then second; setContentHandlers
     * must be called before parsing or the forwarding methods hit null fields.
     */
    private class SplitXMLFilter extends XMLFilterImpl {
        ContentHandler firstHandler = null;
        ContentHandler secondHandler = null;
        
        public SplitXMLFilter() {
        }
        
        /**
         * Left empty so no downstream handler is ever attached; events not overridden here, such
         * as ignorableWhitespace or processingInstruction, fall through to XMLFilterImpl, which
         * drops them because its own content handler stays null.
         */
        public void setContentHandler(ContentHandler handler) {
            // Do nothing! Events are always forwarded to the two handlers set by setContentHandlers
        }
        
        public void setContentHandlers(ContentHandler firstHandler, ContentHandler secondHandler) {
            this.firstHandler = firstHandler;
            this.secondHandler = secondHandler;
        }
        
        public void startDocument() throws SAXException {
            firstHandler.startDocument();
            secondHandler.startDocument();
        }
        
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            firstHandler.startElement(uri, localName, qName, attributes);
            secondHandler.startElement(uri, localName, qName, attributes);
        }
        
        public void characters(char[] ch, int start, int length) throws SAXException {
            firstHandler.characters(ch, start, length);
            secondHandler.characters(ch, start, length);
        }
        
        public void endElement(String uri, String localName, String qName) throws SAXException {
            firstHandler.endElement(uri, localName, qName);
            secondHandler.endElement(uri, localName, qName);
        }
        
        public void endDocument() throws SAXException {
            firstHandler.endDocument();
            secondHandler.endDocument();
        }
    }
    
    /**
     * Mirrors the input's element structure as a tree of distinct names: the root becomes
     * output/nodeList, a tag seen again under the same parent reuses its entry, leaves are element
     * nodes and tags with children become group nodes. currentNode tracks the position, moving
     * down on startElement and up on endElement.
     */
    private class BusinessViewXMLHandler extends DefaultHandler {
        XMLDocument newDoc = null;
        private Element currentNode = null;
        
        public BusinessViewXMLHandler(XMLDocument doc) {
            newDoc = doc;
        }
        
        public void startDocument() throws SAXException {
            /*
             * Should not add anything to the new DOM tree.
             * It may break DataTypeGuessHandler's algorithm.
             */
            currentNode = newDoc;
        }
        
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            // True only for the root element, since currentNode equals the document only before
            // the first startElement.
            if (currentNode == newDoc) {
                Element outputElem = newDoc.createElement("output");
                Element nodeList = newDoc.createElement("nodeList");
                nodeList.setAttribute("name", localName);
                nodeList.setAttribute("label", getLabelString(localName));
                outputElem.appendChild(nodeList);
                
                currentNode.appendChild(outputElem);
                
                currentNode = nodeList;
                return;
            }
            
            // The current entry was created as a leaf but now has a child, so it is replaced by a
            // group with the same name and label; the group is appended at the end of the parent,
            // so it moves after siblings created earlier.
            if (currentNode.getNodeName().equals("element")) {
                Element removingElem = currentNode;
                Element groupElem = newDoc.createElement("group");
                groupElem.setAttribute("name", removingElem.getAttribute("name"));
                groupElem.setAttribute("label", removingElem.getAttribute("label"));
                
                Element parent = (Element) removingElem.getParentNode();
                parent.removeChild(removingElem);
                parent.appendChild(groupElem);
                currentNode = groupElem;
            }
            
            Element elementElem = null;
            // Looks for an existing child entry with this name, so a second ROW under the same
            // parent reuses the first ROW entry instead of adding a new one; this is where
            // duplicates are merged.
            for (Node child = currentNode.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    Element childElem = (Element) child;
                    if (childElem.hasAttribute("name") && childElem.getAttribute("name").equals(localName)) {
                        elementElem = childElem;
                        break;
                    }
                    
                }
            }
            if (elementElem == null) {
                elementElem = (Element) newDoc.createElement("element");
                elementElem.setAttribute("name", localName);
                elementElem.setAttribute("label", getLabelString(localName));
                // A placeholder; DataTypeGuessHandler.endDocument overwrites it on every element
                // entry with an xsd type name.
                elementElem.setAttribute("dataType", "text");
                currentNode.appendChild(elementElem);
            }
            currentNode = elementElem;
        }
        
        public void endElement(String uri, String localName, String qName) throws SAXException {
            // Steps back to the parent entry; after the root closes this is the output element.
            currentNode = (Element) currentNode.getParentNode();
        }
        
        private String getLabelString(String name) {
            StringBuffer buffer = new StringBuffer();
            
            // Splits on underscores, capitalises each non-empty word and joins them with spaces:
            // ORDER_TOTAL becomes Order Total, and empty pieces from a double underscore are
            // skipped.
            String words[] = name.split("_");
            for (int i=0; i<words.length; i++) {
                String word = words[i];
                if (word.length() != 0) {
                    word = word.substring(0,1).toUpperCase() + word.substring(1).toLowerCase();
                    if (buffer.length() > 0) {
                        buffer.append(" ");
                    }
                    buffer.append(word);
                }
            }
            
            return buffer.toString();
        }
    }
    
    /**
     * Guesses one type per element path from the text of that path's first five occurrences,
     * keeping a guess and a count per path, then writes the result onto the element entries built
     * by BusinessViewXMLHandler.
     */
    private class DataTypeGuessHandler extends DefaultHandler {
        private final int DATATYPE_UNKNOWN = 0;
        private final int DATATYPE_TEXT = 1;
        private final int DATATYPE_NUMBER = 2;
        private final int DATATYPE_DATE = 3;
        
        /**
         * Indexed by the DATATYPE constants; unknown and text both map to xsd:string.
         */
        private final String[] DATATYPE_NAMES = {"xsd:string", "xsd:string", "xsd:double", "xsd:date"};
        
        private final int GUESS_COUNT = 5;
        
        XMLDocument newDoc = null;
        private Stack<String> pathElems = new Stack<String>();
        private StringBuffer buffer = new StringBuffer();
        private HashMap<String, Integer> guessedDataTypes = new HashMap<String, Integer>();
        private HashMap<String, Integer> guessedTimes = new HashMap<String, Integer>();
        
        public DataTypeGuessHandler(XMLDocument doc) {
            newDoc = doc;
        }
        
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            
            pathElems.push(localName);
            // Text collection restarts at each start tag, so for a leaf element the buffer holds
            // exactly its content when its end tag arrives.
            buffer.setLength(0);
        }
        
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);
            
            // Computed before the pop below, so the path still ends with this element's name, e.g.
            // /ROWSET/ROW/AMOUNT.
            String xpath = getCurrentPath();
            int triedGuess = guessedTimes.containsKey(xpath) ? guessedTimes.get(xpath).intValue() : 0;
            // Only the first GUESS_COUNT occurrences of a path are sampled; later values never
            // change its type.
            if (triedGuess < GUESS_COUNT) {
                int prevGuess = guessedDataTypes.containsKey(xpath) ? guessedDataTypes.get(xpath).intValue() : 0;
                String elemValue = buffer.toString();
                
                int guess = guessDataType(elemValue);
                // A new guess is kept only if it agrees with the earlier one; any disagreement
                // switches the path to text, and since later number guesses then disagree with
                // text, it stays text. Example: 12, 3.5, abc give number, number, then text.
                if (prevGuess == DATATYPE_UNKNOWN || prevGuess == guess) {
                    guessedDataTypes.put(xpath, guess);
                    guessedTimes.put(xpath, ++triedGuess);
                }
                else {
                    // Conflicting guesses for the same path fall back to the text type.
                    guessedDataTypes.put(xpath, DATATYPE_TEXT);
                    guessedTimes.put(xpath, ++triedGuess);
                }
            }
            pathElems.pop();
        }
        
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length); 
            String chars = new String(ch, start, length); 
            
            // Appends rather than replaces because a parser may split one text node across several
            // characters calls.
            buffer.append(chars);
        }
        
        public void endDocument() {
            // After guessing the data types of values, the data type will be set to elements on the new DOM tree.
            NodeList nodes = newDoc.getElementsByTagName("element");
            // Runs after BusinessViewXMLHandler has finished the tree; only element entries are
            // updated, group entries are left as they are.
            for (int i=0; i<nodes.getLength(); i++) {
                Element elementElem = (Element) nodes.item(i);
                
                String xpath = getNodePath(elementElem);
                // A path with no recorded guess gets index 0, which names xsd:string.
                int dataType = guessedDataTypes.containsKey(xpath) ? guessedDataTypes.get(xpath).intValue() : DATATYPE_UNKNOWN;
                                
                String dataTypeName = DATATYPE_NAMES[dataType];
                elementElem.setAttribute("dataType", dataTypeName);
            }
        }
        
        private int guessDataType(String value) {
            // Never null when called from endElement, so there this yields number, date or text.
            if (value == null) {
                return DATATYPE_UNKNOWN;
            }
            
            // Number is checked first, so a string accepted by both checks is classed as a number.
            if (isNumberType(value)) {
                return DATATYPE_NUMBER;
            }
            
            if (isDateType(value)) {
                return DATATYPE_DATE;
            }
            
            return DATATYPE_TEXT;
        }
        
        private boolean isNumberType(String value) {
            try {
                // parseDouble also accepts forms such as 1e3, NaN and values with surrounding
                // whitespace, so these count as numbers.
                Double.parseDouble(value);
                return true;
            }
            catch (NumberFormatException ex) {
                return false;
            }
        }
        
        private boolean isDateType(String value) {
            try {
                // newXMLGregorianCalendar throws IllegalArgumentException, caught below as a
                // RuntimeException, for text that is not a valid XML Schema date or time lexical
                // form.
                DatatypeFactory dtf = DatatypeFactory.newInstance();
                dtf.newXMLGregorianCalendar(value);
                
                return true;
            }
            catch (DatatypeConfigurationException ex) {
                return false;
            }
            catch (RuntimeException ex) {
                return false;
            }
        }
        
        private String getCurrentPath() {
            StringBuffer xpath = new StringBuffer();
            
            for (int i=0; i<pathElems.size(); i++) {
                // Joins the open element names root first, matching the form getNodePath builds
                // from name attributes.
                xpath.append("/").append(pathElems.elementAt(i));
            }
            
            return xpath.toString();
        }
        
        private String getNodePath(Element elem) {
            StringBuffer xpath = new StringBuffer();
            
            Node node = elem;
            // Climbs through name attributes until it reaches the output element or a non-element
            // node, so element AMOUNT under group ROW under nodeList ROWSET yields
            // /ROWSET/ROW/AMOUNT, the same key endElement stored.
            while (node.getNodeType() == Node.ELEMENT_NODE && !"output".equalsIgnoreCase(node.getNodeName())) {
                xpath.insert(0, ((Element) node).getAttribute("name"));
                xpath.insert(0, "/");
                
                node = node.getParentNode();
            }
            
            return xpath.toString();
        }
    }
}
