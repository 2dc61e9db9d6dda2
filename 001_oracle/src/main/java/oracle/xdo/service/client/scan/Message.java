package oracle.xdo.service.client.scan;

/**
 * The result of scanning a file for viruses: a code, the kind of result it is, and the texts
 * to show and to log.
 */
public interface Message
{
  public String getCode();

  public int getCodeType();

  public String getMessage();

  public String getLogMessage();
}
