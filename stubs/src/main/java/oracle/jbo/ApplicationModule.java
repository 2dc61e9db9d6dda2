/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

/**
 * Lists the application module calls the project makes: finding or creating view objects, links
 * and nested modules, reaching its transaction and session, and invoking methods by name.
 */
public interface ApplicationModule
{
  ViewObject findViewObject(String name);

  ApplicationModule findApplicationModule(String name);

  ViewLink findViewLink(String name);

  ViewObject createViewObject(String name, String defName);

  ViewObject createViewObjectFromQueryStmt(String name, String query);

  Transaction getTransaction();

  ApplicationModule getRootApplicationModule();

  boolean isRoot();

  String getName();

  String getFullName();

  String getDefFullName();

  String[] getViewObjectNames();

  String[] getViewObjectNames(boolean recurse, boolean includePrivate);

  String[] getApplicationModuleNames();

  String[] getApplicationModuleNames(boolean recurse, boolean includePrivate);

  String[] getViewLinkNames(boolean recurse, boolean includePrivate);

  Session getSession();

  int getReleaseLevel();

  void remove();

  java.io.Serializable invokeMethod(String methodName);

  java.io.Serializable invokeMethod(String methodName, Object[] args);

  java.io.Serializable invokeMethod(String methodName, Object[] args, Class[] types);

  void clearVOCaches(String entityName, boolean recurse);

  oracle.jbo.server.DBTransaction getDBTransaction();
}
