/*
 * Loads, edits and saves the Quartz scheduler settings kept as the properties resource
 * Scheduler/quartz-config.properties in the configuration repository reached through
 * GlobalContext. load must run first: it creates the Properties object the accessors work on,
 * filling it from the stored resource or, when that resource is missing, from built-in defaults.
 * Typed getters and setters map fixed Quartz keys to string values, and setJDBCDataSource and
 * setJNDIDataSource each remove keys tied to the other data source style. write serialises the
 * current properties back to the same resource.
 */
package oracle.xdo.servlet.config.delivery;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.ResourceNotFoundException;

public class QuartzConfig
{
    /**
     * Written by Properties.store as a comment line at the top of the saved file.
     */
    public static final String PROP_HEADER = "Quartz configuration properties";
    
    /**
     * Both modes use one data source name, so JDBC and JNDI settings share the
     * org.quartz.dataSource.myDS key family.
     */
    public static final String JDBC_DATASOURCE = "myDS";
    public static final String JNDI_DATASOURCE = "myDS";
    
    public static final String PROP_THREAD_COUNT =
        "org.quartz.threadPool.threadCount";
    public static final String PROP_THREAD_PRIORITY = 
        "org.quartz.threadPool.threadPriority";
    
    public static final String PROP_JOB_STORE_CLASS = 
        "org.quartz.jobStore.class";
    
    public static final String PROP_MISSFIRE_THRESHOLD =
        "org.quartz.jobStore.misfireThreshold";
    
    /**
     * Keys built from the data source name, e.g. org.quartz.dataSource.myDS.driver.
     */
    public static final String PROP_DRIVER_CLASS =
        "org.quartz.dataSource."+JDBC_DATASOURCE+".driver";
    public static final String PROP_DRIVER_DELEGATE_CLASS =
        "org.quartz.jobStore.driverDelegateClass";
    
    public static final String PROP_JDBC_URL =
        "org.quartz.dataSource."+JDBC_DATASOURCE+".URL";
    public static final String PROP_USERNAME =
        "org.quartz.dataSource."+JDBC_DATASOURCE+".user";
    public static final String PROP_PASSWORD = 
        "org.quartz.dataSource."+JDBC_DATASOURCE+".password";
    public static final String PROP_ENCRYPTED_PASSWORD = 
        "org.quartz.dataSource."+JDBC_DATASOURCE+".encryptedPassword";
    
    public static final String PROP_MAX_CONNECTION = 
        "org.quartz.dataSource."+JDBC_DATASOURCE+".maxConnections";
    
    public static final String PROP_IS_CLUSTERED =
        "org.quartz.jobStore.isClustered";
    
    public static final String PROP_JNDIURL =
        "org.quartz.dataSource."+JDBC_DATASOURCE+".jndiURL";
    
    public static final String PROP_DATASOURCE =
        "org.quartz.jobStore.dataSource";
    public static final String PROP_NON_TX_DATASOURCE = 
        "org.quartz.jobStore.nonManagedTXDataSource";
    
    public static final String JOB_STORE_CLASS_ON_MEMORY =
        "org.quartz.simpl.RAMJobStore";
    public static final String JOB_STORE_CLASS_JDBC =
        "org.quartz.impl.jdbcjobstore.JobStoreTX";
    public static final String JOB_STORE_CLASS_JDBC_DS =
        "org.quartz.impl.jdbcjobstore.JobStoreCMT";
    
    public static final String DRIVER_DELEGATE_CLASS_STD =
        "org.quartz.impl.jdbcjobstore.StdJDBCDelegate";
    public static final String DRIVER_DELEGATE_CLASS_ORACLE =
        "org.quartz.impl.jdbcjobstore.oracle.OracleDelegate";
    public static final String DRIVER_DELEGATE_CLASS_DB2V6 =
        "org.quartz.impl.jdbcjobstore.DB2v6Delegate";
    public static final String DRIVER_DELEGATE_CLASS_DB2V7 =
        "org.quartz.impl.jdbcjobstore.DB2v7Delegate";
    public static final String DRIVER_DELEGATE_CLASS_DB2V8 =
        "org.quartz.impl.jdbcjobstore.DB2v8Delegate";
    public static final String DRIVER_DELEGATE_CLASS_MSSQL =
        "org.quartz.impl.jdbcjobstore.MSSQLDelegate";
    /**
     * MySQL maps to the standard delegate and Sybase to the MSSQL delegate, so the two constants
     * repeat other values.
     */
    public static final String DRIVER_DELEGATE_CLASS_MYSQL =
        "org.quartz.impl.jdbcjobstore.StdJDBCDelegate";
    public static final String DRIVER_DELEGATE_CLASS_SYBASE =
        "org.quartz.impl.jdbcjobstore.MSSQLDelegate";
        
    /**
     * Null until load runs; before then setProperty and removeProperty do nothing and getProperty
     * returns null.
     */
    private Properties prop;
    
    private List lines;
    
    /**
     * Returns the live object, not a copy, so changes made through it are saved by write; null
     * before load.
     */
    public Properties getProperties()
    {
        return prop;
    }
    
    public void load()
    {
        ConfigProvider p = GlobalContext.getConfigProvider();
        InputStream in = null;
        // A fresh Properties replaces any earlier one, so unsaved edits are lost when load is
        // called again.
        prop = new Properties();
        try
        {
            in = p.getConfigInputStream("Scheduler/quartz-config.properties");
            // Properties.load reads ISO 8859-1 text with backslash escapes.
            prop.load(in);
            in.close();
            in=null;
        }
        catch( IOException ioe )
        {
            // On a read error no defaults are applied, and the properties may be empty or only
            // partly loaded.
            Logger.log(ioe, Logger.EXCEPTION);
        }
        catch( ResourceNotFoundException re )
        {
            // The defaults exist only in memory; nothing reaches the repository until write is
            // called.
            Logger.log("Quartz config file was not found in the repository. "+
                       "Creating a new config file with the default values : "+
                       "Scheduler/quartz-config.properties",
                        Logger.STATEMENT);
            
            prop.setProperty("org.quartz.scheduler.instanceName","BIPublisherScheduler");
            prop.setProperty("org.quartz.scheduler.instanceId","AUTO");
            prop.setProperty("org.quartz.threadPool.class","org.quartz.simpl.SimpleThreadPool");
            prop.setProperty(PROP_THREAD_COUNT,"3");
            prop.setProperty(PROP_THREAD_PRIORITY,"5");
            prop.setProperty(PROP_MISSFIRE_THRESHOLD,"60000");
            // The in-memory job store is the default store class, although data source keys are
            // also set below.
            prop.setProperty(PROP_JOB_STORE_CLASS,JOB_STORE_CLASS_ON_MEMORY);
            prop.setProperty(PROP_DRIVER_CLASS,"oracle.jdbc.OracleDriver");
            prop.setProperty(PROP_JDBC_URL,"jdbc:oracle:thin:@[host]:[port]:[SID]");
            prop.setProperty(PROP_MAX_CONNECTION,"5");
            prop.setProperty(PROP_DRIVER_DELEGATE_CLASS,QuartzConfig.DRIVER_DELEGATE_CLASS_ORACLE);
            prop.setProperty("org.quartz.jobStore.useProperties","false");
            prop.setProperty(PROP_DATASOURCE,QuartzConfig.JDBC_DATASOURCE);
            prop.setProperty("org.quartz.jobStore.tablePrefix","QRTZ_");
            prop.setProperty(PROP_IS_CLUSTERED,"false");
        }
        finally
        {
            // Non-null only when an exception cut load short; close errors are ignored.
            if( in!=null )
                try{ in.close(); }catch(Exception e){}
        }
        
        in=null;
    }
    
    public void write()
    {
        ConfigProvider p = GlobalContext.getConfigProvider();
        
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Serialised into memory first because writeResource takes an InputStream; closing the
            // byte array streams has no effect. If load never ran, prop is null and store throws
            // NullPointerException, which this method does not catch.
            prop.store(out,PROP_HEADER);
            out.close();
            ByteArrayInputStream is =
                new ByteArrayInputStream(out.toByteArray());
            p.writeResource("Scheduler/quartz-config.properties", is);
            is.close();
        }
        catch(IOException ioe)
        {
            Logger.log(ioe, Logger.EXCEPTION);
        }
    }
    
    /**
     * Properties rejects null names and values with NullPointerException, so a setter called with
     * null fails instead of clearing the key.
     */
    public void setProperty(String name, String value)
    {
        if( prop!=null )
            prop.setProperty(name,value);
    }
    
    public String getProperty(String name)
    {
        if( prop!=null )
            return prop.getProperty(name);
        return null;
    }
    
    public void removeProperty(String name)
    {
        if( prop!=null )
            prop.remove(name);
    }
    
    public void setDriverClass(String driverClass)
    {
        setProperty(PROP_DRIVER_CLASS,driverClass);
    }
    
    public String getDriverClass()
    {
        return getProperty(PROP_DRIVER_CLASS);
    }
    
    public void setJdbcUrl(String jdbcUrl)
    {
        setProperty(PROP_JDBC_URL,jdbcUrl);
    }
    
    public String getJdbcUrl()
    {
        return getProperty(PROP_JDBC_URL);
    }
    
    public void setUsername(String username)
    {
        setProperty(PROP_USERNAME,username);
    }
    
    public String getUsername()
    {
        return getProperty(PROP_USERNAME);
    }
    
    /**
     * The encrypted and plain passwords live under separate keys; setting one leaves the other
     * untouched.
     */
    public void setEncryptedPassword(String password)
    {
        setProperty(PROP_ENCRYPTED_PASSWORD,password);
    }
    
    public String getEncryptedPassword()
    {
        return getProperty(PROP_ENCRYPTED_PASSWORD);
    }
    
    public void setPassword(String password)
    {
        setProperty(PROP_PASSWORD,password);
    }
    
    public String getPassword()
    {
        return getProperty(PROP_PASSWORD);
    }
    
    public void setMaxConnection(int maxCon)
    {
        setProperty(PROP_MAX_CONNECTION,Integer.toString(maxCon));
    }
    
    public int getMaxConnection()
    {
        // Integer.parseInt throws NumberFormatException when the key is absent or not a number,
        // e.g. after setJNDIDataSource has removed it.
        return Integer.parseInt(getProperty(PROP_MAX_CONNECTION));
    }
    
    public void setJobStoreClass(String jobStoreClass)
    {
        setProperty(PROP_JOB_STORE_CLASS,jobStoreClass);
    }
    
    public String getJndiUrl()
    {
        return getProperty(PROP_JNDIURL);
    }
    
    public void setJndiUrl(String jndiurl)
    {
        setProperty(PROP_JNDIURL,jndiurl);
    }
    
    public String getDataSource()
    {
        return getProperty(PROP_DATASOURCE);
    }
    
    /**
     * JDBC mode names myDS as the job store data source and drops the JNDI URL, keeping driver,
     * URL and login keys.
     */
    public void setJDBCDataSource()
    {
        setProperty(PROP_DATASOURCE,JDBC_DATASOURCE);
        removeProperty(PROP_JNDIURL);
    }
    
    /**
     * JNDI mode keeps the same data source name but removes six direct-connection keys, so
     * getMaxConnection afterwards throws.
     */
    public void setJNDIDataSource()
    {
        setProperty(PROP_DATASOURCE,JNDI_DATASOURCE);
        removeProperty(PROP_DRIVER_CLASS);
        removeProperty(PROP_JDBC_URL);
        removeProperty(PROP_USERNAME);
        removeProperty(PROP_PASSWORD);
        removeProperty(PROP_ENCRYPTED_PASSWORD);
        removeProperty(PROP_MAX_CONNECTION);
    }
    
    public void setNonManagedTXDataSource()
    {
        // Points the non-managed transaction data source at the same myDS name; no method here
        // removes this key.
        setProperty(PROP_NON_TX_DATASOURCE,JNDI_DATASOURCE);
    }
    
    public String getJobStoreClass()
    {
        return getProperty(PROP_JOB_STORE_CLASS);
    }
    
    public void setThreadCount(int threadCount)
    {
        setProperty(PROP_THREAD_COUNT,Integer.toString(threadCount));
    }
    
    public int getThreadCount()
    {
        // Defaults give thread count 3 and priority 5; a missing or non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(getProperty(PROP_THREAD_COUNT));
    }
    
    public void setThreadPriority(int threadPriority)
    {
        setProperty(PROP_THREAD_PRIORITY,Integer.toString(threadPriority));
    }
    
    public int getThreadPriority()
    {
        return Integer.parseInt(getProperty(PROP_THREAD_PRIORITY));
    }
    
    public void setClustered(boolean isClustered)
    {
        setProperty(PROP_IS_CLUSTERED,Boolean.toString(isClustered));
    }
    
    public boolean isClustered()
    {
        // Boolean.valueOf treats only a case-insensitive "true" as true, so a missing key or "yes"
        // reads as false.
        return Boolean.valueOf(getProperty(PROP_IS_CLUSTERED)).booleanValue();
    }
    
    public void setDriverDelegateClass(String clazz)
    {
        setProperty(PROP_DRIVER_DELEGATE_CLASS,clazz);
    }
    
    public String getDriverDelegateClass()
    {
        return getProperty(PROP_DRIVER_DELEGATE_CLASS);
    }
    
    public void removeDriverDelegateClass()
    {
        removeProperty(PROP_DRIVER_DELEGATE_CLASS);
    }
}
