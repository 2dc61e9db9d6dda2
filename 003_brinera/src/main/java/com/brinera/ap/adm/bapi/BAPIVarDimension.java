/*
 * Represents one named dimension of an HssMdCube. Only getTabularFunctions returns a working
 * object, which it creates on first call and then reuses. The other interface methods return fixed
 * values: null, false or true.
 */
package com.brinera.ap.adm.bapi;

import com.brinera.ap.APException;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPQryMemberReference;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.adm.HssMdCube;
import com.brinera.ap.bapi.IAPBAPIMdDimension;
import com.brinera.ap.bapi.IBAPIDimTabularFunctions;

public class BAPIVarDimension implements IAPBAPIMdDimension
{



    /**
     * Function names that BAPIVarDimTabularFunctions passes to the session's getTabularDataS to
     * pick which query runs.
     */
    public static final String FUNCTION_GetHierarchies              = "VarGetHierarchies";
    public static final String FUNCTION_GetMembers                  = "VarGetMembers";
    public static final String FUNCTION_GetDimensionProperties      = "VarGetDimensionProperties";



    /**
     * Package-visible so that BAPIVarDimTabularFunctions can read the name and cube directly in
     * its constructor.
     */
    String m_rstDimName;

    HssMdCube m_rCube;
    private BAPIVarDimTabularFunctions m_rTabularFunctions = null;

    public BAPIVarDimension(HssMdCube rCube, String rstDimName)
    {
        m_rCube = rCube;
        m_rstDimName = rstDimName;
    }

	/**
	 * Returns the tabular data implementation of this dimension. The same object is returned if called
	 * more than once.
	 * @return IBAPIDimTabularFunctions
	 */
    public IBAPIDimTabularFunctions getTabularFunctions()
    {
        // Created on first call; later calls return the same instance, which captured the cube and
        // session when it was built.
        if(m_rTabularFunctions == null)
            m_rTabularFunctions = new BAPIVarDimTabularFunctions(this);
        return m_rTabularFunctions;
    }

	/**
	 * Returns null, so callers get no cube object from this dimension.
	 */
	public IAPMdCube getCube() throws APException
    {
        return null;
    }




	public IAPIterator getExpressionOperators() throws APException
    {
        return null;
    }


	public IAPIterator getHierarchies() throws APException
    {
        return null;
    }



	public boolean getIsFlatHierarchiesOnly() throws APException
    {
        return false;
    }



	/**
	 * Returns true if the dimension is optional.
	 */
	public boolean getIsOptional() throws APException
    {
        // Every dimension reports optional, whatever its name.
        return true;     // every dimension is optional
    }

	public IAPIterator getMemberFunctions() throws APException
    {
        return null;
    }

	public IAPIterator getMemberSelections() throws APException
    {
        return null;
    }


	public IAPQryMemberReference createMemberReference(String name, String key) throws APException
    {
        return null;
    }

	public IAPQryMemberSelection createMemberSelection() throws APException
    {
        return null;
    }

}
