/*
 * Keeps a flat list of members, each with a value, generation, UDAs and attributes, and reads the
 * hierarchy from their order and generation numbers. A member's children are the later entries one
 * generation deeper, up to the next entry at the member's own generation. init must run before
 * addMember, because it creates the list.
 */
package oracle.xdo.das.query.impl;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.xdo.das.query.MemberQueryResult;

/**
 * Provide some common properties that all members query result 
 * should have. 
 *
 */
public class MemberQueryResultImp implements MemberQueryResult
{
	// members info list
	protected ArrayList<Member> mValues;
	
	// member value type
	private int mDataType;
	
	protected void init()
	{
		mValues = new ArrayList<Member>();
		mDataType = 0;
	}
	
	protected void setDataType(int type)
	{
		mDataType = type; 
	}
	
	public int getDataType() 
	{
		return mDataType; 
	}
	
	// interface, implemented by sub class
	public ArrayList<Member> getSystemMemberList() 
	{
		return null;
	}
	
	protected void addMember(String value, int generation, 
			String[] udas, HashMap<String,String> attrMap)
	{
		Member mbr= new Member();
		mbr.mValue = value;
		mbr.mGeneration = generation;
		mbr.mUDAs = udas;
		mbr.mAttributes = attrMap;
		mValues.add(mbr);
	}
	
	/**
	 * The first entry counts as the root only when its generation is 1; an empty list or a deeper
	 * first entry gives null.
	 */
	public Member getRootMember() 
	{
		if(mValues.size() == 0)
			return null;
		if(mValues.get(0).mGeneration == 1)
			return mValues.get(0);
		else return null; // no root value
	}
	
	public ArrayList<Member> getMembers() 
	{
		return mValues;
	}

	public Member getMember(String name) 
	{
		// Returns the first member whose value matches, or null if none does.
		for(int i=0; i<mValues.size(); i++)
		{
			Member mbr = mValues.get(i);
			if(mbr.mValue.equals(name))
			{
				return mbr;
			}
		}
		return null;
	}

	/**
	 * Only the first member with this value is used. For entries A(1), B(2), C(3), D(2), E(1), the
	 * children of A are B and D: C is skipped as generation 3, and the scan stops at E. An unknown
	 * node gives an empty list.
	 */
	public ArrayList<Member> getChildren(String node) 
	{
		int childGen = 0;
		ArrayList<Member> mChildren = new ArrayList<Member>();

		int index = -1;
		for(int i=0; i<mValues.size(); i++)
		{
			Member mbr = mValues.get(i);
			if(mbr.mValue.equals(node))
			{
				childGen = mbr.mGeneration + 1;
				index = i;
				break;
			}
		}
		
		if(index == -1)
			return mChildren;
		else
		{ 
			for(int i=index+1; i<mValues.size(); i++)
			{
				Member mbr = mValues.get(i);
				if(mbr.mGeneration == childGen-1)
					break;
				else if(mbr.mGeneration == childGen)
					mChildren.add(mbr);
			}
		}
		return mChildren;
	}

	public boolean isLeaf(Member node) 
	{
		// A member is a leaf when the children scan for the first member with its value finds
		// nothing.
		ArrayList<Member> children = getChildren(node.mValue);
		if(children.size() == 0)
			return true;
		else 
			return false;
	}
	

	public void close() 
  	{
  	}
	
	@Override
	protected void finalize() throws Throwable {
	    close();
	}
}
