package oracle.apps.fnd.search.meta;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 *  Generic class which represents a simple taxonomy node and associated taxonomy details
 */

public class Taxonomy extends DefaultMutableTreeNode
{
  public static final String RCS_ID = "$Header: Taxonomy.java 120.4.12010000.3 2009/04/14 14:00:01 jdoe ship $";

  //  Taxonomy constructor
  //  Input   :   String value - value of the current node
  //  Output  :   Taxonomy object - returns Taxonomy object
  //              References      - None
  public Taxonomy(SearchContext sCtx, String instanceValue)
  {
    // Names and descriptions start empty and are added per language afterwards.
    m_instanceValue = instanceValue;
    m_context = sCtx;

    // due to many-lang support, each locale holds diff name & desc
    m_descs = new Hashtable();
    m_displayNames = new Hashtable();
  }

  //Returns the node value.
  public String getValue()
  {
    return m_instanceValue;
  }

  //Returns the taxonomy description for the locale passed in.
  public String getDescription(Locale locale)
  {
    // Keys are language codes only, so locales that differ only by country share one entry.
    // Returns null when nothing was added for the language.
    String lang = new String(locale.getLanguage());
    return (String) m_descs.get(lang);
  }

  //Returns the Displayname for the taxonomy tree nodes.
  public String getDisplayName(Locale locale)
  {
    String lang = new String(locale.getLanguage());
    return (String) m_displayNames.get(lang);
  }

  //Adds a taxonomy description for the locale passed in.
  public void addDescription(String desc, Locale locale)
  {
    // A later add for the same language replaces the earlier one.
    m_descs.put(locale.getLanguage(), desc);
  }

  //Adds the DisplayName for the taxonomy tree nodes.
  public void addDisplayName(String displayName, Locale locale)
  {
    m_displayNames.put(locale.getLanguage(), displayName);
  }

  //  method to return clone of branches at a particular depth
  public Taxonomy getBranchesOfDepth(int depth)
  {
    // The result is a new tree of clones; this tree is left unchanged. Two leaves that share an
    // ancestor each bring their own cloned copy of that ancestor.
    Taxonomy rootNode = cloneAnode(this);

    Enumeration elements = postorderEnumeration();
    while(elements.hasMoreElements())
    {
      Taxonomy aNode = (Taxonomy) elements.nextElement();

      // getLevel counts edges from the tree's root. Only leaves exactly at depth contribute;
      // deeper or shallower leaves are ignored.
      if(aNode.isLeaf() && aNode.getLevel()==depth && !aNode.isRoot())
      {
        //traverse upward to root making clone of each node along the way
        Taxonomy currNode = reverseCloneRecursively(aNode);

        // The reverse clone starts at a copy of the root, so only its single child is hung below
        // rootNode. For a path R-A-B, A' with child B' is added under rootNode.
        currNode = (Taxonomy)currNode.children().nextElement();

        // add the cloned branch below the root to the clonedTree
        rootNode.add(currNode);
        // add() already sets the parent; this repeats it.
        currNode.setParent(rootNode);
      }
    }

    // do not return short branches
    if(rootNode.getDepth() < depth)
      return null;

    return rootNode;
  }


  //Given a node, its clone is returned. Clone consists of the value and
  //localized display names and descriptions - rest is default impl
  private Taxonomy cloneAnode(Taxonomy node)
  {
    // node must be non-null, and a locale helper and a locale list must be available from the
    // context.
    SearchUtil.assertNotNull(this, node, "cloneAnode(Taxonomy)");

    // Only the value, names and descriptions are copied; children are not.
    Taxonomy tx = new Taxonomy(m_context, node.getValue());

    // localization support for taxonomy
    LocaleHelper lh = LocaleHelperFactory.makeLocaleHelper(m_context);
    SearchUtil.assertNotNull(this, lh, "cloneAnode(Taxonomy) : null locale helper");

    // Only supported locales are copied. A missing name or description becomes "", so the clone
    // returns "" rather than null for those languages.
    Locale [] locales = lh.getSupportedLocales(m_context);
    SearchUtil.assertNotNull(this, locales, "cloneAnode(Taxonomy)");

    for(int i=0; i<locales.length; i++)
    {
      String dispName = node.getDisplayName(locales[i]);
      String desc = node.getDescription(locales[i]);

      tx.addDisplayName((dispName==null)? "" : dispName, locales[i]);
      tx.addDescription((desc==null)? "" : desc, locales[i]);
    }// end of for

    return tx;
  }

  //  clone complete tree using recursion
  private Taxonomy cloneNodeRecursively(Taxonomy node)
  {
    //currently not needed
    return null;
  }

  //reversly traverses node up to the root, creating its clones
  // Input  :  Taxonomy node
  // Output :  Clone of Taxonomy node
  private Taxonomy reverseCloneRecursively(Taxonomy node)
  {
    // Returns a chain of clones from the root down to node.
    if(node==null)
      return null;

    //take empty list to hold cloned nodes
    ArrayList txList = new ArrayList();

    //holds current node in the loop
    Taxonomy currNode = node;

    // The list fills leaf first, ending with the node just below the root.
    while(!currNode.isRoot())
    {
      // get clone of node
      Taxonomy aNode = cloneAnode(currNode);

      //append to list - leaf clone first, nearest to root last
      txList.add(aNode);

      currNode = (Taxonomy) currNode.getParent();
    }

    //must be currently at root - clone it
    Taxonomy aNode = cloneAnode(currNode);

    // also hold its reference in new tree
    Taxonomy root = aNode;

    //now reorganize txList into aTx Object starting from root down to leaf
    currNode = root;
    // The list is walked backwards to rebuild the path from the root down. For R-A-B, the list
    // [B', A'] puts A' under R', then B' under A'.
    for(int i=txList.size()-1; i>=0; i--)
    {
      // get clone from list
      aNode = (Taxonomy) txList.get(i);

      // append as leaf
      currNode.add(aNode);
      aNode.setParent(currNode);
      currNode  = aNode;
    }

    return root;
  }

  //  data fields of Taxonomy class
  String m_instanceValue; // current node's value
  SearchContext m_context;
  Hashtable m_displayNames;
  Hashtable m_descs;

}//end of Taxonomy class
