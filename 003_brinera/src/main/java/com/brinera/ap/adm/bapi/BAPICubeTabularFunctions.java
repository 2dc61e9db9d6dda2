/*
 * Fetches two server-side tables for one cube, its variables and its query-cube properties, and
 * returns each as a result set. Both methods follow the same steps: open an object query cursor on
 * the cube's path, advance it onto the object, request tabular data under a fixed function name,
 * and close the cursor in a finally block. The session and cube come from the constructor and are
 * shared by both methods.
 */
package com.brinera.ap.adm.bapi;

import com.brinera.ap.APException;
import com.brinera.ap.IAPResultSet;
import com.brinera.ap.adm.HssMdCube;
import com.brinera.ap.adm.IAP_InternalConnSession5;
import com.brinera.ap.bapi.IBAPICubeTabularFunctions;

/**
 * <p>Title: BAPICubeTabularFunctions</p>
 * <p>Description: BAPICubeTabularFunctions</p>
 */

public class BAPICubeTabularFunctions implements IBAPICubeTabularFunctions
{
  /**
   * Stored as passed in; both methods dereference these on every call.
   */
  IAP_InternalConnSession5 m_rSession = null;
  HssMdCube m_rCube                   = null;

  //BAPI Function Names...
  public final static String FUNCTION_getQueryCubeProperties = "GetQueryCubeProperties";
  public final static String FUNCTION_GetVariables           = "GetVariables";
  
  public BAPICubeTabularFunctions(IAP_InternalConnSession5 rSession, HssMdCube rCube)
  {
    m_rSession = rSession;
    m_rCube = rCube;
  }

  /**
   * Retrieve the variables available for this cube
   *
   * @return IAPResultSet
   * @throws APException
   */
  public IAPResultSet getVariables() throws APException
  {
    IAPResultSet rRet = null;

    Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rCube.getPath(), "");
    try
    {
      // Moves the cursor onto the cube object before it is used for the function call.
      m_rSession.NextObject(rObjCursor);
      rRet = m_rSession.getTabularDataS(rObjCursor, FUNCTION_GetVariables, null);
    }
    finally
    {
      // Runs even when the fetch throws, so the cursor is always closed while the exception still
      // propagates.
      m_rSession.CloseObjectQueryCursor(rObjCursor);
    }
    return rRet;
  }
  /**
   * Get Query Cube Properties
   *
   * @return IAPResultSet
   * @throws APException
   */
  public IAPResultSet getQueryCubeProperties() throws APException
  {
    IAPResultSet rRet = null;

    Object rObjCursor = m_rSession.OpenObjectQueryCursor(m_rCube.getPath(), "");
    try
    {
      m_rSession.NextObject(rObjCursor);
      // A null argument array is passed because this function takes no parameters.
      rRet = m_rSession.getTabularDataS(rObjCursor, FUNCTION_getQueryCubeProperties, null);
    }
    finally
    {
      m_rSession.CloseObjectQueryCursor(rObjCursor);
    }
    return rRet;
  }
}
