/*
 * Writes a repeating section by splitting the current rows into groups and rendering the section's
 * child templates once per group. Before each group's children render, the data view's current
 * accessor is switched to that group, so templates reading this view see only that group's rows.
 * After the loop the last group stays current.
 */
package oracle.xdo.template.online.dms.service.render;

import java.util.List;

import oracle.xdo.template.online.dms.api.internal.RepeatSectionTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.IDataViewSubsetAccessor;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.data.DataView;

/**
 * Writes the items of a repeating section once for each group of rows, grouped by the field the
 * section repeats on; the items inside take the group's rows.
 */
public class FoRepeatSectionRenderer extends FoViewRenderer
{
  FoRepeatSectionRenderer(Template template, FoDocumentRenderer owner)
  {
    super(template, owner);
  }

  void render(IViewAccessor viewAccessor) throws XDODmsException
  {
    if (mDataView == null)
    {
      throw new XDODmsException("No data for the repeating section " + mTemplate.getTemplateID());
    }
    IViewAccessor current = deriveCurrentViewAccessor(viewAccessor);
    RepeatSectionTemplate section = (RepeatSectionTemplate)mTemplate;
    // The filter's predicates are passed only when the section has a filter; otherwise null is
    // passed.
    List<IDataViewSubsetAccessor> groups =
      ((DataView)mDataView).createAccessors(section.getBindingSelect(), current,
                                            section.getFilter() != null ? section.getFilter().getPredicates() : null);
    // A null group list means the section writes nothing.
    if (groups == null)
    {
      return;
    }
    for (IDataViewSubsetAccessor group : groups)
    {
      mDataView.setCurrentViewAccessor(group);
      renderChildTemplates(mTemplate, group);
    }
  }
}
