/*
 * Holds a property value as a string, with a count and indexed access for multiple values; only
 * the indexed getter declares APException.
 */
package com.brinera.ap;

public abstract interface IAPPropertyValue {

	public abstract void setValue(String propertyValue);

	public abstract String getValue();

	public abstract String getValue(int valueIndex) throws APException;

	public abstract int getValueCount();
}
