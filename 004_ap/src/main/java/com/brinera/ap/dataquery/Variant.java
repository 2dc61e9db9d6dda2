/*
 * Declares a typed cell value; getDataType tells which of its getters applies.
 */
package com.brinera.ap.dataquery;

import java.util.Date;

public interface Variant {
    public int getDataType();

    public String getSmartListString();

    public double getDouble();

    public long getDateAsLong();

    public Date getDate();

}
