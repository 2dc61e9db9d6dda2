/*
 * Wraps a list so that reads, replacements and removals pass straight through, while each insert
 * first runs every registered add command on the element and only then stores it. AbstractList
 * sends add(E) through add(int, E), so appends run the commands too.
 */
package oracle.xdo.servlet.resources.catalog;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

/**
 * A list over another list that runs the add commands on each element added to it.
 */
final class CommandListDecorator<E> extends AbstractList<E>
{
  private final List<E> list;
  private List<ListCommand<E>> addCommands = Collections.emptyList();

  CommandListDecorator(List<E> list)
  {
    this.list = list;
  }

  void setAddCommand(List<ListCommand<E>> commands)
  {
    // A null command list falls back to the empty list, so add never loops over null.
    this.addCommands = commands != null ? commands : Collections.<ListCommand<E>>emptyList();
  }

  public E get(int index)
  {
    return list.get(index);
  }

  public int size()
  {
    return list.size();
  }

  public E set(int index, E element)
  {
    return list.set(index, element);
  }

  public void add(int index, E element)
  {
    for (ListCommand<E> command : addCommands)
      command.execute(element);
    list.add(index, element);
  }

  public E remove(int index)
  {
    return list.remove(index);
  }
}
