/*
 * Keeps a static record of MBeans registered with the server from PortableMBeanFactory. If the
 * system property oracle.xdo.jmxremote.port is set when the class loads, it also starts an RMI
 * registry on that port and a JMX RMI connector server. The connector admits only clients whose
 * two-string credentials resolve to a principal holding the XMLP_ADMIN role. registerMBean adds
 * names to the shared list, unregisterMBean removes one, and unregisterMBeans first shuts down the
 * connector and registry and then unregisters every listed name. All state is static and shared by
 * every caller.
 */
package oracle.xdo.jmx;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;

import oracle.as.jmx.framework.PortableMBeanFactory;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Registers and unregisters XDO MBeans and optionally starts a remote JMX connector.
 */
public class XDOMBeanManager {
    public static final String DOMAIN = "oracle.xdo";
    
    /**
     * Serves both as the name the connector is bound under in the registry and as the fallback
     * value of getHostName.
     */
    private static final String DEFAULT_HOST_NAME = "xmlpserver";
    
    /**
     * Names added by registerMBean; it stays null until the first successful registration, and the
     * readers treat null as an empty list.
     */
    private static Vector<ObjectName> m_names;
    
    /**
     * Set only by the static initializer when the registry starts, and cleared by stopConnector.
     */
    private static Registry m_registry;
    
    /**
     * Set only after the connector server has started, so stopConnector never sees a server that
     * failed to start.
     */
    private static JMXConnectorServer m_conServ;
    
    static {
        // Runs once when the class loads; any failure is logged and swallowed, so the class still
        // loads with remote access turned off.
        try {
            // get the port
            String port = System.getProperty("oracle.xdo.jmxremote.port");
            
            // Without the property no registry or connector is created, and both fields stay null.
            if (port != null) {
                // get the MBeanServer
                MBeanServer server = new PortableMBeanFactory().getMBeanServer();
                
                // create and register an RMI registry
                Object obj = null;
                
                try {
                    // A non-numeric port makes parseInt throw, which is caught here and logged
                    // with the same port-in-use message, leaving obj null.
                    obj = m_registry = LocateRegistry.createRegistry(Integer.parseInt(port));
                } catch (Exception e) {
                    Logger.log("Unable to start the connector.  Port " + port + " is possibly in use.", Logger.EXCEPTION);
                }
                
                if(obj != null) {
                    // create the RMI service URL                    
                    JMXServiceURL url = new JMXServiceURL("service:jmx:rmi:///jndi/" + "rmi://" + getHostName() + ":" + port + "/" + DEFAULT_HOST_NAME);
                    
                    // create and start the JMX connector server; a client signs in as an
                    // administrator of the server.
                    Map<String, Object> env = new HashMap<String, Object>();
                    env.put(JMXConnectorServer.AUTHENTICATOR, new JMXAuthenticator() {
                        public Subject authenticate(Object credentials) {
                            // The credentials must be a String array of exactly two elements; any
                            // other shape leaves user null.
                            String[] pair = credentials instanceof String[] ? (String[]) credentials : null;
                            XDOPrincipal user = pair == null || pair.length != 2 ? null :
                                SecurityHandler.getHandler().getPrincipal(pair[0], pair[1]);
                            // A missing principal or one without XMLP_ADMIN throws
                            // SecurityException, which refuses the connection.
                            if (user == null || !user.hasRole("XMLP_ADMIN"))
                                throw new SecurityException("Invalid credentials");
                            // The Subject is read-only and carries just a JMXPrincipal named by
                            // the first credential, with empty public and private credential sets.
                            return new Subject(true, Collections.singleton(new JMXPrincipal(pair[0])),
                                               Collections.emptySet(), Collections.emptySet());
                        }
                    });
                    JMXConnectorServer conServ =
                        JMXConnectorServerFactory.newJMXConnectorServer(url, env, server);
                    conServ.start(); 
                    m_conServ = conServ;
                    Logger.log("Connector active=" + conServ.isActive(), Logger.ERROR);
                    Logger.log("Connector listening at=" + conServ.getAddress(), Logger.ERROR);
                }
            }
                
        } catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
    }
        
    /**
     * Does nothing but log an error if the name is already registered, so a name is never added to
     * the list twice this way; any exception is logged and swallowed, so callers cannot detect a
     * failed registration.
     */
    public static void registerMBean(ObjectName name, Object runtime, Class intf) {
        try {
            PortableMBeanFactory factory = new PortableMBeanFactory();
            if (!factory.getMBeanServer().isRegistered(name)) {
                Object mbean   = factory.createMBean(runtime, intf);
                factory.getMBeanServer().registerMBean(mbean, name);
                if (m_names == null) 
                    m_names = new Vector<ObjectName>();
                m_names.addElement(name);
                Logger.log("MBean " + name + 
                                   " registered", Logger.STATEMENT);
            } else {
                Logger.log("MBean " + name + 
                                   " is already registered", Logger.ERROR);
            }
        } catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
    }

    /**
     * Returns a new array each call, and an empty one, never null, before anything has been
     * registered.
     */
    public static ObjectName[] getRegisteredMBeanNames() {
        if (m_names != null) {
            return m_names.toArray(new ObjectName[m_names.size()]);
        } else {
            return new ObjectName[0];
        }
    }
    
    /**
     * Stops remote access first, then unregisters each listed name that the server still holds;
     * the inner try lets one failed name not stop the rest. The list itself is left unchanged.
     */
    public static void unregisterMBeans() {
        stopConnector();
        if (m_names != null) {
            try {
                MBeanServer server = new PortableMBeanFactory().getMBeanServer();
                for (int i = 0; i < m_names.size(); i++) {
                    try {
                        if (server.isRegistered(m_names.elementAt(i))) {
                            server.unregisterMBean(m_names.elementAt(i));
                            Logger.log("MBean " + m_names.elementAt(i) + 
                                               " unregistered", Logger.STATEMENT);
                        }
                    } catch (Exception e) {
                        Logger.log(e, Logger.EXCEPTION);
                    }
                }
            } catch (Exception e) {
                Logger.log(e, Logger.EXCEPTION);
            }
        }
    }
    
    /**
     * Each field is nulled even when its shutdown throws, so a second call does nothing;
     * unexportObject with force set removes the registry even while calls are still in progress.
     */
    private static void stopConnector() {
        try {
            if (m_conServ != null)
                m_conServ.stop();
        } catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
        m_conServ = null;
        try {
            if (m_registry != null)
                UnicastRemoteObject.unexportObject(m_registry, true);
        } catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
        m_registry = null;
    }
    
    /**
     * The name is removed from the list before the server is asked, so it leaves the list even if
     * unregistering it fails; removeElement drops only the first matching entry.
     */
    public static void unregisterMBean(ObjectName name) {
        if (m_names != null) {
            m_names.removeElement(name);
        }
        try {
            MBeanServer server = new PortableMBeanFactory().getMBeanServer();
            if (server.isRegistered(name)) {
                server.unregisterMBean(name);
                Logger.log("MBean " + name + 
                                   " unregistered", Logger.STATEMENT);
            }
        } catch (Exception e) {
            Logger.log(e, Logger.EXCEPTION);
        }
    }
    
    /**
     * Returns the canonical name of the local host, or "xmlpserver" when the local host cannot be
     * resolved.
     */
    public static String getHostName() {
        String hostName = null;
        
        try {
            return InetAddress.getLocalHost().getCanonicalHostName();
        } catch (UnknownHostException e) {
            Logger.log(e, Logger.EXCEPTION);
        }
        
        // fall back to the default name
        return DEFAULT_HOST_NAME; 
    }
}
