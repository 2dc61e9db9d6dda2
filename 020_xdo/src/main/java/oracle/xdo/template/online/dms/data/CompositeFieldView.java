/*
 * Gives a freeform composite component access to its data without building a summary tree.
 * populateView only filters the records and keeps the surviving indices, while the other methods
 * pass through to the component data or its template. The constructor caches the template,
 * business context and field IDs, so these reflect the component data at construction.
 */
package oracle.xdo.template.online.dms.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.ICompositeFieldView;
import oracle.xdo.template.online.dms.api.internal.IDataSummaryView;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.common.internal.IFieldView;

/**
 * CompositeFieldView represents a composite freeform view over the component data.
 */

public class CompositeFieldView extends DataView implements ICompositeFieldView {
	/**
	 * The logger.
	 */
	protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.data");

	/**
	 * Declared in this class and returned by getTemplate.
	 */
	ComponentTemplate mTemplate = null;
    IComponentData mIComponentData = null;
	List<String> mDataSetFieldIDs = null;
	BusinessContext mBusinessContext	= null;

	/**
	 * Created empty, sized to the dataset's field count, only when that count is above zero;
	 * otherwise getFieldViews returns null.
	 */
	List<IFieldView> mFieldViews = null; // ArrayList of IFieldView, in order 
	/**
	 * Null until populateView runs.
	 */
	List<Integer> mFilteredIndices = null;
	Map<Integer, List<String>> mRepeatableFieldMap = new TreeMap<Integer, List<String>>();

	protected CompositeFieldView(IComponentData componentData) {
		super((ComponentData) componentData);
		mIComponentData = componentData;
		mTemplate = (ComponentTemplate) componentData.getTemplate();
		mBusinessContext = componentData.getBusinessContext();
		mDataSetFieldIDs = mBusinessContext.getFieldIDs();
		if (mDataSetFieldIDs.size() > 0) {
			mFieldViews = new ArrayList<IFieldView>(mDataSetFieldIDs.size());
		}
	}

	public List<IFieldView> getFieldViews() {
		return mFieldViews;
	}

	public void populateView(IViewContext vctx) throws XDODmsException {
		// A set view accessor takes precedence over the passed context, and the result replaces
		// any earlier filtering.
		mFilteredIndices = mCurrentViewAccessor != null? ((ComponentData) mIComponentData).filterData(mCurrentViewAccessor): ((ComponentData) mIComponentData).filterData(vctx);
	}
	
	public BusinessContext getBusinessContext() {
		// Reads through the template rather than the context cached at construction.
		return mTemplate.getBusinessContext();
	}

	@Override
	public String getContextPath() {
		return mIComponentData.getContextPath();
	}

	public Map<String,IDataFieldView> getDataFieldViewMap() {
		return mIComponentData.getDataFieldViewMap();
	}

	public int getRecordCount() {
		return mIComponentData.getRecordCount();
	}

	public ComponentTemplate getTemplate() {
		return mTemplate;
	}

	/**
	 * This view builds no summary tree, so there is none to return.
	 */
	public IDataSummaryView getDataSummaryView() {
		return null;
	}
	
    public List<Integer> getFilteredIndices() {return mFilteredIndices;}

	@Override
	public IDataFieldView getDataFieldView(String fieldID) {
		IDataFieldView idvf = null;
		// A lookup failure is logged and turned into a null result, so callers must check for null
		// instead of catching an exception.
		try {
			idvf = mIComponentData.getDataFieldView(fieldID);
		} catch (XDODmsException e) {
			String err = "getDataFieldView for " + fieldID + " failed!";
			sLog.warning(err);
		}
		return idvf;
	}

	public IFieldView getFieldView(String fieldID) {
		return ((ComponentData) mIComponentData).getTemplateFieldView(fieldID);
	}

	public IComponentData getComponentData() {return mIComponentData;}
	/**
	 * Has no effect here; the filtered indices are set only by populateView.
	 */
	public void setInitialViewIndices(List<Integer> indices) {}
	
	/**
	 * Returns false.
	 * @return false.
	 */
	public boolean isRepeaterView() {return false;}

	/**
	 * Returns false.
	 * @return false.
	 */
    public boolean isDocumentView() {return false;}

	/**
	 * Returns the view type.
	 * @return the view type.
	 */
	@Override
	public IDataView.TYPE getViewType() {
		return IDataView.TYPE.COMPOSITE_FIELD;
	}
}
