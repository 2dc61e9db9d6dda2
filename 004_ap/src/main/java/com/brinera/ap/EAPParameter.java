package com.brinera.ap;

/**
 * List of commonly supported Parameters for DriverInterface
 */
public class EAPParameter {
	/** Name */
	public static final String MEMBER			 = "Member";

	/** Name, GroupingDimension */
	public static final String GROUPINGDIMENSION = "GroupingDimension";
	
	/** data orientation is ROW */
	public static final String ROW				 = "Row";
	
	/** data orientation is COLUMN */
	public static final String COLUMN			 = "Column";
	
	/** Name */
	public static final String HIERARCHY		 = "Hierarchy";	

	/** Name, Boolean */
	public static final String INCLUSIVE		 = "Inclusive";

	/**
	 * Parameter keys are exact strings. PROPERTYTYPE and PROPERTYVALUE contain a space, and MEMBER
	 * has the same text as EAPFunction.MEMBER.
	 */
	public static final String MEMBERLIST		 = "MemberList";

	
	/** String */
	public static final String PATTERN			 = "Pattern";
	
  /** key to pre-defined property type: for ("UsedInSegment", datatype) */
	public static final String PROPERTYTYPE    = "Property Type";   
	
	/** (property type, datatype) */
	public static final String PROPERTYVALUE   = "Property Value";   
	
	/** (offset) */
    public static final String OFFSET            = "Offset";	
    
	/** (MemberName) */
    public static final String MEMBERNAME            = "MemberName";		
	
}
