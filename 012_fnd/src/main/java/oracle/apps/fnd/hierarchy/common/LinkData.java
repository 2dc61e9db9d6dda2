/*
 * Pairs a child's NodeData with the key of its parent, the form in which tree links are stored and
 * sent as text. toString writes a parameter list with "key" and "data" entries, and parseLink
 * rebuilds the link from that list through the supplied key and node factories. Label, own key,
 * child count and sort order all delegate to the node data. setNewParent re-parents a link by
 * replacing only its parent key.
 */
package oracle.apps.fnd.hierarchy.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;

public class LinkData implements TreeData, Cloneable
{
  public static final String RCS_ID="$Header: LinkData.java 120.0 2005/05/07 09:44:04 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                  "oracle.apps.fnd.hierarchy.common");

  protected KeyInfo  m_parentKey;
  protected NodeData m_data;

  public LinkData(KeyInfo parentKey, NodeData childData)
  {
    m_parentKey = parentKey;
    m_data      = childData;
  }

  /**
   * The stringified version is a parameter list with "key" and
   * "data", or just the data when there is no parent key.
   */
  public String toString()
  {
    if(m_parentKey == null)
      return m_data.toString();

    ParameterList plist = new ParameterList();
    plist.addParameter("key",  m_parentKey.toString());
    plist.addParameter("data", m_data.toString());
    return plist.getString();
  }

  /**
   * Reads the first two parameters by position, not by name. It expects the two-entry form
   * toString writes when a parent key is set; a bare data string gives no second parameter.
   */
  public static LinkData parseLink(
                                 String linkStr,
                                 KeyInfoFactory keyFactory,
                                 NodeDataFactory nodeFactory)
  {
    ParameterList plist = new ParameterList(linkStr);
    NameValueType keyParam  = plist.nextParameter();
    NameValueType dataParam = plist.nextParameter();
    KeyInfo key = keyFactory.parseKey(keyParam.getValue());
    NodeData data = nodeFactory.parseNode(dataParam.getValue());
    LinkData link = new LinkData(key, data);
    return link;
  }

  public String getLabel()
  {
    return m_data.getLabel();
  }

  public String getFirstLabel()
  {
    return getLabel();
  }

  public NodeData getData()
  {
    return m_data;
  }

  public KeyInfo  getParentKeyInfo()
  {
    return m_parentKey;
  }

  public void setNewParent(KeyInfo newParentKey)
  {
    m_parentKey = newParentKey;
  }

  /**
   * The child's own key, as opposed to getParentKeyInfo.
   */
  public KeyInfo  getKeyInfo()
  {
    return m_data.getKeyInfo();
  }

  public int getNumChildren()
  {
    return m_data.getNumChildren();
  }

  /**
   *  For sorting.
   */
  public int compare(LinkData link)
  {
    return m_data.compare(link.getData());
  }

  /**
   *  Creates a LinkData with a clone of the NodeData.
   */
  public Object clone()
  {
    //  Note that the parent key is shared, not cloned.
    return new LinkData(m_parentKey, (NodeData)m_data.clone());
  }

  /**
   * Takes the parent key by reference and returns the node data's own copy result; newData must be
   * a LinkData or the cast throws.
   */
  public boolean copy(TreeData newData)
  {
    LinkData ldata = (LinkData)newData;
    m_parentKey    = ldata.m_parentKey;
    return m_data.copy(ldata.getData());
  }
}
