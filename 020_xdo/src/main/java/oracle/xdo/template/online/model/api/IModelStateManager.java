package oracle.xdo.template.online.model.api;

/**
 * The state of a layout model that its visitors read while they walk it.
 */
public interface IModelStateManager
{
  /** The number of spaces each level of the written output is indented by. */
  public int getIndent();
}
