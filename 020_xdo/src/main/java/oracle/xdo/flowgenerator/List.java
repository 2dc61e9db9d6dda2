/*
 * Ordered container of ListItem objects, serialized as an item count followed by each item's own
 * data.
 */
package oracle.xdo.flowgenerator;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Vector;

import oracle.xdo.common.io.tree.LeafDataFactory;

/**
 * A list of a flow document: its items in order.
 */
public class List
{
  private Vector mListItems = new Vector();

  public void addListItem(ListItem item)
  {
    mListItems.addElement(item);
  }

  public Vector getListItems()
  {
    // Returns the live vector, so callers can change the items directly.
    return mListItems;
  }

  public void readData(DataInput in, LeafDataFactory ldFac) throws IOException
  {
    // Existing items are cleared first, so reading into a reused List replaces its items instead
    // of appending; a count of 0 leaves it empty.
    mListItems.removeAllElements();
    int n = in.readInt();
    for (int i = 0; i < n; i++)
    {
      ListItem item = new ListItem();
      item.readData(in, ldFac);
      mListItems.addElement(item);
    }
  }

  public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException
  {
    out.writeInt(mListItems.size());
    for (int i = 0; i < mListItems.size(); i++)
      ((ListItem)mListItems.elementAt(i)).writeData(out, ldFac);
  }
}
