package com.garsaza.access;

import com.garsaza.comutil.Debug;
import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.Monitor;
import com.garsaza.comutil.PropertySheet;

/**
 * Base of the data sources: keeps the name, description and connect string,
 * and the property sheet loaded for the data source's class.
 */
public abstract class DataSourceAdapter implements DataSource {

    private static final String classname = DataSourceAdapter.class.getName();

    private String name;
    private String description;
    private String connect;
    private String sheetClass;
    private PropertySheet ps = null;

    /**
     * @param pName name of the data source
     * @param pDesc description
     * @param pConn connect string
     * @param pClassname class whose property resources the sheet loads
     */
    protected DataSourceAdapter(String pName, String pDesc, String pConn, String pClassname) {
        name = pName;
        description = pDesc;
        connect = pConn;
        sheetClass = pClassname;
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

    /**
     * The sheet is loaded on first use from the resources of the data source's class.
     */
    public synchronized PropertySheet getPropertySheet() {
        if (ps == null) {
            long tracing = 0;
            if (DataSourceManager.getMonitor().isPropertySheetLoad())
                tracing = Monitor.start(classname, "getPropertySheet", "PropertySheetLoad:" + sheetClass);
            ps = new DefaultPropertySheet(sheetClass);
            if (tracing != 0)
                Monitor.stop(classname, "getPropertySheet", "PropertySheetLoad:" + sheetClass, tracing);
        }
        return ps;
    }

    public abstract Connection open() throws DataAccessException;

    public String toString() {
        Debug debug = new Debug(this, classname);
        debug.append("name=" + name);
        debug.append(", description=" + description);
        debug.appendLine(", connect=" + connect);
        return debug.toString();
    }
}
