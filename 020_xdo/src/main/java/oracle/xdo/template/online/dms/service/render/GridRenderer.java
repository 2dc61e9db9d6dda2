/*
 * Holds the state shared by grid-shaped renderers: row, column and measure counts, plus the column
 * tuples and measure presenters filled while the column headers are walked. updateValues fills one
 * presenter with the values where a row summary view meets the presenter's column tuple path.
 * Subclasses supply the recursive subview and measure-row rendering.
 */
package oracle.xdo.template.online.dms.service.render;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.DataTuple;

public abstract class GridRenderer extends Renderer{
    
    IDataSummaryView mGlobalSummaryView = null;
    int mNumRows = 0;
    int mNumColumns = 0;
    int mNumMeasures = 0;
    Map<Integer, List<Integer>> mIntersectionIndices;
    Map<Integer, List<String>> mRepeatableFieldMap;
    List<DataTuple> mColumnTuples = new ArrayList<DataTuple>();
 
    List<MeasurePresenter> mMeasurePresenters = 
        new ArrayList<MeasurePresenter>();

    
    protected GridRenderer(BusinessContext businessContext){
        super(businessContext);
    }


    /**
     * Compares the row tuple with the presenter's path at each leading index below the view's
     * level, and startIndex ends at the first index not compared. E.g. with level 2 and indices
     * {0,1,3}, positions 0 and 1 are checked and startIndex becomes 2. A mismatch yields the
     * single value 0.0 instead of a lookup. indices must be non-empty, and the result is always
     * true.
     */
    boolean updateValues(IDataSummaryView sv, MeasurePresenter mp, Integer[] indices){
        DataTuple rdp = sv.getViewTupleID();
        DataTuple[] tpPath = mp.getTuplePath();
        boolean bHasIntersection = true;
        int startIndex = 0;
        if (indices[startIndex] < sv.getLevel()) {
            for (; startIndex < indices.length; startIndex++) {
                if (indices[startIndex] >= sv.getLevel())
                    break;
                if (!(rdp.get(indices[startIndex]).equals(tpPath[startIndex].get(0))))
                {
                    bHasIntersection = false;
                    break;
                }
            }
        }
        
        List<Object> values = null;
        if(bHasIntersection)
            values = sv.findIntersectionValues(tpPath, startIndex, mNumMeasures);
        else {
            values = new ArrayList<Object>();
            values.add(0.0);
        }
        mp.setValues(values);

        return true;
    }
    
    List<MeasurePresenter> getMeasurePresenters(){
        return mMeasurePresenters;
    }
    
    abstract void renderSubview(IDataSummaryView summaryView,
                                IViewContext viewContext,
                                int level) throws XMLStreamException;

    abstract void renderMeasureRow(IDataSummaryView summaryView, IViewContext viewContext) throws XMLStreamException;
    
}
