/*
 * Serves English message and description texts through the standard Java resource bundle
 * mechanism: ResourceBundle lookups on an instance search the key-value table held in contents
 * first, and any key missing there is then looked up in the EESHssBaseResources bundle linked as
 * parent. The constructor must run for that parent link to exist, so every instance carries its
 * own fallback bundle. getContents is the only hook ListResourceBundle needs. It pulls the table
 * once, on the first lookup, and builds its internal key map from it, so entries are read in array
 * order. No state is kept beyond the static table and the parent reference set at construction.
 */
package com.brinera.ap.ees;

/**
 * English texts for error codes, operators, and function, action and parameter descriptions, all
 * looked up by string key. The numeric codes are grouped in blocks: the 1000s for the adm layer,
 * the 4000s for EES connection and session errors, and the 5000s and 7100s for Ralnetia database
 * operations. Lookup goes by key only, so a code placed out of numeric order (1120 after 1237,
 * 1099 near the end of its block) is found the same way as one in order.
 */
public class EESHssResources extends java.util.ListResourceBundle
{
	
	/**
	 * Builds a bundle whose lookups fall back to a fresh EESHssBaseResources when a key is not in
	 * contents. Each new instance creates its own parent object, so two instances never share a
	 * parent.
	 */
	public EESHssResources()
	{
		// Runs the no-argument ListResourceBundle constructor. The key map is not built here; it
		// is filled lazily on the first lookup.
		super();
		// Links the fallback bundle. When getObject or getString finds no entry for a key in
		// contents, ResourceBundle goes on to search this parent before it throws
		// MissingResourceException. Without this call, a key defined only in the base bundle would
		// fail here. For example, a lookup of a code absent from the table, such as "1002", is
		// answered only if the parent defines it. getKeys also reports the parent's keys together
		// with the local ones.
		setParent(new EESHssBaseResources());
	}


	/**
		Returns contents of the resource bundle.
	
		@return Contents of this resource bundle.  Array of Key value pairs represented by a two
		element array of Objects.
	*/
	public Object[][] getContents()
	{
		// Hands back the same static array on every call, not a new table. ListResourceBundle
		// calls this when it first builds its lookup map, so changes to the array after that first
		// lookup are not seen by the bundle.
		return contents;
	}
	
	private static final Object[][] contents = 
	{
	    {"420", "Exceed max row number {0}"},
	    
		/*
		---------- Start adm error section ----------
		*/
		{	"1000",		"Error: Could not create session"},
		{	"1001",		"Error: Session already exists"},
		{	"1003",		"Error: Create connection failed"},
		{	"1004",		"Error: Session handle is invalid"},
		{	"1005",		"Error: Close connection failed"},
		{	"1006",		"Error: Destroy session failed"},
		{	"1007",		"Error: Close operation failed"},
		{	"1008",		"Error: Select members failed"},
		{	"1009",		"Error: Open outline failed"},
		{	"1010",		"Error: Close select members failed"},
		{	"1011",		"Error: HssAdm::openConnection: Connection not open"},
		{	"1012",		"Error: getDimensions() not implemented in HssAdm"},
		{	"1013",		"Severe: Object does not have children of this type"},
		{	"1014",		"Error: MemberSelection requires an associated dimension"},
		{	"1015",		"Error: A query has not been specified"},
		{	"1016",		"Error: Cannot alter a query that has been executed"},
		{	"1017",		"Error: Must add a Cube to CubeView before this operation"},
		{	"1018",		"Error: PerformOperation failed"},
		{	"1019",		"Severe: createChild cannot instantiate requested object"},
		{	"1020",		"Error: cannot add two edges with the same edge type"},
		{	"1021",		"Error: Too many edges added to Cube View"},
		{	"1022",		"Error: Method not supported"},
		{	"1023",		"Error: Cube criteria only supports one criteria part at a time"},
		{	"1025",		"Error: Unknown function not supported by MemberSelection."},
		{	"1026",		"Error: getDataCellsViaCoordinates(): coordinate array not big enough"},
		{	"1027",		"Error: getDataCellsViaCoordinates(): error getting data"},
		{	"1028",		"Error: Member does not belong to the dimension set for the MemberSelection."},
		{	"1029",		"Error: Selections for all dimensions must be included in the query"},
		{	"1030",		"Error: Member selections for slicer dimension layers cannot select more than a single member"},
		{	"1031",		"Error: Object is not a child of this composite object"},
		{	"1032",		"Severe: isInstanceOf not implemented, use Java instanceOf operator instead"},
		{ 	"1033", 	"Error: Error loading substitution variable(s)" },
		{ 	"1034", 	"Error: Error loading cubes" },
		{ 	"1035", 	"Error: Error loading dimensions" },
		{ 	"1036", 	"Error: Error loading hierarchies" },
		{ 	"1037", 	"Error: Error loading named groups" },
		{ 	"1038", 	"Error: Error loading functions and parameters" },
		{ 	"1039", 	"Error: Error running report" },
		{ 	"1040", 	"Error: Setting message level" },
		{	"1041",		"Error: Exception connecting to remote server: "},
		{	"1042",		"Severe: Exception making remote method call: "},
		{	"1043",		"Error: Invalid XML document set on this object"},
		{	"1044",		"Error: XML document does not follow the ADM expression structure"},
		{	"1045",		"Error: XML document does not contain a MemberQuery operation"},
		{	"1046",		"Error: XML syntax error: incorrect function parameter type"},
		{	"1047",		"Error: ALE syntax error"},
		{	"1048",		"Error: Errors validating XML document"},
		{	"1049",		"Error: XML syntax error: unexpected or missing node"},
		{	"1050",		"Error: XML synatx error: unsupported binary operator"},
		{	"1051",		"Error: Cube View: Edge does not contain any Segments"},
		{	"1052",		"Error: Cube View: Edge: Segments do not contain the same number of layers"},
		{	"1053",		"Error: Cube View: Edge: Segment layers must point to same Dimension"},
		{	"1054",		"Error: Invalid expression, function has a parameter with an unsupported data type"},
		{	"1055",		"Error: Invalid expression, unsupported operator type"},
		{	"1056",		"Error: Invalid expression, binary operator requires two child nodes"},
		{	"1057",		"Error: Invalid expression, list operator requires at least one child node"},
		{	"1058",		"Error: Invalid expression, nodes need to have set either a FunctionInstance or an Operator"},
		{	"1059",		"Error: Error loading member selections"},
		{	"1060",		"Error: Error accessing member selection contents"},
		{	"1061",		"Error: Error saving member selection"},
		{	"1062",		"Error: Error deleting member selection"},
		{	"1063",		"Error: Error locking/unlocking member selection"},
		{	"1064",		"Error: Error attempting to save without changing the query"},
		{	"1065",		"Error: Error Query already exists"},
		{	"1066",		"Error: Error Member selection already locked"},
		{	"1067",		"Error: Error loading cube region"},
		{	"1068",		"Error: Error accessing cube region contents"},
		{	"1069",		"Error: Error saving cube region"},
		{	"1070",		"Error: Error deleting cube region"},
		{	"1071",		"Error: Error locking/unlocking cube region"},
		{	"1072",		"Error: Error loading Dimension properties"},
		{	"1073",		"Error: Property value index out of bounds"},
		{	"1074",		"Error: Member Selection with specified name already exists"},
		{	"1075",		"Error: Cube Region with specified name already exists"},
		{	"1076",		"Error: Objects which are compared are not same"},
		{	"1077",		"Error: IAPIterator.getCount() is not same as number of elements in the collection"},
		{	"1078",		"Error: MemberRefence requires a dimension to find the referenced member"},
    {	"1079",		"Error: Member specified by MemberRefence cannot be found"},
    {	"1080",		"Error: File name should not be blank for the persisted member selection"},
    {	"1081",		"Error: File name should not be blank for the persisted cube region"},
    {	"1082",		"Error: Error loading class metadata"},
    {	"1083",		"Error: Error inserting, updating, or deleting object"},
    {	"1084",		"Error: Closing Cube View"},
    {	"1085",		"Error: Error creating object"},
    {	"1086",		"Error: Error getting class factory"},
    {	"1087",		"Error: Query exceeds maximum size of 64K" },
    {	"1090",		"Error: HssQryCubeView::getDataCell(): wrong size of coordinate array" },
    {	"1092",		"Error: HssQryCubeView::getDataCell(): cube has not been set for the cubeview" },
    {	"1093",		"Error: you have to call transaction.begin() before commit() or abort()" },
    {	"1094",		"Error: you have to call transaction.begin() before doing any persistence" },
    {	"1095",		"Error: Error Opening transaction" },
    {	"1096",		"Error: Error in GetObject()" },
    {	"1097",		"Error: Error in SetObjectPropertyValue()" },
    {	"1098",		"Error: Error in Closing transaction" },
		{	"1100",		"Error: Transaction has begun" },
		{	"1101",		"Error: Need to open transaction first " },
		{	"1102",		"Error: Parent must have name to create child" },
		{	"1103",		"Error: Must have name first" },
		{	"1104",		"Error: Class type invalid" },
		{	"1105",		"Error: Class component association name invalid" },
		{	"1106",		"Error: Class component property name invalid" },
		{	"1107",		"Error: Class component action name invalid" },
		{	"1108",		"Error: Class component function name invalid" },
		{	"1109",		"Error: Property value invalid" },
		{	"1110",		"Error: Property value is unreadable" },
		{	"1111",		"Error: Property value is unwritable" },
		{	"1112",		"Error: Parameter type invalid" },
		{	"1113",		"Error: Object is not associated to this composite object" },
		{	"1114",		"Error: Object already exists" },
		{	"1115",		"Error: Can not refresh children while a transaction is in process" },
		{	"1201",		"Error: Pooled connection can not reconnnect" },
		{	"1203",		"Error: Connection Pool overflow" },
		{	"1210",		"Error: Thank you for evaluating Hyperion Application Builder. Your evaluation copy has expired. Please contact your Hyperion sales representative to leverage the power and productivity benefits of Application Builder for your custom business analysis application." },
		{	"1211",		"Error: You have exceeded the maximum licensed concurrent connections.  Please contact  Oracle and / or its affiliates to purchase more connections" },
		{	"1212",		"Error: Error with license.  Please ensure that HABADM.lic contains a valid license key" },
		{	"1213",		"Error: Error loading license file" },
			
		{	"1230",		"Error: Invalid URL specified; part {0} invalid: {1}.  Syntax: adm:[thin|native]:<driver>:<server>:<application>"},

		{	"1231",		"protocol (adm)"},
		{	"1232",		"subprotocol (thin or native)"},
		{	"1233",		"driver"},
		{	"1234",		"server"},
		{	"1235",		"application"},
		{	"1236",		"(undefined)"},
		{	"1237",		"RMI Server"},
		{ 	"1120", 	"Error: Error in GetObjectPropertyValues()" },	
		{ 	"1121", 	"Error: Error in CloseObjectQueryCursor()" },
		{ 	"1139", 	"Error: Error opening transaction" },
		{	"1140",		"Error: Error creating new object {0}" },
		{ 	"1141",		"Error: Error deleting object"},
		{ 	"1142",		"Error: Error SetObjectPropertyValue action"},
		{ 	"1143",		"Error: Error executing action"},
		{ 	"1144",		"Error: Error getting object"},
		{ 	"1145",		"Error: Error changing object position"},
		{ 	"1146",		"Error: Error setting object association value"},
		{ 	"1147",		"Error: Error releasing object"},
		{	"1150",		"Error: Error loading users" },
		{	"1151",		"Error: Error loading application wrappers" },
		{	"1152",		"Error: Error loading groups" },
		
		{   "1180",     "Error: member selection expression is NULL"  },
		{   "1099",     "Error: Invalid version number " },
		
		/**---------- End adm error section ----------*/
		
		{ "OperatorAnd",			" AND " },
        { "OperatorOr",				" OR " },
        { "OperatorNot",			"NOT " },
        { "OperatorList",			", " },
        { "Inclusive",				"Inclusive" },
		

   	/*---------- Start EES error section ----------*/
		{	"4000",		"Error: EES connection parameters missing"},
		{	"4001",		"Error: EES connection parameter repeated"},
		{	"4002",		"Error: Invalid EES connection parameter"},
		{	"4003",		"Error: Invalid application name: "},
		{	"4004",		"Error: Session not connected"},				
		{	"4005",		"Error: Invalid object path"},				
		{	"4006",		"Error: Internal Ralnetia JAPI error: "},
		{	"4007",		"Error: Opening cube: "},
		{	"4008",		"Error: Opening Cube View"},

		/*---------- Start Ralnetia db error section ----------*/
		/* For Data Query */
		{	"5000",		"Error: XML data query does not contain edge"},
		{	"5001",		"Error: XML data query, segments are not supported on the slicer edge"},
		{	"5002",		"Error: XML data query, invalid edge type"},
		
		/* For Member Query */
		{	"5003",		"Error: XML member query, operator is not supported in Member Query"},
		{	"5005",		"Error: XML member query, member not found"},
		{	"5006",		"Error: XML member query, Attribute dimension type is not supported in Property function"},
		{	"5007",		"Error: XML query, Member doesn't have ancestor or descendant belongs to the specified Named Group "},
		
		{	"5008",		"Offset out of range in RelativeMember function"},
		{	"5009",		"The specified function can't be used as a nested function"},
		{ 	"5010",		"The specified UserMemberList doesn't existed" },
		{ 	"5011",		"The specified Named Group doesn't existed" },
		{ 	"5012",		"Only one alias property can be selected in a Member Query" },
		{ 	"5013",		"{0} and {1} are not in the same generation" },
		
		{	"5100",		"Error: Update data error"},
		
	
		{ 	"5102",		"Error: Unable to rollback transaction: "},
		{ 	"5103",		"Error: Unable to update cube outline: "},
		{ 	"5104",		"Error: Unable to set property value: "},
 		{ 	"5105",		"Error: Unable to commit all property values: "},
		{ 	"5106",		"Error: Unable to delete object: "},
		{ 	"5107",		"Error: Unable to get property value: "},
		{ 	"5108",		"Error: Invalid request for this object: "},
		{ 	"5109",		"Error: Unable to set name for Named Group: invalid type" },
		{ 	"5110",		"Error: Unable to set name for Level: " },
		{ 	"5111",		"Error: Unable to set name for Generation: " },
		{ 	"5112",		"Error: Unable to move member: " },
		{ 	"5113",		"Error: Unable to move member, invalid position type: " },
		{ 	"5114",		"Error: Unable to set property value: invalid type" },
		
		{	"5300",		"Error: Invalid zoom in option"},
		{	"5301",		"Error: Data query result set is empty"},
		{	"5500",		"Error: ImportData Action needs 4 parameters, you passed in "},
		{	"5501",		"Error: NeedToChangePassword Action needs 2 parameters, you passed in "},
    	{	"5502",		"Error: ChangePassword Action needs 3 parameters, you passed in "},
    	{	"5503",		"Error: SetPassword Action needs 2 parameters, you passed in "},
		{	"5504",		"Error: ValidateUser Action needs 2 parameters, you passed in "},
		{	"5505",		"Error: Export Action needs at least 1 and at most 3 parameters, you passed in "},
		{	"5506",		"Error: Report Action needs at least 1 and at most 2 parameters, you passed in "},
		{	"5507",		"Error: BeginReport Action needs at most 1 parameter, you passed in "},
		{	"5508",		"Error: SendString Action needs 1 parameter, you passed in "},
		{	"5509",		"Error: BeginDataLoad Action needs at most 3 parameters, you passed in "},
		{	"5510",		"Error: LoadData Action needs 1 parameter, you passed in "},
		{	"5511",		"Error: UpdateDataFromLocalFile Action needs 1 parameter, you passed in "},
		{	"5512",		"Error: Calc Action needs at least 1 and at most 2 parameters, you passed in "},
		{	"5513",		"Error: QueryMembers Action needs 1 parameter, you passed in "},
		{	"5514",		"Error: Unkown property ID "},
		{	"5515",		"Error: KillRequest Action needs 1 parameter, you passed in "},

 		{	"7101",		"Error: Failed to get member property"},
 		{	"7102",		"Error: ImportAliasTable Action needs 3 parameters, you passed in "},
 		{	"7103",		"Error: ExportAliasTable Action needs 2 parameters, you passed in "},
 		{	"7104",		"Error: Can't write file in ExportAliasTable Action"},
 		{	"7105",		"Error: CopyAliasTable Action needs 3 parameters, you passed in "}, 


		
		/*---------- Start Function Descriptions ----------*/
		{"F_DTSDesc", "Dynamic Time Series function"},
		{"F_DTSFormat", "{0} as of {1}"}, //{DTS Type} as of {"date"}

		
		
		/*---------- Start descriptions ----------*/

        /* Property Descriptions */
        {"AP_CSSTokenDesc",			"CSS Token" },

		{"A_RestoreCSSTokenDesc",		"Restore CSS token"},

		{"F_TopDesc",		"Display the top n values of a data column"},
		{"F_TopFormat",			"The top {1} values of data column {3}"},

		{"F_BottomDesc",		"Display the bottom n values of a data column"},
		{"F_BottomFormat",			"The bottom {1} values of data column {3}"},

		{"F_SuppressMissingDesc",		"Suppress all rows where all data cells are missing"},
		{"F_SuppressMissingFormat",			"Suppress missing rows"},
	
		{"F_SuppressZeroDesc",		"Suppress all rows where all data cells are zero"},
		{"F_SuppressZeroFormat",			"Suppress zero rows"},

		{"F_SuppressEmptyDesc",		""},
		{"F_SuppressEmptyFormat",			""},

		{"F_SparseDesc",		"Turn on sparse data extraction method, which optimizes performance when a high proportion of the reported data rows are #MISSING"},
		{"F_SparseFormat",			"Sparse report"},

		{"F_AsymDesc",		"Turn on column asymmetry"},
		{"F_AsymFormat",			"Asymmetric report"},

		{"F_DataPropertyDesc",		"Specify the conditions that the row must satisfy before it becomes part of a result set. "},
		{"F_DataPropertyFormat",			"data where {2} of {1} {5} {4} of {3}"},

		{"F_SuppressSharedMembersDesc",		"Suppress the display of duplicate shared members when you use generation or level names to extract data for your report"},
		{"F_SuppressSharedMembersFormat",			"Suppress shared members"},

		{"F_TopMostDesc",		"Display the top n values of a data column, grouped by the specified dimension(optional) "},
		{"F_TopMostFormat",			"The top {1} values of data column {2}, grouped by {3} "},

		{"F_BottomMostDesc",		"Display the bottom n values of a data column, grouped by the specified dimension(optional)"},
		{"F_BottomMostFormat",			"The bottom {1} values of data column {2}, grouped by {3}"},

		{"F_HybridAnalysisOnDesc",		"Turn Hybrid Analysis on"},
		{"F_HybridAnalysisOnFormat",			"HybridAnalysisOn()"},

		{"F_HybridAnalysisOffDesc",		"Turn Hybrid Analysis off"},
		{"F_HybridAnalysisOffFormat",			"HybridAnalysisOff()"},

        /* Action Descriptions */
		{"A_LoadDataDesc",		"Load data from a file"},

		{"AP_LoadDataFileNameDesc",		"Data file name"},

        {"A_ClearDataDesc",		"Clear all data of the current cube"},

        {"A_SetCurrentAliasTableDesc",		"Set current alias table"},

		{"AP_AliasTableNameDesc",		"Alias table name "},

        {"A_GetCurrentAliasTableDesc",		"Get current alias table"},

		{"A_GetProcessStateDesc",		"Get the status of the operation"},

        {"A_GetCurrentDTSDesc",		"Get current DTS"},

        {"A_ImportDataWithRulesDesc",		"Import data from a file with rules"},

        {"AP_DataFileNameDesc",		"Data file name"},

        {"AP_RulesFileNameDesc",		"Rules file name"},

        {"AP_IsLocalDataFileDesc",		"It is a local file or not"},

        {"AP_IsLocalRulesFileDesc",		"It is a local file or not"},

        {"AP_AbortOnErrorDesc",		"Abort on error or not"},

        {"A_UpdateDataFromLocalFileDesc",		"Update data from local file"},

        {"AP_LocalFileNameDesc",		"Local file name"},

        {"A_ExportDesc",		"Exports a database to an ASCII file"},

		{"AP_PathNameDesc",		"Full path of the file"},

        {"AP_OptionsDesc",		"Choose from All Data(1) / Level 0(2) /Input data(3)"},

        {"AP_ColumnFormatDesc",		"Whether you want to export in column format. Default is false. "},

        {"A_ReportDesc",		"Sends a report specification to the active database as a single string"},

		{"AP_ReportSpecDesc",		"The report specification, as a single string (must be less than 64 Kbytes)"},

        {"AP_OutputDataDesc",		"Controls output of data. If TRUE, data is output from server. If False, not data is output. Default is true.  "},

		{"A_BeginReportDesc",		"This is the call before calling SendReport"},

        {"AP_OutputDataDesc",		"Controls output of data. If TRUE, data is output from server. If False, not data is output. Default is true.  "},

        {"A_EndReportDesc",		"Marks the end of a report specification being sent to the active database"},

        {"A_SendStringDesc",		"Sends a string(such as report spec, data ...) to the active cube. Either BeginReport or BeginDataload must be sucessfully called before this."},	

		{"AP_StringDesc",		"A less than 64 Kbytes string"},

        {"A_BeginDataloadDesc",		"Begin to load data"},

        {"AP_StoreDataDesc",		"Controls storage of data. If TRUE, data is stored in the server; if FALSE, no data is stored. Default is true"},


		{"AP_UnlockDesc",		"Controls unlocking of data blocks. If TRUE, all relevant blocks which are locked will be unlocked (after data is stored, if necessary). If FALSE, no blocks are unlocked."},


        {"AP_AbortOnErrorDesc",		"If TRUE, data load stops on the first error. Otherwise, data load continues."},


        {"A_EndDataloadDesc",		"Marks the end of an update specification being sent to the active database"},


        {"A_CalcDesc",		"Send the calc script to active cube, and optinally to execute it."},

        {"AP_CalcScriptDesc",		"Calc script"},

        {"AP_CalculateDesc",		"Controls calculation of the calc script. If TRUE, the calc script is executed. Default is true"},

        {"A_ReportExDesc",		"Sends a report specification to the active database as a single string, you must call GetReportResult to get the result back"},

        {"AP_ReportSpecDesc",		"The report specification, as a single string (must be less than 64 Kbytes)"},

        {"AP_OutputDataDesc",		"Controls output of data. If TRUE, data is output from server. If False, not data is output. Default is true.  "},

        {"A_GetReportResultDesc",		"Get the report result. The result of the returned string will be less than 64 Kbytes long. You must call it until it returns null"},

        {"A_GetDimensionNameDesc",		"Get the Dimension Name for a member.  Returns the dimension name for the member if found, otherwise null"},

        {"A_FindMemberDesc",		"EssOtlFindMember()"},

        {"AP_MemberNameDesc",		"member name"},

		{"A_AddMemberDesc",		"EssOtlAddMember()"},

        {"AP_MemberInfoDesc",		"MEMBERINFO structure"},

        {"AP_ParentHandleDesc",		"parent handle"},

        {"AP_SiblingHandleDesc",		"previous sibling handle"},

        {"A_AddMemberAsLastChildDesc",		"Add member as the last child"},

        {"AP_MemberInfoDesc",		"MEMBERINFO structure"},

        {"AP_ParentHandleDesc",		"parent handle"},

        {"A_DeleteMemberDesc",			"EssOtlDeleteMember()"},

        {"AP_MemberHandleDesc",		"member Handle"},

        {"A_MoveMemberDesc",		"EssOtlMoveMember()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"AP_ParentHandleDesc",		"parent handle"},

        {"AP_SiblingHandleDesc",		"previous sibling handle"},

        {"A_RenameMemberDesc",		"EssOtlRenameMember()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"AP_MemberNameDesc",		"new Member Name"},

        {"A_SetMemberInfoDesc",		"EssOtlSetMemberInfo()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"AP_MemberInfoDesc",		"MEMBERINFO structure"},

        {"A_AddDimensionDesc",		"EssAddDimension()"},

        {"AP_MemberInfoDesc",		"MEMBERINFO structure"},

        {"AP_SiblingHandleDesc",		"previous sibling handle"},

        {"A_AddLastDimensionDesc",		"Add dimension as the last one"},

        {"AP_MemberInfoDesc",		"MEMBERINFO structure"},

        {"A_DisassociateAttMbrDesc",		"EssOtlDisassociateAttributeMember()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"AP_AttMbrHandleDesc",		"attribute member handle"},

        {"A_AssociateAttMbrDesc",		"EssOtlAssociateAttributeMember()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"AP_AttMbrHandleDesc",		"attribute member handle"},

        {"A_DisassociateAttDimDesc",	"EssOtlDisassociateAttributeDimension()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"AP_AttMbrHandleDesc",		"attribute member handle"},

        {"A_AssociateAttDimDesc",		"EssOtlAssociateAttributeDimension()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"AP_AttMbrHandleDesc",		"attribute member handle"},

        {"A_SetFormulaDesc",		"EssOtlSetMemberFormula()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"AP_FormulaDesc",		"Member Formula"},

        {"A_DeleteFormulaDesc",		"EssOtlDeleteMemberFormula()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"A_DeleteUDADesc",		"EssOtlDeleteUserAttribute()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"A_SetUDADesc",		"EssOtlSetUserAttribute()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"AP_UDADesc",		"UDA"},

        {"A_DeleteAliasDesc",		"EssOtlDeleteMemberAlias()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"AP_AliasTableDesc",		"alias table"},

        {"A_SetAliasDesc",		"EssOtlSetMemberAlias()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"AP_AliasDesc",		"alias"},

        {"AP_AliasTableDesc",		"alias table"},

        {"A_GetDimNameUniquenessDesc",		"OtlGetDimensionNameUniqueness()"},

        {"AP_MemberHandleDesc",		"dimension handle"},

        {"A_SetDimNameUniquenessDesc",		"OtlGetDimensionNameUniqueness()"},

        {"AP_MemberHandleDesc",		"dimension handle"},

        {"AP_UniqueDesc",		"unique or not"},

        {"A_SetOriMbrDesc",		"OtlSetOriginalMember()"},

        {"AP_MemberHandleDesc",		"dimension handle"},

        {"AP_MemberNameDesc",		"Orignal member name"},

        {"A_GetOriMbrDesc",		"OtlGetOriginalMember()"},

        {"AP_MemberHandleDesc",		"dimension handle"},

        {"A_GetUniqueNameDesc",		"OtlGetMemberUniqueName()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"A_FindChildDesc",		"Find the child handle by its name under the parent"},

        {"AP_ParentHandleDesc",		"parent handle"},

        {"AP_MemberNameDesc",		"child name"},

        {"A_GetNameDesc",		"Get member name"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"A_GetMemberInfoDesc",		"EssOtlGetMemberInfo()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"A_FindAliasDesc",		"EssOtlFindAlias()"},

        {"AP_AliasDesc",		"alias"},

        {"AP_AliasTableDesc",		"alias table"},

        {"A_GetParentDesc",		"EssOtlGetParent()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"A_GetAssociatedAttributesDesc",		"EssOtlGetAssociatedAttributes()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"A_DeleteAllUDAsDesc",		"EssOtlDeleteUserAttribute()"},

        {"AP_MemberHandleDesc",		"member handle"},

        {"P_AliasOrIDDesc",		"ALT | MBR | BOTH"},

        {"A_QueryMembersDesc",		"Execute EssQueryDatabaseMembers"},

        {"AP_QueryScriptDesc",		"Query script"},


		/* Function Descriptions */
		{"F_ChildrenDesc",		"The members one level below the specified parent"},
		{"F_ChildrenFormat",			"Children of {1}{3, choice, 0#|1# (Inclusive)}"},

		{"F_DescendantsDesc",		"The members at all levels below the specified parent"},
		{"F_DescendantsFormat",			"Descendants of {1}{3, choice, 0#|1# (Inclusive)}"},

		{"F_BottomOfHierarchyDesc",		"The members at the lowest level in the tree"},
		{"F_BottomOfHierarchyFormat",			"Bottom of hierarchy {1}"},

		{"F_SiblingsDesc",		"The members at the same level as the specified member with the same parent"},
		{"F_SiblingsFormat",			"Siblings of {1}{3, choice, 0#|1# (Inclusive)}"},

		{"F_OnSameLevelAsDesc",		"Members from the same dimension and on the same level as the specified member"},
		{"F_OnSameLevelAsFormat",			"Same level as {1}"},


		{"F_OfSameGenerationDesc",		"Members from the same dimension and generation as the specified member"},
		{"F_OfSameGenerationFormat",			"Same generation as {1}"},

		{"F_ParentDesc",		"The member one level above the specified member in the same branch"},
		{"F_ParentFormat",			"Parent of {1}{3, choice, 0#|1# (Inclusive)}"},

		{"F_TopOfHierarchyDesc",		"The members at the highest level in the tree"},
		{"F_TopOfHierarchyFormat",			"Top of hierarchy {1}"},

		{"F_SystemMemberListDesc",		"The members in the specified system-defined member list"},
		{"F_SystemMemberListFormat",			"System-defined member list {1}"},

		{"F_MatchDesc",		"The members that match a specified pattern"},
		{"F_MatchFormat",			"Members matching {1}"},

		{"F_MatchExDesc",		"The members that match a specified pattern"},
		{"F_MatchExFormat",			"Members matching {1}"},

		{"F_AncestorsDesc",		"The members at all levels above the specified member in the same branch"},
		{"F_AncestorsFormat",			"Ancestors of {1}{3, choice, 0#|1# (Inclusive)}"},

		{"F_AllMembersDesc",		"The members of the specified dimension"},
		{"F_AllMembersFormat",			"All Members in hierarchy {1}"},

		{"F_MemberDesc",		"The specified member"},
		{"F_MemberFormat",			"{1}"},

		{"F_MemberPropertyDesc",		"The members with the specified property value"},
		{"F_MemberPropertyFormat",			"Members where {1} {3} {2}"},

		{"F_UserMemberListDesc",		"The members in the specified user-defined member list"},
		{"F_UserMemberListFormat",			"User-defined member list {1}"},

		{"F_RelativeMemberDesc",		"Select relative member"},
		{"F_RelativeMemberFormat",			"Relative to {1} offset by {2}"},

		{"F_SuppressSharedMembersDesc",		"Suppress the display of duplicate shared members when you use generation or level names to extract data for your report"},
		{"F_SuppressSharedMembersFormat",			"Suppress shared members"},

		{"F_RangeDesc",		"Select a range of members"},
		{"F_RangeFormat",			"Range from {1} to {2}"},

		{"F_SortHierarchyDesc",		"Sort members in outline order"},
		{"F_SortHierarchyFormat",			"Sort members in outline order"},


         /* Action Descriptions */
		{"A_ExecuteDesc",		"Executes calc script"},

		{"AP_CalculateDesc",		"Controls calculation of the calc script. If TRUE, the calc script is executed. Default is true"},

        {"A_NeedToChangePasswordDesc",		"Need to change password"},

		{"AP_UserNameDesc",		"User name"},

		{"AP_PasswordDesc",		"Password"},

        {"A_ChangePasswordDesc",		"Change password"},

		{"AP_UserNameDesc",		"User name"},

		{"AP_OldPasswordDesc",		"Old password"},

		{"AP_NewPasswordDesc",		"New password"},

        {"A_SetPasswordDesc",		"Change password without old password"},

		{"AP_UserNameDesc",		"User name"},

		{"AP_NewPasswordDesc",		"New password"},

        {"A_ValidateUserDesc",		"Validate user"},

		{"AP_UserNameDesc",		"User name"},

		{"AP_PasswordDesc",		"Password"},


		{"A_GetLroContentsDesc",		"Get lro contents"},

		{"A_GetLroContentsToFileDesc",		"Get lro contents to a file"},

		{"AP_GetLroContentsFileNameDesc",		"Target file name"},

         /* Parameter Descriptions */
        {"P_MemberDesc",		"Select a member name to identify the context for the relationship"},

		{"P_HierarchyDesc",		"Select a hierarchy"},

		{"P_DimensionDesc",		"Select a dimension"},

		{"P_SystemMemberListDesc",		"Select a member list defined by the system"},

		{"P_InclusiveDesc",		"Select to include the specified member"},

		{"P_PropertyTypeDesc",		"Specify a property type, for example, \"color\""},

		{"P_PropertyValueDesc",		"Specify a property value, for example, \"Red\""},

		{"P_PatternDesc",		"Specify a wildcard string by which to retrieve members"},

	    {"P_UserMemberListDesc",		"Select a member list defined by a user"},

		{"P_ColumnDesc",		"Select a data column to sort the results by"},

		{"P_DescendingDesc",		"Select true for ascending, false for descending"},

		{"P_GroupingDimensionDesc",		"Select the dimension to group the data by"},

		{"P_RowDesc",		"Number of rows to be returned"},

		{"P_FilterDesc",		"Filter string: <column|value> <operator> <column|value> [<AND|OR> <column|value> <operator> <column|value>]..."},

		{"P_PropertyOperatorDesc",		"Specify the operator, for example, \"!=\""},

		{"P_OffsetDesc",		"Specify the offset, for example, \"-1\""},

		{"P_RelativeMemberListDesc",		"Select a member list defined by the system"},

		{"P_UseFirstDescendantDesc",		"Specify which descendant at the specified level/generation is used to do the calculation in RelativeMember function, true the first, false the last"},

		{"P_TupleOrValueDesc",		"Specify the column number or value, for example, \"tuple 3\" or \"8.4\""},

		{"P_DataPropertyTypeDesc",		"Specify a property type, in most case it is \"value\""},

		{"P_GroupingDimensionDesc",		"Select the dimension to group the data by"},

		{"P_StartMemberDesc",		"Select the start member for the range function"},

		{"P_EndMemberDesc",		"Select the end member for the range function"},

        {"A_GetLoginIDDesc",		"Get Login ID"},

        {"A_CreateAliasTableDesc",		"Create alias table"},

        {"AP_AliasTableNameDesc",		"Alias table name "},

        {"A_DeleteAliasTableDesc",		"Delete alias table"},

        {"AP_AliasTableNameDesc",		"Alias table name "},

        {"A_GetAliasTablesDesc",		"Get alias tables"},

        {"A_ImportAliasTableDesc",		"Import alias table from a file"},

        {"AP_AliasTableNameDesc",		"Alias table name"},

        {"AP_Alias table file nameDesc",		"Alias table file name"},

        {"AP_Is local alias table fileDesc",		"It is a local file or not"},

        {"A_CopyAliasTableDesc",		"Copy alias table"},

        {"AP_SourceAliasTableNameDesc",		"Source alias table name"},

        {"AP_DestAliasTableNameDesc",		"Destination alias table name"},

        {"AP_MergeOrClearDesc",		"Merge with or clear destination table"},

        {"A_ExportAliasTableDesc",		"Exports a alias table to a file"},

		{"AP_PathNameDesc",		"Full path of the file"},

        {"AP_AliasTableNameDesc",		"Alias table name"},

        {"A_SetEISServerNameDesc",		"Set EIS Server Name"},

        {"AP_EIS server nameDesc",		"EIS server name"},

        {"A_SetDTUserNamePasswordDesc",		"Set DT username/password"},

        {"AP_DTUsernameDesc",		"DT username"},

        {"AP_DTPasswordDesc",		"DT password"},

        {"A_KillRequestDesc",		"Kill Request"},

        {"AP_LoginIDDesc",		"Login ID"},

        {"A_KillOwnRequestDesc",		"Kill Own Request"},

	};
}
