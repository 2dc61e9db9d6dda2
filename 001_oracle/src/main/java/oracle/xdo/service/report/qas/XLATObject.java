package oracle.xdo.service.report.qas;

/** One value of a translate table: the stored value and its short name. */
public interface XLATObject
{
  public String getFieldValue();

  public String getShortName();
}
