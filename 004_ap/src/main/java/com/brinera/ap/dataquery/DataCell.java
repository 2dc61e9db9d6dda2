/*
 * Declares one editable numeric cell of a query result, with its current and previous value, a
 * change status from the constants below, and dirty and missing flags.
 */
package com.brinera.ap.dataquery;

import com.brinera.ap.APException;

public interface DataCell {

   public static final int STATUS_NO_CHANGE=0;
   public static final int STATUS_UPDATE=1;
   public static final int STATUS_DELETE=2;
   public static final int STATUS_NEW=3;
   public static final int STATUS_LOAD=4;
   public boolean isDirty();
   public boolean isMissing();

   public int getStatus();

   public double getOldValue();

   public void setValue(double value)
             throws APException;

   public double getValue();

   public void clearData()
              throws APException;

}
