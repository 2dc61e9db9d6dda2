package com.brinera.ap.adm;

import java.util.ListResourceBundle;

// --------------------------------------------------------------------------------
// ADM for Java
//
// TITLE: HssResources
//
// DESCRIPTION: Resources required throughout the ADM
// --------------------------------------------------------------------------------
// This is a resource file containing all useful static objects
// used in the implementations of the HSS
// hierarchy of objects.
//
// The resulting classname for the resource lookup will be:
//     HssResources
//
// To add a resource, be sure to add it to all language specific
// versions of this file and inherit in the appropriate location
// if it will be available in other hierarchical languages
// (HssBaseResources is base of all the rest)
// --------------------------------------------------------------------------------
// Constants codes
//
// The first four digits of the string ID (key) are reserved
// for builtin use by ADM.
//
// 1000's: Error messages
//
// --------------------------------------------------------------------------------
//
// 1003 - Unable To Create Connection
// 1004 - Session And Handle Are Invalid
// 1005 - Unable To Close Connection
// 1006 - Unable To Destroy Session
// 1007 - Unable To Close Operation
//
// --------------------------------------------------------------------------------
//
// 1008 - Unable To Select Member
// 1009 - Unable To Open Outline
// 1010 - Unable To Close Selected Member
// 1011 - Connection Not Open
// 1012 - getDimensions() not implemented
// 1013 - No Child Of Type
//
// --------------------------------------------------------------------------------
//
// 1014 - Member Selection Must Be Attached To Dimension
// 1015 - Query Not Specified
// 1016 - Query Already Executed And Cannot Be Modified
// 1017 - HssQryNeeded
// 1018 - Perform Operation Failed
//
// --------------------------------------------------------------------------------
//
// 1019 - Child Could Not Be Instantiated
// 1020 - Duplicate Edges Of Same Type Cannot Be Added
// 1021 - DupEdges Contains Too Many Edges
//
// --------------------------------------------------------------------------------
//
// 1022 - Superclass Method Not Implemented
//
// --------------------------------------------------------------------------------
//
// 1023 - Only one condition part supported at a time in a cube condition
//
// --------------------------------------------------------------------------------
//
// 1025 - Undocumented (Superclass) Function
//
// --------------------------------------------------------------------------------
// JAPI Specific 
//
// 1026 - getDataCellsViaCoordinates: Coordinate array not sufficiently large
// 1027 - getDataCellsViaCoordinates: Unable to get data cells for given coordinates
// 1028 - Member does not belong to MemberSelection's dimension
// 1029 - Member Selection Must Include All Dimensions
// 1030 - Only one member can be selected per slicer dimension layer
// 1031 - Invalid Parent
//
// --------------------------------------------------------------------------------
// 
// 1032 - isInstanceOf not implemented (use Java instanceOf operator)
//
// --------------------------------------------------------------------------------
// 1034 - Error loading queue view
// 1035 - Error loading dimension
// 1036 - Error loading hierarchy
// 1037 - Error loading named groups
// 1038 - Error loading functions and parameters
//
// --------------------------------------------------------------------------------
//
// 1039 - Run report error
// 1040 - Messages level setting
//
// --------------------------------------------------------------------------------
//
// 1041 - Unable to connect to remote service
// 1042 - Remote FE Method Invocation Exception
//
// --------------------------------------------------------------------------------
//
// 1043 - Invalid XML Document
// 1044 - Invalid xml document, missing ALE
// 1045 - MemberQueryInfo Not Supported
// 1046 - ALE Error: Bad function parameter type
// 1047 - ALE error
// 1048 - ALE error, bad schema
// 1049 - ALE error: bad [unexpected, missing] node
// 1050 - ALE error: bad binop
// 1051 - ALE: Edge: Edge does not contain a segment
// 1052 - ALE: Edge: Segment does not have same number of layers
// 1053 - ALE: Edge: Segment layers must point to the same dimension
// 1054 - ALE: Invalid expression. Function has a parameter with unsupported data type
// 1055 - ALE: Invalid expression. Unsupported operator type
// 1056 - ALE: Invalid expression. Binary operator requires two children
// 1057 - ALE: Invalid expression. List operator requires at least one child
// 1058 - ALE: Invalid expression. Node requires function instance or operator.
//
// --------------------------------------------------------------------------------
//
// 1059 - Unable To Load Member Selection
// 1060 - Unable To Access Member Selection Contents
// 1061 - Unable To Save Member Selection
// 1062 - Unable To Delete Member Selection
// 1063 - Unable To Lock/Unlock Member Selection
//
// --------------------------------------------------------------------------------
//
	// 1064 - Query Can Not Be Saved Unchanged
	// 1065 - Query Already Loaded
	// 1066 - MemberSelection Already Locked
// 1067 - Unable To Load Queue View
// 1068 - Unable To Access Queue View Contents
// 1069 - Unable To Save Queue View
// 1070 - Unable To Delete Queue View
// 1071 - Unable To Lock/Unlock Queue View
	//
	// --------------------------------------------------------------------------------
	//
	// 1072 - Unable To Load Dimension Properties
	// 1073 - Index Out Of Range
	//
	// --------------------------------------------------------------------------------
	//
	// 1074 - MemberSelection already exists by the specified name
	// 1075 - Queue View already exists by the specified name
	// 1076 - Compared objects are not the same
	//
	// --------------------------------------------------------------------------------
	//
	// 1077 - count of values in IAPIterator doesn't match end reached state
	// 1078 - MemberRefernce must be attached to a dimension
// 1079 - Member not found for MemberReference
//
// --------------------------------------------------------------------------------
//
	// 1080 - Unable to save MemberSelection content to NULL file
	// 1081 - Unable to save QueueView content to NULL file
//
// --------------------------------------------------------------------------------
	//
	// 1082 - Unable to load class metadata
	//
// --------------------------------------------------------------------------------
	//
	// 1083 - Unable to insert, update or delete the object
	//
	// --------------------------------------------------------------------------------
	//
	// 1084 - Error occurred when closing view
	//
	// -------------------------------------------------------------------------------
	//
	// 1085 - Unable to create object
	// 1086 - Unable to load the class factory
	//
	// -------------------------------------------------------------------------------
	//
	// 1087 - Query exceeds max size 64K
	//
	// -------------------------------------------------------------------------------
	//
// 1090 - HssQryCubeView::getDataCell() Coordinate array is the wrong size
// 1091 - HssQryCubeView::getDataQueryResult() String type is the wrong size
// 1092 - HssQryCubeView::getDataCell() Queue view doesn't have a queue set to it
//
// --------------------------------------------------------------------------------
//
// 1093 - transaction.begin() must be called before commit() or abort()
// 1094 - transaction.begin() must be called before persistence operations
// 1095 - Unable to create transaction/connection
//
//	1096 - Get object error. Couldn't find the object type etc
//	1097 - Set object property error.
//	1098 - Error while trying to perform op (commit,abort)
//
//
// --------------------------------------------------------------------------------
//
// 1100 - Transaction is already started
// 1101 - Transaction must be opened first
	// 1102 - Cannot create child without a valid parent
// 1103 - Cannot set visual id without name
// 1104 - Invalid Class Type
// 1105 - Invalid Class Component Name
// 1106 - Invalid Class Component Prop Name
// 1107 - Invalid Class Component Action Name
// 1108 - Invalid Class Component Name
// 1109 - Invalid Property Value
// 1110 - Unable To get the property value
// 1111 - Onable To set the property value
	// 1112 - Invalid Param Type
	// 1113 - Object not linked to this compound
	// 1114 - EntityAlreadyExists
// 1115 - Unable to refresh children while a transaction is in progress
	// 1140 - Error occurred when creating new {0} object
	// 1141 - Error occurred when deleting instance of object
	// 1142 - Error occurred when updating property value
	// 1143 - Error occurred when executing action
	// 1144 - Error occurred when getting object
	// 1145 - Error occurred when reparenting object
	// 1146 - Error occurred when setting object associations
	// 1147 - Error occurred when freeing object
	// 1148 - Cannot pass ADM to C calling Java code when transaction is active
	// 1149 - Cannot pass ADM to C calling Java code when {0} is active
//
// --------------------------------------------------------------------------------
//
// 1170- License key already exists
//
// --------------------------------------------------------------------------------
//
	// 1180 - Member Selection Mode is null.
//
// --------------------------------------------------------------------------------
//
// 1200's: Connection Pooling Error Messages
//
// --------------------------------------------------------------------------------
//
// 1201 - Cannot reconnect a pooled connection
// 1203 - Connection Pool overflow
//
// --------------------------------------------------------------------------------
//
// 1210's: License-Related Error Strings
//
// --------------------------------------------------------------------------------
//
// 1210 - Evaluation Period has Ended
// 1211 - Max # Of Connections Exceeded
// 1212 - License Error
// 1213 - Unable To Load License File
//
// --------------------------------------------------------------------------------
//
// 1230's: URL gen errors
//
// --------------------------------------------------------------------------------
//
// 1230 - Bad {0} in url -- 0 = driver/port/config
// 1231 - Protocol
// 1232 - Subprotocol and driver
// 1233 - Driver
// 1234 - Server
// 1235 - Application
// 1236 - No parts of url found for driver
//
// --------------------------------------------------------------------------------
//
// 1237 - RMI Transport Info...
//
// --------------------------------------------------------------------------------
//
// 1240 - Bad url -- Need transport.
//
// --------------------------------------------------------------------------------
//
	// 1160 - Invalid edge ID found while loading query
//
// --------------------------------------------------------------------------------
//
// 3500's: Miscellaneous
//
// --------------------------------------------------------------------------------
//
	// 3520 - Edge does not exist
	// 3521 - Segment does not exist
	// 3522 - Slicer Setting Invalid
//
// --------------------------------------------------------------------------------
//
// 4000: ALE Error and XML Error string tables
//
// --------------------------------------------------------------------------------
//
	// 4000 - Unable to load log configuration file: {0}
//
//	4010 - Error getting CSS list for driver
//	4012 - Need URL for CSS config file
//	4020 - Invalid Connection HANDLE
//	4021 - Reauth not supported (e.g., no global login).
//
// --------------------------------------------------------------------------------
//
// 7000's: Database Out Messages
//
// --------------------------------------------------------------------------------
	//
	// 7001 - Unable to get driver api properties
	// 7002 - Unable to store driver api properties
	// 7003 - Unable to set driver api services
	// 7004 - Unable to save driver cube view information
	// 7005 - Unable to restore driver cube view information
	// 7006 - Unable to get data property types
	// 7007 - Unable to get data property enum count
	// 7008 - Unable to get data property enum info
	// 7009 - Unable to get data property type
	// 7010 - Unable to get edge cell property count
	// 7011 - Unable to get edge cell property types
	// 7012 - Unable to get edge cell property enum count
	// 7013 - Unable to get edge cell property enum info
	// 7014 - Unable to get edge cell property type
	//
	// --------------------------------------------------------------------------------
	//
	// 7030 - Index not found
	// 7031 - Conversion error
	// 7032 - Property not found
	// 7033 - Data Type Error
	// 7034 - NULL object passed
	//
	// --------------------------------------------------------------------------------
	//
	// 7050 - EdgeCellValue was not cached
	// 7051 - EdgeCellProperty was not cached
	// 7052 - EdgeCellPropertyCount was not cached
	// 7053 - DataSize was not cached
	// 7054 - CellValue was not cached
	// 7055 - CellAttrs was not cached
	// 7056 - EdgeCellPropertyType was not cached
	// 7056 - CellProperty was not cached
	// 7057 - CellPropertyType was not cached
	//
	// --------------------------------------------------------------------------------
	//
	// 7101 - Unable to estimate member query results
	// 7102 - Unable to perform operation on member query
	// 7103 - Unable to get result count for member query
	// 7104 - Unable to get property count for member query
	// 7105 - Unable to get member property types
	// 7106 - Unable to get member property enum count
	// 7107 - Unable to get member property enum
	// 7108 - Unable to get member property values
	// 7109 - Unable to get layer property counts
	// 7110 - Unable to get layer property types
	// 7111 - Unable to get layer property values
	//
	// -------------------------------------------------------------------------------
	//
	// 2120 - PerformOp called with CubeView not present/CubeView closed
	// 2121 - number of rows invalid
	// 2122 - column non existent
	// 2123 - MemberQueryCursor not open
	//
	// -------------------------------------------------------------------------------
	//
	// 7120 - multiple edges specified with dimension
	//
	// -------------------------------------------------------------------------------
	//
	// 7301 - InvalidRowNumber
	//
// --------------------------------------------------------------------------------
//
	// 2000 - getDataCellAttributesViaCoordinates unable to get info
	// 2001 - invalid edge type
	// 2002 - invalid tuple index
	// 2003 - invalid cell index
	// 2004 - invalid layer index
	// 2100 - invalid index
	// 2101 - invalid column name
	// 2102 - invalid class type
	// 2103 - next not called
	// 2104 - last row reached
// 2105 - executeQuery not called
// 2106 - Row and Column order only currently supported
	// 2107 - perform zoom failed
// 2108 - pivot failed
// 2109 - dimension in query does not match member selection
	// 2110 - Row and Column order only currently supported
	// 2111 - keep failed
//
// --------------------------------------------------------------------------------
//
	// 3000 - Caller Owner is NULL
//
// --------------------------------------------------------------------------------
//
	// 3100 - Syntax type not supported in this application object
	// 3101 - Invalid prompt type specified in call to get a prompt
	// 3102 - Query has unresolved prompt
	// 3103 - The prompt passed in and state of query not synchronized
	// 3104 - Parameter specified in prompt is invalid
	// 3105 - Invalid type for prompt value range
	// 3106 - Value in prompt is invalid
	// 3108 - No Statement Set was found to set as the active one in the ADM
	// 3109 - Invalid filter(s) specified on a MemberQuery
	// 3110 - ALE structure error:
//

public class HssResources_ja extends ListResourceBundle {

//
// ***** TOKENS  *****

	private static final Object[][] contents = {
		// ID, String		
		// Errors
		{"1000", "\u30a8\u30e9\u30fc: \u30bb\u30c3\u30b7\u30e7\u30f3\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f"},			// Unable To Create Session
		{"1003", "\u30a8\u30e9\u30fc: \u63a5\u7d9a\u306e\u4f5c\u6210\u306b\u5931\u6557\u3057\u307e\u3057\u305f"},				// Unable To Create Connection
		{"1004", "\u30a8\u30e9\u30fc: \u30bb\u30c3\u30b7\u30e7\u30f3\u30fb\u30cf\u30f3\u30c9\u30eb\u304c\u7121\u52b9\u3067\u3059"},			// Session And Handle Invalid
		{"1005", "\u30a8\u30e9\u30fc: \u63a5\u7d9a\u3092\u9589\u3058\u3089\u308c\u307e\u305b\u3093\u3067\u3057\u305f"},			// Unable To Close Connection
		{"1006", "\u30a8\u30e9\u30fc: \u30bb\u30c3\u30b7\u30e7\u30f3\u306e\u7834\u68c4\u306b\u5931\u6557\u3057\u307e\u3057\u305f"},			// Unable To Destroy Session
		{"1007", "\u30a8\u30e9\u30fc: \u64cd\u4f5c\u3092\u9589\u3058\u3089\u308c\u307e\u305b\u3093\u3067\u3057\u305f"},				// Unable To Close Operation
		{"1008", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u306e\u9078\u629e\u306b\u5931\u6557\u3057\u307e\u3057\u305f"},			// Unable To Select Member
		{"1009", "\u30a8\u30e9\u30fc: \u30a2\u30a6\u30c8\u30e9\u30a4\u30f3\u3092\u958b\u3051\u307e\u305b\u3093\u3067\u3057\u305f"},			// Unable To Open Outline
		{"1010", "\u30a8\u30e9\u30fc: \u9078\u629e\u3057\u305f\u30e1\u30f3\u30d0\u30fc\u3092\u9589\u3058\u3089\u308c\u307e\u305b\u3093\u3067\u3057\u305f"},	// Unable To Close Selected Member
		{"1011", "\u30a8\u30e9\u30fc: HssAdm::openConnection: \u63a5\u7d9a\u304c\u958b\u3044\u3066\u3044\u307e\u305b\u3093"},	// Connection Not Open
		{"1012", "\u30a8\u30e9\u30fc: getDimensions()\u304cHssAdm\u3067\u5b9f\u88c5\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},			// getDimensions() undoced
		{"1013", "\u91cd\u5927: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306b\u306f\u3053\u306e\u30bf\u30a4\u30d7\u306e\u5b50\u304c\u3042\u308a\u307e\u305b\u3093"},			// Object Doesn't Have Criteria Child

		{"1014", "\u30a8\u30e9\u30fc: MemberSelection\u306b\u306f\u95a2\u9023\u4ed8\u3051\u3089\u308c\u305f\u6b21\u5143\u304c\u5fc5\u8981\u3067\u3059"},		// Member Selction Must Be Attached To Dimension
		{"1015", "\u30a8\u30e9\u30fc: \u30af\u30a8\u30ea\u30fc\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},				// No Query Specified
		{"1016", "\u30a8\u30e9\u30fc: \u5b9f\u884c\u3055\u308c\u305f\u30af\u30a8\u30ea\u30fc\u306f\u5909\u66f4\u3067\u304d\u307e\u305b\u3093"},//Query Already Executed And Cannot Be Modified
		{"1017", "\u30a8\u30e9\u30fc: \u3053\u306e\u64cd\u4f5c\u306e\u524d\u306b\u30ad\u30e5\u30fc\u30d6\u3092CubeView\u306b\u8ffd\u52a0\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059"},//Query Is Needed For This Operation
		{"1018", "\u30a8\u30e9\u30fc: PerformOperation\u306b\u5931\u6557\u3057\u307e\u3057\u305f"},      //Perform Operation Failed

		{"1019", "\u91cd\u5927: createChild\u306f\u8981\u6c42\u3055\u308c\u305f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u5316\u3067\u304d\u307e\u305b\u3093"},
		{"1020", "\u30a8\u30e9\u30fc: \u540c\u3058\u30a8\u30c3\u30b8\u30fb\u30bf\u30a4\u30d7\u306e2\u3064\u306e\u30a8\u30c3\u30b8\u306f\u8ffd\u52a0\u3067\u304d\u307e\u305b\u3093"},
	    {"1021", "\u30a8\u30e9\u30fc: \u30ad\u30e5\u30fc\u30d6\u30fb\u30d3\u30e5\u30fc\u306b\u8ffd\u52a0\u3055\u308c\u305f\u30a8\u30c3\u30b8\u304c\u591a\u3059\u304e\u307e\u3059"},

		{"1022", "\u30a8\u30e9\u30fc: \u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u306a\u3044\u30e1\u30bd\u30c3\u30c9\u3067\u3059"}, //superclass

		{"1023", "\u30a8\u30e9\u30fc: \u30ad\u30e5\u30fc\u30d6\u6761\u4ef6\u3067\u306f\u3001\u4e00\u5ea6\u306b1\u3064\u306e\u6761\u4ef6\u90e8\u5206\u306e\u307f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u307e\u3059"},

		{"1025", "\u30a8\u30e9\u30fc: MemberSelection\u306b\u3088\u308a\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u306a\u3044\u4e0d\u660e\u306a\u95a2\u6570\u3067\u3059\u3002"},
	
	    {"1026", "\u30a8\u30e9\u30fc: getDataCellsViaCoordinates(): \u5ea7\u6a19\u914d\u5217\u306e\u5927\u304d\u3055\u304c\u4e0d\u5341\u5206\u3067\u3059"},
		{"1027", "\u30a8\u30e9\u30fc: getDataCellsViaCoordinates(): \u30c7\u30fc\u30bf\u306e\u53d6\u5f97\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1028", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u304c\u3001MemberSelection\u306e\u6b21\u5143\u30bb\u30c3\u30c8\u306b\u5c5e\u3057\u3066\u3044\u307e\u305b\u3093\u3002"},
		{"1029", "\u30a8\u30e9\u30fc: \u3059\u3079\u3066\u306e\u6b21\u5143\u306e\u9078\u629e\u306f\u30af\u30a8\u30ea\u30fc\u306b\u542b\u3081\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059"},
		{"1030", "\u30a8\u30e9\u30fc: \u30b9\u30e9\u30a4\u30b5\u6b21\u5143\u30ec\u30a4\u30e4\u30fc\u306e\u30e1\u30f3\u30d0\u30fc\u9078\u629e\u3067\u306f\u3001\u8907\u6570\u306e\u30e1\u30f3\u30d0\u30fc\u3092\u9078\u629e\u3067\u304d\u307e\u305b\u3093"},
		{"1031", "\u30a8\u30e9\u30fc: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u3053\u306e\u8907\u5408\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u5b50\u3067\u306f\u3042\u308a\u307e\u305b\u3093"},	
		
		{"1032", "\u91cd\u5927: isInstanceOf\u304c\u5b9f\u88c5\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002\u304b\u308f\u308a\u306bJava instanceOf\u6f14\u7b97\u5b50\u3092\u4f7f\u7528\u3057\u3066\u304f\u3060\u3055\u3044"},

		//Load Errors
		{"1034", "\u30a8\u30e9\u30fc: \u30ad\u30e5\u30fc\u30d6\u306e\u30ed\u30fc\u30c9\u30fb\u30a8\u30e9\u30fc\u3067\u3059"}, 						//queue view load error occuring inside MemberSelection
		{"1035", "\u30a8\u30e9\u30fc: \u6b21\u5143\u306e\u30ed\u30fc\u30c9\u30fb\u30a8\u30e9\u30fc\u3067\u3059"}, 					//dimension load error occuring inside MemberSelection
		{"1036", "\u30a8\u30e9\u30fc: \u968e\u5c64\u306e\u30ed\u30fc\u30c9\u30fb\u30a8\u30e9\u30fc\u3067\u3059"}, 					//hierarchy load error occuring inside MemberSelection
		{"1037", "\u30a8\u30e9\u30fc: \u540d\u524d\u4ed8\u304d\u30b0\u30eb\u30fc\u30d7\u306e\u30ed\u30fc\u30c9\u30fb\u30a8\u30e9\u30fc\u3067\u3059"}, 						//named groups load error occuring inside MemberSelection
		{"1038", "\u30a8\u30e9\u30fc: \u95a2\u6570\u304a\u3088\u3073\u30d1\u30e9\u30e1\u30fc\u30bf\u306e\u30ed\u30fc\u30c9\u30fb\u30a8\u30e9\u30fc\u3067\u3059"}, 			//functions and parameters load error inside MemberSelection
		{"1039", "\u30a8\u30e9\u30fc: \u30ec\u30dd\u30fc\u30c8\u306e\u5b9f\u884c\u30a8\u30e9\u30fc\u3067\u3059"},	//Run report error
		{"1040", "\u30a8\u30e9\u30fc: \u30e1\u30c3\u30bb\u30fc\u30b8\u30fb\u30ec\u30d9\u30eb\u306e\u8a2d\u5b9a"},	//Message level setting
		
		{"1041", "\u30a8\u30e9\u30fc: \u30ea\u30e2\u30fc\u30c8\u30fb\u30b5\u30fc\u30d0\u30fc\u3078\u306e\u63a5\u7d9a\u4f8b\u5916\u3067\u3059: "},
		{"1042", "\u91cd\u5927: \u30ea\u30e2\u30fc\u30c8\u30fb\u30e1\u30bd\u30c3\u30c9\u547c\u3073\u51fa\u3057\u306e\u5b9f\u884c\u4f8b\u5916\u3067\u3059: "},

		{"1043", "\u30a8\u30e9\u30fc: \u3053\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306b\u7121\u52b9\u306aXML\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30fb\u30bb\u30c3\u30c8\u304c\u3042\u308a\u307e\u3059"},
		{"1044", "\u30a8\u30e9\u30fc: XML\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304cADM\u8868\u73fe\u69cb\u9020\u306b\u5f93\u3063\u3066\u3044\u307e\u305b\u3093"},
		{"1045", "\u30a8\u30e9\u30fc: XML\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306bMemberQuery\u6f14\u7b97\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"1046", "\u30a8\u30e9\u30fc: XML\u69cb\u6587\u30a8\u30e9\u30fc: \u7121\u52b9\u306a\u95a2\u6570\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fb\u30bf\u30a4\u30d7\u3067\u3059"},
		{"1047", "\u30a8\u30e9\u30fc: ALE\u69cb\u6587\u30a8\u30e9\u30fc"},
        {"1048", "\u30a8\u30e9\u30fc: XML\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u691c\u8a3c\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1049", "\u30a8\u30e9\u30fc: XML\u69cb\u6587\u30a8\u30e9\u30fc: \u4e88\u671f\u3057\u306a\u3044\u3001\u307e\u305f\u306f\u6b20\u843d\u3057\u305f\u30ce\u30fc\u30c9\u3067\u3059"},
		{"1050", "\u30a8\u30e9\u30fc: XML\u69cb\u6587\u30a8\u30e9\u30fc: \u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u306a\u3044\u30d0\u30a4\u30ca\u30ea\u6f14\u7b97\u5b50\u3067\u3059"},
		{"1051", "\u30a8\u30e9\u30fc: \u30ad\u30e5\u30fc\u30d6\u30fb\u30d3\u30e5\u30fc: \u30a8\u30c3\u30b8\u306b\u30bb\u30b0\u30e1\u30f3\u30c8\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"1052", "\u30a8\u30e9\u30fc: \u30ad\u30e5\u30fc\u30d6\u30fb\u30d3\u30e5\u30fc: \u30a8\u30c3\u30b8: \u30bb\u30b0\u30e1\u30f3\u30c8\u306b\u540c\u3058\u6570\u306e\u30ec\u30a4\u30e4\u30fc\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"1053", "\u30a8\u30e9\u30fc: \u30ad\u30e5\u30fc\u30d6\u30fb\u30d3\u30e5\u30fc: \u30a8\u30c3\u30b8: \u30bb\u30b0\u30e1\u30f3\u30c8\u30fb\u30ec\u30a4\u30e4\u30fc\u306f\u540c\u3058\u6b21\u5143\u3092\u30dd\u30a4\u30f3\u30c8\u3057\u3066\u3044\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059"},
		{"1054", "\u30a8\u30e9\u30fc: \u7121\u52b9\u306a\u5f0f\u3002\u95a2\u6570\u306b\u3001\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u306a\u3044\u30c7\u30fc\u30bf\u578b\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u304c\u3042\u308a\u307e\u3059"},
		{"1055", "\u30a8\u30e9\u30fc: \u7121\u52b9\u306a\u5f0f\u3002\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u306a\u3044\u6f14\u7b97\u5b50\u30bf\u30a4\u30d7\u3067\u3059"},
		{"1056", "\u30a8\u30e9\u30fc: \u7121\u52b9\u306a\u5f0f\u3002\u30d0\u30a4\u30ca\u30ea\u6f14\u7b97\u5b50\u306b\u306f2\u3064\u306e\u5b50\u30ce\u30fc\u30c9\u304c\u5fc5\u8981\u3067\u3059"},
		{"1057", "\u30a8\u30e9\u30fc: \u7121\u52b9\u306a\u5f0f\u3002\u30ea\u30b9\u30c8\u6f14\u7b97\u5b50\u306b\u306f\u5c11\u306a\u304f\u3068\u30821\u3064\u306e\u5b50\u30ce\u30fc\u30c9\u304c\u5fc5\u8981\u3067\u3059"},
		{"1058", "\u30a8\u30e9\u30fc: \u7121\u52b9\u306a\u5f0f\u3002\u30ce\u30fc\u30c9\u306b\u306f\u95a2\u6570\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u307e\u305f\u306f\u6f14\u7b97\u5b50\u304c\u5fc5\u8981\u3067\u3059"},
		{"1059", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u9078\u629e\u306e\u30ed\u30fc\u30c9\u30fb\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1060", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u9078\u629e\u306e\u30b3\u30f3\u30c6\u30f3\u30c4\u3078\u306e\u30a2\u30af\u30bb\u30b9\u30fb\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1061", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u9078\u629e\u306e\u4fdd\u5b58\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1062", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u9078\u629e\u306e\u524a\u9664\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1063", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u9078\u629e\u306e\u30ed\u30c3\u30af/\u30ed\u30c3\u30af\u89e3\u9664\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1064", "\u30a8\u30e9\u30fc: \u30af\u30a8\u30ea\u30fc\u3092\u5909\u66f4\u305b\u305a\u306b\u4fdd\u5b58\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f"},
		{"1065", "\u30a8\u30e9\u30fc: \u30af\u30a8\u30ea\u30fc\u304c\u3059\u3067\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u3059"},
		{"1066", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u9078\u629e\u304c\u3059\u3067\u306b\u30ed\u30c3\u30af\u3055\u308c\u3066\u3044\u307e\u3059"},
		{"1067", "\u30a8\u30e9\u30fc: \u30ad\u30e5\u30fc\u30d6\u9818\u57df\u306e\u30ed\u30fc\u30c9\u30fb\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1068", "\u30a8\u30e9\u30fc: \u30ad\u30e5\u30fc\u30d6\u9818\u57df\u306e\u30b3\u30f3\u30c6\u30f3\u30c4\u3078\u306e\u30a2\u30af\u30bb\u30b9\u30fb\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1069", "\u30a8\u30e9\u30fc: \u30ad\u30e5\u30fc\u30d6\u9818\u57df\u306e\u4fdd\u5b58\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1070", "\u30a8\u30e9\u30fc: \u30ad\u30e5\u30fc\u30d6\u9818\u57df\u306e\u524a\u9664\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1071", "\u30a8\u30e9\u30fc: \u30ad\u30e5\u30fc\u30d6\u9818\u57df\u306e\u30ed\u30c3\u30af/\u30ed\u30c3\u30af\u89e3\u9664\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1072", "\u30a8\u30e9\u30fc: \u6b21\u5143\u30d7\u30ed\u30d1\u30c6\u30a3\u306e\u30ed\u30fc\u30c9\u30fb\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1073", "\u30a8\u30e9\u30fc: \u30d7\u30ed\u30d1\u30c6\u30a3\u5024\u306e\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u304c\u7bc4\u56f2\u5916\u3067\u3059"},
		{"1074", "\u30a8\u30e9\u30fc: \u6307\u5b9a\u3057\u305f\u540d\u524d\u306e\u30e1\u30f3\u30d0\u30fc\u9078\u629e\u304c\u3059\u3067\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u3059"},
		{"1075", "\u30a8\u30e9\u30fc: \u6307\u5b9a\u3057\u305f\u540d\u524d\u306e\u30ad\u30e5\u30fc\u30d6\u9818\u57df\u304c\u3059\u3067\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u3059"},
		{"1076", "\u30a8\u30e9\u30fc: \u6bd4\u8f03\u3055\u308c\u305f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306f\u540c\u3058\u3067\u306f\u3042\u308a\u307e\u305b\u3093"},
		{"1077", "\u30a8\u30e9\u30fc: IAPIterator.getCount()\u306f\u3001\u30b3\u30ec\u30af\u30b7\u30e7\u30f3\u5185\u306e\u8981\u7d20\u306e\u6570\u3068\u540c\u3058\u3067\u306f\u3042\u308a\u307e\u305b\u3093"},
		{"1078", "\u30a8\u30e9\u30fc: \u53c2\u7167\u756a\u53f7\u3092\u691c\u7d22\u3059\u308b\u306b\u306fMemberRefence\u306b\u6b21\u5143\u304c\u5fc5\u8981\u3067\u3059"},
		{"1079", "\u30a8\u30e9\u30fc: MemberRefence\u306b\u3088\u308a\u6307\u5b9a\u3055\u308c\u305f\u30e1\u30f3\u30d0\u30fc\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093"},
		{"1080", "\u30a8\u30e9\u30fc: \u5b58\u7d9a\u30e1\u30f3\u30d0\u30fc\u9078\u629e\u306e\u30d5\u30a1\u30a4\u30eb\u540d\u3092\u7a7a\u767d\u306b\u3067\u304d\u307e\u305b\u3093"},
		{"1081", "\u30a8\u30e9\u30fc: \u5b58\u7d9a\u30ad\u30e5\u30fc\u30d6\u9818\u57df\u306e\u30d5\u30a1\u30a4\u30eb\u540d\u3092\u7a7a\u767d\u306b\u3067\u304d\u307e\u305b\u3093"},
		{"1082", "\u30a8\u30e9\u30fc: \u30af\u30e9\u30b9\u30fb\u30e1\u30bf\u30c7\u30fc\u30bf\u306e\u30ed\u30fc\u30c9\u30fb\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1083", "\u30a8\u30e9\u30fc: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u633f\u5165\u3001\u66f4\u65b0\u3001\u307e\u305f\u306f\u524a\u9664\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1084", "\u30a8\u30e9\u30fc: \u30ad\u30e5\u30fc\u30d6\u30fb\u30d3\u30e5\u30fc\u3092\u9589\u3058\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f"},
		{"1085", "\u30a8\u30e9\u30fc: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u4f5c\u6210\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1086", "\u30a8\u30e9\u30fc: \u30af\u30e9\u30b9\u30fb\u30d5\u30a1\u30af\u30c8\u30ea\u306e\u53d6\u5f97\u30a8\u30e9\u30fc\u3067\u3059"},
		{"1087", "\u30a8\u30e9\u30fc: \u30af\u30a8\u30ea\u30fc\u304c\u6700\u5927\u30b5\u30a4\u30ba64K\u3092\u8d85\u3048\u3066\u3044\u307e\u3059"},
		{"1090", "\u30a8\u30e9\u30fc: HssQryCubeView::getDataCell(): \u5ea7\u6a19\u914d\u5217\u306e\u30b5\u30a4\u30ba\u304c\u9593\u9055\u3063\u3066\u3044\u307e\u3059"},
		{"1091", "\u30a8\u30e9\u30fc: HssQryCubeView::getDataQureyResult(): \u6587\u5b57\u5217\u306e\u30bf\u30a4\u30d7\u304c\u9593\u9055\u3063\u3066\u3044\u307e\u3059"},
		{"1092", "\u30a8\u30e9\u30fc: HssQryCubeView::getDataCell(): \u30ad\u30e5\u30fc\u30d6\u30fb\u30d3\u30e5\u30fc\u306b\u30ad\u30e5\u30fc\u30d6\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"1093", "\u30a8\u30e9\u30fc: commit()\u307e\u305f\u306fabort()\u306e\u524d\u306btransaction.begin()\u3092\u547c\u3073\u51fa\u3059\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059"},
		{"1094", "\u30a8\u30e9\u30fc: \u30d1\u30fc\u30b7\u30b9\u30bf\u30f3\u30b9\u306e\u5b9f\u884c\u524d\u306btransaction.begin()\u3092\u547c\u3073\u51fa\u3059\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059"},
		{"1095", "\u30a8\u30e9\u30fc: \u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u3092\u958b\u304f\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f"},
		{"1096", "\u30a8\u30e9\u30fc: GetObject()\u306e\u30a8\u30e9\u30fc\u3067\u3059"}, 
		{"1097", "\u30a8\u30e9\u30fc: SetObjectPropertyValue()\u306e\u30a8\u30e9\u30fc\u3067\u3059"}, 
		{"1098", "\u30a8\u30e9\u30fc: \u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u3092\u9589\u3058\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f"},


		{"1100", "\u30a8\u30e9\u30fc: \u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u304c\u958b\u59cb\u3055\u308c\u3066\u3044\u307e\u3059"},
		{"1101", "\u30a8\u30e9\u30fc: \u307e\u305a\u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u3092\u958b\u304f\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059"},
		{"1102", "\u30a8\u30e9\u30fc: \u5b50\u3092\u4f5c\u6210\u3059\u308b\u306b\u306f\u89aa\u306b\u540d\u524d\u304c\u5fc5\u8981\u3067\u3059"},
		{"1103", "\u30a8\u30e9\u30fc: \u307e\u305a\u540d\u524d\u304c\u5fc5\u8981\u3067\u3059"},
		{"1104", "\u30a8\u30e9\u30fc: \u30af\u30e9\u30b9\u30fb\u30bf\u30a4\u30d7\u304c\u7121\u52b9\u3067\u3059"},
		{"1105", "\u30a8\u30e9\u30fc: \u30af\u30e9\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u306e\u95a2\u9023\u540d\u304c\u7121\u52b9\u3067\u3059"},
		{"1106", "\u30a8\u30e9\u30fc: \u30af\u30e9\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u540d\u304c\u7121\u52b9\u3067\u3059"},
		{"1107", "\u30a8\u30e9\u30fc: \u30af\u30e9\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u30fb\u30a2\u30af\u30b7\u30e7\u30f3\u540d\u304c\u7121\u52b9\u3067\u3059"},
		{"1108", "\u30a8\u30e9\u30fc: \u30af\u30e9\u30b9\u30fb\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u95a2\u6570\u304c\u7121\u52b9\u3067\u3059"},
		{"1109", "\u30a8\u30e9\u30fc: \u30d7\u30ed\u30d1\u30c6\u30a3\u5024\u304c\u7121\u52b9\u3067\u3059"},
		{"1110", "\u30a8\u30e9\u30fc: \u30d7\u30ed\u30d1\u30c6\u30a3\u5024\u3092\u8aad\u307f\u53d6\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093"},
		{"1111", "\u30a8\u30e9\u30fc: \u30d7\u30ed\u30d1\u30c6\u30a3\u5024\u3092\u66f8\u304d\u8fbc\u3080\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093"},
		{"1112", "\u30a8\u30e9\u30fc: \u30d1\u30e9\u30e1\u30fc\u30bf\u30fb\u30bf\u30a4\u30d7\u304c\u7121\u52b9\u3067\u3059"},
		{"1113", "\u30a8\u30e9\u30fc: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u3053\u306e\u8907\u5408\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"1114", "\u30a8\u30e9\u30fc: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u3059\u3067\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u3059"},
		{"1115", "\u30a8\u30e9\u30fc: \u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u306e\u51e6\u7406\u4e2d\u306f\u5b50\u3092\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5\u3067\u304d\u307e\u305b\u3093"},


		//connection pooling errors
		{"1201", "\u30a8\u30e9\u30fc: \u30d7\u30fc\u30eb\u3055\u308c\u305f\u63a5\u7d9a\u306f\u518d\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093"}, 		//recon to pooled conn
		{"1203", "\u30a8\u30e9\u30fc: \u63a5\u7d9a\u30d7\u30fc\u30eb\u306e\u30aa\u30fc\u30d0\u30fc\u30d5\u30ed\u30fc\u3067\u3059"}, 			//conn pool overflow
		
		//License-Related
        {"1210", "\u30a8\u30e9\u30fc: Acme Application Builder\u3092\u8a55\u4fa1\u3057\u3066\u3044\u305f\u3060\u304d\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\u3002\u8a55\u4fa1\u7248\u306e\u6709\u52b9\u671f\u9650\u304c\u5207\u308c\u3066\u3044\u307e\u3059\u3002 \u30ab\u30b9\u30bf\u30e0\u30fb\u30d3\u30b8\u30cd\u30b9\u5206\u6790\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3067Application Builder\u306e\u6a5f\u80fd\u3068\u751f\u7523\u6027\u306e\u30e1\u30ea\u30c3\u30c8\u3092\u6d3b\u304b\u3059\u306b\u306f\u3001Acme\u306e\u8ca9\u58f2\u696d\u8005\u306b\u304a\u554f\u3044\u5408\u308f\u305b\u304f\u3060\u3055\u3044\u3002"},
        {"1211", "\u30a8\u30e9\u30fc: \u30e9\u30a4\u30bb\u30f3\u30b9\u3055\u308c\u3066\u3044\u308b\u6700\u5927\u540c\u6642\u63a5\u7d9a\u6570\u3092\u8d85\u3048\u3066\u3044\u307e\u3059\u3002\u8ffd\u52a0\u306e\u63a5\u7d9a\u3092\u8cfc\u5165\u3059\u308b\u306b\u306f\u3001Globex\u307e\u305f\u306f\u95a2\u9023\u4f1a\u793e\u306b\u304a\u554f\u3044\u5408\u308f\u305b\u304f\u3060\u3055\u3044"},
		//MAX_CONN_ERR
		{"1212", "\u30a8\u30e9\u30fc: \u30e9\u30a4\u30bb\u30f3\u30b9\u30fb\u30a8\u30e9\u30fc\u3067\u3059\u3002HABADM.lic\u306b\u6709\u52b9\u306a\u30e9\u30a4\u30bb\u30f3\u30b9\u30fb\u30ad\u30fc\u304c\u542b\u307e\u308c\u3066\u3044\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044"},
		//LICENSE_ERR
		{"1213", "\u30a8\u30e9\u30fc: \u30e9\u30a4\u30bb\u30f3\u30b9\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u30ed\u30fc\u30c9\u30fb\u30a8\u30e9\u30fc\u3067\u3059"},
		//LOAD_LICENSE_ERR

		//URL string gen errors
		{"1230", "\u30a8\u30e9\u30fc: \u6307\u5b9a\u3055\u308c\u305fURL\u304c\u7121\u52b9\u3067\u3059; \u90e8\u5206{0}\u304c\u7121\u52b9\u3067\u3059: {1}\u3002\u69cb\u6587: adm:[thin|native|corba]:<driver>:<server>:<application>"},
		{"1231", "\u30d7\u30ed\u30c8\u30b3\u30eb(adm)"},
		{"1232", "\u30b5\u30d6\u30d7\u30ed\u30c8\u30b3\u30eb(thin\u307e\u305f\u306fnative)"},
		{"1233", "\u30c9\u30e9\u30a4\u30d0"},
		{"1234", "\u30b5\u30fc\u30d0\u30fc"},
		{"1235", "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3"},
		{"1236", "(\u672a\u5b9a\u7fa9)"},
		{"1237", "RMI\u30b5\u30fc\u30d0\u30fc"},

		
		//dup res from HSS
		{"1120", "\u30a8\u30e9\u30fc: GetObjectPropertyValues()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},		// GetObjectPropertyValues
		{"1121", "\u30a8\u30e9\u30fc: CloseObjectQueryCursor()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},		// CloseObjectQueryCursor
		
		//dup res for oops
		{"1139", "\u30a8\u30e9\u30fc: \u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u3092\u958b\u304f\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f"},                // Unable to create transaction/connection

		{"1140", "\u30a8\u30e9\u30fc: \u65b0\u3057\u3044\u30aa\u30d6\u30b8\u30a7\u30af\u30c8{0}\u306e\u4f5c\u6210\u30a8\u30e9\u30fc\u3067\u3059"},		// CreateObject
		{"1141", "\u30a8\u30e9\u30fc: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u524a\u9664\u30a8\u30e9\u30fc\u3067\u3059"},		// DeleteObject
		{"1142", "\u30a8\u30e9\u30fc: SetObjectPropertyValue\u306e\u30a8\u30e9\u30fc\u3067\u3059"},		// SetObjectPropertyValue
		{"1143", "\u30a8\u30e9\u30fc: \u30a2\u30af\u30b7\u30e7\u30f3\u306e\u5b9f\u884c\u30a8\u30e9\u30fc\u3067\u3059"},		// ExecuteObjectAction
		{"1144", "\u30a8\u30e9\u30fc: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u53d6\u5f97\u30a8\u30e9\u30fc\u3067\u3059"},		// GetObject
		{"1145", "\u30a8\u30e9\u30fc: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u4f4d\u7f6e\u306e\u5909\u66f4\u30a8\u30e9\u30fc\u3067\u3059"},		// ChangeObjectPosition
		{"1146", "\u30a8\u30e9\u30fc: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u95a2\u9023\u5024\u306e\u8a2d\u5b9a\u30a8\u30e9\u30fc\u3067\u3059"},		// SetObjectAssociations
		{"1147", "\u30a8\u30e9\u30fc: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u89e3\u653e\u30a8\u30e9\u30fc\u3067\u3059"},		// FreeObject
		{"1148", "\u30a8\u30e9\u30fc: \u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u304c\u30a2\u30af\u30c6\u30a3\u30d6\u306a\u3068\u304d\u306b\u306fADM\u3092\u30d1\u30c3\u30b7\u30d6\u306b\u3067\u304d\u307e\u305b\u3093"},	// Cannot pass adm to test
		{"1149", "\u30a8\u30e9\u30fc: {0}\u30ad\u30e5\u30fc\u30d6\u30fb\u30d3\u30e5\u30fc\u304c\u958b\u3044\u3066\u3044\u308b\u3068\u304d\u306b\u306fADM\u3092\u30d1\u30c3\u30b7\u30d6\u306b\u3067\u304d\u307e\u305b\u3093"},	// Cannot pass adm to test
		// Related to Application Builder return messages
		{"1170", "\u30a8\u30e9\u30fc: \u30e9\u30a4\u30bb\u30f3\u30b9\u30fb\u30ad\u30fc\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u3066\u3044\u307e\u3059"}, 	//LicenseAlreadyExists
		{"1180", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u9078\u629e\u5f0f\u304cNULL\u3067\u3059"},	//Member Selection Mode is null.
		
		
		{"1099", "\u30a8\u30e9\u30fc: \u7121\u52b9\u306a\u30d0\u30fc\u30b8\u30e7\u30f3\u756a\u53f7\u3067\u3059"},
		// JAPI Operators
		{"OperatorAnd", " AND "},
		{"OperatorOr", " OR "},
		{"OperatorNot", "NOT "},
		{"OperatorList", ", "},

		
		//Member Selection Enumeration values
		{"Inclusive" , "\u542b\u3080"},
		
		// Data Errors
		{"2000", "\u30a8\u30e9\u30fc: getDataCellAttributesViaCoordinates(): \u30c7\u30fc\u30bf\u30fb\u30bb\u30eb\u5c5e\u6027\u306e\u53d6\u5f97\u30a8\u30e9\u30fc\u3067\u3059"},
		{"2001", "\u30a8\u30e9\u30fc: \u30a8\u30c3\u30b8\u30fb\u30bf\u30a4\u30d7\u304c\u7bc4\u56f2\u5916\u3067\u3059"},
		{"2002", "\u30a8\u30e9\u30fc: \u30bf\u30d7\u30eb\u756a\u53f7\u304c\u7bc4\u56f2\u5916\u3067\u3059"},
		{"2003", "\u30a8\u30e9\u30fc: \u30bb\u30eb\u30fb\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u304c\u7bc4\u56f2\u5916\u3067\u3059"},
		{"2004", "\u30a8\u30e9\u30fc: \u30ec\u30a4\u30e4\u30fc\u756a\u53f7\u304c\u7bc4\u56f2\u5916\u3067\u3059"},
		{"2100", "\u30a8\u30e9\u30fc: \u30a4\u30f3\u30c7\u30c3\u30af\u30b9{0}\u304c\u7bc4\u56f2\u5916\u3067\u3059"},
		{"2101", "\u30a8\u30e9\u30fc: \u5217\u540d{0}\u306f\u5b58\u5728\u3057\u307e\u305b\u3093"},
		{"2102", "\u30a8\u30e9\u30fc: \u7121\u52b9\u306a\u30af\u30e9\u30b9\u30fb\u30bf\u30a4\u30d7\u3067\u3059"},
		{"2103", "\u30a8\u30e9\u30fc: next()\u304c\u547c\u3073\u51fa\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"2104", "\u30a8\u30e9\u30fc: \u6700\u5f8c\u306e\u884c\u306b\u5230\u9054\u3057\u307e\u3057\u305f"},
// 2105 - executeQuery not called
// 2106 - Row and Column order only currently supported
		{"2105", "\u30a8\u30e9\u30fc: executeQuery()\u304c\u547c\u3073\u51fa\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},	
		{"2106", "\u30a8\u30e9\u30fc: \u884c\u304a\u3088\u3073\u5217\u306e\u30ba\u30fc\u30e0\u306e\u307f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u3059"},	
		{"2107", "\u30a8\u30e9\u30fc: \u30ba\u30fc\u30e0\u306e\u5b9f\u884c\u30a8\u30e9\u30fc\u3067\u3059"},	
		{"2108", "\u30a8\u30e9\u30fc: \u30d4\u30dc\u30c3\u30c8\u306e\u5b9f\u884c\u30a8\u30e9\u30fc\u3067\u3059"},	
// 2109 - dimension in query does not match member selection
// 2110 - Row and Column order only currently supported
// 2111 - keep failed
		{"2109", "\u30a8\u30e9\u30fc: \u30af\u30a8\u30ea\u30fc\u5185\u306e\u6b21\u5143\u306f\u30e1\u30f3\u30d0\u30fc\u9078\u629e\u306b\u4e00\u81f4\u3057\u3066\u3044\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059"},
		{"2110", "\u30a8\u30e9\u30fc: \u884c\u304a\u3088\u3073\u5217\u306ekeepram\u306e\u307f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u3059"},
		{"2111", "\u30a8\u30e9\u30fc: keepram\u306e\u5b9f\u884c\u30a8\u30e9\u30fc\u3067\u3059"},
		
		
// -- Error
		{"3000", "\u30a8\u30e9\u30fc: \u30ab\u30fc\u30bd\u30eb\u304cnull\u3067\u3059"}, // OwnerCallBackErrorNULLOwner
		
		// 3100 - NoSyntaxTypeSupport
		// 3101 - InvalidPromptTypeSpecified
		// 3102 - QueryHasUnresolvedPrompt
		// 3103  - The prompt and query passed in don't match
		// 3104 - Specified parameter invalid
		// 3105 - Invalid type for prompt value range
		// 3106 - Value in prompt is invalid
		// 3108 - No Statement Set found to set as active one in the ADM
		// 3109 - Invalid filter(s) specified on a MemberQuery
		// 3110 - ALE structure error:
		{"3100", "\u30a8\u30e9\u30fc: \u3053\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3067\u306f\u6587\u6cd5\u30bf\u30a4\u30d7\u304c\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u307e\u305b\u3093"},
		{"3101", "\u30a8\u30e9\u30fc: \u6307\u5b9a\u3055\u308c\u305f\u30d7\u30ed\u30f3\u30d7\u30c8\u30fb\u30bf\u30a4\u30d7{0}\u304c\u7121\u52b9\u3067\u3059"},
		{"3102", "\u30a8\u30e9\u30fc: \u30af\u30a8\u30ea\u30fc\u306b\u672a\u89e3\u6c7a\u306e\u30d7\u30ed\u30f3\u30d7\u30c8\u304c\u3042\u308a\u307e\u3059"},
		{"3103", "\u30a8\u30e9\u30fc: \u6e21\u3055\u308c\u305f\u30d7\u30ed\u30f3\u30d7\u30c8\u3068\u30af\u30a8\u30ea\u30fc\u306e\u72b6\u614b\u306b\u6574\u5408\u6027\u304c\u3042\u308a\u307e\u305b\u3093"},
		{"3104", "\u30a8\u30e9\u30fc: \u7121\u52b9\u306a\u6570\u306e\u30d1\u30e9\u30e1\u30fc\u30bf{0}\u304c\u30d7\u30ed\u30f3\u30d7\u30c8\u3067\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059"},
		{"3105", "\u30a8\u30e9\u30fc: \u30d7\u30ed\u30f3\u30d7\u30c8\u3067\u6307\u5b9a\u3055\u308c\u305f\u8a31\u5bb9\u5024\u306e\u30bf\u30a4\u30d7{0}\u304c\u7121\u52b9\u3067\u3059"},
		{"3106", "\u30a8\u30e9\u30fc: \u30d7\u30ed\u30f3\u30d7\u30c8\u3067\u6307\u5b9a\u3055\u308c\u305f\u5024{0}\u304c\u7121\u52b9\u3067\u3059"},
		{"3108", "\u30a8\u30e9\u30fc: \u30b9\u30c6\u30fc\u30c8\u30e1\u30f3\u30c8\u30fb\u30bb\u30c3\u30c8\u304c\u3042\u308a\u307e\u305b\u3093"},
		{"3109", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u30fb\u30af\u30a8\u30ea\u30fc\u3067\u6307\u5b9a\u3055\u308c\u305f\u30d5\u30a3\u30eb\u30bf\u304c\u7121\u52b9\u3067\u3059"},
		{"3110", "ALE\u69cb\u6587\u30a8\u30e9\u30fc\u304c\u6b21\u306e\u8fd1\u304f\u306b\u3042\u308a\u307e\u3059: "},

		// Add in the NLS Strings for ALE
		{"ALL", "\u3059\u3079\u3066"},
		{"FROM", "\u5143"},
		{"WHERE", "\u5834\u6240"},
		{"SORTBY", "\u30bd\u30fc\u30c8\u57fa\u6e96"},
		{"ASCENDING", "\u6607\u9806"},
		{"DESCENDING", "\u964d\u9806"},
		{"SELECT", "\u9078\u629e"},
		{"WITH", "\u7f6e\u63db\u5f8c\u306e\u6587\u5b57\u5217"},
		{"DIMENSION", "\u6b21\u5143"},
		{"ON_EDGE_ROW", "\u30a8\u30c3\u30b8\u884c"},
		{"ON_EDGE_COLUMN", "\u30a8\u30c3\u30b8\u5217"},
		{"ON_EDGE_PAGE", "\u30a8\u30c3\u30b8\u30fb\u30da\u30fc\u30b8"},
		{"ON_EDGE_SLICER", "\u30a8\u30c3\u30b8\u30fb\u30b9\u30e9\u30a4\u30b5"},
		{"DIM_MEMS_DETERMINED_BY", "\u6b21\u5143\u30e1\u30f3\u30d0\u30fc\u306e\u6c7a\u5b9a\u57fa\u6e96"},
		{"AND", "\u304a\u3088\u3073"},
     
		//URL gen error 
		{"1240", "\u30a8\u30e9\u30fc: \u6307\u5b9a\u3055\u308c\u305fURL\u304c\u7121\u52b9\u3067\u3059; \u90e8\u5206{0}\u304c\u7121\u52b9\u3067\u3059: {1}\u3002\u69cb\u6587: adm:[thin|native|corba]:<driver>"},
	
		//Related to Application Builder return messages
		{"1160", "\u30a8\u30c3\u30b8ID\u304c\u7121\u52b9\u3067\u3059"},	//Invalid edge ID found while loading query
		
		{"3520", "\u30a8\u30e9\u30fc: \u6307\u5b9a\u3055\u308c\u305f\u30bf\u30a4\u30d7\u306e\u30a8\u30c3\u30b8\u304c\u5b58\u5728\u3057\u307e\u305b\u3093"}, //Edge Does not exist
		{"3521", "\u30a8\u30e9\u30fc: \u6307\u5b9a\u3055\u308c\u305f\u30bb\u30b0\u30e1\u30f3\u30c8\u304c\u5b58\u5728\u3057\u307e\u305b\u3093"},  //Segment Does not exist
		{"3522", "\u30a8\u30e9\u30fc: \u30b9\u30e9\u30a4\u30b5\u3078\u306e\u30d4\u30dc\u30c3\u30c8\u304c\u7121\u52b9\u3067\u3059"}, 	//Slicer Setting Invalid
		
		{"4000", "\u30a8\u30e9\u30fc: \u30ed\u30ac\u30fc\u69cb\u6210\u30d5\u30a1\u30a4\u30eb\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093: {0}"},  //Unable to load log configuration file
		{"LINE_NUMBER", "\u884c\u756a\u53f7"}, //Line Number",
		{"POSITION", "\u4f4d\u7f6e"}, //Position, 
		{"TOKEN", "\u30c8\u30fc\u30af\u30f3"},  //Token
		
		//CSSManager
		{"4010", "\u30a8\u30e9\u30fc: \u30c9\u30e9\u30a4\u30d0\u306eCSS\u30b5\u30dd\u30fc\u30c8\u60c5\u5831\u306e\u53d6\u5f97\u30a8\u30e9\u30fc\u3067\u3059"},
		{"4012", "\u30a8\u30e9\u30fc: CSS\u69cb\u6210\u30d5\u30a1\u30a4\u30eb\u306eURL\u304c\u5fc5\u8981\u3067\u3059"},
		{"4020", "\u30a8\u30e9\u30fc: \u7121\u52b9\u306a\u63a5\u7d9a\u30cf\u30f3\u30c9\u30eb"},
		{"4021", "\u30a8\u30e9\u30fc: \u518d\u8a8d\u8a3c\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
	
		
// 7001 - Unable to get driver api properties
// 7002 - Unable to store driver api properties
// 7003 - Unable to set driver api services
// 7004 - Unable to save driver cube view information
// 7005 - Unable to restore driver cube view information
// 7006 - Unable to get data property types
// 7007 - Unable to get data property enum count
// 7008 - Unable to get data property enum info
// 7009 - Unable to get data property type
// 7010 - Unable to get edge cell property count
// 7011 - Unable to get edge cell property types
// 7012 - Unable to get edge cell property enum count
// 7013 - Unable to get edge cell property enum info
// 7014 - Unable to get edge cell property type
		
		// DbOut 		
		{"7001", "\u30a8\u30e9\u30fc: GetDriverPropertiesCount()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7002", "\u30a8\u30e9\u30fc: GetDriverProperties()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7003", "\u30a8\u30e9\u30fc: SetDriverServices()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7004", "\u30a8\u30e9\u30fc: HssQrySaveDriverCubeViewInfo()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7005", "\u30a8\u30e9\u30fc: HssQryRestoreDriverCubeViewInfo()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7006", "\u30a8\u30e9\u30fc: HssQryGetDataPropertyTypes()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7007", "\u30a8\u30e9\u30fc: HssQryGetDataPropertyEnumCount()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7008", "\u30a8\u30e9\u30fc: HssQryGetDataPropertyEnum()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7009", "\u30a8\u30e9\u30fc: HssQryGetDataProperty()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7010", "\u30a8\u30e9\u30fc: HssQryGetEdgeCellPropertyCount()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7011", "\u30a8\u30e9\u30fc: HssQryGetEdgeCellPropertyTypes()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7012", "\u30a8\u30e9\u30fc: HssQryGetEdgeCellPropertyEnumCount()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7013", "\u30a8\u30e9\u30fc: HssQryGetEdgeCellPropertyEnum()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7014", "\u30a8\u30e9\u30fc: HssQryGetEdgeCellProperty()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		
		//exceptions from DbOut
		{"7030", "\u30a8\u30e9\u30fc: \u5217\u6319\u5b50{0}\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093"},
		{"7031", "\u30a8\u30e9\u30fc: \u30d7\u30ed\u30d1\u30c6\u30a3\u3092{0}\u306b\u5909\u63db\u3067\u304d\u307e\u305b\u3093"},
		{"7032", "\u30a8\u30e9\u30fc: \u30d7\u30ed\u30d1\u30c6\u30a3{0}\u304c\u5b58\u5728\u3057\u307e\u305b\u3093"},
		{"7033", "\u30a8\u30e9\u30fc: \u30c7\u30fc\u30bf\u578b{0}\u304c\u7121\u52b9\u3067\u3059"},
		{"7034", "\u30a8\u30e9\u30fc: \u30d7\u30ed\u30d1\u30c6\u30a3\u304cnull {0}\u3067\u3059"},

		//exc from dbout -- errors from db
		{"7040", "\u30a8\u30e9\u30fc: MDX\u3067\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u306a\u3044\u6a5f\u80fd\u3067\u3059 : {0}"},
		{"7041", "\u30a8\u30e9\u30fc: MDX\u6a5f\u80fd\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093 : {0}"},
		{"7042", "\u30a8\u30e9\u30fc: MDX\u30a8\u30e9\u30fc\u3067\u3059 : {0}"},
		{"7043", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u30fb\u30af\u30a8\u30ea\u30fc\u3067\u306f\u8907\u6570\u306e\u8ef8\u304c\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u307e\u305b\u3093"},
		{"7044", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u30fb\u30af\u30a8\u30ea\u30fc\u3067\u6307\u5b9a\u3055\u308c\u305f\u8ef8\u304c\u7121\u52b9\u3067\u3059"},
		{"7045", "\u30a8\u30e9\u30fc: MDX\u6587\u6cd5\u306e\u30a8\u30e9\u30fc\u3067\u3059 : {0}"},
		
		//Excpetions from DbOut
		{"7050", "\u30a8\u30e9\u30fc: \u8981\u6c42\u3055\u308c\u305f\u30a8\u30c3\u30b8\u30fb\u30bb\u30eb{0}\u304c\u30ad\u30e3\u30c3\u30b7\u30e5\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"7051", "\u30a8\u30e9\u30fc: \u8981\u6c42\u3055\u308c\u305f\u30a8\u30c3\u30b8\u30fb\u30bb\u30eb\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3{0}\u304c\u30ad\u30e3\u30c3\u30b7\u30e5\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"7052", "\u30a8\u30e9\u30fc: \u8981\u6c42\u3055\u308c\u305f\u30a8\u30c3\u30b8\u30fb\u30bb\u30eb\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u6570{0}\u304c\u30ad\u30e3\u30c3\u30b7\u30e5\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"7053", "\u30a8\u30e9\u30fc: \u8981\u6c42\u3055\u308c\u305f\u30c7\u30fc\u30bf\u30fb\u30b5\u30a4\u30ba{0}\u304c\u30ad\u30e3\u30c3\u30b7\u30e5\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"7054", "\u30a8\u30e9\u30fc: \u8981\u6c42\u3055\u308c\u305f\u30bb\u30eb\u5024{0}\u304c\u30ad\u30e3\u30c3\u30b7\u30e5\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"7055", "\u30a8\u30e9\u30fc: \u8981\u6c42\u3055\u308c\u305f\u30bb\u30eb\u5c5e\u6027{0}\u304c\u30ad\u30e3\u30c3\u30b7\u30e5\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"7056", "\u30a8\u30e9\u30fc: \u8981\u6c42\u3055\u308c\u305f\u30a8\u30c3\u30b8\u30fb\u30bb\u30eb\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fb\u30bf\u30a4\u30d7{0}\u304c\u30ad\u30e3\u30c3\u30b7\u30e5\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"7056", "\u30a8\u30e9\u30fc: \u8981\u6c42\u3055\u308c\u305f\u30c7\u30fc\u30bf\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3{0}\u304c\u30ad\u30e3\u30c3\u30b7\u30e5\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
		{"7057", "\u30a8\u30e9\u30fc: \u8981\u6c42\u3055\u308c\u305f\u30c7\u30fc\u30bf\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fb\u30bf\u30a4\u30d7\u304c\u30ad\u30e3\u30c3\u30b7\u30e5\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
		
		//exceptions from DbOut
	 	{"7101", "\u30a8\u30e9\u30fc: HssQryEstimateMemberQueryResultCount()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7102", "\u30a8\u30e9\u30fc: HssQryMemberPerformOp()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7103", "\u30a8\u30e9\u30fc: HssQryGetMemberQueryResultCount()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7104", "\u30a8\u30e9\u30fc: HssQryGetMemberPropertyCount()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7105", "\u30a8\u30e9\u30fc: HssQryGetMemberPropertyTypes()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7106", "\u30a8\u30e9\u30fc: HssQryGetMemberPropertyEnumCount()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7107", "\u30a8\u30e9\u30fc: HssQryGetMemberPropertyEnum()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7108", "\u30a8\u30e9\u30fc: HssQryGetMemberProperty()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7109", "\u30a8\u30e9\u30fc: HssQryGetLayerPropertyCount()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7110", "\u30a8\u30e9\u30fc: HssQryGetLayerPropertyTypes()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},
		{"7111", "\u30a8\u30e9\u30fc: HssQryGetLayerProperty()\u306e\u30a8\u30e9\u30fc\u3067\u3059"},

		//Data Out errors
		{"2120", "\u30a8\u30e9\u30fc: performOp\u304cCubeView\u3067\u5b9f\u884c\u3055\u308c\u3066\u3044\u306a\u3044\u304b\u3001CubeView\u304c\u9589\u3058\u3066\u3044\u307e\u3059"},

		//dup for JAPI MemberQueryCursor
		{"2121", "\u30a8\u30e9\u30fc: \u884c\u306e\u6570\u304c\u7121\u52b9\u3067\u3059: {0}"},
		{"2122", "\u30a8\u30e9\u30fc: \u5217\u306e\u6570\u304c\u7121\u52b9\u3067\u3059: {0}"},
		{"2123", "\u30a8\u30e9\u30fc: \u30e1\u30f3\u30d0\u30fc\u30fb\u30af\u30a8\u30ea\u30fc\u30fb\u30ab\u30fc\u30bd\u30eb\u304c\u9589\u3058\u3066\u3044\u307e\u3059"},
		
		{"7120", "\u30a8\u30e9\u30fc: \u8907\u6570\u306e\u30a8\u30c3\u30b8\u3067\u6b21\u5143{0}\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059"},
			
		//Check Rows
		{"7301", "\u30a8\u30e9\u30fc: \u6307\u5b9a\u3055\u308c\u305f\u884c\u306f\u30d5\u30a7\u30c3\u30c1\u3055\u308c\u305f\u7bc4\u56f2{0}\u306b\u3042\u308a\u307e\u305b\u3093"},

	};

	
	/**
	 * Japanese-locale bundle for the base name HssResources, found through the "_ja" suffix. Any
	 * key missing from the table below resolves through the parent, so a key may be left out here
	 * and still be found in HssBaseResources, the base of all the language versions. A key defined
	 * both here and in the parent resolves to the Japanese text here.
	 */
	public HssResources_ja()
	{
		// Each new instance builds its own HssBaseResources as its parent. Keep this call in the
		// constructor so the parent is in place before the first lookup. Without it, a key that
		// exists only in the base bundle would raise MissingResourceException instead of falling
		// back.
		setParent(new HssBaseResources());
	}
	
	/**
	 * ListResourceBundle calls this to build its key lookup table, and it does so once per
	 * instance, on first use. Order in the array does not affect lookup. Keys are strings, so
	 * numeric IDs must be asked for in string form, such as "1003" and not 1003.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the same static array on every call and on every instance, not a copy, so all
		// instances share one table. Values that contain {0} or {1} carry placeholders for
		// arguments the caller supplies. For "1230" and "1240", {0} takes one of the part names
		// from "1231" to "1236" and {1} takes the offending text. Values that end in ": ", such as
		// "1041", "1042" and "3110", are meant to have detail appended directly after them. In the
		// operator tokens, the leading and trailing spaces are part of the value, for example "
		// AND " and ", ", and joining them between terms depends on those spaces. Because lookup
		// is by exact key, the keys "LINE_NUMBER", "POSITION", "TOKEN" and the ALE words such as
		// "SELECT" and "WHERE" must keep their exact spelling and case.
		return contents;
	}

}
