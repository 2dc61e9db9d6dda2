/*
 * Base tree node holding a key, a label, a hidden flag, a parent link and, for containers only, a
 * list of children. Whether a node is a container is fixed at construction: a null children list
 * marks a non-container, and addChild then refuses children. addChild keeps both directions linked
 * by inserting the child first and then, for children of this class, setting the child's parent,
 * which checks that the parent really lists the child.
 */
package oracle.xdo.saw2bip.model.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractTreeNodeImpl<T> implements TreeNode<T> {

  protected Object key = null;
  protected TreeNode<T> parent = null;
  /**
   * Null for non-container nodes and non-null, possibly empty, for containers; isContainer, isLeaf
   * and the child accessors all branch on this.
   */
  protected List<TreeNode<T>> children = null;
  private boolean hidden=false;
  protected String label = null;



  public AbstractTreeNodeImpl() {
    // Nodes are containers unless built with false.
    this(true);
  }

  public AbstractTreeNodeImpl(boolean container) {
    if (container)
      setChildren(new ArrayList<TreeNode<T>>());
  }

  public Object getKey() {
    return this.key;
  }

  public void setKey(Object key) {
    this.key = key;
  }

  public TreeNode<T> getParent() {
    return parent;
  }

  void setParent(TreeNode<T> parent) {
    // Keeps the rule that a parent link only points at a node whose children include this one, so
    // callers must add to the list before calling this.
    if (parent.getChildIndex(this) == -1)
      throw new IllegalArgumentException("Parent does not contain this node.");

    this.parent = parent;
  }

  public int getChildCount() {
    if (children == null)
      return 0;

    return children.size();
  }

  public int getChildIndex(TreeNode<T> node) {
    if (children == null)
      return -1;

    if (node == null)
      throw new NullPointerException();

    // indexOf compares with equals and gives -1 when the node is absent.
    return children.indexOf(node);
  }

  public boolean isContainer() {
    return (children != null);
  }

  /**
   * <code>isLeaf()</code> is not the reverse of <code>isContainer()</code>.
   * A container with no children is also reported as a leaf.
   *
   * @return  true if it is not a container, or if it is a container with no children
   * @see #isContainer()
   */
  public boolean isLeaf() {
    if (children == null)
      return true;

    return children.size() == 0;
  }

  public boolean isRoot() {
    // Root status comes from the node's type, not from a missing parent, so a detached ordinary
    // node is not a root.
    return (this instanceof TreeModel);
  }

  public void addChild(int idx, TreeNode<T> child) {
    if (children == null)
      throw new UnsupportedOperationException("This node is not container and cannot add a child.");

    // An index equal to the size is allowed and appends, which addChild(child) relies on.
    if (idx < 0 || idx > children.size())
      throw new IndexOutOfBoundsException();

    if (child == null)
      throw new NullPointerException();

    children.add(idx, child);

    // notify the child of its parent
    if (child instanceof AbstractTreeNodeImpl) {
      AbstractTreeNodeImpl<T> childImpl = (AbstractTreeNodeImpl<T>)child;
      childImpl.setParent(this);
    }
  }

  public void addChild(TreeNode<T> child) {
    addChild(getChildCount(), child);
  }

  public TreeNode<T> getChildAt(int idx) {
    // A non-container answers null here instead of throwing.
    if (children == null)
      return null;

    if (idx < 0 || idx >= children.size())
      throw new IndexOutOfBoundsException();

    return children.get(idx);
  }

  public List<? extends TreeNode<T>> getChildren() {
    // Callers get a read-only view, so children can only be added through addChild.
    return (children != null) ? Collections.unmodifiableList(children) : null;
  }

  private void setChildren(List<TreeNode<T>> children) {
    this.children = children;
  }



  public boolean isHidden() {
    return hidden;
  }

  public void setHidden(boolean hidden) {
    this.hidden=hidden;
  }

  public String getNodeLabel() {
    return label;
  }

  public void setNodeLabel(String label) {
    this.label = label;
  }
}
