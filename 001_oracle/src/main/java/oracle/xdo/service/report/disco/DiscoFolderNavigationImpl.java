/*
 * Answers every navigation call with null, whatever the API name, parameters or path.
 */
package oracle.xdo.service.report.disco;

public class DiscoFolderNavigationImpl implements DiscoFolderNavigation {

  public DiscoFolderNavigationImpl()
  {
  }

  public Object call(String apiName, String params[], String folderPath)
  {
    return null;
  }
}
