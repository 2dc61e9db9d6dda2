/*
 * Holds the display attributes of one help-tree node (prompt, description, data field, display
 * sequence, type, icon) beside its key, and also acts as the factory that rebuilds nodes and links
 * from pipe-delimited text. toString writes the key text, then the node fields, then the child
 * count, each joined by "|", and parseNode reads eight key tokens followed by the same fields back
 * in that order, so clone is a round trip through text. parseLink reads the same layout but with
 * two eight-token keys, parent first. getFactory hands out one shared instance whose fields are
 * empty and which is meant only for calling the parse methods.
 */
package oracle.apps.fnd.help.common;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TreeData;

public class HelpNodeData extends NodeData implements NodeDataFactory
{
  public static final String  RCS_ID = "$Header: HelpNodeData.java 120.0 2005/05/07 09:42:33 builder ship $";
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.common");

  /**
   * Shared factory instance, created on the first getFactory call and reused after that.
   */
  private static NodeDataFactory s_factory = null;

  private String m_prompt;
  private String m_description;
  private String m_dataField;
  private double m_displaySequence;
  private String m_type;
  private String m_icon;

  /**
   * Kept here as well as in the superclass so getHelpKeyInfo and matches can cast it to
   * HelpKeyInfo; a key of any other type makes those casts throw ClassCastException.
   */
  private KeyInfo m_keyInfo;


  public HelpNodeData(KeyInfo keyInfo,
                      String prompt,
                      String description,
                      String dataField,
                      double displaySequence,
		      String type,
		      String icon)
  {
    super(keyInfo);
    m_keyInfo = keyInfo;
    m_prompt = prompt;
    m_description = description;
    m_dataField = dataField;
    m_displaySequence = displaySequence;
    m_type = type;
    m_icon = icon;
  }

  public HelpNodeData(KeyInfo keyInfo,
                      String prompt,
                      String description,
                      String dataField,
                      double displaySequence,
         	      String type,
		      String icon,
		      int    numChildren)
{
    // Passes the child count to the superclass, which getNumChildren later reports and toString
    // writes as the last field.
    super(keyInfo, numChildren);
    m_keyInfo = keyInfo;
    m_prompt = prompt;
    m_description = description;
    m_dataField = dataField;
    m_displaySequence = displaySequence;
    m_type = type;
    m_icon = icon;
  }

  public String toString()
  {
    // The field order here must match the order parseNode reads; adding or reordering a field
    // means changing toString, parseNode and parseLink together.
    String string = m_keyInfo.toString() +
                    "|" + m_prompt + "|" + m_description +
                    "|" + m_dataField +
                    "|" + m_displaySequence +
                    "|" + m_type +
                    "|" + m_icon +
                    "|" + getNumChildren();
    
    return string;
  }

  public String getLabel()
  {
    return m_prompt;
  }

  public String getDescription()
  {
    return m_description;
  }

  public String getDataField()
  {
    return m_dataField;
  }

  public double getDisplaySequence()
  {
    return m_displaySequence;
  }

  public String getType()
  {
    return m_type;
  }

  public String getIcon()
  {
    return m_icon;
  }

  public void setLabel(String prompt)
  {
    m_prompt = prompt;
  }

  public void setDescription(String description)
  {
    m_description = description;
  }

  public void setDataField(String dataField)
  {
    m_dataField = dataField;
  }

  public void setDisplaySequence(double displaySequence)
  {
    m_displaySequence = displaySequence;
  }

  public void setType(String type)
  {
    m_type = type;
  }

  public void setIcon(String icon)
  {
    m_icon = icon;
  }

  public void setNumChildren(int numChildren)
  {
    // Writes the superclass field directly, so a parsed or copied count can be overridden
    // afterwards.
    m_numChildren = numChildren;
  }

  public HelpKeyInfo getHelpKeyInfo()
  {
    return (HelpKeyInfo)m_keyInfo;
  }

  /**
   * Because every pair compares equal, any ordering built on compare gives no node precedence, and
   * display order has to come from getDisplaySequence instead.
   */
  public int compare(NodeData node)
  {
    // Comparison of HelpNodeData is not supported.
    // All nodes are considered the same.
    return 0;
  }

  public Object clone() {
    // Builds a fresh node from this node's text form, so the copy shares no field objects with
    // this one; a node whose key is null, such as the factory instance, throws
    // NullPointerException here.
    return parseNode(this.toString());
  }

  public boolean copy(TreeData node)
  {
    // Throws ClassCastException if given any TreeData that is not a HelpNodeData; the key itself
    // is not assigned here and is left to super.copy.
    HelpNodeData hnode = (HelpNodeData)node;
    this.m_prompt = hnode.m_prompt;
    this.m_description = hnode.m_description;
    this.m_dataField = hnode.m_dataField;
    this.m_displaySequence = hnode.m_displaySequence;
    this.m_type = hnode.m_type;
    this.m_icon = hnode.m_icon;
    super.copy(node);
    return true;
  }

  public boolean matches(String pattern)
  {
    if( pattern == null)
      return false;
    // An exact, case-sensitive match against the key's primary-key string; a null pattern is
    // rejected before the cast.
    return pattern.compareTo(((HelpKeyInfo)m_keyInfo).toPrimaryKeyString()) == 0;

  }

  public NodeData parseNode(String nodeString)
  {
    // Delimiters come back as tokens, so splitting the text into fields is left entirely to
    // HelpKeyInfo.getNextToken.
    StringTokenizer st = new StringTokenizer(nodeString, "|", true);
    // These first eight tokens must appear in exactly the order the HelpKeyInfo constructor takes
    // them.
    String language = HelpKeyInfo.getNextToken(st);
    String parentApplication = HelpKeyInfo.getNextToken(st);
    String parentKey = HelpKeyInfo.getNextToken(st);
    String nodeApplication = HelpKeyInfo.getNextToken(st);
    String previousNodeApplication = HelpKeyInfo.getNextToken(st);
    String nodeKey = HelpKeyInfo.getNextToken(st);
    String previousNodeKey = HelpKeyInfo.getNextToken(st);
    String customLevel = HelpKeyInfo.getNextToken(st);

    HelpKeyInfo keyInfo =  new HelpKeyInfo(language, parentApplication, parentKey, nodeApplication,
                                           previousNodeApplication, nodeKey, previousNodeKey, customLevel);

    String prompt = HelpKeyInfo.getNextToken(st);
    String description = HelpKeyInfo.getNextToken(st);
    String dataField = HelpKeyInfo.getNextToken(st);

    // Text such as "2.0" gives 2.0; text that is not a number throws NumberFormatException and no
    // node is built.
    double displaySequence =  Double.valueOf(HelpKeyInfo.getNextToken(st)).doubleValue();

    String type = HelpKeyInfo.getNextToken(st);
    String icon = HelpKeyInfo.getNextToken(st);
    // The child count is the last field; a non-integer value throws NumberFormatException.
    int    numChildren = Integer.parseInt(HelpKeyInfo.getNextToken(st));

    return new HelpNodeData(keyInfo, prompt, description, dataField, displaySequence, type, icon, numChildren);

  }

  public LinkData parseLink(String linkString, KeyInfoFactory keyFactory,
                            NodeDataFactory nodeFactory)
  {
    // The link text is a parent key, then a child key, then the child's node fields, all in the
    // layout parseNode uses.
    StringTokenizer st = new StringTokenizer(linkString, "|", true);
    String language = HelpKeyInfo.getNextToken(st);
    String parentApplication = HelpKeyInfo.getNextToken(st);
    String parentKey = HelpKeyInfo.getNextToken(st);
    String nodeApplication = HelpKeyInfo.getNextToken(st);
    String previousNodeApplication = HelpKeyInfo.getNextToken(st);
    String nodeKey = HelpKeyInfo.getNextToken(st);
    String previousNodeKey = HelpKeyInfo.getNextToken(st);
    String customLevel = HelpKeyInfo.getNextToken(st);

    // The first eight tokens form the parent key; the same local variables are then reused to read
    // the child key.
    HelpKeyInfo parentKeyInfo = new HelpKeyInfo(language, parentApplication, parentKey, nodeApplication,
                                                previousNodeApplication, nodeKey, previousNodeKey, customLevel);

    language = HelpKeyInfo.getNextToken(st);
    parentApplication = HelpKeyInfo.getNextToken(st);
    parentKey = HelpKeyInfo.getNextToken(st);
    nodeApplication = HelpKeyInfo.getNextToken(st);
    previousNodeApplication = HelpKeyInfo.getNextToken(st);
    nodeKey = HelpKeyInfo.getNextToken(st);
    previousNodeKey = HelpKeyInfo.getNextToken(st);
    customLevel = HelpKeyInfo.getNextToken(st);

    HelpKeyInfo keyInfo =  new HelpKeyInfo(language, parentApplication, parentKey, nodeApplication,
                                           previousNodeApplication, nodeKey, previousNodeKey, customLevel);

    String prompt = HelpKeyInfo.getNextToken(st);
    String description = HelpKeyInfo.getNextToken(st);
    String dataField = HelpKeyInfo.getNextToken(st);

    double displaySequence =  Double.valueOf(HelpKeyInfo.getNextToken(st)).doubleValue();

    String type = HelpKeyInfo.getNextToken(st);
    String icon = HelpKeyInfo.getNextToken(st);
    int    numChildren = Integer.parseInt(HelpKeyInfo.getNextToken(st));

    // The nodeFactory and keyFactory arguments are not used; the node and both keys are always
    // built as Help types.
    HelpNodeData  nodeData = new HelpNodeData(keyInfo, prompt, description, dataField, displaySequence, type, icon, numChildren);
    // Pairs the parent key with the rebuilt child node to form the link.
    HelpLinkData  link = new HelpLinkData(parentKeyInfo, nodeData);

    return link;
  }

  public static NodeDataFactory getFactory()
  {
    // Created with null fields and a display sequence of -1 because only its parse methods are
    // used; there is no locking, so two threads making the first call at the same time can each
    // create an instance.
    if (s_factory == null)
      s_factory = new HelpNodeData(null /*keyInfo*/, null /*prompt*/,
                                   null /* description*/, null /*datafield*/,
                                   -1 /* display sequence*/,
                                   null /*type*/,
                                   null /*icon*/);

    return s_factory;
  }
}
