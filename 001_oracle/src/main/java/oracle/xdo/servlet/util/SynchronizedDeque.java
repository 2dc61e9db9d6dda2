/*
 * Wraps another Deque so that each queue, stack and bulk operation runs while holding one private
 * lock object, letting several threads share the wrapped deque through this wrapper. Every method
 * forwards to the wrapped deque and returns its result, and only the two iterator methods forward
 * without taking the lock. Coordination holds only among callers that go through the same wrapper
 * instance.
 */
package oracle.xdo.servlet.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;

public class SynchronizedDeque<E> implements Deque<E>, Serializable
{
  private static final long serialVersionUID = 4644004546173087693L;
  /**
   * The wrapped deque is held by reference and never copied, so code that keeps its own reference
   * to it bypasses the lock.
   */
  private Deque<E> deque = null;
  /**
   * Lock for every guarded method. new String() creates a distinct object, so it is not shared
   * with any interned literal elsewhere, and being a String it is serialized along with the
   * wrapper.
   */
  private String mutex = new String();

  /**
   * Accepts null without checking; with a null deque every forwarded call then throws
   * NullPointerException.
   */
  public SynchronizedDeque( Deque<E> deque )
  {
    this.deque = deque;
  }

  public boolean add( E e )
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.add(e);
    }
    
    return ret;
  }

  public void addFirst( E e )
  {
    synchronized(mutex)
    {
        deque.addFirst(e);
    }
  }

  public void addLast( E e )
  {
    synchronized(mutex)
    {
        deque.addLast(e);
    }
  }

  public boolean contains( Object o )
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.contains(o);
    }
    
    return ret;
  }

  public Iterator<E> descendingIterator()
  {
    return deque.descendingIterator();
  }

  /**
   * On an empty deque the wrapped element() throws NoSuchElementException. synchronized releases
   * the mutex as the exception leaves the block, and this holds for every forwarding method here.
   */
  public E element()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.element();
    }
    
    return ret;
  }

  public E getFirst()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.getFirst();
    }
    
    return ret;
  }

  public E getLast()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.getLast();
    }
    
    return ret;
  }

  public Iterator<E> iterator()
  {
    return deque.iterator();
  }

  public boolean offer( E e )
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.offer(e);
    }
    
    return ret;
  }

  public boolean offerFirst( E e )
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.offerFirst(e);
    }
    return ret;
  }

  public boolean offerLast( E e )
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.offerLast(e);
    }
    
    return ret;
  }

  public E peek()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.peek();
    }
    
    return ret;
  }

  public E peekFirst()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.peekFirst();
    }
    
    return ret;
  }

  public E peekLast()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.peekLast();
    }
    
    return ret;
  }

  /**
   * Unlike remove and element, poll returns null on an empty deque, so a null result cannot tell
   * emptiness from a stored null in deques that allow null elements.
   */
  public E poll()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.poll();
    }
    
    return ret;
  }

  public E pollFirst()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.pollFirst();
    }
    
    return ret;
  }

  public E pollLast()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.pollLast();
    }
    
    return ret;
  }

  /**
   * pop and push work on the head, which makes the wrapper usable as a LIFO stack; pop throws on
   * an empty deque, as removeFirst does.
   */
  public E pop()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.pop();
    }
    
    return ret;
  }

  public void push( E e )
  {
    synchronized(mutex)
    {
        deque.push(e);
    }
  }

  public E remove()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.remove();
    }
    
    return ret;
  }

  public boolean remove( Object o )
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.remove(o);
    }
    
    return ret;
  }

  public E removeFirst()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.removeFirst();
    }
    
    return ret;
  }

  public boolean removeFirstOccurrence( Object o )
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.removeFirstOccurrence(o);
    }
    
    return ret;
  }

  public E removeLast()
  {
    E ret = null;
    synchronized(mutex)
    {
        ret = deque.removeLast();
    }
    
    return ret;
  }

  public boolean removeLastOccurrence( Object o )
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.removeLastOccurrence(o);
    }
    return ret;
  }

  public int size()
  {
    int ret = 0;
    synchronized(mutex)
    {
        ret = deque.size();
    }
    
    return ret;
  }

  /**
   * The whole bulk insert runs under one lock, so no other call through this wrapper can
   * interleave its elements with those of c.
   */
  public boolean addAll( Collection<? extends E> c )
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.addAll(c);
    }
    return ret;
  }

  public void clear()
  {
    synchronized(mutex)
    {
        deque.clear();
    }
  }

  public boolean containsAll( Collection<?> c )
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.containsAll(c);
    }
    return ret;
  }

  public boolean isEmpty()
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.isEmpty();
    }
    return ret;
  }

  public boolean removeAll( Collection<?> c )
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.removeAll(c);
    }
    return ret;
  }

  public boolean retainAll( Collection<?> c )
  {
    boolean ret = false;
    synchronized(mutex)
    {
        ret = deque.retainAll(c);
    }
    return ret;
  }

  /**
   * The array is built while the lock is held, so it reflects one state of the deque and can be
   * read after the lock is released.
   */
  public Object[] toArray()
  {
    Object[] ret = null;
    synchronized(mutex)
    {
        ret = deque.toArray();
    }
    return ret;
  }

  public <T> T[] toArray( T[] a )
  {
    T[] ret = null;
    synchronized(mutex)
    {
        ret = deque.toArray(a);
    }
    return ret;
  }
}
