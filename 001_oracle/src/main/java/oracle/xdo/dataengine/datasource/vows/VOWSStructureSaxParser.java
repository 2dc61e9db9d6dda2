/*
 * Builds a tree of VOWSMetaData from a structure document of nested group and element tags, using
 * SAX callbacks. parseData feeds the input to the parser. startElement creates a group object for
 * each group tag and registers it under "group/<name>", then records it as a top-level group or
 * appends it to its parent; each element tag becomes a VOWSColumn added to the innermost open
 * group. Two stacks track open tags and open groups, and endElement pops them so later tags attach
 * to the right group. getMetaData wraps the whole run and returns the first top-level group.
 */
package oracle.xdo.dataengine.datasource.vows;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Stack;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.util.ParserUtil;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the metadata structure.
 */
public class VOWSStructureSaxParser extends DefaultHandler {
	/**
	 * Maps "group/<name>" keys to their VOWSMetaData, so addColumns and setRelation can find a
	 * group from a group-stack entry.
	 */
	protected Hashtable m_metadata = new Hashtable();
	protected StringBuffer m_data;
	protected Stack m_localNameStack;
	protected Hashtable m_namespaceURIStack;

	protected int m_currentLevel = -1;
	protected String m_parentElement = null;

	// group attributes
	public static final String S_GRP_IDENTIFIER = "group";
	public static final String S_ELEMENT = "element";
	public static final String S_CURSOR = "xdo:cursor";
	public static final String S_DATATYPE = "dataType";
	public static final String S_BRK_ORDER = "breakOrder";
	public static final String S_LABEL = "label";
	public static final String S_VALUE = "value";
	public static final String S_SRCVONAME = "sourceVoName";
	public static final String S_COLSOURCE = "colSrc";
	public static final String S_NAME = "name";
	public static final String S_SOURCE = "source";
	public static final String S_FIELDORDER = "fieldOrder";
	protected String m_dataSourceName = "";
	protected Stack m_groupNameStack;

	/**
	 * Maps a level number to a table of column name to repeat counter, used to rename duplicate
	 * column names.
	 */
	protected Hashtable m_groupLevel = new Hashtable();
	/**
	 * Top-level groups in document order; getMetaData returns entry 0.
	 */
	protected ArrayList m_groupOrder = new ArrayList();

	/**
	 * Constructor
	 */
	public VOWSStructureSaxParser() {
		m_metadata = new Hashtable();
		m_data = new StringBuffer();
		m_localNameStack = new Stack();
		m_namespaceURIStack = new Hashtable();
		m_groupNameStack = new Stack();
	} // constructor

	/**
	 * Parses the input and returns the metadata of the top level group.
	 * @param o
	 * @return the top level group, or null on error
	 */
	public static VOWSMetaData getMetaData(Object o) {
		VOWSStructureSaxParser vows = new VOWSStructureSaxParser();

		try {
			vows.parseData(o);
			// A document with no group tag leaves the list empty, so get(0) throws and the catch
			// returns null.
			return (VOWSMetaData) vows.m_groupOrder.get(0);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return null;
	} // getMetaData(o)

	/**
	 * 
	 * @param col
	 */
	private void addColumns(VOWSColumn col) {
		String grpName = (String) m_groupNameStack.peek();
		if (m_metadata.containsKey(grpName)) {
			((VOWSMetaData) m_metadata.get(grpName)).m_dataColumns.add(col);
		}
	} // addColumns(col)

	/**
	 * 
	 * @param level
	 * @param vmd
	 */
	private void setRelation(int level, VOWSMetaData vmd) {
		// level is an index into the group stack; startElement passes size minus 2, which is the
		// group that was open just before the new one was pushed.
		String s = (String) m_groupNameStack.elementAt(level);
		VOWSMetaData vm = (VOWSMetaData) m_metadata.get(s);
		vm.getColumns().add(vmd);
	} // setRelation(level, vmd)

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		m_localNameStack.push(localName);
		if (localName.equals(S_GRP_IDENTIFIER)) {
			m_dataSourceName = (attributes.getValue(S_NAME));
			m_groupNameStack.push(localName + "/" + m_dataSourceName);
			VOWSMetaData vmd = createGroup(attributes);
			m_metadata.put(localName + "/" + m_dataSourceName, vmd);
			m_currentLevel = m_groupNameStack.size();
			if (m_currentLevel == 1) {
				m_groupOrder.add(vmd);
			} else {
				setRelation(m_currentLevel - 2, vmd);
			}
		}

		if (localName.equals(S_ELEMENT)) {
			// m_currentLevel here still holds the depth set at the end of the previous
			// startElement, so the duplicate counter is keyed by that depth. A name seen again
			// under the same key gets the running count appended: a second ID becomes ID1 and a
			// third becomes ID2.
			if (!m_groupLevel.containsKey(m_currentLevel))
				m_groupLevel.put(m_currentLevel, new Hashtable());

			VOWSColumn col = new VOWSColumn();
			String colName = attributes.getValue(S_NAME);
			// repeated column names in the same level get a numeric suffix
			if (!((Hashtable) m_groupLevel.get(m_currentLevel))
					.containsKey(colName)) {
				((Hashtable) m_groupLevel.get(m_currentLevel)).put(colName,
						new Integer(0));
			} else {
				int counter = ((Integer) ((Hashtable) m_groupLevel
						.get(m_currentLevel)).get(colName)).intValue();
				((Hashtable) m_groupLevel.get(m_currentLevel)).put(colName,
						new Integer(++counter));
				colName += counter;
			}
			col.setM_name(colName);
			col.setM_label(attributes.getValue(S_LABEL));
			col.setM_level(m_currentLevel);
			col.setM_dataType(attributes.getValue(S_DATATYPE));
			col.setM_description(attributes.getValue(S_LABEL));
			col.setM_fieldOrder(attributes.getValue(S_FIELDORDER));

			col.setM_value(attributes.getValue(S_VALUE));
			addColumns(col);
		}
		// Records this tag's depth for use by the next start tag.
		m_currentLevel = m_localNameStack.size();
	} // startElement

	/**
	 * 
	 * @param attributes
	 * @return
	 */
	private VOWSMetaData createGroup(Attributes attributes) {
		VOWSMetaData vmd = new VOWSMetaData();
		// With no sourceVoName attribute, string concatenation yields "nullRow".
		vmd.m_name = attributes.getValue(S_SRCVONAME) + "Row";

		vmd.m_sourceVOName = attributes.getValue(S_SRCVONAME);
		if (attributes.getValue(S_SOURCE) != null) {
			if (attributes.getValue(S_SOURCE).equals(S_CURSOR)) {
				// Relies on m_dataSourceName, which startElement sets before calling here. For
				// example, group EmpViewObj2 with sourceVoName EmpViewObj gives
				// EmpViewObj2.${cur.EmpViewObjRow}.
				vmd.m_source = m_dataSourceName + ".${cur."
						+ vmd.m_sourceVOName + "Row}";
			}
		}

		vmd.m_label = attributes.getValue(S_LABEL);
		return vmd;

	} // createGroup

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String currElement = (String) m_localNameStack.pop();
		if (localName.equals(S_GRP_IDENTIFIER)) {
			// Popping on group end makes later elements attach to the enclosing group through the
			// peek in addColumns.
			m_groupNameStack.pop();
		}
	} // endElement

	/**
	 * Character content is ignored; all structure comes from attributes.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String localName = null;
	} // characters.

	/**
	 * 
	 * @param data
	 * @throws XDOException
	 */
	public void parseData(Object data) throws XDOException {
		SAXParser parser = new SAXParser();
		parser.setContentHandler(this);
		Object[] obj = null;
		try {
			// obj[0] tells the kind of input in obj[1]:
			// 1 = InputSource, 2 = InputStream, 3 = Reader
			obj = ParserUtil.prepareInputSource(2, data);
			if (((Integer) obj[0]).intValue() == 1) {
				parser.parse((InputSource) obj[1]);
			} else if (((Integer) obj[0]).intValue() == 2) {
				parser.parse((InputStream) obj[1]);
			} else if (((Integer) obj[0]).intValue() == 3) {
				parser.parse((Reader) obj[1]);
			}
		} catch (Exception e) {
			throw new XDOException(e);
		} finally {
			try {
				// Closing runs even after a parse failure, and errors while closing are discarded
				// so the original exception still reaches the caller.
				ParserUtil.closeInputs(obj);
			} catch (Exception e) {
				;
			}
		}
	} // parseData

	public static void main(String[] args) {
		VOWSStructureSaxParser vows = new VOWSStructureSaxParser();
		FileInputStream io = null;
		try {
			io = new FileInputStream("/scratch/sampleuser/junk/nestedvo.xml");
			VOWSMetaData
					.printMetaData(VOWSStructureSaxParser.getMetaData(io));

		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			try {
		      if(io!=null)
				io.close();
			} catch (
					IOException e) {
			}
		}
	} // main

} // class
