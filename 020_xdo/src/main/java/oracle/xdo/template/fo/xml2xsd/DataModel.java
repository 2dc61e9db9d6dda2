package oracle.xdo.template.fo.xml2xsd;

import java.io.PrintStream;
import java.util.Arrays;

import oracle.xdo.common.util.XDOVector;

/**
 * The element structure of an XML document: one ItemData for each distinct
 * element path, under a root item that stands for "/".
 */
public class DataModel
{
  private ItemData mRoot = new ItemData(null, "", "", null);

  public ItemData getRootItem()
  {
    return mRoot;
  }

  /**
   * Every item but the root, ordered by XPath.
   */
  public ItemData[] getAllItems()
  {
    XDOVector arr = new XDOVector();
    mRoot.getAllChildren(arr);
    ItemData[] items = arr.toArray(new ItemData[arr.size()]);
    Arrays.sort(items);
    return items;
  }

  /**
   * The items whose qualified name is the given name.
   */
  public ItemData[] find(ItemData[] items, String qName)
  {
    XDOVector arr = new XDOVector();
    for (int i = 0; i < items.length; i++)
    {
      if (qName.equals(items[i].getQName()))
        arr.addElement(items[i]);
    }
    return arr.toArray(new ItemData[arr.size()]);
  }

  /**
   * Prints each item's XPath and how often the element occurs in the data.
   */
  public void printXPath(PrintStream ps)
  {
    ItemData[] items = getAllItems();
    for (int i = 0; i < items.length; i++)
      ps.println(items[i].getXPath() + " (" + items[i].getUsageCount() + ")");
  }
}
