package oracle.xdo.template.online.dms.util;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.XMLStreamWriterWrapper;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DMS XML utility. It is used locally in the web/app servers.
 *
 */
public class DMSXmlUtil {

    protected static Logger sLog =
            DMSLoggerManager.getLogger( "oracle.xdo.template.online.dms.util" );

    /**
     * Find the parent of the provided path by removing the child portion of the path.
     * @param xpath
     * @return
     */
    public static String parent( String xpath ) {
        // "DATA_DS/G_1/COUNTRY_REGION" gives "DATA_DS/G_1". A path with no '/' gives "", and so
        // does "/a". A trailing slash removes only the empty last step, so "a/b/" gives "a/b".
        // Null is not accepted.
        if (xpath.contains( "/" )) {
            //look for the last step and cut off
            return xpath.substring( 0, xpath.lastIndexOf( "/" ) );
        }
        // otherwise, return empty string
        return "";
    }

    public static String element( String xpath ) {
        // "a/b/c" gives "c"; "a/b/" gives the empty string.
        if (xpath.contains( "/" )) {
            //look for the last step and keep it
            return xpath.substring( xpath.lastIndexOf( "/" ) + 1 );
        }
        // otherwise, the path is the element itself
        return xpath;
    }


    /**
     * Create a relative path by two xpaths. The relative paths is relative
     * to the first xpath.
     *
     * @param source
     * @param destination
     * @return
     */
    public static String[] relativePath( String source, String destination ) {
        // Steps are compared from the start, and the first mismatch ends the shared prefix;
        // matches after it do not count.
        String[] s = source.split("/");
        String[] d = destination.split("/");

        int slen = s.length;
        int dlen = d.length;
        //the max common paths
        int minLen = Math.min(slen, dlen);
        int common = 0;
        for (int i = 0; i < minLen; i++) {
            if (!s[i].equals(d[i]))
                break;
            common++;
        }
        // The result should contain the outer '../ times and the tail of destination path
        int pathLen = (slen + dlen - 2 * common);
        String[] p = new String[pathLen];
        int i = 0;
        String up = "..";
        for (i = 0; i < slen - common; i++) {
            p[i] = up;
        }
        for (int j = common; j < dlen; j++, i++) {
            p[i] = d[j];
        }
        return p;
    }

    public static String joinXPath( String[] elements ) {
        // Every element, the last one included, is followed by '/', so ["..", "G2", "NAME"]
        // becomes "../G2/NAME/". An empty array gives "".
        String s = "";
        for (int i = 0; i < elements.length; i++) {
            s = s.concat( elements[i].concat( "/" ) );
        }
        return s;
    }

    public static String[] splitXPath( String xpath ) {
        // An absolute path yields an empty first element; trailing empty steps are dropped by
        // String.split.
        return xpath.split( "/" );
    }

    /**
     * Util method to find all XML Elements of a certain tagName.
     *
     * @param tag
     * @param tgtElement
     * @return
     */
    public static List<XMLElement> getChildrenByTagName( String tag,
                                                         Element tgtElement ) {
    
        // The cast requires an Oracle parser element; a plain DOM Element throws
        // ClassCastException.
        XMLElement tgtXmlEle = (XMLElement) tgtElement;
        NodeList li = tgtXmlEle.getChildrenByTagName( tag );
        // Returns null, not an empty list, when nothing matches, so callers must check.
        List<XMLElement> retList = null;
        if (li != null && li.getLength() > 0) {
            retList = new ArrayList<XMLElement>();
            int len = li.getLength();
            for (int i = 0; i < len; i++) {
                retList.add( (XMLElement) li.item( i ) );
            }
        }

        return retList;
    }

    /**
     * Util method to find out all child XMLElements.
     * @param tgtElement
     * @return
     */
    public static List<XMLElement> getChildElements( XMLElement tgtElement ) {
    
        NodeList li = tgtElement.getChildNodes();
        // The result is null only when there are no child nodes at all. If every child is text or
        // a comment, the list is empty instead.
        List<XMLElement> retList = null;
        if (li != null && li.getLength() > 0) {
            retList = new ArrayList<XMLElement>();
            int len = li.getLength();
            for (int i = 0; i < len; i++) {
                if(li.item(i) instanceof XMLElement)
                    retList.add( (XMLElement) li.item( i ) );
            }
        }

        return retList;
    }


    public static Map<String,String> getElementProperties( XMLElement elem ){
        Map<String,String> props = null;
        // Reads the key and value attributes of each <Property> child; a later duplicate key
        // overwrites an earlier one. A missing attribute reads as "". Returns null when there are
        // no Property children.
        NodeList li = elem.getChildrenByTagName( "Property" );
        if (li != null && li.getLength() > 0) {
            int len = li.getLength();
            props = new TreeMap <String,String>();
            for (int i = 0; i < len; i++) {
                String k = ((Element) li.item( i )).getAttribute( "key" );
                String v = ((Element) li.item( i )).getAttribute( "value" );
                props.put( k, v );
            }
        }
        return props;
    }

    /**
     * Get property value for propertyName.
     *
     * @param xptElement
     * @param propertyName
     * @return
     */
    public static String getPropertyValue( XMLElement xptElement,
                                           String propertyName ) {
        // The first matching key wins, unlike getElementProperties where the last one does. "" is
        // returned both when the key is missing and when its value is empty.
        String propVal = "";
        NodeList li = xptElement.getChildrenByTagName( "Property" );
        if (li != null && li.getLength() > 0) {
            int len = li.getLength();
            for (int i = 0; i < len; i++) {
                String k = ((Element) li.item( i )).getAttribute( "key" );
                String v = ((Element) li.item( i )).getAttribute( "value" );
                if (propertyName.equals( k )) {
                    propVal = v;
                    break;
                }
            }
        }

        return propVal;
    }

    /**
     * Get all grandchildren with childTag and grandChildTag specified.
     *
     * @param childTag
     * @param grandChildTag
     * @param tgtElement
     * @return
     */
    public static List<XMLElement> getGrandChildrenByTagNames( String childTag,
                                                               String grandChildTag,
                                                               Element tgtElement ) {

        List<XMLElement> grandChildren = null;
        // Only the first childTag child is searched; grandchildren under later siblings with the
        // same tag are not returned.
        List<XMLElement> children = getChildrenByTagName( childTag, tgtElement );
        if (children != null && children.size() > 0) {
            grandChildren =
                    getChildrenByTagName( grandChildTag, children.get( 0 ) );
        }

        return grandChildren;
    }

    /**
     * Util method to find first descendant XMLElement of certain tagName.
     *
     * @param tag
     * @param tgtElement
     * @return
     */
    public static XMLElement getFirstChildByTagName( String tag,
                                                     Element tgtElement ) {
    
        XMLElement retElement = null;
        // getElementsByTagName searches all descendants in document order, not only direct
        // children, and excludes tgtElement itself.
        NodeList tblList = tgtElement.getElementsByTagName( tag );
        if (tblList != null && tblList.getLength() > 0) {
            retElement = (XMLElement) tblList.item( 0 );
        }

        return retElement;
    }

    /**
     * Util method to find the first child Element.
     *
     * @param tgtElement
     * @return
     */
    public static Element getFirstChild( Element tgtElement ) {
    
        Element retElement = null;
        // Text, comment and other non-element nodes are skipped; the result is null when no
        // element child exists.
        NodeList tblList = tgtElement.getChildNodes();
        if (tblList != null && tblList.getLength() > 0) {
            int len = tblList.getLength();
            for (int i = 0; i < len; i++) {
                if(tblList.item(i) instanceof Element){
                    retElement = (Element) tblList.item(i);
                    break;
                }
            }
        }

        return retElement;
    }


    /**
     * Util method to get first W3C Element of certain tagName.
     *
     * @param tag
     * @param tgtElement
     * @return
     */
    public static Element getFirstElementByTagName( String tag,
                                                    Element tgtElement ) {
    
        Element retElement = null;
        NodeList li = tgtElement.getElementsByTagName( tag );
        if (li != null && li.getLength() > 0) {
            retElement = (Element) li.item( 0 );
        }

        return retElement;
    }


    /**
     * Util method to find all descendant W3C Elements of certain tagName.
     *
     * @param tag
     * @param tgtElement
     * @return
     */
    public static List<XMLElement> getXMLElementsByTagName( String tag,
                                                            Element tgtElement ) {
    
        List<XMLElement> retElements = null;
        // The result is null when no descendant matches.
        NodeList li = tgtElement.getElementsByTagName( tag );
        if (li != null && li.getLength() > 0) {
            retElements = new ArrayList<XMLElement>( li.getLength() );
            for (int i = 0; i < li.getLength(); i++) {
                retElements.add( (XMLElement) li.item( i ) );
            }
        }

        return retElements;
    }

    /**
     * Convenient method for loading a XML file into a XMLDocument.
     *
     * @param fileUrl
     * @return
     */
    public static XMLDocument parse( String fileUrl ) {
        // fileUrl is opened as a local file path. A missing file is logged and null is returned;
        // the stream is always closed.
        InputStream is = null;
        XMLDocument doc = null;
        String errLog = null;
        try {
            is = new FileInputStream( fileUrl );
            doc = parse( is );
        } catch (FileNotFoundException e) {
            errLog = e.getMessage();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    errLog = e.getMessage();
                }
            }
            if (errLog != null) {
                sLog.severe( errLog );
            }
        }
        return doc;
    }

    /**
     * Parse from the provided input stream.
     *
     * @param is
     */
    public static XMLDocument parse( InputStream is ) {
    
        DOMParser domParser = new DOMParser();
        XMLDocument resultDocument = null;
        String errLog = null;
        try {
            // Entity references are left unexpanded, and every external entity or DTD resolves to
            // empty input, so nothing named by a systemId is read.
            domParser.setAttribute("oracle.xml.parser.XMLParser.ExpandEntityRef", Boolean.FALSE);
            domParser.setEntityResolver( new EntityResolver() {
                public InputSource resolveEntity( String publicId, String systemId ) {
                    return new InputSource( new StringReader( "" ) );
                }
            } );
            // Parse failures are logged, not thrown. The caller receives whatever document the
            // parser holds, which may be null or incomplete. The stream is not closed here.
            domParser.parse( is );
        } catch (XMLParseException e) {
            errLog = e.getMessage();
        } catch (SAXException e) {
            errLog = e.getMessage();
        } catch (IOException e) {
            errLog = e.getMessage();
        } finally {
            if (errLog != null) {
                sLog.severe( errLog );
            }
        }

        resultDocument = domParser.getDocument();
        return resultDocument;
    }


    /**
     * Creates {@link XMLStreamWriter} object that will write FO XPT to the
     * given {@link OutputStream}.
     * @param out
     * @return
     * @throws XDODmsException When internal exceptions occur.
     */
    public static XMLStreamWriter createXmlStreamWriter( OutputStream out ) throws XDODmsException {
        return createXmlStreamWriter(out, false);
    }
    
    public static XMLStreamWriter createXmlStreamWriter( OutputStream out, boolean isRepairingNamespace ) throws XDODmsException {
        // Output is UTF-8 and goes through a BufferedOutputStream, so bytes reach out only when
        // the returned writer is flushed or closed.
        final String ENCODING = "UTF-8"; 
        final XMLOutputFactory xmlOutputFactory = XMLOutputFactory.newInstance();
        if( isRepairingNamespace ) {
            // With repairing on, the writer declares missing namespace prefixes itself.
            xmlOutputFactory.setProperty( XMLOutputFactory.IS_REPAIRING_NAMESPACES, new Boolean(true) );
        }
        XMLStreamWriter xsw = null;
        try {
            final XMLStreamWriter xsw0 = xmlOutputFactory.createXMLStreamWriter( new BufferedOutputStream( out ), ENCODING );
            xsw = new XMLStreamWriterWrapper( xsw0 );
        } catch ( XMLStreamException e ) {
            String errLog = "Failed in createXMLStreamWriter()"; 
            sLog.severe(errLog);
            throw new XDODmsException(errLog, e);
        } 
        return xsw;
    }

    public static void renderText( XMLStreamWriter xsw, String text, boolean multilineSupport ) throws XMLStreamException { 
        // Null or empty text writes nothing, not even the whitespace attributes.
        if( text == null || text.isEmpty() ){
            return;
        }
        // The multiline branch writes attributes before text, so the writer must be right after a
        // start tag with no content yet; StAX accepts attributes only there. The three XSL-FO
        // properties keep line feeds and spaces as typed.
        if( !multilineSupport ){
            // single line writing
            xsw.writeCharacters( text );
        } else {
            // multiline writing
            xsw.writeAttribute( "white-space-collapse", "false" ); 
            xsw.writeAttribute( "linefeed-treatment", "preserve" ); 
            xsw.writeAttribute( "white-space-treatment", "preserve" ); 
            
            xsw.writeCharacters( text );
        }
    }
    
    /**
     * @param args
     */
    public static void main( String[] args ) {
        // Prints an empty line, since a single step has no parent. The next two calls print
        // "DATA_DS" and "DATA_DS/G_1".
        String s = parent( "DATA_DS" );
        System.out.println( s );

        s = parent( "DATA_DS/G_1" );
        System.out.println( s );

        s = parent( "DATA_DS/G_1/COUNTRY_REGION" );
        System.out.println( s );
        s = element( "DATA_DS/G_1/COUNTRY_REGION" );
        System.out.println( s );

        String[] sa = null;
        // Prints "G2/NAME/"; the second call prints "../G2/NAME/".
        sa = relativePath( "DATA_DS/G_1", "DATA_DS/G_1/G2/NAME" );
        System.out.println( joinXPath( sa ) );

        sa =
                relativePath( "DATA_DS/G_1/COUNTRY_REGION", "DATA_DS/G_1/G2/NAME" );
        System.out.println( joinXPath( sa ) );

    }
}
