/*
 * Redirects catalog operations into a temporary area by wrapping another ResourceProvider. Each
 * path-taking method trims its path and returns an empty result (false, null or an empty array)
 * when the path is null or blank; otherwise it rewrites the path with getTempAbsPath and forwards
 * the call to the wrapped provider. getTempAbsPath reads the principal from GlobalUser, so a user
 * must be set on the calling thread. Copying, most renames, folder creation, search and descendant
 * queries are not forwarded. The nested CleanUpRunner, run as the admin principal, deletes aged
 * items from each user home's temp subfolder in timed passes.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.resources.Constants.ExistOption;
import oracle.xdo.servlet.resources.Constants.Option;
import oracle.xdo.servlet.resources.Constants.PropertyKey;
import oracle.xdo.servlet.resources.Constants.SearchProperty;
import oracle.xdo.servlet.resources.Metadata;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceProvider;
import oracle.xdo.servlet.resources.ResourceTypes;
import oracle.xdo.servlet.resources.SearchResult;
import oracle.xdo.servlet.resources.SearchResultImpl;
import oracle.xdo.servlet.resources.TemporaryResourceProvider;
import oracle.xdo.servlet.security.XDOPrincipal;

public class TemporaryCatalogResourceProvider implements TemporaryResourceProvider
{
  /**
   * Static, so it is shared by every instance and replaced for all of them by setTempDir.
   * CleanUpRunner appends it directly to each home folder's absolute path, so it needs its own
   * leading separator.
   */
  private static String userTempDir = GlobalContext.getUserTempDir();
  private ResourceProvider provider = null;
  private XDOPrincipal adminUser = null;
  public TemporaryCatalogResourceProvider(ResourceProvider provider, XDOPrincipal adminUser)
  {
    // Supplies a cached thread pool, a one-hour interval (3600000 ms) and a one-day age limit
    // (86400000 ms) to the five-argument constructor.
    this(provider, adminUser, Executors.newCachedThreadPool(), 3600000, 86400000);
  }
  @Deprecated
  public TemporaryCatalogResourceProvider(ResourceProvider provider, XDOPrincipal adminUser, ExecutorService executor, int sleepTimeMillis, int millisTillCleanUp)
  {
    this.provider = provider;
    this.adminUser = adminUser;
  }
  
  public static void setTempDir(String userTempDir)
  {
    TemporaryCatalogResourceProvider.userTempDir = userTempDir;
  }

  /**
   * Callable that runs clean-up passes until interrupted: each pass deletes entries in every user
   * home's temp subfolder whose last-modified time is at or before a moving cutoff, then sleeps
   * for sleepTimeMillis.
   */
  private static class CleanUpRunner implements Callable<Object>
  {
    private ResourceProvider provider = null;
    private int sleepTimeMillis = 0;
    /**
     * Moving cutoff: it starts at construction time minus the age limit and is advanced by
     * sleepTimeMillis at the start of every pass.
     */
    private Calendar cleanUpTime = null;
    private XDOPrincipal adminUser = null;
    CleanUpRunner(ResourceProvider provider, XDOPrincipal adminUser, 
                  int sleepTimeMillis, int millisTillCleanUp)
    {
      this.provider = provider;
      this.adminUser = adminUser;
      this.sleepTimeMillis = sleepTimeMillis;
      this.cleanUpTime = Calendar.getInstance();
      // Math.abs makes a negative age limit act like the same positive one, so the first cutoff
      // always lies at or before construction time.
      this.cleanUpTime.add(Calendar.MILLISECOND, -1*Math.abs(millisTillCleanUp));
    }
    public Object call() throws Exception
    {
      // getUserHome reads GlobalUser.get(), so the admin principal must be installed before
      // cleanUp runs; its name selects the extra "/~name" home.
      GlobalUser.set(this.adminUser);
      try{
        cleanUp();
      }
      catch(Exception e)
      {
        Logger.log(e, Logger.EXCEPTION);
        // Rethrown after logging, so an executor's Future reports the failure through
        // ExecutionException.
        throw e;
      }
      finally{
        // Cleared in finally so a pooled thread does not keep the admin principal for later tasks.
        GlobalUser.set(null);
      }
      return null;
    }
    private void cleanUp() throws InterruptedException
    {
      boolean isRun = true;
      // isRun is never set false, so the loop ends only when an exception escapes, such as
      // InterruptedException from the sleep at the end of a pass.
      while(isRun)
      {
        // The cutoff for this pass is captured before the calendar is advanced. With one day and
        // one hour, a runner built at 12:00 first removes items modified up to 12:00 the day
        // before; the next pass uses 13:00 that day.
        long timeLimit = cleanUpTime.getTimeInMillis();
        if (Logger.isEnabled(2))
        {
          Logger.log(this, "Start to clean up tempory files. Removing files older than "+cleanUpTime.getTime(), 2);
        }
        
        // The cutoff moves by exactly sleepTimeMillis per pass, while the real gap between passes
        // is the sleep plus however long the pass took.
        cleanUpTime.add(Calendar.MILLISECOND, this.sleepTimeMillis);
        
        if (Logger.isEnabled(2))
        {
          Logger.log(this, "next clean up time will be: "+cleanUpTime.getTime(), 2);
        }
        
        int count = 0;
        int error = 0;
        
        List<Resource> userHomes = getUserHome();
        if (userHomes != null && userHomes.size() > 0)
        {
          for (Resource home : userHomes)
          {
            // Lists everything, including hidden items, directly under home path + userTempDir; a
            // null or empty listing skips the home.
            Resource[] children = this.provider.getChildren(home.getAbsolutePath()+userTempDir, ResourceTypes.ALL_RESOURCE_TYPES_INCLUDE_HIDDEN);
            if (children != null && children.length > 0)
            {
              for (Resource child : children)
              {
                if (Logger.isEnabled(Logger.STATEMENT))
                {
                  Logger.log(this, child.getAbsolutePath()+", last modified: "+new Date(child.lastModified()), Logger.STATEMENT);
                }
                // Inclusive comparison: an item modified exactly at the cutoff is removed.
                if (child.lastModified() <= timeLimit)
                {
                  try
                  {
                    removeResource(child);
                    count++;
                  }
                  catch (IOException e)
                  {            
                    // An IOException only counts as a failure and the scan goes on; any other
                    // exception leaves cleanUp and ends the runner through call.
                    Logger.log("failed to delete "+ child.getAbsolutePath(), Logger.EXCEPTION);
                    Logger.log(e, Logger.EXCEPTION);
                    error++;
                  }
                }
              }
            }
          }
        }
        if (Logger.isEnabled(2))
          Logger.log(this, "Cleaned up "+count+" temporary files, failed: "+error, 2);
        Thread.sleep(this.sleepTimeMillis);
      }
    }
    /**
     * Picks the provider delete call from the resource's type code. Codes 2, 7 and 5 go to
     * deleteReport, deleteDataModel and deleteReportSet. Layout templates are split on whether
     * their metadata holds a BaseName, and every other type uses deleteResource. A null child is
     * ignored.
     */
    private void removeResource(Resource child) throws IOException
    {
      if (child != null)
      {
        short type = child.getResourceType();

        if (2 == type)
        {
          provider.deleteReport(child.getAbsolutePath());
        }
        else if (7 == type)
        {
          provider.deleteDataModel(child.getAbsolutePath());
        }
        else if (5 == type)
        {
          provider.deleteReportSet(child.getAbsolutePath());
        }
        else if (ResourceTypes.isLayoutTemplate(type))
        {
          Metadata meta = child.getMetadata();
          if (meta != null && meta.getProperty(PropertyKey.BaseName)!=null)
          {
            // layout template with locale
            provider.deleteTemplate(child.getAbsolutePath());
          }
          else
          {
            provider.deleteResource(child.getAbsolutePath());
          }
        }
        else
        {
          provider.deleteResource(child.getAbsolutePath());
        }
      }

    }
    /**
     * Collects every home folder from the provider plus the current principal's own "/~name" home;
     * a folder that appears in both is scanned twice. It needs a principal in GlobalUser, which
     * call sets.
     */
    private List<Resource> getUserHome()
    {
      Resource[] userHomes = this.provider.getUserHomeFolders();
      XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
      Resource myHome = this.provider.getResource("/~"+user.getName());
      int size = (userHomes != null ? userHomes.length : 0)+(myHome != null? 1 : 0);
      // The shared empty list cannot be added to, but it is used only when size is 0, in which
      // case neither add below runs.
      List<Resource> homes = (size > 0 ? new ArrayList<Resource>(size) : Collections.EMPTY_LIST);
      
      if (userHomes != null)
      {
        for (int i = 0, len = userHomes.length; i < len; i++)
        {
          homes.add(userHomes[i]);
        }
      }
      if (myHome != null)
        homes.add(myHome);

      return homes;
    }
  }
  
  public void copy(String srcAbsPath, String destFolderAbsPath) throws IOException,
      SecurityException
  {
    // Not allowed in temporary folders
  }

  public void copy(String srcAbsPath, String destFolderAbsPath, String newName)
      throws IOException, SecurityException
  {
    // Not allowed in the temporary folders.
  }

  public boolean createDataModel(String absPath, InputStream content)
      throws IOException, SecurityException
  {
    // The trimmed path is assigned back to absPath, so the trimmed form is what gets mapped and
    // forwarded. Blank input returns false without calling the provider; the other create, delete,
    // get, update and write methods follow the same pattern.
    if (absPath == null || (absPath=absPath.trim()).length() == 0)
    {
      return false;
    }
    
    String tempAbsPath = getTempAbsPath(absPath);
    return provider.createDataModel(tempAbsPath, content);
  }

  public boolean createDataModel(String absPath, InputStream content,
                                 Map<PropertyKey, String> properties)
      throws IOException, SecurityException
  {
    if (absPath == null || (absPath=absPath.trim()).length() == 0)
    {
      return false;
    }
    
    String tempAbsPath = getTempAbsPath(absPath);
    return provider.createDataModel(tempAbsPath, content, properties);
  }

  /**
   * Unlike copy and the rename methods, which silently do nothing, folder creation fails loudly.
   */
  public void createFolder(String folderAbsPath) throws SecurityException,
      IOException
  {
    // Not allowed in the temporary folders.
    throw new UnsupportedOperationException();
  }

  public void createFolder(String folderAbsPath,
                           Map<PropertyKey, String> properties)
      throws SecurityException, IOException, IllegalArgumentException
  {
    // Not allowed in the temporary folders.
    throw new UnsupportedOperationException();
  }

  public boolean createReport(String absPath, InputStream content)
      throws IOException, SecurityException
  {
    if (absPath == null || (absPath=absPath.trim()).length() == 0)
      return false;
    
    String tempAbsPath = getTempAbsPath(absPath);
    return provider.createReport(tempAbsPath, content);

  }

  public boolean createReport(String absPath, InputStream content,
                              Map<PropertyKey, String> properties)
      throws IOException, SecurityException
  {
    if (absPath == null || (absPath=absPath.trim()).length() == 0)
      return false;
    
    String tempAbsPath = getTempAbsPath(absPath);
    return provider.createReport(tempAbsPath, content, properties);

  }

  public boolean createReportSet(String absPath, InputStream content)
      throws IOException, SecurityException
  {
    if (absPath == null || (absPath=absPath.trim()).length() == 0)
      return false;
    
    String tempAbsPath = getTempAbsPath(absPath);
    return provider.createReportSet(tempAbsPath, content);

  }

  public boolean createReportSet(String absPath, InputStream content,
                                 Map<PropertyKey, String> properties)
      throws IOException, SecurityException
  {
    if (absPath == null || (absPath=absPath.trim()).length() == 0)
      return false;
    
    String tempAbsPath = getTempAbsPath(absPath);
    return provider.createReportSet(tempAbsPath, content, properties);

  }

  public boolean createTemplate(String absPath, InputStream content,
                                Locale locale,
                                Map<PropertyKey, String> properties)
      throws IOException, SecurityException
  {
    if (absPath == null || (absPath=absPath.trim()).length() == 0)
    {
      return false;
    }
    
    String tempAbsPath = getTempAbsPath(absPath);
    return provider.createTemplate(tempAbsPath, content, locale, properties);

  }

  public void deleteDataModel(String absPath) throws IOException,
      SecurityException
  {
    if (absPath != null && (absPath=absPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(absPath);
      provider.deleteDataModel(tempAbsPath);
    }
  }

  public void deleteReport(String reportAbsPath) throws IOException,
      SecurityException
  {
    if (reportAbsPath != null && (reportAbsPath=reportAbsPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(reportAbsPath);
      provider.deleteReport(tempAbsPath);
    }
  }

  public void deleteReportSet(String reportSetAbsPath) throws IOException,
      SecurityException
  {
    if (reportSetAbsPath != null && (reportSetAbsPath=reportSetAbsPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(reportSetAbsPath);
      provider.deleteReportSet(tempAbsPath);
    }

  }

  public void deleteResource(String absPath) throws IOException,
      SecurityException
  {
    if (absPath != null && (absPath=absPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(absPath);
      provider.deleteResource(tempAbsPath);
    }

  }

  public void deleteTemplate(String templateAbsPath) throws IOException,
      SecurityException
  {
    if (templateAbsPath != null && (templateAbsPath=templateAbsPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(templateAbsPath);
      provider.deleteTemplate(tempAbsPath);
    }

  }

  public Resource[] getAllDataModelResources(String dataModelAbsPath,
                                             Option... options)
  {
    if (dataModelAbsPath != null && (dataModelAbsPath=dataModelAbsPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(dataModelAbsPath);
      return provider.getAllDataModelResources(tempAbsPath, options);
    }
    return new Resource[0];
  }

  public String[] getAllFolderPathes()
  {
    // Not applicable
    return new String[0];
  }
  
  public Resource[] getAllReportResources(String reportAbsPath,
                                          Option... options)
  {
    if (reportAbsPath != null && (reportAbsPath=reportAbsPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(reportAbsPath);
      return provider.getAllReportResources(tempAbsPath, options);
    }
    return new Resource[0];
  }

  public Resource[] getAllReportSetResources(String absPath, Option... options)
  {
    if (absPath != null && (absPath=absPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(absPath);
      return provider.getAllReportSetResources(tempAbsPath, options);
    }
    return new Resource[0];
  }
  
  /**
   * Public access to the same mapping the forwarding methods apply, without trimming or a null
   * check.
   */
  public String getTemporaryPath(String path)
  {
    return getTempAbsPath(path);
  }

  /**
   * Builds the current user's drafts prefix "/~name/Drafts/" from the GlobalUser principal. A path
   * under that prefix or already under TemporaryUtil.getParent() is returned as is; any other path
   * is placed under the parent, with a "/" inserted when the path lacks one.
   */
  private String getTempAbsPath(String absPath)
  {
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    String reportTemp = new StringBuilder()
                            .append("/~").append(user.getName()).append("/Drafts").append("/")
                            .toString();
    // The trailing "/" means "/~name/Drafts" on its own does not match here and is placed under
    // the parent instead.
    if (absPath.startsWith(reportTemp))
    {
      return absPath;
    }
    String parent = TemporaryUtil.getParent();
    // With parent P, "a/b" becomes P + "/a/b" and "/a/b" becomes P + "/a/b". Because the check is
    // a plain prefix test, a path is never wrapped twice.
    if (!absPath.startsWith(parent))
      return absPath.startsWith("/") ? parent+absPath : parent+"/"+absPath;
    return absPath;
  }

  public Resource[] getAllTemplateResources(String absPath,
                                            Option... options)
  {
    if (absPath != null && (absPath=absPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(absPath);
      return provider.getAllTemplateResources(tempAbsPath, options);
    }
    return new Resource[0];
  }

  public Resource[] getChildren(String folderAbsPath, short[] types)
      throws SecurityException
  {
    // Integer.MAX_VALUE serves as the "no limit" count for the wrapped provider.
    return getChildren(folderAbsPath, types, Integer.MAX_VALUE);
  }

  public Resource[] getChildren(String folderAbsPath, short[] types, int num,
                                Option... options) throws SecurityException
  {
    // A requested count of 0 short-circuits to an empty array without querying the provider;
    // negative counts are passed through.
    if (folderAbsPath != null && (folderAbsPath=folderAbsPath.trim()).length() != 0 && num != 0)
    {
      
      String tempAbsPath = getTempAbsPath(folderAbsPath);
      return provider.getChildren(tempAbsPath, types, num, options);
    }
    return new Resource[0];
  }

  /**
   * The descendant queries, start folders and home folders of this provider always return empty
   * arrays, and the icon and single-template lookups return null.
   */
  public Resource[] getDescendantDataModels(String folderAbsPath, int num)
      throws SecurityException
  {
    return new Resource[0];
  }

  public Resource[] getDescendantReportSets(String folderAbsPath, int num)
      throws SecurityException
  {
    return new Resource[0];
  }

  public Resource[] getDescendantReports(String folderAbsPath, int num)
      throws SecurityException
  {
    return new Resource[0];
  }

  public Resource[] getDescendantTemplates(String folderAbsPath, int num)
      throws SecurityException
  {
    return new Resource[0];
  }

  public Resource getIcon(String iconAbsPath) throws SecurityException
  {
    return null;
  }

  public Resource getLayoutTemplate(String reportAbsPath, String templateName)
      throws SecurityException
  {
    return null;
  }

  public Resource[] getLayoutTemplate(String reportAbsPath,
                                      String templateName, Locale locale)
      throws SecurityException
  {
    return new Resource[0];
  }

  public Resource getResource(String absPath, Option... options)
      throws SecurityException
  {
    if (absPath != null && (absPath=absPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(absPath);
      return provider.getResource(tempAbsPath, options);
    }
    return null;
  }

  public Resource[] getStartFolders()
  {
    return new Resource[0];
  }

  public Resource[] getUserHomeFolders()
  {
    return new Resource[0];
  }

  public void renameDataModel(String dataModelAbsPath, String newDataModelName)
      throws IOException, SecurityException
  {
    // Not allowed.
  }

  public String renameFolder(String folderAbsPath, String newFolderName)
      throws IOException, SecurityException
  {
    return null;
  }

  public void renameReport(String reportAbsPath, String newReportName)
      throws IOException, SecurityException
  {
    // Not allowed.
  }

  public void renameReportSet(String reportSetAbsPath, String newReportSetName)
      throws IOException, SecurityException
  {
    // Not allowed
  }

  public void renameResource(String absPath, String newName)
      throws IOException, SecurityException
  {

    if (absPath != null && (absPath=absPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(absPath);
      provider.renameResource(tempAbsPath, newName);
    }
  }

  public void renameTemplate(String templateAbsPath, String newTemplateName)
      throws IOException, SecurityException
  {
    // Not Allowed
  }

  public boolean resourceExists(String absPath)
  {
    if (absPath != null && (absPath=absPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(absPath);
      return provider.resourceExists(tempAbsPath);
    }
    return false;
  }

  public boolean resourceExists(String absPath, ExistOption option)
  {
    if (absPath != null && (absPath=absPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(absPath);
      return provider.resourceExists(tempAbsPath, option);
    }
    return false;
  }

  public SearchResult searchInPath(String keyword, String path,
                                   boolean caseSensitive, short[] types,
                                   Map<SearchProperty, String> properties)
  {
    // Search always returns a result with a count of 0 and no entries.
    return new SearchResultImpl(0, null);
  }

  public boolean updateProperties(String absPath,
                                  Map<PropertyKey, String> properties)
      throws IOException, SecurityException
  {

    if (absPath != null && (absPath=absPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(absPath);
      return provider.updateProperties(tempAbsPath, properties);
    }
    return false;
  }

  public boolean writeResource(String absPath, InputStream content)
      throws IOException, SecurityException
  {
    if (absPath != null && (absPath=absPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(absPath);
      return provider.writeResource(tempAbsPath, content);
    }
    return false;
  }

  public boolean writeResource(String absPath, InputStream content,
                               Locale locale) throws IOException,
      SecurityException
  {
    if (absPath != null && (absPath=absPath.trim()).length() != 0)
    {
      String tempAbsPath = getTempAbsPath(absPath);
      return provider.writeResource(tempAbsPath, content, locale);
    }
    return false;
  }

  public void destroy()
  {

  }

  /**
   * A null or empty input array yields an empty array. Otherwise the output array matches the
   * input's length and order, which the wrapped provider receives.
   */
  public Resource[] getResources(String[] absPaths, Option... options)
      throws SecurityException
  {
    if (absPaths == null || absPaths.length == 0)
    {
      return new Resource[0];
    }
    
    int len = absPaths.length;
    String[] tempAbsPaths = new String[len];
    for (int i = 0; i < len; i++)
    {
      // Unlike the single-path methods, each element is mapped as given, without trimming or a
      // blank check.
      tempAbsPaths[i] = getTempAbsPath(absPaths[i]);
    }
    return provider.getResources(tempAbsPaths, options);
  }
}
