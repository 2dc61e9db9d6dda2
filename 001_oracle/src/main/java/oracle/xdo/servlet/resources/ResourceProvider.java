/*
 * Declares the repository's reads, creates, renames, copies, deletes, existence checks and
 * searches, each addressed by an absolute "/"-separated path. Creates and updates take properties
 * keyed by Constants.PropertyKey, reads take optional Constants.Option flags, and listings filter
 * by short type codes. SecurityException is unchecked, so it can escape a caller that handles only
 * the checked IOException.
 */
package oracle.xdo.servlet.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import oracle.xdo.servlet.resources.Constants.ExistOption;
import oracle.xdo.servlet.resources.Constants.Option;
import oracle.xdo.servlet.resources.Constants.PropertyKey;
import oracle.xdo.servlet.resources.Constants.SearchProperty;

/**
 * The repository of reports, data models, templates and folders, by absolute path.
 */
public interface ResourceProvider
{
  /** appended to a layout template's file name to name the file of its metadata */
  public static final String LAYOUT_METADATA_SUFFIX = ".meta";

  /**
   * The two-argument form passes no new name; the three-argument form gives the copy newName
   * inside the destination folder.
   */
  public void copy(String srcAbsPath, String destFolderAbsPath) throws IOException, SecurityException;

  public void copy(String srcAbsPath, String destFolderAbsPath, String newName) throws IOException, SecurityException;

  /**
   * Each create pair differs only in the properties map: the shorter form passes none.
   */
  public boolean createDataModel(String absPath, InputStream content) throws IOException, SecurityException;

  public boolean createDataModel(String absPath, InputStream content, Map<Constants.PropertyKey, String> properties) throws IOException, SecurityException;

  public void createFolder(String folderAbsPath) throws SecurityException, IOException, IllegalArgumentException;

  /**
   * Properties are keyed by Constants.PropertyKey, whose key type tells whether a value is kept
   * with the resource, read from the metadata base, or only written out on export.
   */
  public void createFolder(String folderAbsPath, Map<PropertyKey, String> properties) throws SecurityException, IOException, IllegalArgumentException;

  public boolean createReport(String absPath, InputStream content) throws IOException, SecurityException;

  public boolean createReport(String absPath, InputStream content, Map<Constants.PropertyKey, String> properties) throws IOException, SecurityException;

  public boolean createReportSet(String absPath, InputStream content) throws IOException, SecurityException;

  public boolean createReportSet(String absPath, InputStream content, Map<Constants.PropertyKey, String> properties) throws IOException, SecurityException;

  /**
   * Only templates take a Locale when created; it matches the locale forms of getLayoutTemplate
   * and writeResource.
   */
  public boolean createTemplate(String absPath, InputStream content, Locale locale, Map<Constants.PropertyKey, String> properties) throws IOException, SecurityException;

  public void deleteDataModel(String dataModelAbsPath) throws IOException, SecurityException;

  public void deleteReport(String reportAbsPath) throws IOException, SecurityException;

  public void deleteReportSet(String reportSetAbsPath) throws IOException, SecurityException;

  public void deleteResource(String absPath) throws IOException, SecurityException;

  public void deleteTemplate(String templateAbsPath) throws IOException, SecurityException;

  /**
   * The Option varargs may be left empty; Constants declares LoadSkipReadOnly as its one option.
   */
  public Resource[] getAllDataModelResources(String absPath, Option... options);

  public String[] getAllFolderPathes();

  public Resource[] getAllReportResources(String reportAbsPath, Option... options);

  public Resource[] getAllReportSetResources(String absPath, Option... options);

  public Resource[] getAllTemplateResources(String absPath, Option... options);

  /**
   * types holds short type codes; ResourceServiceUtil.getTypeMap turns such an array into a map
   * keyed by each code's extension.
   */
  public Resource[] getChildren(String folderAbsPath, short[] types) throws SecurityException;

  public Resource[] getChildren(String folderAbsPath, short[] types, int num, Option... options) throws SecurityException;

  public Resource[] getDescendantReports(String folderAbsPath, int num) throws SecurityException;

  public Resource getIcon(String iconAbsPath) throws SecurityException;

  public Resource getLayoutTemplate(String reportAbsPath, String templateName) throws SecurityException;

  /**
   * The two-argument form returns one Resource, while this form returns an array for the given
   * locale.
   */
  public Resource[] getLayoutTemplate(String reportAbsPath, String templateName, Locale locale) throws SecurityException;

  public Resource getResource(String absPath, Option... options) throws SecurityException;

  public Resource[] getResources(String[] absPaths, Option... options) throws SecurityException;

  public Resource[] getStartFolders();

  public Resource[] getUserHomeFolders();

  public void renameDataModel(String dataModelAbsPath, String newDataModelName) throws IOException, SecurityException;

  public String renameFolder(String folderAbsPath, String newFolderName) throws IOException, SecurityException;

  public void renameReport(String reportAbsPath, String newReportName) throws IOException, SecurityException;

  public void renameReportSet(String reportSetAbsPath, String newReportSetName) throws IOException, SecurityException;

  public void renameResource(String absPath, String newName) throws IOException, SecurityException;

  public void renameTemplate(String templateAbsPath, String newTemplateName) throws IOException, SecurityException;

  /**
   * The one-argument form passes no ExistOption; the overload chooses whether the catalog object
   * or the stored resource is checked.
   */
  public boolean resourceExists(String absPath);

  public boolean resourceExists(String absPath, ExistOption option);

  /**
   * properties carries paging by Constants.SearchProperty, Page and PageSize. The SearchResult
   * holds the found resources together with the total number that matched.
   */
  public SearchResult searchInPath(String keyword, String path, boolean caseSensitive, short[] types, Map<SearchProperty, String> properties);

  /**
   * ResourceServiceUtil.createMetadata, given a stored map and a new map, drops each key whose new
   * value is null and overwrites the rest.
   */
  public boolean updateProperties(String absPath, Map<Constants.PropertyKey, String> properties) throws IOException, SecurityException;

  public boolean writeResource(String absPath, InputStream content) throws IOException, SecurityException;

  /**
   * The locale form mirrors createTemplate's Locale; the two-argument form passes none.
   */
  public boolean writeResource(String absPath, InputStream content, Locale locale) throws IOException, SecurityException;
}
