package com.garsaza.access;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>Class used as the data structure to hold the query execution plan</p>
 */

class PlanTree  implements Access, Serializable {
  private static final String classname=PlanTree.class.getName();

  //////////////////////////////////////////////////////////////////////
  //                                                                  //
  //    class data                                                    //
  //                                                                  //
  //////////////////////////////////////////////////////////////////////
  /**
   * Reference to the root element of the tree.
   */
  private Node m_root = null;

  //////////////////////////////////////////////////////////////////////
  //                                                                  //
  //    class internal                                                //
  //                                                                  //
  //////////////////////////////////////////////////////////////////////

  public static final int INITIAL=0;
  /**
   * Status matters only for inner nodes. A leaf counts as done whatever its status.
   */
  public static final int PROCESSING=1;
  public static final int DONE=2;

  //////////////////////////////////////////////////////////////////////
  //                                                                  //
  //    constructor                                                   //
  //                                                                  //
  //////////////////////////////////////////////////////////////////////

  /**
   * Construct a PlanTree object
   */
  public PlanTree() {
    // The default root is a single leaf, which findNext returns on every call.
    m_root = new Node();
  }

  /**
   * Construct a PlanTree object using its root node
   * @param root
   */
  public PlanTree(Node root) {
    m_root = root;
  }

  //////////////////////////////////////////////////////////////////////
  //                                                                  //
  //    tree support                                                  //
  //                                                                  //
  //////////////////////////////////////////////////////////////////////
  /**
   * Gets the root node of the tree
   * @return the root node
   */
  public Node getRoot() {
    return(m_root);
  }
  
  /**
   * Sets the root node of the tree
   * @param root the root node of the tree to be set
   */
  public void setRoot(Node root) {
    m_root = root;
  }

  /**
   * Gets a reference to the Node that needs to be processed next
   * @return the node to to be processed next
   */
  public Node findNext() {
    // Each call marks the node it returns PROCESSING. It returns null when every undone branch is
    // already being processed.
    return(next(m_root));
  }

  //////////////////////////////////////////////////////////////////////
  //                                                                  //
  //    PlanTree & Node support                                       //
  //                                                                  //
  //////////////////////////////////////////////////////////////////////
  
  /**
   * Finds a node by an element in the node's alias set
   * @param alias aalias to find
   * @param nodeSet set of nodes to find the alias
   * @return the Node that contains the specified alias
   */
  public static Node findNodeByAlias(String alias, Set nodeSet) {
    // Returns the first match in the set's iteration order, which HashSet leaves unspecified.
    // Returns null if no node has the alias.
    Iterator iterator = nodeSet.iterator();
    Node node=null;
    
    while(iterator.hasNext()) {
      Node newNode = (Node)iterator.next();
      if(newNode.aliasSet.contains(alias)) {
        node=newNode;
        break;
      }
    }
    return(node);
  }


  
  /**
   * Find the pair of nodes with minimum degree from the party sets
   * @param nodeSet set of nodes to search
   * @return the two nodes of the pair, or null if no pair found
   */
  public static Node[] findNodePairs(Set nodeSet) {
    Node[] pairs =(Node[])null;
    Iterator iterator = nodeSet.iterator();
    // The strict < keeps the first node met on a tie. Degree 0 nodes are skipped because they have
    // no party to pair with.
    int minDegree=Integer.MAX_VALUE;
    Node node=null;
    Node party=null;

    while(iterator.hasNext()) {
      Node newNode=(Node)iterator.next();
      int degree = newNode.partyNodeSet.size();
      if((degree != 0) && (degree < minDegree)) {
        node=newNode;
        minDegree=degree;
      }
    }
    // Example: A has parties {B,C}, B has {A} and C has {A,D}. B has the lowest degree, 1, and its
    // only party A (degree 2) becomes pairs[1].
    if(node != null) {
      iterator=node.partyNodeSet.iterator();
      minDegree=Integer.MAX_VALUE;
      while(iterator.hasNext()) {
        Node newNode=(Node)iterator.next();
        int degree = newNode.partyNodeSet.size();
        // A party is eligible only if it is still in nodeSet, so nodes already merged away are not
        // paired.
        if((nodeSet.contains(newNode)) &&
           (degree != 0) && (degree < minDegree)) {
          party=newNode;
          minDegree=degree;
        }
      }
      // With no eligible party the result is null even though a first node was found.
      if(party!=null) {
        pairs =new Node[2];
        pairs[0]=node;
        pairs[1]=party;
      }
      return(pairs);
    }else {
      return(pairs);
    }
  } /* end method */

  /**
   * Update the party node set of all the nodes
   * @param newNodeSet the nodes created from combining nodes of the old set
   * @param nodeSet the set of nodes that remain from before
   */
  public static void updatePartyNodeSet(Set newNodeSet, Set nodeSet) {
    // Nodes are compared by identity, since Node keeps Object's equals and hashCode.
    Set allSet = new HashSet(newNodeSet);
    allSet.addAll(nodeSet);

    Iterator iterator = allSet.iterator();
    while(iterator.hasNext()) {
      Node node=(Node)iterator.next();

      Iterator partyIterator = node.partyNodeSet.iterator();
      // A fresh set replaces the old one at the end. The HashSet collapses several parties that
      // map to the same new node.
      Set newPartyNodeSet = new HashSet(20);

      partyLoop:
      while(partyIterator.hasNext()) {
        Node party=(Node)partyIterator.next();
        //if the node is not in the old set then
        //find the new node whose children set contains the node.
        if(!nodeSet.contains(party)) {
          Iterator newNodeIterator = newNodeSet.iterator();
          Node newnode;
          // A party that is gone from nodeSet and is a child of no new node is dropped.
          while(newNodeIterator.hasNext()) {
            newnode=(Node)newNodeIterator.next();
            if(newnode.childrenNodeSet.contains(party) ) {
              newPartyNodeSet.add(newnode);
              continue partyLoop;
            }
          }
        }else {
          newPartyNodeSet.add(party);
        }
      }
      node.partyNodeSet=newPartyNodeSet;
    } /* end while */
  } /* end method */

  /**
   * next element iterator
   * @param  node - tree node object
   * @return element to be processed next
   */
  private Node next(Node node) {
    Node target = null;
    // Leaves are always done, so a node whose two children are leaves is returned at once.
    // Children are always finished before their parent.
    if ((node.left == null && node.right == null)||
        (node.left.isDone() && node.right.isDone())) { //both children nodes are done
      target = node;
      target.setStatus(PlanTree.PROCESSING);
      return target;
    }
    // Branches already PROCESSING are skipped. The left branch is tried before the right.
    if (!node.left.isDone() && node.left.getStatus() != PlanTree.PROCESSING) {
      target = next(node.left);
    }

    // target stays null when both branches are processing or yield nothing, and that null goes
    // back up to findNext.
    if (target == null) {
      if (!node.right.isDone() && node.right.getStatus() != PlanTree.PROCESSING)
        target = next(node.right);
    }
    return target;
  }

  
  //////////////////////////////////////////////////////////////////////
  //                                                                  //
  //    inner node class                                              //
  //                                                                  //
  //////////////////////////////////////////////////////////////////////
  /**
   * <p>Query Execution Node Class</p>
   */

  public class Node {
    /**
     * Default node name
     */
    public String name = "";
    /**
     * Current status of the node
     */
    private int status;
    /**
     * A reference to the parent node
     */
    public Node parent = null;
    /**
     * A reference to the left node
     */
    public Node left = null;
    /**
     * A reference to the right node
     */
    public Node right = null;

    /**
     * Default constructor
     */
    public Node() {
      // aliasSet stays the empty initializer set, so a default node matches no alias.
      status = PlanTree.INITIAL;
    }
  
    /**
     * Construct a node with a set of aliases.
     * @param alias first alias to be added to the alias set
     * @param rowset a reference to the Rowset.
     */
    public Node(String alias, Rowset rowset) {
      status = PlanTree.INITIAL;
      this.rowset = rowset;
      // This replaces the initializer's set. The node starts with exactly one alias, which is also
      // its name.
      aliasSet = new HashSet(10);
      aliasSet.add(alias);
      name = alias;
    }
  
    /**
     * Construct a new node from its children nodes.
     * The children nodes will automaticaly set as the left and right of the node.
     * @param left the left child
     * @param right the right child
     */
    public Node(Node left,Node right) {
      // aliasSet, partyNodeSet and childrenNodeSet already exist here, since field initializers
      // run before the constructor body wherever they appear in the class.
      status = PlanTree.INITIAL;
      this.left = left;
      this.right = right;
      
      //generate the alias set
      aliasSet.addAll(left.aliasSet);
      aliasSet.addAll(right.aliasSet);

      //generate the party set
      partyNodeSet.addAll(left.partyNodeSet);
      partyNodeSet.addAll(right.partyNodeSet);

      // The two children are now inside this node, so they stop being join parties of it.
      partyNodeSet.remove(left);
      partyNodeSet.remove(right);

      //build children set
      this.childrenNodeSet.add(left);
      this.childrenNodeSet.add(right);
      // The name joins the children's names, e.g. "a" and "b" give "a_b". The parent links are
      // what getBrotherAliasList uses.
      name = left.name + "_" + right.name;
      left.parent = this;
      right.parent = this;
     
    }

    /**
     * A set of names or aliases for the related relations.
     * If the alias set has more than one alias this node needs
     * to get resolved, i.e. joins need to be performed.
     */
    public Set aliasSet = new HashSet(10);
  
    /**
     * Reference to the search relation.
     */
    public Rowset rowset = null;
  
    /**
     * A set of nodes that could be joined with this one, for
     * instance if there's a condition that tells that node A has a join criteria
     * with node B.
     */
    public Set partyNodeSet = new HashSet(10);
  
    /**
     * A set of this children nodes 
     */
    public Set childrenNodeSet = new HashSet(2);

   /**
     * verifies if the node has children nodes, is a leaf node.
     * @return true if leaf, false otherwise
     */
    public boolean isLeaf() {
      if(left==null && right==null) {return(true);}
      return(false);
    }

    /**
     * verifies if the node is a leaf or its status is 'DONE'
     * @return true if leaf or status is done, false otherwise
     */
    public boolean isDone() {
      // A leaf is always done. An inner node is done only once its status is DONE.
      if(!isLeaf() && status !=PlanTree.DONE) {return(false);}
      return(true);
    }

    /**
     * Collects the join parties of this node's aliases over all conditions
     * @param conditions the list of Condition objects
     * @return the set of join parties
     */
    public Set findConditionPartySet(ArrayList conditions) {
      int size=conditions.size();
      Set parties = new HashSet(20);
      for(int i=0; i<size; i++) {
        Condition condition=(Condition)conditions.get(i);
        // Null results are skipped. With no conditions the set is empty.
        Set newset = condition.findJoinPartes(aliasSet);
        if(newset !=null) {
          parties.addAll(newset);
        }
      }
      return(parties);
    }
  
    /**
     *  Gets the set of aliases of the brother node
     *  @return  a Set object with the brother node aliases
     */
    public Set getBrotherAliasList() {
      Set aliasList=null;
      // The root has no brother, so null is returned. The side is decided by identity with
      // parent.left.
      if(this.parent != null){
        if(this == this.parent.left)
          aliasList = this.parent.right.aliasSet;
        else
          aliasList = this.parent.left.aliasSet;
      }
      return(aliasList);
    }

    /**
     * Gets the String representation of the node.
     * @return the String representatio of all the alias in the node
     */
    public String toString() {
      return(name);
    }
 
    /**
     * Set the current status of the node
     * @param status the state to set
     */
    public synchronized  void setStatus(int status) {
      this.status = status;
    }
    /**
     * Get the current status of the node.
     * @return the current status
     */
    public synchronized  int getStatus() {
      return(status);
    }
  }

  //////////////////////////////////////////////////////////////////////
  //                                                                  //
  //    end main class                                                //
  //                                                                  //
  //////////////////////////////////////////////////////////////////////
}
