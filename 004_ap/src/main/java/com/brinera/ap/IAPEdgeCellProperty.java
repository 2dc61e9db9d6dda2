/*
 * A property of an edge cell whose values are read by index, with getCount giving their number.
 */
package com.brinera.ap;

public interface IAPEdgeCellProperty extends IAPProperty {

    public int getCount();

    public String getType();

    public String getValue();

    public String getValue(int index);
}
