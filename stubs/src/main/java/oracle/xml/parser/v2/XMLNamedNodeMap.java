/*
 * Stand-in for the maker's XML parser (a node map: attributes, entities, notations), which no registry may
 * serve here. It hands out the wrappers of the JAXP nodes.
 */
package oracle.xml.parser.v2;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class XMLNamedNodeMap implements NamedNodeMap
{
  private final NamedNodeMap mMap;

  XMLNamedNodeMap(NamedNodeMap map)
  {
    mMap = map;
  }

  public Node getNamedItem(String name) { return XMLNode.wrap(mMap.getNamedItem(name)); }

  public Node setNamedItem(Node arg) { return XMLNode.wrap(mMap.setNamedItem(XMLNode.unwrap(arg))); }

  public Node removeNamedItem(String name) { return XMLNode.wrap(mMap.removeNamedItem(name)); }

  public Node item(int index) { return XMLNode.wrap(mMap.item(index)); }

  public int getLength() { return mMap.getLength(); }

  public Node getNamedItemNS(String uri, String localName)
  {
    return XMLNode.wrap(mMap.getNamedItemNS(uri, localName));
  }

  public Node setNamedItemNS(Node arg) { return XMLNode.wrap(mMap.setNamedItemNS(XMLNode.unwrap(arg))); }

  public Node removeNamedItemNS(String uri, String localName)
  {
    return XMLNode.wrap(mMap.removeNamedItemNS(uri, localName));
  }
}
