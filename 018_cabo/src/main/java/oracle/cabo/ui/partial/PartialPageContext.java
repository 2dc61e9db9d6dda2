package oracle.cabo.ui.partial;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import oracle.cabo.ui.RenderingContext;

/**
 * The state of a partial page rendering: the ids of the nodes to render
 * again, and which of them is being rendered.
 */
public class PartialPageContext
{
  public PartialPageContext()
  {
  }

  public PartialPageContext(String[] targets)
  {
    if (targets != null)
      for (int i = 0; i < targets.length; i++)
        addPartialTarget(targets[i]);
  }

  public void addPartialTarget(String id)
  {
    if (id != null)
      _targets.add(id);
  }

  public void removePartialTarget(String id)
  {
    _targets.remove(id);
  }

  public boolean isPartialTarget(String id)
  {
    return (id != null) && _targets.contains(id);
  }

  public Iterator getPartialTargets()
  {
    return _targets.iterator();
  }

  /**
   * Records that a target's rendering has started.
   */
  public void pushRenderedPartialTarget(String id)
  {
    _rendering.add(id);
    _rendered.add(id);
  }

  public void popRenderedPartialTarget()
  {
    if (!_rendering.isEmpty())
      _rendering.remove(_rendering.size() - 1);
  }

  public void pushRenderedPartialTarget(RenderingContext context, String id)
  {
    pushRenderedPartialTarget(id);
  }

  public void popRenderedPartialTarget(RenderingContext context)
  {
    popRenderedPartialTarget();
  }

  /**
   * True once every target has been rendered.
   */
  public boolean isPartialPassComplete()
  {
    return _rendered.containsAll(_targets);
  }

  private final java.util.HashSet _rendered = new java.util.HashSet();
  private final LinkedHashSet _targets = new LinkedHashSet();
  private final ArrayList _rendering = new ArrayList();
}
