/*
 * Turns a parsed member query held in an HssQueryInfo into an XML tree of COMPOSITEOPERATION and
 * OPERATION elements. convertToXML rejects a query with more than one axis, or an axis whose edge
 * number is not -2. It then adds a Select built from the merged member properties and a Filter
 * holding the operations that processSet flattens out of the axis set. When the set carries
 * ordering, it also adds an OrderBy with one Sort per entry. The session taken from the query info
 * supplies the locale for errors and the debug logging.
 */
package com.brinera.ap.adm.mdx;

import com.brinera.ap.APException;
import com.brinera.ap.adm.HssConnSessionWrapper;
import com.brinera.ap.adm.HssEnvironment;
import com.brinera.utility.Level;
import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLText;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HssMemberQueryConverter {

	private HssConnSessionWrapper m_session;
	/**
	 * Source of the axes, the dimension name and the session.
	 */
	HssQueryInfo m_qi;
	
	public HssMemberQueryConverter(HssQueryInfo qi) {
		m_qi = qi;
		setSession(qi.getSession());
	}
	
	/**
	 * Resulting shape for one operation and no ordering: a MemberQuery COMPOSITEOPERATION
	 * containing the Select OPERATION, followed by a Filter COMPOSITEOPERATION that holds that
	 * operation directly.
	 */
	public IADMXMLDocument convertToXML() throws APException {
		String msg = "Converting Member Query to legacy xml format";
		logMessage(msg, Level.DEBUG);
		
		IADMXMLDocumentBuilder docBuilder = HssXMLFactory.createDocumentBuilder();
		IADMXMLDocument doc = docBuilder.newDocument();
		
		//root doc is composite operation with type memberquery
		IADMXMLElement rootElement = doc.createElement("COMPOSITEOPERATION");
		rootElement.setAttribute("TYPE", "MemberQuery");
		doc.appendChild(rootElement);
		
		List/*<HssEdgeInfo>*/ axes = m_qi.getAxes();		
		// An empty axis list passes this check and then fails at get(0) with
		// IndexOutOfBoundsException.
		if(axes.size() > 1) {
			//throw error since more than axis defined in query
			Locale locale = m_qi.getSession().getLocale();
			throw HssEnvironment.createException(null,"7043", locale);
		}
		
		HssEdgeInfo axis = (HssEdgeInfo)axes.get(0);
		int edgeNumber = axis.getEdgeNumber();
		if(edgeNumber != -2) {
			//throw error since only dimension member selection is supported
			Locale locale = m_qi.getSession().getLocale();
			throw HssEnvironment.createException(null,"7044", locale);
		}
		
		Map memberProps = axis.getMemberProperties();
		String dimName = m_qi.getDimensionName();
		List combinedProps = null;
		// Properties stored under the dimension name come first, followed by those stored under
		// the null key.
		List dimMemberProps = (List)memberProps.get(dimName);
		List allDimsMemberProps = (List)memberProps.get(null);
		if(dimMemberProps != null) {
			if(allDimsMemberProps != null)
				dimMemberProps.addAll(allDimsMemberProps);
			combinedProps = dimMemberProps;
		} else {
			combinedProps = allDimsMemberProps;
		}
		
		// With no properties under either key, a single "*" property is used, so the Select always
		// lists at least one name.
		if(combinedProps == null) {
			combinedProps = new ArrayList();
			combinedProps.add(new HssQueryProperty(dimName, "*"));
		}

		//build select element
		buildSelectElement(doc, rootElement, combinedProps, dimName);
		
		HssSetOrTupleInfo setInfo = axis.getSet();

		//put filter element; its child is a list or a single operation, decided below
		IADMXMLElement filterElement = doc.createElement("COMPOSITEOPERATION");
		filterElement.setAttribute("TYPE", "Filter");
		rootElement.appendChild(filterElement);
		
		IADMXMLElement listElement = null;
		IADMXMLElement filterOrList = null;
		//retrieve all the operations
		List/*<HssOperationInfo>*/ operations = processSet(doc, setInfo, null);
		// Two or more operations are wrapped in a List composite and exactly one goes straight
		// under Filter; with none, Filter stays empty.
		if(operations.size() > 1) {
			//put list element in filter element
			listElement = doc.createElement("COMPOSITEOPERATION");
			listElement.setAttribute("TYPE", "List");
			filterElement.appendChild(listElement);
			filterOrList = listElement;
		} else {
			//there is only one operation, so set it to be child of filter
			filterOrList = filterElement;
		}
		
		Iterator opIt = operations.iterator();
		while(opIt.hasNext()) {
			HssOperationInfo oi = (HssOperationInfo)opIt.next();
			String[] args = oi.getArgs();
			
			IADMXMLElement opElement = doc.createElement("OPERATION");
			opElement.setAttribute("TYPE", oi.getName());
			filterOrList.appendChild(opElement);
			
			//add parameters
			//assume all params are strings
			for (int i = 0; i < args.length; i++) {
				IADMXMLElement paramElement = doc.createElement("STRING");
				opElement.appendChild(paramElement);
				IADMXMLText paramTextNode = doc.createTextNode(args[i]);
				paramElement.appendChild(paramTextNode);
			}
		}

		List/*<HssOrderByInfo>*/ orderByInfos = setInfo.getOrderByInfos();
		// A null list adds no OrderBy element, while an empty non-null list still adds an empty
		// one.
		if(orderByInfos != null) {
			IADMXMLElement obElement = doc.createElement("COMPOSITEOPERATION");
			obElement.setAttribute("TYPE", "OrderBy");
			rootElement.appendChild(obElement);

			Iterator orderByInfosIt = orderByInfos.iterator();
			while(orderByInfosIt.hasNext()) {
				IADMXMLElement sortElement = doc.createElement("OPERATION");
				sortElement.setAttribute("TYPE", "Sort");
				obElement.appendChild(sortElement);

				HssOrderByInfo obi = (HssOrderByInfo) orderByInfosIt.next();
				String property = obi.getProperty();
				int iDirection = obi.getDirection();
				String sDirection = null;
				
				// Any direction other than ASCENDING is written as DESCENDING.
				if (iDirection == HssOrderByInfo.ASCENDING)
					sDirection = "ASCENDING";
				else
					sDirection = "DESCENDING";
				
				IADMXMLElement paramElement = doc.createElement("STRING");
				sortElement.appendChild(paramElement);
				IADMXMLText paramTextNode = doc.createTextNode(property);
				paramElement.appendChild(paramTextNode);
				
				paramElement = doc.createElement("STRING");
				sortElement.appendChild(paramElement);
				paramTextNode = doc.createTextNode(sDirection);
				paramElement.appendChild(paramTextNode);
			}
		}
		
		return doc;
	}
	
	private String getDimensionName(HssOperationInfo oi) {
		String[] args = oi.getArgs();
		String name = oi.getName();
		if(name.equalsIgnoreCase("allmembers") ||
		   name.equalsIgnoreCase("topofhierarchy")) {

			return args[0];
		} else if(name.equalsIgnoreCase("member") ||
				  name.equalsIgnoreCase("children") ||
				  name.equalsIgnoreCase("descendants") ||
				  name.equalsIgnoreCase("parent") ||
				  name.equalsIgnoreCase("siblings") ||
				  name.equalsIgnoreCase("ancestors")) {

			return args[1];
		} else if(name.equalsIgnoreCase("range")) {
			return args[2];
		}
		
		return null;
	}
	
	/**
	 * Writes a MULTIVALUE of property names followed by a STRING holding dimOrCube, so the target
	 * name is always the last child. Only getProperty is read from each entry. Example: properties
	 * [*] for Market give Select > MULTIVALUE > STRING "*", then STRING "Market".
	 */
	private void buildSelectElement(IADMXMLDocument doc, IADMXMLElement parent, List propList, String dimOrCube) {
		IADMXMLElement selectElement = doc.createElement("OPERATION");
		selectElement.setAttribute("TYPE", "Select");
		parent.appendChild(selectElement);
		IADMXMLElement selectMVParam = doc.createElement("MULTIVALUE");
		selectElement.appendChild(selectMVParam);
		
		Iterator propIt = propList.iterator();
		while(propIt.hasNext()) {
			HssQueryProperty qp = (HssQueryProperty)propIt.next();
			String prop = qp.getProperty();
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
	
	//check type for operation or set
	//return List<HssOperationInfo>, list of operations to convert to xml
	private List/*<HssOperationInfo>*/ processSet(IADMXMLDocument doc, HssSetOrTupleInfo sot, Map/*<String,List<String>>*/ memberProps) {
		List/*<HssOperationInfo>*/ operations = new ArrayList();
		
		if(sot.getSetOrTuple() == 1) {
			if(sot.getType() == HssSetOrTupleInfo.ESetOrTupleType.SINGLEMBR) {
				HssOperationInfo oi = sot.getOperation();
				operations.add(oi);
			}
		} else if(sot.getSetOrTuple() == 0) {
			if(sot.getType() == HssSetOrTupleInfo.ESetOrTupleType.SET_OP || sot.getType() == HssSetOrTupleInfo.ESetOrTupleType.MBR_OP) {
				HssOperationInfo oi = sot.getOperation();
				operations.add(oi);
			} else if(sot.getType() == HssSetOrTupleInfo.ESetOrTupleType.SETLIST) {
				//gather the operations of each nested set
				Iterator setsIt = sot.getSetsOrTuples().iterator();
				while(setsIt.hasNext()) {
					HssSetOrTupleInfo set = (HssSetOrTupleInfo)setsIt.next();
					List curOps = processSet(doc, set, memberProps);
					operations.addAll(curOps);
				}
			}
		}
		
		return operations;
	}
	
	
	private class SegmentInfo {
		public List getMemberSelections() { return m_memberSelections; }
		public void addMemberSelection(IADMXMLElement ms) {
			m_memberSelections.add(ms);
		}
		
		List/*IADMXMLElement*/ m_memberSelections = new ArrayList();
	}
	protected void setSession(HssConnSessionWrapper session) { m_session = session; }
	HssConnSessionWrapper getSession() { return m_session; }
	
	private void logMessage(String msg, Level level) {
		//only log when enabled for this level
		if (getSession().isLogEnabled((short)2, level))
			getSession().logMessage((short) 2, level, msg);
	}

}
