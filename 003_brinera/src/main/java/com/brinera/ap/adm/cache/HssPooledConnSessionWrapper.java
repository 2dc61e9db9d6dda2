package com.brinera.ap.adm.cache;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPEdgeCellProperty;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryCubeViewPropertySelection;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.ap.adm.HssEnvironment;
import com.brinera.ap.adm.HssQryCubeView;
import com.brinera.ap.adm.HssTransaction;
import com.brinera.ap.adm.IAP_InternalConnSession3;
import com.brinera.ap.adm.IAP_InternalDriverServices;
import com.brinera.ap.cache.EAPConnectionState;
import com.brinera.ap.cache.IAPConnPool;
import com.brinera.ap.cache.IAPConnPoolConfig;
import com.brinera.utility.Level;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Connection-session wrapper that borrows a driver session from an HssConnPool for each call and
 * hands it back in finally, unless open items counted in m_usage require holding it. When
 * isReleaseDQConnection is set, a query result can be loaded once into local maps, and reads are
 * then answered from those maps after the driver operation is closed.
 */
public class HssPooledConnSessionWrapper
                          extends HssConnSessionWrapper
{
   // Gets/Sets
  @Override
  public void setConnSessionClassName(String p_rstConnSessionClassName)
            throws APException
  {
    // Always throws 1201. This wrapper takes its sessions from the pool, not from a class name.
    throw HssEnvironment.createException(this, "1201", "", getLocale());
  }

  public void setCubeView(HssQryCubeView p_cubeView)
  {
    m_cubeView = p_cubeView;
  }

  /**
   * Sends the locale to the driver as the ADM "Locale" property inside a transaction. A current
   * transaction that has already begun is reused and is not committed here. Otherwise this method
   * begins the transaction and commits it.
   */
  public void setDriverLocale(Locale l)
          throws APException
  {
     boolean l_b_hasTransaction = false;
     HssTransaction l_transaction = (HssTransaction) getCurrentTransaction();
     if (l_transaction == null) {
        l_transaction = (HssTransaction) m_adm.createTransaction();
     }
     if (l_transaction.hasBegun() == false)
         l_transaction.begin();
     else
         l_b_hasTransaction = true;
     try
     {
       // Language, then "-" and the country only when a country is set. Example: en_US gives
       // "en-US", and fr with no country gives "fr".
       StringBuffer localeName = new StringBuffer(l.getLanguage());
       if (l.getCountry().length() > 0)
       {
          localeName.append("-");
          localeName.append(l.getCountry());
       }
       m_adm.setPropertyValue("Locale", localeName.toString());
     }
     catch (APException e)
     {
        // An APException is printed and swallowed, and the method returns without reaching the
        // commit below.
        e.printMessageStack();
        return;
     }
     if (l_b_hasTransaction == false) {
        // Usage goes up by 1 before commit and comes back down only if commit throws.
        adjustUsage(1);
        try {
           l_transaction.commit();
        } catch (Exception e) {
           adjustUsage(-1);
           e.printStackTrace();
        }
     }
  }

  // API Functions (uses session pool)
  @Override
  public int CloseClassCursor(Object rCursor)
              throws APException
  {
      // Lowered before the driver call, so the releaseSession in finally sees the new count and
      // can return the session once the last open item is closed. The count drops even when the
      // check below throws 1004.
      adjustUsage(-1);

      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().CloseClassCursor(rCursor);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int CloseObjectQueryCursor(Object rCursor)
              throws APException
  {
      // Same ordering as CloseClassCursor. The count drops before the 1004 check and before the
      // driver call.
      adjustUsage(-1);

      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().CloseObjectQueryCursor(rCursor);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int CloseTransaction(Object rhTransaction,
                              int enFinalDisposition)
              throws  APException
  {
      // Same ordering as CloseClassCursor. The transaction count drops before the driver call.
      adjustUsage(-1);

      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().CloseTransaction(rhTransaction, enFinalDisposition);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int DeleteObject(Object rhTransaction,
                          Object rhObject) throws  APException
  {
      // Calls that act on an existing transaction, object or cursor need a session already held,
      // and throw 1004 when m_sessionState is null. releaseSession clears that field whenever
      // m_usage is 0 or below.
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().DeleteObject(rhTransaction, rhObject);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int ExecuteAction(Object rhTransaction,
                           Object rhObject,
                           String rstActionName,
                           String rstActionArgs,
                           String[] rpstReturnString)
                           throws  APException
  {

      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().ExecuteAction(rhTransaction, rhObject, rstActionName, rstActionArgs, rpstReturnString);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }



  @Override
  public int GetActionParameterType(Object rCursor,
                                    String[] rpstName,
                                    String[] rpstType,
                                    int[] rpiDataType,
                                    int[] rpiStyle,
                                    int[] rpiAppType)
                                    throws  APException
  {

      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().GetActionParameterType(rCursor, rpstName, rpstType, rpiDataType, rpiStyle, rpiAppType);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }

  }

  @Override
  public int GetActionType(Object rCursor,
                           String[] rpstName,
                           String[] rpstDescription,
                           int[] rpiStyle,
                           int[] rpiArgs)
                           throws  APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().GetActionType(rCursor, rpstName, rpstDescription, rpiStyle, rpiArgs);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int GetAssociationType(Object rCursor,
                                String[] rpstContainedImplementationClassName,
                                int[] rpiAssociationStrength,
                                String[] rpstRoleName,
                                int[] rpiCardinality)
                                throws  APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().GetAssociationType(rCursor, rpstContainedImplementationClassName, rpiAssociationStrength, rpstRoleName, rpiCardinality);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int GetDriverProperties(String[] parstPropertyNames,
                                 String[] parstLabels,
                                 int[] paiVisibilityAttributes) throws  APException
  {
      // No held-session check here. getSession borrows one, and releaseSession returns it
      // afterwards when nothing is open.
      try
      {
        return this.getSession().GetDriverProperties( parstPropertyNames, parstLabels, paiVisibilityAttributes);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int GetDriverPropertiesCount(int[] piPropertyCount) throws  APException
  {
      try
      {
        return this.getSession().GetDriverPropertiesCount( piPropertyCount );
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public Object GetObject(Object rhTransaction,
                          String rstPath,
                          int bCreateIfDoesNotExist)
                          throws  APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().GetObject(rhTransaction, rstPath, bCreateIfDoesNotExist);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int GetObjectPropertyValues(Object rCursor,
                                     String[] prstPropertyValue1,
                                     String[] prstPropertyName1,
                                     String[] prstPropertyValue2,
                                     String[] prstPropertyName2,
                                     String[] prstPropertyValue3,
                                     String[] prstPropertyName3,
                                     String[] prstPropertyValue4,
                                     String[] prstPropertyName4,
                                     String[] prstPropertyValue5,
                                     String[] prstPropertyName5)
                                     throws  APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().GetObjectPropertyValues( rCursor, prstPropertyValue1, prstPropertyName1, prstPropertyValue2, prstPropertyName2, prstPropertyValue3, prstPropertyName3, prstPropertyValue4, prstPropertyName4, prstPropertyValue5, prstPropertyName5);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int GetPropertyType(Object rCursor,
                             String[] prstPropertyName,
                             int[] rpiAccess,
                             int[] rpiDataType,
                             int[] rpiStyle,
                             int[] rpiValidation,
                             int[] rpiHidden,
                             int[] rpiInputMethod)
                             throws  APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().GetPropertyType(rCursor, prstPropertyName, rpiAccess, rpiDataType, rpiStyle, rpiValidation, rpiHidden, rpiInputMethod);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int GetPropertyTypeEnumeration(Object rCursor,
                                        int[] rpiValue,
                                        String[] rpstValue)
                                        throws  APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().GetPropertyTypeEnumeration(rCursor, rpiValue, rpstValue);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int HssAdmCloseParameterCursor(Object rCursor)
                                     throws APException
  {
      // Same ordering as CloseClassCursor, for parameter cursors.
      adjustUsage(-1);

      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssAdmCloseParameterCursor(rCursor);
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
         }
  }

  @Override
  public APException HssAdmGetErrors(int[] preulReturnCode,
                                     String prstErrorString1, int eErrorDepth)
                                    throws APException
  {
      try
      {
        // The driver's error is logged and then returned to the caller, not thrown.
        APException exception = this.getSession().HssAdmGetErrors(preulReturnCode, prstErrorString1, eErrorDepth);
        log("HssPooledConnSessionWrapper.HssAdmGetErrors: Driver exception encountered: " + exception);
        return exception;
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
         }
	}

  @Override
  public int HssAdmGetFunction(Object rCursor,
                               String[] pstPropertyName1,
                               String[] pstPropertyName2,
                               String[] pstPropertyName3,
                               String[] pstPropertyName4,
                               int[] piPropertyValue1,
                               int[] piPropertyValue2,
                               int[] piPropertyValue3)
                               throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssAdmGetFunction(rCursor, pstPropertyName1, pstPropertyName2, pstPropertyName3, pstPropertyName4, piPropertyValue1, piPropertyValue2, piPropertyValue3);
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
         }
  }

  @Override
  public int HssAdmGetMemberProperty(Object rCursor, int[] piValue1,
                            String[] pstName1,
                            String[] pstValue1)
                                     throws  APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssAdmGetMemberProperty(rCursor, piValue1, pstName1, pstValue1);
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
         }
  }

  @Override
  public int HssAdmGetParameter(Object rCursor,
                                String[] pstPropertyName1,
                                String[] pstPropertyName2,
                                int[] piPropertyValue1,
                                int[] piPropertyValue2)
                                throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssAdmGetParameter(rCursor, pstPropertyName1, pstPropertyName2, piPropertyValue1, piPropertyValue2);
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
         }
  }

  @Override
  public Object HssAdmOpenParameterCursor(String prstAddress)
                                       throws APException
  {
      try
      {
        // Counted only after the driver call returns. A failed open leaves the count unchanged and
        // the finally returns the session. On success the finally keeps it.
        Object result = this.getSession().HssAdmOpenParameterCursor(prstAddress);
        adjustUsage(1);
        return result;
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int HssAdmSetDebugLevel(int penLevel) throws  APException
  {
      try
      {
        return this.getSession().HssAdmSetDebugLevel(penLevel);
      }
      finally {
	 	   // Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  /**
   * Final close. Returns the held state to the pool with true, drops it, zeroes the usage count
   * and detaches the pool. Always returns 0.
   */
  @Override
  public int HssConnCloseConnection()
  {
      if (m_pool != null) {
          m_pool.release(m_sessionState, true);
      }

      m_sessionState = null;
      m_usage = 0;
      m_pool = null;

      // Return 0, indicating success.
      return 0;
  }

  @Override
  public int HssConnOpenConnection(String prstServer,
                                   String prstApplication,
                                   String prstUserName,
                                   String prstPassword)
                                   throws APException
  {
      // Always throws 1201. This wrapper never opens a connection itself and only borrows sessions
      // through getSession.
      throw HssEnvironment.createException(this, "1201", "", getLocale());
  }

  @Override
  public int HssConnOpenConnection(String prstDriverName,
                                   String prstServer,
                                   String prstApplication,
                                   String prstUserName,
                                   String prstPassword)
                                   throws APException
  {
      // Always throws 1201, like the overload without a driver name.
      throw HssEnvironment.createException(this, "1201", "", getLocale());
  }

  @Override
  public int HssKeepram( Object prhQueryOperation, int penResponse , boolean pbKeepRamExclude, int penOption, int piRowStart, int piColumnStart, int piRowCount, int piColumnCount )
                         throws APException
  {
    int   liReturnValue         = -1;

    if ( m_sessionState == null )
    {
      throw HssEnvironment.createException( this, "1004", getLocale() );
    }
    try
    {
      liReturnValue = this.getSession().HssKeepram( prhQueryOperation,  penResponse, pbKeepRamExclude, penOption,  piRowStart,  piColumnStart,  piRowCount,  piColumnCount );
    }
    finally
    {
      // Call the release session method, this will set the session state object
      // to inuse and the release method on the pool will release the session
      // state back to the queue or destroy it depending on the state.
      this.releaseSession();
    }

    return liReturnValue;
  }

  @Override
  public int HssPivot( Object prhQueryOperation, int penResponse , int penOption, int piOriginalRowStart, int piOriginalColumnStart, int piOriginalRowCount, int piOriginalColumnCount, int piDestinationRowStart, int piDestinationColumnStart, int piDestinationRowCount, int piDestinationColumnCount )
                      throws APException
  {
    int   liReturnValue         = -1;

    if ( m_sessionState == null )
    {
      throw HssEnvironment.createException( this, "1004", getLocale() );
    }
    try
    {
      liReturnValue =  this.getSession().HssPivot( prhQueryOperation, penResponse, penOption, piOriginalRowStart, piOriginalColumnStart, piOriginalRowCount, piOriginalColumnCount,  piDestinationRowStart,  piDestinationColumnStart,  piDestinationRowCount,  piDestinationColumnCount );
    }
    finally
    {
      // Call the release session method, this will set the session state object
      // to inuse and the release method on the pool will release the session
      // state back to the queue or destroy it depending on the state.
      this.releaseSession();
    }

    return liReturnValue;
  }

  @Override
  public int HssQryCloseMemberQueryCursor(Object rCursor)
                                       throws APException
  {
      // Same ordering as CloseClassCursor, for member query cursors.
      adjustUsage(-1);

      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
          return this.getSession().HssQryCloseMemberQueryCursor(rCursor);
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
         }
  }

  @Override
  public int HssQryCloseOperation(Object rQueryObject)
                               throws APException
  {
      // With caching on and the result loaded, the operation was already closed by loadDQResultSet
      // through InternalHssQryCloseOperation. So this returns 0 without touching the usage count
      // or the driver.
      if (getConfig().isReleaseDQConnection() && m_bResultSetLoaded)
          return 0;

      adjustUsage(-1);

      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssQryCloseOperation(rQueryObject);
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
         }
  }

  @Override
  public int HssQryGetAttribute(Object rQueryObject,
                                int iPage,
                                int iRow,
                                int[] rpiValue) throws APException
  {
      // Cached mode answers only from what loadDQResultSet recorded. The key is page and row
      // joined by "_". Example: page 1, row 12 gives "1_12", which cannot clash with page 11, row
      // 2 ("11_2"). A miss throws 7055 with the key. rpiValue must be at least as long as the
      // stored array.
      if (getConfig().isReleaseDQConnection() && m_bResultSetLoaded) {
          String key = iPage + "_" + iRow;
          int[] retValues = (int[]) m_cellAttributes.get(key);
          if (retValues == null) {
                 Object[] args = {new String(key)};
                 throw HssEnvironment.createException(null, "7055", args, getLocale());
          }
          for (int i = 0; i < retValues.length; i++) {
             rpiValue[i] = retValues[i];
          }
          return 0;
      }
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        int result = this.getSession().HssQryGetAttribute(rQueryObject, iPage, iRow, rpiValue);
        // While caching is on but the result is not yet loaded, each driver answer is recorded
        // under the same key. The caller's own array is stored, not a copy, so the cache holds
        // whatever that array contains later.
        if (getConfig().isReleaseDQConnection()) {
           String key = iPage + "_" + iRow;
           m_cellAttributes.put(key, rpiValue);
        }
        return result;
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
       }
  }

  @Override
  public int HssQryGetData(Object rQueryObject,
                           int iPage,
                           int iRow,
                           double[] rpdData)
                           throws APException
  {
      // Same cache pattern as HssQryGetAttribute, using m_dataValues and miss code 7054. rpdData
      // must be at least as long as the stored array.
      if (getConfig().isReleaseDQConnection() && m_bResultSetLoaded) {
          String key = iPage + "_" + iRow;
          double[] retValues = (double[]) m_dataValues.get(key);
          if (retValues == null) {
                 Object[] args = {new String(key)};
                 throw HssEnvironment.createException(null, "7054", args, getLocale());
          }
          for (int i = 0; i < retValues.length; i++) {
             rpdData[i] = retValues[i];
          }
          return 0;
      }
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        int result = this.getSession().HssQryGetData(rQueryObject, iPage, iRow, rpdData);
        if (getConfig().isReleaseDQConnection()) {
           String key = iPage + "_" + iRow;
           // rpdData itself is stored under the page_row key, not a copy.
           m_dataValues.put(key, rpdData);
        }
        return result;
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
       }
  }

  @Override
  public int HssQryGetDataProperty(Object rQueryObject,
                                   int iPage, int iRow,
                                   String rpstImplementationClass,
                                   Object[] rpapProperties)
                                   throws APException
  {
      // The key adds the implementation class. Example: page 0, row 4, class X gives "0_4_X". A
      // miss throws 7056.
      if (getConfig().isReleaseDQConnection() && m_bResultSetLoaded) {
          String key = iPage + "_" + iRow + "_" + rpstImplementationClass;
          Object[] retProps = (Object[]) m_dataProperties.get(key);
          if (retProps == null) {
                 Object[] args = {new String(key)};
                 throw HssEnvironment.createException(null, "7056", args, getLocale());
          }
          for (int i = 0; i < retProps.length; i++) {
             rpapProperties[i] = retProps[i];
          }
          return 0;
      }
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        int result = this.getSession().HssQryGetDataProperty(rQueryObject, iPage, iRow, rpstImplementationClass, rpapProperties);
        if (getConfig().isReleaseDQConnection()) {
           String key = iPage + "_" + iRow + "_" + rpstImplementationClass;
           m_dataProperties.put(key, rpapProperties);
        }
        return result;
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
       }

  }

  @Override
  public int HssQryGetDataPropertyEnum(Object rQueryObject,
                                   String rpstPropertyName,
                                   String[] rpstImplementationClassName,
                                   int[] rpiType)
                                   throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssQryGetDataPropertyEnum(rQueryObject, rpstPropertyName, rpstImplementationClassName, rpiType);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int HssQryGetDataPropertyEnumCount(Object rQueryObject,
                                            String rpstPropertyName,
                                            int[] rpiCount)
                                            throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssQryGetDataPropertyEnumCount(rQueryObject, rpstPropertyName, rpiCount);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int HssQryGetDataPropertyTypes(Object rQueryObject,
                                        String[] rpstName,
                                        String[] rpstLabel,
                                        int[] rpiType)
                                        throws APException
  {
      // Only one property-types answer is cached, with no key. The last one recorded while loading
      // is what every later call receives. Null means none was recorded, and 7057 is thrown. Each
      // output array must be at least as long as its stored counterpart.
      if (getConfig().isReleaseDQConnection() && m_bResultSetLoaded) {
          PropertyTypeInfo info = m_dataPropertyTypes;
          if (info == null) {
             throw HssEnvironment.createException(null, "7057", getLocale());
          }
          String[] retIDs = info.getIDs();
          for (int i = 0; i < retIDs.length; i++) {
             rpstName[i] = retIDs[i];
          }
          String[] retDNs = info.getDisplayNames();
          for (int i = 0; i < retDNs.length; i++) {
             rpstLabel[i] = retDNs[i];
          }
          int[] retTypes = info.getTypes();
          for (int i = 0; i < retTypes.length; i++) {
             rpiType[i] = retTypes[i];
          }
          return 0;
      }
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        int result = this.getSession().HssQryGetDataPropertyTypes(rQueryObject, rpstName, rpstLabel, rpiType);
        if (getConfig().isReleaseDQConnection()) {
           PropertyTypeInfo info = new PropertyTypeInfo(rpstName, rpstLabel, rpiType);
           m_dataPropertyTypes = info;
        }
        return result;
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
       }

  }

  @Override
  public int HssQryGetDataSize(Object rQueryObject,
                               int iFixedEdge,
                               int iFixedEdgeExpand,
                               int iVariableEdge,
                               int[] rpiDataSize)
                               throws APException
  {
      // The key is fixed edge, its expansion, and the variable edge. Example: 0, 1, 2 gives
      // "0_1_2". A miss throws 7053.
      if (getConfig().isReleaseDQConnection() && m_bResultSetLoaded) {
          String key = iFixedEdge + "_" + iFixedEdgeExpand + "_" + iVariableEdge;
          int[] resultSize = (int[]) m_dataSize.get(key);
          if (resultSize == null) {
                 Object[] args = {new String(key)};
                 throw HssEnvironment.createException(null, "7053", args, getLocale());
          }
          for (int i = 0; i < resultSize.length; i++) {
             rpiDataSize[i] = resultSize[i];
          }
          return 0;
      }
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        int result = this.getSession().HssQryGetDataSize(rQueryObject, iFixedEdge, iFixedEdgeExpand, iVariableEdge, rpiDataSize);
        if (getConfig().isReleaseDQConnection()) {
           String key = iFixedEdge + "_" + iFixedEdgeExpand + "_" + iVariableEdge;
           m_dataSize.put(key, rpiDataSize);
        }
        return result;
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int HssQryGetEdgeCell(Object rQueryObject,
                               int iEdge,
                               int iEdgePosition,
                               int piBehindTileIndex,
                               String[] pstLabel,
                               int[] rpiProperties,
                               int[] rpiType)
                               throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssQryGetEdgeCell(rQueryObject, iEdge, iEdgePosition, piBehindTileIndex, pstLabel, rpiProperties, rpiType);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }


  @Override
  public int HssQryGetEdgeCellEx(Object rhQueryOperation,
                                 int piFixedEdge,
                                 int piFixedEdgeExpansion,
                                 int piEdge,
                                 int piEdgePosition,
                                 int piBehindTileIndex,
                                 String[] prstLabel,
                                 int[] rpiProperties,
                                 int[] rpiType)
                                 throws APException
  {
      // The key joins five ints. Example: fixed edge 0, expansion 0, edge 1, position 3,
      // behind-tile 0 gives "0_0_1_3_0". A miss throws 7050.
      if (getConfig().isReleaseDQConnection() && m_bResultSetLoaded) {
          String key = piFixedEdge + "_" + piFixedEdgeExpansion + "_" + piEdge + "_" +piEdgePosition + "_" +piBehindTileIndex;
          EdgeCellInfo info = (EdgeCellInfo) m_edgeCells.get(key);
          if (info == null) {
                 Object[] args = {new String(key)};
                 throw HssEnvironment.createException(null, "7050", args, getLocale());
          }
          // EdgeCellInfo was built from prstLabel, rpiProperties and rpiType, in that order. So
          // getCell feeds prstLabel, getSegment feeds rpiProperties, and getProperties feeds
          // rpiType.
          String[] retCell = info.getCell();
          for (int i = 0; i < retCell.length; i++) {
             prstLabel[i] = retCell[i];
          }
          int[] retSeg = info.getSegment();
          for (int i = 0; i < retSeg.length; i++) {
             rpiProperties[i] = retSeg[i];
          }
          int[] retProps = info.getProperties();
          for (int i = 0; i < retProps.length; i++) {
             rpiType[i] = retProps[i];
          }
          return 0;
      }
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        int result = this.getSession().HssQryGetEdgeCellEx(rhQueryOperation, piFixedEdge, piFixedEdgeExpansion,
                                                   piEdge, piEdgePosition, piBehindTileIndex, prstLabel,
                                                   rpiProperties, rpiType);
        if (getConfig().isReleaseDQConnection()) {
           EdgeCellInfo info = new EdgeCellInfo(prstLabel, rpiProperties, rpiType);
           String key = piFixedEdge + "_" + piFixedEdgeExpansion + "_" + piEdge + "_" +piEdgePosition + "_" +piBehindTileIndex;
           m_edgeCells.put(key, info);
        }
        return result;
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }


  @Override
  public int HssQryGetEdgeCellProperty(Object rQueryObject,
                                       int iEdge,
                                       int iEdgePosition,
                                       int iCell,
                                       int iProperty,
                                       String[] pstPropertyValue)
                                       throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssQryGetEdgeCellProperty(rQueryObject, iEdge, iEdgePosition, iCell, iProperty, pstPropertyValue);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int HssQryGetEdgeCellProperty(Object rQueryObject,
                                       int iFixedEdge,
                                       int iFixedEdgeExpansion,
                                       int iEdge,
                                       int iEdgePosition,
                                       String rpstImplementationClass,
                                       Object[] rpapProperties)
                                       throws APException
  {
      // The key ends with the class name. The four ints before it are fixed in number and contain
      // no "_", so an "_" inside the name cannot make two keys collide. A miss throws 7051.
      if (getConfig().isReleaseDQConnection() && m_bResultSetLoaded) {
          String key = iFixedEdge + "_" + iFixedEdgeExpansion + "_" + iEdge + "_" +iEdgePosition + "_" +rpstImplementationClass;
          Object[] info = (Object[]) m_edgeCellProperties70.get(key);
          if (info == null) {
                 Object[] args = {new String(key)};
                 throw HssEnvironment.createException(null, "7051", args, getLocale());
          }
          for (int i = 0; i < info.length; i++) {
             rpapProperties[i] = info[i];
          }
          return 0;
      }
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        int result = this.getSession().HssQryGetEdgeCellProperty( rQueryObject, iFixedEdge, iFixedEdgeExpansion, iEdge, iEdgePosition, rpstImplementationClass, rpapProperties);
        if (getConfig().isReleaseDQConnection()) {
           String key = iFixedEdge + "_" + iFixedEdgeExpansion + "_" + iEdge + "_" +iEdgePosition + "_" +rpstImplementationClass;
           m_edgeCellProperties70.put(key, rpapProperties);
        }
        return result;
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
       }

  }

  @Override
  public int HssQryGetEdgeCellPropertyCount(Object rQueryObject,
                                            int iEdge,
                                            int iEdgePosition,
                                            int[] rpiCount)
                                            throws APException
  {
      // Keyed by edge and position only. Example: edge 1, position 5 gives "1_5". A miss throws
      // 7052.
      if (getConfig().isReleaseDQConnection() && m_bResultSetLoaded) {
          String key = iEdge + "_" +iEdgePosition;
          int[] retCount = (int[]) m_edgeCellPropertyCounts.get(key);
          if (retCount == null) {
                 Object[] args = {new String(key)};
                 throw HssEnvironment.createException(null, "7052", args, getLocale());
          }
          for (int i = 0; i < retCount.length; i++) {
             rpiCount[i] = retCount[i];
          }
          return 0;
      }
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        int result = this.getSession().HssQryGetEdgeCellPropertyCount( rQueryObject, iEdge, iEdgePosition,rpiCount);
        if (getConfig().isReleaseDQConnection()) {
           String key = iEdge + "_" +iEdgePosition;
           m_edgeCellPropertyCounts.put(key, rpiCount);
        }
        return result;
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int HssQryGetEdgeCellPropertyEnum(Object rQueryObject,
                                           int iEdge,
                                           int iEdgePosition,
                                           String rpstPropertyName,
                                           String[] rpstImplementationClassName,
                                           int[] rpiType)
                                           throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssQryGetEdgeCellPropertyEnum( rQueryObject, iEdge, iEdgePosition, rpstPropertyName, rpstImplementationClassName, rpiType);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int HssQryGetEdgeCellPropertyEnumCount(Object rQueryObject,
                                                int iEdge,
                                                int iEdgePosition,
                                                String rpstPropertyName,
                                                int[] rpiCount)
                                                throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssQryGetEdgeCellPropertyEnumCount( rQueryObject, iEdge, iEdgePosition, rpstPropertyName, rpiCount );
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int HssQryGetEdgeCellPropertyEx(Object rQueryObject,
                                         int iFixedEdge,
                                         int iFixedEdgeExpansion,
                                         int iEdge,
                                         int iEdgePosition,
                                         int id,
                                         int iTypeIndicator,
                                         String[] pstDisplayName,
                                         String[] pstPropertyName)
                                         throws APException
  {
      // Six-part key that also includes id and type indicator. Example: 0, 0, 1, 2, 7, 1 gives
      // "0_0_1_2_7_1". A miss throws 7051.
      if (getConfig().isReleaseDQConnection() && m_bResultSetLoaded) {
          String key = iFixedEdge + "_" + iFixedEdgeExpansion + "_" + iEdge + "_" +iEdgePosition + "_" +id + "_" + iTypeIndicator;
          EdgeCellPropertyInfoPre70 info = (EdgeCellPropertyInfoPre70) m_edgeCellPropertiesPre70.get(key);
          if (info == null) {
                 Object[] args = {new String(key)};
                 throw HssEnvironment.createException(null, "7051", args, getLocale());
          }
          // The info was built from pstDisplayName and pstPropertyName, in that order. So
          // getPropertyType feeds pstDisplayName and getPropertyValue feeds pstPropertyName.
          String[] retPT = info.getPropertyType();
          for (int i = 0; i < retPT.length; i++) {
             pstDisplayName[i] = retPT[i];
          }
          String[] retPV = info.getPropertyValue();
          for (int i = 0; i < retPV.length; i++) {
             pstPropertyName[i] = retPV[i];
          }
          return 0;
      }
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        int result = this.getSession().HssQryGetEdgeCellPropertyEx( rQueryObject, iFixedEdge, iFixedEdgeExpansion, iEdge, iEdgePosition, id, iTypeIndicator, pstDisplayName, pstPropertyName );
        if (getConfig().isReleaseDQConnection()) {
           EdgeCellPropertyInfoPre70 info = new EdgeCellPropertyInfoPre70(pstDisplayName, pstPropertyName);
           String key = iFixedEdge + "_" + iFixedEdgeExpansion + "_" + iEdge + "_" +iEdgePosition + "_" +id + "_" + iTypeIndicator;
           m_edgeCellPropertiesPre70.put(key, info);
        }
        return result;
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int HssQryGetEdgeCellPropertyTypes(Object rQueryObject,
                                            int iEdge,
                                            int iEdgePosition,
                                            String[] rpstName,
                                            String[] rpstLabel,
                                            int[] rpiType)
                                            throws APException
  {
      // Keyed like the property counts, by edge and position. A miss throws 7056.
      if (getConfig().isReleaseDQConnection() && m_bResultSetLoaded) {
          String key = iEdge + "_" +iEdgePosition;
          PropertyTypeInfo info = (PropertyTypeInfo) m_edgeCellPropertyTypes.get(key);
          if (info == null) {
                 Object[] args = {new String(key)};
                 throw HssEnvironment.createException(null, "7056", args, getLocale());
          }
          String[] retIDs = info.getIDs();
          for (int i = 0; i < retIDs.length; i++) {
             rpstName[i] = retIDs[i];
          }
          String[] retDNs = info.getDisplayNames();
          for (int i = 0; i < retDNs.length; i++) {
             rpstLabel[i] = retDNs[i];
          }
          int[] retTypes = info.getTypes();
          for (int i = 0; i < retTypes.length; i++) {
             rpiType[i] = retTypes[i];
          }
          return 0;
      }
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        int result = this.getSession().HssQryGetEdgeCellPropertyTypes( rQueryObject, iEdge, iEdgePosition, rpstName, rpstLabel, rpiType);
        if (getConfig().isReleaseDQConnection()) {
           PropertyTypeInfo info = new PropertyTypeInfo(rpstName, rpstLabel, rpiType);
           String key = iEdge + "_" +iEdgePosition;
           m_edgeCellPropertyTypes.put(key, info);
        }
        return result;
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int HssQryGetMember(Object rCursor,
                             String[] pstMemberName,
                             String[] pstMemberLabel,
                             String[] pstMemberComment,
                             short[] pspLevel,
                             short[] pspGeneration)
                              throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssQryGetMember(rCursor, pstMemberName, pstMemberLabel, pstMemberComment, pspLevel, pspGeneration);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public Object HssQryOpenMemberQueryCursor(String rstDatabase,
                                            String rstDimension,
                                            String rstQualifiedMemberName)
                                            throws APException
  {
      try
      {
        Object result = this.getSession().HssQryOpenMemberQueryCursor(rstDatabase, rstDimension, rstQualifiedMemberName);
        // Same ordering as HssAdmOpenParameterCursor. The count rises only once the cursor is
        // open.
        adjustUsage(1);
        return result;
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public Object HssQryPerformOperation( String p_rstDatabaseIdentifier,
                                        String p_rstQueryOperation,
                                        int[] rpiDataSize,
                                        int[] rpiNumberEdgeLayers)
                                        throws APException
  {
    try
    {
      Object result = this.getSession().HssQryPerformOperation(p_rstDatabaseIdentifier,
                                                               p_rstQueryOperation,
                                                               rpiDataSize,
                                                               rpiNumberEdgeLayers);
      // Same ordering as HssAdmOpenParameterCursor. A successful query operation keeps the session
      // held until it is closed.
      adjustUsage(1);
      return result;
    }
    finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
          this.releaseSession();
		 }

  }

  @Override
  public Object HssQryRestoreDriverCubeViewInfo(Object rCubeViewInfo)
                                               throws APException
  {
      try
      {
        return this.getSession().HssQryRestoreDriverCubeViewInfo(rCubeViewInfo);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public Object HssQrySaveDriverCubeViewInfo(Object rCursor)
                                            throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssQrySaveDriverCubeViewInfo(rCursor);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int HssZoom( Object prhQueryOperation, int penResponse , boolean pbZoomIn, int penOption, int piRowStart, int piColumnStart, int piRowCount, int piColumnCount )
                      throws APException
  {
    int   liReturnValue         = -1;

    if ( m_sessionState == null )
      throw HssEnvironment.createException( this, "1004", getLocale() );

    try
    {
      liReturnValue =  this.getSession().HssZoom( prhQueryOperation, penResponse, pbZoomIn, penOption,  piRowStart,  piColumnStart,  piRowCount,  piColumnCount );
    }
    finally
    {
      // Call the release session method, this will set the session state object
      // to inuse and the release method on the pool will release the session
      // state back to the queue or destroy it depending on the state.
      this.releaseSession();
    }

    return liReturnValue;
  }


  @Override
  public int HssZoomAndKeepramEx( Object drillResult )
                      throws APException
    {
      // With caching on, the state that loadDQResultSet saved is restored before the driver call,
      // because loadDQResultSet closed the driver operation after saving it. That state stays null
      // when the session was not an IAP_InternalConnSession3.
      if (getConfig().isReleaseDQConnection())
          HssQryRestoreDriverCubeViewInfo(m_zoomAndKeepState);

      int liReturnValue = -1;

      try
      {
          liReturnValue = this.getSession().HssZoomAndKeepramEx(drillResult);
      }
      catch (APException exception)
      {
          // Release the driver connection and re-throw the exception.
          this.releaseSession();
          throw exception;
      }
      
      // On success the count rises by 1 before releaseSession, so the session stays held
      // afterward.
      adjustUsage(1);

      releaseSession();

      return liReturnValue;
   }

  @Override
  public int HssZoomEx( Object rhQueryOperation, String rstDatabaseName,
                                            String rstDimensionName,
                                            String rstHierarchyName,
                                            String rstEdgeMember,
                                            int iZoomFlag,
                                            int iFixedPage,
                                            int iFixedEdge,
                                            int iFixedEdgePosition,
                                            int iFixedBehindPage,
                                            int iOpaqueZoomFlag,
                                            boolean bIsNewEdgeHierarchy)
                                            throws APException
  {
      int   liReturnValue         = -1;

      if ( m_sessionState == null )
         throw HssEnvironment.createException( this, "1004", getLocale() );

      try
      {
          liReturnValue = this.getSession().HssZoomEx(rhQueryOperation, rstDatabaseName, rstDimensionName,
                                                      rstHierarchyName, rstEdgeMember, iZoomFlag, iFixedPage, iFixedEdge,
                                                      iFixedEdgePosition, iFixedBehindPage, iOpaqueZoomFlag, bIsNewEdgeHierarchy);
      }
      finally
      {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
         this.releaseSession();
      }

      return liReturnValue;
  }

  @Override
  public int NextObject(Object Cursor) throws APException
  {
     if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

     try
     {
       return this.getSession().NextObject(Cursor);
     }
      finally {
		   // Call the release session method, this will set the session state object
		   // to inuse and the release method on the pool will release the session
		   // state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public Object OpenClassCursor(String rstPath,
                                String[] rpstImplementationClassName)
                                 throws APException
  {
      try
      {
        Object result = this.getSession().OpenClassCursor(rstPath, rpstImplementationClassName);
        // Counted only after the driver call returns, same ordering as HssAdmOpenParameterCursor.
        adjustUsage(1);
        return result;
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public Object OpenObjectQueryCursor(String rstDatabaseIdentifier,
                                      String rstQueryOperation)
                                      throws APException
  {
      try
      {
        Object result = this.getSession().OpenObjectQueryCursor(rstDatabaseIdentifier, rstQueryOperation);
        // Same ordering as HssAdmOpenParameterCursor.
        adjustUsage(1);
        return result;
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }


  @Override
  public Object OpenTransaction() throws APException
  {
      try
      {
        Object result = this.getSession().OpenTransaction();
        // Same ordering as HssAdmOpenParameterCursor. An open transaction keeps the session held
        // until CloseTransaction lowers the count.
        adjustUsage(1);
        return result;
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int ReleaseObject(Object rhTransaction,
                           Object rhObject)
                           throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
          return this.getSession().ReleaseObject(rhTransaction, rhObject);
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
         }
  }

  @Override
  public int SetDriverServices(IAP_InternalDriverServices pidsServices)
                               throws APException
  {
      try
      {
          return this.getSession().SetDriverServices(pidsServices);
      }
      finally {
     	// Call the release session method, this will set the session state object
     	// to inuse and the release method on the pool will release the session
     	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
     }
  }

  @Override
  public int SetObjectAssociationValue(Object rhTransaction,
                                       Object rhGroupingObject,
                                       String rstRoleName,
                                       Object rhRelatedObject,
                                       int bIsReverseAssociation)
                                       throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().SetObjectAssociationValue( rhTransaction, rhGroupingObject, rstRoleName, rhRelatedObject, bIsReverseAssociation);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int SetObjectPosition(Object rhTransaction,
                               Object rhTargetObject,
                               int piPosition,
                               Object rhContextObject)
                               throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().SetObjectPosition( rhTransaction, rhTargetObject, piPosition, rhContextObject);
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public int SetObjectPropertyValue(Object rhTransaction,
                                    Object rhObject,
                                    String rstPropertyName,
                                    String rstPropertyValue,
                                    int bHideFromUser)
                                    throws APException
  {
      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().SetObjectPropertyValue( rhTransaction, rhObject, rstPropertyName, rstPropertyValue, bHideFromUser );
      }
      finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
  }

  @Override
  public boolean doGetProperty(int edge, int layer) throws APException {
    boolean bRet = false;
    if (m_sessionState == null)
         throw HssEnvironment.createException( this, "1004", getLocale() );

    try
    {
      bRet = this.getSession().doGetProperty(edge, layer);
    }
    finally {
		 	// Call the release session method, this will set the session state object
		 	// to inuse and the release method on the pool will release the session
		 	// state back to the queue or destroy it depending on the state.
            this.releaseSession();
		 }
    return bRet;
  }

   /**
    * Reads the result of the current query into the caches. Does nothing unless
    * isReleaseDQConnection is set. The order matters. The reset clears m_bResultSetLoaded, so
    * while pages load, the getters of this class go to the driver and record its answers. Then
    * every page is loaded, the cube view state is saved where supported, and the driver operation
    * is closed. The loaded flag is set only after all of that.
    */
   public void loadDQResultSet(Object cursor) throws APException {
      if (! getConfig().isReleaseDQConnection()) return;

      resetResultSetCache();
      int numPages = 1;
      IAPQryCubeViewEdge l_rPageEdge = null;
      // Without a page edge, or when fetching it throws, one page is assumed.
      try {
         // edge type 2 is the page edge
         l_rPageEdge = m_cubeView.getEdgeByType(2);
      } catch (APException e) {}
      if (l_rPageEdge != null) {
        numPages = l_rPageEdge.getResultCount();
      }
      IAPQryCubeViewPropertySelection ps = m_cubeView.getPropertySelection();
      String[] props = ps.getProperties();
      boolean loadAtts = false;
      // Attributes are loaded only if some selected property other than "value" (in any case) is
      // present. A selection of just "value", or an empty selection, skips them.
      for (int i = 0; i < props.length; i++) {
          if (! props[i].equalsIgnoreCase("value")) {
            loadAtts = true;
          }
      }
      for (int pNum = 0; pNum < numPages; pNum ++) {
          loadQueryDataOnPage(m_cubeView, pNum, loadAtts);
      }

      // The cube view state is saved only for sessions implementing IAP_InternalConnSession3.
      // Otherwise m_zoomAndKeepState stays null from the reset.
      if (this.getSession() instanceof IAP_InternalConnSession3) {
         m_zoomAndKeepState = HssQrySaveDriverCubeViewInfo(cursor);
      }

      // Closed before the flag is set. Once m_bResultSetLoaded is true, the public
      // HssQryCloseOperation returns 0 and never reaches the driver.
      InternalHssQryCloseOperation(cursor);
      m_bResultSetLoaded = true;
   }

   // Private helper methods
   private IAPConnPoolConfig getConfig()
   {
      // Valid only while a pool is attached. HssConnCloseConnection sets m_pool to null.
      return m_pool.getConfig();
   }


   private HssConnSessionWrapper getSession() throws APException {
      return getSession(0);
   }

   /**
    * Borrows a session from the pool and passes in the state already held, so a kept session can
    * come back to this wrapper. If nothing usable comes back, it retries through recursion until
    * times reaches the configured retry count, then throws 1203. Example: with a retry count of 3
    * and an interval of 2, that is four requests and three waits of 2000 ms before the exception.
    */
   private synchronized HssConnSessionWrapper getSession(int times)
            throws APException {
      m_sessionState = (HssPooledConnSessionState) m_pool.getSession(m_sessionState);
                      // A returned state that is neither INUSE nor CURRENT takes the retry path
                      // below, the same as null.
                      if (m_sessionState != null && (m_sessionState.getState() == EAPConnectionState.INUSE || m_sessionState.getState() == EAPConnectionState.CURRENT))
                      {
                  		 	// Mark the session as being used explicitly.

                      	m_sessionState.setState(EAPConnectionState.CURRENT);

                      	// Copy the appropriate properties off of the session state session object.

                              m_driverVersion = m_sessionState.getSession().getDriverVersion();

                           setDriverName(m_sessionState.getSession().getFullDriverName());

                      	// connpool - manages locale settings across the entire pool
                      	if (! (m_sessionState.getSession().getLocale().getLanguage())
                                      .equals(getLocale().getLanguage())) {
                                      // Only the language is compared. A pooled session on en_GB
                                      // used by a wrapper on en_US is left alone. On a mismatch
                                      // the locale is set both on the session object and, through
                                      // setDriverLocale, on the driver.
                                      m_sessionState.getSession().setLocale(getLocale());
                                      //also set the locale back on the driver so this property is actually set
                                      //on behalf of the pool
                                      setDriverLocale(getLocale());
                           }

                      HssConnSessionWrapper sw = m_sessionState.getSession();
                                  // Set on every borrow, so the session reports to the ADM of the
                                  // wrapper that is using it at the moment.
                                  sw.setADM(getADM());
                           return sw;
                      }

            log("HssPooledConnSessionWrapper.getSession: No connections available; waiting [" + times + "]");

            if (times >= this.getConfig().getRetryTimes())
              throw HssEnvironment.createException(this, "1203", "", getLocale());

            try {
              // The interval is in seconds, hence the factor of 1000. Object.wait needs this
              // object's monitor, which the synchronized method holds, and it gives that monitor
              // up while waiting. An interval of 0 makes wait block until some notify on this
              // object. An interrupt is printed and the retry goes ahead anyway.
              this.wait(this.getConfig().getRetryInterval() * 1000);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }

            return getSession(times + 1);

   }


  /**
   * Same as HssQryCloseOperation, but without the cached-mode early return, so it always reaches
   * the driver.
   */
  private int InternalHssQryCloseOperation(Object rQueryObject)
                               throws APException
  {
      adjustUsage(-1);

      if (m_sessionState == null)
          throw HssEnvironment.createException(this, "1004", "", getLocale());

      try
      {
        return this.getSession().HssQryCloseOperation(rQueryObject);
      }
      finally {
         // Call the release session method, this will set the session state object
         // to inuse and the release method on the pool will release the session
         // state back to the queue or destroy it depending on the state.
            this.releaseSession();
         }
  }

   // Internal

   public HssPooledConnSessionWrapper(IAPConnPool p_pool,HssPooledAdm m_adm)
            throws APException {
                // The pool must be an HssConnPool, or the cast fails. The parameter named m_adm
                // hides the field, hence this.m_adm.
                super(false,m_adm);
         m_pool = (HssConnPool) p_pool;
         this.m_adm = m_adm;
   }

   /**
    * Not synchronized and not bounded. Most open calls add 1 once the driver call returns. Close
    * calls subtract 1 before the driver call, so the releaseSession in their finally sees the
    * lowered count. Example: two open cursors give 2. Closing one leaves 1 and the session stays
    * held. Closing the second reaches 0 and the session goes back to the pool.
    */
   private void adjustUsage(int value) {
         m_usage = m_usage + value;
   }

   /**
    * Walks every tuple of the edge on the given page, and every property of each member of those
    * tuples. Nothing is returned or stored here.
    */
   private void loadEdgeTuples(IAPQryCubeViewEdge edge, int pageNum) throws APException {

           int iCur = 0;
           int numberOfTuples = edge.getResultCount(2, pageNum);
           for (int tuple = 0; tuple < numberOfTuples; tuple++) {
                 IAPIterator tupleMems = edge.getIndexMembers(tuple, 2, pageNum);
                 tupleMems.first();
                 while (!tupleMems.done()) {
                    IAPBase mem = tupleMems.item();
                    IAPIterator it = ((IAPPropertiedInstance) mem)
                                       .getPropertyIterator();
                    it.first();
                    while (!it.done()) {
                       IAPEdgeCellProperty prop = (IAPEdgeCellProperty) it.item();
                       it.next();
                    }
                    tupleMems.next();
                 }
                 iCur++;
             } // for (int tuple = 0; ...
      }

      /**
       * Loads one page. Edges are picked by type: 2 page, 0 row, 1 column, 3 slicer, matching the
       * variable names. The page edge is always walked on page 0. Row and column edges are used
       * without a null check, so the cube view must have both. Then each row's data cells, and its
       * attributes when loadAtts is set, are fetched by coordinates.
       */
      private void loadQueryDataOnPage(IAPQryCubeView cv, int pageNumber, boolean loadAtts) throws APException {

        int ordinal[] = new int[1];
        IAPQryCubeViewEdge rSlicerEdge = null;
        IAPQryCubeViewEdge rPageEdge = null;
        IAPQryCubeViewEdge rRowEdge = null;
        IAPQryCubeViewEdge rColEdge = null;
        IAPIterator arEdges = m_cubeView.getEdges();
        arEdges.first();
        while (! arEdges.done()) {
           ordinal[0] = 0;
           IAPQryCubeViewEdge curEdge = (IAPQryCubeViewEdge) arEdges.item(ordinal);
           if (curEdge.getEdgeType() == 2) rPageEdge = curEdge;
           if (curEdge.getEdgeType() == 0) rRowEdge = curEdge;
           if (curEdge.getEdgeType() == 1) rColEdge = curEdge;
           if (curEdge.getEdgeType() == 3) rSlicerEdge = curEdge;
           arEdges.next();
        }
        if (rPageEdge != null) {
          loadEdgeTuples(rPageEdge, 0);
        }
        if (rSlicerEdge != null) {
          loadEdgeTuples(rSlicerEdge, pageNumber);
        }
        loadEdgeTuples(rRowEdge, pageNumber);
        loadEdgeTuples(rColEdge, pageNumber);
        int[] coordinates = new int[4];
        int numRowTuples  = rRowEdge.getResultCount(2, pageNumber);
        for (int j = 0; j < numRowTuples; j++) {
          // Coordinates are [0] row tuple j, [1] -1, [2] page, and [3] left at 0. Example: row 3
          // of page 1 is {3, -1, 1, 0}.
          coordinates[1] = -1;
          coordinates[2] = pageNumber;
          coordinates[0] = j;
          cv.getDataCellsViaCoordinates(coordinates);
          rColEdge.getResultCount(2, pageNumber);
          if (loadAtts) {
             cv.getDataCellAttributesViaCoordinates(coordinates);
          }
        }
       }

   /**
    * Builds the message only when INFO logging is enabled for 3. The prefix holds the pool name,
    * thread, min, max, and total and in-use session counts.
    */
   private void log(String s)
   {
      if ( isLogEnabled(3, Level.INFO)) {
         StringBuffer sb=new StringBuffer(1024);
         sb.append("Conn Pool:Name ");
         sb.append(m_pool.getName());
         sb.append(":T ");
         sb.append(Thread.currentThread());
         sb.append(":Min ");
         sb.append(m_pool.getPoolConfig().getMin());
         sb.append(":Max ");
         sb.append(m_pool.getPoolConfig().getMax());
         sb.append(":Conns ");
         sb.append(m_pool.getConnSessionCount());
         sb.append(":InUse ");
         sb.append(m_pool.getInUseSessionCount());
         sb.append(": ");
         sb.append(s);

         logMessage(3, Level.INFO, sb.toString());
      }
   }

   /**
    * Gives the session back unless something still open needs it. m_usage counts cursors,
    * transactions and query operations opened through this wrapper and not yet closed. While it is
    * above 0, m_sessionState is kept, so later calls on that cursor reach the same driver session.
    * At 0 or below, the state goes back to the pool with false and the field is cleared.
    */
   private void releaseSession()
   {
	  	if ( m_sessionState != null )
      {
      	m_sessionState.setInuse();
      }

		// If we have a transaction open, keep the session resource for it; if we don't have
		// a transaction open, release the session resource back into the pool.

		if ( m_usage > 0 )
      {
      	return;
      }

		// The second argument is false here and true only in HssConnCloseConnection.
		m_pool.release( m_sessionState, false );

		// Set the session state to null; a session is obtained again from the pool
		// on the next call if required.

		m_sessionState = null;
   }

   /**
    * New maps replace the old ones. m_bResultSetLoaded goes back to false, so the getters use the
    * driver again.
    */
   private void resetResultSetCache() {
         m_edgeCells = new HashMap();
         m_edgeCellPropertiesPre70 = new HashMap();
         m_edgeCellProperties70 = new HashMap();
         m_dataSize = new HashMap();
         m_edgeCellPropertyCounts = new HashMap();
         m_dataValues = new HashMap();
         m_cellAttributes = new HashMap();
         m_edgeCellPropertyTypes = new HashMap();
         m_dataProperties = new HashMap();
         m_dataPropertyTypes = null;
         m_zoomAndKeepState = null;
         m_bResultSetLoaded = false;

   }

   /**
    * Holds the three output arrays of one HssQryGetEdgeCellEx call by reference, in the order
    * label, properties, type.
    */
   private class EdgeCellInfo {
     EdgeCellInfo(String[] sCell, int[] segment, int[] properties) {
          m_sCell = sCell;
          m_segment = segment;
          m_properties = properties;
     }
     public String[] getCell() {
        return m_sCell;
     }
     public int[] getProperties() {
        return m_properties;
     }
     public int[] getSegment() {
        return m_segment;
     }
     String[] m_sCell;
     int[] m_segment;
     int[] m_properties;
   }

   /**
    * Holds the name, label and type arrays of one property-types call by reference.
    */
   private class PropertyTypeInfo {
        PropertyTypeInfo(String[] arstID, String[] arstDisplayName, int[] aiTypes) {
          m_ids = arstID;
          m_displayNames = arstDisplayName;
          m_types = aiTypes;
        }
        public String[] getDisplayNames() {
           return m_displayNames;
        }
        public String[] getIDs() {
           return m_ids;
        }
        public int[] getTypes() {
           return m_types;
        }
        String[] m_displayNames;
        String[] m_ids;
        int[] m_types;
   }

   /**
    * Holds the display-name and property-name arrays of one HssQryGetEdgeCellPropertyEx call by
    * reference.
    */
   private class EdgeCellPropertyInfoPre70 {
         EdgeCellPropertyInfoPre70(String[] propertyType, String[] propertyValue) {
             m_propertyType = propertyType;
             m_propertyValue = propertyValue;
         }
         public String[] getPropertyType() {
            return m_propertyType;
         }
         public String[] getPropertyValue() {
           return m_propertyValue;
         }
         String[] m_propertyType;
         String[] m_propertyValue;
   }

  // private variables
  private HssConnPool m_pool = null;
  private HssPooledAdm m_adm;
  /**
   * Set by getSession. releaseSession clears it whenever m_usage is 0 or below and keeps it
   * otherwise.
   */
  private HssPooledConnSessionState m_sessionState = null;
  private HssQryCubeView m_cubeView;
  private Map m_cellAttributes = new HashMap();
  private Map m_dataProperties = new HashMap();
  private Map m_dataSize = new HashMap();
  private Map m_dataValues = new HashMap();
  private Map m_edgeCellProperties70 = new HashMap();
  private Map m_edgeCellPropertiesPre70 = new HashMap();
  private Map m_edgeCellPropertyCounts = new HashMap();
  private Map m_edgeCellPropertyTypes = new HashMap();
  private Map m_edgeCells = new HashMap();
  private Object m_zoomAndKeepState = null;
  private PropertyTypeInfo m_dataPropertyTypes = null;
  /**
   * True from the end of loadDQResultSet until the next resetResultSetCache.
   */
  private boolean m_bResultSetLoaded = false;
  /**
   * Count of open items that keep the session held. See releaseSession.
   */
  private int m_usage = 0;
}
