package oracle.xdo.enterpriseScheduler.admin.diagnosis;

import java.io.Serializable;
import java.util.Vector;

/**
 * One node of a diagnosis tree: an ID, a display name, a value found, a result (-1 not rated,
 * 0 good, 1 warning, 2 and above error; higher is worse) with its detail text, and child nodes.
 */
public class DiagnosisItem implements Serializable
{
  private String mID;
  private String mName;
  private String mValue;
  private int mResult = -1;
  private String mResultDetail;
  private Vector<DiagnosisItem> mChildItems = new Vector<DiagnosisItem>();

  public DiagnosisItem(String id, String name)
  {
    mID = id;
    mName = name;
  }

  public String getID()
  {
    return mID;
  }

  public String getName()
  {
    return mName;
  }

  public String getValue()
  {
    return mValue;
  }

  public void setValue(String value)
  {
    mValue = value;
  }

  public int getResult()
  {
    return mResult;
  }

  public void setResult(int result)
  {
    mResult = result;
  }

  public String getResultDetail()
  {
    return mResultDetail;
  }

  public void setResultDetail(String detail)
  {
    mResultDetail = detail;
  }

  public void addChildItem(DiagnosisItem item)
  {
    if(item != null)
      mChildItems.add(item);
  }

  public DiagnosisItem createChildItem(String id, String name)
  {
    DiagnosisItem item = new DiagnosisItem(id, name);
    mChildItems.add(item);
    return item;
  }

  public DiagnosisItem[] getChildItems()
  {
    return mChildItems.toArray(new DiagnosisItem[mChildItems.size()]);
  }

  /** Raises this node's result to the worst result of its direct children. */
  public void rippleResultOneLevel()
  {
    for(int i = 0; i < mChildItems.size(); i++)
      mResult = Math.max(mResult, mChildItems.get(i).getResult());
  }
}
