/*
 * Holds one root node and finds nodes under it by key, by a list of keys from the root down, or by
 * a slash-separated path. getNode searches the whole tree depth-first. The path lookups follow one
 * matching child per level and stop at the first level with no match. The model is itself a
 * container node, but lookups only see the tree reached through root, so setRoot must be called
 * first or every lookup returns null.
 */
package oracle.xdo.saw2bip.model.tree;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Represents the top level node of the tree.
 */
public abstract class AbstractTreeModelImpl<T> extends AbstractTreeNodeImpl<T> implements TreeModel<T> {

  private TreeNode<T> root = null;

  public AbstractTreeModelImpl() {
    super(true);  // treemodel is container
  }

  public TreeNode<T> getNode(Object key) {
    TreeNode<T> node=null;

    if (key == null)
      throw new NullPointerException();

    if (root == null)
      return null;

    // An explicit stack gives a pre-order depth-first search without recursion, returning the
    // first node in that order whose key equals the argument.
    Stack<TreeNode<T>> stack = new Stack<TreeNode<T>>();
    stack.push(root);

    while(!stack.isEmpty()) {

      TreeNode<T> currNode = stack.pop();
      if (currNode.getKey().equals(key)) {
        // found it!
        node = currNode;
        break;
      }

      if (currNode.isContainer()) {
        // Children are pushed last-to-first so child 0 is popped first and siblings are visited in
        // list order: children A, B, C are pushed C, B, A, and A is examined next.
        for (int i=currNode.getChildCount()-1; i>=0; i--) {
          TreeNode<T> child = currNode.getChildAt(i);
          stack.push(child);
        }
      }
    }

    return node;
  }

  public TreeNode<T> getNodeFromKeyPath(List<Object> keyPath) {
    TreeNode<T> node = null;

    if (keyPath == null)
      throw new NullPointerException();

    TreeNode<T> currNode = null;
    for (int i=0; i<keyPath.size(); i++) {
      Object key = keyPath.get(i);
      TreeNode<T> nextNode = null;

      // The first key must match the root itself; each later key is matched only among the
      // children of the node found at the previous level.
      if (i == 0) {
        if (root != null) {
          if (root.getKey().equals(key)) {
            nextNode = root;
          }
        }
      }
      else {
        if (currNode.isContainer()) {
          for (TreeNode<T> child : currNode.getChildren()) {
            if (child.getKey().equals(key)) {
              // found it!
              nextNode = child;
              break;
            }
          }
        }
      }
      currNode = nextNode;
      if (currNode == null)
        break;
    }
    node = currNode;
    return node;
  }

  public TreeNode<T> getNodeFromPath(String path) {
    TreeNode<T> node = null;

    if (path != null) {
      if (path.startsWith("/")) {
        // Only paths starting with a slash are split: "/a/b" becomes the keys "a" and "b", so the
        // root key must equal the String "a" and one of its children "b". A trailing slash adds no
        // key, since split drops trailing empty strings.
        Object[] keys = path.substring(1).split("/");
        node = getNodeFromKeyPath(Arrays.asList(keys));
      }
    }
    return node;
  }

  public TreeNode<T> getRoot() {
    return root;
  }

  public void setRoot(TreeNode<T> root) {
    if (root == null)
      throw new NullPointerException();

    this.root = root;
  }

}
