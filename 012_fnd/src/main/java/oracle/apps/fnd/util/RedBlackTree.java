/*
 * Keeps caller-owned RedBlackNodes in key order under the red-black rules: red nodes have no red
 * child, every root-to-empty path has the same number of black nodes, and the root is black.
 * insert hangs a node as a red leaf by key, then insertFixup recolours and rotates; delete unlinks
 * a node and deleteFixup repairs a missing black. rotateLeft, rotateRight and replace relink nodes
 * and keep mRoot current. Keys are compared with compareTo, so they must be non-null and mutually
 * comparable.
 */
package oracle.apps.fnd.util;

/**
 * A balanced binary search tree (red-black) of nodes ordered by their keys. Nodes with equal keys
 * may be inserted; search tells them apart by their data.
 */
public class RedBlackTree
{
  private RedBlackNode mRoot;

  public boolean isEmpty()
  {
    return mRoot == null;
  }

  private static int compare(Comparable a, Comparable b)
  {
    return a.compareTo(b);
  }

  public void insert(RedBlackNode z)
  {
    RedBlackNode y = null;
    // Equal keys go to the right, so a node inserted later sorts after earlier nodes with the same
    // key; search relies on walking them in that order.
    RedBlackNode x = mRoot;
    while( x != null )
    {
      y = x;
      x = compare(z.key, x.key) < 0 ? x.left : x.right;
    }
    z.parent = y;
    z.left = z.right = null;
    // A new node is red so that no path gains a black; only a red parent can then break the rules.
    z.red = true;
    if( y == null )
    {
      mRoot = z;
    }
    else if( compare(z.key, y.key) < 0 )
    {
      y.left = z;
    }
    else
    {
      y.right = z;
    }
    insertFixup(z);
  }

  private void insertFixup(RedBlackNode z)
  {
    // The root is kept black, so a red parent is never the root and g below is never null.
    while( z.parent != null && z.parent.red )
    {
      RedBlackNode g = z.parent.parent;
      if( z.parent == g.left )
      {
        RedBlackNode u = g.right;
        if( u != null && u.red )
        {
          z.parent.red = false;
          u.red = false;
          g.red = true;
          z = g;
        }
        else
        {
          // A node on the inner side is first rotated to the outer side, so that one rotation at g
          // finishes the repair; the new top of the subtree is black, which ends the loop.
          if( z == z.parent.right )
          {
            z = z.parent;
            rotateLeft(z);
          }
          z.parent.red = false;
          g.red = true;
          rotateRight(g);
        }
      }
      else
      {
        RedBlackNode u = g.left;
        if( u != null && u.red )
        {
          z.parent.red = false;
          u.red = false;
          g.red = true;
          z = g;
        }
        else
        {
          if( z == z.parent.left )
          {
            z = z.parent;
            rotateRight(z);
          }
          z.parent.red = false;
          g.red = true;
          rotateLeft(g);
        }
      }
    }
    mRoot.red = false;
  }

  /**
   * Needs x.right to be non-null; that child takes x's place under x's old parent and gets x as
   * its left child.
   */
  private void rotateLeft(RedBlackNode x)
  {
    RedBlackNode y = x.right;
    x.right = y.left;
    if( y.left != null )
    {
      y.left.parent = x;
    }
    replace(x, y);
    y.left = x;
    x.parent = y;
  }

  private void rotateRight(RedBlackNode x)
  {
    RedBlackNode y = x.left;
    x.left = y.right;
    if( y.right != null )
    {
      y.right.parent = x;
    }
    replace(x, y);
    y.right = x;
    x.parent = y;
  }

  /** Puts v in u's place under u's parent. */
  private void replace(RedBlackNode u, RedBlackNode v)
  {
    if( u.parent == null )
    {
      mRoot = v;
    }
    else if( u == u.parent.left )
    {
      u.parent.left = v;
    }
    else
    {
      u.parent.right = v;
    }
    if( v != null )
    {
      v.parent = u.parent;
    }
  }

  private static boolean isRed(RedBlackNode n)
  {
    return n != null && n.red;
  }

  public void delete(RedBlackNode z)
  {
    RedBlackNode x;
    // x may be null (an empty child), so its parent is kept separately for the fixup.
    RedBlackNode xParent;
    boolean removedRed = z.red;
    if( z.left == null )
    {
      x = z.right;
      xParent = z.parent;
      replace(z, z.right);
    }
    else if( z.right == null )
    {
      x = z.left;
      xParent = z.parent;
      replace(z, z.left);
    }
    else
    {
      // With two children, the successor y, which has no left child, takes z's place and z's
      // colour, so the colour lost from the tree is y's.
      RedBlackNode y = minimum(z.right);
      removedRed = y.red;
      x = y.right;
      if( y.parent == z )
      {
        xParent = y;
      }
      else
      {
        xParent = y.parent;
        replace(y, y.right);
        y.right = z.right;
        y.right.parent = y;
      }
      replace(z, y);
      y.left = z.left;
      y.left.parent = y;
      y.red = z.red;
    }
    // Clearing z's links lets the caller insert the same node again.
    z.left = z.right = z.parent = null;
    if( !removedRed )
    {
      deleteFixup(x, xParent);
    }
  }

  private void deleteFixup(RedBlackNode x, RedBlackNode parent)
  {
    // x carries one extra black, which the loop moves up or settles by rotations; its sibling w is
    // non-null because x's side is one black short.
    while( x != mRoot && !isRed(x) && parent != null )
    {
      if( x == parent.left )
      {
        RedBlackNode w = parent.right;
        if( isRed(w) )
        {
          w.red = false;
          parent.red = true;
          rotateLeft(parent);
          w = parent.right;
        }
        if( !isRed(w.left) && !isRed(w.right) )
        {
          w.red = true;
          x = parent;
          parent = x.parent;
        }
        else
        {
          if( !isRed(w.right) )
          {
            w.left.red = false;
            w.red = true;
            rotateRight(w);
            w = parent.right;
          }
          w.red = parent.red;
          parent.red = false;
          w.right.red = false;
          rotateLeft(parent);
          // Setting x to the root ends the loop.
          x = mRoot;
          parent = null;
        }
      }
      else
      {
        RedBlackNode w = parent.left;
        if( isRed(w) )
        {
          w.red = false;
          parent.red = true;
          rotateRight(parent);
          w = parent.left;
        }
        if( !isRed(w.left) && !isRed(w.right) )
        {
          w.red = true;
          x = parent;
          parent = x.parent;
        }
        else
        {
          if( !isRed(w.left) )
          {
            w.right.red = false;
            w.red = true;
            rotateLeft(w);
            w = parent.left;
          }
          w.red = parent.red;
          parent.red = false;
          w.left.red = false;
          rotateRight(parent);
          x = mRoot;
          parent = null;
        }
      }
    }
    if( x != null )
    {
      x.red = false;
    }
  }

  private static RedBlackNode minimum(RedBlackNode n)
  {
    while( n != null && n.left != null )
    {
      n = n.left;
    }
    return n;
  }

  private static RedBlackNode maximum(RedBlackNode n)
  {
    while( n != null && n.right != null )
    {
      n = n.right;
    }
    return n;
  }

  public RedBlackNode getMinimum()
  {
    return minimum(mRoot);
  }

  public RedBlackNode getMaximum()
  {
    return maximum(mRoot);
  }

  public RedBlackNode getSuccessor(RedBlackNode n)
  {
    if( n.right != null )
    {
      return minimum(n.right);
    }
    RedBlackNode p = n.parent;
    // Climb while n is a right child; the first ancestor reached from its left side comes next in
    // order, or null after the maximum.
    while( p != null && n == p.right )
    {
      n = p;
      p = p.parent;
    }
    return p;
  }

  public RedBlackNode getPredecessor(RedBlackNode n)
  {
    if( n.left != null )
    {
      return maximum(n.left);
    }
    RedBlackNode p = n.parent;
    while( p != null && n == p.left )
    {
      n = p;
      p = p.parent;
    }
    return p;
  }

  /**
   * The node with an equal key and equal data, or null.
   */
  public RedBlackNode search(Comparable pKey, Object pData)
  {
    RedBlackNode n = searchAsLowerBound(pKey);
    // Example: keys 5, 5, 5 with data a, b, c inserted in that order; search(5, c) starts at the
    // first 5 and steps through successors until the data is equal.
    while( n != null && compare(n.key, pKey) == 0 )
    {
      if( pData == null ? n.data == null : pData.equals(n.data) )
      {
        return n;
      }
      n = getSuccessor(n);
    }
    return null;
  }

  /**
   * The first node (in order) whose key is not less than the given one, or null.
   */
  public RedBlackNode searchAsLowerBound(Comparable pKey)
  {
    RedBlackNode n = mRoot;
    RedBlackNode found = null;
    while( n != null )
    {
      // With keys 2, 4, 6, a pKey of 5 returns 6 and 7 returns null; a match keeps going left to
      // find an earlier equal key.
      if( compare(n.key, pKey) >= 0 )
      {
        found = n;
        n = n.left;
      }
      else
      {
        n = n.right;
      }
    }
    return found;
  }
}
