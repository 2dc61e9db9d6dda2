package oracle.xdo.das.query.impl;

import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.query.MemberQuerySpec;
import oracle.xdo.das.query.impl.ADM.ADMMemberQuerySpecImp;
import oracle.xdo.das.query.impl.JBIPS.JBIPSMemberQuerySpecImp;
import oracle.xdo.das.query.impl.OBIEE.JDBCMemberQuerySpecImp;

/**
 * 
 * MemberQuerySpecImp creates a native query specification. 
 * It then retrieves member(s) from the source based on this query specification. 
 * For example, In Ralnetia, a query stmt example can be:
 * 
 * SELECT * FROM CUBE
 * 
 * or 
 * SELECT Profit FROM CUBE WHERE Product = 'KIDS'
 * 
 * In Ralnetia, a query stmt consists of 
 *     Query Type Name
 *     New Query Type Parameters
 *     Subquery
 * Subquery consists of the following three:
 *     Query Expression
 *     Subquery External Plan Parameters
 *     Subquery Options
 *
 */
public class MemberQuerySpecImp implements MemberQuerySpec
{
  protected MemberQuerySpec mQrySpec       = null;
  protected SpecKey         mKey;
  protected String          mNativeQryStmt;
  protected int             mFilterType;
  protected String          mHier;
  protected String          mMember;

  /**
   * Expects a quoted field name, optionally qualified by one dot. For example, "Product"."Color"
   * (length 17, dot at 8) gives mDim Product and mAttr Color. "Year" gives mDim Year and a null
   * mAttr. The split is at the first '.', and a field under two characters throws.
   */
  protected void init(String app, String cube, String field)
  {
    mKey = new SpecKey();
    mKey.mApp = app;
    mKey.mCube = cube;
    mKey.mDim = field;
    mKey.mAttr = null; 
    mKey.mOrigField = field; 
    
    int pos = field.indexOf('.'); 
    if (pos!=-1) {
      //removing the outer quotes
      mKey.mDim = field.substring(1, pos-1); 
      mKey.mAttr = field.substring(pos+2,field.length()-1); 
    }
    else {
      mKey.mDim = field.substring(1,field.length()-1); 
    }
    mNativeQryStmt = null;
    mFilterType = 0;
    mHier = null;
    mMember = null;
  }

  /**
   * Create a query specification based on the report field. 
   * 
   * @param sourceType
   * @param app - appliation/cluster name
   * @param cube - db name
   * @param field - name of the item
   * @return the query spec. specific to the source type, or null for other source types.  
   */
  public MemberQuerySpec createQuerySpec(DASDataSource.Type sourceType, String app, String cube, String field)
  {
    // Any other source type leaves mQrySpec as it was, which is null on a first call.
    if (sourceType == DASDataSource.Type.OBIEE) {
      mQrySpec = new JDBCMemberQuerySpecImp(app, cube, field);
    }
    else if (sourceType == DASDataSource.Type.JBIPS) {
      mQrySpec = new JBIPSMemberQuerySpecImp(app, cube, field);
    }
    else if(sourceType == DASDataSource.Type.RALNETIA || sourceType==DASDataSource.Type.HFM) {
      // Ralnetia and HFM share the ADM implementation.
      mQrySpec = new ADMMemberQuerySpecImp(app, cube, field);
    }
    return mQrySpec;
  }

  /**
   * Set the filter type
   * 
   * @param filterName
   */
  public void setFilter(int filterName)
  {
    mFilterType = filterName;
  }

  public void setCascadingFilters(CascadingFilter[] filters)
  {
  }

  public void setMember(String hier, String member)
  {
    mHier = hier;
    mMember = member;
  }

  public SpecKey getSpecKey()
  {
    return mKey;
  }

  public String getNativeQueryStatement()
  {
    return null;
  }
}
