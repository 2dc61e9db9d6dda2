package com.garsaza.access;

import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.Monitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
* Administer the use of a collection of datasources.
*/
public final class DataSourcesAdmin implements Access {

    /**
     * Used both as the log tag and as the template for the protocol-specific admin class names
     * built in getClass.
     */
    private static final String classname = DataSourcesAdmin.class.getName();

    /**
     * Key suffixes of the definition format: a source named db1 is described by db1.desc,
     * db1.class, db1.lib, db1.load and db1.conn.
     */
    private static final String dsdesc = ".desc";
    private static final String dsclass = ".class";
    private static final String dslib = ".lib";
    private static final String dsload = ".load";
    private static final String dsconn = ".conn";

    private static final String registry = "Registry";
    private static final String RMI = "rmi:";

/**
* Load the default repository of datasource definitions
* @exception DataAccessException if an exception occurs.
*/
    public static void load() throws DataAccessException {
        load(registry);
    }

/**
* Load a repository of datasource definitions
* @param pName The name of the repository, optionally prefixed by a protocol.
* @exception DataAccessException if an exception occurs.
*/
    public static synchronized void load(String pName) throws DataAccessException {
        // Zero means tracing is off, so stop is only called when start was called. If the load
        // throws, stop is skipped.
        long tracing = 0;
        if (DataSourceManager.getMonitor().isDriverManagerLoad())
            tracing = Monitor.start(classname, "load", "DriverManagerLoad:"+pName);
        try {
            // The chosen class must declare a public static loadSources(String), since it is
            // invoked with a null target.
            Class clazz = getClass(pName);
            Method method = clazz.getMethod("loadSources", Class.forName("java.lang.String"));
            // Anything loadSources throws arrives wrapped in InvocationTargetException. It
            // therefore takes the Throwable branch below, not the DataAccessException one.
            method.invoke(null, toLocalName(pName));
        } catch (DataAccessException e) {
            throw(e);
        } catch (Throwable e) {
            DataAccessException.rethrow("ExceptionCaught", new Object[]{classname, "load", e.getMessage()}, e);
        }
        if (tracing != 0)
            Monitor.stop(classname, "load", "DriverManagerLoad:"+pName, tracing);
    }

    /**
     * Strips everything up to the first colon, so "rmi:Registry" gives "Registry". A name without
     * a colon is returned unchanged.
     */
    private static String toLocalName(String pName) {
        int index = pName.indexOf(':');
        String name;
        if (index < 0)
            name = pName;
        else
            name = pName.substring(index+1);
        return name;
    }

    private static Class getClass(String pName) throws Exception {
        int index = pName.indexOf(':');
        Class clazz;
        // No colon, or a colon in first place, selects this class. In the second case toLocalName
        // still strips the leading colon.
        if (index <= 0) {
            clazz = Class.forName(classname);
        } else {
            String protocol = pName.substring(0,index).toUpperCase();
            index = classname.lastIndexOf('.');
            // For "rmi:Registry" the protocol is "RMI" and the name built is
            // "com.garsaza.accessRMI.RMIDataSourcesAdmin".
            String name = classname.substring(0, index)+protocol+"."+protocol+classname.substring(index+1);
            clazz = Class.forName(name);
        }
        return clazz;
    }

/**
* Load a repository of datasource definitions from a resource bundle
* @param pName The name of the resource bundle.
* @exception DataAccessException if an exception occurs.
*/
    public static void loadSources(String pName) throws DataAccessException {
        try {
            String rbname = DefaultPropertySheet.composeResourcePathName("", pName, "");
            // A missing bundle throws MissingResourceException, which is rethrown below as a
            // DataAccessException.
            ResourceBundle rb = ResourceBundle.getBundle(rbname);
            Enumeration list = rb.getKeys();
            while (list.hasMoreElements()) {
                String key = (String)list.nextElement();
                // Only keys ending in .desc start a definition. The other suffixes are looked up
                // from it and ignored on their own.
                if (key.endsWith(dsdesc)) {
                    // The name is everything before the last dot, so "a.b.desc" defines source
                    // "a.b".
                    String name = key.substring(0, key.lastIndexOf('.'));
                    String desc = getResource(rb, key);
                    String clas = getResource(rb, name+dsclass);
                    String lib  = getResource(rb, name+dslib);
                    String load = getResource(rb, name+dsload);
                    String conn = getResource(rb, name+dsconn);
                    // A definition the registry rejects is logged and skipped, so the remaining
                    // ones still load.
                    try {
                        DataSourceManager.getRegistry().add(name, desc, clas, lib, load, conn);
                    } catch (DataAccessException e) {
                        DataSourceManager.logMsg("ExceptionCaught", new Object[]{classname, "loadSources", e.getMessage()});
                    }
                }
            }
        } catch (Exception e) {
            DataAccessException.rethrow("ExceptionCaught", new Object[]{classname, "loadSources", e.getMessage()}, e);
        }
    }

// thread-safe

    private static synchronized String getResource(ResourceBundle pRb, String pName) {
        String name = null;
        try {
            name = (String)pRb.getObject(pName);
        } catch(Exception e) {
            DataSourceManager.logMsg("PropertyNotFound", new Object[]{classname, "getResource", pName});
        }
        return name == null ? "" : name;
    }

/**
* Load a repository of datasource definitions from a file
* @param pFile The file to load the datasources from.
* @exception DataAccessException if an exception occurs.
*/
    public static synchronized void load(File pFile) throws DataAccessException {
        FileInputStream in = null;
        try {
            // Reenters the same class monitor, which is allowed because Java locks are reentrant.
            in = new FileInputStream(pFile);
            load(in);
        } catch (FileNotFoundException e) {
            DataAccessException.rethrow("IOError", new Object[]{classname, "load", e.toString()});
        } catch (Throwable e) {
            DataAccessException.rethrow("ExceptionCaught", new Object[]{classname, "load", e.getMessage()}, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

/**
* Load a definition from an input stream
* @param pStream The input stream to load the definitions from.
* @exception DataAccessException if an io exception occurs.
*/
    public static synchronized void load(InputStream pStream) throws DataAccessException {
        try {
            Properties prop = new Properties();
            prop.load(pStream);
            Enumeration list = prop.propertyNames();
            while (list.hasMoreElements()) {
                String key = (String)list.nextElement();
                if (key.endsWith(dsdesc)) {
                    // Absent companion keys come back null here, whereas loadSources passes empty
                    // strings. Only the description defaults to "".
                    String name = key.substring(0, key.lastIndexOf('.'));
                    String desc = prop.getProperty(key, "");
                    String clas = prop.getProperty(name+dsclass);
                    String lib  = prop.getProperty(name+dslib);
                    String load = prop.getProperty(name+dsload);
                    String conn = prop.getProperty(name+dsconn);
                    try {
                        DataSourceManager.getRegistry().add(name, desc, clas, lib, load, conn);
                    } catch (DataAccessException e) {
                        DataSourceManager.logMsg("ExceptionCaught", new Object[]{classname, "load", e.getMessage()});
                    }
                }
            }
        } catch (IOException e) {
            DataAccessException.rethrow("IOError", new Object[]{classname, "load", e.getMessage()});
        } catch (Throwable e) {
            DataAccessException.rethrow("ExceptionCaught", new Object[]{classname, "load", e.getMessage()}, e);
        }
    }

/**
* Save the default repository of datasource definitions
* @param pDir  The directory to save the datasources to.
* @exception DataAccessException if an io exception occurs.
*/
    public static void save(String pDir) throws DataAccessException {
        try {
            // The file takes the registry's own name inside the given directory and replaces any
            // existing file of that name.
            save(new FileOutputStream(new File(pDir, DataSourceManager.getRegistry().getName())),
                    null);
        } catch (IOException e) {
            DataAccessException.rethrow("IOError", new Object[]{classname, "load", e.getMessage()});
        }
    }

/**
* Save the default repository of datasource definitions
* @param pDir  The directory to save the datasources to.
* @exception DataAccessException if an io exception occurs.
*/
    public static void save(File pDir) throws DataAccessException {
        try {
            save(new FileOutputStream(new File(pDir, DataSourceManager.getRegistry().getName())),
                    null);
        } catch (IOException e) {
            DataAccessException.rethrow("IOError", new Object[]{classname, "load", e.getMessage()});
        }
    }

/**
* Save a repository of datasource definitions
* @param pDir  The directory to save the datasources to.
* @param pName The name of the repository.
* @exception DataAccessException if an io exception occurs.
*/
    public static void save(File pDir, String pName) throws DataAccessException {
        try {
            save(new FileOutputStream(new File(pDir, pName)), null);
        } catch (IOException e) {
            DataAccessException.rethrow("IOError", new Object[]{classname, "load", e.getMessage()});
        }
    }

/**
* Save a collection of datasource definitions to an output stream
* @param pOut  The output stream to use.
* @param header  A title string for the saved definitions
* @exception DataAccessException if an io exception occurs.
*/
    public static synchronized void save(OutputStream pOut, String header) throws DataAccessException {
        // Output is in the properties format read by load(InputStream): an optional header
        // comment, a timestamp comment and a blank line, then one block per source.
        PrintWriter dataOut = null;
        try {
            Enumeration list = DataSourceManager.getRegistry().list();
            DataSource ds;
            dataOut = new PrintWriter(pOut);
            SimpleDateFormat dataFormat = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss z");
            if (header != null)
                dataOut.println("# "+header);
            dataOut.println("# "+dataFormat.format(new Date()));
            dataOut.println("");
            while (list.hasMoreElements()) {
                ds = (DataSource)list.nextElement();
                String dsName = ds.getName();
                dataOut.println( processBackSlash(dsName+dsdesc+"="+ds.getDescription()));
                // Only proxies carry class, lib and load entries, and each is written only when
                // not null.
                if (ds instanceof DataSourceProxy) {
                    String temp;
                    if ((temp = ((DataSourceProxy)ds).getClassName()) != null)
                        dataOut.println( processBackSlash(dsName+dsclass+"="+temp));
                    if ((temp = ((DataSourceProxy)ds).getLib()) != null)
                        dataOut.println( processBackSlash(dsName+dslib+"="+temp));
                    if ((temp = ((DataSourceProxy)ds).getLoad()) != null)
                        dataOut.println( processBackSlash(dsName+dsload+"="+temp));
                }
                dataOut.println( processBackSlash(dsName+dsconn+"="+ds.getConnectString()));
                dataOut.println("");
            }
            // Closing the writer also closes pOut.
            dataOut.close();
        } catch (Throwable e) {
            DataAccessException.rethrow("ExceptionCaught", new Object[]{classname, "save", e.getMessage()}, e);
        }
    }

    /**
     * Doubles every backslash so that Properties.load, which treats backslash as an escape, reads
     * back the original text: C:\lib becomes C:\\lib.
     */
    static String processBackSlash(String str) {
        String newStr;
        int endIndex;
        if ((endIndex = str.indexOf(new String("\\"))) < 0) {
            return str;
        }
        else {
            newStr = new String();
        }
        int beginIndex = 0;
        while (endIndex >= 0) {
            // endIndex is advanced past the backslash so that it is copied, then a second one is
            // appended. The search resumes after the original, so inserted backslashes are not
            // rescanned.
            newStr += str.substring(beginIndex, ++endIndex) + new String("\\");
            beginIndex = endIndex;
            endIndex = str.indexOf(new String("\\"), beginIndex);
        }

        newStr +=  str.substring(beginIndex);
        return newStr;
    }

 }
