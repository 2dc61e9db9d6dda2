package oracle.apps.fnd.hierarchy.style;

import oracle.ewt.dTree.DTreeRootItem;

/**
 * The invisible root of a StyleTree whose top items are held directly (not made on demand).
 * As the tree's root it has no size of its own and is always expanded.
 */
public class StyleSimpleRoot extends StyleSimpleParent implements DTreeRootItem
{
  public StyleSimpleRoot()
  {
    super(null, null);
  }
}
