/*
 * Table renderer that collects at construction the columns, field views, conditional formatting
 * and data field views from the table template and table view. It then offers helpers for the
 * parts of a cell: text with running totals, formatted aggregate text, URL attributes or an FO
 * basic-link, merged style attributes, and lists of values. Its three phase hooks are empty, and
 * the output type is FO_TABLE. mCumulator holds a running total per column that getCellValue
 * advances on each read, so cells should be read in row order, and initCumulator restarts the
 * totals.
 */
package oracle.xdo.template.online.dms.service.render;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.FieldTemplate;
import oracle.xdo.template.online.dms.api.internal.ITableView;
import oracle.xdo.template.online.dms.api.internal.TableTemplate;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.BindingInfo;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IFieldView;
import oracle.xdo.template.online.dms.common.internal.UrlProperty;
import oracle.xdo.template.online.dms.data.ExpressionFieldView;
import oracle.xdo.template.online.dms.service.xpt.XPTConditionalFormatting;
import oracle.xdo.template.online.dms.service.xpt.XPTFormulaBinding;
import oracle.xdo.template.online.dms.service.xpt.XPTTable;
import oracle.xdo.template.online.dms.service.xpt.XPTTableColumn;
import oracle.xdo.template.online.dms.util.DMSDataUtil;

/**
 * Renderer for table data
 *
 */
public class TableRenderer extends Renderer {
    /**
     * Hides the inherited logger; both use the same logger name.
     */
    protected static Logger sLog =
            DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.render");

    ITableView mTableView = null;
    XPTTable mXptTable = null;
    List<XPTTableColumn> mTableColumns = null;
    /**
     * One entry per column: a running sum starting at 0.0 for running-total columns, or NaN to
     * mark that the column does not accumulate.
     */
    List<Double> mCumulator = null;
    Locale mLocale = null;
    int mNumGroups = 0;
    int mNumColumns = 0;

    boolean bResetGroupRunningTotal = false;
    List<IFieldView> mFieldViews = null;
    XPTConditionalFormatting mConditionalFormatting = null;
    Map<String, IDataFieldView> mIDataFieldViewMap = null;
    /**
     * Separate from the inherited field: this one comes from the table view's context, while the
     * inherited getLocale and setLocale use the template's context passed to super.
     */
    BusinessContext mBusinessContext = null;

    /**
     * The template must be an XPTTable, or the cast throws ClassCastException; the columns are
     * loaded before initCumulator because it sizes the totals from them.
     */
    public TableRenderer(ITableView tableView, TableTemplate xptTable) {
        super(xptTable.getBusinessContext());
        mTableView = tableView;
        mXptTable = (XPTTable)xptTable;
        mNumColumns = mXptTable.getColumnCount();
        mTableColumns = mXptTable.getColumns();
        mCumulator = new ArrayList<Double>(mTableColumns.size());
        initCumulator();
        mConditionalFormatting = mXptTable.getConditionalFormatting();
        mIDataFieldViewMap = mTableView.getDataFieldViewMap();
        mNumGroups = xptTable.getNumberOfGroups();
        mBusinessContext = mTableView.getBusinessContext();
        mContextPath = mTableView.getContextPath();
        mLocale = mBusinessContext.getLocale();
        mFieldViews = mTableView.getComponentData().getTemplateFieldViews();
    }

    /**
     * Example: three columns where only the second has a running total give [NaN, 0.0, NaN]; the
     * list is cleared first so calling it again restarts all totals.
     */
    void initCumulator() {
        mCumulator.clear();
        for (int i = 0; i < mTableColumns.size(); i++) {
            XPTFormulaBinding bnd = mTableColumns.get(i).getFormulaBinding();
            Double v = bnd.hasRunningTotal() ? Double.valueOf(0.0) : Double.valueOf(Double.NaN);
            mCumulator.add(v);
        }
    }

    List<Double> getCumulator() {
        return mCumulator;
    }

    public List<XPTTableColumn> getTableColumns() {
        return mTableColumns;
    }

    public int getColumnCount() {
        return mNumColumns;
    }

    public int getRowCount() {
        return mTableView.getRecordCount();
    }
    
    /**
     * Lists the field's values over the filtered rows only, sorted by the sort order bound to the
     * request column; a null field view is logged and yields null.
     */
    List<DataTuple> generateLOVs(IFieldView ifv) {
        List<DataTuple> lovs = null;
        if (ifv != null) {
            List<Integer> indices = mTableView.getFilteredRowIndices();
            int reqIdx = mXptTable.getRequestColumnIndex();
            BindingInfo bndInfo = mXptTable.getBindingInfo(reqIdx);
            IData.SORT_ORDER sortOrder = bndInfo.getSortOrder();
            lovs = ifv.getListOfValues(indices, sortOrder);
        } else 
            sLog.severe("Field view doesn't exist for the LOVs request!");
        
        return lovs;
    }

    /**
     * Writes attributes onto the element start that is currently open, so it must be called before
     * that element gets content. In FO mode no href is written; instead a basic-link element is
     * opened with the target and left open for the caller to close. The style attribute is written
     * in both modes before that element, so it lands on the enclosing element. The return value
     * tells whether a URL was rendered.
     */
    boolean renderTableColumnCellUrl(XPTTableColumn tblColumn, int rowIndex, boolean renderFO) throws XMLStreamException {
        boolean didRenderURL = false;
        if (tblColumn.hasUrlProperty()) {
            UrlProperty url = tblColumn.getUrlProperty();
            if (url != null && url.isBindingsValid()) {
                String hrefVal = url.getUrlReferenceAt(rowIndex);
                if (!renderFO)
                    mXmlStreamWriter.writeAttribute("href", hrefVal);

                String textDecorStyle = url.getTextDecorationStyle();
                if (textDecorStyle != null) {
                    mXmlStreamWriter.writeAttribute("style", textDecorStyle);
                }
                
                if (renderFO) {
                    mXmlStreamWriter.writeStartElement("http://www.w3.org/1999/XSL/Format", "basic-link");                
                    mXmlStreamWriter.writeAttribute("external-destination", hrefVal);
                }
                didRenderURL = true;
            }
            
        }
        
        return didRenderURL;
    }

    /**
     * Defaults to the non-FO mode, which writes an href attribute.
     */
    boolean renderTableColumnCellUrl(XPTTableColumn tblColumn, int rowIndex) throws XMLStreamException {
        return renderTableColumnCellUrl(tblColumn, rowIndex, false);
    }

    /**
     * Conditional styles take priority: a base key is copied only when the conditional map lacks
     * it, e.g. base {color:red, font-size:9pt} plus conditional {color:blue} gives {color:blue,
     * font-size:9pt}. The base entries are added into the map returned by ccf. With no ccf or no
     * conditional styling for the row, cssMap comes back as is.
     */
    Map<String, String> mergeConditionalProperties(XPTConditionalFormatting ccf,
                                                   Map<String, String> cssMap,
                                                   int rowIndex) {
        Map<String, String> colCssMap = cssMap;
        if (ccf != null) {
            Map<String, String> colMap = ccf.getConditionalStyling(rowIndex, mIDataFieldViewMap);
            if (colMap != null) {
                Map<String, String> icssMap = cssMap;
                Iterator iter = icssMap.entrySet().iterator();
                while(iter.hasNext()) {
                    Entry ent = (Entry)iter.next();
                    String key = (String)(ent.getKey());
                    if (!colMap.containsKey(key))
                        colMap.put(key, (String)ent.getValue());                
                }
                
                colCssMap = colMap;
            }
        }

        return colCssMap;
    }

    /**
     * With a base map, the merged styles are turned into a string by the table-level
     * mConditionalFormatting; without one, ccf's own style string is used. Nothing is written when
     * both are null or the style is null.
     */
    void renderConditionalProperties(XPTConditionalFormatting ccf,
                                     Map<String, String> cssMap,
                                     int rowIndex) throws XMLStreamException {
        if (cssMap != null) {
            Map<String, String> colCssMap = mergeConditionalProperties(ccf, cssMap, rowIndex);
            String styleVal = mConditionalFormatting.getStyleValue(colCssMap);
            if (styleVal != null)
                mXmlStreamWriter.writeAttribute("style", styleVal);

        } else if (ccf != null) {
            String styleVal = ccf.getConditionalStyleValue(rowIndex, mIDataFieldViewMap);
            if (styleVal != null)
                mXmlStreamWriter.writeAttribute("style", styleVal);
        }
    }

    /**
     * Expression fields are read in their aggregate form, and a NaN result shows as empty. For a
     * running-total column the value is added to the stored sum, e.g. sum 10.0 and cell 5 give
     * 15.0, which is stored and shown. A NaN cell shows the sum unchanged, and a non-numeric value
     * is left as is.
     */
    String getCellValue(int rowIndex, int columnIndex) {
        IFieldView ifv = mFieldViews.get(columnIndex);
        Object val  = null;
        if (ifv instanceof ExpressionFieldView) {
            val = ((ExpressionFieldView)ifv).getValue(rowIndex, true);
            if (val instanceof Double && ((Double)val).isNaN())
                // skip aggregate Nans
                val = null;  
        } else {
            val = ifv.getValue(rowIndex);
        }
        Double dblVal = mCumulator.get(columnIndex);
        if (!dblVal.isNaN()) {
            if (val instanceof Number) {
                Double val0 = ((Number) val).doubleValue();
                if (!val0.isNaN()) {
                    dblVal +=  val0;
                    val = dblVal;
                    mCumulator.set(columnIndex, dblVal);
                } else {
                    val = dblVal;
                }
            }
        }

        // Doubles from non-expression fields go through formatDoubleZeroDecimal.
        String v = val == null ? "" : val.toString();
        if (val instanceof Double && !ifv.isExpression()) 
            v = DMSDataUtil.formatDoubleZeroDecimal(v);

        return v;
    }

    /**
     * Above level 1 the field template index moves right by level minus 1, e.g. level 3 and j 2
     * use template 4. Formatting applies only when the total row field is a functor. Its own
     * formatter is preferred, and the column's formatter is the fallback. A dynamic mask names a
     * data field view, and if none is found the text stays unformatted.
     */
    String getAggregateCellValue(Object val, int level, int j) {
        int offset = level > 1 ? level - 1 : 0;
        FieldTemplate ft = mXptTable.getFieldTemplate(offset + j);
        DataFormatter df = ft.getDataFormatter();
        String strVal = val == null ? "" : val.toString();
        FieldTemplate fldTmp = mXptTable.getTotalRowField(level, j);
        if (val instanceof Double) 
            strVal = DMSDataUtil.formatDoubleZeroDecimal(strVal);
        
        if (fldTmp.isFunctor()) {
            DataFormatter cdf = fldTmp.getDataFormatter();
            if (cdf == null)
                cdf = df;

            if (cdf != null) {
                if (cdf.isDynamicFormatMask()) {
                    String dpath = cdf.getFormatMask();
                    // try to set masking resolution
                    IDataFieldView idfv = mIDataFieldViewMap.get(dpath);
                    if (idfv != null) {
                        cdf.setDynamicMaskingView(idfv);
                        strVal = cdf.apply(strVal);
                    }
                } else {
                    strVal = cdf.apply(strVal);
                }
            }
        }

        return strVal;
    }
    
    /**
     * Binds each dynamic-mask formatter to the view keyed by its mask; a mask with no entry gets
     * null.
     */
    protected void setDynamicFormatMaskingViews(Map<String, IDataFieldView> idfs) {
        List<FieldTemplate> fieldTemplates = mXptTable.getFieldTemplates();
        if (fieldTemplates != null && fieldTemplates.size() > 0) {
            for (FieldTemplate ft : fieldTemplates) {
                DataFormatter formatter = ft.getDataFormatter();
                if (formatter != null && formatter.isDynamicFormatMask()) {
                    String maskVar = formatter.getFormatMask();
                    IDataFieldView idfv = idfs.get(maskVar);
                    formatter.setDynamicMaskingView(idfv);
                }
            }
        }
    }

    /**
     * Empty hooks, so the inherited render only opens the stream and writer and logs timings.
     */
    @Override
    void preRender(IViewContext viewContext) throws XDODmsException{
    }

    @Override
    void postRender(IViewContext viewContext) throws XDODmsException{
    }


    @Override
    void render(IViewContext viewContext) throws XDODmsException{
    }

    /**
     * The name FO_TABLE also serves as the log label and output file prefix in Renderer.
     */
    public IRenderer.OUTPUT_TYPE getOutputType() {
        return IRenderer.OUTPUT_TYPE.FO_TABLE;
    }
}
