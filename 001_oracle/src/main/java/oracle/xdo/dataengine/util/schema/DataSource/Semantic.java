package oracle.xdo.dataengine.util.schema.DataSource;

import oracle.xdo.dataengine.definition.DataSourceObject;
import oracle.xdo.dataengine.util.schema.DataSet;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * Data set bound to the semantic data source type; like its siblings it adds no element.
 */
public class Semantic extends DataSet {

  public Semantic() {
    super(DataSourceObject.Type.semantic);
  }

  public Element getDataSetElement(XMLDocument xmldoc) {
    return null;
  }

}
