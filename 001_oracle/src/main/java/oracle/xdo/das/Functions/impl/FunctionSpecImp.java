/*
 * Mutable holder for a field name and a function type code; createFunctionSpec overwrites both and
 * returns this same instance.
 */
package oracle.xdo.das.Functions.impl;

import oracle.xdo.das.Functions.FunctionSpec;

public class FunctionSpecImp implements FunctionSpec 
{
	private String mFieldName = null;
	/**
	 * Defaults to 2, the SUM code in FunctionManagerImp's table.
	 */
	private int mType = 2;

	public FunctionSpec createFunctionSpec(String fieldName, int type) 
	{
		mFieldName = fieldName;
		mType = type;
		return this;
	}
	public String getFieldName() 
	{
		return mFieldName;
	}
	public int getType() 
	{
		return mType;
	}
}
