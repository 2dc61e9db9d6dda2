/*
 * Binds a renderer to the data view of its template for XSL-FO output. The constructor that takes
 * a document renderer asks the reporting service for component data, records its context path and
 * builds a data view for the template type. When a repeat section encloses this renderer and this
 * context path extends the repeater's, it precomputes descendant paths from the repeater's view.
 * deriveCurrentViewAccessor then uses those paths, or a self accessor, to choose the accessor set
 * on the view during rendering.
 */
package oracle.xdo.template.online.dms.service.render;

import oracle.xdo.template.online.dms.api.IReportingService;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataDocumentView;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.IDataViewSubsetAccessor;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.common.XDODmsException;

public abstract class FoViewRenderer extends FoRenderer {

    IDataView mDataView = null;
    IComponentData mComponentData = null;
    int[] mDescendantPaths = null;
    
    /**
     * This constructor leaves mDataView, mComponentData and mDescendantPaths null.
     */
    FoViewRenderer(Template template, IReportingService reportingService){
        super(template, reportingService);
    }
    
    FoViewRenderer(Template template, FoDocumentRenderer foDocRenderer){
        super(template, foDocRenderer);
        
        mComponentData = mReportingService.createComponentData(template);
        mContextPath = mComponentData.getContextPath();
        
        try {
            Template.TYPE templateType = template.getTemplateType();
            mDataView = mComponentData.createDataView(templateType);
            FoRepeatSectionRenderer currRepeater = this.getCurrentRepeater();
            
            if(currRepeater != null){
                String ctx = currRepeater.getContextPath();
                IDataView parentDataView = currRepeater.getDataView();
                // Descendant paths are computed only when this context path is longer than the
                // repeater's and contains it, e.g. "/a/b/c" under "/a/b"; otherwise
                // mDescendantPaths stays null.
                if ( mContextPath.length() > ctx.length() && mContextPath.indexOf(ctx) >= 0 ){
                    mDescendantPaths = parentDataView.calculateDescendantPaths(mDataView);
                }
                
                // Without a view of its own, the renderer shares the repeater's view.
                if(mDataView == null && parentDataView != null){
                    mDataView = parentDataView;
                }
            }
        }
        catch (XDODmsException e) {
            // A failure is only logged, so construction completes with whatever fields were set
            // before the exception.
            String err = 
                "Create FoViewRenderer for " + template.getTemplateName() + 
                " failed!";
            sLog.warning(err);
        }
    }

    IViewAccessor deriveCurrentViewAccessor(IViewAccessor viewAccessor){
        // An accessor owned by the document view is replaced by this view's own accessor; inside a
        // repeater, the parent's subset accessor is narrowed to the descendant paths; otherwise
        // the given accessor is kept.
        if ( viewAccessor.getOwnerView() instanceof IDataDocumentView){
            viewAccessor = mDataView.createSelfAccessor();
            
        }
        else if ( mDescendantPaths != null ){
            viewAccessor = ((IDataViewSubsetAccessor)viewAccessor).createDescendantAccessor(mDescendantPaths);
        }
        
        // The chosen accessor is stored on the view as its current one before it is returned.
        mDataView.setCurrentViewAccessor(viewAccessor);
        return viewAccessor;
    }
    
    public IDataView getDataView(){
        return mDataView;
    }
}
