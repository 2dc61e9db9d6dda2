/*
 * Holds one tuple as its index plus its own copy of the given members. Each MemberData and each
 * ancestor array is rebuilt, so later changes to the caller's arrays don't reach this tuple.
 */
package oracle.xdo.das.query.impl;

import oracle.xdo.das.query.MemberData;
import oracle.xdo.das.query.TupleData;

/**
 * The holder of the tuple data. 
 * 
 *
 */
public class TupleDataImp implements TupleData
{
  private int         mIndex; 
  private MemberData[]  mMbrs; 

  public TupleDataImp(int index, MemberData[] mbrs)
  {
    mIndex = index; 
    mMbrs = new MemberData[mbrs.length]; 
    
    for (int i=0; i<mMbrs.length; i++) 
    {
      mMbrs[i] = new MemberData();
      mMbrs[i].mValue = mbrs[i].mValue; 
      mMbrs[i].mGen = mbrs[i].mGen; 
      mMbrs[i].mAlias = mbrs[i].mAlias;
      // A null ancestor array stays null in the copy. A non-null one is copied element by element
      // into a new array of the same length.
      if (mbrs[i].mAncestors != null)
      {
         mMbrs[i].mAncestors = new String[mbrs[i].mAncestors.length]; 
         for (int j=0; j<mMbrs[i].mAncestors.length; j++) 
         {
            mMbrs[i].mAncestors[j] = mbrs[i].mAncestors[j]; 
         }
      }
    }
  }
    
  public int getIndex() 
  {
    return mIndex; 
  }
  
  public MemberData[] getMembers() 
  {
    return mMbrs; 
  }
    
    
}
