/*
 * Reads and writes password credentials in the credential store through JMX. The static
 * initializer builds the MBean names and looks up the local runtime MBeanServer from JNDI. It then
 * reads the admin server's host and port from that server and takes an admin user name and
 * password from CredentialStoreUtil to open a t3 JMX connection to the admin server. The contains,
 * get and set methods invoke credential store MBean operations over that shared static connection.
 * Failures are logged and turned into false or null rather than thrown, so callers must check
 * results.
 */
package oracle.xdo.servlet.security;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.security.jps.mas.mgmt.jmx.credstore.PortableCredential;
import oracle.security.jps.mas.mgmt.jmx.credstore.PortablePasswordCredential;
import oracle.xdo.common.log.Logger;

/**
 * This class will provide interface to read/write credential to cred store.
 * It will also be able to create an MBeanServer connection to the Admin Server.
 */
public class CredentialStoreMBean {

    /** String name frequently used */
    private static final String STR_NAME = String.class.getName ();

    /**
     * Credential store MBean Name
     */
    private static ObjectName s_credName;
    
    /**
     * Server Runtime Mbean ObjectName
     */
    private static ObjectName s_serverRunTime;
    
    /**
     * Local MBeanServer
     */
    private static MBeanServer s_localServer;
    
    /**
     * Admin Runtime Mbean Server
     */
    private static MBeanServerConnection s_adminServer;
    
    /** 
     *  Class Static Initializer to 
     *  create the MBean Names for lookup and the server connections. 
     */
    static {
      // Order matters here: s_serverRunTime must be set before getDomainRuntimeMBeanServer reads
      // it. A failed lookup leaves the fields null instead of stopping class loading.
      try {
            s_credName = new ObjectName ("com.oracle.jps:type=JpsCredentialStore"); //$NON-NLS-1$

            s_serverRunTime = new ObjectName ("com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean");//$NON-NLS-1$

            s_localServer = getLocalRuntimeMBenServer();
            s_adminServer = getDomainRuntimeMBeanServer();
      } 
      catch (MalformedObjectNameException e)
      {
          Logger.log (e, Logger.ERROR);
      } catch (NullPointerException e)
      {
          Logger.log (e, Logger.ERROR);
      }
    }

    
    /**
     * This will create an MBeanServerConnection to the AdminServer server
     * through a t3-based Connector
     * 
     * @return MBeanServerConnection ready to lookup the JpsCredentalStore MBean  
     */    
    public static MBeanServerConnection getDomainRuntimeMBeanServer()
    {
        // Retries the JNDI lookup when the static one failed or has not run yet. If the retry also
        // yields null, the getAttribute call below throws, and the final Throwable handler logs it
        // and returns null.
        if (s_localServer == null)
        {
            s_localServer = getLocalRuntimeMBenServer();
        }
        
        try 
        {
            // This is a two-step lookup: the ServerRuntime attribute of the RuntimeService MBean
            // gives the ObjectName of this server's runtime MBean, which holds the admin host and
            // listen port.
            ObjectName serverrt = (ObjectName)s_localServer.getAttribute(s_serverRunTime, "ServerRuntime"); //$NON-NLS-1$
            String adminHost = (String)s_localServer.getAttribute(serverrt,"AdminServerHost"); //$NON-NLS-1$
            Integer adminPort = (Integer)s_localServer.getAttribute(serverrt,"AdminServerListenPort"); //$NON-NLS-1$
            
            // Index 0 is the user name and index 1 the password. A null result from getCredential
            // skips the connection, and the method returns null.
            String adminCredential[] = CredentialStoreUtil.getCredential ("oracle.bi.system", "system.user");  //$NON-NLS-1$//$NON-NLS-2$
                              
            if (adminCredential != null && adminCredential.length > 1)
            {
                String jmxURL = "service:jmx:t3://"+adminHost+":"+adminPort.toString()+"/jndi/weblogic.management.mbeanservers.domainruntime"; //$NON-NLS-1$ //$NON-NLS-2$

                JMXServiceURL url = new JMXServiceURL(jmxURL);
                HashMap<String, Object> env = new HashMap<String,Object>();
                env.put(Context.SECURITY_PRINCIPAL,adminCredential[0] ); 
                env.put(Context.SECURITY_CREDENTIALS,adminCredential[1]); 
                // Tells JMXConnectorFactory which package holds the t3 protocol provider. Without
                // it the factory finds no provider for the t3 scheme and connect fails.
                env.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES,"weblogic.management.remote"); //$NON-NLS-1$

                // Only the connection is returned; the connector object is not stored anywhere in
                // this class.
                JMXConnector connector = JMXConnectorFactory.connect(url, env);
                MBeanServerConnection wlsMBeanConn = connector.getMBeanServerConnection();
           
                return  wlsMBeanConn;
            }
        }
        catch (MalformedURLException e)
        {
            Logger.log (e, Logger.ERROR);
        }
        catch (IOException e) 
        {
            Logger.log (e, Logger.ERROR);
        }
        catch (IllegalArgumentException e) 
        {
            Logger.log (e, Logger.ERROR);
        }
        catch (InstanceNotFoundException e) 
        {
            Logger.log (e, Logger.ERROR);
        } 
        catch (ReflectionException e) 
        {
            Logger.log (e, Logger.ERROR);
        } 
        catch (MBeanException e) 
        {
            Logger.log (e, Logger.ERROR);
        }
        catch (AttributeNotFoundException e)
        {
            Logger.log (e, Logger.ERROR);
        }
        catch (Throwable t)
        {
            // Catch-all for anything not listed above, including a null local server or attribute
            // value, so no exception from this method reaches the static initializer.
            Logger.log("CredentialStoreMBean.getDomainRuntimeMBeanServer caught unexpected error!", Logger.ERROR); //$NON-NLS-1$
            Logger.log(t, Logger.ERROR);
        }

        // Reached after any failure or when no admin credential was found; callers treat null as
        // having no admin connection.
        return null;
    }
    
    /**
     * Get a reference to the local MBeanServer 
     * 
     * @return MBeanServer 
     */
    public static MBeanServer getLocalRuntimeMBenServer()
    {
        MBeanServer server = null;
        
        try 
        {
            InitialContext ctx = new InitialContext();  
            // The local runtime MBeanServer is bound under this JNDI name; a NamingException
            // leaves server null.
            server = (MBeanServer)ctx.lookup("java:comp/env/jmx/runtime"); //$NON-NLS-1$
        } 
        catch (NamingException e)
        {
            Logger.log (e, Logger.ERROR);
        }

        return server;

    }

    /**
     * @param mapName cred store map name
     * @param key cred store key
     * @return BOOL contains Credential or not
     */
    public static boolean
    containCredential (String mapName, String key)
    {
        // Unlike setPasswordCredential, this does not retry the connection, so every key reads as
        // absent while there is no admin server.
        if (s_adminServer == null)
        {
            return false;
        }

        Object[] params = { mapName,  key };
        // The signature lists parameter types by class name so the MBean server can choose the
        // two-String containsCredential operation.
        String[] signature =  { STR_NAME, STR_NAME };
        
        boolean result = false;

        try 
        {
            // The Boolean result is auto-unboxed. Any JMX or I/O failure is logged and leaves
            // result false, so false means either absent or unreachable.
            result = (Boolean)s_adminServer.invoke(s_credName, "containsCredential", params, signature);
        } 
        catch (InstanceNotFoundException e)
        {
            Logger.log (e, Logger.ERROR);
        } 
        catch (ReflectionException e) 
        {
            Logger.log (e, Logger.ERROR);
        } 
        catch (MBeanException e)
        {
            Logger.log (e, Logger.ERROR);
        }
        catch (IOException e)
        {
            Logger.log (e, Logger.ERROR);
        }

        return result;
    }
    
    
    /**
     * @param mapName cred map name
     * @param key cred key
     * @return PortablePasswordCredential
     */
    public static  PortablePasswordCredential 
    getPasswordCredential (String mapName, String key)
    {
        if (s_adminServer == null)
        {
            return null;
        }
        
        CompositeData cd = null;
        PortablePasswordCredential pc = null;
        
        try 
        {
            Object[] params = { mapName, key };
            String[] signature = { STR_NAME, STR_NAME };

            // The MBean returns the credential as open-type CompositeData, which
            // PortableCredential.from turns back into a typed credential.
            cd = (CompositeData)s_adminServer.invoke (s_credName,"getPortableCredential", params, signature);
            
            PortableCredential cred = PortableCredential.from (cd);
            
            // Unchecked exceptions from the conversion or this cast are not caught here and reach
            // the caller.
            pc = (PortablePasswordCredential) cred;
           
        } 
        catch (InstanceNotFoundException e) 
        {
            Logger.log (e, Logger.ERROR);
        } 
        catch (ReflectionException e)
        {
            Logger.log (e, Logger.ERROR);
        } 
        catch (MBeanException e) 
        {
            Logger.log (e, Logger.ERROR);
        } 
        catch (IOException e)
        {
            Logger.log (e, Logger.ERROR);
        }

        return pc;
    }

    /**
     *
     * @param mapName cred store map name
     * @param key cred store key
     * @param name cred store credential name
     * @param password cred store credential password
     * @return true if the credential was stored
     */
    public static boolean
    setPasswordCredential (String mapName, String key, String name, String password)
    {
        boolean result = false;
        
        if (s_adminServer == null)
        {
            // Tries once to open the admin connection and stores it in the shared static field, so
            // later contains and get calls also use it.
            s_adminServer = CredentialStoreMBean.getDomainRuntimeMBeanServer();
            if (s_adminServer == null)
            {
                return false;
            }
        }

        // password must not be null, since toCharArray is called before any remote call.
        PortableCredential cred = new PortablePasswordCredential(name, password.toCharArray());

        try
        {
            // The credential travels as CompositeData, which matches the third type in the
            // signature.
            Object[] params = { mapName, key, cred.toCompositeData(null) };
            String[]  signature = { STR_NAME, STR_NAME, CompositeData.class.getName () };

            // if exists Credential ... then update. Other wise, set new credential
            if (!containCredential (mapName, key))
            {
                // setPortableCredential creates a new entry and resetPortableCredential replaces
                // one. Because containCredential returns false when its own call fails, that case
                // also takes this branch.
                s_adminServer.invoke (s_credName,"setPortableCredential", params, signature);
            }    
            else
            {
                s_adminServer.invoke (s_credName, "resetPortableCredential", params, signature);
            }

            // Set only when the invoke returned without throwing.
            result = true;
        }
        catch (InstanceNotFoundException e)
        {
            Logger.log (e, Logger.ERROR);
        }
        catch (ReflectionException e)
        {
            Logger.log (e, Logger.ERROR);
        }
        catch (MBeanException e)
        {
            Logger.log (e, Logger.ERROR);
        }
        catch (IOException e)
        {
            Logger.log (e, Logger.ERROR);
        }

        return result;
    }
}
