/*
 * Parses a chart definition and a graph XML document, both given as strings, and fills the shared
 * DVTContext fields: chart id, row and column separators, binding paths and labels. The
 * constructor encodes both strings as UTF-8 and hands them to init, which parses them and reads
 * the chart definition before the graph data. Parse errors and missing-element errors are
 * swallowed, so a caller can get an object whose fields are only partly set or still null.
 */
package oracle.xdo.online.interactive;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.regex.Pattern;

import oracle.xdo.XDOException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ChartContext extends DVTContext
{

	public ChartContext(String chartXpt, String graphXML) {
		super(chartXpt, graphXML);
		ByteArrayInputStream chartXptIS = null;
		ByteArrayInputStream graphXMLIS = null;
		try {
			chartXptIS = new ByteArrayInputStream(chartXpt.getBytes("utf-8"));
			graphXMLIS = new ByteArrayInputStream(graphXML.getBytes("utf-8"));
			// The superclass field initializers have already set the "-" separator defaults at
			// this point, so init overrides them only when the properties are present.
			init(chartXptIS, graphXMLIS);
		}
		catch (java.io.UnsupportedEncodingException e) {
			/* EMPTY Maybe log */
		}
		catch (IOException e) {
			/* EMPTY Maybe log */	
		}
		finally {
			try {
				if (chartXptIS != null) chartXptIS.close();
				if (graphXMLIS != null) graphXMLIS.close();
			} 
			catch (IOException e) {
				/* EMPTY */
			}
		}
	}
	
	
	private void init(InputStream chartXptIS, InputStream graphXMLIS) throws IOException {
		XMLDocument graphXmlDoc = null;
		XMLDocument chartXptDoc = null;
		
		// One parser is reused: each document is taken with getDocument right after its own parse,
		// before the next parse replaces it.
		DOMParser xmlParser = new DOMParser();

		// Make sure CDATA sections are made available through DOM.
		xmlParser.retainCDATASection(true);
		try {
			xmlParser.parse(chartXptIS);
			chartXptDoc = xmlParser.getDocument();
			
			xmlParser.parse(graphXMLIS);
			graphXmlDoc = xmlParser.getDocument();
		} catch (SAXException e) {
			// The wrapped parse failure reaches the constructor as an IOException and is dropped
			// there, leaving all fields at their defaults.
			IOException ioex = new IOException("Could not parse graph xml.");
			ioex.initCause(e);
			throw ioex;
		} catch (MalformedURLException e) {
			/* IGNORE MalformedURLException */
		}
		
		try {
			// Init global, row and column properties from the parsed documents.
			initXptChartXML(chartXptDoc); 
			// Runs only if the chart definition was read without error; a missing Chart, RowLabels
			// or ColLabels element means no labels are read at all.
			initGraphXML(graphXmlDoc);
		}
		catch (XDOException e) {
			/* Missing global or row or colum properties */
		}
	}
	
	
	private void initXptChartXML(XMLDocument chartXptDoc) throws XDOException {
		Element chart = getFirstElementByTagName(chartXptDoc.getDocumentElement(), "Chart");
		
		objectID = chart.getAttribute("id"); 
				
		// getElementsByTagName searches all descendants, so Property elements nested at any depth
		// under Chart are considered.
		NodeList props = chart.getElementsByTagName("Property");
		int size = props.getLength();
		// Bit 0x01 records the row separator and bit 0x02 the column separator. The loop stops
		// once both are found, so a duplicate key seen before then overwrites the earlier value,
		// but one seen after is ignored.
		int exitFlag = 0;
		for (int i = 0; i < size; ++i) {
			Element prop = (Element) props.item(i);
			String propName = prop.getAttribute("key");
			if ("chartLegendLabelSeparator".equalsIgnoreCase(propName)) {
				String separator = prop.getAttribute("value");
				if (separator.matches("[\\*\\\\\\&\\-\\.\\^\\$\\?\\+\\{\\}\\[\\]\\(\\)\\,]")) {
				}
				// Escape the separator for use in a regular expression.
				separator = Pattern.quote(separator);
				// The stored value is a split pattern. For example, "|" becomes a quoted
				// pattern, which String.split treats as a literal bar.
				mRowValSeparator = separator;
				exitFlag |= 0x01;
				if (exitFlag == 0x03) break;
			}
			else if ("chartX1Separator".equalsIgnoreCase(propName)) {
				String separator = prop.getAttribute("value");
				if (separator.matches("[\\*\\\\\\&\\-\\.\\^\\$\\?\\+\\{\\}\\[\\]\\(\\)\\,]")) {
				}
				// Escape the separator for use in a regular expression.
				separator = Pattern.quote(separator);
				mColValSeparator = separator;
				exitFlag |= 0x02;
				if (exitFlag == 0x03) break;
			}
		}

		Element rowLabels = getFirstElementByTagName(chart, "RowLabels");
		NodeList bindingList = rowLabels.getElementsByTagName("binding");
		size = bindingList.getLength();

		// Holds one path per binding element, in document order, found at any depth below the
		// first RowLabels element.
		rowPath = new String[size];
		for (int i = 0; i < size; ++i) {
			Element binding = (Element) bindingList.item(i);
			rowPath[i] = binding.getAttribute("select");
		}
		
		Element colLabels = getFirstElementByTagName(chart, "ColLabels");
		bindingList = colLabels.getElementsByTagName("binding");
		size = bindingList.getLength();
		
		colPath = new String[size];
		for (int i = 0; i < size; ++i) {
		    Element binding = (Element) bindingList.item(i);
		    colPath[i] = binding.getAttribute("select");
		}
	}
	
	private void initGraphXML(XMLDocument graphXmlDoc) throws XDOException {
		Element localGridData = getFirstElementByTagName(graphXmlDoc.getDocumentElement(), "LocalGridData");
		
		// A missing or non-numeric count attribute throws NumberFormatException, which is not an
		// XDOException and so propagates out of the constructor.
		int rowCount = Integer.parseInt(localGridData.getAttribute("rowCount")); 
		int colCount = Integer.parseInt(localGridData.getAttribute("colCount")); 
		
		// The arrays are allocated before the count checks, so on a mismatch the label arrays
		// exist but hold only nulls.
		rowLabels = new String[rowCount];
		colLabels = new String[colCount];
		
		// This local variable shadows the field of the same name, which is why the loop writes
		// through this.rowLabels.
		Element rowLabels = getFirstElementByTagName(localGridData, "RowLabels");
		NodeList labels = rowLabels.getElementsByTagName("Label");
		int size = labels.getLength();
		if (size != rowCount) {
			XDOException e = new XDOException("rowCount attribute ("
					+ rowCount + ") and rowLabels/Label count (" + size
					+ ") are different.");
			throw e;
		}
		for (int i = 0; i < size; ++i) {
			Element label = (Element) labels.item(i);
			this.rowLabels[i] = label.getTextContent();
		}

		Element colLabels = getFirstElementByTagName(localGridData, "ColLabels");
		labels = colLabels.getElementsByTagName("Label");
		size = labels.getLength();
		if (size != colCount) {
			XDOException e = new XDOException("colCount attribute ("
					+ colCount + ") and colLabels/Label count (" + size
					+ ") are different.");
			throw e;
		}
		for (int i = 0; i < size; ++i) {
			Element label = (Element) labels.item(i);
			this.colLabels[i] = label.getTextContent();
		}
	}
	
	/**
	 * Returns the first matching descendant in document order, at any depth, and turns an absent
	 * element into an XDOException instead of a null.
	 */
	private Element getFirstElementByTagName(Element elem, String tagName) throws XDOException {
		NodeList list = elem.getElementsByTagName(tagName);
		if (list.getLength() == 0) {
			XDOException e = new XDOException("No " + tagName + " element found");
			throw e;
		}
		return (Element) list.item(0);
	}
}
