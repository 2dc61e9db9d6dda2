/*
 * Walks the elements of one range through an OrderProvider, holding only the current element's
 * primary key and asking the provider again for every move or look-ahead. A cleared flag gates
 * access: it starts set, reset or a non-null setPrimaryKey unsets it, and clear sets it again.
 * While it is set, or while the provider has no first element for the range, the fetch methods
 * throw NotEnoughReferenceStateException. Only keys and comparables come out of it, never data.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.NotEnoughReferenceStateException;
import oracle.apps.fnd.promise.OrderedDataIterator;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.Comparable;
import oracle.apps.fnd.util.Duplicable;

public class OrderProviderIterator
  implements OrderedDataIterator,
             Duplicable
{
  public static final String RCS_ID = "$Header: OrderProviderIterator.java 120.0 2005/05/07 10:47:50 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");


  private OrderProviderIterator() {}
  public OrderProviderIterator(OrderProvider orderProvider,
                               PrimaryKey rangeKey)
  {
    this.provider = orderProvider;
    this.rangeKey = rangeKey;
  }


  protected OrderProvider provider;
  protected PrimaryKey current;
  protected PrimaryKey rangeKey;


  public OrderProvider getOrderProvider() { return provider; }
  public PrimaryKey getRangeKey() { return rangeKey; }


  protected boolean cleared = true;

  /**
   * Passes only when the iterator is not cleared and the provider returns a first element for the
   * range; isEmpty makes that provider call again on every check.
   */
  public void processBeforeDataFetch()
    throws ReferenceException
  {
    if (!cleared &&
        !isEmpty())
    {
      return;
    }
    throw new NotEnoughReferenceStateException(null, "Not enough state to access cache.");
  }


  /**
   * Positions on the first element for ascending order or the last for descending; if the provider
   * returns null, current becomes null yet cleared is still set to false.
   */
  public void reset(boolean asc) throws ReferenceException {
    if (asc)
    {
      current = provider.getFirstElementInRange(rangeKey);
    }
    else
    {
      current = provider.getLastElementInRange(rangeKey);
    }
    cleared = false;
  }

  /**
   * Moves to the provider's match for value without touching cleared, so a cleared iterator stays
   * cleared.
   */
  public void resetAround(oracle.apps.fnd.util.Comparable value) throws ReferenceException {
    current = provider.findGreaterThanOrEqualTo(rangeKey, value);
  }



  /**
   * With no next element the position stays on the last one, so repeated calls at the end change
   * nothing; hasNext is the way to detect the end.
   */
  public void next()
    throws ReferenceException
  {
    processBeforeDataFetch();
    if (current != null)
    {
      PrimaryKey key = provider.getNextElementInRange(current);
      if (key != null)
      {
        current = key;
      }
    }
  }

  public boolean hasNext()
    throws ReferenceException
  {
    processBeforeDataFetch();
    if (current != null)
    {
      return provider.getNextElementInRange(current) != null;
    }
    return false;
  }

  public void previous()
    throws ReferenceException
  {
    processBeforeDataFetch();
    if (current != null)
    {
      PrimaryKey key = provider.getPreviousElementInRange(current);
      if (key != null)
      {
        current = key;
      }
    }
  }

  public boolean hasPrevious()
    throws ReferenceException
  {
    processBeforeDataFetch();
    if (current != null)
    {
      return provider.getPreviousElementInRange(current) != null;
    }
    return false;
  }

  public boolean isEmpty()
    throws ReferenceException
  {
    return provider.getFirstElementInRange(rangeKey) == null;
  }

  public void dispose() {}

  public void clear() { cleared = true; current = null; }
  public boolean isCleared() { return cleared; }

  /**
   * Checks the state, then returns null because the iterator holds only keys.
   */
  public Object getData() throws ReferenceException { processBeforeDataFetch(); return null; }
  public Comparable getComparable() throws ReferenceException
  {
    processBeforeDataFetch();
    return provider.getComparable(current);
  }
  public PrimaryKey getPrimaryKey()
  {
    if (cleared)
    {
      return null;
    }
    return current;
  }

  /**
   * A null key clears the iterator and returns 0; any other key becomes current and returns 2.
   */
  public int setPrimaryKey(PrimaryKey key)
    throws DataNotReferencableException
  {
    if (key == null)
    {
      cleared = true;
      current = null;
      return 0;
    }
    cleared = false;
    current = key;
    return 2;
  }

  public final DataIterator copy() { return (DataIterator)clone(); }
  public final Promise copyPromise() { return copy(); }


  /**
   * Object.clone gives a shallow copy that shares the provider and keys; if cloning is refused
   * this returns null, and copy passes that null on.
   */
  public Object clone()
  {
    try
    {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {

      return null;
    }
  }

  /**
   * Range key and provider are compared by identity, and current only when neither is cleared, so
   * two cleared iterators over the same range and provider are equal.
   */
  public boolean equals(Object o)
  {
    if (o instanceof OrderProviderIterator)
    {
      OrderProviderIterator opi = (OrderProviderIterator)o;
      return
        opi.rangeKey == rangeKey &&
        opi.provider == provider &&
        opi.cleared == cleared &&
        (cleared ||
         opi.current == current);
    }
    return false;
  }

  public int hashCode()
  {
    return (!cleared && current != null) ? current.hashCode() : 0;
  }
}
