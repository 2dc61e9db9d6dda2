package oracle.xdo.saw2bip;

/**
 * A layout of a report of this server: its file and default template, the output formats it
 * offers and its default one. A new layout is active, viewable online, offers every format and
 * defaults to HTML.
 */
public class BipLayout
{
  /**
   * Output formats, written by their report file names.
   */
  public enum FormatType
  {
    HTML("html"), PDF("pdf"), RTF("rtf"), EXCEL("excel"), POWERPOINT("ppt"), MHTML("mhtml"),
    XML("xml"), CSV("csv");

    private final String name;

    FormatType(String name)
    {
      this.name = name;
    }

    public String toString()
    {
      return name;
    }
  }

  private final String fileName;
  private final BipTemplate defaultTemplate;

  public BipLayout(String fileName, BipTemplate defaultTemplate)
  {
    this.fileName = fileName;
    this.defaultTemplate = defaultTemplate;
  }

  public String getFileName()
  {
    return fileName;
  }

  public BipTemplate getDefaultTemplate()
  {
    return defaultTemplate;
  }

  public FormatType[] getOutputFormats()
  {
    return FormatType.values();
  }

  public FormatType getDefaultFormat()
  {
    return FormatType.HTML;
  }

  public boolean isActive()
  {
    return true;
  }

  public boolean isViewOnline()
  {
    return true;
  }
}
