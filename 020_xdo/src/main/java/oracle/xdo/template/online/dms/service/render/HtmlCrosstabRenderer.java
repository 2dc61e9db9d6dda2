/*
 * Writes a crosstab as a stream of XML elements with HTML-style names. renderRowSection wraps the
 * rows in R0 and places the grand-total row before or after the nested row headers, which
 * renderCompositeSummaryView builds by recursion down to the measure rows. renderSubview walks the
 * column levels, collects each member tuple in mColumnTuples and registers measure presenters in
 * column order. The subtotal and measure row writers call updateMeasureValues before they render
 * presenters, so each tr holds values for the current summary view. Measure labels, subtotal and
 * total columns and the one-argument section methods have empty bodies here.
 */
package oracle.xdo.template.online.dms.service.render;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

import oracle.xdo.template.online.dms.api.IRenderer;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.ICrosstabView;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.internal.DataTuple;

public class HtmlCrosstabRenderer extends CrosstabRenderer{

    protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.render");

    public HtmlCrosstabRenderer(ICrosstabView crosstabView, CrosstabTemplate xptCrosstab){
        super(crosstabView, xptCrosstab);
    }

    /**
     * A caller-supplied stream wins. Otherwise a file is opened at the converted output path, or
     * at the default path. If opening fails, an IllegalStateException carrying the cause is
     * thrown.
     */
    @Override
    void initialize(OutputStream outputStream) {
        mOutputStream = outputStream;
        if ( mOutputStream == null ){
            String outputFilePath = this.getOutputFilePath();
            // Without a configured path, the default path is used unconverted.
            if ( outputFilePath == null )
                outputFilePath = mDefaultOutputFilePath;
            else {
                outputFilePath = convertOutputFilePath(outputFilePath,"crosstab");
            }
            
            try {
                mOutputStream = new FileOutputStream(outputFilePath);
            }
            catch (FileNotFoundException e) {
                throw new IllegalStateException("Cannot open output file " + outputFilePath, e);
            }
        }
    }

    void renderRowSection( IDataSummaryView globalSummaryView, IViewContext viewContext ) throws XMLStreamException
    {
        mXmlStreamWriter.writeStartElement("R0");
        // Each total-row flag is checked on its own, putting the grand total ahead of or behind
        // the row headers.
        if ( bHasTotalRowBefore ){
            renderTotalRow( viewContext);
        }
        // With no row levels, no d0 element is written and R0 holds only total rows.
        if (mNumRows > 0){
            mXmlStreamWriter.writeStartElement("d0");
            renderCompositeSummaryView(globalSummaryView, viewContext, 0);
            mXmlStreamWriter.writeEndElement();
        }
        if ( bHasTotalRowAfter ){
            renderTotalRow( viewContext);
        }

        mXmlStreamWriter.writeEndElement();    
    }

    protected void renderTotalRow(IViewContext viewContext) throws XMLStreamException{
        mXmlStreamWriter.writeStartElement("gtd");
        mXmlStreamWriter.writeAttribute("class", "RL");
        // The label cell spans every row header column, so with 3 row levels colspan is 3.
        mXmlStreamWriter.writeAttribute("colspan", String.valueOf(mNumRows));
        
        mXmlStreamWriter.writeStartElement("label");
        String label = mCrosstabTemplate.getTotalRowLabelText();
        mXmlStreamWriter.writeCharacters(label);
        mXmlStreamWriter.writeEndElement();
        
        mXmlStreamWriter.writeStartElement("tr");
        for (int j = 0; j < mMeasurePresenters.size(); j++)
        {
            MeasurePresenter mp = mMeasurePresenters.get(j);
            // Renders with mode 0, against 3 for subtotal rows and 6 for measure rows; no
            // updateMeasureValues call comes before it.
            mp.render(mXmlStreamWriter, viewContext,0, mCrosstabTemplate);
        }
        
        mXmlStreamWriter.writeEndElement();
        mXmlStreamWriter.writeEndElement();
    }

    protected void renderSubtotalRow(IDataSummaryView sv, IViewContext viewContext) throws XMLStreamException{
        mXmlStreamWriter.writeStartElement("std");

        int lvl = sv.getLevel();

        mXmlStreamWriter.writeAttribute("class", "RT"+ lvl);
        
        // An indented subtotal gives up one column to the indent. With 3 row levels at level 2,
        // colspan is 3 - 2 + 1 = 2, or 1 when indented.
        int indentOffset = (bSubtotalRowBeforeIndent || bSubtotalRowAfterIndent) ? 1 : 0;
        mXmlStreamWriter.writeAttribute("colspan", 
                                        String.valueOf(mNumRows - lvl + 1 - indentOffset));

        String vid = sv.getViewID().get(0).toString();
        // Outline modes label the subtotal with the member value; the other modes use the
        // template's subtotal text.
        String label = bSubtotalRowBeforeOutline || bSubtotalRowAfterOutline ? vid : mCrosstabTemplate.getSubtotalRowLabelText();
        mXmlStreamWriter.writeStartElement("label");
        mXmlStreamWriter.writeCharacters(label);
        mXmlStreamWriter.writeEndElement();
        
        mXmlStreamWriter.writeStartElement("v");
        mXmlStreamWriter.writeCharacters(vid);
        mXmlStreamWriter.writeEndElement();
        
        //finish filling measure values
        updateMeasureValues(sv);

        mXmlStreamWriter.writeStartElement("tr");
        for (int j = 0; j < mMeasurePresenters.size(); j++)
        {
            MeasurePresenter mp = mMeasurePresenters.get(j);
            mp.render(mXmlStreamWriter, viewContext,3,mCrosstabTemplate);
        }
        
        mXmlStreamWriter.writeEndElement();
        mXmlStreamWriter.writeEndElement();
    }
    

    @Override
    protected void renderMeasureRow(IDataSummaryView sv, IViewContext viewContext) throws XMLStreamException {
        // Values must be refreshed for this summary view before any presenter renders.
        updateMeasureValues(sv);
        mXmlStreamWriter.writeStartElement("tr");
        for (int j = 0; j < mMeasurePresenters.size(); j++)
        {
            MeasurePresenter mp = mMeasurePresenters.get(j);
            mp.render(mXmlStreamWriter, viewContext, 6, mCrosstabTemplate);
        }
        
        mXmlStreamWriter.writeEndElement();
    }

    void renderMeasureLabels(String group) throws XMLStreamException {
        
    }
    
    /**
     * Walks row levels recursively: each child becomes a d element of class R1, R2, ... spanning
     * its rows, with its value, and past the last row level the measure row. A row subtotal goes
     * ahead of the d element for the before modes and after it otherwise.
     */
    void renderCompositeSummaryView( IDataSummaryView summaryView,
                                            IViewContext viewContext,
                                            int level ) throws XMLStreamException {
        // Past the last row level the view is a leaf, so only its measure row is written.
        if (level >= mNumRows) {
            renderMeasureRow(summaryView, viewContext);
            return;
        }
        CrosstabTemplate.SUBTOTAL subtotal = mCrosstabTemplate.subtotalRow();
        // Computed once, since the subtotal placement is the same for every child.
        boolean bBefore = subtotal == CrosstabTemplate.SUBTOTAL.BEFORE ||
                          subtotal == CrosstabTemplate.SUBTOTAL.BEFORE_INDENT ||
                          subtotal == CrosstabTemplate.SUBTOTAL.BEFORE_OUTLINE;
        for (IDataSummaryView child : summaryView.getChildren()) {
            int currLevel = level + 1;
            // Only levels above the deepest row level can carry subtotals. With 2 row levels,
            // children at level 1 may get one and those at level 2 never do.
            boolean bSubtotal = currLevel < mNumRows && mCrosstabTemplate.hasSubtotalRow() &&
                                mCrosstabTemplate.showSubtotalRow(currLevel);
            if (bSubtotal && bBefore) {
                renderSubtotalRow(child, viewContext);
            }
            mXmlStreamWriter.writeStartElement("d");
            mXmlStreamWriter.writeAttribute("class", "R" + currLevel);
            mXmlStreamWriter.writeAttribute("rowspan", String.valueOf(child.getViewSpan()));
            mXmlStreamWriter.writeStartElement("v");
            mXmlStreamWriter.writeCharacters(child.getViewID().get(0).toString());
            mXmlStreamWriter.writeEndElement();
            // Recursing before closing d nests deeper row headers and measure rows inside this
            // member's element.
            renderCompositeSummaryView(child, viewContext, currLevel);
            mXmlStreamWriter.writeEndElement();
            if (bSubtotal && !bBefore) {
                renderSubtotalRow(child, viewContext);
            }
        }
    }

    @Override
    void renderSubview(IDataSummaryView summaryView,
                       IViewContext viewContext,
                       int level) throws XMLStreamException {        
        // Past the last column level, each leaf view registers its presenter; the level > 0 check
        // keeps the root from registering when there are no column levels.
        if (level >= mNumColumns && level > 0){
            this.setMeasurePresenter(summaryView);
        }
    
        if (level < mNumColumns) {

            // With subtotals before, the parent's presenter is registered ahead of its children's,
            // matching the column order.
            if (level > 0 && bHasSubtotalColumnBefore && 
            mCrosstabTemplate.showSubtotalColumn(level)) {

                    setMeasurePresenter( summaryView);
            }
            List<IDataSummaryView> children = summaryView.getChildren();
            for (IDataSummaryView child : children) {
                DataTuple dp = child.getViewID();
                String vid = dp.get(0).toString();
                DataTuple tupleID = child.getViewTupleID();
                // Tuples are appended in pre-order, one per column member at every level.
                mColumnTuples.add(tupleID);

                // The before and before-outline modes put the subtotal column ahead of the member,
                // at every level but the last.
                if (level < mNumColumns - 1 && 
                    mCrosstabTemplate.showSubtotalColumn(level + 1) &&
                    (bSubtotalColBeforeOutline || bSubtotalColBefore)) {
                    renderSubtotalColumn(level, vid, bSubtotalColBeforeOutline, false);
                }

                mXmlStreamWriter.writeStartElement("d");
                int currLevel = level + 1;
                mXmlStreamWriter.writeAttribute("class", "C" + currLevel);
                
                int viewSpan = child.getViewSpan();

                mXmlStreamWriter.writeAttribute("colspan", String.valueOf(viewSpan ));

                mXmlStreamWriter.writeStartElement("v");
                // In before-outline mode with column subtotals, the value is left out except at
                // the last column level, which leaves an empty v element.
                if (!bHasSubtotalColumn || currLevel == mNumColumns || !bSubtotalColBeforeOutline){
                    mXmlStreamWriter.writeCharacters(vid);
                }
                mXmlStreamWriter.writeEndElement();

                if (mCrosstabTemplate.showSubtotalColumn(level + 1) && bSubtotalColBeforeIndent && level < mNumColumns - 1){
                    renderSubtotalColumn(currLevel, vid, false, true);
                }

                if (level == mNumColumns - 1) {
                    renderMeasureLabels( "" );
                }

                if (level < mNumColumns){
                    renderSubview( child, viewContext, currLevel );
                }

                // After-indent mode writes the subtotal inside the member's element and registers
                // the child's presenter after its descendants' presenters.
                if (mCrosstabTemplate.showSubtotalColumn(level + 1) &&  bSubtotalColAfterIndent){
                    renderSubtotalColumn(currLevel, vid, false, true);
                    this.setMeasurePresenter(child);
                }

                mXmlStreamWriter.writeEndElement();

                // After and after-outline modes register the presenter first and then write the
                // subtotal outside the member's element.
                if (mCrosstabTemplate.showSubtotalColumn(level + 1) &&  (bSubtotalColAfter || bSubtotalColAfterOutline)){
                    setMeasurePresenter(child);
                    renderSubtotalColumn(level, vid, bSubtotalColAfterOutline, false);
                }
            }
        }
    }

    void renderTotalColumn() throws XMLStreamException {
        
    }

    void renderSubtotalColumn(int level,
                                      String vid,
                                      boolean vidForLabel,
                                      boolean bIndent) throws XMLStreamException {
              
        
    }

    @Override
    public IRenderer.OUTPUT_TYPE getOutputType() {
        return IRenderer.OUTPUT_TYPE.HTML_CROSSTAB;
    }


    void renderColumnSection(IViewContext viewContext) throws XMLStreamException {        
    }


    void renderRowSection(IViewContext viewContext) throws XMLStreamException {
    }
}
