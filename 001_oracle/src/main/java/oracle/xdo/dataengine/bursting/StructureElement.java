/*
 * Turns a structure definition node into the list of slash-separated element paths it describes.
 * getBurstElements takes the top name from the node's tagName attribute and prefixes the root tag
 * name when there is more than one node list. It then hands each child whose node text is "group"
 * to addGroupElement, which recurses through nested groups and adds one path per "element" child.
 * Group and element names pass through DEUtil.getStringCase with _xmlTagCase, and setProperty must
 * be called beforehand to decide whether each group is wrapped in a LIST_ level.
 */
package oracle.xdo.dataengine.bursting;

import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.ParserUtil;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.NodeList;

public class StructureElement extends ElementImpl {

  protected XMLNode _strNode = null;

  protected Vector _strElements = new Vector();

  protected boolean _includeRowSetTag = true;


  public StructureElement() {
  }

  public void setStructureNode(XMLNode el) throws XDOException {
    _strNode = el;
  }

  public Vector getBurstElements() throws XDOException {
    _strElements = new Vector();
    ParserUtil.getNodeText(_strNode);
    String tagName = ((XMLElement)_strNode).getAttribute("tagName");
    String name = DEUtil.getValidXmlTagName(tagName.trim());

    if ((getNumNodeList() > 1) && (!_rootTagName.equals(""))) {
      // The validated name is written back into the field, so later calls start from the already
      // validated value.
      _rootTagName = DEUtil.getValidXmlTagName(_rootTagName);

      name = "/" + _rootTagName + "/" + name;
      name = DEUtil.getStringCase(name, _xmlTagCase);

      _strElements.addElement(name);
    } else {
      name = "/" + name;
      name = DEUtil.getStringCase(name, _xmlTagCase);
      _strElements.addElement(name);
    }

    int numchd = ParserUtil.getNodeNumChildren(_strNode);
    NodeList children = _strNode.getChildNodes();

    for (int i = 0; i < numchd; i++) {
      XMLNode child = (XMLNode)children.item(i);
      String tag = ParserUtil.getNodeText(child);
      if (tag.equalsIgnoreCase("group")) {
        addGroupElement((XMLElement)child, name);
      }
    }

    return _strElements;
  }

  private void addGroupElement(XMLElement element,
                               String parentNode) {
    String name = element.getAttribute("name");
    String nodeName = "";

    // With the wrapper, parent "/DATA" and group "EMP" give "/DATA/LIST_EMP" and
    // "/DATA/LIST_EMP/EMP", and children hang off the second path, so element SAL becomes
    // "/DATA/LIST_EMP/EMP/SAL" before any case change.
    if (_includeRowSetTag) {
      nodeName = parentNode + "/LIST_" + name;
      nodeName = parentNode + "/LIST_" + DEUtil.getStringCase(name, _xmlTagCase);

      _strElements.addElement(nodeName);

      nodeName = parentNode + "/LIST_" + name + "/" + name;
      nodeName =
          parentNode + "/LIST_" + DEUtil.getStringCase(name, _xmlTagCase) + "/" +
          DEUtil.getStringCase(name, _xmlTagCase);

      _strElements.addElement(nodeName);
    } else {
      nodeName = parentNode + "/" + name;
      nodeName = parentNode + "/" + DEUtil.getStringCase(name, _xmlTagCase);
      _strElements.addElement(nodeName);
    }

    int numchd = ParserUtil.getNodeNumChildren(element);
    NodeList children = element.getChildNodes();

    for (int i = 0; i < numchd; i++) {
      XMLNode child = (XMLNode)children.item(i);
      String tag = ParserUtil.getNodeText(child);
      if (tag.equalsIgnoreCase("group")) {
        addGroupElement((XMLElement)child, nodeName);
      } else if (tag.equalsIgnoreCase("element")) {
        name = ((XMLElement)child).getAttribute("name");
        name = DEUtil.getStringCase(name, _xmlTagCase);

        _strElements.addElement(nodeName + "/" + name);
      }
    }
  }

  //For test
  public static void main(String[] args) {
    new StructureElement();
  }

  public void setProperty(String name,
                          Object value) {
    // Only this key is read, and its value must be a Boolean; any other name is ignored.
    if (name.equals("include_rowsettag")) {
      _includeRowSetTag = ((Boolean)value).booleanValue();
    }
  }
}
