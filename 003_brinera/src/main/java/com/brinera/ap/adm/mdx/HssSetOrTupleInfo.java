/*
 * Describes one set or tuple in a parsed query: a kind from ESetOrTuple, a type from
 * ESetOrTupleType, and either a list of nested sets or tuples or an operation.
 */
package com.brinera.ap.adm.mdx;

import java.util.List;

class HssSetOrTupleInfo 
{
	HssOperationInfo m_operation;
	List m_setsOrTuples;
	List m_orderByInfos;	
	int m_setOrTuple;
	int m_type;
	
	/**
	 * Only the list is filled here; m_operation stays null, while the other public constructor
	 * does the reverse.
	 */
	public HssSetOrTupleInfo(int setOrTuple, int type, List setsOrTuples )
	{
		this( setOrTuple, type );
		this.m_setsOrTuples = setsOrTuples;
	}
	
	public HssSetOrTupleInfo(int setOrTuple, int type, HssOperationInfo operationInfo )
	{
		this( setOrTuple, type );
		this.m_operation = operationInfo; 
	}
	
	private HssSetOrTupleInfo(int setOrTuple, int type)
	{
		m_setOrTuple = setOrTuple;
		m_type = type;
	}
	
	public HssOperationInfo getOperation()
	{
		return m_operation;
	}
	
	public int getSetOrTuple()
	{
		return m_setOrTuple;
	}
	
	public List getSetsOrTuples()
	{
		return m_setsOrTuples;
	}
	
	public List getOrderByInfos()
	{
		return m_orderByInfos;
	}
	
	/**
	 * Order-by data is not taken by any constructor and stays null until set here.
	 */
	public void setOrderByInfos(List orderByInfos)
	{
		this.m_orderByInfos = orderByInfos;
	}
	
	public int getType()
	{
		return m_type;
	}
	
	public class ESetOrTuple
	{
		public static final int SET = 0;
		public static final int TUPLE = 1;
	}
	
	public class ESetOrTupleType
	{
		public static final int SINGLEMBR = 0;
		public static final int MBRLIST = 1;
		public static final int MBR_OP = 2;
		public static final int SET_OP = 3;
		public static final int CROSSJOIN = 4;
		public static final int SETLIST = 5;
	}
}
