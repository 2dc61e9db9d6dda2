package oracle.xdo.service.report.saw.wrapper;

import java.io.IOException;
import javax.activation.DataHandler;

/**
 * An object of the analytics server's web services, the same for every server version.
 */
public interface SawCatalogObject
{
  public String getCatalogObject();

  public void setCatalogObject(String catalogObject);

  public SawItemInfo getItemInfo();

  public void setItemInfo(SawItemInfo sawItemInfo);

  public SawErrorInfo getErrorInfo();

  public void setErrorInfo(SawErrorInfo sawErrorInfo);

  public void setCatalogObjectBytes(DataHandler handler);

  public DataHandler getCatalogObjectBytes() throws IOException;

  public Object getRawCatalogObject();
}
