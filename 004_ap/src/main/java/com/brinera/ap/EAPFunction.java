/*
 * Function names as String constants, each distinct within this class and matched by exact,
 * case-sensitive text. PROPERTY's value "Property" also equals EAPClassIDType.PROPERTY, so a bare
 * string cannot say which list it came from.
 */
package com.brinera.ap;

public final class EAPFunction {
	public final static String MEMBER						= "Member";
	public final static String ALLMEMBERS       			= "AllMembers";
    public final static String TOPOFHIERARCHY   			= "TopOfHierarchy";
    public final static String PARENT       	        = "Parent";
	public final static String DESCENDANTS					= "Descendants";
    public final static String BOTTOMOFHIERARCHY   			= "BottomOfHierarchy";
    public final static String SYSTEMMEMBERLIST   			= "SystemMemberList";
    public final static String MATCH           				= "Match";
    public final static String ANSCESTORS					= "Ancestors";
    public final static String PROPERTY						= "Property";
    public final static String USERMEMBERLIST   			= "UserMemberList";
    /**
     * TOP, TOPMOST and TOPOFHIERARCHY all begin with "Top", and BOTTOM, BOTTOMMOST and
     * BOTTOMOFHIERARCHY all begin with "Bottom", so prefix tests would confuse them.
     */
    public final static String TOP      					= "Top";
    public final static String CHILDREN						= "Children";
    public final static String BOTTOM						= "Bottom";
    public final static String SUPPRESSMISSING				= "SuppressMissing";
    public final static String SUPPRESSZERO					= "SuppressZero";
    public final static String SPARSE						= "Sparse";
    public final static String ASYM        					= "Asym";
    public final static String SIBLINGS						= "Siblings";
    public final static String RELATIVEMEMBER				= "RelativeMember";
    public final static String OFSAMEGENERATION				= "OfSameGeneration";
    public final static String ONSAMELEVELAS				= "OnSameLevelAs";
    public final static String TOPMOST        				= "TopMost";
    public final static String BOTTOMMOST     				= "BottomMost";
    public final static String RANGE      					= "Range";
}
