package com.garsaza.access;

import com.garsaza.comutil.ApplicationLog;
import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.PropertySheet;


/**
 * Keeps the registry of data sources, the data access settings and the
 * switches of the timing monitor.
 */
public final class DataSourceManager implements Access {

    private static final String classname = DataSourceManager.class.getName();

    private static final Registry registry = new Registry();
    private static PropertySheet ps = null;
    private static Tracing monitor = null;

    private DataSourceManager() {
    }

    public static Registry getRegistry() {
        return registry;
    }

    /**
     * Find a registered data source by name
     * @return the data source, or null when none has that name
     */
    public static DataSource getDataSource(String pName) {
        return registry.find(pName);
    }

    public static synchronized PropertySheet getPropertySheet() {
        if (ps == null)
            ps = new DefaultPropertySheet(classname);
        return ps;
    }

    /**
     * The monitor switches are the names listed in the "monitor" property,
     * ex "RetrievalExecute MetadataSchema".
     */
    public static synchronized Tracing getMonitor() {
        if (monitor == null) {
            String list = null;
            try {
                list = getPropertySheet().getProperty("monitor");
            } catch (Exception e) {
            }
            monitor = new Tracing(list);
        }
        return monitor;
    }

    /**
     * Log a message; the class name is pArgs[0]
     */
    public static String logMsg(String pMsgId, Object[] pArgs) {
        return ApplicationLog.logMsg((String)pArgs[0], pMsgId, pArgs);
    }

    /**
     * The switches telling which data access steps are timed.
     */
    public static final class Tracing {
        private final String list;

        Tracing(String pList) {
            list = " " + (pList == null ? "" : pList.replace(',', ' ')) + " ";
        }

        private boolean is(String pName) {
            return list.indexOf(" " + pName + " ") >= 0 || list.indexOf(" All ") >= 0;
        }

        public boolean isDriverManagerLoad() { return is("DriverManagerLoad"); }
        public boolean isPropertySheetLoad() { return is("PropertySheetLoad"); }
        public boolean isRetrievalExecute() { return is("RetrievalExecute"); }
        public boolean isRetrievalGetData() { return is("RetrievalGetData"); }
        public boolean isRetrievalCall() { return is("RetrievalCall"); }
        public boolean isMetadataSchema() { return is("MetadataSchema"); }
        public boolean isMetadataSchemaObjects() { return is("MetadataSchemaObjects"); }
        public boolean isMetadataSchemaProcedures() { return is("MetadataSchemaProcedures"); }
        public boolean isMetadataSchemaObjectColumns() { return is("MetadataSchemaObjectColumns"); }
        public boolean isMetadataSchemaProcedureMeta() { return is("MetadataSchemaProcedureMeta"); }
    }
}
