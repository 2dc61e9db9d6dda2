package oracle.apps.fnd.hierarchy.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Node payload holding a key and a child count. The count is either a real number or one of the
 * negative values below.
 */
public abstract class NodeData implements TreeData, Cloneable
{
  public static final String RCS_ID="$Header: NodeData.java 120.1 2005/10/21 12:54:25 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                  "oracle.apps.fnd.hierarchy.common");


  /**
   *  Special values for the number of children, returned by
   *  getNumChildren().
   */
  public static final int NUM_CHILDREN_UNKNOWN  = -1;  // Unknown, set initially
  public static final int NEVER_HAS_CHILDREN    = -2;  // This node will never have children
  public static final int NUM_CHILDREN_ERROR    = -3;  // An error was encountered in getting the data



  protected KeyInfo m_key;
  protected int     m_numChildren;

  public NodeData(KeyInfo key)
  {
    m_key         = key;
    m_numChildren = NUM_CHILDREN_UNKNOWN;
  }

  public NodeData(KeyInfo key, int  numChildren)
  {
    m_key         = key;
    m_numChildren = numChildren;
  }

  public abstract String toString();

  public KeyInfo getKeyInfo()
  {
    return m_key;
  }

  public abstract String getLabel();


  public int getNumChildren()
  {
    return m_numChildren;
  }

  /**
   *  Update the child count when a child is added or removed.
   *  An unknown count is treated as zero before the change;
   *  NEVER_HAS_CHILDREN is left as it is.
   */
  public void childAdded()
  {
    // An unknown count counts as zero, so the first add gives 1.
    if(m_numChildren == NUM_CHILDREN_UNKNOWN)
    {
      m_numChildren = 1;
    }
    else if(m_numChildren != NEVER_HAS_CHILDREN)
    {
      m_numChildren++;
    }
  }
  public void childRemoved()
  {
    // An unknown count counts as zero after a removal.
    if(m_numChildren == NUM_CHILDREN_UNKNOWN)
    {
      m_numChildren = 0;
    }
    else if(m_numChildren != NEVER_HAS_CHILDREN)
    {
      m_numChildren--;
    }
  }

  /**
   *  Overrides NUM_CHILDREN_UNKNOWN by setting the count to zero,
   *  so that childAdded() and childRemoved() count from there.
   */
  public void setNumChildrenKnown()
  {
    m_numChildren = 0;
  }


  /**
   * Case-insensitive check whether the pattern occurs in toString().
   */
  public boolean matches(String pattern)
  {
    // A null pattern or a null toString() both give false through the caught NullPointerException.
    try
    {
      String upperData = toString().toUpperCase();
      int contains     = upperData.indexOf(pattern.toUpperCase());
      return (contains != -1);
    }
    catch( NullPointerException e)
    {
      return false;
    }
  }

  /**
   *  For sorting.
   */
  public abstract int compare(NodeData data);

  /**
   *  Shallow copy of this node.
   */
  public Object clone()
  {
    try
    {
      // The clone shares m_key with this node. This class is Cloneable, so the catch returns null
      // only if a subclass blocks cloning.
      return ( super.clone());
    }
    catch(CloneNotSupportedException e)
    {
      return null;
    }
  }

  /**
   *  Implement the TreeData interface
   */
  public boolean copy(TreeData newData)
  {
    // newData must be a NodeData. The key reference and the raw count are copied, including
    // special values, and the result is always true.
    NodeData ndata = (NodeData)newData;
    m_key          = ndata.m_key;
    m_numChildren  = ndata.m_numChildren;
    return true;
  }

}
