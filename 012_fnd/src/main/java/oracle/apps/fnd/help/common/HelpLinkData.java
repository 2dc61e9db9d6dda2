package oracle.apps.fnd.help.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.TreeData;

/**
 * Extension of LinkData to generalize the data parameter to the object
 * HelpNodeData, which contains the information required to display a
 * node on the client. The link also maintains the key of the parent
 * node for the link.
 */
public class HelpLinkData extends LinkData
{
  public static final String RCS_ID = "$Header: HelpLinkData.java 120.0 2005/05/07 09:42:32 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.common");

  /**
   * Every getter and setter here casts the data to HelpNodeData. Passing any other NodeData leads
   * to a ClassCastException on first access.
   */
  public HelpLinkData(KeyInfo parentKey, NodeData childData)
  {
    super(parentKey, childData);
  }

  /**
   * Converts a help link to a single String made of the parent key
   * and the node data separated by a pipe.
   *
   * @return String reference to the converted help link.
   */
  public String toString()
  {
    // Output is the eight-field parent key, "|", then the node data string. Splitting it needs the
    // parent key's field count.
    String keyString = m_parentKey.toString();
    String dataString = m_data.toString();
    String string = keyString + "|" + dataString;
    return string;
  }

  /**
   * Returns the help node prompt for this link.
   *
   * @return String reference to the prompt.
   */
  public String getPrompt()
  {
    return ((HelpNodeData) m_data).getLabel();
  }

  /**
   * Returns the help node description for this link.
   *
   * @return String reference to the description.
   */
  public String getDescription()
  {
    return ((HelpNodeData) m_data).getDescription();
  }

  /**
   * Returns the help node data field for this link.
   *
   * @return String reference to the data field.
   */
  public String getDataField()
  {
    return ((HelpNodeData) m_data).getDataField();
  }

  /**
   * Returns the help node display sequence for this link.
   *
   * @return Display sequence.
   */
  public double getDisplaySequence()
  {
    return ((HelpNodeData) m_data).getDisplaySequence();
  }

  /**
   * Returns the help node type for this link.
   *
   * @return String reference to the type.
   */
  public String getType()
  {
    return ((HelpNodeData) m_data).getType();
  }

  /**
   * Returns the help node icon for this link.
   *
   * @return String reference to the icon.
   */
  public String getIcon()
  {
    return ((HelpNodeData) m_data).getIcon();
  }

  /**
   * Sets the help node prompt for this link.
   *
   * @param prompt The node prompt.
   */
  public void setPrompt(String prompt)
  {
    ((HelpNodeData) m_data).setLabel(prompt);
  }

  /**
   * Sets the help node description for this link.
   *
   * @param description The node description.
   */
  public void setDescription(String description)
  {
    ((HelpNodeData) m_data).setDescription(description);
  }

  /**
   * Sets the help node data for this link.
   *
   * @param data The node data.
   */
  public void setDataField(String data)
  {
    ((HelpNodeData) m_data).setDataField(data);
  }

  /**
   * Sets the help node display sequence for this link.
   *
   * @param displaySequence The node display sequence.
   */
  public void setDisplaySequence(double displaySequence)
  {
    ((HelpNodeData)m_data).setDisplaySequence(displaySequence);
  }

  /**
   * Sets the help node display sequence for this link.
   *
   * @param displaySequenceString The node display sequence as a string.
   */
  public void setDisplaySequence(String displaySequenceString)
  {
    // Only set the value if it is non-null and non-empty since it will be
    // converted to a double for storage in the node data field.
    if (displaySequenceString != null &&
        displaySequenceString.compareTo("") != 0)
    {
      // Double.valueOf trims spaces and throws NumberFormatException for non-numeric text. Null or
      // empty input leaves the current sequence unchanged.
      double displaySequence = (Double.valueOf(displaySequenceString)).doubleValue();
      ((HelpNodeData) m_data).setDisplaySequence(displaySequence);
    }
  }

  /**
   * Sets the help node type for this link.
   *
   * @param type The node type.
   */
  public void setType(String type)
  {
    ((HelpNodeData) m_data).setType(type);
  }

  /**
   * Sets the help node icon for this link.
   *
   * @param icon The node icon.
   */
  public void setIcon(String icon)
  {
    ((HelpNodeData) m_data).setIcon(icon);
  }

   /**
    * Helper method to set the help node data for this link.
    *
    * @param data The data to set the link to.
    */
  public void setData(NodeData data) { m_data = data; }

  /**
   * Returns the help key info representing the key for this link.
   *
   * @return KeyInfo reference to the key.
   */
  public HelpKeyInfo getHelpKeyInfo()
  {
    return ((HelpNodeData) m_data).getHelpKeyInfo();
  }

  /**
   * Returns the help node data contained in this link.
   *
   * @return HelpNodeData reference.
   */
  public HelpNodeData getHelpNodeData()
  {
    return (HelpNodeData) m_data;
  }

  /**
   * Clones the help link and returns a copy with the same parent key
   * and a clone of the node data.
   *
   * @return Reference to the cloned object.
   */
  public Object clone()
  {
    // The clone and the original share the same parent key object. Changing that key through its
    // setters affects both.
    return new HelpLinkData(m_parentKey, (NodeData) m_data.clone());
  }

  /**
   * Compares data between this help tree link and a node.  Always
   * reports the two as equivalent.
   *
   * @param node The node with data to match this link to.
   * @return always 0.
   */
  public int compare(NodeData node)
  {
    // Every link compares as equivalent to every node.
    return 0;
  }

  /**
   * Copy hook for links; copies nothing.
   *
   * @param link The link to copy info to.
   * @return always true.
   */
  public boolean copy(TreeData link)
  {
    // The cast throws ClassCastException unless the target is a HelpLinkData. No fields are
    // copied.
    HelpLinkData hlink =
      (HelpLinkData)link;
    return true;
  }
}
