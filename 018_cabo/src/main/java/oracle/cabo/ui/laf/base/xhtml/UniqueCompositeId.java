package oracle.cabo.ui.laf.base.xhtml;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.composite.CompositeRenderingContext;

/**
 * The id of a composite node made unique in the page: the first node of
 * the page with an id keeps it, a later node with the same id gets the id
 * followed by "__" and its number.
 */
public class UniqueCompositeId
{
  public UniqueCompositeId(RenderingContext context, String id)
  {
    _id = id;
    CompositeRenderingContext composite =
      CompositeRenderingContext.getCompositeRenderingContext(context);
    UINode node = (composite != null) ? composite.getRootNode()
                                      : context.getRenderedAncestorNode(0);
    HashMap ids = (HashMap)context.getProperty(UIConstants.MARLIN_NAMESPACE, _IDS_KEY);
    if (ids == null)
    {
      ids = new HashMap();
      context.setProperty(UIConstants.MARLIN_NAMESPACE, _IDS_KEY, ids);
    }
    ArrayList nodes = (ArrayList)ids.get(id);
    if (nodes == null)
    {
      nodes = new ArrayList();
      ids.put(id, nodes);
    }
    int index = -1;
    for (int i = 0; i < nodes.size(); i++)
      if (nodes.get(i) == node)
        index = i;
    if (index < 0)
    {
      index = nodes.size();
      nodes.add(node);
    }
    _index = index;
  }

  public String getId()
  {
    return (_index == 0) ? _id : _id + "__" + _index;
  }

  /**
   * The unique id of the first node with the id.
   */
  public String firstId()
  {
    return _id;
  }

  /**
   * True where another node of the page had the id first.
   */
  public boolean isDuplicate()
  {
    return _index > 0;
  }

  private final String _id;
  private final int _index;

  private static final Object _IDS_KEY = new Object();
}
