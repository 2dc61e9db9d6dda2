package oracle.xdo.service.report.qas;

/** One block of the results of a query run: its number, the rows it covers and its content. */
public interface QueryBlockObject
{
  public static class RowRange
  {
    public int mStartRow;
    public int mEndRow;
  }

  public int getBlockNumber();

  public RowRange getRowRange();

  public QueryBlockContentObject getBlockContent();
}
