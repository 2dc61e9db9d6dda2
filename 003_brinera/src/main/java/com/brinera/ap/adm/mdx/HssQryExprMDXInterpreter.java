/*
 * Translates query definitions held as XML operator trees into MDX text, and parses MDX text back
 * into such a tree. The member-selection denormalize yields a single SELECT ... ON COLUMNS query.
 * The cube-view denormalize runs each edge through an edge builder, which calls the private
 * denormalize once per layer; along the way it fills per-dimension member-property maps and a
 * shared list of data-function strings, then assembles named sets, axes, FROM, WHERE and CELL
 * PROPERTIES. handleNode recurses through composite and leaf operations: leaf handlers either
 * return an MDX fragment or add a data-function string to the list and return null. normalize
 * hands MDX text to HypMDXParser to get the tree.
 */
package com.brinera.ap.adm.mdx;

import com.brinera.ap.APException;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPLeafObject;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPMdHierarchy;
import com.brinera.ap.IAPMdNamedGroup;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQryCubeViewFilter;
import com.brinera.ap.IAPQryCubeViewPropertySelection;
import com.brinera.ap.IAPQryCubeViewSort;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQryMemberSelectionPropertySelection;
import com.brinera.ap.IAPQryMemberSelectionSort;
import com.brinera.ap.IAPQrySegment;
import com.brinera.ap.adm.HssAdm;
import com.brinera.ap.adm.HssCompositeObject;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.ap.adm.HssEnvironment;
import com.brinera.ap.adm.HssMdCube;
import com.brinera.ap.adm.HssMdDimension;
import com.brinera.ap.adm.HssObject;
import com.brinera.ap.adm.HssQryCubeViewFilter;
import com.brinera.ap.adm.HssQryCubeViewSort;
import com.brinera.ap.adm.HssQryMemberSelection;
import com.brinera.ap.adm.HssQryMemberSelectionSort;
import com.brinera.ap.adm.HssXMLHelper;
import com.brinera.ap.ralnetia.EAPEssAttributeDimensionDataType;
import com.brinera.ap.prompts.IAPQryADMMSPrompt;
import com.brinera.ap.prompts.IAPQryADMMSSelectPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Holds no state: every member is static, and all intermediate results travel through parameters
 * such as the per-edge property maps, the data-function list and the column-member list.
 */
public class HssQryExprMDXInterpreter {

    /**
     * Builds a complete query for one member selection, shaped as "SELECT { <set> } [PROPERTIES
     * ...] ON COLUMNS FROM [cube] ". With a sort it becomes "SELECT Order( {{ <set> } },
     * [Dim].CurrentMember.MEMBER_NAME, BASC) ...". Prompts anywhere in the filter, sort or
     * property list raise the "7040" exception with the prompt kind as argument, and unexpected
     * operator types raise "1044".
     */
    public static String denormalize(IAPQryMemberSelection memberSelection,
				     Locale locale,
				     int grammarType)
	throws APException
    {
        StringBuffer query = new StringBuffer(4098);
	// The DriverCapabilities child supplies the mandatory member properties and the optional
	// column name used when ordering by name.
	IAPComposite adm   = ((HssObject) memberSelection).getSession().getADM();
	IAPPropertiedInstance dc =
	    (IAPPropertiedInstance)adm.getChild(null, // session
						"DriverCapabilities",
						"DriverCapabilities");

	// The dimension's parent is taken as the cube, and its name becomes the FROM target.
	IAPLeafObject dim = (IAPLeafObject) memberSelection.getDimension();
	String dimName = ((IAPNamedObject) dim).getName();
	IAPNamedObject cube =
	    (IAPNamedObject) dim.getParent();
	String cubeName = cube.getName();

	query.append("SELECT ");
	query.append("{ ");

	// The root filter element must have TYPE Filter; its first non-whitespace child is the real
	// expression root.
	IADMXMLElement xmlFilterOp = (IADMXMLElement) ((HssQryMemberSelection)memberSelection).getXMLFilter();
	String type = xmlFilterOp.getAttribute("TYPE");
	if ( type.equalsIgnoreCase("Filter") ) {
	    // skip filter operator
	    IADMXMLElement xmlCurElement =
		(IADMXMLElement) HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlFilterOp);

	    // No data-function list is passed and no parentheses are generated, so the expression is
	    // emitted as a plain set body inside "{ ... }".
	    query.append(handleNode(memberSelection,
				    xmlCurElement,
				    false,
				    locale,
				    false,
				    null,
				    null, false));

	    query.append(' ');
	    query.append("} ");

	    // A sort is applied only when the sort object carries XML; its root must be OrderBy, and a
	    // sort prompt is rejected separately from other types.
	    IAPQryMemberSelectionSort sort = memberSelection.getSort();
	    if(((HssQryMemberSelectionSort) sort).getXML() != null) {

		IADMXMLElement xmlSortOp =
		    (IADMXMLElement) ((HssQryMemberSelectionSort) sort).getXML();
		type = xmlSortOp.getAttribute("TYPE");
		if ( !type.equalsIgnoreCase("OrderBy") ) {
		    if ( type.equalsIgnoreCase("ADMMSSortPrompt") ) {
			String[] args =
			    {"ADMPrompt"};
			throw HssEnvironment.createException(null,
							     "7040",
							     args,
							     locale);
		    }
		    throw HssEnvironment.createException(memberSelection,
							 "1044",
							 locale);
		}
		// Offset 7 is the length of "SELECT ", so Order is placed right after it and wraps the
		// whole "{ <set> } " written so far, e.g. "SELECT Order( {{ [A].Children } ".
		query.insert(7, "Order( {");

		IADMXMLElement xmlSortElement =
		    (IADMXMLElement) HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlSortOp);
		type = xmlSortElement.getAttribute("TYPE");
		if ( !type.equalsIgnoreCase("SORT") ) {
		    throw HssEnvironment.createException(memberSelection,
							 "1044",
							 locale);
		}

		// dimension
		xmlSortElement = (IADMXMLElement)HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlSortElement);
		IADMXMLNode textNode = null;
		type = xmlSortElement.getAttribute("TYPE");
		if ( xmlSortElement.getNodeName().equalsIgnoreCase("STRING") ) {
		    textNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlSortElement);
		    String str = textNode.getNodeValue();

		    // A sort key of "name" is swapped for the driver's "OrderByName Name" value, or for
		    // MEMBER_NAME when the driver lacks that property and the lookup throws.
		    if ( str.equalsIgnoreCase("name") ) {
			try {
			    String value =
				dc.getPropertyValue("OrderByName Name");
			    str = value;
			} catch (APException e) {
			    str = "MEMBER_NAME";
			}
		    }

		    // Closes the wrapped set and names the key as a property of the current member, e.g.
		    // "}, [Product].CurrentMember.MEMBER_NAME".
		    query.append("}, [" + dimName + "].CurrentMember." + str);

		} else if ( type.equalsIgnoreCase("ADMPrompt") ) {
		    String[] args = {"ADMPrompt"};
		    throw HssEnvironment.createException(null,
							 "7040",
							 args,
							 locale);
		}

		// direction
		xmlSortElement = (IADMXMLElement) HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlSortElement);
		type = xmlSortElement.getAttribute("TYPE");
		if ( xmlSortElement.getNodeName().equalsIgnoreCase("STRING") ) {
		    textNode =
			HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlSortElement);
		    String str = textNode.getNodeValue();
		    // Only "descending" or "desc", in any case, give BDESC; every other direction text
		    // gives BASC.
		    if ( str.equalsIgnoreCase("descending") ||
			 str.equalsIgnoreCase("desc") ) {
			query.append(", BDESC");
		    } else {
			query.append(", BASC");
		    }

		} else if ( type.equalsIgnoreCase("ADMPrompt") ) {
		    String[] args = {"ADMPrompt"};
		    throw HssEnvironment.createException(null,
							 "7040",
							 args,
							 locale);
		}
		    // Closes the Order( call opened by the insert at offset 7.
		    query.append(") ");
	    }

	    /* get IAPQryMemberSelectionPropertySelection object and add to query */
	    IAPQryMemberSelectionPropertySelection propSelection =
		memberSelection.getPropertySelection();

	    Object[] propArray = propSelection.getPropertiesAsObjects();

	    // Only the first property is checked for a select prompt; prompts at later positions are
	    // caught inside the loop below.
	    if ( propArray[0] instanceof IAPQryADMMSSelectPrompt ) {
		String[] args = {"IAPQryADMMSSelectPrompt"};
		throw HssEnvironment.createException(null,
						     "7040",
						     args,
						     locale);
	    }

	    if ( grammarType == 7 ) {
		// One of the properties could be '*' (MDX doesnt like '*')
		ArrayList list = new ArrayList(Arrays.asList(propArray));
		if ( (list.size() == 1) && (((String)list.get(0)).equals("*")) )
		    list.remove(0);

	    }

	    // The PROPERTIES clause is left out when the selection asks only for "*"; any other list,
	    // including one that mixes "*" with names, emits the clause.
	    if ( propArray.length > 1 || !((String)propArray[0]).equals("*") ) {
	    // get mandatory properties
	    int numManProps = dc.getPropertyValueCount("MandatoryMDXMemberProperties");
	    String[] manProps = new String[numManProps];
	    for ( int i=0; i < numManProps; i++ ) {
		String value = dc.getPropertyValue("MandatoryMDXMemberProperties", i);
		manProps[i] = value;
	    }

	    List manPropsAdded = new ArrayList();

	    String stdProps[] = {"MEMBER_NAME", "MEMBER_ALIAS", "GEN_NUMBER", "LEVEL_NUMBER"};


		query.append("PROPERTIES ");

		for ( int i=0; i < propArray.length; i++ ) {
		    Object property = propArray[i];

		    // PropertyPrompt
		    if ( !(property instanceof String) ) {
			String[] args = {"PropertyPrompt"};
			throw HssEnvironment.createException(null,
							     "7040",
							     args,
							     locale);
		    }

		    String strProp = (String) property;

		    // "name" in any case is the alias for MEMBER_NAME, so it matches the standard and
		    // mandatory lists under that name.
		    if ( strProp.equalsIgnoreCase("name") )
			strProp = "MEMBER_NAME";

		    boolean isMandatory = false;
		    for ( int j = 0; j < manProps.length; j++ ) {
			if ( manProps[j].equalsIgnoreCase(strProp) ) {
			    isMandatory = true;
			    break;
			}
		    }

		    boolean isStandard = false;
		    for ( int j = 0; j < stdProps.length; j++ ) {
			if ( stdProps[j].equalsIgnoreCase(strProp) ) {
			    isStandard = true;
			    break;
			}
		    }

		    // A mandatory property is written once even if it is requested several times;
		    // manPropsAdded records those already emitted and compares case-insensitively.
		    if ( isMandatory ) {
			Iterator mpaIt = manPropsAdded.iterator();
			boolean alreadyAdded = false;
			while ( mpaIt.hasNext() ) {
			    String curProp = (String)mpaIt.next();
			    if ( curProp.equalsIgnoreCase(strProp) ) {
				alreadyAdded = true;
				break;
			    }
			}
			if ( alreadyAdded )
			    continue;

			manPropsAdded.add(strProp);

			query.append(strProp);

		    } else if ( isStandard ) {

			// Standard properties are qualified without brackets, e.g. "[Market].GEN_NUMBER".
			query.append("[");
			query.append(dimName);
			query.append("].");
			query.append(strProp);

		    } else {
			// alternate attribute or user defined property
			query.append("[");
			// Any other property is bracketed, e.g. "Color" on dimension Product gives
			// "[Product].[Color]".
			query.append(dimName);
			query.append("].[");
			query.append(strProp);
			query.append("]");
		    }

		    // Stops before the separator so the list does not end with ", ".
		    if ( i == propArray.length - 1 )
			break;

		    query.append(", ");
		}
	    }
        // The FROM clause is written for every selection, whether or not PROPERTIES was emitted.
        query.append(" ON COLUMNS FROM [");
        query.append(cubeName);
        query.append("] ");

	} else if ( type.equalsIgnoreCase("ADMMSFilterPrompt") ) {
	    String[] args = {"ADMMSFilterPrompt"};
	    throw HssEnvironment.createException(null,
						 "7040",
						 args,
						 locale);
	} else {
	    throw HssEnvironment.createException(memberSelection,
						 "1044",
						 locale);
	}

        return query.toString();
    }

    /**
     * Builds the query for a cube view in stages: data functions from the filter, sort settings,
     * one MDX fragment and one property map per edge, then assembly into "WITH SET [ColumnSet] ...
     * SET [RowSet] ... SELECT ... FROM ... WHERE ...". The result has three slots. Only when
     * grammarType is 7 and a page edge coexists with a row filter or sort is it split: [0] is a
     * separate "Select <pages> ON COLUMNS FROM [cube] " query, [1] the main query and [2] the "
     * WHERE ..." slicer text. Otherwise only [0] is set and the others stay null.
     */
    public static String[] denormalize(IAPQryCubeView cubeView, // IN
                                Locale locale, // IN
                                int grammarType, // IN
				boolean bPerformEliLillyConversion) // IN
        throws APException {
        StringBuffer query = new StringBuffer(4098);

        String type;
        query.append("SELECT ");

        // filter node, cvXML.tree(start)/filter
        IAPQryCubeViewFilter filter = cubeView.getFilter();
        List dataFunctions = new ArrayList();
	// A filter is optional; when present its root must be Filter or the "1044" exception is
	// raised.
	if ( ((HssQryCubeViewFilter)filter).getXML() != null ) {
	    IADMXMLElement xmlFilterOp =
		(IADMXMLElement)((HssQryCubeViewFilter)filter).getXML();
	    type = xmlFilterOp.getAttribute("TYPE");

	    if ( !type.equalsIgnoreCase("Filter") ) {
		throw HssEnvironment.createException(cubeView,
						     "1044",
						     locale);
	    }

	    // skip filter operator
	    IADMXMLElement xmlCurElement =
		(IADMXMLElement) HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlFilterOp);

	    // The returned string is discarded: with processingDataFunctions true, the useful output
	    // is what the leaf handlers add to dataFunctions (TopCount, BottomCount, NON EMPTY,
	    // Filter, TopNCount strings).
	    handleNode(cubeView,
		       xmlCurElement,
		       false /*genParens */,
		       locale,
		       true,
		       dataFunctions,
		       null, bPerformEliLillyConversion);

	}

	// sort node, cvXML.tree(start)/sort
	boolean dataSort = false;
	String sortTuple = null;
	String sortProp = null;
	String sortDirection = null;
	IAPQryCubeViewSort sort = cubeView.getSort();
	String groupByDim = null;

	// Any sort XML turns on the data sort; the values read below feed the Order(...
	// [ColumnSet].Item(tuple) ...) clause on rows.
	if ( ((HssQryCubeViewSort)sort).getXML() != null ) {
	    dataSort = true;
	    IADMXMLElement xmlSortOp =
		(IADMXMLElement)((HssQryCubeViewSort)sort).getXML();
	    type = xmlSortOp.getAttribute("TYPE");

	    if ( !type.equalsIgnoreCase("ORDERBY") ) {
		throw HssEnvironment.createException(cubeView,
						     "1044",
						     locale);
	    }

	    // skip sort operator
	    IADMXMLElement xmlCurElement =
		(IADMXMLElement) HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlSortOp);

	    // The first child is the sort element (TYPE SORT or ORIENTATION); its next sibling is the
	    // optional group-by element read further down.
	    String str = xmlCurElement.getAttributes().getNamedItem("TYPE").getNodeValue();
	    if( !str.equalsIgnoreCase("SORT") &&
		!str.equalsIgnoreCase("ORIENTATION") ) {
		throw HssEnvironment.createException(cubeView,
						     "1044",
						     locale);
	    }

	    IADMXMLElement xmlGroupByElement =
		(IADMXMLElement) HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlCurElement);

	    IADMXMLElement xmlGroupByElement2 =
		(IADMXMLElement) HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlGroupByElement);

	    // tuple
	    xmlCurElement = (IADMXMLElement) HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurElement);
	    type = xmlCurElement.getAttribute("TYPE");
	    // The sort element's children are read in fixed order (TUPLE, PROPERTY, DIRECTION); each
	    // value is taken only if the element has the expected name.
	    if ( xmlCurElement.getNodeName().equalsIgnoreCase("TUPLE") ) {
		IADMXMLNode textNode =
		    HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurElement);
		sortTuple = textNode.getNodeValue();
	    }
	    // property
	    xmlCurElement = (IADMXMLElement) HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlCurElement);
	    type = xmlCurElement.getAttribute("TYPE");
	    if ( xmlCurElement.getNodeName().equalsIgnoreCase("PROPERTY") ) {
		IADMXMLNode textNode =
		    HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurElement);
		sortProp = textNode.getNodeValue();
	    }


	    // direction
	    xmlCurElement = (IADMXMLElement) HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlCurElement);
	    type = xmlCurElement.getAttribute("TYPE");
	    // The direction is normalised to the MDX keywords, e.g. "Descending" gives BDESC and "asc"
	    // gives BASC.
	    if ( xmlCurElement.getNodeName().equalsIgnoreCase("DIRECTION") ) {
		IADMXMLNode textNode =
		    HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurElement);
		sortDirection = textNode.getNodeValue();
		if ( sortDirection.equalsIgnoreCase("desc") ||
		     sortDirection.equalsIgnoreCase("descending") ) {
		    sortDirection = "BDESC";
		} else {
		    sortDirection = "BASC";
		}

	    }

	    IADMXMLElement xmlGroupByDimension = null;
	    IADMXMLNode    xmlGroupByDimName   = null;
	    // A GROUPBY sibling gives the dimension name that the TopNCount rewrite searches for in
	    // the row sets.
	    String gbOpName = xmlGroupByElement.getAttributes().getNamedItem("TYPE").getNodeValue();
	    if ( gbOpName.equalsIgnoreCase("GROUPBY") ) {
		xmlGroupByDimension = (IADMXMLElement) HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlGroupByElement);
		xmlGroupByDimName = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlGroupByDimension);
		groupByDim = xmlGroupByDimName.getNodeValue();

	    }

	}

	// members
	cubeView.getCountEdges();

	// possible slicer, columns and rows
	String[] edgeQuery      = new String[4];
	// Both arrays are indexed by edge type: 0 rows, 1 columns, 2 pages, 3 slicer, matching how
	// they are emitted below.
	Map[]    memPropsAllEdges = new HashMap[4];

	// Collects qualified column member names in the order handleMDXMember renders them; the
	// TopNCount rewrite reads it by column number, so it exists only when the conversion flag is
	// set.
	List eliLillyColMbrs = null;

	if ( bPerformEliLillyConversion )
	    eliLillyColMbrs = new ArrayList();


	IAPIterator edgeIter = cubeView.getEdges();
	while ( !edgeIter.done() ) {
	    IAPQryCubeViewEdge edge = (IAPQryCubeViewEdge) edgeIter.item();

	    // A fresh map per edge keeps each axis's DIMENSION PROPERTIES separate; the builders fill
	    // it keyed by dimension name.
	    Map memberProps = new HashMap();

	    int edgeType = edge.getEdgeType();
	    // The slicer edge becomes a tuple "( ... )" for the WHERE clause instead of a set.
	    if ( edgeType == 3 ) {

		edgeQuery[edgeType] = buildSlicerEdge(edge,
						      locale,
						      memberProps, bPerformEliLillyConversion);
		memPropsAllEdges[edgeType] = memberProps;

	    } else {
		// Only the column edge receives the column-member list, so only column members are
		// recorded.
		if ( edgeType == 1 )
		    edgeQuery[edgeType] = buildNonSlicerEdge(edge,
							     locale,
							     memberProps,
							     eliLillyColMbrs, bPerformEliLillyConversion);
		else if  ( edgeType == 0 ) {
		    // With the conversion flag, rows are built with layers joined by ':' instead of
		    // CrossJoin, so the TopNCount rewrite can split them apart again.
		    if ( bPerformEliLillyConversion )
			edgeQuery[edgeType] =
			    buildNonSlicerEdgeNoCrossJoins(edge,
							   locale,
							   memberProps,
							   null, bPerformEliLillyConversion);
		    else
			edgeQuery[edgeType] = buildNonSlicerEdge(edge,
								 locale,
								 memberProps,
								 eliLillyColMbrs, bPerformEliLillyConversion);

		}
		else
		    edgeQuery[edgeType] = buildNonSlicerEdge(edge,
							     locale,
							     memberProps,
							     null, bPerformEliLillyConversion);

		memPropsAllEdges[edgeType] = memberProps;
	    }

	    edgeIter.next();
	}

	// columns always found before rows at this point
	boolean firstEdge = true;
	// The column set is defined as a named set at the very front, and the axis refers to it by
	// name; the row set definition is later inserted right after it.
	if ( edgeQuery[1] != null ) {
	    String namedColSet = "WITH SET [ColumnSet] AS '" + edgeQuery[1] + "' ";
	    query.insert(0, namedColSet);

	    query.append("[ColumnSet] ");
	    addMemberProperties(query, memPropsAllEdges[1], cubeView, bPerformEliLillyConversion);

	    query.append("ON COLUMNS");
	    firstEdge = false;
	}

	// rows
	boolean hasFilterOrSort = false;
	// Rows are wrapped, in the order data functions were collected, by TopCount/BottomCount and
	// possibly rewritten for TopNCount before being stored as [RowSet].
	if ( edgeQuery[0] != null ) {

	    if ( firstEdge ) {
		firstEdge = false;

	    } else {
		query.append(", ");
	    }

	    // Starts from the edge fragment; each data function below may wrap or replace it.
	    StringBuffer rowQuery = new StringBuffer(edgeQuery[0]);

	    // append suppress and filter last
	    String dataFilter = null;
	    boolean suppressMissing = false;
	    Iterator dataFnIt = dataFunctions.iterator();
	    // Stays 0 unless a TopNCount function is seen; compared later with the sort tuple.
	    int topNCountColNum = 0;

	    while ( dataFnIt.hasNext() ) {

		String fn = (String)dataFnIt.next();


		// "TopCount(" is 9 characters, so substring(9) keeps the arguments, e.g. "TopCount(10, 2)"
		// becomes "TopCount( <rows>, 10, 2)".
		if ( fn.startsWith("TopCount") ) {

		    rowQuery.insert(0, "TopCount( ");
		    rowQuery.append(", ");
		    rowQuery.append(fn.substring(9));

		} else if ( fn.startsWith("BottomCount") ) {
		    // "BottomCount(" is 12 characters, so the same slicing keeps "n, tuple)".
		    rowQuery.insert(0, "BottomCount( ");
		    rowQuery.append(", ");
		    rowQuery.append(fn.substring(12));

		} else if ( fn.startsWith("NON") ) {
		    // NON EMPTY is not wrapped around the rows; it is written before the row axis
		    // reference further down.
		    suppressMissing = true;

		} else if (fn.startsWith("Filter") ) {
		    // A cube-view property filter replaces [RowSet] in the axis, either directly or as the
		    // Order input.
		    dataFilter = fn;
		}
		else if (fn.startsWith("TopNCount") ) {

		    int colon1Index, colon2Index;
		    // The string has the form "TopNCount:<rows>:<column>", e.g. "TopNCount:5:2" gives row
		    // count "5" and column number 2.
		    colon1Index = fn.indexOf(':');
		    colon2Index = fn.indexOf(':', colon1Index+1);
		    String strRowCount = fn.substring(colon1Index+1, colon2Index);
		    String strColNum = fn.substring(colon2Index+1);

		    topNCountColNum = Integer.parseInt(strColNum);
		    // Column numbers are 1-based, so column 2 selects the second recorded column member.
		    String colMbr = (String)
			(eliLillyColMbrs.get(topNCountColNum-1));

		    String dimName = groupByDim;
		    // Without a group-by, the dimension is the first key the row edge's property map
		    // yields when iterated.
		    if (dimName == null) { // Levels on
			Map colProps = memPropsAllEdges[0];
			Iterator entriesIt = colProps.entrySet().iterator();
			Map.Entry entry = (Map.Entry) entriesIt.next();

			dimName = (String)entry.getKey();
		    }

		    List rowQueries = new ArrayList();
		    boolean hasDescendantsOnRows = false;
		    int topNCountDimIndex = 0;
		    int curIndex = 0;

		    // Splits the colon-joined row layers back into one set per layer.
		    StringTokenizer st =
			new StringTokenizer(rowQuery.toString(), ":", false);
		    while ( st.hasMoreTokens() ) {
			String curQuery = st.nextToken().toString();
			int index = curQuery.indexOf(dimName);
			// The layer mentioning the dimension (at a position past 0) is the one TopNCount
			// replaces; if several match, the last wins.
			if ( index > 0 ) {
			    topNCountDimIndex = curIndex;
			    if (curQuery.indexOf("Descendants") > 0) {
				hasDescendantsOnRows = true;
			    }
			}
			curIndex ++;

			rowQueries.add(curQuery);
		    }

		    int numMSOnRows = rowQueries.size();

		    String strRQ = new String(rowQuery);
		    rowQuery = new StringBuffer();

		    String topNCount = null;
		    if (hasDescendantsOnRows) {
			// "Descendants(" is 12 characters, so descMbr is the text between it and the next
			// comma, i.e. the ancestor member inside the first Descendants call.
			int descStart = strRQ.indexOf("Descendants");
			int descComma = strRQ.indexOf(',', descStart);
			String descMbr = strRQ.substring(descStart + 12,
							  descComma);
			topNCount = "TopNCount( ";
			topNCount = topNCount + descMbr + ", ";
		    }
		    else {
			topNCount = "TopNCount( ";
			topNCount = topNCount + dimName + ", ";
		    }

		    // Gives e.g. "TopNCount( [Market], 5, [Year].[Qtr1])".
		    topNCount = topNCount + strRowCount + ", ";
		    topNCount = topNCount + colMbr + ")";

		    // The other layers are nested around the TopNCount set, e.g. with layers A and the
		    // target B: "CrossJoin( A, TopNCount(...)) ".
		    if (numMSOnRows > 1) {

			for (int i=0; i<numMSOnRows; i++) {
			    if (i != topNCountDimIndex) {
				rowQuery.append("CrossJoin( ");
				rowQuery.append(rowQueries.get(i));
				rowQuery.append(", ");
			    }
			}

			rowQuery.append(topNCount);

			for (int i=0; i<numMSOnRows-1; i++) {
			    rowQuery.append(") ");
			}

		    }
		    else {
			rowQuery.append(topNCount);
		    }


		}

		// Set for every data function, including NON EMPTY; a page edge then triggers the split
		// when grammarType is 7.
		hasFilterOrSort = true;
	    }

	    // place after columns, ouside of named set bracketing
	    // 25 = WITH SET [ColumnSet] AS ' SELECT
	    int nsOffset = (edgeQuery[1] != null) ? 25 + edgeQuery[1].length() + 2 : 0;
	    // When there is no column set, the row set opens the WITH clause itself.
	    String namedRowSet = (edgeQuery[1] != null ? "" : "WITH ") + "SET [RowSet] AS '" + rowQuery + "' ";
	    query.insert(nsOffset, namedRowSet);

	    if ( suppressMissing ) {
		query.append("NON EMPTY ");
	    }


	    if ( dataSort ) {

		// If the TopNCount column is also the sort tuple and the sort is BDESC, the Order wrapper
		// is dropped.
		int intSortTuple = Integer.parseInt(sortTuple);
		if ( topNCountColNum == intSortTuple &&
		     sortDirection.equals("BDESC") )
		    dataSort = false;
	    }


	    // Orders the filtered rows when a property filter exists, otherwise [RowSet], by the value
	    // in the chosen column tuple.
	    if ( dataSort ) {
		hasFilterOrSort = true;
		query.append("Order(");
		if ( dataFilter !=  null ) {
		    query.append(dataFilter);
		} else {
		    query.append("[RowSet]");
		}
		query.append(", [ColumnSet].Item(" + sortTuple + "), ");
		query.append(sortDirection + ") ");
	    } else {
		// no data sort
		if ( dataFilter !=  null ) {
		    query.append(dataFilter);
		} else {
		    query.append("[RowSet] ");
		}
	    }

	    // Row properties follow the row set expression and precede "ON ROWS".
	    addMemberProperties(query, memPropsAllEdges[0], cubeView, bPerformEliLillyConversion);

	    query.append("ON ROWS");

	}

	boolean convertMultiPage = false;
	StringBuffer pageAxis = new StringBuffer();
	// Pages are written into the main query unless the split applies, in which case they go into a
	// separate SELECT.
	if ( edgeQuery[2] != null ) {
	    if ( hasFilterOrSort )
		convertMultiPage = true;

	    pageAxis.append(edgeQuery[2]);
	    addMemberProperties(pageAxis, memPropsAllEdges[2], cubeView, bPerformEliLillyConversion);

	    // The separate query uses pages as its only, column axis and later gets its own FROM and
	    // WHERE.
	    if ( (grammarType == 7)  && convertMultiPage ) {
		pageAxis.insert(0, "Select ");
		pageAxis.append("ON COLUMNS");
	    } else {
		// A comma is needed only when columns or rows were already written.
		if ( firstEdge ) {
		    firstEdge = false;
		} else {
		    query.append(", ");
		}

		query.append(pageAxis);
		query.append("ON PAGES");
	    }

	}

	IAPMdCube cube = cubeView.getCube();
	String cubeName = ((IAPNamedObject) cube).getName();
	// The same FROM clause is appended to the main query and, when split, to the page query.
	String fromClause = " FROM [" + cubeName + "] ";

	query.append(fromClause);
	if ( (grammarType == 7) && convertMultiPage )
	    pageAxis.append(fromClause);

	StringBuffer slicerAxis = new StringBuffer();
	// The slicer text is kept in both the main query and the separate slicer slot when split.
	if ( edgeQuery[3] != null ) {
	    query.append(" WHERE ");
	    query.append(edgeQuery[3]);
	    addMemberProperties(query, memPropsAllEdges[3], cubeView, bPerformEliLillyConversion);

	    if ( (grammarType == 7) && convertMultiPage ) {
		slicerAxis.append(" WHERE ");
		slicerAxis.append(edgeQuery[3]);
	    }
	}

	// For other grammars the cell properties come from the view's property selection; for 7 a
	// fixed VALUE clause is used unless the conversion flag is set.
	if ( grammarType != 7 ) {

	    IAPQryCubeViewPropertySelection propSelection =
		cubeView.getPropertySelection();
	    Object[] propArray = propSelection.getPropertiesAsObjects();
	    for ( int i=0; i < propArray.length; i++ ) {
		Object oProp = propArray[i];

		// PropertyPrompt
		if ( oProp instanceof IAPQryPrompt ) {
		    String[] args = {"IAPQryPrompt"};
		    throw HssEnvironment.createException(cubeView,
							 "7040",
							 args,
							 locale);
		}

		String strProp = (String) oProp;

		// A sole "value" property is the default, so no clause is written.
		if ( (propArray.length == 1) &&
		     (strProp.equalsIgnoreCase("value")) )
		    break;

		if ( i == 0 )
		    query.append("CELL PROPERTIES ");

		// Each property is bracketed and comma separated, e.g. "CELL PROPERTIES [VALUE],
		// [FORMATTED_VALUE]".
		query.append("[" + propArray[i] + "]");
		if ( i < propArray.length - 1 )
		    query.append(", ");
	    }
	} else {
	    if  ( !bPerformEliLillyConversion )
		query.append("CELL PROPERTIES VALUE");
	}

	// Slots 1 and 2 stay null unless the split was made.
	String[] retStr = new String[3];
	if ( convertMultiPage && (grammarType == 7) ) {
	    retStr[0] = pageAxis.toString();
	    retStr[1] = query.toString();
	    retStr[2] = slicerAxis.toString();
	}
	else
	    retStr[0] = query.toString();

        return retStr;
    }

    /**
     * Parses MDX text into an XML operator tree for a dimension or cube; a failed parse throws an
     * APException carrying the parser's error text.
     */
    public static IADMXMLNode normalize(String queryType, // IN
                                 HssCompositeObject dimOrCube, // IN
                                 String aleString, // IN
                                 HssConnSessionWrapper session) //IN
        throws APException {

	IHypMDXParser  parser;


	parser = new HypMDXParser();

	boolean res = parser.parse(aleString, queryType, dimOrCube, session);
	if ( res )
	    return parser.getXMLTree();
	else
	    throw new APException(parser.getError(),
				  7042,
				  4);
    }

    /**
     * Dispatches on node name: OPERATION goes to the leaf handlers, COMPOSITEOPERATION to the
     * AND/OR/NOT/LIST handler (wrapped in parentheses when genParens is set), and any other name
     * raises "1044". The parent, data-function list, column-member list and conversion flag pass
     * through unchanged so every level of recursion shares them.
     */
    protected static String handleNode(Object parent,
			     IADMXMLNode xmlCurNode,
			     boolean genParens,
			     Locale locale,
			     boolean processingDataFunctions,
			     List dataFunctions,
				       List eliLillyColMbrs, boolean bPerformEliLillyConversion)
        throws APException {

        if ( xmlCurNode.getNodeName().equalsIgnoreCase("OPERATION") ) {
            return handleLeafNode(xmlCurNode,
				  parent,
				  locale,
				  processingDataFunctions,
				  dataFunctions,
				  eliLillyColMbrs, bPerformEliLillyConversion);
        } else if ( xmlCurNode.getNodeName().equalsIgnoreCase("COMPOSITEOPERATION") ) {
            if ( genParens ) {

                return "(" + handleParentNode(xmlCurNode, parent, locale, processingDataFunctions, dataFunctions, eliLillyColMbrs, bPerformEliLillyConversion) + ")";
            } else {

                return handleParentNode(xmlCurNode, parent, locale, processingDataFunctions, dataFunctions, eliLillyColMbrs, bPerformEliLillyConversion);
            }
        } else {

            throw HssEnvironment.createException(parent,
						 "1044",
						 locale);
        }
    }

    /**
     * Appends "DIMENSION PROPERTIES ..." for one axis from its dimension-to-properties map.
     * Mandatory driver properties are written bare and only once across all dimensions; standard
     * ones become "[Dim].PROP" and others "[Dim].[Prop]". Nothing is written when every dimension
     * asks only for "*", unless the conversion flag adds GEN_NUMBER.
     */
    private static void addMemberProperties(StringBuffer query,
					    Map memberProps,
					    IAPQryCubeView cubeView, boolean bPerformEliLillyConversion)
	throws APException
    {
	IAPComposite adm   = ((HssObject) cubeView).getSession().getADM();
	IAPPropertiedInstance dc =
	    (IAPPropertiedInstance)adm.getChild(null, // session
						"DriverCapabilities",
						"DriverCapabilities");

	// get mandatory properties
	int numManProps = dc.getPropertyValueCount("MandatoryMDXMemberProperties");
	String[] manProps = new String[numManProps];
	for ( int i=0; i < numManProps; i++ ) {
	    String value = dc.getPropertyValue("MandatoryMDXMemberProperties", i);
	    manProps[i] = value;
	}

	List manPropsAdded = new ArrayList();

	String stdProps[] = {"MEMBER_NAME", "MEMBER_ALIAS", "GEN_NUMBER", "LEVEL_NUMBER"};

	// HashMap iteration order decides the order of dimensions in the clause.
	Iterator allDimsMemPropsIt = memberProps.entrySet().iterator();
	boolean addingFirstProperty = true;

	while ( allDimsMemPropsIt.hasNext() ) {
	    Map.Entry entry  = (Map.Entry) allDimsMemPropsIt.next();
	    String    dimName = (String)entry.getKey();
	    List curDimsMemProps = (List)entry.getValue();

	    Iterator curDimMemPropsIt = curDimsMemProps.iterator();

	    while ( curDimMemPropsIt.hasNext() ) {

		String property = (String)curDimMemPropsIt.next();



		if ( property.equalsIgnoreCase("name") )
		    property = "MEMBER_NAME";

		// A dimension whose only property is "*" contributes nothing; the break ends just that
		// dimension's loop.
		boolean isMandatory = false;

		// "*" is on the first property
		if ( curDimsMemProps.size() == 1 && property.equalsIgnoreCase("*") )
		    break ;

		// The keyword is written lazily, before the first property actually emitted, so an axis
		// with nothing to add gets no clause.
		if ( addingFirstProperty ) {
		    query.append("DIMENSION PROPERTIES ");
		    addingFirstProperty = false;
		}

		for ( int i = 0; i < manProps.length; i++ ) {
		    if ( manProps[i].equalsIgnoreCase(property) ) {
			isMandatory = true;
			break;
		    }
		}

		boolean isStandard = false;
		for ( int j = 0; j < stdProps.length; j++ ) {
		    if ( stdProps[j].equalsIgnoreCase(property) ) {
			isStandard = true;
			break;
		    }
		}

		// manPropsAdded spans all dimensions, so a mandatory property requested by two dimensions
		// appears once.
		if ( isMandatory ) {
		    Iterator mpaIt = manPropsAdded.iterator();
		    boolean alreadyAdded = false;
		    while ( mpaIt.hasNext() ) {
			String curProp = (String) mpaIt.next();
			if ( curProp.equalsIgnoreCase(property) ) {
			    alreadyAdded = true;
			    break;
			}
		    }
		    if ( alreadyAdded )
			continue;

		    manPropsAdded.add(property);

		    query.append(property);

		} else if ( isStandard ) {
		    query.append("[");
		    query.append(dimName);
		    query.append("].");
		    query.append(property);

		} else {
		    // alternate attribute or user defined property
		    query.append("[");
		    query.append(dimName);
		    query.append("].[");
		    query.append(property);
		    query.append("]");
		}

		query.append(", ");
	    }
	}

	// With the conversion flag GEN_NUMBER is always requested, even if already listed.
	if ( bPerformEliLillyConversion ) {
	    if ( addingFirstProperty ) {
		query.append("DIMENSION PROPERTIES ");
		addingFirstProperty = false;
	    }
	    query.append("GEN_NUMBER, ");
	}

	// Every property is followed by ", "; deleting the character at length-2 removes the comma,
	// e.g. "A, B, " becomes "A, B  ".
	if ( !addingFirstProperty ) {
	    int length = query.length();
	    query.delete(length-2, length-1);
	    query.append(' ');
	}
    }

    /**
     * Writes a fixed "DIMENSION PROPERTIES GEN_NUMBER " clause; the map and cube view arguments do
     * not affect the output.
     */
    private static void addMemberPropertiesEliLilly(StringBuffer query,
					    Map memberProps,
					    IAPQryCubeView cubeView)
	throws APException
    {

	query.append("DIMENSION PROPERTIES GEN_NUMBER ");

    }

    /**
     * Renders a row, column or page edge as a set: "{ seg1 , seg2 }", where a single-layer segment
     * is "{ <ms> }" and a multi-layer one is nested CrossJoins. Each layer's selection also
     * registers its properties in memberProps.
     */
    private static String buildNonSlicerEdge(IAPQryCubeViewEdge edge,
				      Locale locale,
				      Map memberProps,
				      List eliLillyColMbrs, boolean bPerformEliLillyConversion)
	throws APException
    {
	StringBuffer query = new StringBuffer();

	query.append("{ ");

	int numSegments = edge.getSegmentCount();
	for ( int i=0; i < numSegments; i++ ) {

	    IAPQrySegment segment = edge.getSegment(i);

	    int numLayers = segment.getLayerCount();
	    for ( int curLayer=0; curLayer < numLayers; curLayer++ ) {

		Object memSel = segment.getLayerAsObject(curLayer);

		// A prompt standing in for a member selection cannot be rendered and raises "7040".
		if ( memSel instanceof IAPQryADMMSPrompt ) {
		    String[] args = {"IAPQryADMMDSPrompt"};
		    throw HssEnvironment.createException(null,
							 "7040",
							 args,
							 locale);
		}

		// The column-member list is passed only for single-layer segments; layers of a cross join
		// are never recorded.
		if ( numLayers == 1 ) {
		    // no crossjoin
		    query.append("{ ");
		    query.append(denormalize((IAPQryMemberSelection)memSel, memberProps, locale, eliLillyColMbrs, bPerformEliLillyConversion));
		    query.append(" }");

		    break;
		}

		// Every layer but the last opens a CrossJoin, so three layers give "CrossJoin( { A},
		// CrossJoin( { B}, { C}))".
		if ( curLayer < numLayers - 1 )
		    query.append("CrossJoin( ");

		query.append("{ ");
		query.append(denormalize((IAPQryMemberSelection)memSel, memberProps, locale, null, bPerformEliLillyConversion));
		query.append("}");

		if ( curLayer < numLayers - 1 )
		    query.append(", ");

		// The last layer closes all numLayers-1 CrossJoins at once.
		if ( curLayer == numLayers - 1 ) {
		    // close CrossJoin
		    for ( int j = 0; j < numLayers - 1; j++)
			query.append(')');

		}

	    }

	    // Segments are joined with " , " inside the outer braces, forming a union of segment sets.
	    if ( i < numSegments - 1 )
		query.append(" , ");
	}

	query.append(" }");

	return query.toString();
    }

    /**
     * Like the set builder but without outer braces or CrossJoin: layers are joined by ':' and
     * segments by " , ", e.g. "{ A }:{ B }". The TopNCount rewrite in the cube-view denormalize
     * splits this text on ':' and rebuilds the CrossJoins itself.
     */
    private static String buildNonSlicerEdgeNoCrossJoins(IAPQryCubeViewEdge edge,
				      Locale locale,
				      Map memberProps,
				      List eliLillyColMbrs, boolean bPerformEliLillyConversion)
	throws APException
    {
	StringBuffer query = new StringBuffer();

	int numSegments = edge.getSegmentCount();
	for ( int i=0; i < numSegments; i++ ) {

	    IAPQrySegment segment = edge.getSegment(i);

	    int numLayers = segment.getLayerCount();
	    for ( int curLayer=0; curLayer < numLayers; curLayer++ ) {

		Object memSel = segment.getLayerAsObject(curLayer);

		if ( memSel instanceof IAPQryADMMSPrompt ) {
		    String[] args = {"IAPQryADMMDSPrompt"};
		    throw HssEnvironment.createException(null,
							 "7040",
							 args,
							 locale);
		}

		query.append("{ ");
		query.append(denormalize((IAPQryMemberSelection)memSel, memberProps, locale, eliLillyColMbrs, bPerformEliLillyConversion));
		query.append(" }");

		if ( curLayer < numLayers - 1 )
		    query.append(":");
	    }

	    if ( i < numSegments - 1 )
		query.append(" , ");
	}

	return query.toString();
    }


    /**
     * Renders the slicer as a tuple "( a, b , c ) ": layers within a segment are joined by ", "
     * and segments by " , ", with no CrossJoin and no column-member recording.
     */
    private static String buildSlicerEdge(IAPQryCubeViewEdge edge,
				   Locale locale,
				   Map memberProps, boolean bPerformEliLillyConversion)
	throws APException
    {
	StringBuffer query = new StringBuffer();

	query.append("( ");

	int numSegments = edge.getSegmentCount();
	for ( int i=0; i < numSegments; i++ ) {

	    IAPQrySegment segment = edge.getSegment(i);

	    int numLayers = segment.getLayerCount();
	    for ( int curLayer=0; curLayer < numLayers; curLayer++ ) {

		Object memSel = segment.getLayerAsObject(curLayer);

		if ( memSel instanceof IAPQryADMMSPrompt ) {
		    String[] args = {"IAPQryADMMDSPrompt"};
		    throw HssEnvironment.createException(null,
							 "7040",
							 args,
							 locale);
		}

		// A single layer needs no separator, so the loop stops after it.
		if ( numLayers == 1 ) {
		    // no crossjoin
		    query.append(denormalize((IAPQryMemberSelection)memSel, memberProps, locale, null, bPerformEliLillyConversion));
		    break;
		}

		query.append(denormalize((IAPQryMemberSelection)memSel, memberProps, locale, null, bPerformEliLillyConversion));

		if ( curLayer < numLayers - 1 )
		    query.append(", ");
	    }

	    if ( i < numSegments - 1 )
		query.append(" , ");
	}

	query.append(" ) ");

	return query.toString();
    }

    /**
     * Renders one member selection as a set body without SELECT or FROM, for use inside an edge,
     * and records its properties under its dimension name in memberProps. With a sort the result
     * is "Order( {<set> }, [Dim].CurrentMember.<key>, BASC) ". Filter and sort parsing follow the
     * public member-selection denormalize, including the same prompt and "1044" exceptions.
     */
    private static String denormalize(IAPQryMemberSelection memberSelection,
				      Map memberProps,
				      Locale locale,
				      List eliLillyColMbrs,
				      boolean bPerformEliLillyConversion)
	throws APException
    {
        StringBuffer query = new StringBuffer(4098);
	IAPComposite adm   = ((HssObject) memberSelection).getSession().getADM();
	IAPPropertiedInstance dc =
	    (IAPPropertiedInstance)adm.getChild(null, // session
						"DriverCapabilities",
						"DriverCapabilities");

       	IAPMdDimension dim = memberSelection.getDimension();
       	String dimName = ((IAPNamedObject) dim).getName();

	// Several selections on the same dimension share one list, so their properties merge.
	if ( memberProps.get(dimName) == null )
	    memberProps.put(dimName, new ArrayList());

	List props = (List)memberProps.get(dimName);

	// get IAPQryMemberSelectionPropertySelection object and add to query
	IAPQryMemberSelectionPropertySelection propSelection =
	    memberSelection.getPropertySelection();
	Object[] propArray = propSelection.getPropertiesAsObjects();

	// contains uses equals, so the same property in another letter case is added again;
	// addMemberProperties removes duplicates only among mandatory properties.
	for ( int i=0; i < propArray.length; i++ ) {
	    if ( !props.contains(propArray[i]) )
		props.add(propArray[i]);

	}

	IADMXMLElement xmlFilterOp = (IADMXMLElement) ((HssQryMemberSelection)memberSelection).getXMLFilter();
	String type = xmlFilterOp.getAttribute("TYPE");

	// Filter prompts and other root types are rejected after the properties are already recorded
	// in memberProps.
	if ( type.equalsIgnoreCase("Filter") ) {
	    // skip filter operator
	    IADMXMLElement xmlCurElement =
		(IADMXMLElement) HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlFilterOp);

	    query.append(handleNode(memberSelection,
				    xmlCurElement,
				    false, // don't gen parenthesis
				    locale,
				    false,
				    null,
				    eliLillyColMbrs, bPerformEliLillyConversion));
	    query.append(' ');

	    IAPQryMemberSelectionSort sort = memberSelection.getSort();
	    if(((HssQryMemberSelectionSort) sort).getXML() != null) {

		IADMXMLElement xmlSortOp =
		    (IADMXMLElement) ((HssQryMemberSelectionSort) sort).getXML();
		type = xmlSortOp.getAttribute("TYPE");
		if ( !type.equalsIgnoreCase("OrderBy") ) {
		    if ( type.equalsIgnoreCase("ADMMSSortPrompt") ) {
			String[] args =
			    {"ADMPrompt"};
			throw HssEnvironment.createException(null,
							     "7040",
							     args,
							     locale);
		    }
		    throw HssEnvironment.createException(memberSelection,
							 "1044",
							 locale);
		}
		// Unlike the full query there is no "SELECT " prefix, so Order wraps from position 0.
		query.insert(0, "Order( {");

		IADMXMLElement xmlSortElement =
		    (IADMXMLElement) HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlSortOp);
		type = xmlSortElement.getAttribute("TYPE");
		if ( !type.equalsIgnoreCase("SORT") ) {
		    throw HssEnvironment.createException(memberSelection,
							 "1044",
							 locale);
		}

		// dimension
		xmlSortElement = (IADMXMLElement)HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlSortElement);
		IADMXMLNode textNode = null;
		type = xmlSortElement.getAttribute("TYPE");
		if ( xmlSortElement.getNodeName().equalsIgnoreCase("STRING") ) {
		    textNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlSortElement);
		    String str = textNode.getNodeValue();

		    if ( str.equalsIgnoreCase("name") ) {
			try {
			    String value =
				dc.getPropertyValue("OrderByName Name");
			    str = value;
			} catch (APException e) {
			    str = "MEMBER_NAME";
			}
		    }

		    // Closes the wrapped set and names the sort key, e.g. "},
		    // [Product].CurrentMember.MEMBER_NAME".
		    query.append("}, [" + dimName + "].CurrentMember." + str);

		} else if ( type.equalsIgnoreCase("ADMPrompt") ) {
		    String[] args = {"ADMPrompt"};
		    throw HssEnvironment.createException(null,
							 "7040",
							 args,
							 locale);
		}

		// direction
		xmlSortElement = (IADMXMLElement) HssXMLHelper.getNextIgnorableWhitespaceSibling(xmlSortElement);
		type = xmlSortElement.getAttribute("TYPE");
		if ( xmlSortElement.getNodeName().equalsIgnoreCase("STRING") ) {
		    textNode =
			HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlSortElement);
		    String str = textNode.getNodeValue();
		    if ( str.equalsIgnoreCase("descending") ||
			 str.equalsIgnoreCase("desc") ) {
			query.append(", BDESC");
		    } else {
			query.append(", BASC");
		    }

		} else if ( type.equalsIgnoreCase("ADMPrompt") ) {
		    String[] args = {"ADMPrompt"};
		    throw HssEnvironment.createException(null,
							 "7040",
							 args,
							 locale);
		}
		    // Closes the Order( call opened by the insert at position 0.
		    query.append(") ");
	    }

	} else if ( type.equalsIgnoreCase("ADMMSFilterPrompt") ) {
	    String[] args = {"ADMMSFilterPrompt"};
	    throw HssEnvironment.createException(null,
						 "7040",
						 args,
						 locale);
	} else {
	    throw HssEnvironment.createException(memberSelection,
						 "1044",
						 locale);
	}


        return query.toString();
    }

    /**
     * Builds a cube-view data filter string "Filter(RowSet, ColumnSet.item(<arg1>) <op> <arg3>) "
     * from the first, fifth and third children of the Property operation. The result goes into the
     * data-function list and is detected later by its "Filter" prefix.
     */
    private static String handleCVProperty(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer("Filter(RowSet, ColumnSet.item("); // open #1 - filter

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode);
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg);
        IADMXMLNode thirdArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(secondArg);
        IADMXMLNode fourthArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(thirdArg);
        IADMXMLNode fifthArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(fourthArg);

        String tupleOrValue1 = HssXMLHelper.getChildrenText(firstArg);
        sb.append(tupleOrValue1 + ") ");

        String prop = HssXMLHelper.getChildrenText(fourthArg);

        String op = HssXMLHelper.getChildrenText(fifthArg);
        sb.append(op + " ");

        String value = HssXMLHelper.getChildrenText(secondArg);

        String tupleOrValue2 = HssXMLHelper.getChildrenText(thirdArg);
        sb.append(tupleOrValue2 + ") "); // close #1

        return sb.toString();
    }

    /**
     * Turns one OPERATION node into MDX according to its TYPE attribute. Member-set operators
     * return a fragment; Top, Bottom, SuppressMissing and cube-view Property add a string to
     * dataFunctions and return null so the caller emits nothing for them. Sparse and Orientation
     * produce an empty string. Unknown types return null when the conversion flag is set and raise
     * "7040" otherwise, except SuppressSharedMembers, which comes back as a marker string.
     */
    private static String handleLeafNode(IADMXMLNode xmlCurNode,
				  Object parent,
				  Locale locale,
				  boolean processingDataFunctions,
				  List dataFunctions,
				  List eliLillyColMbrs, boolean bPerformEliLillyConversion)
        throws APException {
	// cubeOrDim is used only by RelativeMember, which needs the dimension's named groups.
	IAPNamedObject cubeOrDim = null;
	if ( parent instanceof IAPQryMemberSelection )
	    cubeOrDim = (IAPNamedObject)((IAPQryMemberSelection)parent).getDimension();
	else if ( parent instanceof IAPQryCubeView )
	    cubeOrDim = (IAPNamedObject)((IAPQryCubeView)parent).getCube();

        String outString =
	    xmlCurNode.getAttributes().getNamedItem("TYPE").getNodeValue();

        if ( outString.equalsIgnoreCase("Member") ) {
            return handleMDXMember(xmlCurNode, locale, eliLillyColMbrs);

        } else if ( outString.equalsIgnoreCase("Children") ) {
            return handleMDXChildren(xmlCurNode, locale);

        } else if ( outString.equalsIgnoreCase("Descendants") ) {
            return handleMDXDescendants(xmlCurNode, locale);

        } else if ( outString.equalsIgnoreCase("Siblings") ) {
            return handleMDXSiblings(xmlCurNode, locale);

        } else if ( outString.equalsIgnoreCase("Parent") ) {
            return handleMDXParent(xmlCurNode, locale);

        } else if ( outString.equalsIgnoreCase("AllMembers") ) {
            return handleMDXAllMembers(xmlCurNode, locale);

        } else if ( outString.equalsIgnoreCase("Ancestors") ) {
            return handleMDXAncestors(xmlCurNode, locale);

        } else if ( outString.equalsIgnoreCase("Range") ) {
            return handleMDXRange(xmlCurNode, locale);

        } else if ( outString.equalsIgnoreCase("Bottom") ) {
	    // The data-function branches call add on the list, so they rely on a list being passed, as
	    // the cube-view filter pass does.
	    dataFunctions.add(handleMDXBottom(xmlCurNode, locale));
	    return null;

        } else if ( outString.equalsIgnoreCase("Top") ) {
            dataFunctions.add(handleMDXTop(xmlCurNode, locale));
	    return null;

        } else if ( outString.equalsIgnoreCase("SuppressMissing") ) {
            dataFunctions.add(handleMDXSuppressMissing(xmlCurNode, locale));
	    return null;

        } else if ( outString.equalsIgnoreCase("Property") && (parent instanceof IAPQryCubeView) ) {
            // Property has two meanings: on a cube view it filters rows by cell value, on a member
            // selection it selects members by attribute or alias.
            dataFunctions.add(handleCVProperty(xmlCurNode, locale));
	    return null;
        } else if ( outString.equalsIgnoreCase("Property") && (parent instanceof IAPQryMemberSelection) ) {
            return handleMSProperty(xmlCurNode, locale, (HssQryMemberSelection)parent);

        } else if ( outString.equalsIgnoreCase("TopOfHierarchy") ) {
            // Needs a member selection parent for the driver and dimension lookup.
            return handleMDXTopOfHierarchy(xmlCurNode, (IAPQryMemberSelection)parent, locale);

        } else if ( outString.equalsIgnoreCase("BottomOfHierarchy") ) {
	    return handleMDXBottomOfHierarchy(xmlCurNode, locale);

	} else if ( outString.equalsIgnoreCase("SystemMemberList") ) {
	    return handleSystemMemberList(xmlCurNode, locale);

        } else if ( outString.equalsIgnoreCase("Sparse") ) {
	    // Sparse and Orientation contribute an empty item without failing.
	    return "";

	} else if ( outString.equalsIgnoreCase("Orientation") ) {
	    return "";

        } else if ( outString.equalsIgnoreCase("H-T-D") ||
		    outString.equalsIgnoreCase("Y-T-D") ||
		    outString.equalsIgnoreCase("S-T-D") ||
		    outString.equalsIgnoreCase("P-T-D") ||
		    outString.equalsIgnoreCase("Q-T-D") ||
		    outString.equalsIgnoreCase("M-T-D") ||
		    outString.equalsIgnoreCase("W-T-D") ||
		    outString.equalsIgnoreCase("D-T-D") ) {

	    // The first letter of the operator picks the MDX function, e.g. "Y-T-D" gives 'Y' and then
	    // "YTD(".
	    char period = outString.charAt(0);
	    return handlexTD(period, xmlCurNode, locale);


        } else if ( outString.equalsIgnoreCase("OfSameGeneration") ) {
            return handleOfSameGeneration(xmlCurNode, locale);

        } else if ( outString.equalsIgnoreCase("OnSameLevelAs") ) {
            return handleOnSameLevelAs(xmlCurNode, (IAPQryMemberSelection)parent, locale);

        } else if ( outString.equalsIgnoreCase("RelativeMember") ) {
            return handleRelativeMember(xmlCurNode, (IAPMdDimension)cubeOrDim, locale);

	} else {
	    // With the conversion flag, SuppressSharedMembers, Duplicate and unknown operators are
	    // ignored, and TopMost becomes a TopNCount data function.
	    if ( bPerformEliLillyConversion ) {
		if ( outString.equalsIgnoreCase("SuppressSharedMembers") )
		    return null;

		if ( outString.equalsIgnoreCase("Duplicate") )
		    return null;

		if ( outString.equalsIgnoreCase("TopMost") ) {
		    dataFunctions.add(handleMDXTopMost(xmlCurNode, locale));
		    return null;
		}

		return null;

	    } else {

		// The marker is picked up by handleParentNode (LIST and AND), which turns it into a
		// SHARED_FLAG filter.
		if ( outString.equalsIgnoreCase("SuppressSharedMembers") )
		    return "SuppressSharedMembers";

		String[] args = {outString};
		throw HssEnvironment.createException(null,
						     "7040",
						     args,
						     locale);
	    }
	}
    }

    /**
     * Gives "{ [Dim].Members }" from the dimension text, adding brackets only when not already
     * bracketed.
     */
    private static String handleMDXAllMembers(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer("{ ");

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // dimension

        String dimName = HssXMLHelper.getChildrenText(firstArg);
	dimName = addBrackets(dimName);
        sb.append(dimName);
        sb.append(".Members }");

        return sb.toString();
    }

    /**
     * Builds ancestors of a member with Ascendants. An empty or "false" include-self wraps it as
     * "{ Except({ Ascendants(q) }, { q }) }"; any other value prepends the member as "{ q }, {
     * Ascendants(q) }".
     */
    private static String handleMDXAncestors(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer("{ Ascendants(");

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // member
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // dimension
        IADMXMLNode thirdArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(secondArg); // includeself

        String dimName = HssXMLHelper.getChildrenText(secondArg);

	IADMXMLNode tmp = HssXMLHelper.getFirstIgnorableWhitespaceChild(firstArg);

	String memberName = null;
	String qName      = null;
	// When the member argument contains an element it is a nested operation, rendered recursively
	// with no parent or data functions; otherwise its text is qualified with the dimension.
	if ( tmp instanceof IADMXMLElement ) { // is an operator

	    memberName = handleLeafNode(firstArg, null, locale, false, null, null, false);
	    qName      = memberName;

	} else {
	    memberName = HssXMLHelper.getChildrenText(firstArg);


	    qName = constructID(memberName, dimName);
	}

        sb.append(qName);
        sb.append(")");
        String inclusive = HssXMLHelper.getChildrenText(thirdArg);
	// An empty include-self counts as false here, unlike Descendants and Siblings, which exclude
	// the member only on an explicit "false".
	if ( inclusive.equals("") ||
	     inclusive.equalsIgnoreCase("false") ) {

	    StringBuffer except = new StringBuffer("{ Except(");
	    except.append(sb);
	    except.append(" }, { ");
	    except.append(qName);
	    except.append(" }) }");
	    sb = except;

	} else {
	    sb.insert(0, "{ " + qName + " }, ");
	    sb.append(" }");
	}

        return sb.toString();
    }

    /**
     * Produces the data-function string "BottomCount(<rows>, <tuple>)"; the cube-view assembly
     * strips the 12-character prefix and wraps the rows with it.
     */
    private static String handleMDXBottom(IADMXMLNode xmlOpNode, Locale locale)
	throws APException
    {
	StringBuffer sb = new StringBuffer("BottomCount(");

	IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); //rowcount
	IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // set
	IADMXMLNode thirdArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(secondArg); // tuplenumber

	String numRows = HssXMLHelper.getChildrenText(firstArg);
	sb.append(numRows);
	sb.append(", ");
	String tupleNum = HssXMLHelper.getChildrenText(thirdArg);
	sb.append(tupleNum);
	sb.append(")");

	return sb.toString();
    }

    /**
     * Gives "{ Descendants([Hier], 100, LEAVES) }" from the hierarchy text, selecting leaf members
     * below it.
     */
    private static String handleMDXBottomOfHierarchy(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer("{ Descendants(");

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // hierarchy

        String hierName = HssXMLHelper.getChildrenText(firstArg);
	hierName = addBrackets(hierName);
        sb.append(hierName);
        sb.append(", 100, LEAVES) }");

        return sb.toString();
    }

    /**
     * Gives "{ q.Children }", or "{ q.Children, q }" when include-self is exactly "true" in any
     * case.
     */
    private static String handleMDXChildren(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer("{ ");

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // member
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // dimension
        IADMXMLNode thirdArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(secondArg); // includeself

        String dimName = HssXMLHelper.getChildrenText(secondArg);

	IADMXMLNode tmp = HssXMLHelper.getFirstIgnorableWhitespaceChild(firstArg);

	String memberName = null;
	String qName      = null;
	if ( tmp instanceof IADMXMLElement ) { // is an operator

	    memberName = handleLeafNode(firstArg, null, locale, false, null, null, false);
	    qName      = memberName;

	} else {
	    memberName = HssXMLHelper.getChildrenText(firstArg);


	    qName = constructID(memberName, dimName);
	}

        sb.append(qName);
        sb.append(".Children");
        String inclusive = HssXMLHelper.getChildrenText(thirdArg);
	if ( inclusive.equalsIgnoreCase("true") ) {
	    sb.append(", ");
	    sb.append(qName);
	}
        sb.append(" }");

        return sb.toString();
    }

    /**
     * Gives "{ Descendants(q, q.Level, SELF_AND_AFTER) }"; only an explicit "false" include-self
     * wraps it as "{ Except({ Descendants(...) }, { q}) }".
     */
    private static String handleMDXDescendants(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer("{ Descendants(");

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // member
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // dimension
        IADMXMLNode thirdArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(secondArg); // includeself

        String dimName = HssXMLHelper.getChildrenText(secondArg);

	IADMXMLNode tmp = HssXMLHelper.getFirstIgnorableWhitespaceChild(firstArg);

	String memberName = null;
	String qName      = null;
	if ( tmp instanceof IADMXMLElement ) { // is an operator

	    memberName = handleLeafNode(firstArg, null, locale, false, null, null, false);
	    qName      = memberName;

	} else {
	    memberName = HssXMLHelper.getChildrenText(firstArg);


	    qName = constructID(memberName, dimName);
	}

        sb.append(qName + ", ");
        sb.append(qName + ".Level, SELF_AND_AFTER)");

        String inclusive = HssXMLHelper.getChildrenText(thirdArg);
	if ( inclusive.equalsIgnoreCase("false") ) {

	    StringBuffer except = new StringBuffer("{ Except(");
	    except.append(sb);
	    except.append(" }, { ");
	    except.append(qName);
	    except.append("}) }");
	    sb = except;

	} else {
	    sb.append(" }");
	}

        return sb.toString();
    }

    /**
     * Renders a single qualified member, e.g. "[Year].[Jan]", and appends it to the column-member
     * list when one is supplied, so list positions follow the order members are rendered.
     */
    private static String handleMDXMember(IADMXMLNode xmlOpNode, Locale locale, List eliLillyColMbrs)
        throws APException {
        StringBuffer sb = new StringBuffer();

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // member
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // dimension

        String dimName = HssXMLHelper.getChildrenText(secondArg);

	IADMXMLNode tmp = HssXMLHelper.getFirstIgnorableWhitespaceChild(firstArg);

	String memberName = null;
	String qName      = null;
	if ( tmp instanceof IADMXMLElement ) { // is an operator

	    memberName = handleLeafNode(firstArg, null, locale, false, null, null, false);
	    qName      = memberName;

	} else {
	    memberName = HssXMLHelper.getChildrenText(firstArg);

	    qName = constructID(memberName, dimName);
	}

        sb.append(qName);

	// The TopNCount rewrite later reads this list by 1-based column number.
	if ( eliLillyColMbrs != null )
	    eliLillyColMbrs.add(sb.toString());

        return sb.toString();
    }

    /**
     * Gives "q.Parent", or "q.Parent, q" when include-self is "true"; no braces are added, so the
     * caller's braces make the set.
     */
    private static String handleMDXParent(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer();

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // member
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // dimension
        IADMXMLNode thirdArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(secondArg); // includeself

        String dimName = HssXMLHelper.getChildrenText(secondArg);

	IADMXMLNode tmp = HssXMLHelper.getFirstIgnorableWhitespaceChild(firstArg);

	String memberName = null;
	String qName      = null;
	if ( tmp instanceof IADMXMLElement ) { // is an operator

	    memberName = handleLeafNode(firstArg, null, locale, false, null, null, false);
	    qName      = memberName;

	} else {
	    memberName = HssXMLHelper.getChildrenText(firstArg);


	    qName = constructID(memberName, dimName);
	}

        sb.append(qName);
        sb.append(".Parent");
        String inclusive = HssXMLHelper.getChildrenText(thirdArg);
	if ( inclusive.equalsIgnoreCase("true") ) {
	    sb.append(", ");
	    sb.append(qName);
	}

        return sb.toString();
    }

    /**
     * Gives "{ q1:q2 }", with both ends qualified by the dimension from the third argument unless
     * they are nested operations.
     */
    private static String handleMDXRange(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer("{ ");

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // member1
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // member2
        IADMXMLNode thirdArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(secondArg); // dimension

        String dimName = HssXMLHelper.getChildrenText(thirdArg);
	IADMXMLNode tmp1 = HssXMLHelper.getFirstIgnorableWhitespaceChild(firstArg);

	String mem1Name = null;
	String  qName1 = null;
	if ( tmp1 instanceof IADMXMLElement ) { // is an operator

	    mem1Name = handleLeafNode(firstArg, null, locale, false, null, null, false);
	    qName1 = mem1Name;

	} else {
	    mem1Name = HssXMLHelper.getChildrenText(firstArg);

	    qName1 = constructID(mem1Name, dimName);
	}

	IADMXMLNode tmp2 = HssXMLHelper.getFirstIgnorableWhitespaceChild(secondArg);

	String mem2Name = null;
	String qName2 = null;
	if ( tmp2 instanceof IADMXMLElement ) { // is an operator

	    mem2Name = handleLeafNode(secondArg, null, locale, false, null, null, false);
	    qName2 = mem2Name;

	} else {
	    mem2Name = HssXMLHelper.getChildrenText(secondArg);

	    qName2 = constructID(mem2Name, dimName);
	}

        sb.append(qName1);
        sb.append(":");
        sb.append(qName2);
        sb.append(" }");

        return sb.toString();
    }

    /**
     * Gives "{ q.Siblings }"; an explicit "false" include-self gives " { Except({ q.Siblings }, {
     * q}) }" with a leading space.
     */
    private static String handleMDXSiblings(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer("{ ");

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // member
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // dimension
        IADMXMLNode thirdArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(secondArg); // includeself

        String dimName = HssXMLHelper.getChildrenText(secondArg);

	IADMXMLNode tmp = HssXMLHelper.getFirstIgnorableWhitespaceChild(firstArg);

	String memberName = null;
	String qName      = null;
	if ( tmp instanceof IADMXMLElement ) { // is an operator

	    memberName = handleLeafNode(firstArg, null, locale, false, null, null, false);
	    qName      = memberName;

	} else {
	    memberName = HssXMLHelper.getChildrenText(firstArg);


	    qName = constructID(memberName, dimName);
	}

        sb.append(qName);
        sb.append(".Siblings");

        String inclusive = HssXMLHelper.getChildrenText(thirdArg);
	if ( inclusive.equalsIgnoreCase("false") ) {

	    StringBuffer except = new StringBuffer(" { Except(");
	    except.append(sb);
	    except.append(" }, { ");
	    except.append(qName);
	    except.append("}) }");
	    sb = except;

	} else {
	    sb.append(" }");
	}

        return sb.toString();
    }

    /**
     * The returned "NON EMPTY" starts with "NON", which is how the cube-view assembly recognises
     * it and places NON EMPTY before the row axis.
     */
    private static String handleMDXSuppressMissing(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        // IGNORE xmlOpNode (NONE)
        StringBuffer sb = new StringBuffer("NON EMPTY");

        return sb.toString();
    }

    /**
     * Produces "TopCount(<rows>, <tuple>)"; the cube-view assembly strips the 9-character prefix
     * and wraps the rows with the rest.
     */
    private static String handleMDXTop(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer("TopCount(");

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); //rowcount
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // set
        IADMXMLNode thirdArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(secondArg); // tuplenumber

        String numRows = HssXMLHelper.getChildrenText(firstArg);
        sb.append(numRows);
        sb.append(", ");
        String tupleNum = HssXMLHelper.getChildrenText(thirdArg);
        sb.append(tupleNum);
        sb.append(")");

        return sb.toString();
    }

    /**
     * Produces "TopNCount:<rows>:<column>" from the first two children, e.g. rows 5 and column 2
     * give "TopNCount:5:2".
     */
    private static String handleMDXTopMost(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
	// Signifies only the top most column value needs to be retrieved.
	// Therefore a generic topNCount Member Property filter function
	// returning the top N records is being used and that is signified
	// by converting the string using a delimiter (':'). At a later
	// point this string is retrieved by parsing the string back.
	StringBuffer sb = new StringBuffer("TopNCount:");

        IADMXMLNode firstArg =
	    HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); //rowcount
        IADMXMLNode secondArg =
	    HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // tuplenumber

	String numRows = HssXMLHelper.getChildrenText(firstArg);
	sb.append(numRows + ":");
	String tupleNum = HssXMLHelper.getChildrenText(secondArg);
	sb.append(tupleNum);

        return sb.toString();

    }

    /**
     * Selects the top of the selection's dimension through the driver's IsMSLevel value: "true"
     * gives "[Dim].levels(0).members", anything else "[Dim].generations(1).members".
     */
    private static String handleMDXTopOfHierarchy(IADMXMLNode xmlOpNode, IAPQryMemberSelection memSelection, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer();

        IAPMdDimension dim = memSelection.getDimension();
        String dimName = ((IAPNamedObject) dim).getName();

	IAPComposite adm   = ((HssObject) memSelection).getSession().getADM();
	IAPPropertiedInstance dc =
	    (IAPPropertiedInstance)adm.getChild(null, // session
						"DriverCapabilities",
						"DriverCapabilities");

	String isMSLevel = dc.getPropertyValue("IsMSLevel");

	dimName = addBrackets(dimName);
	if ( isMSLevel.equalsIgnoreCase("true") )
	    sb.append(dimName + ".levels(0).members");
	else
	    sb.append(dimName + ".generations(1).members");

        return sb.toString();
    }

    /**
     * Translates a member-selection Property test into MDX. "name" and alias-table properties give
     * the bracketed value as a member; "uda" gives "{ Uda([Dim], "value") }". Any other property
     * is looked up as an attribute dimension of the cube, and its DataType picks how the value is
     * compared in a "{ Filter( [Dim].Members, ... ) } " expression.
     */
    private static String handleMSProperty(IADMXMLNode xmlOpNode, Locale locale, HssQryMemberSelection ms)
        throws APException {
        StringBuffer sb = new StringBuffer();

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // property
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // value
        IADMXMLNode thirdArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(secondArg); // op

        String prop = HssXMLHelper.getChildrenText(firstArg);
        String value = HssXMLHelper.getChildrenText(secondArg);
        String op = HssXMLHelper.getChildrenText(thirdArg);

	HssMdDimension dim = (HssMdDimension)ms.getDimension();
        String dimName = dim.getName();
	// Property names are compared case-insensitively, so "NAME" and "UDA" match too.
	if ( prop.equalsIgnoreCase("name") ) {
	    sb.append("[" + value + "]");

	} else if ( prop.equalsIgnoreCase("uda") ) {
	    sb.append("{ Uda(");
	    sb.append("["+dimName+"]");
	    sb.append(", \"" + value + "\") }");
	} else {
	    HssMdCube cube = (HssMdCube)dim.getParent();

	    // Alias tables are listed in the cube's AliasTable property; a match means the value is a
	    // member name under that alias.
	    boolean isAliasTable = false;
	    int numTables = cube.getPropertyValueCount("AliasTable");
	    for ( int i = 0; i < numTables; i++ ) {
		String tableName = cube.getPropertyValue("AliasTable", i);
		if ( prop.equalsIgnoreCase(tableName) ) {
		    isAliasTable = true;
		    break;
		}
	    }

	    if ( isAliasTable ) {
		sb.append("[" + value + "]");
	    } else {

		// An empty operator defaults to "="; "!=" is rewritten to "=" and remembered so NOT can be
		// emitted instead.
		boolean notOpSpecified = false;
		if ( op.length() == 0 )
		    op = "=";

		if ( op.equals("!=") ) {
		    notOpSpecified = true;
		    op = "=";
		}

		dimName = addBrackets(dimName);
		// The property name is also the name of an attribute dimension, whose DataType drives the
		// comparison; the cube's naming settings tell how attribute member names embed their
		// value.
		HssMdDimension attDim = (HssMdDimension) cube.getChild(null,
								       prop,
								       "Dim");
		String propType = attDim.getPropertyValue("DataType");
		String useNameOf = cube.getPropertyValue("UseNameOf");
		String sDelimiter = cube.getPropertyValue("Delimiter");
		String genNameBySuffix = cube.getPropertyValue("GenerateNameBySuffix");

		// Boolean attributes are tested as true or NOT true. A value counts as true when it is
		// "true", equals the property name, or contains the delimiter followed by "true"; "!="
		// inverts that test.
		if ( propType.equals(EAPEssAttributeDimensionDataType.BOOLEAN) ) {
		    // True, False, blank
		    sb.append("{ Filter( " + dimName + ".Members, ");
		    String lowerCaseValue = value.toLowerCase();
		    if ( !notOpSpecified &&
			 ( lowerCaseValue.equalsIgnoreCase("true") ||
			   value.equalsIgnoreCase(prop) ||
			   lowerCaseValue.indexOf(sDelimiter+"true") != -1 ) ||
			 ( notOpSpecified &&
			   ( !lowerCaseValue.equalsIgnoreCase("true") &&
			     !value.equalsIgnoreCase(prop) &&
			     lowerCaseValue.indexOf(sDelimiter+"true") == -1 ) ) ) {
			sb.append(dimName + ".CurrentMember.[" + prop + "] ) } ");
		    } else {
			sb.append("NOT " + dimName + ".CurrentMember.[" + prop + "] ) } ");
		    }

		    return sb.toString();

		} else if ( propType.equals(EAPEssAttributeDimensionDataType.DATETIME) ) {

		    // otherwise value comes back with member name prepended to it
		    // and need to remove it
		    if ( !"None".equals(useNameOf) ) {
			// Strips the member name around the delimiter: with delimiter "_" and suffix naming
			// off, "Size_10" keeps "10"; with suffix naming on it keeps "Size".
			int sepIndex = value.indexOf(sDelimiter);
			if ( genNameBySuffix.equalsIgnoreCase("true") )
			    value = value.substring(0, sepIndex);
			else
			    value = value.substring(sepIndex+1);
		    }



		    // Date values are quoted and converted with the cube's DateFormat through TODATE
		    // before comparison.
		    value = "\"" + value + "\"";

		    String dateFormat = cube.getPropertyValue("DateFormat");

		    sb.append("{ Filter( " + dimName + ".Members, " + dimName);
		    sb.append(".CurrentMember.[" + prop + "] " + op + " ");
		    sb.append("TODATE(\"" + dateFormat + "\"," + value);
		    sb.append(")) } ");
		    return sb.toString();
		} else if ( propType.equals(EAPEssAttributeDimensionDataType.NUMBER) ) {
		    if ( !"None".equals(useNameOf) ) {
			int sepIndex = value.indexOf(sDelimiter);
			if ( genNameBySuffix.equalsIgnoreCase("true") )
			    value = value.substring(0, sepIndex);
			else
			    value = value.substring(sepIndex+1);
		    }

		}

		// default, text and numeric
		if ( propType.equals(EAPEssAttributeDimensionDataType.TEXT) )
		    value = "\"" + value + "\"";

		// Text values get quotes and numbers stay bare, e.g. "{ Filter( [Product].Members,
		// [Product].CurrentMember.[Ounces] = 12) } ".
		sb.append("{ Filter( " + dimName + ".Members, ");
		if ( notOpSpecified ) {
		    sb.append(" NOT ");
		}
		sb.append(dimName + ".CurrentMember.[" + prop + "] " + op + " ");
		sb.append(value + ") } ");
	    }

	}
	// end general property


        return sb.toString();
    }

    /**
     * Gives "{ q.Generation.Members }", qualifying the member with the hierarchy text.
     */
    private static String handleOfSameGeneration(IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer("{ ");

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // member
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // hierarchy

        String hier = HssXMLHelper.getChildrenText(secondArg);

	IADMXMLNode tmp = HssXMLHelper.getFirstIgnorableWhitespaceChild(firstArg);

	String memberName = null;
	String qName      = null;
	if ( tmp instanceof IADMXMLElement ) { // is an operator

	    memberName = handleLeafNode(firstArg, null, locale, false, null, null, false);
	    qName      = memberName;

	} else {
	    memberName = HssXMLHelper.getChildrenText(firstArg);


	    qName = constructID(memberName, hier);
	}

        sb.append(qName);
        sb.append(".Generation.Members }");

        return sb.toString();
    }

    /**
     * Returns all members on the same level as a given member: for each top member (levels(0) or
     * generations(1), per IsMSLevel) it takes Descendants down to the member's level, e.g. "{
     * Generate( {[H].levels(0).members}, Descendants( [H].CurrentMember, q.Level )) }".
     */
    private static String handleOnSameLevelAs(IADMXMLNode xmlOpNode, IAPQryMemberSelection memSelection, Locale locale)
        throws APException {
	IAPComposite adm   = ((HssObject) memSelection).getSession().getADM();
	IAPPropertiedInstance dc =
	    (IAPPropertiedInstance)adm.getChild(null, // session
						"DriverCapabilities",
						"DriverCapabilities");

	String isMSLevel = dc.getPropertyValue("IsMSLevel");

        StringBuffer sb = new StringBuffer("{ Generate( {");

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // member
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // hierarchy

        String hier = HssXMLHelper.getChildrenText(secondArg);
	hier = addBrackets(hier);
	if ( isMSLevel.equalsIgnoreCase("true") )
	    sb.append(hier + ".levels(0).members");
	else
	    sb.append(hier + ".generations(1).members");

        sb.append("}, Descendants( ");
        sb.append(hier);
        sb.append(".CurrentMember, ");

	IADMXMLNode tmp = HssXMLHelper.getFirstIgnorableWhitespaceChild(firstArg);

	String memberName = null;
	String qName      = null;
	if ( tmp instanceof IADMXMLElement ) { // is an operator

	    memberName = handleLeafNode(firstArg, null, locale, false, null, null, false);
	    qName      = memberName;

	} else {
	    memberName = HssXMLHelper.getChildrenText(firstArg);

	    qName = constructID(memberName, hier);
	}

        sb.append(qName);
	sb.append(".Level )) }");

        return sb.toString();
    }

    /**
     * Combines child results for AND, OR, NOT and LIST. NOT does not produce MDX itself: it
     * prefixes "NOT:" so an enclosing AND or OR turns into Except. Any other TYPE yields an empty
     * string.
     */
    private static String handleParentNode(IADMXMLNode xmlCurNode,
				    Object parent,
				    Locale locale,
				    boolean processingDataFunctions,
				    List dataFunctions,
				    List eliLillyColMbrs, boolean bPerformEliLillyConversion)
        throws APException {
        StringBuffer outSB = new StringBuffer();

        String opType = xmlCurNode.getAttributes().getNamedItem("TYPE").getNodeValue();

        // AND becomes Intersect of the two braced arguments, or Except when the right argument is
        // negated.
        if ( opType.equalsIgnoreCase("AND") ) {
	    //    {(leftArg, rightArg)}
            IADMXMLNode node = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);

            String leftArg = "{ ";
            leftArg += handleNode(parent, node, false, locale, processingDataFunctions, dataFunctions, eliLillyColMbrs, bPerformEliLillyConversion);
            leftArg += " }";
            node = HssXMLHelper.getNextIgnorableWhitespaceSibling(node);

            String rightArg = "{ ";
            rightArg += handleNode(parent, node, false, locale, processingDataFunctions, dataFunctions, eliLillyColMbrs, bPerformEliLillyConversion);
            rightArg += " }";
	    // A SuppressSharedMembers marker on either side makes the other side the set, filtered by
	    // NOT SHARED_FLAG on the parent selection's dimension.
	    if ( leftArg.startsWith("{ SuppressSharedMember") ||
		 rightArg.startsWith("{ SuppressSharedMember") ) {

		HssMdDimension dim =
		    (HssMdDimension)((HssQryMemberSelection)parent).getDimension();
		String dimName = dim.getName();
		String notSSM = null;

		if ( leftArg.startsWith("{ SuppressSharedMember") )
		    notSSM = rightArg;
		else
		    notSSM = leftArg;

		outSB.append("Filter( ").append(notSSM).append(", NOT [").append(dimName);
		outSB.append("].CurrentMember.SHARED_FLAG ) ");

	    } else {

		// Removes the "NOT:" marker and subtracts the right set from the left, e.g. "Except( { A
		// }, {  B })".
		if ( rightArg.startsWith("{ NOT:") ) { // except,
		    outSB.append("Except( ");
		    rightArg = rightArg.replaceFirst("NOT:", "");
		} else
		    outSB.append("Intersect( ");

		outSB.append(leftArg).append(", ").append(rightArg).append(")");
	    }

        } else if ( opType.equalsIgnoreCase("OR") ) {
	    //    {(leftArg, rightArg)}
            IADMXMLNode node = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);

            String leftArg = "{ ";
            leftArg += handleNode(parent, node, false, locale, processingDataFunctions, dataFunctions, eliLillyColMbrs, bPerformEliLillyConversion);
            leftArg += " }";
            node = HssXMLHelper.getNextIgnorableWhitespaceSibling(node);

            String rightArg = "{ ";
            rightArg += handleNode(parent, node, false, locale, processingDataFunctions, dataFunctions, eliLillyColMbrs, bPerformEliLillyConversion);
            rightArg += " }";

	    // OR becomes "Distinct( {{ A }, { B }})", or Except when the right argument is negated.
	    boolean processingDistinct = false;
            if ( rightArg.startsWith("{ NOT:") ) { // except,
	    	outSB.append("Except( ");
	    	rightArg = rightArg.replaceFirst("NOT:", "");
	    } else {
		processingDistinct = true;
		outSB.append("Distinct( {");
	    }

	    outSB.append(leftArg).append(", ").append(rightArg);

	    if ( processingDistinct )
		outSB.append("}");

            outSB.append(")");

        } else if ( opType.equalsIgnoreCase("NOT") ) {

            IADMXMLNode node = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlCurNode);
            String notArg = handleNode(parent, node, false, locale, processingDataFunctions, dataFunctions, eliLillyColMbrs, bPerformEliLillyConversion);
            // The marker is meant to be seen as the leading "{ NOT:" of the right argument in AND
            // or OR.
            outSB.append("NOT:").append(notArg);

        } else if ( opType.equalsIgnoreCase("LIST") ) {

	    // A LIST with no child nodes at all raises "1057"; whitespace-only children pass this
	    // check and are skipped below.
	    IADMXMLNodeList xmlListNodes = xmlCurNode.getChildNodes();

	    if ( xmlListNodes.getLength() == 0 )
		throw HssEnvironment.createException(parent,
						     "1057",
						     locale);

	    boolean suppressSharedMembersFound = false;
	    List listItems = new ArrayList();
	    for ( int idx = 0; idx < xmlListNodes.getLength(); idx++ ) {

		if ( !HssXMLHelper.isIgnorableWhiteSpace(xmlListNodes.item(idx)) ) {
		    String tmpStr =
			handleNode(parent, xmlListNodes.item(idx), false, locale, processingDataFunctions, dataFunctions, eliLillyColMbrs, bPerformEliLillyConversion);
		    // Null results come from data-function operations, which add to the list elsewhere, so
		    // they are left out of the set.
		    if ( tmpStr != null ) {
			if ( tmpStr.startsWith("SuppressSharedMembers") )
			    suppressSharedMembersFound = true;
			else
			    listItems.add(tmpStr);
		    }
		}
	    }

	    // The collected items become one braced set filtered by "NOT
	    // [Dim].CurrentMember.SHARED_FLAG".
	    if ( suppressSharedMembersFound ) {
		HssMdDimension dim =
		    (HssMdDimension)((HssQryMemberSelection)parent).getDimension();
		String dimName = dim.getName();
		outSB.append("Filter( {");
		outSB.append(listItems.get(0));
		int listSize = listItems.size();
		for ( int i=1; i < listSize; i++ )
		    outSB.append(", ").append(listItems.get(i));
		outSB.append(" }");
		outSB.append(", NOT [").append(dimName);
		outSB.append("].CurrentMember.SHARED_FLAG ) ");

	    } else if ( !listItems.isEmpty() ) {

		outSB.append(listItems.get(0));
		int listSize = listItems.size();
		for ( int i=1; i < listSize; i++ )
		    outSB.append(", ").append(listItems.get(i));
	    }

        }

        return outSB.toString();
    }

    /**
     * Walks from a member by a signed offset: positive steps use NextMember, zero or negative ones
     * PrevMember, repeated |offset| times, e.g. -2 gives "[Year].[Jan].PrevMember.PrevMember".
     * With a named group the walk starts from the first or last descendant in that group, and
     * level groups add "(LEVEL)" to each step.
     */
    private static String handleRelativeMember(IADMXMLNode xmlOpNode, IAPMdDimension dim, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer();

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // member
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // offset
        IADMXMLNode thirdArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(secondArg); // hierarchy
        IADMXMLNode fourthArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(thirdArg); // namedgroup
        IADMXMLNode fifthArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(fourthArg); // startfrombottom

        String mem = HssXMLHelper.getChildrenText(firstArg);
        String os = HssXMLHelper.getChildrenText(secondArg);

	// The offset must be an integer string; parseInt throws NumberFormatException otherwise.
	int offset = Integer.parseInt(os);

	boolean nextMember = false;
	if ( offset > 0 )
	    nextMember = true;

	offset = Math.abs(offset);


	String hier = HssXMLHelper.getChildrenText(thirdArg);
	String qName = constructID(mem, hier);

	String ml = null;
	// Missing or empty named-group and start-from-bottom arguments are both treated as absent.
	if ( fourthArg != null ) {
	    ml = HssXMLHelper.getChildrenText(fourthArg);
	    if ( ml.length() == 0 )
		ml = null;
	}

	String ufd = null;
	if ( fifthArg != null ) {
	    ufd = HssXMLHelper.getChildrenText(fifthArg);
	    if ( ufd.length() == 0 )
		ufd = null;
	}

	if ( ml == null ) {
	    sb.append(qName);
	    for ( int i=0; i < offset; i++ ) {
		if ( nextMember )
		    sb.append(".NextMember");
		else
		    sb.append(".PrevMember");
	    }
	} else { // namedgroup (generation or level)
	    // The group's Type property decides whether each step is restricted to the level.
	    String namedGroupType = getNamedGroupType(dim, ml, locale);
	    boolean isLevel = false;

	    // Level or Generation
	    if ( namedGroupType.equals("Level") )
		isLevel = true;

	    // "true" picks Head and any other value Tail, over descendants of the member in the named
	    // group.
	    if ( "true".equalsIgnoreCase(ufd) )
		sb.append("Head(");
	    else
		sb.append("Tail(");

	    sb.append("Descendants(");
	    sb.append(qName);
	    // The two item(0) calls take the first tuple and its first member, turning the one-element
	    // set into a member that NextMember or PrevMember can step from.
	    sb.append(", [" + ml + "], SELF), 1).item(0).item(0)");

	    for ( int i=0; i < offset; i++ ) {
		if ( nextMember ) {
		    sb.append(".NextMember");
		    if ( isLevel )
			sb.append("(LEVEL)");
		}
		else {
		    sb.append(".PrevMember");
		    if ( isLevel )
			sb.append("(LEVEL)");
		}
	    }
	}
        return sb.toString();
    }

    /**
     * Gives "{ [list].Members }" from the system list name; the dimension argument does not change
     * the output.
     */
    private static String handleSystemMemberList(IADMXMLNode xmlOpNode, Locale locale)
	throws APException
    {
        StringBuffer sb = new StringBuffer("{ ");

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // systemlistname
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // dimension

        String sml = HssXMLHelper.getChildrenText(firstArg);

	sml = addBrackets(sml);
        sb.append(sml);
        sb.append(".Members }");

        return sb.toString();
    }

    /**
     * Gives a period-to-date set such as "{ QTD([Year].[Jan]) }", where the function name is the
     * period letter followed by "TD".
     */
    private static String handlexTD(char period, IADMXMLNode xmlOpNode, Locale locale)
        throws APException {
        StringBuffer sb = new StringBuffer("{ ");

	sb.append(period);
	sb.append("TD(");

        IADMXMLNode firstArg = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlOpNode); // member
        IADMXMLNode secondArg = HssXMLHelper.getNextIgnorableWhitespaceSibling(firstArg); // dimension

        String hier = HssXMLHelper.getChildrenText(secondArg);

	hier = addBrackets(hier);

	IADMXMLNode tmp = HssXMLHelper.getFirstIgnorableWhitespaceChild(firstArg);

	String memberName = null;
	String qName      = null;
	if ( tmp instanceof IADMXMLElement ) { // is an operator

	    memberName = handleLeafNode(firstArg, null, locale, false, null, null, false);
	    qName      = memberName;

	} else {
	    memberName = HssXMLHelper.getChildrenText(firstArg);
	    memberName = addBrackets(memberName);

	    qName = constructID(memberName, hier);
	}

        sb.append(qName);
        sb.append(") }");

        return sb.toString();
    }

    // utility functions
    private static String addBrackets(String id) {
	StringBuffer retID = new StringBuffer(id);
	int len = retID.length();
	// Wraps the id unless it both starts with '[' and ends with ']', so "Jan" becomes "[Jan]" and
	// "[Jan]" stays as is; the id must be non-empty.
	if ( (retID.charAt(0) != '[') || (retID.charAt(len-1) != ']') ) {
	    retID.insert(0, '[');
	    retID.append(']');
	}

	return retID.toString();

    }

    /**
     * Qualifies a member as "[Dim].[Mem]", e.g. ("Jan", "Year") gives "[Year].[Jan]".
     */
    private static String constructID(String memName, String dimName) {

	// not sure if hierarchy, or dimension, check mem against dim,
	// if its the same, use mem alone since mem is actually dimension
	String qualifyIDs = HssAdm.getAdmProperty("QUALIFY_MDX_IDS", "1");
	// The QUALIFY_MDX_IDS setting defaults to "1"; only "0" turns qualification off, returning
	// just the bracketed member.
	if ( qualifyIDs.equals("0") ) {
	    memName = addBrackets(memName);
	    return memName;
	}

	memName = addBrackets(memName);
	dimName = addBrackets(dimName);
	int dimNameLen = dimName.length();
	int memNameLen = memName.length();
	String str1 = memName.substring(1, memNameLen -1);
	String str2 = dimName.substring(1, dimNameLen -1);

	// A member whose name equals the dimension, ignoring case, is the dimension itself and is
	// returned alone, so "Year" in Year gives "[Year]".
	if ( str1.equalsIgnoreCase(str2) )
	    return memName;

	return (dimName + '.' + memName);
    }

    /**
     * Searches every hierarchy of the dimension for a named group with exactly this name
     * (case-sensitive) and returns the Type property of the first match. If none matches, the
     * "2112" exception is raised with the name as argument.
     */
    private static String getNamedGroupType(IAPMdDimension dim, String namedGroupName, Locale locale)
	throws APException
    {
	int[] ordinal = new int[1];

        IAPIterator hierIterator = dim.getHierarchies();

        for ( hierIterator.first(); !hierIterator.done(); hierIterator.next() ) {
            // The one-element ordinal array is passed to item on each iterator; its contents are
            // not read here.
            IAPMdHierarchy hier = (IAPMdHierarchy) hierIterator.item(ordinal);
            IAPIterator groupIterator = hier.getNamedGroups();

            for ( groupIterator.first(); !groupIterator.done(); groupIterator.next() ) {
                IAPMdNamedGroup group = (IAPMdNamedGroup) groupIterator.item(ordinal);
                String curNamedGroupName = ((IAPNamedObject) group).getName();

                if ( curNamedGroupName.equals(namedGroupName) ) {
                    String type = ((IAPPropertiedInstance) group).getPropertyValue("Type");
                    return type;
                }
            }
        }

        Object[] args = new Object[]{namedGroupName};

        throw HssEnvironment.createException(dim,
                                             "2112",
                                             args,
                                             locale);

    }
}
