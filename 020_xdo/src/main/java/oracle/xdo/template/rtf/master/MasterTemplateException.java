package oracle.xdo.template.rtf.master;

/**
 * Thrown when a master template cannot be merged with a template.
 */
public class MasterTemplateException extends RuntimeException
{
  public MasterTemplateException(String msg)
  {
    super(msg);
  }
}
