/*
 * Runs dimension metadata queries for one dimension of a cube through the session's tabular-data
 * calls. Each query method builds an argument array holding the application name (the name of the
 * cube's parent), the cube name and the dimension name. It then opens an object query cursor on
 * the cube's path and advances it once. Next it asks the session for tabular data under a function
 * name taken from BAPIVarDimension, and closes the cursor in a finally block.
 */
package com.brinera.ap.adm.bapi;

import com.brinera.ap.APException;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPResultSet;
import com.brinera.ap.adm.HssMdCube;
import com.brinera.ap.adm.IAP_InternalConnSession5;
import com.brinera.ap.bapi.IBAPIDimTabularFunctions;

class BAPIVarDimTabularFunctions implements IBAPIDimTabularFunctions
{
    IAP_InternalConnSession5 m_rSession;

    String m_rstAppName;
    String m_rstCubeName;
    String m_rstDimName;
    HssMdCube m_rCube;

    /**
     * Slot positions in the 16-element argument array that getMembers builds for
     * FUNCTION_GetMembers; slots 0 to 12 hold the caller's member parameters.
     */
    public static final int PARAM_GET_MEMBERS_ALLPROPERTIES = 0;
    public static final int PARAM_GET_MEMBERS_HIUNAME = 1;
    public static final int PARAM_GET_MEMBERS_LEVELNUMBER = 2;
    public static final int PARAM_GET_MEMBERS_LEVELUNAME = 3;
    public static final int PARAM_GET_MEMBERS_MEM_CAP = 4;
    public static final int PARAM_GET_MEMBERS_MEM_NAM = 5;
    public static final int PARAM_GET_MEMBERS_MEM_TYPE = 6;
    public static final int PARAM_GET_MEMBERS_MEM_UNAME = 7;
    public static final int PARAM_GET_MEMBERS_RESTRICTIONS = 8;
    public static final int PARAM_GET_MEMBERS_SELECTED_PROP = 9;
    public static final int PARAM_GET_MEMBERS_START_ROW = 10;
    public static final int PARAM_GET_MEMBERS_END_ROW = 11;
    public static final int PARAM_GET_MEMBERS_TREE_OP = 12;

    /**
     * Application, cube and dimension take the last three slots, 13 to 15, after the 13 member
     * parameters.
     */
    public static final int PARAM_GET_MEMBERS_APP = 13;
    public static final int PARAM_GET_MEMBERS_CUBE= 14;
    public static final int PARAM_GET_MEMBERS_DIM = 15;


	/**
	 * The cube must already be set on the dimension, because the session is fetched from it here
	 * and then kept for every later query.
	 */
	public BAPIVarDimTabularFunctions(BAPIVarDimension rDim)
    {
        m_rCube = rDim.m_rCube;

        m_rSession = m_rCube.getSession();

        m_rstDimName = rDim.m_rstDimName;
    }

	/**
	 * Returns the dimension properties from a tabular function.
	 * @exception APException
	 */
	public IAPResultSet getDimProperties() throws APException
	{
        IAPResultSet rRet = null;

        // Slot 0 is the application, slot 1 the cube and slot 2 the dimension; if the cube's
        // parent is not an IAPNamedObject, the cast throws ClassCastException.
        Object [] arObj = new Object[3];

        // Application name

        arObj[0] = ((IAPNamedObject) (m_rCube.getParent())).getName();

        arObj[1] = m_rCube.getName();
        arObj[2] = m_rstDimName;

		// The cursor is opened on the cube's path with an empty second argument, and it is
		// advanced once before getTabularDataS reads from it.
		Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rCube.getPath(),"");

		try
		{
            m_rSession.NextObject(rObjCursor);
            rRet = m_rSession.getTabularDataS
            (
                rObjCursor,
                BAPIVarDimension.FUNCTION_GetDimensionProperties,
                arObj
            );
		}
		finally
		{
			// Closing in finally releases the cursor even when getTabularDataS throws; the
			// exception then propagates and rRet is never returned.
			m_rSession.CloseObjectQueryCursor(rObjCursor);
		}

        return rRet;
    }

	/**
	 * Returns the Hierarchies for the specified Dimension
	 * @exception APException
	 */
	public IAPResultSet getHierarchies() throws APException
	{
        IAPResultSet rRet = null;

        Object [] arObj = new Object[3];

        // Application name

        arObj[0] = ((IAPNamedObject) (m_rCube.getParent())).getName();

        arObj[1] = m_rCube.getName();
        arObj[2] = m_rstDimName;

		// Same cursor pattern as getDimProperties; only the function name differs.
		Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rCube.getPath(),"");

		try
		{
            m_rSession.NextObject(rObjCursor);
            rRet = m_rSession.getTabularDataS
            (
                rObjCursor,
                BAPIVarDimension.FUNCTION_GetHierarchies,
                arObj
            );
		}
		finally
		{
			m_rSession.CloseObjectQueryCursor(rObjCursor);
		}

        return rRet;
	}

	/**
	 * Returns the Members for the specified Dimension
	 * @exception APException
	 */
	public IAPResultSet getMembers
    (
        String rstHIUName,
        String rstLevelUName,
        int iLevelNumber,
        String rstMemberCaption,
        String rstMemberName,
        String rstMemberType,
        String rstMemberUName,
        int iTreeOP,
        String rstAllProperties,
        String[] arstSelectedProperties,
        GetMembersRestrictions rRestrictions,
        int iStartRow,
        int iEndRow
    )
    throws APException
	{

        // 13 + 3 (app, cube, dim)
        Object [] arObj = new Object[16];

        arObj[PARAM_GET_MEMBERS_ALLPROPERTIES    ] = rstAllProperties;
        arObj[PARAM_GET_MEMBERS_HIUNAME          ] = rstHIUName;
        // Each int parameter is passed as its decimal string, for example a level number of 2
        // becomes "2" and -1 becomes "-1".
        arObj[PARAM_GET_MEMBERS_LEVELNUMBER      ] = "" + iLevelNumber;
        arObj[PARAM_GET_MEMBERS_LEVELUNAME       ] = rstLevelUName;

        arObj[PARAM_GET_MEMBERS_MEM_CAP          ] = rstMemberCaption;
        arObj[PARAM_GET_MEMBERS_MEM_NAM          ] = rstMemberName;
        arObj[PARAM_GET_MEMBERS_MEM_TYPE         ] = rstMemberType;
        arObj[PARAM_GET_MEMBERS_MEM_UNAME        ] = rstMemberUName;
        // The restrictions object and the selected-properties array go in as they are, not turned
        // into strings.
        arObj[PARAM_GET_MEMBERS_RESTRICTIONS     ] = rRestrictions;
        arObj[PARAM_GET_MEMBERS_SELECTED_PROP    ] = arstSelectedProperties;
        arObj[PARAM_GET_MEMBERS_START_ROW        ] = "" + iStartRow;
        arObj[PARAM_GET_MEMBERS_END_ROW          ] = "" + iEndRow;
        arObj[PARAM_GET_MEMBERS_TREE_OP          ] = "" + iTreeOP;

        arObj[PARAM_GET_MEMBERS_APP              ] = ((IAPNamedObject) (m_rCube.getParent())).getName();
        arObj[PARAM_GET_MEMBERS_CUBE             ] = m_rCube.getName();
        arObj[PARAM_GET_MEMBERS_DIM              ] = m_rstDimName;

        IAPResultSet rRet = null;

		// Same open, advance, query and close sequence as the other two methods, with
		// FUNCTION_GetMembers.
		Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rCube.getPath(),"");

		try
		{
            m_rSession.NextObject(rObjCursor);
            rRet = m_rSession.getTabularDataS
            (
                rObjCursor,
                BAPIVarDimension.FUNCTION_GetMembers,
                arObj
            );
		}
		finally
		{
			m_rSession.CloseObjectQueryCursor(rObjCursor);
		}

        return rRet;
    }
}
