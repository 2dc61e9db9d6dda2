package oracle.xdo.service.report.qas;

/** One row of a query result: a name and a value per column. */
public interface QueryRowObject
{
  public static class RowElement
  {
    public String mName;
    public String mValue;
  }

  public int getRowNumber();

  public RowElement[] getRowContent();
}
