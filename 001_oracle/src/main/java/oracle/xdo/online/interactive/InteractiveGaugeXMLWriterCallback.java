package oracle.xdo.online.interactive;

import java.util.Formatter;

import oracle.dss.gauge.GaugeXMLWriterCallback;

/**
 * A XML Callback Writer to support interactive features for gauges. It provides
 * APIs to get custom properties and the onclick JavaScript function.
 */
public class InteractiveGaugeXMLWriterCallback extends GaugeXMLWriterCallback
{

	/**
	 * setXptChartContext must be called before any onclick script is requested.
	 */
	private DVTContext ctxt = null;
	private String chartID = null;
	private int colIdx = 0, rowIdx = 0;
	
	/*
	 * Sets the context holding the gauge id, paths and labels.
	 */
	public void setXptChartContext(DVTContext c) {
		ctxt = c;
		chartID = c.getChartID();
	}

	/**
	 * Supply Custom Properties for the Gauge.
	 * 
	 * @return always null.
	 */
	public String getCustomProperty() {
		return null;
	}

	/**
	 * Supply an string presenting the onclick function
	 * 
	 * @return A String Representing the onclick event handler.
	 */
	public String getOnClickJavaScript() {
		// Produces, for example, "xdo.app.viewer.GlobalFilter.addFilter({id: 'g1', filter:[{field:
		// 'p', value: 'v'}]});".
		String filter = getFilterJSON();
		if (filter == null) return null;
		String func = "xdo.app.viewer.GlobalFilter.addFilter";
		return func + "(" + filter + ");";
	}

	/**
	 * Supply an string presenting the gauge id
	 */
	public String getId() {
		return null;
	};
	
	private String getFilterJSON() {
		Formatter formatter = new Formatter();
		String entry = null;

		entry = getColumnFilterConditions();		
		if (entry == null) return null;
		entry = formatter.format("{id: '%s', filter:[%s]}", chartID, entry).toString(); 

		return entry;
	}

	/**
	 * With one path, the whole label is the value. With several, the label is split on the column
	 * separator and each piece pairs with the path at the same position, with missing pieces
	 * becoming empty. For example, "East-North" with two paths gives 'East' and 'North'.
	 */
	private String getColumnFilterConditions() {
		int colidx = colIdx;
		String entry;
		
		if (ctxt.getColCount() == 1) {
			String path = ctxt.getColPath(0);		
			if (path == null) return null;

			String val = ctxt.getColLabel(colidx);
			// Backslashes are doubled before quotes are escaped, so the added escape backslashes
			// are not doubled again. For example, it's becomes it\'s.
			val = val.replace("\\", "\\\\").replace("'", "\\'");
			entry = "{field: '" + path + "', value: '" + val + "'}";
		}
		else if (ctxt.getColCount() == 0) {
				return null;
		}
		else {
			int count = ctxt.getColCount();
			String val = ctxt.getColLabel(colidx);
			StringBuffer json = new StringBuffer();
			String[] vals = val.split(ctxt.mColValSeparator);
			
			for (int i = 0; i < count; ++i) {
				if (i > 0) json.append(",");
				if (i < vals.length) val = vals[i]; else val = "";
				String path = ctxt.getColPath(i);
				json.append("{field: '" + path + "', value: '" + val.replace("\\", "\\\\").replace("'", "\\'") + "'}");
			}
			entry = json.toString();
		}
		
		return entry;	
	}

	public void setColumnIndex(int colIdx) {
		this.colIdx = colIdx; 
	}

	public void setRowIndex(int rowIdx) {
		this.rowIdx = rowIdx;
	}


}
