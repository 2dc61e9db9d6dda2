package oracle.xdo.servlet.resources.catalog;

import java.util.EnumMap;
import java.util.Map;

/**
 * Constants used in BIP Catalog
 */
public final class Constants {

  public static final String HOME_PREFIX = "/~";
  public static final String HOME_PREFIX_T = "~";
  public static final String HIDDEN_FILE_PREFIX = "user~";
  //for SQL LIKE with escape charactor '\'
  public static final String ESCAPED_HOME_PREFIX = "/\\~";
  /**
   * Each ESCAPED_ constant is its plain counterpart with a backslash before the tilde, so LIKE
   * treats the tilde literally.
   */
  public static final String ESCAPED_HIDDEN_FILE_PREFIX = "user\\~";
  public static final String ESCAPED_HOME_PREFIX_T = "\\~";
  public static final String TILDE = "~";
  /**
   * This is the escaped form of TILDE for the same LIKE patterns.
   */
  public static final String ESCAPED_TILDE = "\\" + TILDE;	


  /**
   * "~metadata" followed by the METADATA extension. The leading tilde is the same character as
   * TILDE.
   */
  static final String METADATA_FILENAME =
    "~metadata" + ResourceType.METADATA.getExtension();

  static final String SECURITY_FILENAME =
    "~security" + ResourceType.SECURITY.getExtension();
  public static final String REPORT_TEMPORARY_DIR = "/Drafts";
  static final String NAME_SPACE = "bip:";
  private static final String HIDDEN_PREFIX = "bip~";
  public static final String TRANSLATION_PREFIX = "bip~xlat";
  /**
   * A single-byte charset: every byte value maps to exactly one char, so bytes survive a round
   * trip through String.
   */
  public static final String DATA_CHARSET = "ISO-8859-1";
  public static final String WEB_CHARSET = "UTF-8";
  
  
  /**
   * Contain keys of the paramenters used in module
   */
  enum ParameterKey {
    User,
    SessionId,
    Connection,
    ResourceProvider,
    
    TemporaryResourceProvider,

    MConnection,
    Resource,
    InnerResources,
    AbsolutePath,
    IsBaseBipObjectExist,
    LoadMap,
    ObjectStructure,
    CloseInputStream,

    rpOptions
  }

  enum Translate {
    /**
     * Each name is TRANSLATION_PREFIX plus the type's extension with dots removed. For example, an
     * extension ".abc" gives "bip~xlatabc".
     */
    Folder(TRANSLATION_PREFIX +
           ResourceType.Folder.getExtension().replace(".", "")),
    StyleTemplate(TRANSLATION_PREFIX +
           ResourceType.StyleTemplate.getExtension().replace(".", "")),
    SubTemplate(TRANSLATION_PREFIX +
           ResourceType.StyleTemplate.getExtension().replace(".", "")),
    /**
     * Layout uses the fixed suffix "xlt" instead of an extension.
     */
    Layout(TRANSLATION_PREFIX + "xlt"),
    Report(TRANSLATION_PREFIX +
           ResourceType.Report.getExtension().replace(".", "")),
    DataModel(TRANSLATION_PREFIX +
           ResourceType.DataModel.getExtension().replace(".", "")),
    ReportSet(TRANSLATION_PREFIX +
           ResourceType.ReportSet.getExtension().replace(".", ""));

    private static final Map<ResourceType, Translate> xlatTypeMap =
      new EnumMap<ResourceType, Translate>(ResourceType.class);

    static {
      xlatTypeMap.put(ResourceType.Folder, Folder);
      xlatTypeMap.put(ResourceType.StyleTemplate, StyleTemplate);
      xlatTypeMap.put(ResourceType.SubTemplate, SubTemplate);
      xlatTypeMap.put(ResourceType.Layout, Layout);
      xlatTypeMap.put(ResourceType.Report, Report);
      xlatTypeMap.put(ResourceType.DataModel, DataModel);
      xlatTypeMap.put(ResourceType.ReportSet, ReportSet);
    }
    private String name = null;

    private Translate(String name) {
      this.name = name;
    }

    String getName() {
      return name;
    }


    /**
     * The name followed by the XLIFF extension.
     */
    String getFilename() {
      return name + ResourceType.XLIFF.getExtension();
    }

    ResourceType getSubType() {
      return ResourceType.XLIFF;
    }

    /**
     * Looks up the main type first and falls back to the sub type. Returns null when neither is
     * mapped.
     */
    static Translate get(ResourceType type, ResourceType subType) {
      Translate xlat = xlatTypeMap.get(type);

      if (xlat == null)
        xlat = xlatTypeMap.get(subType);

      return xlat;
    }
  }

  public enum ServiceConfigKey {
    /**
     * Indicating BIP reading {@link java.io.InputStream} content and closing
     * it.
     */
    CloseInputStream,

    PermissionCheck
  }

  public enum CatalogUpload {
    /**
     * {@link SawSessionService}
     */
    SawSessionService,
 
    /**
     * {@link SawCatalogService}
     */
    SawCatalogService,
 
    /**
     * {@link SawSecurityService}
     */
    SawSecurityService,
 
    /**
     * Name of SAW User
     */
    Username,

    /**
     * Password of SAW User
     */
    Password,

    /**
     * Version of catalog
     */
    Version,

    /**
     * {@link oracle.xdo.servlet.resources.catalog.ResourceProvider} is used to load source catalog object 
     * from repository.
     */
    SourceConfigProvider
  }

  public enum Export {
    /**
     * Indicate including security file
     */
    IncludeSecurity,
  }

  public enum Import {
    /**
     * Indicate overwriting existing catalog object when same object exists in repository
     */
    OverWriteAll,
    /**
     * Indicate never overwriting existing catalog object when same object exists in repository
     */
    OverWriteNone
  }

  /**
   * Contain keys of customer property
   */
  public enum PropertyMapKey {
    /**
     * Key of <em>is Online</em>
     */
    IsOnline(1L),
    /**
     * Key of <em>is Controlled By External Application</em>
     */
    isControlByExternalApp(2L);

    private Long mask = null;

    private PropertyMapKey(long mask) {
      this.mask = mask;
    }
    
    public Long getMask() {
      return mask;
    }
  }
  
  public enum SearchProperty {
    /**
     * Enter search result at page <code>value</code>
     */
    Page,
    
    /**
     * Set page size of search result
     */
    PageSize,
  }

  private Constants() {}
}
