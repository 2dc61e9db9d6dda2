package oracle.apps.fnd.common.logging;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * Base class for the Apps Diagnostic Logging (ODL). This base class contains common attributes, and static 
 * methods. 
 */

public abstract class AppsODLEventManager implements DatabaseClass
{

    public static final String RCS_ID="$Header: AppsODLEventManager.java 120.3 2006/06/15 18:58:38 devuser noship $";
    /**
     * This is read once at class load from the LogManager. Later changes to the property are not
     * seen.
     */
    private static boolean mODLConfigPropertyFlag=false;
    /**
     * The first setODLMode(true) on any thread sets this, and nothing sets it back to false.
     */
    private static boolean mIsOdlMode=false;
    /**
     * This holds one Boolean per thread. A thread that never called setODLMode reads null and is
     * treated as off.
     */
    private static ThreadLocal ThreadLocalIsODLMode=new ThreadLocal();


    static final String EXECUTION_CONTEXT_LOGGER_LEVEL="logger.level";
    static final String WEBSERVICE_NAME="WEBSERVICE.name";
    static final String WEBSERVICE_PORT="WEBSERVICE_PORT.name";
    static final String WEBSERVICES_SERVICE_LOGGER_NAME="oracle.webservices.service";
    static final String APPS_EFFECTIVE_ODL_LEVEL = "APPS_EFFECTIVE_ODL_LEVEL";

    static {
        LogManager lmanager=LogManager.getLogManager();
        // Only the value "true", in any letter case, enables ODL. An absent or any other value
        // leaves it off.
        String odlConfigPropertyString=lmanager.getProperty("oracle.apps.fnd.common.logging.LOG_TO_ODL");
        if (
            (odlConfigPropertyString!=null) &&
            (odlConfigPropertyString.compareToIgnoreCase("true")==0)
           )
        {
            mODLConfigPropertyFlag=true;
        }

    }

    /**
     * @param severity a severity, 1-6. The effective Apps ODL log level is mapped to the same 
     * 1-6 scale and compared against it. 
     * @return boolean for the severity is loggable.
     */
    public static boolean isLoggable(int severity)
    {
        // All three gates must pass: the global mode, the config property, and the calling
        // thread's own mode.
        if(!mIsOdlMode)
            return false;

        if(!mODLConfigPropertyFlag)
            return false;

        Boolean isOdlModeBoolean=(Boolean)ThreadLocalIsODLMode.get();
        boolean isOdlMode=false;
        if(isOdlModeBoolean!=null)
        {
            isOdlMode=isOdlModeBoolean.booleanValue();
        }
        if(isOdlMode==false)
            return false;

        Level appsODLLogLevel=null;

        // * check execution context (Level)
        // * check WebServices logger level (getParents) if null
        // * use
        //       if both ec level and ws level are not null, 
        //       then take the lower of both (ec and ws)

        // get Apps ODL effective (if cached)
        appsODLLogLevel=(Level)AppsExecutionContext.getAttribute(APPS_EFFECTIVE_ODL_LEVEL);

        if(appsODLLogLevel==null)
        {
            // get from ExecutionContext
            appsODLLogLevel=(Level)AppsExecutionContext.getAttribute(EXECUTION_CONTEXT_LOGGER_LEVEL);
  
            Logger webServiceLogger=Logger.getLogger(WEBSERVICES_SERVICE_LOGGER_NAME);
            
            Level webserviceServiceLevel=webServiceLogger.getLevel();
            
            // walk up the parent loggers until a level is found
            if(webserviceServiceLevel==null)
            {
                // Stops at the first ancestor that has a level set, or after the root logger if
                // none has one.
                Logger webServiceParentLogger=webServiceLogger.getParent();
                while (
                        (
                          (webserviceServiceLevel==null) &&
                          (webServiceParentLogger!=null)
                         )
                      )
                {
                    webserviceServiceLevel=webServiceParentLogger.getLevel();
                    webServiceParentLogger=webServiceParentLogger.getParent();
                }
            }
            
            // A lower int means more verbose, so the lower of the two levels wins. For example,
            // context WARNING (900) and service logger INFO (800) give INFO.
            if(appsODLLogLevel==null)
            {
                appsODLLogLevel=webserviceServiceLevel;
            }
            else if (webserviceServiceLevel!=null)
            {
                if(webserviceServiceLevel.intValue()<appsODLLogLevel.intValue())
                {
                    appsODLLogLevel=webserviceServiceLevel;
                }
            }

            // default log level if none found
            if(appsODLLogLevel==null)
            {
                // OFF is cached as well, so when no level is found anywhere, later calls skip the
                // lookup and keep returning false.
                appsODLLogLevel=Level.OFF;
            }

            // cache the Apps effective ODL log level
            AppsExecutionContext.setExecutionContextAttribute(AppsODLEventManager.APPS_EFFECTIVE_ODL_LEVEL,appsODLLogLevel);
        }
        
        if (appsODLLogLevel==null)
        {
            return false;
        }

        if (appsODLLogLevel.intValue()==Level.OFF.intValue())
        {
            return false;
        }

        // Worked example: an effective FINE (500) maps to 2, so severities 2 to 6 return true and
        // severity 1 returns false.
        int severityECLogLevel=appsODLLogLevel.intValue();

        // from Level (java.util.logging.Level)
        //  public static final Level ALL 	(java.lang.Integer)0x80000000 [-2147483648]
        //  public static final Level CONFIG 	(java.lang.Integer)700
        //  public static final Level FINE 	(java.lang.Integer)500
        //  public static final Level FINER 	(java.lang.Integer)400
        //  public static final Level FINEST 	(java.lang.Integer)300
        //  public static final Level INFO 	(java.lang.Integer)800
        //  public static final Level OFF 	(java.lang.Integer)0x7fffffff [2147483647]
        //  public static final Level SEVERE 	(java.lang.Integer)1000
        //  public static final Level WARNING 	(java.lang.Integer)900

        // mapped to severities
        //  CRITICAL       = 1;
        //  ERROR          = 2;
        //  WARNING        = 3;
        //  NOTIFICATION   = 4;
        //  INFO           = 5;
        //  DEBUG          = 6;
        switch (severityECLogLevel)
        {
            case 300: 
                severityECLogLevel=1;
                break;  // finest
            case 400: 
                severityECLogLevel=1;
                break;  // finer
            case 500: 
                severityECLogLevel=2;
                break;  // fine
            case 700: 
                severityECLogLevel=3;
                break;  // config
            case 800: 
                severityECLogLevel=3;
                break;  // info
            case 900: 
                severityECLogLevel=4;
                break;  // warning
            case 1000: 
                severityECLogLevel=5;
                break;  // severe
            case 1100: 
                severityECLogLevel=6;
                break;
            // Any value not listed above, including ALL, maps to 1, which lets every severity from
            // 1 upward through.
            default:   
                severityECLogLevel=1;
                break;
        }

        if (severityECLogLevel<=severity)
            return true;
        else
            return false;

    }

    /**
     * Builds the component name from the WebService name and port name, 
     * or returns "-1" if no WebService name is set.
     */
      public static String getComponentName()
      {
          // "-1" means no WebService name is set. A missing port name still gives a value, for
          // example "OrderService:null".
          String appsComponentName="-1";
          String webServiceName=null;
          String webServicePortName=null;

          webServiceName=(String)AppsExecutionContext.getAttribute(WEBSERVICE_NAME);
          webServicePortName=(String)AppsExecutionContext.getAttribute(WEBSERVICE_PORT);

          if(webServiceName!=null)
          {
              appsComponentName=(new StringBuffer())
                                    .append(webServiceName)
                                    .append(":")
                                    .append(webServicePortName)
                                    .toString();
          }
          return appsComponentName;
      }





    /**
     * Returns false without touching the thread-local when the config property is off. Otherwise
     * it records the flag for the calling thread and returns the global flag, which can be true
     * even for isODLMode false once any earlier call enabled it.
     */
    public static boolean setODLMode(boolean isODLMode)
    {
        // if not enabled, then can ignore this
        if(!getODLConfigPropertyFlag())
            return false;

        if(isODLMode)
        {
            mIsOdlMode=true;
        }
        ThreadLocalIsODLMode.set(new Boolean(isODLMode));

        return mIsOdlMode;
    }


    public static boolean getODLConfigPropertyFlag()
    {
        return mODLConfigPropertyFlag;
    }


    
}
