/*
 * Drives HssDrillThrough against a dynamic proxy for the driver session, so no server is needed.
 * The proxy keeps three counters that live across its calls: the current row, the next column to
 * report from GetPropertyType, and the next value within the current row. The test reads two rows
 * by column index and by column name, checks that next() then returns false, and checks that
 * running the query again starts over at the first row.
 */
package com.brinera.ap.adm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * A drill-through report read row by row, through a driver session that serves two rows of three
 * columns: the class cursor gives the columns, the object cursor the rows, and each row's values
 * come in batches of up to five name/value pairs, as the thin driver hands them.
 */
public class HssDrillThroughTest
{
  private static final String[] COLUMNS = { "Region", "Product", "Amount" };
  private static final String[][] ROWS = { { "East", "Cola", "100" }, { "West", "Root_Beer", "45" } };

  private static IAP_InternalConnSession driver()
  {
    // One-element arrays let the lambda change counters captured from the method. row starts at -1
    // so that the first NextObject moves to row 0.
    final int[] row = { -1 };
    final int[] column = { 0 };
    final int[] value = { 0 };
    return (IAP_InternalConnSession) Proxy.newProxyInstance(HssDrillThroughTest.class.getClassLoader(),
        new Class[] { IAP_InternalConnSession.class }, (proxy, method, a) -> {
          String name = method.getName();
          if (name.equals("OpenObjectQueryCursor"))
          {
            // Reopening the object cursor resets the row, and this is what lets a second
            // executeQuery start again at East.
            row[0] = -1;
            return "rows";
          }
          if (name.equals("OpenClassCursor"))
          {
            column[0] = 0;
            return "columns";
          }
          if (name.equals("GetPropertyType"))
          {
            // After all three column names have been handed out, this returns 1 to end the column
            // list. Otherwise it writes the next name into the caller's out array and returns 0.
            if (column[0] >= COLUMNS.length)
              return 1;
            ((String[]) a[1])[0] = COLUMNS[column[0]++];
            ((int[]) a[2])[0] = 1;
            ((int[]) a[3])[0] = 3;
            return 0;
          }
          if (name.equals("NextObject"))
          {
            // Each new row resets the value index, so that row's name/value pairs start again at
            // Region.
            value[0] = 0;
            return ++row[0] < ROWS.length ? 0 : 1;
          }
          if (name.equals("GetObjectPropertyValues"))
          {
            // Every out slot is cleared first, so pairs a batch leaves unused read as empty
            // strings. With three columns, the first call fills three pairs and blanks the rest,
            // and the next call returns 1.
            for (int i = 1; i < a.length; i++)
              ((String[]) a[i])[0] = "";
            if (value[0] >= COLUMNS.length)
              return 1;
            // i steps by two: a[i] gets the column name and a[i + 1] that column's value in the
            // current row.
            for (int i = 1; i < a.length && value[0] < COLUMNS.length; i += 2, value[0]++)
            {
              ((String[]) a[i])[0] = COLUMNS[value[0]];
              ((String[]) a[i + 1])[0] = ROWS[row[0]][value[0]];
            }
            return 0;
          }
          // Any other method, such as closing a cursor, returns 0.
          return 0;
        });
  }

  @Test
  public void rowsGiveEachColumnsValueAndARunAgainStartsAtTheFirstRow() throws Exception
  {
    HssConnSessionWrapper session = new HssConnSessionWrapper(false);
    session.m_connSession = driver();
    HssDrillThrough report = new HssDrillThrough(session);
    report.executeQuery();
    assertTrue(report.next());
    assertEquals("East", report.getValue(0));
    assertEquals("Cola", report.getValue(1));
    assertEquals("100", report.getValue("Amount"));
    assertTrue(report.next());
    assertEquals("Root_Beer", report.getValue(1));
    assertFalse(report.next());

    // The rerun goes back through OpenObjectQueryCursor, which sets row back to -1.
    report.executeQuery();
    assertTrue(report.next());
    assertEquals("East", report.getValue(0));
  }
}
