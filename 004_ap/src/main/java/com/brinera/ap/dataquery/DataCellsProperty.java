/*
 * Declares a named, typed property of fetched data cells, read one row at a time into an array of
 * the element type the caller picks; the ID constants name the standard value and attribute
 * properties, and the enumeration getters return paired int codes and display strings.
 */
package com.brinera.ap.dataquery;

import com.brinera.ap.APException;

import java.util.Date;

public interface DataCellsProperty {

    public static final String VALUE_ID="Value";
    public static final String ATTRIBUTE_ID="Attribute";
    /**
     * Each row getter takes a row index and the number of elements to read, and declares
     * APException for failure.
     */
    public Variant [] getVariantRow(int rowIndex, int size)
                      throws APException;
    public boolean[] getBooleanRow(int rowIndex, int size)
                     throws APException;
    public byte[] getByteRow(int rowIndex, int size)
                  throws APException;
    public Date[] getDateRow(int rowIndex, int size)
                 throws APException;
    public String getDisplayName();
    public double[] getDoubleRow(int rowIndex, int size)
                    throws APException;
    public int[] getEnumerationInts()
                 throws APException;
    public String[] getEnumerationStrings()
                    throws APException;
    public float[] getFloatRow(int rowIndex, int size)
                   throws APException;
    public String getID();
    public int[] getIntRow(int rowIndex, int size)
                 throws APException;
    public long[] getLongRow(int rowIndex, int size)
                  throws APException;

    public short[] getShortRow(int rowIndex, int size)
                   throws APException;
    public String[] getStringRow(int rowIndex, int size)
                    throws APException;
    public int getType();
}
