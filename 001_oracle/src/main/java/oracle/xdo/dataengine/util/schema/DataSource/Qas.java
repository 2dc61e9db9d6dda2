/*
 * Ties DataSet to DataSourceObject.Type.QasQuery through the superclass constructor.
 * getDataSetElement returns null for any XMLDocument it is given, so it never builds an element.
 */
package oracle.xdo.dataengine.util.schema.DataSource;

import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.util.schema.DataSet;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class Qas extends DataSet {

  public Qas() {
    super(DataSourceObject.Type.QasQuery);
  }

  /* (non-Javadoc)
   * @see oracle.xdo.dataengine.util.schema.DataSet#getDataSetElement(oracle.xml.parser.v2.XMLDocument)
   */
  public Element getDataSetElement(XMLDocument xmldoc) {
    return null;
  }

}
