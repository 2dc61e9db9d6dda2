/*
 * Declares one property of an edge layer, read as a scalar through the typed getter that fits
 * getType; DIMENSION_NAME_ID names the property holding the layer's dimension name. Unlike
 * EdgeCellProperty it has no enumeration getters.
 */
package com.brinera.ap.dataquery;

import com.brinera.ap.APException;

import java.util.Date;

public interface LayerProperty {
    public static final String DIMENSION_NAME_ID="Dimension Name";
    public boolean getBoolean()
                   throws APException;
    public byte getByte()
                throws APException;
    public Date getDate()
               throws APException;
    public String getDisplayName();
    public double getDouble()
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
    public int getType() ;

}
