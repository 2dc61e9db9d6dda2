package oracle.xdo.servlet;

import oracle.xdo.servlet.resources.catalog.CatalogObject;

/**
 * Class to represent global user singleton.  Handles
 * ThreadLocal of report object as well.
 */
public class GlobalUser {
    /**
     * Values are per thread and stay until set again. get() returns null on a thread where set()
     * was never called.
     */
    private static ThreadLocal s_users = new ThreadLocal();
    private static ThreadLocal<CatalogObject> s_report = new ThreadLocal<CatalogObject>();

    public static void set(Object user) {
        s_users.set(user);
    }

    public static Object get() {
        return s_users.get();
    }

    public static void setReport(CatalogObject object) {
        s_report.set(object);
    }

    public static CatalogObject getReport() {
        return s_report.get();
    }

}
