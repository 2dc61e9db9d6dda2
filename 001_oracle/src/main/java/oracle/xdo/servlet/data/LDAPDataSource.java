/*
 * Holds the settings for an LDAP directory and hands out a shared JNDI InitialLdapContext built
 * from them. It provides no JDBC or OLAP connections, so those methods return null or do nothing.
 * getInitialContext creates the context on first use under a lock on the name and caches it.
 * closeContext() closes and clears the cached context so the next call rebuilds it, while
 * closeContext(InitialContext) closes whatever context it is given. Setters trim their input and
 * ignore null, so a value once set cannot be cleared back to null.
 */
package oracle.xdo.servlet.data;

import java.sql.Connection;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.ldap.Control;
import javax.naming.ldap.InitialLdapContext;

import oracle.xdo.common.log.Logger;

public class LDAPDataSource extends AbstractDataSource {
    public final static String LDAP_FACTORY =
        "com.sun.jndi.ldap.LdapCtxFactory";
    // Unique data source name
    protected String m_name;
    protected String m_url;
    protected String m_username;
    protected String m_password;
    /**
     * Defaults to the JDK's built-in LDAP context factory; setLdapFactory replaces it.
     */
    protected String m_ldapFactory = LDAP_FACTORY;
    // Local ref
    protected InitialContext m_initContext;
    protected String m_newName;

    // Unique data source name
    public String getName() {
        return m_name;
    }

    public String getNewName() {
        return m_newName;
    }

    public String getType() {
        return "ldap";
    }

    public String getUrl() {
        return m_url;
    }

    public String getUsername() {
        return m_username;
    }

    public String getPassword() {
        return m_password;
    }

    public String getLdapFactory() {
        return m_ldapFactory;
    }

    // Create and return a new connection
    @Override
    public Connection getConnection() throws DataException {
        // not supported in this class.
        return null;
    }
    
    private InitialContext getInternalContext() throws NamingException {
        try {
            InitialContext ctx = null;
            // With a URL, an explicit environment is built and a null password becomes an empty
            // credential string; without one, the context takes its settings from the default JNDI
            // environment.
            if (m_url != null && m_url.length() > 0 ) {
              // some conditions are set.
              Properties env = new Properties();
              env.put(Context.INITIAL_CONTEXT_FACTORY, m_ldapFactory);
              env.put(Context.PROVIDER_URL, m_url);
              env.put(Context.SECURITY_PRINCIPAL, m_username);
              env.put(Context.SECURITY_CREDENTIALS,
                      m_password == null ? "" : m_password);
              ctx = new InitialLdapContext(env, new Control[0]);
            }
            else {
              // no special environment was set
              ctx = new InitialLdapContext();
            }
            return ctx;
          } catch (NamingException e) {
               throw e;
          }
          
    }
    
    // Return a reference to the InitialContext
    // This reference should be kept for later use to avoid system leakage
    public InitialContext getInitialContext() throws NamingException {
      try {
        // The lock is the m_name string, so setName must have been called before the first call.
        // The null check inside the lock makes concurrent first callers share one context.
        synchronized (m_name) {
          if (m_initContext == null)
            m_initContext = getInternalContext();
        }
        // Every caller gets the same object until closeContext() clears it.
        return m_initContext;
      } catch (NamingException e) {
        throw e;
      }
    }

    // Close reference to the InitialContext
    public void closeContext(InitialContext context) throws NamingException {
        try {
            // A null context is ignored and close failures are only logged, so this overload does
            // not throw in practice.
            if (context != null) {
                context.close();
            }
        } catch (NamingException e) {
             Logger.log(e, Logger.EXCEPTION);
        }
    }

    /**
     * Uses the same lock as getInitialContext; after this call, the next getInitialContext builds
     * a fresh context.
     */
    public void closeContext() throws NamingException {
        synchronized (m_name) {
          if (m_initContext != null) {
              m_initContext.close();
              m_initContext = null;
          }
        }
    }

    // Release this connection in a safe way
    @Override
    public void releaseConnection(Connection conn) {
        // do nothing. not supported.
    }

    public void setName(String name) {
        if (name != null) {
            m_name = name.trim();
        }
    }

    public void setUrl(String url) {
        if (url != null) {
            m_url = url.trim();
        }
    }

    public void setUsername(String username) {
        if (username != null) {
            m_username = username.trim();
        }
    }

    public void setPassword(String password) {
        if (password != null) {
            m_password = password.trim();
        }
    }

    public void setLdapFactory(String ldapFactory) {
        if (ldapFactory != null) {
            m_ldapFactory = ldapFactory.trim();
        }
    }

    public void setNewName(String name) {
        m_newName = name;
    }

    public LDAPDataSource() {
    }


    /**
     * Passes all four values untrimmed and checks them by opening a context and closing it in
     * finally; success means no exception was thrown. On failure it logs the URL, user name and
     * factory, but not the password, and rethrows.
     */
    public static void testConnection(String ldapFactory, String url,
                                      String username, String password) throws NamingException {
        InitialContext ctx = null;
        try {
            Properties env = new Properties();
            env.put(Context.INITIAL_CONTEXT_FACTORY, ldapFactory);
            env.put(Context.PROVIDER_URL, url);
            env.put(Context.SECURITY_PRINCIPAL, username);
            env.put(Context.SECURITY_CREDENTIALS, password);
            ctx = new InitialLdapContext(env, new Control[0]);

        } catch (NamingException e) {
            Logger.log(url, Logger.EXCEPTION);
            Logger.log(username, Logger.EXCEPTION);
            Logger.log(ldapFactory, Logger.EXCEPTION);
            Logger.log(e, Logger.EXCEPTION);
            throw e;
        } finally {
            if (ctx != null) {
                ctx.close();
            }
        }
    }

    public Object getOlapConnection() throws DataException {
        // Not supported in this class
        return null;
    }

    public void closeOlapConnection(Object conn) {
        // Not supported in this class
    }

    @Override
    protected Connection getConnectionInternally() throws DataException {
        return null;
    }

}
