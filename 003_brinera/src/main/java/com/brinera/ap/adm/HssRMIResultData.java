/*
 * Serializable holder that pairs an integer return value with a list of result objects, which are
 * added and read by position.
 */
package com.brinera.ap.adm;

import com.brinera.utility.HssVector;

import java.io.Serializable;

public class HssRMIResultData implements Serializable
{
    private HssVector data;
    private int returnValue;

    HssRMIResultData(int r)
    {
        returnValue = r;
        data = new HssVector();
    }

    void setData(Object obj)
    {
        // Objects are appended, so getData(0) returns the first object passed to setData.
        data.addElement(obj);
    }

    Object getData(int index)
    {
        return data.elementAt(index);
    }

    int getResult()
    {
        return returnValue;
    }
}
