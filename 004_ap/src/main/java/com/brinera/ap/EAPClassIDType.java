/*
 * String ids for the metamodel, calculation-model, core, metadata and application classes. Ids
 * built at run time must be compared with equals rather than ==, and matching is exact and
 * case-sensitive. Every value is distinct except the two substitution-variable names, which share
 * one value.
 */
package com.brinera.ap;

public class EAPClassIDType {
	// Metamodel
	public static final String EXT										= "Ext";

    /**
     * Metamodel ids are mostly short codes, such as "Dim" for DIMENSION and "Mem" for MEMBER, so a
     * stored id must match these exact spellings.
     */
    public static final String SERVER									= "Server";
    public static final String APPLWRAPPER								= "AppWrapper";
    public static final String DRILLTHROUGH								= "DT";
    public static final String APPL										= "App";
    public static final String CUBE										= "Cube";
    public static final String DIMENSION								= "Dim";
    public static final String MEMBER									= "Mem";
    public static final String HIERARCHY								= "Hi";
    public static final String HIERARCHYRELATION							= "HR";
    public static final String NAMEDGROUP								= "NG";
    public static final String MEMBERSELECTION							= "MemSel";
    public static final String FUNCTION									= "Func";
    public static final String FUNCTIONPARAMETER						= "FuncPara";
    public static final String COLLECTION								= "Col";
    
    // Calculation Model 
    public static final String CUBEVIEW									= "CubeView";
    /**
     * Calculation-model ids repeat the constant's name in mixed case, except MEMBERREFERENCE,
     * whose value is "MemRef".
     */
    public static final String CUBEREGION								= "CubeRegion";
    public static final String CUBEVIEWEDGE								= "CubeViewEdge";
    public static final String CUBECRITERIA								= "CubeCriteria";
    public static final String MEMBERREFERENCE							= "MemRef";
    public static final String	SEGMENT									= "Segment";
    public static final String	OPERATOR								= "Operator";
    /**
     * Unlike its neighbours this value is all upper case, so "Cache" would not match it.
     */
    public static final String	CACHE									= "CACHE";

    // AP Core Classes
    public static final String FUNCTIONCOLLECTION						= "FunctionCollection";
    /**
     * Core ids spell out full class names, and those for collections and iterators end in
     * "Collection" or "Iterator". Only exact comparison keeps them apart from the bare ITERATOR
     * id.
     */
    public static final String FUNCTIONITERATOR							= "FunctionIterator";
    public static final String FUNCTIONPARAMETERCOLLECTION				= "FunctionParameterCollection";
    public static final String FUNCTIONPARAMETERITERATOR				= "FunctionParameterIterator";
    public static final String FUNCTIONINSTANCE							= "FunctionInstance";
    public static final String FUNCTIONPARAMINSTANCE					= "FunctionParameterInstance";
    public static final String FUNCTIONPARAMINSTANCECOLLECTION			= "FunctionParameterInstanceCollection";
    public static final String FUNCTIONPARAMINSTANCEITERATOR			= "FunctionParameterInstanceIterator";
    /**
     * Metadata collections and iterators carry an "Md" prefix.
     */
    public static final String CUBECOLLECTION							= "MdCubeCollection";
    public static final String CUBEITERATOR								= "MdCubeIterator";
    public static final String DIMENSIONCOLLECTION						= "MdDimensionCollection";
    public static final String DIMENSIONITERATOR						= "MdDimensionIterator";
    public static final String HIERARCHYCOLLECTION						= "MdHierarchyCollection";
    public static final String HIERARCHYITERATOR						= "MdHierarchyIterator";
    public static final String HIERARCHYRELATIONCOLLECTION				= "MdHierarchyRelationCollection";
    public static final String HIERARCHYRELATIONITERATOR				= "MdHierarchyRelationIterator";
    public static final String MEMBERCOLLECTION							= "MdMemberCollection";
    public static final String MEMBERITERATOR							= "MdMemberIterator";
    public static final String NAMEDGROUPCOLLECTION						= "MdNamedGroupCollection";
    public static final String NAMEDGROUPITERATOR						= "MdNamedGroupIterator";
    public static final String NAMEDOBJECT								= "NamedObject";
    public static final String PROPERTY									= "Property";
    public static final String PROPERTYITERATOR							= "PropertyIterator";
    public static final String PROPERTYCOLLECTION						= "PropertyCollection";
    public static final String BASE										= "QryBase";
    /**
     * Most query ids start with "Qry", but the cube-region and cube-view ones start with "QRY" and
     * SEGMENTCOLLECTION starts with "Qy". No single case-sensitive prefix test matches them all.
     */
    public static final String CUBEREGIONCOLLECTION						= "QRYCubeRegionCollection";
    public static final String CUBEREGIONITERATOR						= "QRYCubeRegionIterator";
    public static final String CUBEVIEWCOLLECTION						= "QRYCubeViewCollection";
    public static final String CUBEVIEWEDGECOLLECTION					= "QRYCubeViewEdgeCollection";
    public static final String EXPRESSIONNODE							= "QryExpressionNode";
    public static final String EXPRESSIONNODECOLLECTION					= "QryExpressionNodeCollection";
    public static final String EXPRESSIONNODEITERATOR					= "QryExpressionNodeIterator";
    public static final String MEMBERSELECTIONCOLLECTION				= "QryMemberSelectionCollection";
    public static final String MEMBERSELECTIONITERATOR					= "QryMemberSelectionIterator";
    public static final String OPERATORCOLLECTION						= "QryOperatorCollection";
    public static final String OPERATORITERATOR							= "QryOperatorIterator";
    public static final String SEGMENTCOLLECTION						= "QySegmentCollection";
    public static final String SEGMENTITERATOR							= "QrySegmentIterator";
    /**
     * Several other ids end with this same text, so suffix checks would match them too.
     */
    public static final String ITERATOR									= "Iterator";
    
    // Metadata related Class
    public static final String DATACELL									= "DataCell";
    public static final String DRIVERCAPA								= "DriverCapabilities";

    // LRO Type
    public static final String LRO										= "LRO";
    public static final String URLDT									= "URLDT";
	
	// SubstitutionVariable
	public static final String SUBSTITUTION_VARIBALE					= "SV";
	/**
	 * This and SUBSTITUTION_VARIBALE both hold "SV", so an id of "SV" cannot tell which was used,
	 * and a string switch cannot list both as case labels.
	 */
	public static final String SUBSTITUTION_VARIABLE					= "SV";
	
	// CalcScript
    public static final String CALC_SCRIPT								= "CS";
	
	// Application-only metamodel class
    public static final String USER										= "User";
    public static final String GROUP									= "Group";
}
