package oracle.cabo.ui.laf.base.xhtml.table;

/**
 * The stage a table's rendering has reached, so that the renderers of its
 * parts (control bars, rows, detail disclosure) know which pass they are in.
 */
public final class RenderStage
{
  public int getStage()
  {
    return _stage;
  }

  /**
   * Sets the stage and returns the one before.
   */
  public int setStage(int stage)
  {
    int old = _stage;
    _stage = stage;
    return old;
  }

  private int _stage;
}
