package oracle.xdo.common.xml.table;

/**
 * Constants of the XML table model.
 */
public class XTConstants
{
  /** The data types of table columns. */
  public enum DTYPE
  {
    STRING, DATE, INT, DOUBLE
  }
}
