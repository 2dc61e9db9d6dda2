package oracle.xdo.online.interactive;

import oracle.dss.graph.GraphXMLWriterCallback;

/**
 * A XML Callback Writer to support interactive features for graphs. A click on a data item adds
 * the filter of its group (column labels) and series (row labels) to the viewer's global filter.
 */
public class InteractiveGraphXMLWriterCallback extends GraphXMLWriterCallback
{
	/**
	 * setXptChartContext must be called before any onclick script is requested.
	 */
	private DVTContext ctxt = null;
	private String chartID = null;

	public void setXptChartContext(DVTContext c) {
		ctxt = c;
		chartID = c.getChartID();
	}

	public String getCustomProperty() {
		return null;
	}

	public String getId() {
		return chartID;
	}

	/**
	 * For example "xdo.app.viewer.GlobalFilter.addFilter({id: 'c1', filter:[{field: 'p', value:
	 * 'East'}]});", or null when neither the group nor the series has a field path.
	 */
	public String getOnClickJavaScript() {
		StringBuffer entry = new StringBuffer();
		appendConditions(entry, ctxt.colPath, ctxt.getColLabel(getGroup()), ctxt.mColValSeparator);
		appendConditions(entry, ctxt.rowPath, ctxt.getRowLabel(getSeries()), ctxt.mRowValSeparator);
		if (entry.length() == 0) return null;
		return "xdo.app.viewer.GlobalFilter.addFilter({id: '" + chartID + "', filter:[" + entry + "]});";
	}

	/**
	 * With several paths, the label is split on the separator and each piece pairs with the path
	 * at the same position, with missing pieces becoming empty.
	 */
	private static void appendConditions(StringBuffer json, String[] paths, String label, String separator) {
		if (paths == null || paths.length == 0 || label == null) return;
		String[] vals = paths.length == 1 ? new String[] { label } : label.split(separator);
		for (int i = 0; i < paths.length; ++i) {
			if (paths[i] == null) continue;
			String val = i < vals.length ? vals[i] : "";
			if (json.length() > 0) json.append(",");
			json.append("{field: '" + paths[i] + "', value: '"
				+ val.replace("\\", "\\\\").replace("'", "\\'") + "'}");
		}
	}
}
