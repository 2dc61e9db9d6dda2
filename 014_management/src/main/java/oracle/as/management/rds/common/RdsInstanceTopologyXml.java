package oracle.as.management.rds.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * This class retrieves farm guid from topology.xml file.  The file gets 
 * loaded once in the constructor and remains in memory.
 */
public class RdsInstanceTopologyXml {

    private Document document;

    /**
     * Constructor
     * @param oracleInstance fully qualified path to the instance.
     */
    public RdsInstanceTopologyXml(String oracleInstance) 
        throws RdsInstanceTopologyXmlException {
        // oracleInstance must be non-null and non-empty. charAt(length() - 1) throws
        // StringIndexOutOfBoundsException on an empty string, and a null throws
        // NullPointerException.
        String xmlpath = oracleInstance;

        //append the file separator if necessary
        if (xmlpath.charAt(xmlpath.length() -1) != File.separatorChar) {
            xmlpath = xmlpath + File.separator;
        }

        // For example, "/u01/inst1" becomes "/u01/inst1/config/topology.xml" where the separator
        // is '/'.
        xmlpath = xmlpath + RdsConstants.CONFIG_DIR_NAME + File.separator;
        xmlpath = xmlpath + RdsConstants.TOPOLOGY_CONFIG_FILE;

        //try to load in the xml document
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // This must run before newDocumentBuilder(), because the builder takes its settings from
        // the factory when it is created.
        disableExternalEntities(factory);
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
            // try-with-resources closes the stream even when parse throws.
            try (InputStream instream = getInputStream(xmlpath)) {
                document = builder.parse(instream);
            }
        } catch (ParserConfigurationException e) {
            throw new RdsInstanceTopologyXmlException("Unable to parse the topology xml file.", e);
        } catch (SAXException e) {
            throw new RdsInstanceTopologyXmlException("Exception while parsing the topology xml file.", e);
        } catch (IOException e) {
            // A missing file never reaches this catch. getInputStream already throws
            // RdsInstanceTopologyXmlException, which passes through unwrapped.
            throw new RdsInstanceTopologyXmlException("Could not load the topology xml file.", e);
        }
    }

    /**
     * Keeps the parser from resolving external entities and DTDs.
     * Features the parser does not support are skipped.
     */
    private static void disableExternalEntities(DocumentBuilderFactory factory) {
        String[] disabledFeatures = {
            "http://xml.org/sax/features/external-general-entities",
            "http://xml.org/sax/features/external-parameter-entities",
            "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        // Each feature is set separately, so one unsupported feature does not stop the rest from
        // being disabled.
        for (String feature : disabledFeatures) {
            try {
                factory.setFeature(feature, false);
            } catch (ParserConfigurationException e) {
                // feature not supported by this parser
            }
        }
        factory.setXIncludeAware(false);
        factory.setExpandEntityReferences(false);
    }

    /**
     * returns the guid for the farm.
     * @return guid as a string.
     */
    public String getFarmGUID() throws RdsInstanceTopologyXmlException {

        // This query matches a Property element anywhere in the document. If several GUID
        // properties exist, the first in document order is used. If none matches, findNode returns
        // null and getNodeValue throws NullPointerException.
        String query = "//Property[@name='GUID']/@value";
        Node guidnode = this.findNode(query);
        return guidnode.getNodeValue();
    }

    /**
     * returns the name of the farm this instance is a part of
     * @return String farm name
     */
    public String getFarmName() throws RdsInstanceTopologyXmlException {
        // This path is absolute from the TopologyXML root, so the file's element layout must match
        // it exactly.
        String query = "/TopologyXML/TopologyNodeDescriptor/Farm/@UserVisibleName";
        Node farmnode = this.findNode(query);
        return farmnode.getNodeValue();
    }

    /**
     * returns the name of this instance
     * @return String instance name
     */
    public String getInstanceName() throws RdsInstanceTopologyXmlException {
        String query = "/TopologyXML/TopologyNodeDescriptor/@UserVisibleName";
        Node namenode = this.findNode(query);
        return namenode.getNodeValue();
    }

    /**
     * helper method to return the dom Node selected by the passed in
     * xpath query.
     * @return the matching Node, or null if none matches.
     */
    protected Node findNode(String query) throws RdsInstanceTopologyXmlException {

        // Building the XPath on each call means no XPath instance is shared between callers, since
        // XPath objects are not thread-safe.
        XPathFactory factory = XPathFactory.newInstance();
        XPath xpath = factory.newXPath();
        XPathExpression exp;

        Node node;

        try {
            exp = xpath.compile(query);
            node = (Node)exp.evaluate(document, XPathConstants.NODE);
        } catch (XPathExpressionException e) {
            throw new RdsInstanceTopologyXmlException("Exception executing xpath query for farm guid", e);
        }
        return node;
    }
    
    /**
     * Returns the inputstream for the specified file.
     * 
     * @param path String
     * @return InputStream
     */
    protected InputStream getInputStream(String path) 
        throws RdsInstanceTopologyXmlException {
        InputStream instream = null;
        File f = new File(path);

        try {
            // The caller owns the returned stream and must close it; the constructor does this
            // through try-with-resources.
            instream = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            throw new RdsInstanceTopologyXmlException("Could not load the topology xml file.", e);
        }

        return instream;
    }
}
