/*
 * Lists a dashboard page's views by walking its child tree depth first, taking each child that is
 * a DashboardView and searching any other child in turn.
 */
package oracle.bi.nanserver.svs.metadata.dashboard;

import java.util.ArrayList;
import java.util.List;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;
import oracle.bi.nanserver.svs.metadata.MetadataObjDefn;

/** A page of a dashboard. */
@ClientModel
public class DashboardPageDefn extends AbstractMetadataObjDefn implements DashboardPage
{
    /** The views of the page's sections, in page order. */
    public List<DashboardView> getDashboardViews()
    {
        List<DashboardView> ret = new ArrayList<DashboardView>();
        collectViews(this, ret);
        return ret;
    }

    /**
     * A view's own children are never searched, and children are visited in getChildren order, so
     * the list keeps page order.
     */
    private static void collectViews(MetadataObjDefn parent, List<DashboardView> views)
    {
        for (Object o : parent.getChildren())
        {
            // Every child must be a MetadataObjDefn, or this cast throws.
            MetadataObjDefn c = (MetadataObjDefn)o;
            if (c instanceof DashboardView)
                views.add((DashboardView)c);
            else
                collectViews(c, views);
        }
    }
}
