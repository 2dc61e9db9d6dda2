/*
 * Resolves one axis step against a data model tree. The test name is testNode1, or testNode2 when
 * testNode1 is "*". process searches every descendant of mRoot for items with that name and keeps
 * the relative paths, measured from mCurr, that pass the distance rule for mKind. It returns those
 * paths, and getItem returns the item behind the last accepted path.
 */
package oracle.xdo.template.fo.xml2xsd;

import oracle.xdo.common.util.XDOVector;

class AxisInfo {
  ItemData mRoot;
  ItemData mCurr;
  int mKind;
  String mTestNode1;
  String mTestNode2;
  ItemData mNewItem;
  int mPrevKind;
  
  public AxisInfo(ItemData root, ItemData currNode, int kind,
                  String testNode1, int prevKind) {
    super();
    mCurr = currNode;
    mKind = kind;
    mTestNode1 = testNode1;
    mRoot = root;
    mPrevKind = prevKind;
  }
  
  public boolean isTestNode1Star() {
    return "*".equals(mTestNode1);
  }
  
  /**
   * Incomplete only while testNode1 is "*" and setTestNode2 has not been called. In that case
   * process returns null.
   */
  public boolean isComplete() {
    return !isTestNode1Star()
      || mTestNode2 != null;
  }
  
  public void setTestNode2(String test2) {
    mTestNode2 = test2;
  }

  public String getTestNode() {
    if ( isTestNode1Star() ) {
      return mTestNode2;
    } else {
      return mTestNode1;
    }
  }
  
  public String[] process() {
    String[] resultItems = null;
    if ( isComplete() ) {
      String testNode = getTestNode();
      XDOVector arrItems = new XDOVector();
      XDOVector arrPath = new XDOVector();
      int[] pInfo = new int[2];
      mRoot.search(testNode, true, arrItems);
      if ( arrItems.size() > 0 ) {
        for (int i = 0; i < arrItems.size(); i++) {
          ItemData item = (ItemData) arrItems.elementAt(i);
          // When mPrevKind is 7 and mKind is 45 or 51, an item used exactly once is accepted by
          // its absolute XPath with no distance check.
          if ( mPrevKind == 7 && 
          (mKind == 51 || mKind == 45)
          && item.getUsageCount() == 1 ) {
            String rpath = item.getXPath();
            arrPath.addElement(rpath);
            mNewItem = item;
          } else
          switch (mKind) {
          case 45: {
            // pInfo is shared across iterations. If mCurr is the root, getRelativePath leaves
            // pInfo at its initial zeros, so kind 45 rejects every item while kind 51 accepts
            // them.
            String rpath = item.getRelativePath(mCurr, true, pInfo);
            int starSlack = (isTestNode1Star()) ? 1 : 0;
            // For example, "../b" yields pInfo [1,0] and is accepted. "../b/c" yields [1,1] and is
            // accepted only when testNode1 is "*".
            if ( pInfo[0] != 0 && pInfo[1] <= starSlack ) {
              arrPath.addElement(rpath);
              mNewItem = item;
            }
            break;
          }
          case 51: {
            String rpath = item.getRelativePath(mCurr, true, pInfo);
            int starSlack = (isTestNode1Star()) ? 1 : 0;
            if ( pInfo[1] <= starSlack ) {
              arrPath.addElement(rpath);
              mNewItem = item;
            }
            break;
          }
          default: {
            resultItems = null;
            break;
          }
          } // end switch mKind
        }
      }
      // Returns null when no item matched, when no path was accepted, or when mKind is neither 45
      // nor 51.
      if ( arrPath.size() > 0 ) {
        resultItems = arrPath.toArray(new String[arrPath.size()]);
      }
    }
    return resultItems;
  }
  
  public ItemData getItem() {
    return mNewItem;
  }

}
