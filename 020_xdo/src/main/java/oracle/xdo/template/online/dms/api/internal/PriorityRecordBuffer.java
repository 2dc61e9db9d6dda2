package oracle.xdo.template.online.dms.api.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Keeps the records of the highest priorities (natural order, for top n) or of the lowest ones
 * (for bottom n), up to the buffer size. The records are row indices.
 */
public class PriorityRecordBuffer
{
  private int mSize;
  private boolean mNaturalOrder;
  // The head is the record that leaves first: the lowest priority kept for top n, the highest
  // for bottom n.
  private PriorityQueue<PriorityRecord> mQueue;

  public PriorityRecordBuffer(int bufferSize, boolean naturalOrder)
  {
    mSize = bufferSize;
    mNaturalOrder = naturalOrder;
    mQueue = naturalOrder ? new PriorityQueue<PriorityRecord>()
                          : new PriorityQueue<PriorityRecord>(11, new PriorityRecord.ReversePriorityComparator());
  }

  public void insert(Object priority, int index)
  {
    if (mSize <= 0 || priority == null)
    {
      return;
    }
    PriorityRecord rec = new PriorityRecord(priority, Integer.valueOf(index));
    if (mQueue.size() < mSize)
    {
      mQueue.add(rec);
      return;
    }
    int cmp = rec.compareTo(mQueue.peek());
    if (mNaturalOrder ? cmp > 0 : cmp < 0)
    {
      mQueue.poll();
      mQueue.add(rec);
    }
  }

  public void insert(Double priority, int index)
  {
    if (priority != null && !priority.isNaN())
    {
      insert((Object)priority, index);
    }
  }

  public void insert(long priority, int index)
  {
    insert((Object)Long.valueOf(priority), index);
  }

  /**
   * The indices of the records kept, in ascending order.
   */
  public List<Integer> getPriorityRecordIndices()
  {
    List<Integer> indices = new ArrayList<Integer>();
    for (PriorityRecord rec : mQueue)
    {
      indices.add((Integer)rec.getRecord());
    }
    Collections.sort(indices);
    return indices;
  }
}
