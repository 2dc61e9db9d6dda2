/*
 * Declares a data view over a dataset View. It creates a self accessor, and accessors for the
 * subsets chosen by a list of predicates under a parent accessor. It computes the index path to a
 * descendant view and looks up field views by ID, which can throw XDODmsException.
 */
package oracle.xdo.template.online.dms.common;

import java.util.List;
import oracle.xdo.template.online.dms.common.internal.IDataFieldView;
import oracle.xdo.template.online.dms.dataset.View;

public interface IDataView extends IData
{
  public enum TYPE {TABLE, LIST, CHART, CROSSTAB, COMPOSITE_FIELD, REPEATER, DOCUMENT}

  public void setCurrentViewAccessor(IViewAccessor viewAccssor);
  public View getView();
  public String getContextPath();
  public IViewAccessor createSelfAccessor();
  public int[] calculateDescendantPaths(IDataView descendantView);
  public IDataFieldView getDataFieldView(String fieldID) throws XDODmsException;
  public List<IDataViewSubsetAccessor> createAccessors(IViewAccessor parentAccessor, List<IPredicate> predicates);
  public TYPE getViewType();
}
