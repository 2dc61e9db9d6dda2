/*
 * Describes a filter on one dimension: a type code, an optional filter object ID, member and node
 * name lists that skip duplicates, and a list of system member lists. createFilterSpec and
 * attachFilterObject change this instance in place rather than building a new one.
 * getFilterObjects and getSystemMemberLists return the same live list.
 */
package oracle.xdo.das.filter.impl;

import java.util.ArrayList;

import oracle.xdo.das.filter.FilterObject;
import oracle.xdo.das.filter.FilterSpec;
import oracle.xdo.das.metadata.Generation;

public class FilterSpecImp implements FilterSpec
{
    public FilterSpecImp() 
    {
        mDimID = null;
        mFilterObjID = null;
        mType = 5;
        mMbrLists = new ArrayList<FilterSpec.SystemMemberList>();
    }

    /**
     * The child ID is kept only when type is 5; any other type clears the filter object ID.
     */
    public FilterSpec createFilterSpec(String dimID, int type, String childID)
    {
        mDimID = dimID;
        mType = type;
        if (type == 5) 
            mFilterObjID = childID;
        else
            mFilterObjID = null;
        
        return this;
    }

    /**
     * Leaves the filter object ID and all lists unchanged, so an ID set by an earlier call or by
     * attachFilterObject survives.
     */
    public FilterSpec createFilterSpec(String dimID, int type)
    {
        mDimID = dimID;
        mType = type;

        return this;
    }

    /**
     * Always replaces the filter object ID with obj's. Only for type 10 does it also append a
     * system member list built from obj's hierarchy and generation. obj must not be null.
     */
    public void attachFilterObject(FilterObject obj)
    {
        mFilterObjID = obj.getFilterID();
        if (mType == 10)
        {
            FilterSpec.SystemMemberList mbrList = new FilterSpec.SystemMemberList();
            mbrList.mFieldID = mFilterObjID;
            mbrList.mHierName = obj.getHierarchyName();
            Generation genObj = new Generation(obj.getGenerationName(), obj.getGenerationNum());
            mbrList.mGenObj = genObj;
            mMbrLists.add(mbrList);
        }
    }

    public ArrayList<FilterSpec.SystemMemberList> getFilterObjects()
    {
        return mMbrLists;
    }
    
    public String getFilterObjectID()
    {
        return mFilterObjID;
    }
    
    public String getDimensionID()
    {
        return mDimID;
    }
    
    public int getType()
    {
        return mType;
    }
    
    public void addMember(String member)
    {
        if (!mMembers.contains(member))
            mMembers.add(member);
    }

    public ArrayList<String> getMembers()
    {
        return mMembers;
    }

    public void addNode(String node)
    {
        if (!mNodes.contains(node))
            mNodes.add(node);
    }

    public ArrayList<String> getNodes()
    {
        return mNodes;
    }

    /**
     * The field ID joins the dimension ID and generation number, so dimension "Year" with
     * generation 2 gives "Year_gen_2". Adding the same generation twice gives two entries with the
     * same ID.
     */
    public String addSystemMemberList(String hierName, Generation genObj)
    {
        SystemMemberList mbrList = new SystemMemberList();
        mbrList.mFieldID = mDimID+"_gen_"+genObj.mGenNum;
        mbrList.mHierName = hierName;
        mbrList.mGenObj = genObj;
        mMbrLists.add(mbrList);
        return mbrList.mFieldID;
    }
    
    public ArrayList<FilterSpec.SystemMemberList> getSystemMemberLists()
    {
        return mMbrLists;
    }
    
    private String mDimID;
    private String mFilterObjID;
    private int mType;
    /**
     * These are set at declaration, so addMember and addNode work right after either constructor.
     */
    private ArrayList<String> mMembers = new ArrayList<String>();
    private ArrayList<String> mNodes = new ArrayList<String>();
    private ArrayList<SystemMemberList> mMbrLists;
    
}
