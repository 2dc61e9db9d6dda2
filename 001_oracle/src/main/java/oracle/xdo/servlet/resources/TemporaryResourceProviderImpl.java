/*
 * Keeps per-user temporary report resources under each user's home temp folder and, when given an
 * executor, runs a background task that deletes old ones. The public create, delete, get and write
 * calls check the name and build an absolute path from "/~", the calling user's name and
 * GlobalContext.getUserTempDir(). They then pass that path to the shared ResourceProvider. The
 * constructors submit a CleanUpRunner that runs as adminUser and loops, sweeping every user home's
 * temp folder and sleeping between passes. destroy() cancels that task with interruption and shuts
 * the executor down, which is what ends the loop.
 */
package oracle.xdo.servlet.resources;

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
import java.util.concurrent.Future;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.security.XDOPrincipal;

public class TemporaryResourceProviderImpl 
{
  /**
   * Shared by the public methods and the cleanup task; every path handed to it is absolute.
   */
  private ResourceProvider provider = null;
  private ExecutorService executor = null;
  private CleanUpRunner runner = null;
  /**
   * Handle to the submitted cleanup task; stays null when no executor was given, and destroy()
   * uses it to interrupt the task.
   */
  private Future<Object> future = null;
  /**
   * Principal the cleanup task runs as; its own home folder is swept along with the others.
   */
  private XDOPrincipal adminUser = null;
  
  /**
   * Uses 60*60*1000 = 3,600,000 ms between passes and 86,400,000 ms as the age limit, on a new
   * cached thread pool; both int values fit without overflow.
   */
  public TemporaryResourceProviderImpl(ResourceProvider provider, 
                                       XDOPrincipal adminUser)
  {
    // every 60 minutes start to clean up
    // all the temp files that older than one day
    this(provider, adminUser, Executors.newCachedThreadPool(),
         60*60*1000, 60*60*24*1000);    
  }
  
  /**
   * Same as the default constructor but with a caller-chosen interval and age limit, both in
   * milliseconds.
   */
  public TemporaryResourceProviderImpl(ResourceProvider provider,
                                       XDOPrincipal adminUser,
                                       int sleepTimeMillis,
                                       int millisTillCleanUp)
  {
    this(provider, adminUser, Executors.newCachedThreadPool(),
         sleepTimeMillis, millisTillCleanUp);
  }
  
  /**
   * The other two constructors delegate here. A null executor leaves runner and future null, so no
   * cleanup runs and destroy() skips both of its steps.
   */
  public TemporaryResourceProviderImpl(ResourceProvider provider,
                                       XDOPrincipal adminUser,
                                       ExecutorService executor,
                                       int sleepTimeMillis,
                                       int millisTillCleanUp){
    this.provider = provider;
    this.adminUser = adminUser;
    this.executor = executor;
    
    if(executor != null)
    {
      if(Logger.isEnabled(2))
      {
        Logger.log("Initialize worker to clean up temporary files", 
                   2);        
      }
      initialize(sleepTimeMillis, millisTillCleanUp);
    }
  }
  
  /**
   * The task starts as soon as it is submitted, and the runner fixes its first cutoff when it is
   * constructed here, not when it first runs.
   */
  private void initialize(int sleepTimeMillis, int millisTillCleanUp)
  {
    runner = new CleanUpRunner(provider, adminUser, sleepTimeMillis, millisTillCleanUp);
    future = executor.submit(runner);
  }
  
  /**
   * Callable that never returns normally: it sweeps, sleeps and repeats until it is interrupted or
   * an exception other than IOException escapes.
   */
  private static class CleanUpRunner implements Callable<Object>
  {
    private ResourceProvider provider = null;
    private int sleepTimeMillis = 0;
    /**
     * Moving cutoff: items last modified at or before it are deleted, and it advances by
     * sleepTimeMillis each pass.
     */
    private Calendar cleanUpTime = null;
    private XDOPrincipal adminUser = null;
    
    CleanUpRunner(ResourceProvider provider,
                  XDOPrincipal adminUser,
                  int sleepTimeMillis,
                  int millisTillCleanUp)
    {
      this.provider = provider;
      this.adminUser = adminUser;
      this.sleepTimeMillis = sleepTimeMillis;
      this.cleanUpTime = Calendar.getInstance();
      // Places the cutoff millisTillCleanUp in the past, ignoring the sign of the argument; with
      // the defaults and construction at time T, the first pass removes items modified at or
      // before T minus 24 hours.
      this.cleanUpTime.add(Calendar.MILLISECOND, (-1 * Math.abs(millisTillCleanUp)));
    }
    
    public Object call() throws Exception
    {
      // getUserHome reads this principal back to find the admin's own home, so it must be set
      // before cleanUp runs; finally clears it even when the task is interrupted.
      GlobalUser.set(adminUser);
      try
      {
        cleanUp();
      }
      catch(Exception e)
      {
        Logger.log(e, Logger.EXCEPTION);
        // Rethrowing makes the failure visible through the Future; the InterruptedException caused
        // by destroy() also passes through here.
        throw e;
      }
      finally
      {
        GlobalUser.set(null);
      }
      return null;
    }
    
    private void cleanUp() throws InterruptedException
    {
      // Never set to false, so only an exception ends the loop.
      boolean isRun = true;
      while(isRun){
        // clean after every sleepTimeMillis
        long timeLimit = cleanUpTime.getTimeInMillis();
        if(Logger.isEnabled(2))
        {
          Logger.log(this, "Start to clean up tempory files. " +
                           "Removing files older than " + cleanUpTime.getTime(), 
                     2);
        }
        // The cutoff is read before it is advanced, so this pass uses the old value and the next
        // pass uses a value sleepTimeMillis later: with the defaults, T-24h, then T-23h, keeping
        // the age limit near one day while passes stay on schedule.
        cleanUpTime.add(Calendar.MILLISECOND, sleepTimeMillis);
        if(Logger.isEnabled(2))
        {
          Logger.log(this, "next clean up time will be: " + cleanUpTime.getTime(), 
                     2);
        }
        int count = 0;
        int error = 0;
                
        // Homes are read again on every pass, so users added after startup are swept too.
        List<Resource> userHomes = getUserHome();
        String tempDir = GlobalContext.getUserTempDir();
        
        if(userHomes != null && userHomes.size() > 0)
        {
          for(Resource home : userHomes)
          {            
            // Lists the temp folder inside each home, hidden items included; a null or empty
            // result skips that home.
            Resource [] children = provider.getChildren(home.getAbsolutePath() + tempDir, 
                                                        ResourceTypes.ALL_RESOURCE_TYPES_INCLUDE_HIDDEN);
            if(children != null && children.length > 0)
            {
              for(Resource child : children)
              {
                if(Logger.isEnabled(Logger.STATEMENT))
                {
                  Logger.log(this, child.getAbsolutePath() + ", last modified: " + 
                             (new Date(child.lastModified())), Logger.STATEMENT);
                }
                // An item whose modification time equals the cutoff counts as old.
                if(child.lastModified() <= timeLimit){
                  try
                  {
                    // 2: report, 7: data model, 5: report set
                    short type = child.getResourceType();
                    // Each type goes to its matching provider delete. Layout templates use
                    // deleteTemplate only when their metadata carries a DefaultLocale property;
                    // otherwise they are removed with deleteResource like any other type.
                    if (2 == type)
                      provider.deleteReport(child.getAbsolutePath());
                    else if (7 == type)
                      provider.deleteDataModel(child.getAbsolutePath());
                    else if (5 == type)
                      provider.deleteReportSet(child.getAbsolutePath());
                    else if (ResourceTypes.isLayoutTemplate(type) && 
                             child.getMetadata() != null && 
                             child.getMetadata().getProperty(Constants.PropertyKey.DefaultLocale) != null)
                      provider.deleteTemplate(child.getAbsolutePath());
                    else
                      provider.deleteResource(child.getAbsolutePath());
                    // Counts only deletions that returned without an IOException.
                    count ++;
                  }
                  catch(IOException e)
                  {
                    // An IOException is logged and counted, and the sweep goes on with the next
                    // child; other exceptions end the task.
                    Logger.log("failed to delete " + child.getAbsolutePath(),
                               Logger.EXCEPTION);
                    Logger.log(e, Logger.EXCEPTION);
                    error++;
                  }
                }
              }
            }
          }
        }
        if(Logger.isEnabled(2))
        {
          Logger.log(this, "Cleaned up " + count + " temporary files, failed: " + error, 
                     2);
        }
        // An interrupt during this sleep, from future.cancel(true), throws InterruptedException
        // and ends the task.
        Thread.sleep(sleepTimeMillis);
      }
    }
        
    /**
     * Collects all user home folders plus the current GlobalUser's own home at "/~name", sizing
     * the list to the exact count.
     */
    private List<Resource> getUserHome()
    {
      Resource [] userHomes = provider.getUserHomeFolders();
      XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
      Resource myHome = provider.getResource("/~" + user.getName());
      
      int size = (userHomes != null ? userHomes.length : 0) + (myHome != null ? 1 : 0);
      // The immutable empty list is used only when size is 0, and then neither add below runs.
      List<Resource> homes = size > 0 ? new ArrayList<Resource>(size): Collections.EMPTY_LIST;
      
      if(userHomes != null)
      {
        int len = userHomes.length;
        for(int i = 0; i < len; i++)
        {
          homes.add(userHomes[i]);
        }
      }
      
      if(myHome != null)
      {
        homes.add(myHome);
      }      
      return homes;
    }
  }
  
  /**
   * Package-private. For user u, "test" and "/test" both become "/~u" + tempDir + "/test"; with no
   * GlobalUser set it throws SecurityException.
   */
  String getAbsPath(String filename) throws SecurityException {
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    
    if (user != null) {
      String tempDir = GlobalContext.getUserTempDir();
      
      return (filename.startsWith("/")) ?
        ("/~" + user.getName() + tempDir + filename) : ("/~" + user.getName() + tempDir + "/" + filename);
    }
    
    // should never happened.
    // if there is no principal, then there is no right at this point
    throw new SecurityException("Unknown user");
  }
  
  /**
   * Returns false for null or blank names, so callers quietly do nothing, but throws
   * IllegalArgumentException for any forward or back slash, keeping names to a single path
   * segment.
   */
  private boolean validate(String filename) {
    if(filename == null || (filename = filename.trim()).length() == 0) {
      return false;
    }
    
    if ((filename.contains("/")) || (filename.contains("\\"))) {
      throw new IllegalArgumentException("No slash is allowed");
    } 
    return true;
  }
  
  /**
   * Returns false without touching storage on a bad name or wrong extension. The file is stored
   * one folder down, in a folder named by ResourceServiceUtil.getNameFromPath of the same
   * filename; because of &&, properties are updated only when creation succeeds.
   */
  public boolean createDataModel(String dataModelFilename, 
                                 InputStream content,
                                 Map<Constants.PropertyKey, String> properties) 
  throws IOException, SecurityException {
    if(!validate(dataModelFilename)) {
      return false;
    }
    if (!dataModelFilename.endsWith(ResourceTypes.getExtension((short) 7))) {
      Logger.log("Extension is not of data model (filename: " + dataModelFilename + ")", 
                 Logger.EXCEPTION);
      return false;
    }
    String absPath = getAbsPath(ResourceServiceUtil.getNameFromPath(dataModelFilename) + "/" + dataModelFilename);
    return provider.createDataModel(absPath, content) && provider.updateProperties(absPath, properties);
  }
  
  /**
   * Same flow as createDataModel, for the report type.
   */
  public boolean createReport(String reportFilename, 
                              InputStream content,
                              Map<Constants.PropertyKey, String> properties) 
  throws IOException, SecurityException {
    if(!validate(reportFilename)) {
      return false;
    }
    if (!reportFilename.endsWith(ResourceTypes.getExtension((short) 2))){
      Logger.log("Extension is not of report (filename: " + reportFilename + ")", 
                 Logger.EXCEPTION);
      return false;
    }
    String absPath = getAbsPath(ResourceServiceUtil.getNameFromPath(reportFilename) + "/" + reportFilename);
    return provider.createReport(absPath, content) && provider.updateProperties(absPath, properties);
  }
  
  /**
   * Same flow as createDataModel, for the report set type.
   */
  public boolean createReportSet(String reportSetFilename, 
                                 InputStream content,
                                 Map<Constants.PropertyKey, String> properties) 
  throws IOException, SecurityException {
    if(!validate(reportSetFilename)) {
      return false;
    }
    if (!reportSetFilename.endsWith(ResourceTypes.getExtension((short) 5))){
      Logger.log("Extension is not of report set (filename: " + reportSetFilename + ")", 
                 Logger.EXCEPTION);
      return false;
    }
    String absPath = getAbsPath(ResourceServiceUtil.getNameFromPath(reportSetFilename) + "/" + reportSetFilename);
    return provider.createReportSet(absPath, content) && provider.updateProperties(absPath, properties);
  }
  
  /**
   * Accepts any extension that ResourceTypes treats as a layout template. The stored name comes
   * from ResourceServiceUtil.getName with the locale, and properties go to createTemplate and are
   * then applied again with updateProperties.
   */
  public boolean createTemplate(String templateFilename, 
                                InputStream content,
                                Locale locale,
                                Map<Constants.PropertyKey, String> properties) 
  throws IOException, SecurityException {
    if(!validate(templateFilename)) {
      return false;
    }
    String extension = ResourceServiceUtil.getExtension(templateFilename);
    short type = ResourceTypes.getType(extension);
    if (!ResourceTypes.isLayoutTemplate(type)) {
      Logger.log("Extension is not of template (filename: " + templateFilename + ")", 
                 Logger.EXCEPTION);
      return false;      
    }
    String absPath = getAbsPath(ResourceServiceUtil.getNameFromPath(templateFilename) + "/" + 
                                                                    ResourceServiceUtil.getName(templateFilename, locale));
    return provider.createTemplate(absPath, content, null, properties) && provider.updateProperties(absPath, properties);
  }
  
  /**
   * Returns silently on a bad name or extension; otherwise deletes from the same nested folder
   * that createDataModel uses.
   */
  public void deleteDataModel(String dataModelFilename) 
  throws IOException, SecurityException {
    if(!validate(dataModelFilename)) {
      return;
    }
    if (!dataModelFilename.endsWith(ResourceTypes.getExtension((short) 7))) {
      Logger.log("Extension is not of data model (filename: " + dataModelFilename + ")", 
                 Logger.EXCEPTION);
      return;
    }
    String absPath = getAbsPath(ResourceServiceUtil.getNameFromPath(dataModelFilename) + "/" + dataModelFilename);
    provider.deleteDataModel(absPath);
  }
  
  public void deleteReport(String reportFilename) 
  throws IOException, SecurityException {
    if(!validate(reportFilename)) {
      return;
    }
    if (!reportFilename.endsWith(ResourceTypes.getExtension((short) 2))){
      Logger.log("Extension is not of report (filename: " + reportFilename + ")", 
                 Logger.EXCEPTION);
      return;
    }
    String absPath = getAbsPath(ResourceServiceUtil.getNameFromPath(reportFilename) + "/" + reportFilename);
    provider.deleteReport(absPath);
  }
  
  public void deleteReportSet(String reportSetFilename) 
  throws IOException, SecurityException {
    if(!validate(reportSetFilename)) {
      return;
    }
    if (!reportSetFilename.endsWith(ResourceTypes.getExtension((short) 5))){
      Logger.log("Extension is not of report set (filename: " + reportSetFilename + ")", 
                 Logger.EXCEPTION);
      return;
    }
    String absPath = getAbsPath(ResourceServiceUtil.getNameFromPath(reportSetFilename) + "/" + reportSetFilename);
    provider.deleteReportSet(absPath);
  }
  
  /**
   * Takes a path rather than a bare name, so no slash check applies; the trimmed path goes
   * straight under the user's temp folder.
   */
  public void deleteResource(String path) 
  throws IOException, SecurityException {
    if(path == null || (path = path.trim()).length() == 0) {
      return;
    }
    String absPath = getAbsPath(path);
    provider.deleteResource(absPath);
  }
  
  /**
   * The nested path uses templateFilename as given; no locale is applied here.
   */
  public void deleteTemplate(String templateFilename) 
  throws IOException, SecurityException {
    if(!validate(templateFilename)) {
      return;
    }
    String extension = ResourceServiceUtil.getExtension(templateFilename);
    short type = ResourceTypes.getType(extension);
    if (!ResourceTypes.isLayoutTemplate(type)){
      Logger.log("Extension is not of template (filename: " + templateFilename + ")", 
                 Logger.EXCEPTION);
      return;      
    }
    String absPath = getAbsPath(ResourceServiceUtil.getNameFromPath(templateFilename) + "/" + templateFilename);
    provider.deleteTemplate(absPath);
  }
  
  /**
   * get the resource of given path relative to user's tmp folder. In other words,
   * the resource will be under user's home/tmp folder.
   * The given path can be with or without leading slash.
   * <p>
   *  e.g. for the calling user, getResource("test") and getResource("/test")
   *  will return the same resource object (i.e. test under the user's home/tmp).
   */
  public Resource getResource(String path) 
  throws SecurityException {
    if(path == null || (path = path.trim()).length() == 0) {
      return null;
    }
    String absPath = null;
    String extension = ResourceServiceUtil.getExtension(path);
    short type = ResourceTypes.getType(extension);
    // Reports, data models and report sets are looked up only in their nested folder.
    if ((2 == type) ||
        (7 == type) ||
        (5 == type)) {
      absPath = getAbsPath(ResourceServiceUtil.getNameFromPath(path) + "/" + path);
      return provider.getResource(absPath);
    }
    if (ResourceTypes.isLayoutTemplate(type)) {
      absPath = getAbsPath(ResourceServiceUtil.getNameFromPath(path) + "/" + path);
      Resource r = provider.getResource(absPath);
      // if the corresponding real path does not exist, check virtual
      return ((r != null) ? r : provider.getResource(getAbsPath(path)));
    }
    // Any other type is looked up directly under the temp folder.
    return provider.getResource(getAbsPath(path));
  }
  
  /**
   * Follows getResource: types 2, 7 and 5 go to the nested folder, and an existing nested template
   * is overwritten in place. Everything else, including a template with no nested copy, is written
   * directly under the temp folder; the result is true only if both the write and the property
   * update succeed.
   */
  public boolean writeResource(String path, 
                               InputStream content,
                               Locale locale,
                               Map<Constants.PropertyKey, String> properties) 
  throws IOException, SecurityException {
    if(path == null || (path = path.trim()).length() == 0){
      return false;
    }
    String absPath = null;
    String extension = ResourceServiceUtil.getExtension(path);
    short type = ResourceTypes.getType(extension);
    if ((2 == type) ||
        (7 == type) ||
        (5 == type)) {
      absPath = getAbsPath(ResourceServiceUtil.getNameFromPath(path) + "/" + path);
      return provider.writeResource(absPath, content, locale) && 
             provider.updateProperties(absPath, properties);
    } else if (ResourceTypes.isLayoutTemplate(type)) {
      absPath = getAbsPath(ResourceServiceUtil.getNameFromPath(path) + "/" + path);
      if (provider.resourceExists(absPath)) {
        return provider.writeResource(absPath, content, locale) &&
               provider.updateProperties(absPath, properties);
      }
    }
    String resourcePath = getAbsPath(path);
    return provider.writeResource(resourcePath, content, locale) &&
           provider.updateProperties(resourcePath, properties);
  }
  
  /**
   * Interrupts the running sweep and stops the executor from taking new tasks; with no executor
   * both steps are skipped.
   */
  public void destroy(){
    if(future != null) {
      future.cancel(true);
    }
    if(executor != null) {
      executor.shutdown();
    }
    if(Logger.isEnabled(Logger.STATEMENT)) {
      if(future != null) {
        Logger.log(this, "Is future cancelled? " + future.isCancelled(), 
                   Logger.STATEMENT);
      }
      if(executor != null) {
        Logger.log(this, "Is executor shutdown? " + executor.isShutdown(), 
                   Logger.STATEMENT);
      }
    }
  }
}
