/*
 * Stands in the registry for a data source known only by its class name, so that class and its
 * native library are loaded only when the source is first used. The constructor checks that the
 * name and class are set and stores all six settings. getDataSource then builds the real source
 * once and caches it, and open and getPropertySheet forward to that cached instance, which every
 * caller shares.
 */
package com.garsaza.access;

import com.garsaza.comutil.PropertySheet;

/**
 * Registry entry of a data source defined by its class name: the data
 * source itself is created on first use, after its native library (if any)
 * is loaded.
 */
public class DataSourceProxy implements DataSource {

    private static final String classname = DataSourceProxy.class.getName();

    private final String name;
    private final String description;
    private final String clazz;
    private final String lib;
    private final String load;
    private final String connect;
    private DataSource target = null;

    public DataSourceProxy(String pName, String pDesc, String pClass,
                           String pLib, String pLoad, String pConn)
        throws DataAccessException {
        // A null or empty name or class is rejected; rethrow always throws, so no field is set for
        // such input.
        if (pName == null || pName.length() == 0 || pClass == null || pClass.length() == 0) {
            DataAccessException.rethrow("InvalidDataSourceDefinition",
                                        new Object[]{classname, "DataSourceProxy", pName, pClass});
        }
        name = pName;
        description = pDesc;
        clazz = pClass;
        lib = pLib;
        load = pLoad;
        connect = pConn;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getConnectString() {
        return connect;
    }

    public String getClassName() {
        return clazz;
    }

    public String getLib() {
        return lib;
    }

    public String getLoad() {
        return load;
    }

    public PropertySheet getPropertySheet() {
        // A creation failure is swallowed here and null is returned, which is why LogonDialog
        // tests the sheet for null before reading it.
        try {
            return getDataSource().getPropertySheet();
        } catch (DataAccessException e) {
            return null;
        }
    }

    public Connection open() throws DataAccessException {
        return getDataSource().open();
    }

    /**
     * Creates the data source of the named class with (name, description, connect string).
     */
    public synchronized DataSource getDataSource() throws DataAccessException {
        // Creation runs only while target is still null; a failed attempt leaves it null, so the
        // next call tries again, library load included.
        if (target == null) {
            try {
                if (lib != null && lib.length() != 0)
                    System.loadLibrary(lib);
                // The class must implement DataSource and have a public constructor taking (name,
                // description, connect string); any failure, including one thrown inside that
                // constructor, is passed on through the catch below as an ExceptionCaught
                // DataAccessException.
                Class c = Class.forName(clazz);
                target = (DataSource)c.getConstructor(new Class[]{String.class, String.class, String.class})
                    .newInstance(new Object[]{name, description, connect});
            } catch (Throwable e) {
                DataAccessException.rethrow("ExceptionCaught",
                                            new Object[]{classname, "getDataSource", String.valueOf(e)}, e);
            }
        }
        return target;
    }

    public String toString() {
        return classname + " name=" + name + ", class=" + clazz + ", connect=" + connect + "\n";
    }
}
