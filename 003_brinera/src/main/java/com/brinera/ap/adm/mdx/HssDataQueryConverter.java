package com.brinera.ap.adm.mdx;

import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.utility.Level;
import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLText;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds the legacy XML form of an MDX data query: a CubeDataQuery root holding a cube Select, a
 * Filter only when data functions exist, then a Project with one Edge per axis.
 */
public class HssDataQueryConverter {
	private HssConnSessionWrapper m_session;

	HssQueryInfo m_qi;

	/**
	 * The session comes from the query info and is used by every log call, so it must be non-null
	 * before convertToXML runs.
	 */
	public HssDataQueryConverter(HssQueryInfo queryInfo) {
		m_qi = queryInfo;
		setSession(queryInfo.getSession());
	}

	/*
	 * Converts the query to the legacy XML representation of a data query.
	 */
	public IADMXMLDocument convertToXML() {
		String msg = "Converting Member Query to legacy xml format";
		logMessage(msg, Level.DEBUG);
		IADMXMLDocumentBuilder docBuilder = HssXMLFactory
				.createDocumentBuilder();
		IADMXMLDocument doc = docBuilder.newDocument();

		// Create the root node named COMPOSITEOPERATION
		// It's always of TYPE = CubeDataQuery
		IADMXMLElement rootElement = doc.createElement("COMPOSITEOPERATION");
		rootElement.setAttribute("TYPE", "CubeDataQuery");
		doc.appendChild(rootElement);

		// Create Select OPERATION node
		buildSelectElement(doc, rootElement, m_qi.getCellProperties(), m_qi
				.getCubeName());

		// Create the filters for each of the data functions, like ignoremissing
		buildDataFilterElement(doc, rootElement, m_qi.getDataFunctions());

		// Create COMPOSITEOPERATION node
		// TYPE = Project
		IADMXMLElement projectElement = doc.createElement("COMPOSITEOPERATION");
		// Project is appended after Select and any Filter. Its Edge children follow the order of
		// getAxes.
		projectElement.setAttribute("TYPE", "Project");
		rootElement.appendChild((IADMXMLNode) projectElement);

		// Get all the axes in the MDX query. The axes list
		// will have a dimension set for each axis in the query.
		Iterator axesIt = m_qi.getAxes().iterator();
		while (axesIt.hasNext()) {
			// Get the axis number so that we know what axis
			// we are building in the XML.
			HssEdgeInfo axis = (HssEdgeInfo) axesIt.next();
			int axisNumber = axis.getEdgeNumber();
			String axisName = null;
			// Edge numbers map -1 to Slicer, 0 to Column, 1 to Row and 2 to Page. Any other number
			// leaves axisName null for the NAME attribute.
			switch (axisNumber) {
			case -1: {
				msg = "Converting Slicer axis to legacy xml format";
				logMessage(msg, Level.DEBUG);
				axisName = "Slicer";
				break;
			}
			case 0: {
				msg = "Converting Column axis to legacy xml format";
				logMessage(msg, Level.DEBUG);
				axisName = "Column";
				break;
			}
			case 1: {
				msg = "Converting Row axis to legacy xml format";
				logMessage(msg, Level.DEBUG);
				axisName = "Row";
				break;
			}
			case 2: {
				msg = "Converting Page axis to legacy xml format";
				logMessage(msg, Level.DEBUG);
				axisName = "Page";
				break;
			}
			}

			// Create COMPOSITEOPERATION node
			// TYPE = Edge
			HssSetOrTupleInfo setInfo = axis.getSet();
			Map memberProps = axis.getMemberProperties();
			IADMXMLElement axisElement = doc.createElement("COMPOSITEOPERATION");
			axisElement.setAttribute("TYPE", "Edge");
			axisElement.setAttribute("NAME", axisName);
			projectElement.appendChild((IADMXMLNode) axisElement);

			buildAxis(doc, axisElement, setInfo, memberProps);
		}
		return doc;
	}

	/**
	 * The dimension sits at a different argument position per operation: args[0], args[1] or
	 * args[2]. Names not listed give null, so member properties are looked up under the null (all
	 * dimensions) key. Too few args throws ArrayIndexOutOfBoundsException.
	 */
	private String getDimensionName(HssOperationInfo oi) {
		String[] args = oi.getArgs();
		String name = oi.getName();

		if (name.equalsIgnoreCase("allmembers")
				|| name.equalsIgnoreCase("topofhierarchy")) {
			return args[0];
		} else if (name.equalsIgnoreCase("member")
				|| name.equalsIgnoreCase("children")
				|| name.equalsIgnoreCase("descendants")
				|| name.equalsIgnoreCase("systemmemberlist")
				|| name.equalsIgnoreCase("parent")
				|| name.equalsIgnoreCase("siblings")
				|| name.equalsIgnoreCase("ancestors")) {
			return args[1];
		} else if (name.equalsIgnoreCase("range")) {
			return args[2];
		} else
			return null;
	}

	/**
	 * With several segments, each is wrapped in a numbered Segment element. With one segment, its
	 * selections go straight under the Edge element.
	 */
	private void buildAxis(IADMXMLDocument doc, IADMXMLElement parent,
			HssSetOrTupleInfo setInfo, Map memberProps) {
		List segments = processSet(doc, setInfo, memberProps);
		// If there is more then one segment build the segments.
		// The segment information will look something like...
		// <COMPOSITEOPERATION TYPE="Segment" NAME="0"></COMPOSITEOPERATION>
		// <COMPOSITEOPERATION TYPE="Segment" NAME="1"></COMPOSITEOPERATION>

		if (segments.size() > 1) {
			int segIndex = 0;
			Iterator segmentsIt = segments.iterator();
			while (segmentsIt.hasNext()) {
				// Create COMPOSITEOPERATION node
				// TYPE = Segment
				IADMXMLElement segElement = doc.createElement("COMPOSITEOPERATION");
				segElement.setAttribute("TYPE", "Segment");
				segElement.setAttribute("NAME", Integer.toString(segIndex++));

				SegmentInfo si = (SegmentInfo) segmentsIt.next();
				Iterator msIt = si.getMemberSelections().iterator();
				while (msIt.hasNext()) {
					IADMXMLNode msNode = (IADMXMLNode) msIt.next();
					// processSet's cross join puts the same element into several segments.
					// Deep-cloning gives each Segment its own copy.
					IADMXMLNode clonedNode = msNode.cloneNode(true);
					segElement.appendChild(clonedNode);
				}

				parent.appendChild((IADMXMLNode) segElement);
			}
		} else if (segments.size() == 1) {
			// there is one segment....
			SegmentInfo si = (SegmentInfo) segments.get(0);
			Iterator msIt = si.getMemberSelections().iterator();
			while (msIt.hasNext())
				parent.appendChild((IADMXMLNode) msIt.next());
		}
	}

	/*
	 * Create data filter... (i.e. IgnoreMissing). <COMPOSITEOPERATION
	 * TYPE="Filter"> <OPERATION TYPE="IgnoreMissing"> <STRING>1</STRING>
	 * <STRING>1</STRING> </OPERATION> </COMPOSITEOPERATION>
	 */
	private void buildDataFilterElement(IADMXMLDocument doc, IADMXMLElement parent,
			List dataFunctions) {
		// With no data functions, no Filter element is written at all.
		if (dataFunctions.size() == 0)
			return;

		// --------
		// Create COMPOSITEOPERATION node
		// TYPE = Filter
		// --------
		IADMXMLElement filterElement = doc.createElement("COMPOSITEOPERATION");
		filterElement.setAttribute("TYPE", "Filter");
		parent.appendChild(filterElement);

		Iterator dataFunctionsIt = dataFunctions.iterator();
		while (dataFunctionsIt.hasNext()) {
			HssOperationInfo oi = (HssOperationInfo) dataFunctionsIt.next();
			int i;

			String[] args = oi.getArgs();

			// Create OPERATION node
			// TYPE = dataFunction
			IADMXMLElement opElement = doc.createElement("OPERATION");
			opElement.setAttribute("TYPE", oi.getName());
			filterElement.appendChild(opElement);

			for (i = 0; i < args.length; i++) {
				IADMXMLElement paramElement = doc.createElement("STRING");
				opElement.appendChild(paramElement);
				IADMXMLText paramTextNode = doc.createTextNode(args[i]);
				paramElement.appendChild(paramTextNode);
			}
		}
	}

	/**
	 * Builds one MemberQuery: a Select of the member properties for the operation's dimension,
	 * then a Filter holding the operation and its arguments as STRING children.
	 */
	private IADMXMLElement buildMemberSelection(IADMXMLDocument doc,
			HssOperationInfo oi, Map memberProps) {
		int i;

		// --------
		// Create COMPOSITEOPERATION node
		// TYPE = MemberQuery
		// --------
		IADMXMLElement memSelElement = doc.createElement("COMPOSITEOPERATION");
		memSelElement.setAttribute("TYPE", "MemberQuery");

		String[] args = oi.getArgs();
		String dimName = getDimensionName(oi);

		/*
		 * Assemble list of "Select" properties from the member properties that
		 * are in the query
		 */
		List combinedProps = null;
		// get props for this dim
		List dimMemberProps = (List) memberProps.get(dimName);
		// get props for all dims - represented by null key
		List allDimsMemberProps = (List) memberProps.get(null);

		// Properties are keyed by dimension name, and the null key holds those for every
		// dimension. Dimension-specific ones come first. For example, [Gen] for the dimension plus
		// [Level] for all gives Gen, Level.
		if (dimMemberProps != null) {
			// we found props for this dim
			combinedProps = new ArrayList(dimMemberProps);
			if (allDimsMemberProps != null) {
				// and there are props for all dims
				combinedProps.addAll(allDimsMemberProps);
			}
		} else {
			// else no props for this dim, just use props for all
			combinedProps = allDimsMemberProps;
		}

		// if there are no props defined, use the default '*'
		if (combinedProps == null) {
			// With no properties for this dimension or for all dimensions, the Select asks for
			// "*".
			combinedProps = new ArrayList();
			combinedProps.add(new HssQueryProperty(dimName, "*"));
		}

		buildSelectElement(doc, memSelElement, combinedProps, dimName);

		IADMXMLElement filterElement = doc.createElement("COMPOSITEOPERATION");
		filterElement.setAttribute("TYPE", "Filter");
		memSelElement.appendChild(filterElement);

		// Create OPERATION node
		// TYPE = Name of Operation
		IADMXMLElement opElement = doc.createElement("OPERATION");
		opElement.setAttribute("TYPE", oi.getName());
		filterElement.appendChild(opElement);

		// Write the member name(s) and/or member number... Depends on which
		// operation
		// we are given.
		for (i = 0; i < args.length; i++) {
			IADMXMLElement paramElement = doc.createElement("STRING");
			opElement.appendChild(paramElement);
			IADMXMLText paramTextNode = doc.createTextNode(args[i]);
			paramElement.appendChild(paramTextNode);
		}
		return memSelElement;
	}

	/*
	 * Writes the Select operation listing the given properties followed by
	 * the dimension or cube name.
	 */
	private void buildSelectElement(IADMXMLDocument doc, IADMXMLElement parent,
			List props, String dimOrCube) {
		// --------
		// Create Select OPERATION node
		// --------
		IADMXMLElement selectElement = doc.createElement("OPERATION");
		selectElement.setAttribute("TYPE", "Select");
		parent.appendChild(selectElement);

		// Create selectMVParam node (MULTIVALUE)
		IADMXMLElement selectMVParam = doc.createElement("MULTIVALUE");
		selectElement.appendChild(selectMVParam);

		Iterator propIt = props.iterator();
		while( propIt.hasNext() ) {
			HssQueryProperty qp = (HssQueryProperty) propIt.next();
			String prop = qp.getProperty();
			// Add member properties to query
			IADMXMLElement selectMVParamString = doc.createElement("STRING");
			selectMVParam.appendChild(selectMVParamString);
			IADMXMLText selectMVParamText = doc.createTextNode(prop);
			selectMVParamString.appendChild(selectMVParamText);
		}

		IADMXMLElement selectDimOrCubeName = doc.createElement("STRING");
		IADMXMLText selectDimOrCubeNameText = doc.createTextNode(dimOrCube);
		selectDimOrCubeName.appendChild(selectDimOrCubeNameText);
		selectElement.appendChild(selectDimOrCubeName);

	}

	/**
	 * Returns the segments for one set or tuple, each an ordered list of MemberQuery elements.
	 * getSetOrTuple 1 is a set and 0 is a tuple. Unhandled codes add nothing, so the list can be
	 * empty.
	 */
	private List processSet(IADMXMLDocument doc, HssSetOrTupleInfo sot, Map memberProps) {
		// <COMPOSITEOPERATION TYPE="Segment" NAME="0">
		// MemberQuery stuff goes in here.
		// </COMPOSITEOPERATION>

		List segments = new ArrayList();
		//Set
		if (sot.getSetOrTuple() == 1) {
			// Type 1 is a member list and gives one segment with a selection per member. Type 0
			// gives one segment for a single operation.
			if (sot.getType() == HssSetOrTupleInfo.ESetOrTupleType.MBRLIST) {
				// Get the member list information and place it in the xml
				List members = sot.getSetsOrTuples();
				Iterator memIt = members.iterator();
				SegmentInfo segmentInfo = new SegmentInfo();
				while (memIt.hasNext()) {
					HssMetaDataInfo memInfo = (HssMetaDataInfo) memIt.next();
					HssOperationInfo oi = memInfo.getOperationInfo();
					IADMXMLElement ms = buildMemberSelection(doc, oi, memberProps);
					segmentInfo.addMemberSelection(ms);
				}
				segments.add(segmentInfo);
			} else if (sot.getType() == HssSetOrTupleInfo.ESetOrTupleType.SINGLEMBR) {
				// To get the member query operation...
				HssOperationInfo oi = sot.getOperation();
				SegmentInfo segmentInfo = new SegmentInfo();
				IADMXMLElement ms = buildMemberSelection(doc, oi, memberProps);
				segmentInfo.addMemberSelection(ms);
				segments.add(segmentInfo);
			}
		//Tuple
		} else if (sot.getSetOrTuple() == 0) {
			// Tuple types 2 and 3 each give one segment from a single operation.
			if (sot.getType() == HssSetOrTupleInfo.ESetOrTupleType.SET_OP
					|| sot.getType() == HssSetOrTupleInfo.ESetOrTupleType.MBR_OP) {
				HssOperationInfo oi = sot.getOperation();
				IADMXMLElement ms = buildMemberSelection(doc, oi, memberProps);
				SegmentInfo segmentInfo = new SegmentInfo();
				segmentInfo.addMemberSelection(ms);
				segments.add(segmentInfo);
			} else if (sot.getType() == HssSetOrTupleInfo.ESetOrTupleType.CROSSJOIN) {
				//process left and right of tuple type and cross join the result.
				HssSetOrTupleInfo set = (HssSetOrTupleInfo) sot.getSetsOrTuples().get(0);
				List segments1 = processSet(doc, set, memberProps);
				set = (HssSetOrTupleInfo) sot.getSetsOrTuples().get(1);
				List segments2 = processSet(doc, set, memberProps);

				Iterator segs1It = segments1.iterator();
				// Every left segment is paired with every right segment, left selections first.
				// For example, 2 left and 3 right segments make 6.
				while (segs1It.hasNext()) {
					SegmentInfo curSegInfo1 = (SegmentInfo) segs1It.next();
					Iterator segs2It = segments2.iterator();
					while (segs2It.hasNext()) {
						SegmentInfo newSegmentInfo = new SegmentInfo();
						SegmentInfo curSegInfo2 = (SegmentInfo) segs2It.next();
						Iterator ms1It = curSegInfo1.getMemberSelections().iterator();
						while (ms1It.hasNext()) {
							IADMXMLElement curMS = (IADMXMLElement) ms1It.next();
							// The same element objects are shared between the new segments, which
							// is why buildAxis clones them.
							newSegmentInfo.addMemberSelection(curMS);
						}
						Iterator ms2It = curSegInfo2.getMemberSelections().iterator();
						while (ms2It.hasNext()) {
							IADMXMLElement curMS = (IADMXMLElement) ms2It.next();
							newSegmentInfo.addMemberSelection(curMS);
						}
						segments.add(newSegmentInfo);
					}
				}
			} else if (sot.getType() == HssSetOrTupleInfo.ESetOrTupleType.SETLIST) {
				// Type 5 concatenates the children's segments in order.
				Iterator setsIt = sot.getSetsOrTuples().iterator();
				while (setsIt.hasNext()) {
					HssSetOrTupleInfo set = (HssSetOrTupleInfo) setsIt.next();
					List curSegments = processSet(doc, set, memberProps);
					segments.addAll(curSegments);
				}
			}
		}
		return segments;
	}

	protected void setSession(HssConnSessionWrapper session) {
		m_session = session;
	}

	HssConnSessionWrapper getSession() {
		return m_session;
	}

	/**
	 * Logs under category 1 only when that level is enabled.
	 */
	private void logMessage(String msg, Level level) {
		if (getSession().isLogEnabled(1,
				level)) {
			getSession().logMessage(1,
					level, msg);
		}
	}

	/**
	 * Holds the ordered MemberQuery elements that form one Segment.
	 */
	private class SegmentInfo {
		public List getMemberSelections() {
			return m_memberSelections;
		}

		public void addMemberSelection(IADMXMLElement ms) {
			m_memberSelections.add(ms);
		}

		List m_memberSelections = new ArrayList();
	}
}
