package oracle.xdo.servlet.resources.catalog;

/**
 * Catalog Object Factory to create new instance of following objects:
 * <ul>
 * <li>{@link Image}</li>
 * <li>{@link Report}</li> 
 * </ul>
 * @see CatalogObject
 */
public final class BipObjectFactory {
  /**
   * Created eagerly as a single instance; the factory itself holds no state.
   */
  private static final BipObjectFactory instance = new BipObjectFactory();

  private BipObjectFactory() {
  }

  /**
   * Get instance of {@link BipObjectFactory}
   * @return instance of {@link BipObjectFactory}
   */
  public static BipObjectFactory getInstance() {
    return instance;
  }

  /**
   * Create a {@link Folder} with <code>absolutePath</code>
   * @param absPath
   * @return {@link Folder}
   */
  public Folder createFolder(String absPath) {
    return new NewFolder(absPath);
  }

  /**
   * Create a {@link Report} with <code>absolutePath</code>
   * @param absPath
   * @return {@link Report}
   */
  public Report createReport(String absPath) {
    return new NewReport(absPath);
  }

  public DataModel createDataModel(String absPath) {
    return new NewDataModel(absPath);
  }

  /**
   * Package-private, so report sets are created only from within this package.
   */
  ReportSet createReportSet(String absPath) {
    return new NewReportSet(absPath);
  }

  /**
   * Every layout variant is a NewLayout and differs only in the resource type passed here.
   */
  private Layout createLayout(ResourceType type, String absPath) {
    return new NewLayout(type, absPath);
  }

  /**
   * Create a {@link Layout} with {@link ResourceType#StyleTemplate} and <code>absolutePath</code>
   * @param absPath 
   * @return {@link Layout}
   */
  public Layout createStyleTemplate(String absPath) {
    return createLayout(ResourceType.StyleTemplate, absPath);
  }

  /**
   * Create a {@link Layout} with {@link ResourceType#SubTemplate} and <code>absolutePath</code>
   * @param absPath
   * @return {@link Layout}
   */
  public Layout createSubTemplate(String absPath) {
    return createLayout(ResourceType.SubTemplate, absPath);
  }

  /**
   * Create a new {@link Layout} with {@link ResourceType#ReportLayout}
   * @return {@link Layout}
   */
  public Layout createReportLayout() {
    // A report layout is created without an absolute path.
    return createLayout(ResourceType.ReportLayout, null);
  }

  Layout createLayout(String absPath) {
    return createLayout(ResourceType.Layout, absPath);
  }

  /**
   * Create a new {@link Template} with The specific sub {@link ResourceType}, such as 
   * <ul>
   * <li>{@link ResourceType#RTF}</li>
   * <li>{@link ResourceType#Flash}</li>
   * <li>{@link ResourceType#PDF}</li>
   * </ul>
   * @param subType
   * @return {@link Template}
   */
  public Template createTemplate(ResourceType subType) {
    // Fails at once with a message instead of building a template with no sub type.
    if (subType == null)
      throw new NullPointerException("Sub type is null");

    return new NewTemplate(subType);
  }

  /**
   * Create a new {@link BipFile} with {@link ResourceType#CFG}
   * @return {@link BipFile}
   */
  public BipFile createConfig() {
    // A config is a plain NewFile fixed to sub type CFG.
    return new NewFile(ResourceType.CFG);
  }

  /**
   * Unlike createTemplate, the sub type is not checked for null here.
   */
  public BipFile createFile(ResourceType subType) {
    return new NewFile(subType);
  }

  /**
   * Create a new {@link Xliff}
   * @return {@link Xliff}
   */
  public Xliff createXliff() {
    return new NewXliff();
  }

  /**
   * Create a new {@link UpdateRequest} to update following objects
   * <ul>
   * <li>{@link Folder}</li>
   * <li>{@link Report}</li>
   * <li>{@link Template}</li>
   * <li>{@link BipFile}</li>
   * <li>{@link Xliff}</li>
   * </ul>
   * @return {@link UpdateRequest}
   */
  public UpdateRequest createUpdateObject() {
    return new UpdateRequestImpl();
  }

  /**
   * Create a new {@link Image} with width, height and sub type
   * @return {@link Image}
   */
  public Image createImage(int width, int height, ResourceType subType) {
    // Width and height are passed on without any range check.
    return new NewImage(width, height, subType);
  }
}
