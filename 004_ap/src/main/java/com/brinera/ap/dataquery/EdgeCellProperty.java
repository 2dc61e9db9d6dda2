/*
 * Declares one property of an edge cell, read as a single scalar through the typed getter that
 * fits getType, with an ID, a display name and, for enumerated properties, parallel arrays of
 * codes and strings. The three ID constants name standard properties a caller can pass as
 * propertyID to EdgeView.
 */
package com.brinera.ap.dataquery;

import com.brinera.ap.APException;

import java.util.Date;

public interface EdgeCellProperty {
    public static final String NAME_ID="Name";
    public static final String SEGMENT_ID="Segment";
    public static final String RELATIVE_GENERATION_ID="Relative Generation";
    public boolean getBoolean()
                         throws APException;
    public byte getByte()
                  throws APException;
    public Date getDate()
                throws APException;
    public String getDisplayName();
    public double getDouble()
                 throws APException;
    public int[] getEnumerationInts()
                 throws APException;
    public String[] getEnumerationStrings()
                    throws APException;
    public float getFloat()
                throws APException;
    public String getID();
    public int getInt()
            throws APException;
    public long getLong()
                throws APException;
    public short getShort()
                 throws APException;
    public String getString()
                   throws APException;
    public int getType();
}
