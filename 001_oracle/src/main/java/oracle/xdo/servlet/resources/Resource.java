/*
 * Describes one stored resource, such as a folder, report, template, document or image: its names
 * and paths, a content stream, timestamps, owner, metadata, access permission and a short type
 * code chosen from the constants below.
 */
package oracle.xdo.servlet.resources;

import java.io.InputStream;

import oracle.xdo.servlet.security.AccessPermission;

public interface Resource
{
  public short UNKNOWN = 0;
  public short FOLDER = 1;
  public short REPORT = 2;
  public short LAYOUT_TEMPLATE = 3;
  public short XLIFF = 4;
  public short REPORT_SET = 5;
  public short CONTAINER_FOLDER = 6;
  public short DATAMODEL = 7;
  /**
   * Document formats take codes 10 to 17, with the generic DOCUMENT first; images follow the same
   * scheme at 30 to 36.
   */
  public short DOCUMENT = 10;
  public short DOCUMENT_PDF = 11;
  public short DOCUMENT_DOC = 12;
  public short DOCUMENT_RTF = 13;
  public short DOCUMENT_PPT = 14;
  public short DOCUMENT_XLS = 15;
  public short DOCUMENT_SWF = 16;
  public short DOCUMENT_XML = 17;
  public short XSL = 18;
  public short XPT = 19;
  public short XPA = 20;
  /**
   * XSD (26) and CSV (28) are listed out of numeric order, and SECURITY (27) falls between them.
   */
  public short XSD = 26;
  public short CSV = 28;
  public short PROFILE = 21;
  public short CFG = 22;
  public short METADATA = 23;
  public short EXE = 24;
  public short TMP = 25;
  public short SECURITY = 27;
  public short IMAGE = 30;
  public short IMAGE_JPG = 31;
  public short IMAGE_GIF = 32;
  public short IMAGE_BMP = 33;
  public short IMAGE_TIFF = 34;
  public short IMAGE_PNG = 35;
  public short IMAGE_SVG = 36;
  public short STYLE_TEMPLATE = 50;
  public short SUB_TEMPLATE = 51;
  public short SAMPLE_XML = 55;
  public short SCHEMA_XSD = 60;
  public short MODELDATA_XLS = 65;
  public short MODELDATA_CSV = 66;

  public String getDisplayName();

  public String getFileName();

  public String getAbsolutePath();

  public InputStream getInputStream();

  public long getCreationDate();

  public long lastModified();

  public String getLastModifier();

  public String getOwner();

  public boolean isFolder();

  /**
   * Returns one of the codes above; ResourceComparator.RESOURCE_TYPE orders resources by
   * subtracting these values.
   */
  public short getResourceType();

  public String getParentPath();

  public Metadata getMetadata();

  public boolean isReadOnly();

  public AccessPermission getAccessPermission();
}
