/*
 * Declares the catalog's operations, addressed either by an absolute path or by a loaded object.
 * Reads take Load options and listings take subtype filters and Sort options. Every call except
 * destroy, exists and existsCustom may throw SecurityException or IOException.
 */
package oracle.xdo.servlet.resources.catalog;

import java.io.IOException;

import java.util.List;
import java.util.Map;

/**
 * The catalog: reads, creates, changes, copies, renames, deletes and
 * searches its objects by absolute path.
 */
public interface CatalogService
{
  /**
   * The copy is placed in the destination folder under newName.
   */
  void copy(String srcAbsPath, String destFolderAbsPath, String newName)
    throws SecurityException, IOException;

  void create(CatalogObject catalogObject) throws SecurityException, IOException;

  void delete(CatalogObject catalogObject) throws SecurityException, IOException;

  void destroy();

  /**
   * The Exists option picks the kind of existence that is tested.
   */
  boolean exists(String absPath, Exists option);

  /**
   * Whether the object exists in the repository itself, leaving out the
   * temporary objects.
   */
  boolean existsCustom(String absPath, Exists option);

  /**
   * Load is a varargs parameter, so a call may pass no options at all.
   */
  CatalogObject get(String absPath, Load... loadOptions) throws SecurityException, IOException;

  /**
   * This is the batch form: it takes a list of paths and returns a list of objects.
   */
  List<CatalogObject> get(List<String> absPaths, Load... loadOptions)
    throws SecurityException, IOException;

  List<CatalogObject> getChildren(String absPath, ResourceType[] subTypes, Load[] loadOptions,
                                  Sort[] sortOptions) throws SecurityException, IOException;

  /**
   * This does the same as the form above, but starts from a loaded Folder instead of a path.
   */
  List<CatalogObject> getChildren(Folder folder, ResourceType[] subTypes, Load[] loadOptions,
                                  Sort[] sortOptions) throws SecurityException, IOException;

  List<Folder> getUserHomeFolders() throws SecurityException, IOException;

  void rename(CatalogObject catalogObject, String newName) throws SecurityException, IOException;

  /**
   * Only this form returns a SearchResult and filters on properties; the two forms below return a
   * plain list, starting from a Folder or from a path.
   */
  SearchResult search(Folder folder, String keyword, boolean caseSensitive, Search searchOption,
                      ResourceType[] subtypes, Map<Constants.SearchProperty, String> properties)
    throws SecurityException, IOException;

  List<CatalogObject> search(Folder folder, String keyword, boolean caseSensitive,
                             Search searchOption, ResourceType... subtypes)
    throws SecurityException, IOException;

  List<CatalogObject> search(String absPath, String keyword, boolean caseSensitive,
                             Search searchOption, ResourceType... subtypes)
    throws SecurityException, IOException;

  void update(CatalogObject baseObject, List<UpdateRequest> updates)
    throws SecurityException, IOException;

  /**
   * This varargs form takes the same UpdateRequest changes as the list form above.
   */
  void update(CatalogObject baseObject, UpdateRequest... updates)
    throws SecurityException, IOException;
}
