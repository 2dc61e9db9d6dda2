/*
 * Builds two rowsets with one integer ID field per row, joins them with a JoinFilter on A.ID and
 * B.ID, and counts the result rows. The ids 1, 2, 3 and 2, 3, 4 share only 2 and 3, so two rows
 * are expected. The 20-second timeout makes a join whose threads never finish fail instead of
 * hanging.
 */
package com.garsaza.access;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A join of two rowsets on equal ids, run by the selector's producer and work threads.
 */
public class JoinSelectorTest
{
  private static VectorRowset rowset(int... ids)
  {
    VectorRowset rowset = new VectorRowset();
    for (int id : ids)
    {
      VectorRow row = new VectorRow();
      IntegerField field = new IntegerField("ID");
      field.setValue(id);
      row.addField(field);
      rowset.addRow(row);
    }
    return rowset;
  }

  @Test(timeout = 20000)
  public void joinReturnsTheMatchingRows() throws Exception
  {
    JoinSelector selector = new JoinSelector();
    selector.includeSource(rowset(1, 2, 3), "A");
    selector.includeSource(rowset(2, 3, 4), "B");
    JoinFilter filter = new JoinFilter();
    filter.includeFilter(new QueryColumn("A", "ID"), new QueryColumn("B", "ID"), 1);
    selector.includeCondition(filter);
    Rowset result = selector.execute();
    int rows = 0;
    while (result.next())
      rows++;
    // The result is closed once all rows have been counted.
    result.close();
    assertEquals(2, rows);
  }
}
