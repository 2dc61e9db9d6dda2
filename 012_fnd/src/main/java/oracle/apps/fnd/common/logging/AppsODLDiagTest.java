/*
 * Checks the logging setup of the "oafm" OC4J containers in a cluster over JMX and builds an HTML
 * report for the QA test framework from what it finds. runTest reaches testLogging. Outside main
 * mode, testLogging reads the two inputs and connects to the cluster MBean server. It then finds
 * each distinct server that has an oafm JVM, opens a second connection to that server and reads
 * its AppsODLDiagnostics MBean. Every step appends to shared StringBuffers and can only clear
 * mPass. All connectors are closed at the end of the run, and genReport then assembles the buffers
 * into mReport.
 */
package oracle.apps.fnd.common.logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.ias.opmn.optic.OpmnHostPort;
import oracle.ias.opmn.optic.OpmnPhone;

/**
 * This class performs Apps WebServices Logging Diagnostic tests. It connects to the
 * Cluster MBeanServer, and runs the AppsODLDiagnostics MBean in all OC4J containers
 * named "oafm" within the AS Cluster. The test fails if the "oafm" OC4J container(s)
 * or the AppsODLDiagnostics MBean cannot be found, or if the MBean reports that the
 * Apps WebServices Logging setup is not verified. The report also lists the Apps
 * WebService ODL Logging levels, and "Bus Stop" log file locations for each OC4J
 * "oafm" instance in the AS Cluster.
 *
 * @see AppsODLMBeanHelper
 */

public class AppsODLDiagTest extends QATestImpl
{
    public static final String RCS_ID="$Header: AppsODLDiagTest.java 120.1 2006/07/07 22:12:19 devuser noship $";
    private static final String _self=AppsODLDiagTest.class.getName();
    /**
     * Records RCS_ID against this class's package name, cut at the last dot, e.g.
     * "oracle.apps.fnd.common.logging"; it runs during static initialization and relies on _self,
     * declared above, being set first, since static fields initialize in textual order.
     */
    public static final boolean RCS_ID_RECORDED=
    VersionInfo.recordClassVersion(RCS_ID,_self.substring(0,_self.lastIndexOf(".")));


    /**
     * Fixed test metadata, set once in the constructor and returned unchanged by the getters.
     */
    private String      m_testName= null;
    private String      m_testDesc= null;
    private String      m_testComp= null;
    /**
     * Latched by isWarning: once true it stays true for the life of this object.
     */
    private boolean     m_isWarning=false;

    /**
     * Accumulate HTML fragments during a run; each step appends, and nothing in this class clears
     * them.
     */
    private StringBuffer      mErrorMessage  =null;
    private StringBuffer      mWarningMessage=null;
    private StringBuffer      mFixInfoMessage=null;
    /**
     * Built by genReport from the other buffers; getReport returns whatever it holds, so it stays
     * empty until genReport has run.
     */
    private StringBuffer      mReport=null;

    /**
     * Each buffer holds one section per oafm server visited, opened by an "AppServer Name" header
     * line; genReport prints a placeholder when the versions or levels buffer stays empty.
     */
    private StringBuffer mLoggingLevels       = new StringBuffer();
    private StringBuffer mTestClassVersions   = new StringBuffer();
    private StringBuffer mBusStopLocation     = new StringBuffer();

    /**
     * Set in getClusterMBeanServerConnection before any connection attempt; testLogging uses it to
     * tell whether the cluster connection was ever tried.
     */
    private boolean mOpmnHostPortFlag = false;

    /**
     * Connectors opened during a run, closed when clusterConnectAndRunDiagnostics finishes.
     */
    private ArrayList mJmxConnectors = new ArrayList();

    /**
     * Starts true and is only ever set to false, so any single failing server fails the whole run.
     */
    private boolean mPass=true;

    /**
     * Filled by parseParams from the test inputs and placed in the JMX credentials by
     * getEnvPropertyHashTable.
     */
    public String mUsername=null;
    public String mPassword=null;

    /**
     * When true, testLogging takes its results from static AppsODLMBeanHelper calls instead of
     * JMX, and its finally block skips both the fallback message and genReport.
     */
    public boolean mCalledFromMain=false;

    /**
     * ctor 
     */
    public AppsODLDiagTest() 
    {
        super();

        // runTest with request and response simply delegates to runTest(), so both entry points
        // behave the same.
        mode=QATestInterface.BOTH_MODE;

        // Registers this class and four logging classes with the inherited version object; the
        // same four names are later looked up in each server's versions map.
        version.setClass(this);
        version.addClassName("oracle.apps.fnd.common.logging.AppsODLEventManager");
        version.addClassName("oracle.apps.fnd.common.logging.AppsODLHandler");
        version.addClassName("oracle.apps.fnd.common.logging.AppsODLHandlerHelper");
        version.addClassName("oracle.apps.fnd.common.logging.AppsExecutionContext");

        m_testName= "Apps WebServices Logging Test";
        m_testComp= "APPS ODL Framework";
        m_testDesc= "This test verifies Apps WebServices Logging setup for the Apps Webservices OC4J Container(s) (\"oafm\"). " + 
                    "This test is relevant to your setup only if you are using the \"AS Control\" UI to configure logging " + 
                    "for Apps Webservices. This test will attempt to connect to all \"oafm\" OC4J containers " + 
                    "within your AS Cluster, to verify setup. Please supply the OC4J Admin Username and Password " + 
                    "as input values, to allow the test to establish a JMX connection to the Cluster MBeanServer.";
        
        m_isWarning=false;

        // Created here so the getters never see null, even before any run.
        mErrorMessage=new StringBuffer();
        mWarningMessage=new StringBuffer();
        mFixInfoMessage=new StringBuffer();
        mReport=new StringBuffer();

        // These labels must match the keys read by parseParams exactly; both defaults are empty
        // strings.
        addInput(new QATestInput("OC4J Admin Username", "" ));
        addInput(new QATestInput("Password",  "" , true ));
    }

    /**
     * Returns html report
     */
    public String getReport()
    {
        // Returns an empty string until genReport has run, which happens only at the end of
        // testLogging outside main mode.
        return mReport.toString();
    }

    /**
     * generate html report
     */
    private String genReport()
    {
        // The "@html" marker is the first text in the report, ahead of every section.
        mReport.append("@html");

        // Only in main mode are the two logging system properties reported; the heading appears
        // when at least one of them is set.
        if(mCalledFromMain)
        {
            String j2eeLoggingXmlFile  = System.getProperty("oracle.core.ojdl.logging.config.file");
            String loggingConfigClass  = System.getProperty("java.util.logging.config.class");

            if(
               (j2eeLoggingXmlFile!=null)||
               (loggingConfigClass!=null)
              )
            {
              mReport.append("Java System Propertgy values for Apps ODL:<br>\n");
            }

            if(j2eeLoggingXmlFile!=null)
            {
                mReport.append("oracle.core.ojdl.logging.config.file=" + j2eeLoggingXmlFile + "<br>\n");
            }
            if(loggingConfigClass!=null)
            {
                mReport.append("java.util.logging.config.class=" + loggingConfigClass + "<br>\n");
            }
        }

        // Section order is fixed: class versions, then bus stop locations, then logging levels,
        // then the closing notes and any warnings.
        mReport.append("<br>\n");
        mReport.append("<B>Test Class Versions:</B><br>\n");
        if(mTestClassVersions.length()==0)
        {
            mReport.append("No test class versions were found.<br>\n");
        }
        else
        {
            mReport.append(mTestClassVersions);
        }

        // Unlike the other two sections, the bus stop heading is left out entirely when no server
        // was read.
        if(mBusStopLocation.length()>0)
        {
            mReport.append("<br>\n");
            mReport.append("<B>\"Bus Stop\" Location(s):</B><br>\n");
            mReport.append(mBusStopLocation);
        }

        mReport.append("<br>\n");
        mReport.append("<B>Apps WebService Logging Levels:</B><br>\n");
        if(mLoggingLevels.length()==0)
        {
            mReport.append("Unable to retrieve WebService Logging Levels.<br>\n");
        }
        else
        {
            mReport.append(mLoggingLevels);
        }

        mReport.append("<br>\n");
        mReport.append("Note: You may use the \"AS Control\" UI to configure logging and view generated logs for Apps WebServices.<br>\n");
        mReport.append("You can also use the \"PrintLogs\" command-line utility for viewing the logs.<br>\n");

        // isWarning is evaluated here, so it may latch m_isWarning as a side effect before the
        // warning text is appended.
        if(this.isWarning())
        {
            mReport.append(this.getWarning());
        }

        return mReport.toString();
    }
    
    /**
     * Gets the name of test.
     */
     public String getTestName()
     {
        return m_testName;
     } 

    /**
     * Gets the desc of test.
     */
     public String getTestDesc()
     {
        return m_testDesc;
     } 

     public String getComponentName()
     {
         return m_testComp;
     }

    /**
     * Gets the error messages of test.
     */
     public String getError()
     {
        return mErrorMessage.toString();
     } 

     public String getFixInfo()
     {
         return mFixInfoMessage.toString();
     } 

     public String getWarning()
     {
         return mWarningMessage.toString();
     }

     /**
      * Always false, so failures found by this test are never reported as fatal.
      */
     public boolean isFatal()
     {
        return false;
     }

     public boolean isWarning()
     {
         // StringBuffer.append of a null String appends the text "null"; in main mode a missing
         // "Warning Message(s)" entry leaves exactly that, which this comparison does not count as
         // a warning. Example: buffer "null" gives false; buffer "<br>\n<B>AppServer..." gives
         // true.
         if(mWarningMessage.length()>0)
         {
             String warningString=mWarningMessage.toString();
             if(
                 (warningString!=null)&&
                 (warningString.compareTo("null")!=0)
               )
             {
                 m_isWarning=true;
             }
         }
         
         return m_isWarning;
     }

    /**
     * run the test.
     */
    public boolean runTest()
    {
        return testLogging();
    }

    /**
     * (overload runTest) run test with http input.
    */
    public boolean runTest(HttpServletRequest request, HttpServletResponse response)
    {
        // The request and response are not read.
        return runTest();
    }




    /**
     * Parse the input parameters.
     * @return boolean - Boolean status value, with "true" indicating success, and "false" indicating failure.
     */
     private boolean parseParams()
     {

         // Only a null value fails the check below, so an empty username or password still passes
         // on to the connection step.
         mUsername=(String)getInputValue("OC4J Admin Username");
         mPassword=(String)getInputValue("Password");


         if( 
             (mUsername==null)||
             (mPassword==null)
           )
         {
           return false;
         }
         else
         {
           return true;
         }
     }




    /**
     * Method to drive the test execution. 
     */
    public boolean testLogging()
    {
        try
        {
            // In main mode no JMX connection is made here: the result and the three message texts
            // come straight from AppsODLMBeanHelper, and any absent map entry is appended as
            // "null".
            if(mCalledFromMain)
            {
                // static calls into AppsODLMBeanHelper
                mPass=AppsODLMBeanHelper.isVerified();

                HashMap statusHashMap=AppsODLMBeanHelper.getVerificationStatus();

                mWarningMessage.append((String)statusHashMap.get("Warning Message(s)"));
                mErrorMessage.append((String)statusHashMap.get("Error Message(s)"));
                mFixInfoMessage.append((String)statusHashMap.get("Fix Info Message(s)"));
            }
            else
            {
                if(!parseParams())
                {
                    mErrorMessage.append("Invalid input parameters: User ID and/or Password.<br>\n");
                    mFixInfoMessage.append("Please check if parameters are correctly set.<br>\n");
                    mPass=false;

                } 
                else 
                {
                    // Connection and MBean failures are caught inside this call and turned into
                    // report text, so it returns normally and mPass carries the outcome.
                    clusterConnectAndRunDiagnostics();
                }
            }
            
            // The return value is taken before the finally block runs, so text appended there does
            // not change it.
            return mPass;
        }
        finally 
        {
            // The finally block also runs when an unchecked exception escapes, so the report is
            // still built outside main mode.
            if(!mCalledFromMain) // and if reporting the error back to an operator-driven test 
            {
                // Example: if the cluster connection was never attempted (flag false) and no other
                // error was recorded, this generic "Issue #1" text becomes the error shown; when
                // parseParams failed, its message already fills mErrorMessage, so this is skipped.
                if((!mOpmnHostPortFlag)&&(mErrorMessage.length()==0))
                {
                    mErrorMessage.append("<br>\nIssue #1: Unable to access the Cluster MBeanServer.");
                    mFixInfoMessage.append("<br>\nFix for Issue #1: Make sure the Cluster MBeans are set up correctly in this environment. Also make sure that the<br>\n");
                    mFixInfoMessage.append("user Id and password you used as input arguments are valid, and have System Administrator privledges.<br>\n");
                }
                genReport();
            }
        }
        
    }

    private void clusterConnectAndRunDiagnostics()
    {
        try
        {
            // One environment, holding the provider packages and credentials, is reused for the
            // cluster connection and for every per-server connection.
            Hashtable env=getEnvPropertyHashTable();
            MBeanServerConnection agentCluster=getClusterMBeanServerConnection(env);
            
            // Get the AppServers that have the oafm instance configured
            Set namesAppServer = agentCluster.queryNames(new ObjectName("*:j2eeType=JVM,J2EEServerGroup=oafm,*"), null);
            // The query pattern matches JVM MBeans in any domain whose J2EEServerGroup key is
            // oafm, with any other keys, so one server can appear several times.
            Object[] beanNameAppServerArray = namesAppServer.toArray();
            
            if(beanNameAppServerArray.length>0)
            {
                // Holds the J2EEServer names already visited, so each server is connected only
                // once. Example: JVM MBeans for servers A, A and B yield two connections, to A and
                // B, in the array's order.
                ArrayList appServerChecker = new ArrayList();

                for (int iAppServer=0; iAppServer < beanNameAppServerArray.length; iAppServer++) 
                {
                    ObjectName beanNameAppServer = (ObjectName)beanNameAppServerArray[iAppServer];
                    if(appServerChecker.indexOf(beanNameAppServer.getKeyProperty("J2EEServer")) == -1)
                    {
                        appServerChecker.add(beanNameAppServer.getKeyProperty("J2EEServer"));

                        // Node and rmiPort come from the first JVM MBean seen for that server; an
                        // exception here or while connecting ends the loop for all remaining
                        // servers, since only the outer catch handles it.
                        String hostAddress = (String)agentCluster.getAttribute(beanNameAppServer, "node");
                        Integer rmiPort = (Integer)agentCluster.getAttribute(beanNameAppServer, "rmiPort");
                        MBeanServerConnection agentOafm = getOafmMBeanServerConnection(env, hostAddress, rmiPort);

                        // Looks up the diagnostics MBean by its name key, in any domain, on that
                        // server's own MBean server.
                        Set namesAppsODLDiag = agentOafm.queryNames(new ObjectName("*:name=AppsODLDiagnostics,*"), null);
                        Object[] beanNameArrayAppsODLDiag = namesAppsODLDiag.toArray();

                        if(beanNameArrayAppsODLDiag.length>0)
                        {
                            verifyDiagnosticsOnAllOafmInstances(beanNameAppServer, agentOafm, beanNameArrayAppsODLDiag);
                        }
                        else
                        {
                            // A server without the MBean fails the run, but the loop continues
                            // with the next server.
                            mPass=false;
                            mErrorMessage.append("<br>\n<B>AppServer Name: "+ beanNameAppServer.getKeyProperty("J2EEServer") + "; OC4J Instance: oafm</B><br>\n");
                            mErrorMessage.append("Issue #1: AppsODLDiagnostics could not run. The AppsODLMBean was not found.<br>\n");
                            mFixInfoMessage.append("<br>\n<B>AppServer Name: "+ beanNameAppServer.getKeyProperty("J2EEServer") + "; OC4J Instance: oafm</B><br>\n");
                            mFixInfoMessage.append("Fix for Issue #1: Make sure the AppsODLMBean is registered on this OC4J instance.<br>\n");
                        }
                    }
                }
            }
            else
            {
                // When the cluster has no oafm JVM at all, the run fails with a single
                // cluster-wide message.
                mPass=false;
                mErrorMessage.append("<br>\nIssue #1: The OC4J instance, oafm, was not found in any of the AppServers contained in this cluster.<br>\n");
                mFixInfoMessage.append("Fix for Issue #1: Make sure the AppServers in this cluster are set up correctly, and contain the OC4J instance, oafm.<br>\n");
            }
            
        } 
        catch (Exception jmxClusterMbeanEx) 
        {
            // Any exception from the cluster connection, a query, an attribute read or a
            // per-server connection lands here and stops the loop; sections already appended for
            // earlier servers stay in the report.
            mPass=false;
            mErrorMessage.append("<br>\nIssue #1: Cluster MBean Attributes were not correctly accessed. The following exception was thrown:<br>\n");
            mErrorMessage.append(jmxClusterMbeanEx + "<br>\n");
            mFixInfoMessage.append("<br>\nFix for Issue #1: Make sure the cluster MBeans are set up correctly in this environment. Also make sure that the<br>\n");
            mFixInfoMessage.append("user Id and password you used as input arguments are valid, and have System Administrator privledges.<br>\n");
        }       
        finally
        {
            // Runs whether the loop finished or threw, so the cluster connector and every
            // per-server connector are closed.
            closeConnectors();
        }
    } // clusterConnectAndRunDiagnostics

    private void closeConnectors()
    {
        // A failing close is swallowed so the remaining connectors still close; the list is then
        // cleared so a later run starts empty.
        for (int i=0; i < mJmxConnectors.size(); i++)
        {
            try
            {
                ((JMXConnector)mJmxConnectors.get(i)).close();
            }
            catch (Exception closeEx)
            {
            }
        }
        mJmxConnectors.clear();
    }

    private Hashtable getEnvPropertyHashTable()
    {
        Hashtable env = new Hashtable();
        // Standard JMX remote property naming the package where JMXConnectorFactory looks for the
        // connector provider; the credentials go under "jmx.remote.credentials" as a Hashtable
        // with login and password keys.
        env.put("jmx.remote.protocol.provider.pkgs","oracle.oc4j.admin.jmx.remote");

        Hashtable credentials = new Hashtable();
        // Hashtable rejects null values, so this relies on parseParams having returned true.
        credentials.put("login", mUsername);
        credentials.put("password", mPassword);
        env.put("jmx.remote.credentials", credentials);

        return env;
    }

    private MBeanServerConnection getClusterMBeanServerConnection(Hashtable env) throws Exception
    {
        JMXConnector jmxCon=null;
        
        // The cluster address comes from OpmnPhone, built from OpmnHostPort.REQUEST and the
        // oracle.home system property; the flag is set first, so it is true even if building the
        // address or connecting then throws.
        OpmnHostPort opHostPort= OpmnHostPort.REQUEST;
        mOpmnHostPortFlag=true;
        
        OpmnPhone opmnPhone = new OpmnPhone(opHostPort, System.getProperty("oracle.home"));

        String url = "service:jmx:rmi:///opmn://" + opmnPhone.getHost() + ":" +  opmnPhone.getPort() + "/cluster";

        JMXServiceURL serviceUrl = new JMXServiceURL(url);

        // newJMXConnector creates the connector without connecting; connect is called separately
        // below.
        jmxCon=JMXConnectorFactory.newJMXConnector(serviceUrl,env);

        if(jmxCon==null)
        {
            throw new Exception("Unable to Connect to the Cluster MBean Server.");
        }

        // The connector is registered before connect, so closeConnectors still closes it if
        // connect throws.
        mJmxConnectors.add(jmxCon);
        jmxCon.connect();
        MBeanServerConnection agentCluster=jmxCon.getMBeanServerConnection();

        if(agentCluster==null)
        {
            throw new Exception("Unable to Connect to the Cluster MBean Server.");
        }

        return agentCluster;
    }

    private MBeanServerConnection getOafmMBeanServerConnection(Hashtable env, String hostAddress, Integer rmiPort) throws Exception
    {
        JMXConnector jmxConAppsODLDiag=null;
        
        JMXServiceURL serviceUrlAppsODLDiag = new JMXServiceURL("rmi", hostAddress, rmiPort.intValue(), "/oc4j");
        jmxConAppsODLDiag = JMXConnectorFactory.newJMXConnector(serviceUrlAppsODLDiag, env);
        // Registered before connect, as with the cluster connector, so a failed connect is still
        // closed.
        mJmxConnectors.add(jmxConAppsODLDiag);
        jmxConAppsODLDiag.connect();
        MBeanServerConnection agentOafm = jmxConAppsODLDiag.getMBeanServerConnection();
        return agentOafm;
    }

     /**
      * Only the first MBean name in the array is read, even when the query matched several.
      * Warnings are appended always and error text only when the server is not verified; bus stop,
      * logging level and class version sections follow for this server.
      */
     private void verifyDiagnosticsOnAllOafmInstances(ObjectName beanNameAppServer, MBeanServerConnection agentOafm, Object[] beanNameArrayAppsODLDiag)
    {
        try 
        {
            ObjectName beanNameAppsODLDiag = (ObjectName)beanNameArrayAppsODLDiag[0];
            // A null Verified attribute makes the unboxing throw, which the catch below records as
            // a failure for this server.
            boolean isVerified = ((Boolean)agentOafm.getAttribute(beanNameAppsODLDiag, "Verified")).booleanValue();
            // Both invoke calls pass null parameters and signature, as JMX allows for operations
            // with no arguments.
            HashMap statusHashMap = (HashMap)agentOafm.invoke(beanNameAppsODLDiag, "getVerificationStatus", null, null);

            if(statusHashMap==null)
                throw new Exception("getVerificationStatus operation was not found on this OC4J instance.");

            String statusWarningMessage = (String)statusHashMap.get("Warning Message(s)");
            // Warnings are reported whether or not the server is verified.
            if(statusWarningMessage!=null)
            {
                mWarningMessage.append("<br>\n<B>AppServer Name: "+ beanNameAppServer.getKeyProperty("J2EEServer")+ "; OC4J Instance: oafm</B><br>\n");
                mWarningMessage.append(statusWarningMessage);
            }
            
            // Error and mFixInfoMessage text is added only for an unverified server; a null map
            // entry just skips its part, while mPass is still cleared.
            if(isVerified!=true)
            {
                mPass=false;
                String statusErrorMessage = (String)statusHashMap.get("Error Message(s)");
                if(statusErrorMessage!=null)
                {
                    mErrorMessage.append("<br>\n<B>AppServer Name: "+ beanNameAppServer.getKeyProperty("J2EEServer")+"; OC4J Instance: oafm</B><br>\n");
                    mErrorMessage.append(statusErrorMessage );
                }
                String statusFixInfoMessage = (String)statusHashMap.get("Fix Info Message(s)");
                if(statusFixInfoMessage!=null)
                {
                    mFixInfoMessage.append("<br>\n<B>AppServer Name: "+ beanNameAppServer.getKeyProperty("J2EEServer")+ "; OC4J Instance: oafm</B><br>\n");
                    mFixInfoMessage.append(statusFixInfoMessage );
                }
            }

            mBusStopLocation.append("<br>\n<B>AppServer Name: "+beanNameAppServer.getKeyProperty("J2EEServer") + "; OC4J Instance: oafm</B><br>\n");
            // String concatenation prints a null attribute as "null", so the section is still
            // added.
            mBusStopLocation.append(agentOafm.getAttribute(beanNameAppsODLDiag, "BusStopLocation") + "<br>\n");

            mLoggingLevels.append("<br>\n<B>AppServer Name: "+beanNameAppServer.getKeyProperty("J2EEServer") + "; OC4J Instance: oafm</B><br>\n");
            mLoggingLevels.append(agentOafm.getAttribute(beanNameAppsODLDiag, "LoggingLevels"));

            HashMap versionsHashMap = (HashMap)agentOafm.invoke(beanNameAppsODLDiag, "getTestClassVersions", null, null);
            // A null map leaves this server out of the version section; a missing class key prints
            // "null".
            if(versionsHashMap!=null)
            {
                mTestClassVersions.append("<br>\n<B>AppServer Name: "+beanNameAppServer.getKeyProperty("J2EEServer") + "; OC4J Instance: oafm</B><br>\n");
                mTestClassVersions.append("oracle.apps.fnd.common.logging.AppsODLHandler: " + versionsHashMap.get("oracle.apps.fnd.common.logging.AppsODLHandler") + "<br>\n");
                mTestClassVersions.append("oracle.apps.fnd.common.logging.AppsODLHandlerHelper: " + versionsHashMap.get("oracle.apps.fnd.common.logging.AppsODLHandlerHelper") + "<br>\n");
                mTestClassVersions.append("oracle.apps.fnd.common.logging.AppsODLEventManager: " + versionsHashMap.get("oracle.apps.fnd.common.logging.AppsODLEventManager") + "<br>\n");
                mTestClassVersions.append("oracle.apps.fnd.common.logging.AppsExecutionContext: " + versionsHashMap.get("oracle.apps.fnd.common.logging.AppsExecutionContext") + "<br>\n");
            }
        } 
        catch (Exception jmxAppsODLMbeanEx) 
        {
            // Fragments appended before the exception, such as warnings or the bus stop section,
            // stay in their buffers; the loop in clusterConnectAndRunDiagnostics continues with
            // the next server.
            mPass=false;
            mErrorMessage.append("<br>\n<B>AppServer Name: "+ beanNameAppServer.getKeyProperty("J2EEServer")+ "; OC4J Instance: oafm</B><br>\n");
            mErrorMessage.append("Issue #1: Apps ODL Diagnostic MBean attributes and/or operations were not correctly accessed. The following exception was thrown:<br>\n");
            mErrorMessage.append(jmxAppsODLMbeanEx + "<br>\n");
            mFixInfoMessage.append("<br>\n<B>AppServer Name: "+ beanNameAppServer.getKeyProperty("J2EEServer")+"; OC4J Instance: oafm</B><br>\n");
            mFixInfoMessage.append("Fix for Issue #1: Make sure the MBean, AppsODLMBean, is set up correctly in this OC4J instance.<br>\n");
        }
    } // verifyDiagnosticsOnAllOafmInstances
 
} //end class
