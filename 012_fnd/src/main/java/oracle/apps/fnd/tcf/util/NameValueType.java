package oracle.apps.fnd.tcf.util;

/**
 * One sub-item of a dispatcher item: its type, and its name and value when it has them.
 */
public class NameValueType
{
  public String type;
  public String name;
  public String value;
}
