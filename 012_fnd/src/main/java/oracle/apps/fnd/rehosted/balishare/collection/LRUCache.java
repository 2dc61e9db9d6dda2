package oracle.apps.fnd.rehosted.balishare.collection;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.util.IntegerUtils;

/**
 * LRUCache implements a fixed-size cache using a Least Recently
 * Used algorithm.
 */
public class LRUCache 
{
  public static final String RCS_ID="$Header: LRUCache.java 120.0 2005/05/07 10:49:39 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rehosted.balishare.collection");
  /**
   * Constructs a LRUCache of the given size
   */
  public LRUCache(int size)
  {
    _cacheSize = size;
  }

  /**
   * Looks up the value by an integer key
   */
  public Object get(int key)
  {
    // Int keys are converted to objects and take the object-keyed path.
    return get(IntegerUtils.getInteger(key));
  }

  /**
   * Inserts an (int,Object) pair into the cache
   */
  public void put(int key, Object value)
  {
    put(IntegerUtils.getInteger(key), value);
  }

  /**
   * Looks up the value by a key
   */
  public Object get(Object key)
  {
    // The map is created on the first put, so a get before any put returns null.
    if (_nodes == null)
      return null;

    LRUNode node = (LRUNode)_nodes.get(key);
    if (node != null)
    {
      // A hit counts as use and moves the entry to the head.
      _moveToHead(node);
      return node._value;
    }
    else
      return null;
  }

  /**
   * Inserts an (Object,Object) pair into the cache
   */
  public void put(Object key, Object value)
  {
    // A negative size fails here, when Hashtable is first created.
    if (_nodes == null)
      _nodes = new java.util.Hashtable(_cacheSize);

    LRUNode node = (LRUNode)_nodes.get(key);

    if (node == null)
    {
      // At capacity a new key evicts the tail, the least recently used entry, and the count stays
      // at the cap. With size 2, putting A and B, getting A, then putting C evicts B. A size of 0
      // still holds one entry.
      if (_currentSize >= _cacheSize)
      {
        // Remove the last from the list
        if (_last != null)
          _nodes.remove(_last._key);

        _removeLast();
      }
      else
        _currentSize++;

      node = new LRUNode();
    }

    // A key already present only gets its value replaced and moves to the head; the count is
    // unchanged.
    node._value = value;
    node._key   = key;

    _moveToHead(node);

    _nodes.put(key, node);
  }

  /**
   * Clears the cache
   */
  public void clear()
  {
    if (_nodes != null)
      _nodes.clear();

    _first = null;
    _last = null;
    _currentSize = 0;
  }

  class LRUNode
  {
     LRUNode _prev;
     LRUNode _next;
     Object  _value;
     Object  _key;
  }

  /**
   * Unlinks the tail only; the caller must remove its map entry first.
   */
  private void _removeLast()
  {
    if (_last != null)
    {
      if (_last._prev != null)
        _last._prev._next = null;
      else
        _first = null;

      _last = _last._prev;
    }
  }

  /**
   * Handles both new nodes with no links and nodes already in the list. The list is updated
   * without locking, so concurrent use needs outside synchronization.
   */
  private void _moveToHead(LRUNode node)
  {
    if (node == _first)
    {
      return;
    }

    // Check to see if the node is in the Cache already
    if (node._prev != null)
      node._prev._next = node._next;

    if (node._next != null)
      node._next._prev = node._prev;

    // If at end of the list, reset the end of the list
    if (_last == node)
      _last = node._prev;

    // If list is not empty, stick it in the front
    if (_first != null)
    {
      node._next   = _first;
      _first._prev = node;
    }

    _first = node;
    node._prev = null;

    if (_last == null)
      _last = _first;
  }

  private Hashtable _nodes;
  private int _currentSize = 0;
  private int _cacheSize;
  private LRUNode _first, _last;
}
