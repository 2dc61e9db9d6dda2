package oracle.apps.fnd.hierarchy.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.style.StyleDeferringRoot;

/**
 * Root of the deferred tree. It keeps its TreeDataSource so getTreeDataSource can return it.
 */
public class DeferredRootItem extends StyleDeferringRoot implements TreeParentingItem
{

  /**
   * Create a <code>DeferredRootItem</code> object. This takes a <code>TreeDataSource</code>
   * as an argument.
   * 
   * @param source an instance of <code>TreeDataSource</code>
   */
  public DeferredRootItem(TreeDataSource source)
  {
    // The same source is passed as both of the last two superclass arguments; the first two are
    // null.
    super(null, null, source, source);

    m_rootSource = source;
  }


  /** 
   * Gets the <code>LinkData</code> object in the list of children 
   * of this item using the index supplied.
   * 
   * @param index an <code>int</code> value providing the index 
   * of the <code>LinkData</code> whose value is to be returned.
   */
  public LinkData getChildLinkData(int index)
  {
    // The child data must be a LinkData, or this cast throws ClassCastException.
    Object obj = getChildData(index);

    return (LinkData) obj;
  }

  /** 
   * Gets the <code>TreeDataSource</code> item associated with this <code>DeferredRootItem</code>.
   */
  public TreeDataSource getTreeDataSource()
  {
    return m_rootSource;
  }

  /** 
   * Does nothing for the root item.
   */
  public void instantiate()
  {
  }

  ///////////////////////////////////////////////////
  // DATA
  ///////////////////////////////////////////////////
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: DeferredRootItem.java 120.0 2005/05/07 09:43:01 appldev ship $", "oracle.apps.fnd.hierarchy.client");
  public static final String RCS_ID = "$Header: DeferredRootItem.java 120.0 2005/05/07 09:43:01 appldev ship $";

  private TreeDataSource m_rootSource;
}
