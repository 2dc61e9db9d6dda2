package oracle.xdo.das.filter.impl;

import java.util.ArrayList;

import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.filter.FilterManager;

public class FilterManagerImp implements FilterManager
{
    /**
     * The position in each table is the filter type code stored in mType, so the order must stay
     * fixed. The two tables differ only at code 0.
     */
    private static String[] mALEFilterTypeName = new String[] {"AllMembers", "Member", "Node", "NodeOnLevel", "NodeOnGeneration", 
      "Children", "Descendants", "Bottom", "Attributes", "Ancestors", "SystemMemberList", "UDA"};

    private static String[] mMDXFilterTypeName = new String[] {"Members", "Member", "Node", "NodeOnLevel", "NodeOnGeneration", 
      "Children", "Descendants", "Bottom", "Attributes", "Ancestors", "SystemMemberList", "UDA"};

    private ArrayList<FilterManager.Type> mOBIEEFilterTypes;
    private ArrayList<FilterManager.Type> mRalnetiaFilterTypes;
    private ArrayList<FilterManager.Type> mHFMFilterTypes;
    
    public FilterManagerImp()
    {
        mOBIEEFilterTypes = new ArrayList<FilterManager.Type>();
        mRalnetiaFilterTypes = new ArrayList<FilterManager.Type>();
        mHFMFilterTypes = new ArrayList<FilterManager.Type>();
        
        // endType is inclusive. Ralnetia gets codes 0 to 11 with the MDX names, and HFM gets 0 to
        // 10, so HFM has no "UDA". A bound above 11 would run past the name tables.
        buildFilterTypes(DASDataSource.Type.RALNETIA, mRalnetiaFilterTypes, 0, 11);
        buildFilterTypes(DASDataSource.Type.HFM, mHFMFilterTypes, 0, 10);
        // The OBIEE list holds codes 0, 1 and 12, so "Like" sits at position 2 but carries code
        // 12.
        buildFilterTypesForBIEE(DASDataSource.Type.OBIEE, mOBIEEFilterTypes);
    }

    public FilterManager getFilterManager()
    {
        return this;
    }
    
    /**
     * JBIPS shares the OBIEE list, and any other source type gets null. The stored list itself is
     * returned, so changes made by the caller stay.
     */
    public ArrayList<FilterManager.Type> getFilterTypes(DASDataSource.Type sourceType)
    {
        ArrayList<FilterManager.Type> types = null;
        if (sourceType == DASDataSource.Type.RALNETIA)
           types = mRalnetiaFilterTypes;
        else if (sourceType == DASDataSource.Type.HFM)
           types = mHFMFilterTypes;
        else if (sourceType == DASDataSource.Type.OBIEE || sourceType == DASDataSource.Type.JBIPS)
          types = mOBIEEFilterTypes;
        return types;
    }

    private void buildFilterTypes(DASDataSource.Type sourceType, ArrayList<FilterManager.Type> types, 
      int startType, int endType)
    {
        for (int i=startType;i<=endType;i++)
        {
            FilterManager.Type t = new FilterManager.Type();

            t.mType = i;
            // Any source other than Ralnetia and HFM takes the ALE names.
            if (sourceType == DASDataSource.Type.RALNETIA)
               t.mName = mMDXFilterTypeName[i];
            else if (sourceType == DASDataSource.Type.HFM)
               t.mName = mALEFilterTypeName[i];
            else
               t.mName = mALEFilterTypeName[i];
            types.add(t);
        }
    }

    private void buildFilterTypesForBIEE(DASDataSource.Type sourceType, ArrayList<FilterManager.Type> types)
    {
        FilterManager.Type t = new FilterManager.Type();
        t.mType = 0;
        t.mName = "AllMembers";
        types.add(t);
        t = new FilterManager.Type();
        t.mType = 1;
        t.mName = "Member";
        types.add(t);
        t = new FilterManager.Type();
        t.mType = 12;
        t.mName = "Like";
        types.add(t);
    }

    /**
     * type is a list position, not a match on mType. For Ralnetia and HFM the two agree. For OBIEE
     * and JBIPS only 0 to 2 are valid, and "Like" is 2. Other source types read the Ralnetia names.
     */
    public String getFilterTypeName(DASDataSource.Type sourceType, int type)
    {
        if (sourceType == DASDataSource.Type.RALNETIA)
            return mRalnetiaFilterTypes.get(type).mName;
        else if (sourceType == DASDataSource.Type.HFM)
            return mHFMFilterTypes.get(type).mName;
        else if (sourceType == DASDataSource.Type.OBIEE || sourceType == DASDataSource.Type.JBIPS)
          return mOBIEEFilterTypes.get(type).mName;
        else
           return mRalnetiaFilterTypes.get(type).mName;        
    }
}
