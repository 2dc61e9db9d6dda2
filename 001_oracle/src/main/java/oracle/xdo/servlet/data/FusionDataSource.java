/*
 * Supplies JDBC connections for the ApplicationDB and pillar (fscm, crm, hcm) data sources as one
 * shared instance that looks up jdbc/ApplicationDBDS through JNDI. getConnection(String) maps the
 * data source name to a stripe name and then takes one of two paths. If the current principal
 * carries an applSessionId, a pooled connection is bound to that appl session by reflective calls.
 * Otherwise it switches the application ID to the stripe and runs MyExceptionAction through an
 * ActionExecutor that SubjectExceptionAction gets for the user's name. That action calls the
 * inherited getConnection and initializes the session by reflection, and the earlier application
 * ID is restored in a finally block.
 */
package oracle.xdo.servlet.data;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.security.jps.internal.api.runtime.ActionExecutor;
import oracle.security.jps.internal.api.runtime.AppSecurityContext;
import oracle.security.jps.internal.api.runtime.SubjectSecurity;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

public class FusionDataSource extends JNDIDataSource
{
 
        /**
         * Created when the class loads; the constructor is private, so getInstance returns this
         * one object and every caller shares its lazily built m_initContext.
         */
        private static FusionDataSource    s_instance = new FusionDataSource(); 
        /**
         * The ATG class names here and in the next two constants are resolved with Class.forName
         * on each call, so there is no compile-time link; when a class is absent, the
         * ClassNotFoundException handlers run.
         */
        private static final String s_atgClassName = "oracle.apps.fnd.applcore.common.bipPrefs.BIPPreferencesWrapperImpl";   
        private  static final String s_atgApplSessionUtilClassName = "oracle.apps.fnd.applcore.common.ApplSessionUtil";
        private  static final String s_atgApplSessionClassName = "oracle.apps.fnd.applcore.common.ApplSession";
        private static final String s_jndiName = "jdbc/ApplicationDBDS";
        /**
         * setJndiName ignores its argument, so the lookup in getConnectionInternally uses this
         * name. The field also serves as the lock for the lazy context creation.
         */
        protected String m_jndiName = s_jndiName;
        private FusionDataSource() 
        {
        }
        
        public static FusionDataSource getInstance()
        {
                return s_instance;
        }
        

		/**
		 * Returns true only when the security model is "FUSION" and the name is "ApplicationDB" or
		 * one of the three pillar names. For example, model "FUSION" with "ApplicationDB" gives
		 * true, and any other model gives false. In FUSION mode a null name throws
		 * NullPointerException, since equals is called on it.
		 */
		public static boolean isFusionConnection(String dataSourceName)
		{
          
            String securityMode = SecurityHandler.getHandler().getSecurityModel() ;
            
            if(("FUSION".equals(securityMode)) &&
              (dataSourceName.equals("ApplicationDB") ||
              dataSourceName.equals(SystemProperties.FUSION_FSCM_DB)||
              dataSourceName.equals(SystemProperties.FUSION_HCM_DB)||
              dataSourceName.equals(SystemProperties.FUSION_CRM_DB)))
           {
                return true; 
           }  
           return false;
               
        }
    
        /**
         * The body is empty, so the JNDI name set at construction cannot be changed through this
         * setter.
         */
        public void setJndiName(String jndiName)
        {
                // do nothing
        }
        
        /**
         * ATG classes are reached by reflection, so there is no compile-time dependency on them. A
         * null session, a failed check or a reflection failure closes the connection and throws
         * DataException.
         */
        private Connection getFusionDBConnectionWithApplSession(String sessionId,String pillarName)throws DataException
        {
			/**
			  * Get a connection first, then attach the appl session to that connection.
			  */		 
           
            Logger.log(this, "getFusionDBConnectionWithApplSession:Begin", 3);
            // conn stays null until getConnection returns, so the close inside the DataException
            // handler below has nothing to close.
            Connection conn = null;
            Class<?> utilClass = null;
           
            Class<?> cApplSess = null;  
            Object applSession = null;
           
   
            try
            {
                try
                {
                     conn = getConnection();
                }
                catch(DataException ex)
                {
                	Logger.log(this, ex, Logger.EXCEPTION);
                    
                    /**
                     * No fallback logic to use APPLICATION DB connection
                     */
                    
                	Logger.log(this,"failed to get a connection from fusion pillar:"+pillarName+", fallbacking with ApplicationDB..", Logger.STATEMENT);
                
               	    if (conn != null)
                    {
               	    	try
                        {
               		        Logger.log(this, "Closing connection due to exception....", Logger.EXCEPTION);
               		        conn.close();
               	    	}
               	    	catch (java.sql.SQLException sqle)
               	    	{
               		        // ignore
               	    	}
               	    }
                    throw new DataException("failed to get a connection from fusion pillar"+pillarName );
                }
            
     
                Logger.log("Calling ATG API oracle.apps.fnd.applcore.common.ApplSessionUtil.initializeSession to attach ess appl session :" +sessionId + " to connection:"+conn, 3);   
                // Looks up the static ApplSessionUtil.initializeSession(String, Connection);
                // because it is static, invoke is given a null target on the next steps.
                utilClass = Class.forName(s_atgApplSessionUtilClassName);   
                   
                
			    
                Method initializeSession = null;  
      
                Class<?>[] initializeSessionParams = new Class[2];  
                initializeSessionParams[0] = Class.forName("java.lang.String");  
                initializeSessionParams[1] = Class.forName("java.sql.Connection"); 
      
                initializeSession = utilClass.getMethod("initializeSession", initializeSessionParams);  
      
             
                // The returned appl session object decides the branch: non-null goes on to the
                // check, and null closes the connection and throws DataException.
                applSession = initializeSession.invoke(null, sessionId, conn); 
        
           	    Logger.log("After calling ATG API applSession object:" +applSession, 3);  
           
                if(applSession != null)
                {
               	    try
                    {
                        /**
         				  * following print  getSessionID is for test only
                          */
                        
                        Logger.log("Calling ATG API oracle.apps.fnd.applcore.common.ApplSession.getSessionID to cross check whether ATG attached the session or not ess appl session", 3);   
                    	// getSessionID is called only so its value can be logged. It is never
                    	// compared with sessionId, so any call that does not throw hands back the
                    	// connection.
                    	cApplSess = Class.forName(s_atgApplSessionClassName);
                    	Method getSessionID = null;  
                        Class<?>[] getSessionIDParams = new Class[0];
                        getSessionID = cApplSess.getMethod("getSessionID", getSessionIDParams);
                        Logger.log(this,"Calling ApplSession.getSessionID() to check the sessionID..", 3);
                        String debugSessionId = (String)getSessionID.invoke(applSession);
                    	
                    	Logger.log(this,"Session ID after calling ATG API is:" + debugSessionId, 3); 
                    	Logger.log(this, "getFusionDBConnectionWithApplSession:End", 3);

                    	return conn;
                    }
                    catch (Throwable ex)
                    {
                        // Any Throwable from the check closes the connection and becomes
                        // DataException, so these errors never reach the reflection handlers of
                        // the outer try.
                        Logger.log(this, ex, Logger.ERROR);
                        if (conn != null)
                        {
                    	    try
                            {
                                Logger.log(this, "Closing connection due to ATG failed to attach appl session....", 3);
                    		    conn.close();
                    	    }
                    	    catch (java.sql.SQLException sqle)
                    	    {
                                // ignore
                    	    }
                        }
                        throw new DataException("ATG API failed to attach applsession... :API is called with sessionId:"+sessionId);
                    }
                }
                else
                {
                	Logger.log(this,"ApplSession returned from ATG API is null", Logger.ERROR);
                	if (conn != null)
                    {
                          try
                          {
                        	   Logger.log(this, "Closing connection due to ApplSession returned from ATG API is null....", 3);
                               conn.close();
                               conn= null; //reset back
                          } catch (java.sql.SQLException sqle) {
                              /**
                                * ignore
                                */
                          } 
                    }
                    throw new DataException("ApplSession returned from ATG API is null:API is called with sessionId:"+sessionId);
                }
            }
            catch (ClassNotFoundException ex)
            {
                // Each reflection failure from the initializeSession lookup or call is only logged
                // here; control then falls through to the close-and-throw after the handlers.
                Logger.log(ex, Logger.ERROR);
            }  
            catch (IllegalAccessException ex)
            {
                Logger.log(ex, Logger.ERROR);
            }
            catch (SecurityException ex)
            {
          	    Logger.log(ex, Logger.ERROR);
            }  
            catch (NoSuchMethodException ex)
            {  
                Logger.log(ex, Logger.ERROR);
            }  
            catch (IllegalArgumentException ex)
            {  
                Logger.log(ex, Logger.ERROR);  
            } 
            catch (InvocationTargetException ex)
            {  
                Logger.log(ex, Logger.ERROR);  
            }  

            // Reached only after one of the reflection exceptions above was logged. The connection
            // is then closed and DataException is thrown.
            if (conn != null)
            {
                try
                {
                    conn.close();
                }
                catch (SQLException sqle)
                {
                    // ignore
                }
            }
            throw new DataException("ATG API failed to attach applsession... :API is called with sessionId:"+sessionId);
        } // getFusionDBConnectionWithApplSession
        
        /**
         * Reverses the mapping in getConnection: for example, "hcm" gives FUSION_HCM_DB, while
         * null or any other pillar gives "ApplicationDB".
         */
        public static String getDataSourceName(String pillarName)
        {
            if ("fscm".equals(pillarName))
            {
                return SystemProperties.FUSION_FSCM_DB; 
            } 
            else if ("crm".equals(pillarName))
            {
                return SystemProperties.FUSION_CRM_DB; 
            }
            else if ("hcm".equals(pillarName))
            {
                return SystemProperties.FUSION_HCM_DB; 
            } 
            return "ApplicationDB"; 
        }

        /**
         * Runs inside AccessController.doPrivileged, so the security check for setting the
         * application ID ends at this code's protection domain and the callers' permissions are
         * not checked.
         */
        private static void setApplicationId(final String applicationId)
        {
			// set the application id inside a privileged block
			AccessController.doPrivileged(new PrivilegedAction()
			{
				public Object run()
				{
					AppSecurityContext.setApplicationID(applicationId);
					return null;
				}
			});
        }
        
        @SuppressWarnings("deprecation")
        public Connection getConnection(String dataSourceName) throws DataException
        {
            Logger.log(this, "getConnection:Begin", 3);
   
			Connection conn = null;

			// Saved before the stripe switch so the finally block can put it back, whether the
			// connection action succeeds or throws.
			String currentPolicyCtxID = AppSecurityContext.getApplicationID();

			// map the data source name to its pillar stripe name

    		String stripeName = null;

    		// The match ignores case. A name that matches none of the three, "ApplicationDB"
    		// included, leaves stripeName null, and that null is what both later paths receive.
    		if(SystemProperties.FUSION_FSCM_DB.equalsIgnoreCase(dataSourceName))
			{
    			stripeName = "fscm" ;
			}	
    		else if(SystemProperties.FUSION_CRM_DB.equalsIgnoreCase(dataSourceName))
    		{
    			stripeName = "crm" ;
    		}
    		else if(SystemProperties.FUSION_HCM_DB.equalsIgnoreCase(dataSourceName))
    		{
    			stripeName = "hcm" ;
    		}

			Object currentUser = GlobalUser.get();
			
			Logger.log(this,"CurrentUser:" + currentUser, 3);

			if(currentUser != null)
            {
			        Logger.log(this,"For web service call from Fusion Apps thru BIP client flow ", 3);

	        	    Logger.log(this,"getConnection:Check if applSessionId is set to the user..", 3);
					// Both properties are read from the principal, but only applSessionId chooses
					// the path; ess_job_id is used only in the log line.
					String applSessionId = ((XDOPrincipal)currentUser).getProperty("applSessionId");


					String essJobId = ((XDOPrincipal)currentUser).getProperty("ess_job_id");
					// A null or empty applSessionId falls through to the executor path below.
					if(applSessionId != null && !"".equals(applSessionId)  )
                    {               
						 Logger.log(this,"getConnection:applSessionId is found:"+applSessionId, 3);
						 Logger.log(this,"Calling getFusionDBConnectionWithApplSession with applSessionId:"+applSessionId +" essJobId:"+essJobId , 3);

						return getFusionDBConnectionWithApplSession(applSessionId,stripeName);
					}
					else
					{
						Logger.log(this,"getFusionDBConnection:applSessionId is not found:"+applSessionId, 3);
                    }
            }
			try
			{
				// reports running from BI Publisher directly use the application context id
		
			Logger.log(this,"For Reports running from BIPublosher flow ", 3);
			Logger.log(this,"CurrentUser is null", 3);

					// The application ID must be the stripe while MyExceptionAction runs; the
					// finally block resets it to currentPolicyCtxID afterwards.
					setApplicationId(stripeName);

					// run the connection action through the user's action executor

                   	ActionExecutor executor = null;

                    MyExceptionAction action = null;

					String username = null;
					username = ((XDOPrincipal)GlobalUser.get()).getName();

					SubjectExceptionAction subjectEA = new SubjectExceptionAction(username);
					// doPrivileged runs SubjectExceptionAction.run. A checked exception thrown
					// there arrives wrapped in PrivilegedActionException, is caught below, and
					// leaves conn null.
					executor = (ActionExecutor) AccessController.doPrivileged(subjectEA);

					action = new MyExceptionAction();

					// Runs MyExceptionAction for the user's subject; its result is an initialized
					// Connection or null.
					conn = (Connection) executor.execute(action);
                        
			}
			catch (PrivilegedActionException ex)
			{               
				// The failure is only logged, so the method returns null in this case instead of
				// throwing.
				Logger.log(this, ex, Logger.ERROR);
            }        
			finally
			{
				setApplicationId(currentPolicyCtxID);
				Logger.log(this, "getFusionDBConnection:End", 3);
			}

		return conn;
    }

    
    
    
    
        @Override
        protected Connection getConnectionInternally() throws DataException
        {
               
			try
            {
                // Double-checked lazy creation: the second test inside the lock ensures only the
                // first thread calls getContext, and later calls skip the lock.
                if(m_initContext == null){
                    synchronized(m_jndiName) {
                        if(m_initContext == null)
                            m_initContext = getContext();
                    }
                }
                javax.sql.DataSource ds = (javax.sql.DataSource)m_initContext.lookup(m_jndiName);
            
                Connection conn =  ds.getConnection();
                    
                // Every connection taken from the pool is reinitialized before it is returned.
                reinitializeDBSession( conn);
                
                return conn;
            }
			catch (Exception e)
			{
				// Any failure, whether in the naming lookup, the pool or the reinitialization, is
				// wrapped in DataException for the caller.
				throw new DataException(e);
			}
        }
        
        
        /**
         * Inner (non-static) class, so the getConnection called in run is the enclosing
         * FusionDataSource's.
         */
        class MyExceptionAction implements java.security.PrivilegedExceptionAction<Object>
		{
			/**
			 * Creates a new BIPPreferencesWrapperImpl for each call and invokes
			 * initSession(Connection) on it. It returns the Boolean result, or false after logging
			 * any reflection failure.
			 */
			private boolean initFusionDBConnection(Connection conn)
			{
				try
				{
					Logger.log("Calling ATG API oracle.apps.fnd.applcore.common.bipPrefs.BIPPreferencesWrapperImpl.initSession to initialize applsession ", 3);

					Class<?> wrapperClass = null;
					Method initSession = null;

					Class<?>[] initSessionParams = new Class[1];
					initSessionParams[0] = Class.forName("java.sql.Connection");

					wrapperClass = Class.forName(s_atgClassName);
					Object wrapper = wrapperClass.newInstance();

					initSession = wrapperClass.getMethod("initSession", initSessionParams);

                    Boolean result =  (Boolean)initSession.invoke(wrapper, conn);

					Logger.log("After calling ATG API return value " +result, 3);

					return result;
				}
				catch (ClassNotFoundException ex)
				{
					Logger.log(ex, Logger.ERROR);
                    return false;
                }
				catch (InstantiationException ex)
				{
					Logger.log(ex, Logger.ERROR);
                    return false;
                }
				catch (IllegalAccessException ex)
				{
					Logger.log(ex, Logger.ERROR);
                    return false;
                }
				catch (SecurityException ex) {
					Logger.log(ex, Logger.ERROR);
					return false;
				} catch (NoSuchMethodException ex) {
					Logger.log(ex, Logger.ERROR);
					return false;
				} catch (IllegalArgumentException ex) {
					Logger.log(ex, Logger.ERROR);
					return false;
				} catch (InvocationTargetException ex) {
					Logger.log(ex, Logger.ERROR);
					return false;
				}

			}

			@Override
			public Object run() throws Exception
			{
				Connection conn = null;

				try
				{
					// A DataException is logged and leaves conn null, so the null check below
					// makes run return null instead of throwing.
					conn = getConnection();
				}
				catch (DataException ex)
				{
					Logger.log(this, ex, Logger.EXCEPTION);

					if (conn != null)
					{
						try
						{
							Logger.log(this, "Closing connection due to Not able to obtain connnection from JNDI.....", 3);
							conn.close();
							conn = null; //nulify
						}
						catch (SQLException ex1)
						{
							// ignore
						}
					}
				}

				if(conn == null)
				{
					Logger.log("Not able to obtain cconnnection from JNDI. returning null.. ", 3);
					return null;
				}

					Logger.log("Call ATG API to set Fusion Context ", 3);
					// The connection goes back to the caller only when initialization reports
					// true; otherwise it is closed and run returns null.
					boolean result = initFusionDBConnection(conn);
					if(result)
					{
						return conn;
					}
					if(conn != null)
					{
						try
						{
							conn.close();
						}
						catch (Exception ex)
						{
							Logger.log(this, ex, Logger.ERROR);
						}
					}
			return null;
			}

		}
        
    	/**
    	 * Static nested action that fetches the user's ActionExecutor; getConnection runs it
    	 * inside doPrivileged before the connection action.
    	 */
    	static class  SubjectExceptionAction implements PrivilegedExceptionAction<Object> 
    	{
		    private String mUN = null;
		    
			SubjectExceptionAction(String username)
		    {
		      this.mUN = username;
		    }
			public Object run() throws Exception
			{
			      ActionExecutor executor = null;
			      try
			      { 
			        // If no SubjectSecurity instance is available, executor stays null and null is
			        // returned.
			        SubjectSecurity subjectSecurity = SubjectSecurity.getInstance();
			        if (subjectSecurity != null) {
			          executor = subjectSecurity.getActionExecutor(this.mUN);
			        }
			      }
			      catch (Exception e)
			      {
			        Logger.log(e.getMessage(), Logger.EXCEPTION);
			        // Rethrown so that doPrivileged wraps it in PrivilegedActionException, which
			        // getConnection catches.
			        throw e;
			      }
			      return executor;
    	    } 
    	}

}
