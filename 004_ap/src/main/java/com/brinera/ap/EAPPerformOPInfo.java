package com.brinera.ap;

/**
 * Slot indices into performOP's properties list, and value codes for those slots. The MEMBER_ and
 * DATA_ flags occupy bits 0 to 3 and combine with |. For example MEMBER_USE_70_INTERFACE_ONLY |
 * DATA_USE_70_INTERFACE_ONLY = 3.
 */
public class EAPPerformOPInfo {

	// performOP's input "ArrayList properties" information
	// indice 0 - 3 are common extra information driver needs to pass to APP
	public static final int INDEX_NUMBER_OF_DATA_PROPERTIES						= 4;	// int
	/**
	 * Slots continue without gaps from 4 after the four common slots 0 to 3. A new slot takes the
	 * next index after 13.
	 */
	public static final int INDEX_USE_70_INTERFACE_ONLY						= 5;	// int, data and member
	public static final int INDEX_SAME_ROWS_COLUMNS							= 6;	// int
	public static final int INDEX_MEMORY_ALLOCATION							= 7;	// int
	public static final int INDEX_IS_ENUMERATION_SORTED							= 8;	// int
	public static final int INDEX_RETRIEVE_MULTIPLE_ROWS  						= 9;	// int
	public static final int INDEX_RESULT_2OR1_ARRAY								= 10;	// int
	public static final int INDEX_CUBEVIEW_ID									= 11;	// int
	/**
	 * The only slot listed as boolean; the others hold int values.
	 */
	public static final int INDEX_CUBEVIEW_CALCSCRIPT							= 12;	// boolean
	public static final int INDEX_CUBEVIEW_STRING_COUNT							= 13;	// int
	/**
	 * 10 counts slots 4 through 13. With slots 0 to 3 included, the highest index 13 needs a list
	 * of at least 14 entries.
	 */
	public static final int EXTRA_DATAINFO_SIZE									= 10;	// size of this array
	
	/* 
	 * Describes the API behavior for accessing Dimension&Members data.
	 * Driver required to define two sets of API's : (1) 70 interface and (2) pre 70 interface
	 * OP should support both interface for 70 and pre 70 driver; and restricted to use 
	 * 70 interface only for driver that has defined both 70 & pre 70 interfaces)
	 */
	// used as input to getXXX() method
	// Flag bit - Use 70 only : if not set, OP need to decide which interface
	// to use; either 70 or pre 70 API's
	public final static int MEMBER_USE_70_INTERFACE_ONLY			= 1;	// bit 0

	/*
	 * Describes the API behavior for accessing RelationalTable data. 
	 * Driver required to define two sets of API's : (1) 70 interface and (2) pre 70 interface.
	 * OP should support both interface for 70 and pre 70 driver; and restricted to use 
	 * 70 interface only for driver that has defined both 70 & pre 70 interfaces)
	 */
	// used as input to getXXX() method
	// Flag bit - Use 70 only : if not set, OP need to decide which interface
	// to use; either 70 or pre 70 API's
	public final static int DATA_USE_70_INTERFACE_ONLY				= 2;	// bit1 	

	/* 
	 * Describes the API behavior for accessing Relational Table data.
	 * OP should check if Driver has implemented the correct API for each interfaces.
	 * If both 70 and pre70 API's are implemented correctly, OP has to decide which API 
	 * to call. For example, SupportRelation_70 gets GroupRelation_70 objects then decides 
	 * whether or not it needs to call performOP() to get data.
	 * This is used by data retrieval process to decide which API's to call.
	 */
	// used as input to getXXX() method
	// Flag bit - Use both 70 and pre 70 : cannot be used in combination with DATA_USE_70_INTERFACE_ONLY
	// if not set, OP needs to decide which interface to use; either 70 or pre 70 API's. 
	// In implementing both interfaces, OP may need just one API, which can be implemented by either interface. 
	public final static int DATA_USE_BOTH70_PRE70					= 4;	// bit2
	
	/*
	 *Describes the API behavior for accessing Dimension&Members data.
	 * OP should check if Driver has implemented the correct API for each interfaces.
	 * If both 70 and pre70 API's are implemented correctly, OP has to decide which API 
	 * to call. For example, SupportHierarchy gets GroupHierarchy_70 object then decides 
	 * whether or not it needs to call performOP() to get data.
	 * This is used by member retrieval process to decide which API's to call.
	 */

	public final static int MEMBER_USE_BOTH70_PRE70					= 8; //bit3

	/* 
	 * used to tell OP whether same rows and same columns on each page.
	 */
	// key to the property, int array
	// very first element [xx] is 1 if SAMEROWS; 
	//                        [xx] is 2 if SAMECOLUMNS;
	public final static int SAME_ROWS_ON_EACH_PAGE                  = 1;
	/**
	 * Distinct from SAME_ROWS_ON_EACH_PAGE (1), so one element can hold either.
	 */
	public final static int SAME_COLUMNS_ON_EACH_PAGE                  = 2;
	
	// possible values of the required data format
	public final static int REQUIRE_DATA_FORMAT_ONEROW				= 0;

	/**
	 * REQUIRE_DATA_FORMAT_ONEROW is 0 and MULTIROW is 1.
	 */
	public final static int REQUIRE_DATA_FORMAT_MULTIROW			= 1;

	/*
	 * knows if enumeration memebrs are sorted or not
	 */
	
	// key to the property, boolean array
	public final static int ENUMERATION_SORTED                = 1;

	/*
	 * pass down preferred Result layout
	 */
	// key to the property, int
	public final static int RESULT_ONE_DIMENSION			    = 0;   //one dimension - single array - one page's column default
	/**
	 * Layouts 0, 1 and 2 are alternatives, not bit flags.
	 */
	public final static int RESULT_TWO_DIMENSION			    = 1;   //two dimension - colum major and row records
	/**
	 * Unlike RESULT_ONE_DIMENSION, this holds all columns in one array rather than one page's
	 * columns.
	 */
	public final static int RESULT_ALL_IN_ONE_DIMENSION         = 2;   //one dimension - single array - all columns

	/*
	 * pass down HYPlatform.XXX constant to indicate who allocates the memory
	 */
	public final static int MEMORY_ALLOCATION_ADM                      = 0;
	
	/**
	 * ADM is 0 and DRIVER is 1.
	 */
	public final static int MEMORY_ALLOCATION_DRIVER                      = 1;

}
