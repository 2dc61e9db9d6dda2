package com.brinera.ap.adm;

/******************************************************
 *  Relationship between two members: parent,ancestor.
 ******************************************************/
public final class HssAdmRelationshipType  {
	/******************************************************
	 *  Members delivered are children
	 ******************************************************/
	public static final int HSSADM_CHILDREN = 1;
	/******************************************************
	 *  Members delivered are descendants
	 ******************************************************/
	public static final int HSSADM_DESCENDANTS = 2;
	/******************************************************
	 *  Members delivered are leaf members.
	 ******************************************************/
	public static final int HSSADM_LEAFMEMBERS = 3;
	/******************************************************
	 *  Members delivered are siblings.
	 ******************************************************/
	public static final int HSSADM_SIBLINGS = 4;
	/******************************************************
	 *  Members delivered are at the samelevel as the
     *  member specified
	 ******************************************************/
	public static final int HSSADM_SAMELEVEL = 5;
	/******************************************************
	 *  Members delivered are the same generation as the member specified.
	 ******************************************************/
	public static final int HSSADM_SAMEGENERATION = 6;
	/******************************************************
	 *  Member delivered is parent of the member specified.
	 ******************************************************/
	public static final int HSSADM_PARENT = 7;
	/******************************************************
	 *  Members delivered are the root level members of the dimension.
	 ******************************************************/
	public static final int HSSADM_ROOTMEMBERS = 8;
	/******************************************************
	 *  Members delivered are members of a generation you specify by number.
	 ******************************************************/
	public static final int HSSADM_NAMEDGENERATION = 9;
	/******************************************************
	 *  Members delivered are members of a level you specify by name.
	 ******************************************************/
	public static final int HSSADM_NAMEDLEVEL = 10;
	/******************************************************
	 *  Members delivered are those that match pattern specified.
	 ******************************************************/
	public static final int HSSADM_SEARCH = 11;
	/******************************************************
	 *  Members delivered are those that match wild pattern specified.
	 ******************************************************/
	public static final int HSSADM_WILDSEARCH = 12;
	/******************************************************
	 *  Members delivered are user Attributes.
	 ******************************************************/
	public static final int HSSADM_USERATTRIBUTE = 13;
	/******************************************************
	 *  Members delivered are ancestors.
	 ******************************************************/
	public static final int HSSADM_ANCESTORS = 14;

	/******************************************************
	 *  ICHILDREN
	 ******************************************************/
	public static final int HSSADM_ICHILDREN = 17;
	
	/******************************************************
	 *  IDESCENDANTS
	 ******************************************************/
	public static final int HSSADM_IDESCENDANTS = 18;
	
	/******************************************************
	 *  IANCESTORS
	 ******************************************************/
	public static final int HSSADM_IANCESTORS = 19;	
	
	/******************************************************
	 *  IPARENT
	 ******************************************************/
	public static final int HSSADM_IPARENT = 21;
	
	/******************************************************
	 *  NEXTLEVEL
	 ******************************************************/
	public static final int HSSADM_NEXTLEVEL = 0;


	/******************************************************
	 *	Members delivered are all members 
	 ******************************************************/
	public static final int HSSADM_ALLMEMBERS = 30;
	
	/******************************************************
	 *	Member delivered is the member specified
	 ******************************************************/
	public static final int HSSADM_MEMBER = 31;
	
	/******************************************************
	 *	All members with the property
	 ******************************************************/
	public static final int HSSADM_PROPERTY = 32;
	
	/******************************************************
	 *	All members in a named group
	 ******************************************************/
	public static final int HSSADM_NAMEDGROUP = 33;
	
	/******************************************************
	 *	Based on matching option
	 ******************************************************/
	public static final int HSSADM_MATCH = 34;
	
	/******************************************************
	 *	All members with the same named group property
	 ******************************************************/
	public static final int HSSADM_SAMENAMEDGROUPAS = 35;
	
	/******************************************************
	 *	All members in the saved selection
	 ******************************************************/
	public static final int HSSADM_SAVEDMEMBERSELECTION = 36;
}
