package oracle.xdo.template.online.dms.api.internal;

/**
 * An image whose source comes from the data, or from an external URL.
 */
public interface DynamicImageTemplate extends ComponentTemplate, FieldTemplate
{
  public boolean isExternalUrl();
  public String getImageDataField();
  public String getAltTextDataField();
  public String getHeight();
  public String getId();
  public String getWidth();
}
