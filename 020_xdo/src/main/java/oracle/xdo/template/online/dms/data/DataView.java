/*
 * Wraps one component's data and hands out accessors over its view. The constructor pulls the
 * template, the template's filter, the context path and the component view from the component
 * data. createSelfAccessor covers the whole view. createAccessors adds the group-by column, groups
 * the view, and wraps each group as a subset accessor keyed by that group's key.
 * setCurrentViewAccessor records the accessor in use, and field lookups go to the component data.
 */
package oracle.xdo.template.online.dms.data;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.IDataViewSubsetAccessor;
import oracle.xdo.template.online.dms.common.IPredicate;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xdo.template.online.dms.common.internal.DataTuple;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.dataset.Grouping;
import oracle.xdo.template.online.dms.dataset.ReadView;
import oracle.xdo.template.online.dms.dataset.View;
import oracle.xdo.template.online.dms.dataset.ViewImpl;
import oracle.xdo.template.online.dms.dataset.ViewSubset;

/**
 * Core data view, serves as the top-level data view of a complete query.
 */
public class DataView implements IDataView {
  
  protected static Logger sLog = DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.data");

  // core view structure
  ComponentData mComponentData = null;

  View mView = null;

  String mContextPath = null;

  Template mTemplate = null;

  DMSFilter mFilter = null;

  // accessor
  IViewAccessor mCurrentViewAccessor = null;

  /**
   * The template is fetched before the filter because the filter is read from the template.
   */
  public DataView(ComponentData componentData) {
    mComponentData = componentData;
    mTemplate = mComponentData.getTemplate();
    mFilter = mTemplate.getFilter();
    mContextPath = mComponentData.getContextPath();
    mView = componentData.getComponentView();
  }

  public void setCurrentViewAccessor(IViewAccessor viewAccssor) {
    // A subset accessor is cast to DataViewSubsetAccessor. If its subset has no backing view yet,
    // it is attached to this view so row lookups resolve here; an existing link is kept.
    if (viewAccssor.isViewSubset()) {
      DataViewSubsetAccessor dvsa = (DataViewSubsetAccessor) viewAccssor;
      ViewSubset vs = (ViewSubset) dvsa.getCurrentView();
      if (vs != null && vs.getView() == null)
        vs.setView(mView);
    }
    mCurrentViewAccessor = viewAccssor;
  }

  public IViewAccessor getCurrentViewAccessor() {
    return mCurrentViewAccessor;
  }

  /**
   * Get the underlying view.
   * 
   * @return the underlying view.
   */
  public View getView() {
    return mView;
  }

  /**
   * Get the root path.
   * 
   * @return root path.
   */
  public String getContextPath() {
    return mContextPath;
  }

  /**
   * Create a accessor encapsulating the enclosing view.
   * 
   * @return Create a view accessor encapsulating data view. A new view accessor will
   * always be returned.
   */
  public IViewAccessor createSelfAccessor() {
    return new DataViewAccessor(this);
  }

  public List<IDataViewSubsetAccessor> createAccessors(String groupBy,
                                                       IViewAccessor parentAccessor,
                                                       List<IPredicate> predicates) {
    // The group-by field is added as a column first, and the returned index is the column that
    // group() splits on.
    int idx = mView.addColumn(groupBy);
    ViewSubset vs = null;
    // Grouping is limited to the parent's rows only when the parent accessor is a subset;
    // otherwise vs stays null.
    if (parentAccessor != null && parentAccessor.isViewSubset()) {
      ReadView rv = ((ViewAccessor) parentAccessor).getCurrentView();
      vs = (ViewSubset) rv;
    }

    // FIXME: we need real view grouping collection here
    Grouping rep = null;
    List<IDataViewSubsetAccessor> li = null;
    try {
      rep = ((ViewImpl) mView).group(idx, vs, predicates);
      li = new ArrayList<IDataViewSubsetAccessor>();
      // Groups are walked by position until next() returns -1. Each group becomes a subset
      // accessor whose ID is a DataTuple of the group key, kept in grouping order.
      for (int pos = rep.first(); pos != -1; pos = rep.next(pos)) {
        ViewSubset currentGroup = rep.getValue(pos);
        DataTuple tp = new DataTuple(rep.getKey(pos));
        IDataViewSubsetAccessor bv = new DataViewSubsetAccessor(tp, this, currentGroup);
        li.add(bv);
      }
    } catch (Exception ex) {
      // A failure is logged and then rethrown as an unchecked exception.
      sLog.severe("Creating grouping failed! \n Cause: group-by " + groupBy +
                 "\n Error: " + ex.getMessage());
      throw new RuntimeException("Creating grouping failed for group-by " + groupBy, ex);
    }
    return li;
  }

  /**
   * The descendant must be a DataView. Its view is handed to this view's ViewImpl, which returns
   * the index path down to it, the int[] form that createDescendantAccessor accepts.
   */
  public int[] calculateDescendantPaths(IDataView descendantView) {
    View v0 = ((DataView) descendantView).getView();
    return ((ViewImpl) mView).calculatePath(v0);
  }

  public IDataFieldView
  getDataFieldView(String fieldID) throws XDODmsException {
    return mComponentData.getDataFieldView(fieldID);
  }

  /**
   * This overload returns null, so accessor lists come only from the group-by variant.
   */
  @Override
  public List<IDataViewSubsetAccessor> createAccessors(IViewAccessor parentAccessor,
                                                       List<IPredicate> predicates) {
    return null;
  }

  @Override
  public TYPE getViewType() {
    return null;
  }
}
