/*
 * Single entry point for folder navigation: an API name, its parameters and a folder path.
 */
package oracle.xdo.service.report.disco;

import oracle.xdo.XDOException;

public interface DiscoFolderNavigation {

  public Object call(String apiName, String params[], String folderPath) throws XDOException;

}
