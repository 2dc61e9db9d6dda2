package oracle.xdo.service.client.scan;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * A virus scan service that checks files put into the repository.
 */
public interface Scanner
{
  public Message scan(File file, Locale locale) throws ScanException;

  public void initParams(Map<String, String> params);

  public String getParam(String key);
}
