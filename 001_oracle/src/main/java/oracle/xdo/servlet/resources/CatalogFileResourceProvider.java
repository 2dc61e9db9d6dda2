package oracle.xdo.servlet.resources;

import java.io.IOException;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.Constants.ExistOption;
import oracle.xdo.servlet.resources.Constants.Option;

/**
 * The file repository in the catalog layout, the one before the structured layout: a report,
 * data model or layout keeps its files in a folder named like the item without its extension
 * ("/Samples/Employees/Employees.xdo"), so each path maps straight to a file under the report
 * root. The users' home folders ("/~user") are served by the home provider once one is set.
 * The catalog layout keeps no metadata base.
 */
public class CatalogFileResourceProvider extends StructuredFileResourceProvider
{
  private CatalogFileHomeResourceProvider m_homeProvider;

  public CatalogFileResourceProvider()
  {
    super(GlobalContext.getReportFolder(), GlobalContext.getHomeFolder(), null);
  }

  public void setHomeResourceProvider(CatalogFileHomeResourceProvider homeProvider)
  {
    m_homeProvider = homeProvider;
  }

  private boolean isHomePath(String absPath)
  {
    return m_homeProvider != null && absPath != null && absPath.startsWith("/~");
  }

  public Resource getResource(String absPath, Option... options)
  {
    return isHomePath(absPath) ? m_homeProvider.getResource(absPath, options)
                               : super.getResource(absPath, options);
  }

  public boolean resourceExists(String absPath, ExistOption option)
  {
    return isHomePath(absPath) ? m_homeProvider.resourceExists(absPath, option)
                               : super.resourceExists(absPath, option);
  }

  public Resource[] getChildren(String folderAbsPath, short[] types, int num, Option... options)
  {
    return isHomePath(folderAbsPath) ? m_homeProvider.getChildren(folderAbsPath, types, num, options)
                                     : super.getChildren(folderAbsPath, types, num, options);
  }

  public Resource[] getAllTemplateResources(String absPath, Option... options)
  {
    return isHomePath(absPath) ? m_homeProvider.getAllTemplateResources(absPath, options)
                               : super.getAllTemplateResources(absPath, options);
  }

  public void renameResource(String absPath, String newName) throws IOException
  {
    if (isHomePath(absPath))
      m_homeProvider.renameResource(absPath, newName);
    else
      super.renameResource(absPath, newName);
  }

  public Resource[] getUserHomeFolders()
  {
    return m_homeProvider != null ? m_homeProvider.getUserHomeFolders() : super.getUserHomeFolders();
  }
}
