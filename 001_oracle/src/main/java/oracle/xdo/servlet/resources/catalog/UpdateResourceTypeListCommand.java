/*
 * List command that sets a fixed ResourceType on each element that is an AbstractBipFile, ignoring
 * nulls and other types.
 */
package oracle.xdo.servlet.resources.catalog;

final class UpdateResourceTypeListCommand<E> implements ListCommand<E>
{
  private ResourceType type = null;
  UpdateResourceTypeListCommand(ResourceType type)
  {
    this.type = type;
  }
  public void execute(E e)
  {
    if (e != null && e instanceof AbstractBipFile)
    {
      ((AbstractBipFile)e).setResourceType(type);
    }
  }
}
