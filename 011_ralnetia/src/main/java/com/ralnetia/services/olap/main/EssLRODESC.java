package com.ralnetia.services.olap.main;

import java.io.Serializable;

/**
 * The description of a linked object: its type, owner, the members of its cell, when it was
 * last changed, its handle, and its name and description (Info[0] and Info[1]).
 */
public class EssLRODESC implements Serializable
{
	public short ObjType;
	public String UserName;
	public int MemCount;
	public String[] MemComb;
	public long UpdateDate;
	public EssLROHANDLE HObject;
	public String[] Info;

	public EssLRODESC()
	{
	}

	public EssLRODESC(short objType, String objName, String desc)
	{
		ObjType = objType;
		Info = new String[] { objName, desc };
	}
}
