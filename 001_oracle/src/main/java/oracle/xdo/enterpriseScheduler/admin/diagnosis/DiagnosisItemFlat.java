package oracle.xdo.enterpriseScheduler.admin.diagnosis;

/**
 * A diagnosis node with its depth in the tree, for listing the tree row by row.
 */
public class DiagnosisItemFlat
{
  private DiagnosisItem mItem;
  private int mLevel;

  public DiagnosisItemFlat(DiagnosisItem item, int level)
  {
    mItem = item;
    mLevel = level;
  }

  public DiagnosisItem getItem()
  {
    return mItem;
  }

  public int getLevel()
  {
    return mLevel;
  }
}
