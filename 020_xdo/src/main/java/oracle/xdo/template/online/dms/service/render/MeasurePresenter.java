/*
 * Holds the measure values for one crosstab or chart column and writes them as XML. It writes m
 * elements for the grid, XSL-FO table cells for crosstab FO output, or running totals in Cell
 * elements for charts. The column type set at construction decides the group tag (gtc for total,
 * stc for subtotal, none for measure columns), and together with a row type it decides which style
 * class and which template attributes each cell gets. Callers set per-row values with setValues,
 * grand-total values with setGlobalValues and, optionally, formatters before rendering. Total rows
 * read the global values, while other rows read the current values.
 */
package oracle.xdo.template.online.dms.service.render;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.GridTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.internal.DataFormatter;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.service.xpt.XPTChart;
import oracle.xdo.template.online.dms.service.xpt.XPTConditionalFormatting;
import oracle.xdo.template.online.dms.service.xpt.XPTCrosstab;

public class MeasurePresenter {

    /**
     * Column types; added to a row type they index the nine style groups, so their values must
     * stay 0 to 2.
     */
    final static int COL_TOTAL = 0;
    final static int COL_SUBTOTAL = 1;
    final static int COL_MEASURE = 2;

    /**
     * Row types are spaced by three so that row type plus column type gives a distinct index from
     * 0 to 8; for example, ROW_SUBTOTAL plus COL_MEASURE is 5.
     */
    final static int ROW_TOTAL = 0;
    final static int ROW_SUBTOTAL = 3;
    final static int ROW_MEASURE = 6;

    List<Object>  mValues = null;
    
    /**
     * Running total per measure for chart output, taken from the chart in the constructor and
     * updated in place by getMeasureValue.
     */
    List<Double>  mCumulator = null;
        
    /**
     * Grand-total values, used instead of mValues when a total row is rendered.
     */
    List<Object>  mGlobalValues = null;

    String mClassAttrVal = null;
    
    String mGroupTag = null; 

    DataTuple[] mTuplePath = null;

    boolean bIsTotalColumn = false;
     
    int mColumnType = COL_TOTAL;

    /**
     * One base class per row-type and column-type combination, indexed by rowType + columnType;
     * index 8 (measure row, measure column) is M, and index 0 (total row, total column) is MGTR.
     */
    static String[] baseStyles = {"MGTR","MGTR","MGTR","MGT","MSTR","MSTR","MGT","MST","M"};
    /**
     * For each base style, the class names numbered per measure; for example, with two measures
     * index 8 holds M1 and M2. It stays null when the column has no measures.
     */
    private List<String[]> mMeasureStyles = null;
    
    List<DataFormatter> mDataFormatters = null;

    Template mTemplate = null;
    
    /**
     * For crosstabs, one conditional formatter per measure index, where entries may be null; the
     * list itself is null for other templates.
     */
    List<XPTConditionalFormatting> mCondFormatters = null;
    
    /**
     * protected constructor.
     * 
     * @param template
     * @param columnTuplePath
     * @param numMeasures
     * @param columnType
     */
    protected MeasurePresenter (
        Template template, 
        DataTuple[] columnTuplePath, 
        int numMeasures, 
        int columnType) {

        mTemplate = template;
        // With zero or fewer measures, the style table, the conditional formatters and the
        // cumulator all stay null.
        if (numMeasures > 0) {
            mMeasureStyles = new ArrayList<String[]>(baseStyles.length);
            initializeStyles(numMeasures);
            
            if( mTemplate instanceof XPTCrosstab) {
                mCondFormatters = new ArrayList<XPTConditionalFormatting>(numMeasures);
                for( int j = 0; j < numMeasures; j++) {
                    XPTConditionalFormatting cf = 
                        ((XPTCrosstab)mTemplate).getMeasureConditionalFormattingAt(j);
                    mCondFormatters.add(cf);
                }
            } else if (mTemplate instanceof XPTChart) {
                XPTChart xptChart = (XPTChart)mTemplate;
                // The chart's cumulator list is kept by reference, so running totals set by
                // getMeasureValue are written into that list.
                mCumulator = xptChart.getCumulator();
            }
        }
        
        mColumnType = columnType;
        mTuplePath = columnTuplePath;

        // Only total and subtotal columns get a group tag; measure columns keep null, which is how
        // the rendering methods tell them apart.
        if( columnType == COL_TOTAL) {
            mGroupTag = "gtc";
        }
        else if( columnType == COL_SUBTOTAL) {
            mGroupTag = "stc";
        }

        bIsTotalColumn = (columnType == COL_TOTAL);
    }
    
    /**
     * return the deep of the path. 
     *  
     * @return
     */
    int getColumnLevel() {
        // Depth of the column's level path; 0 marks a top-level column, which renderFoCells checks
        // against hasTotalColumn.
        return (mTuplePath == null) ? 0 : mTuplePath.length;
    }
    
    /**
     * initialize the style class name for measure cell.
     * 
     * @param nmeasure
     */
    void initializeStyles( int nmeasure ) {
        // Builds one array per base style by suffixing the one-based measure number, so nmeasure 3
        // with base MST gives MST1, MST2 and MST3.
        for( int i = 0; i < baseStyles.length; i++) {
            String base = baseStyles[i];
            List<String> attrs = new ArrayList<String>(nmeasure);
            for( int j = 0; j < nmeasure; j++) {
                attrs.add( base + (j+1) );
            }
            
            mMeasureStyles.add( attrs.toArray(new String[0]) );
        }
    }
    
    /**
     * return the path of level values of this column.
     * 
     * @return
     */
    public DataTuple[] getTuplePath() {
        return mTuplePath;
    }

    public boolean isTotalColumn() {
        return bIsTotalColumn;
    }
    
    public boolean isMeasureColumn() {
        return COL_MEASURE == mColumnType;
    }
    
    public boolean isSubtotalColumn() {
        return COL_SUBTOTAL == mColumnType;
    }
    
    public void setValues( List<Object> values ) {
        mValues = values;
    }
    
    public boolean isGlobalValuesSet() {
        return mGlobalValues != null;
    }
    
    public void setGlobalValues( List<Object> values ) {
        // A null argument is ignored and keeps any earlier global values; a non-null list is
        // copied, so later changes to the caller's list do not reach rendering.
        if( values != null )
            mGlobalValues = new ArrayList<Object> (values);
    }

    public String getGroupTag() {
        return mGroupTag;
    }


    public void renderMeasureCells(XMLStreamWriter xsw ) throws XMLStreamException  {
        Object obj;
        String val;
        
        // Only measure columns write cells here; total and subtotal columns produce nothing. Each
        // value becomes a Cell element holding its cumulative text.
        if( mGroupTag == null ){
            int mcnt = ( mValues == null ) ? 0 : mValues.size();
             
            List<Object> values = mValues;
            
            if( values != null ) {
                for( int j = 0; j < mcnt; j++ ) {
                    xsw.writeStartElement( "Cell");
                    
                    obj = values.get(j);
                    val = getMeasureValue( obj, j );
                    xsw.writeCharacters(val);
                    xsw.writeEndElement();
                }
            }
        }
    }
    
    /**
     * accumulate the data of measure and display cumulative measure.
     * 
     * @param obj
     * @param measureIndex
     * @return
     */
    private String getMeasureValue( Object obj, int measureIndex ) {
        // Adds obj to this measure's running total when both are numeric and not NaN, stores the
        // new total and returns it as text. For example, with a total of 5.0 and obj 3 the result
        // is 8.0, and the cumulator keeps 8.0. A NaN numeric value shows the total so far without
        // changing it.
        Double dblVal = mCumulator.get( measureIndex );
        if (!dblVal.isNaN()) {
            if (obj instanceof Number) {
                Double numVal = ((Number)obj).doubleValue();
                if( !numVal.isNaN() ) {
                    dblVal += numVal;
                    
                    // we overwrite the value of measure with double value
                    // for cumulative measure.
                    obj = dblVal;
                    
                    mCumulator.set(measureIndex, dblVal);
                } else {
                    // a NaN measure shows the cumulated value so far
                    obj = dblVal;
                }
            }
        }
        
        // When the running total is NaN, obj is shown only if it is a non-NaN Double; otherwise
        // the text is 0.
        String val = "0";
        if (!dblVal.isNaN()) {
            val = obj.toString();
        } else if( obj instanceof Double && !((Double)obj).isNaN()) {
            val = obj.toString();
        }
        return val;
        
    }
    
    /**
     * render a measure cell 
     * 
     */
    public void renderMeasureCellAt(
        XMLStreamWriter xsw, 
        int cellIndex) throws XMLStreamException {
        
        Object obj;
        String val;
        
        // Applies the same rule as renderMeasureCells to a single measure index; a total or
        // subtotal column, or unset values, writes nothing.
        if( mGroupTag == null ){
            List<Object> values = mValues;
            
            if( values != null ) {
                xsw.writeStartElement( "Cell");
                
                obj = values.get( cellIndex );
                val = getMeasureValue( obj, cellIndex );
                xsw.writeCharacters(val);
                xsw.writeEndElement();
            }
        }
    }
    
    
    /**
     * Writes one m element per measure, each with its style class, its value text and, when a rule
     * matches, a conditional inline style.
     */
    private void renderMeasures (XMLStreamWriter xsw, int rowType, GridTemplate template) throws XMLStreamException {
        Object obj;
        String val;

        int mcnt = ( mValues == null ) ? 0 : mValues.size();
        // rowType + mColumnType selects the style group; for example, a subtotal row in a measure
        // column uses index 5 (MSTR), which gives MSTR1, MSTR2 and so on.
        String[] cssStyles = mMeasureStyles.get( rowType + mColumnType );
        // Total rows use the grand-total values, but the element count still comes from mValues.
        List<Object> values = (rowType != ROW_TOTAL)?mValues:mGlobalValues;
        boolean[] intMeasureIndicator = ((CrosstabTemplate)template).getIntMeasureIndicators();
        if( values != null ) {
            for( int j = 0; j < mcnt; j++ ) {
                xsw.writeStartElement( "m");
                xsw.writeAttribute("class", cssStyles[j] );
                obj = values.get(j);
                val = "0";
                // Null and NaN values print as 0 and get no conditional style or formatting.
                if( obj != null && !obj.equals( Double.NaN ) ) {
                    Object valObj = values.get(j);
                    // Measures marked as integer are truncated to their int value; for example,
                    // 7.9 prints as 7.
                    if( intMeasureIndicator[j]) {
                        val = String.valueOf(((Number)valObj).intValue()  );
                    }
                    else {
                        val = valObj.toString();
                    }
                    
                    if( mCondFormatters != null) {
                        XPTConditionalFormatting cf = mCondFormatters.get(j);
                        if( cf != null ) {
                            // Numeric values are tested against the conditional rule as numbers,
                            // and all others as their text.
                            String styleValue = 
                                (obj instanceof Number)? 
                                cf.getConditionalStyleValue((Number)obj):
                                    cf.getConditionalStyleValue(val);

                            if( styleValue != null ) {
                                xsw.writeAttribute("style", styleValue);
                            }
                        }
                    }
                 
                    DataFormatter df = (mDataFormatters == null)? null: mDataFormatters.get(j);
                    if( df != null) {
                        // Formatting runs on the already converted text, after the conditional
                        // style has been chosen from the raw value.
                        val = mDataFormatters.get(j).apply(val);
                    }
                }

                xsw.writeCharacters(val);
                xsw.writeEndElement();
            }
        } else {
            // Without values, empty m elements are still written, so each row keeps one element
            // per measure.
            for( int j = 0; j < mcnt; j++ ) {
                xsw.writeStartElement( "m");
                xsw.writeEndElement();
            }
        }
    }

    /**
     * merge properties for fo:table-cell element.
     * 
     * @param srcProps
     * @param tgtProps
     * @param conditionalProperties
     * @return
     */
    Map<String, String> mergeProperties (
         Map<String,String> srcProps,
         Map<String,String> tgtProps,
         Map<String,String> conditionalProperties) {
        
        // Combines three property maps with the precedence conditional over target over source,
        // and a key already present is never replaced by a lower-precedence map. When conditional
        // properties are given, that map itself receives the missing entries and is returned. When
        // both other maps are absent and only srcProps applies, srcProps is returned as is.
        // Otherwise a new sorted copy of tgtProps is filled from srcProps; for example, src
        // {color=red, size=9} and tgt {color=blue} with no conditional map give {color=blue,
        // size=9}.
        Map<String,String> mergedProperties = tgtProps;
        
        if( conditionalProperties != null) {
            if( tgtProps == null) {
                mergedProperties = conditionalProperties;
                for (Map.Entry<String,String> ent : srcProps.entrySet()) {
                    String key = ent.getKey();
                    String tgtVal = mergedProperties.get(key);
                    if( tgtVal == null ) {
                        mergedProperties.put(key, ent.getValue());
                    }
                }
            }
            else {
                for (Map.Entry<String,String> ent : tgtProps.entrySet()) {
                    String key = ent.getKey();
                    String tgtVal = conditionalProperties.get(key);
                    if( tgtVal == null ) {
                        conditionalProperties.put(key, ent.getValue());
                    }
                }
                if( srcProps != null) {
                    for (Map.Entry<String,String> ent : srcProps.entrySet()) {
                        if( conditionalProperties.get(ent.getKey()) == null ) {
                            conditionalProperties.put(ent.getKey(), ent.getValue());
                        }
                    }
                }
                
                mergedProperties = conditionalProperties;
            }
        }
        else if( tgtProps == null) {
            mergedProperties = srcProps;            
        }
        else {
            mergedProperties = new TreeMap<String,String>(tgtProps); 
            for (Map.Entry<String,String> ent : srcProps.entrySet()) {
                String key = ent.getKey();
                String tgtVal = mergedProperties.get(key);
                if( tgtVal == null ) {
                    mergedProperties.put(key, ent.getValue());
                }
            }
        }

        return mergedProperties;
    }


    /**
     * merge fo:table-cell attributes(or element attrs)
     *
     * return merged row and column properties, conditional properties overwrite both
     *
     * @param ct
     * @param cp ConditionalProperties not null, when conditionally style is applied
     * @param measureIndex measure index
     * @param rowType row type
     * @param ColType column type
     *
     * @return
     */
    Map<String, String> mergeProperties ( 
        CrosstabTemplate ct, 
        Map<String,String> cp, 
        int measureIndex, 
        int rowType, 
        int ColType ) {

        // Row attributes come from the total, subtotal or regular measure row set, according to
        // rowType.
        Map<String,String> baseProps = null;
        switch(rowType) {
            case ROW_TOTAL: {
                baseProps = ct.getMeasureItemFoTotalRowAttrsAt(measureIndex);
            }
            break;

            case ROW_SUBTOTAL: {
                baseProps = ct.getMeasureItemFoSubtotalRowAttrsAt(measureIndex);
            }
            break;

            default: {
            baseProps = ct.getMeasureItemFoRowAttrsAt(measureIndex);
            }
        }//end-switch

        // Column attributes win over row attributes when mColumnType times four is below rowType.
        // A total column wins in subtotal and measure rows, a subtotal column wins only in measure
        // rows, and a measure column never wins, since 8 exceeds every row type. Otherwise row
        // attributes win, and a measure column gets only its row attributes.
        Map<String,String> overProps = null;
        Map<String,String> nonOverProps = null;
        Map<String,String> mergedProperties = null;

        //Cell whose column attrs overwrite row attrs
        if(((mColumnType <<2) < rowType)) {
            //ColType properties overwrite baseProps
            if( mColumnType == COL_TOTAL ) {
                overProps = ct.getMeasureItemFoTotalColumnAttrsAt(measureIndex);
            } else {
                // Reached only for a subtotal column, since a measure column never passes the test
                // above.
                overProps = ct.getMeasureItemFoSubtotalColumnAttrsAt(measureIndex);
            }

            if( overProps == null) {
                mergedProperties = new TreeMap<String,String>(baseProps);
            } else {
                //Overide the row attribute with cell attributes.
                mergedProperties = new TreeMap<String,String>(baseProps);
                mergedProperties.putAll(overProps);
            }

        } else { //Cell whose row attrs overwrite column attrs
            //baseProps overwrite ColType
            if( mColumnType == COL_TOTAL ) {
                nonOverProps = ct.getMeasureItemFoTotalColumnAttrsAt(measureIndex);
            } else if( mColumnType == COL_SUBTOTAL ) {
                nonOverProps = ct.getMeasureItemFoSubtotalColumnAttrsAt(measureIndex);
            }

            if( nonOverProps == null) {
                mergedProperties = new TreeMap<String,String>(baseProps);
            } else {
                // Override the cell attrs with row attributes.
                mergedProperties = new TreeMap<String,String>(nonOverProps);
                mergedProperties.putAll(baseProps);
            }
        }

        // Override row/cell attribuets with conditionally formatted attributes
        if( cp != null) {
            // Conditional values are applied last and so replace row or column values with the
            // same key; mergedProperties is always a TreeMap here, so attributes are later written
            // in key order.
            mergedProperties.putAll(cp);
        }

        return mergedProperties;
    }
    
    /**
     * render xsl:fo table cells represents measure for output crosstab as xsl:Fo table.
     * 
     * @param xsw
     * @param rowType
     * @param ct
     */  
    public void renderFoCells (XMLStreamWriter xsw, int rowType,CrosstabTemplate ct) throws XMLStreamException {
        Object obj;
        String val;
        
        // No cells at all are produced for subtotal columns at levels the template hides, or for a
        // level-0 column when the template has no total column.
        int colLevel = getColumnLevel();
        boolean showCurrentSubtotal = ct.showSubtotalColumn(colLevel);
        if( mColumnType == COL_SUBTOTAL && !showCurrentSubtotal ) {
            return;
        }
        
        if( colLevel == 0 && !ct.hasTotalColumn()) {
            return;
        }
        
        // Total rows again read the global values, while mValues gives the count.
        int mcnt = ( mValues == null ) ? 0 : mValues.size();
        List<Object> values = (rowType != ROW_TOTAL)?mValues:mGlobalValues;
        boolean[] intMeasureIndicator = ct.getIntMeasureIndicators();
        if( values != null ) {
            for( int j = 0; j < mcnt; j++ ) {
                Map<String,String> mergedProperties = null;
                String textDecoration = null;
                obj = values.get(j);
                val = "";
                Map<String,String> conditionalProperties = null;
                // Null and NaN values give an empty block, but the cell is still written with its
                // merged attributes.
                if( obj != null && !obj.equals( Double.NaN ) ) {
                    if( intMeasureIndicator[j]) {
                        val = String.valueOf(((Number)obj).intValue()  );
                    } else {
                        val = obj.toString();
                    }
                    
                    if( mCondFormatters != null) {
                        XPTConditionalFormatting cf = mCondFormatters.get(j);
                        if( cf != null ) {
                            conditionalProperties = 
                                ( obj instanceof Number)? 
                                cf.getConditionalStyling((Number)obj):
                                cf.getConditionalStyling(val);
                        }
                    }
                    
                    DataFormatter df = (mDataFormatters == null)? null: mDataFormatters.get(j);
                    if( df != null) {
                        val = mDataFormatters.get(j).apply(val);
                    }
                }
                
                xsw.writeStartElement( "http://www.w3.org/1999/XSL/Format", "table-cell");

                String textIndent = null;
                // text-indent is taken out of the merged map so it is not written on table-cell;
                // it goes onto the inner block as start-indent instead, and text-decoration is
                // likewise written on the block.
                mergedProperties = mergeProperties(ct, conditionalProperties, j,rowType,mColumnType);

                textIndent = mergedProperties.remove("text-indent");
                //override some attributes
                textDecoration = writeFoProperties(xsw, mergedProperties);

                xsw.writeStartElement( "http://www.w3.org/1999/XSL/Format", "block");
                
                if( textIndent != null && !textIndent.isEmpty()) {
                    xsw.writeAttribute("start-indent", textIndent);                    
                }
                
                if( textDecoration != null) {
                    xsw.writeAttribute("text-decoration", textDecoration);
                }
                xsw.writeCharacters(val);
                xsw.writeEndElement();//block
                
                
                xsw.writeEndElement();//table-cell
            }//end-for
        } else {
            // With no values, each measure still gets an empty table-cell so the FO row keeps its
            // column count.
            for( int j = 0; j < mcnt; j++ ) { 
                xsw.writeStartElement( "http://www.w3.org/1999/XSL/Format", "table-cell");
                xsw.writeEndElement();
            }
        }
    }

    /**
     * Writes each property as an attribute except text-decoration, which is returned so the caller
     * can place it on the block. A value of none returns null, so no decoration is written, and a
     * null map writes nothing.
     */
    static String writeFoProperties(
        XMLStreamWriter xsw,
        Map<String,String> props) throws XMLStreamException {
        
        String textDecoration = null;
        
        if( props != null) {
            for (Map.Entry<String,String> ent : props.entrySet()) {
                String key = ent.getKey();
                String value = ent.getValue();
                
                if( key.equals("text-decoration")) {
                    textDecoration = "none".equals(value)?null:value;
                    continue;
                }
                
                xsw.writeAttribute(key,value);
            }
        }
        
        return textDecoration;
    }
    
    public void render (
        XMLStreamWriter xsw, 
        IViewContext aViewContext, 
        int rowType,
        GridTemplate template) throws XMLStreamException {
   
        // Measure columns write their m elements directly. Total and subtotal columns wrap them in
        // gtc or stc, but only when the template shows that kind of column; otherwise nothing is
        // written.
        if( mGroupTag == null ) {
            // A measure column.
            renderMeasures(xsw, rowType, template);
        }
        else if((mColumnType == COL_TOTAL && template.hasTotalColumn())
            ||(mColumnType == COL_SUBTOTAL && template.hasSubtotalColumn())) {
 
            // The group column.
            xsw.writeStartElement( mGroupTag);
            renderMeasures(xsw, rowType, template);
            xsw.writeEndElement();
        }
    }
    
    /**
     * set data formatters applied to measures.
     * 
     * @param dataFormatters
     */
    void setDataFormatters ( List<DataFormatter> dataFormatters ) {
        mDataFormatters = dataFormatters;
    }
    
    @Override
    public String toString() {
        // Builds a debug label made of the group tag and the first element of each path tuple,
        // such as gtc_East_Retail_, followed by the values on a new line; measure columns start
        // with null_.
        String ret = mGroupTag + "_";
        for( int i = 0; i < mTuplePath.length; i++ ) {
            ret += mTuplePath[i].get(0).toString()+"_";
        }
        ret += "\n"+mValues + "\n";
        return ret;
    }
}//end-MeasurePresenter
