package oracle.xdo.servlet.resources.catalog;

/**
 * An action run on an element of a list, such as one just added to it.
 */
interface ListCommand<E>
{
  void execute(E e);
}
