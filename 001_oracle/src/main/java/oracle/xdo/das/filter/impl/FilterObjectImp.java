/*
 * Holds a filter object's ID, hierarchy name, generation name and generation number.
 * createFilterObject overwrites these on this same instance and returns it, so each call replaces
 * the earlier values.
 */
package oracle.xdo.das.filter.impl;

import oracle.xdo.das.filter.FilterObject;

public class FilterObjectImp implements FilterObject
{
    public String mID;
    public String mHierName;
    public String mGenName;
    public int mGen;

    public FilterObjectImp() 
    {
        mID = null;
        mHierName = null;
        mGenName = null;
        // The generation number stays -1 until createFilterObject sets it.
        mGen = -1;
    }
    public FilterObject createFilterObject(String id, String hierName, String genName, int gen)
    {
        mID = id;
        mHierName = hierName;
        mGenName = genName;
        mGen = gen;
        
        return this;
    }
    public String getFilterID()
    {
        return mID;
    } 
    
    public String getHierarchyName()
    {
        return mHierName;
    }

    public String getGenerationName()
    {
        return mGenName;
    }

    public int getGenerationNum()
    {
        return mGen;
    }
}
