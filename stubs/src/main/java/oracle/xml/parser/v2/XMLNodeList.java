/*
 * Stand-in for the maker's XML parser (its node list), which no registry may serve here.
 * It hands out the wrappers of the JAXP nodes of a JAXP node list, or of a list of nodes.
 */
package oracle.xml.parser.v2;

import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLNodeList implements NodeList
{
  private final NodeList mList;
  private final List<Node> mNodes;

  XMLNodeList(NodeList list)
  {
    mList = list;
    mNodes = null;
  }

  XMLNodeList(List<Node> nodes)
  {
    mList = null;
    mNodes = nodes;
  }

  public Node item(int index)
  {
    if (mList != null)
      return XMLNode.wrap(mList.item(index));
    return index >= 0 && index < mNodes.size() ? XMLNode.wrap(mNodes.get(index)) : null;
  }

  public int getLength()
  {
    return mList != null ? mList.getLength() : mNodes.size();
  }
}
