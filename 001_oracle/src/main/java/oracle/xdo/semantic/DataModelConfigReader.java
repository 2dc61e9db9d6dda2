/*
 * Builds a DataModel from a configuration document. It reads the fetch size from the root, then
 * every cube element, then every parameter element, adding each to the model in document order.
 * Cubes must name a connection from pConnections, or parsing stops with an XDOException.
 */
package oracle.xdo.semantic;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.XDOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a data model configuration document, as DataModelConfigWriter writes it:
 * <pre>
 * &lt;dataModel fetchSize="0"&gt;
 *   &lt;cube id="c1" connection="Analytics" application="Sample" name="Basic" default="true"/&gt;
 *   &lt;parameter name="/c1/Year::dimension" label="Year" dataType="string" operator="in" value="2010"/&gt;
 * &lt;/dataModel&gt;
 * </pre>
 * A cube's connection is looked up by name in the given connections.
 */
class DataModelConfigReader {

    static DataModel parse(InputStream pConfigIs, List<Connection> pConnections) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        // This makes the parser reject any document that has a DOCTYPE. setFeature throws
        // ParserConfigurationException when the parser does not know the feature.
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = f.newDocumentBuilder().parse(pConfigIs);
        Element root = doc.getDocumentElement();
        DataModel model = DataModel.createInstance();
        // A missing fetchSize leaves the model's own value, and text that is not a number throws
        // NumberFormatException.
        if (root.getAttribute("fetchSize").length() > 0)
            model.setFetchSize(Integer.parseInt(root.getAttribute("fetchSize")));

        // getElementsByTagName matches cube elements at any depth, not only direct children of the
        // root.
        NodeList cubes = root.getElementsByTagName("cube");
        for (int i = 0; i < cubes.getLength(); i++) {
            Element e = (Element)cubes.item(i);
            String connName = e.getAttribute("connection");
            Connection conn = null;
            // The scan does not stop at a match, so when several connections share a name the last
            // one is used.
            for (Connection c : pConnections) {
                if (connName.equals(c.getName()))
                    conn = c;
            }
            if (conn == null)
                throw new XDOException("No such connection defined : " + connName);
            model.addCube(new Cube(e.getAttribute("id"), conn, e.getAttribute("application"),
                                   e.getAttribute("name"),
                                   "true".equals(e.getAttribute("default"))));
        }

        NodeList params = root.getElementsByTagName("parameter");
        for (int i = 0; i < params.getLength(); i++) {
            Element e = (Element)params.item(i);
            Parameter p = new Parameter();
            p.setName(e.getAttribute("name"));
            p.setLabel(e.getAttribute("label"));
            // An empty or missing dataType or operator leaves the Parameter's own value.
            if (e.getAttribute("dataType").length() > 0)
                p.setType(Parameter.getDataType(e.getAttribute("dataType")));
            if (e.getAttribute("operator").length() > 0)
                p.setOperator(Parameter.getOpType(e.getAttribute("operator")));
            // Unlike the length checks above, hasAttribute also accepts value="", so an empty
            // value is still turned into a value object.
            if (e.hasAttribute("value"))
                p.setValue(Parameter.constructParameterValueObject(e.getAttribute("value")));
            model.addParameter(p);
        }
        return model;
    }
}
