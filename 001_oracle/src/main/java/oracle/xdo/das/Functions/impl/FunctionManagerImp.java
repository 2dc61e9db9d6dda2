/*
 * Holds a fixed table of six aggregate function types, built once per instance in the constructor,
 * and answers lookups by data source type. Each entry's numeric code equals its list position, so
 * a code can index the list directly: get(2) yields "SUM".
 */
package oracle.xdo.das.Functions.impl;

import java.util.ArrayList;

import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.Functions.FunctionManager;

public class FunctionManagerImp implements FunctionManager
{
  private ArrayList<Type> mOBIEEFunctionTypes = new ArrayList<Type>();

  public FunctionManagerImp()
  {
  	buildFunctionTypesForBIEE(DASDataSource.Type.OBIEE, mOBIEEFunctionTypes);
  }

  private void buildFunctionTypesForBIEE(DASDataSource.Type sourceType, ArrayList<Type> types) 
  {
	Type t = new Type();
	t.mType = 0;
	t.mName = "COUNT";
	types.add(t);

	t = new Type();
	t.mType = 1;
	t.mName = "DISTINCT";
	types.add(t);

	t = new Type();
	t.mType = 2;
	t.mName = "SUM";
	types.add(t);

	t = new Type();
	t.mType = 3;
	t.mName = "AVG";
	types.add(t);

	t = new Type();
	t.mType = 4;
	t.mName = "MAX";
	types.add(t);

	t = new Type();
	t.mType = 5;
	t.mName = "MIN";
	types.add(t);
  }

  /**
   * Returns the instance's own list, not a copy, for JBIPS and null for every other source type.
   */
  public ArrayList<Type> getFilterTypes(DASDataSource.Type sourceType) 
  {
  	ArrayList<Type> types = null;
  	if (sourceType == DASDataSource.Type.JBIPS)
  		types = mOBIEEFunctionTypes;

  	return types;
  }

  /**
   * Every source type reads the same list; a type outside 0 to 5 makes ArrayList.get throw
   * IndexOutOfBoundsException.
   */
  public String getFilterTypeName(DASDataSource.Type sourceType, int type) 
  {
  	if (sourceType == DASDataSource.Type.JBIPS)
	 return mOBIEEFunctionTypes.get(type).mName;

  	return mOBIEEFunctionTypes.get(type).mName;
  }

}
