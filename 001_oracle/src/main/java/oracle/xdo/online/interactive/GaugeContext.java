/*
 * Parses a gauge definition and a graph XML document from strings and fills the shared DVTContext
 * fields with the gauge id, separators, binding paths and labels. The constructor turns both
 * strings into UTF-8 byte streams and passes them to init, which parses each one and reads the
 * gauge definition before the graph data. Failures during parsing or element lookup are caught and
 * dropped, so fields may be left null or at their defaults.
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

public class GaugeContext extends DVTContext
{

	public GaugeContext(String gaugeXpt, String graphXML) {
		super(gaugeXpt, graphXML);
		
		ByteArrayInputStream chartXptIS = null;
		ByteArrayInputStream graphXMLIS = null;
		try {
			chartXptIS = new ByteArrayInputStream(gaugeXpt.getBytes("utf-8"));
			graphXMLIS = new ByteArrayInputStream(graphXML.getBytes("utf-8"));
			// Any IOException from init, including a wrapped parse error, ends here and leaves the
			// object partly initialized.
			init(chartXptIS, graphXMLIS);
		}
		catch (java.io.UnsupportedEncodingException e) {
			/* EMPTY Maybe log */
		} catch (IOException e) {
			/* Maybe log */
		}
		finally {
			// Closing runs whether or not init succeeded; a stream left null because encoding
			// failed is skipped.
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
		
		// The same parser serves both documents, so each result is taken with getDocument before
		// the next parse.
		DOMParser xmlParser = new DOMParser();

		// Make sure CDATA sections are made available through DOM.
		xmlParser.retainCDATASection(true);
		try {
			xmlParser.parse(chartXptIS);
			chartXptDoc = xmlParser.getDocument();
			
			xmlParser.parse(graphXMLIS);
			graphXmlDoc = xmlParser.getDocument();
		} catch (SAXException e) {
			IOException ioex = new IOException("Could not parse graph xml.");
			ioex.initCause(e);			
			throw ioex;
		} catch (MalformedURLException e) {
			/* IGNORE MalformedURLException */
		}

		try {
			// Init global, row and column properties from the parsed documents.
			initXptChartXML(chartXptDoc); 
			// Skipped when the gauge definition lacks a Gauge, RowLabels or ColLabels element,
			// because the previous call throws first.
			initGraphXML(graphXmlDoc);
		}
		catch (XDOException e) {
			/* Missing global or row or colum properties */
		}
		
	}

	private void initXptChartXML(XMLDocument chartXptDoc) throws XDOException {		
		Element gauge = getFirstElementByTagName(chartXptDoc.getDocumentElement(), "Gauge");
		
		objectID = gauge.getAttribute("id"); 
		
		NodeList props = gauge.getElementsByTagName("Property");
		int size = props.getLength();
		int exitFlag = 0;
		for (int i = 0; i < size; ++i) {
			Element prop = (Element) props.item(i);
			String propName = prop.getAttribute("key");
			// Only gaugeLegendLabelSeparator and gaugeX1Separator are read; keys match regardless
			// of case, and other Property elements are skipped.
			if ("gaugeLegendLabelSeparator".equalsIgnoreCase(propName)) {
				String separator = prop.getAttribute("value");
				if (separator.matches("[\\*\\\\\\&\\-\\.\\^\\$\\?\\+\\{\\}\\[\\]\\(\\)\\,]")) {
				}
				// Escape the separator for use in a regular expression.
				separator = Pattern.quote(separator);
				// Stored as a split pattern. For example, "." becomes a quoted pattern, which
				// matches a literal dot instead of any character.
				mRowValSeparator = separator;
				// The flags mark which separators were found: 0x01 for row and 0x02 for column.
				// Once both are set the loop ends, so later Property elements are not examined.
				exitFlag |= 0x01;
				if (exitFlag == 0x03) break;
			}
			else if ("gaugeX1Separator".equalsIgnoreCase(propName)) {
				String separator = prop.getAttribute("value");
				if (separator.matches("[\\*\\\\\\&\\-\\.\\^\\$\\?\\+\\{\\}\\[\\]\\(\\)\\,]")) {
				}
				// Escape the separator for use in a regular expression.
				separator = Pattern.quote(separator);
				// Quoting makes the column separator match literally when the gauge writer
				// callback splits a combined column label; for example, "a-b" with separator "-"
				// yields "a" and "b".
				mColValSeparator = separator;
				exitFlag |= 0x02;
				if (exitFlag == 0x03) break;
			}
		}
				
		Element rowLabels = getFirstElementByTagName(gauge, "RowLabels");
		NodeList bindingList = rowLabels.getElementsByTagName("binding");
		size = bindingList.getLength();

		// The path count equals the number of binding elements at any depth below the first
		// RowLabels element; with none, the array is empty.
		rowPath = new String[size];
		for (int i = 0; i < size; ++i) {
			Element binding = (Element) bindingList.item(i);
			rowPath[i] = binding.getAttribute("select");
		}

		Element colLabels = getFirstElementByTagName(gauge, "ColLabels");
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
		
		// Integer.parseInt throws NumberFormatException on an absent or non-numeric attribute;
		// that runtime exception escapes both catch blocks and the constructor.
		int rowCount = Integer.parseInt(localGridData.getAttribute("rowCount")); 
		int colCount = Integer.parseInt(localGridData.getAttribute("colCount")); 
		
		// Both arrays are allocated before validation, so a count mismatch leaves arrays filled
		// with nulls.
		rowLabels = new String[rowCount];
		colLabels = new String[colCount];

		// This local variable shadows the field, so the loop below assigns through this.rowLabels.
		Element rowLabels = getFirstElementByTagName(localGridData, "RowLabels");
		NodeList labels = rowLabels.getElementsByTagName("Label");
		int size = labels.getLength();
		// Example: rowCount="3" with two Label elements throws here, and init's catch leaves
		// rowLabels as three nulls and colLabels, already allocated, as nulls too.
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
	 * Returns the first descendant with the tag in document order and raises XDOException when
	 * there is none, so callers never receive null.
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
