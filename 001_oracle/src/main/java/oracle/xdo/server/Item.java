package oracle.xdo.server;

/**
 * A Catalog item.
 */
public interface Item {

  /**
   * Type codes returned by getType(). The values have gaps, so compare against these named
   * constants rather than relying on ranges or order. UNKNOWN is the only negative code.
   */
  short UNKNOWN         = -1;
  short FOLDER          = 1;
  short REPORT          = 2;
  short DATA_MODEL      = 7;
  short STYLE_LAYOUT    = 50;
  short SUB_LAYOUT      = 51;

  /**
   * @return display name of the catalog object
   */
  public String getDisplayName();

  /**
   * @return file name of the catalog object
   */
  public String getFileName();

  /**
   * @return absolute path of the catalog object
   */
  public String getAbsolutePath();

  /**
   * @return creation date & time
   */
  public long getCreationDate();

  /**
   * @return last modification date & time
   */
  public long lastModified();

  /**
   * @return the user name of the last user who modified this catalog object
   */
  public String getLastModifier();

  /**
   * @return the user name of the owner of this catalog object, if available
   */
  public String getOwner();

  /**
   * Determine the type of catalog object.
   *
   * @return one of the predefined types
   */
  public short getType();

  /**
   * @return parent folder path
   */
  public String getParentPath();
}
