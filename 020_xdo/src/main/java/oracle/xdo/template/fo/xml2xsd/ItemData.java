package oracle.xdo.template.fo.xml2xsd;

import java.util.Enumeration;

import oracle.xdo.common.util.HashTable;
import oracle.xdo.common.util.XDOVector;

/**
 * Node in a tree of element names. Children are keyed by qName, so repeated sibling elements share
 * one ItemData.
 */
public class ItemData implements Comparable {
  private String mQualifiedName;
  private String mNsUri;
  private String mQName;
  private String mLocalName;
  private Class mType = String.class;
  private HashTable mChildren = new HashTable();
  private int mUsageCount = 0;
  private String mXPath;
  private ItemData mParent;
  /**
   * Depth in the tree: 0 for the root, 1 for its children.
   */
  private int mParentCount = 0;

  public ItemData(String nsUri, String localName, String qName,
                  ItemData parent) {
    super();
    mParent = parent;
    mQualifiedName = Utils.getQualifiedName(nsUri, localName);
    // An empty namespace is stored as null.
    if ( nsUri != null && nsUri.length() > 0 ) {
      mNsUri = nsUri;
    } else {
      mNsUri = null;
    }
    mLocalName = localName;
    mQName = qName;
    // The root's own name appears only in the root's path. For root r with child a and grandchild
    // b, the paths are /r, /a and /a/b.
    mXPath = getXPath(parent, qName);
    if ( parent != null ) {
      mParentCount = parent.mParentCount + 1;
    }
  }

  /**
   *  Return whether this ItemData Object represents the top level root node: "/"
   * @return true if represents the / in XPath
   */
  public boolean isRoot() {
    return mParent == null;
  }
  
  public void addChild(ItemData item) {
    // The first child with a given qName is kept, and later ones are ignored.
    if ( mChildren.get(item.mQName) == null ) {
      mChildren.put(item.mQName, item);
    }
  }
  
  public int countParent() {
    return mParentCount;
  }
  
  /**
   * Compute the relative path to the given context ItemData.
   * Note: If testPiece wants to get the relative XPath
   *       that is easy to use in If Condition, you should
   *       ensure the context.isRoot() == false.
   * @param context must be the ancestor ItemData or the
   *   current ItemData. If the context is the 
   *   ancestor ItemData, the return value will be like
   *   "../../..."; If the context is the current
   *   ItemData, the return value will return ".".
   * @param allowAncestor whether the context can be the
   *   ancestor ItemData.
   * @param info in order to reduce some twice computing,
   * if the caller wants to get some information of the
   * returning path, pass a two-element array to info.
   * The first extry (0) will hold the number of parents.
   * The second entry (1) will hold the number of "/" in the return path string.
   * @return The relative UPath to the context. If
   * the context is illegal, will return null.
   */
  public String getRelativePath(ItemData context, boolean allowAncestor, int[] info) {
    // For a root context the absolute path is returned, and info is left untouched.
    if ( context.isRoot() ) {
      return getXPath();
    }
    if(info!=null) {
      info[1] = -1;
      info[0] = -1;
    }
    if ( this == context ) {
      return ".";
    }
    String contextXPath = context.getXPath();
    // The added "/" keeps /ab from matching a context of /a. Context /a with this /a/b/c gives
    // ./b/c.
    if ( mXPath.startsWith(contextXPath + "/") ) {
      return "."+mXPath.substring(contextXPath.length());
    }

    // Without an info array, paths through a common ancestor are not computed.
    if ( !allowAncestor || info==null ) return null;
    
    // find closes ancestor
    int contextPCount = context.countParent();
    // Both nodes are brought to the same depth, then walked up together until they meet. Context
    // /a/b/c at depth 3 with this /a/d at depth 2 meets at /a at depth 1. That gives ../../d,
    // info[0]=2 and info[1]=0.
    int mePCount = countParent();
    int minPCount = (contextPCount>mePCount)? mePCount : contextPCount;
    ItemData ctxP = context.getParent(minPCount);
    ItemData meP = getParent(minPCount);
    while (ctxP != null && meP != null && ctxP != meP) {
      ctxP=ctxP.getParent();
      meP = meP.getParent();
      minPCount--;
    }
    if ( ctxP == meP && ctxP != null ) {
      String prefix = "";
      int backByCount = contextPCount - minPCount;
      if(info!=null) {
        info[0] = backByCount;
      }
      for(int i=0;i<backByCount;i++) {
        prefix = prefix + "../";
      }
      if ( ctxP == this ) {
        // this is an ancestor of the context: only the steps back up
        if(info!=null) {
          info[1] = 0;
        }
        return prefix.substring(0, prefix.length() - 1);
      }
      String ss = mXPath.substring(ctxP.getXPath().length()+1/* length for / */);
      if(info!=null) {
        info[1] = countChar(ss, '/');
      }
      return prefix + ss;
    } else {
      return null;
    }
  }
  
  private static int countChar(String s, final char ch) {
    int count = 0;
    if(s!=null) {
      int found = 0;
      for(int from=0;(found=s.indexOf(ch, from))>=0;from=found+1) {
        ++count;
      }
    }
    return count;
  }

  public ItemData getChild(String qName) {
    return (ItemData) mChildren.get(qName);
  }
  
  public ItemData[] getChildren() {
    ItemData[] arr = new ItemData[mChildren.size()];
    int i=0;
    for (Enumeration enm=mChildren.values();enm.hasMoreElements();) {
      arr[i++] = (ItemData) enm.nextElement();
    }
    return arr;
  }
  
  public void search(String qName, boolean deep, XDOVector arr) {
    // A direct child is listed before the matches below it. The order among siblings follows the
    // table's enumeration. Each item is added at most once.
    ItemData item = (ItemData) mChildren.get(qName);
    if ( item != null ) {
      arr.addElement(item);
    }
    if ( deep ) {
      for ( Enumeration enm = mChildren.values(); enm.hasMoreElements(); ) {
        ItemData child = (ItemData) enm.nextElement();
        child.search(qName, deep, arr);
      }
    }
  }

  public void getAllChildren(XDOVector arr) {
    for ( Enumeration enm = mChildren.values(); enm.hasMoreElements(); ) {
      ItemData child = (ItemData) enm.nextElement();
      arr.addElement(child);
      child.getAllChildren(arr);
    }
  }

  public ItemData getParent() {
    return mParent;
  }

  /**
   * Get the nearest ItemData (this one or an ancestor) whose parent count
   * is not greater than the given one.
   * @param maxParentCount not greater than
   * @return the matching ItemData, or null if there is none
   */
  public ItemData getParent(int maxParentCount) {
    ItemData p = this;
    // Example: getParent(1) on a depth-3 node returns its depth-1 ancestor. A negative value gives
    // null.
    for(;p!=null && p.mParentCount>maxParentCount;p=p.getParent())
      ;
    return p;
  }
  
  public String getLocalName() {
    return mLocalName;
  }

  public String getQualifiedName() {
    return mQualifiedName;
  }

  public String getNamespaceURI() {
    return mNsUri;
  }

  public Class getType() {
    return mType;
  }

  public int incUsageCount() {
    // Returns the count before the increment.
    return mUsageCount++;
  }

  public int getUsageCount() {
    return mUsageCount;
  }
  
  public String getXPath() {
    return mXPath;
  }
  
  public static String getXPath(ItemData parent, String qName) {
    String xPath = null;
    if ( parent == null || parent.isRoot() ) {
      xPath = "/" + qName;
    } else {
      xPath = parent.getXPath() + "/" + qName;
    }
    return xPath;
  }

  /**
   * Items are ordered by XPath. A non-ItemData argument always compares as greater.
   */
  public int compareTo(Object arg0) {
    try {
      return mXPath.compareTo(((ItemData) arg0).mXPath);
    }
    catch (ClassCastException ex) {
      return -1;
    }
  }

  public String getQName() {
    return mQName;
  }
}
