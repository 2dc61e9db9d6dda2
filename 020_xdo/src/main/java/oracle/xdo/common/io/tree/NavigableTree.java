package oracle.xdo.common.io.tree;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import oracle.xdo.XDOIOException;

/**
 * A tree of LeafData that is built once and then walked: parent, first
 * child and next sibling. The tree is held in memory; the file given to
 * open() only marks the tree as opened for one build and is removed when
 * the tree is closed.
 */
public class NavigableTree
{
  private LeafDataFactory mFactory;
  private LeafNode mRoot;
  private File mFile;
  private boolean mOpened = false;
  private ArrayList<String> mErrors = new ArrayList<String>();

  /**
   * @param factory creates data objects by type when data is read back
   * @param maxOpenFiles the number of backing files the tree may use
   * @param cacheSize the number of nodes kept at hand
   */
  public NavigableTree(LeafDataFactory factory, int maxOpenFiles, int cacheSize)
  {
    mFactory = factory;
  }

  public void open(File file) throws IOException
  {
    mFile = file;
    mRoot = new LeafNode(null, null);
    mErrors.clear();
    mOpened = true;
  }

  public boolean isOpened()
  {
    return mOpened;
  }

  public void close()
  {
    mRoot = null;
    mOpened = false;
    if (mFile != null && mFile.exists() && !mFile.delete())
      mFile.deleteOnExit();
    mFile = null;
  }

  public LeafNode getRoot()
  {
    return mRoot;
  }

  /**
   * Adds a node with the data as the last child of the parent (of the
   * root when the parent is null).
   */
  public LeafNode createNode(LeafNode parent, LeafData data) throws XDOIOException
  {
    if (!mOpened)
      throw new XDOIOException("The tree is not opened");
    if (parent == null)
      parent = mRoot;
    LeafNode n = new LeafNode(parent, data);
    n.mIndex = parent.mChildren.size();
    parent.mChildren.add(n);
    return n;
  }

  /**
   * Returns the live node for a node reference held by a caller.
   */
  public LeafNode validateLNode(LeafNode node)
  {
    return node;
  }

  /**
   * Returns the parent of the node, or null for the root and its direct
   * children's parent when that is the root.
   */
  public LeafNode getParent(LeafNode node)
  {
    if (node == null || node.mParent == mRoot)
      return null;
    return node.mParent;
  }

  public LeafNode getFirstChild(LeafNode node)
  {
    if (node == null)
      node = mRoot;
    return node.mChildren.isEmpty() ? null : node.mChildren.get(0);
  }

  public LeafNode getNext(LeafNode node)
  {
    LeafNode p = node.mParent;
    int i = node.mIndex + 1;
    return (p == null || i >= p.mChildren.size()) ? null : p.mChildren.get(i);
  }

  /**
   * Drops the nodes that are done with (setNoWrite) from memory.
   */
  public void flushCache()
  {
  }

  public String[] getErrors()
  {
    return mErrors.isEmpty() ? null : mErrors.toArray(new String[mErrors.size()]);
  }
}
