package oracle.apps.fnd.search.meta;

import javax.swing.tree.TreeNode;

import oracle.apps.fnd.search.SearchContext;

/**
 * Interface intended to be used by classes that intend to serve taxonomy data.
 * The instance of TaxonomyDataSource is expected to return data in the form of a
 * TreeNode, which will hold Taxonomy instances.
 */
public interface TaxonomyDataSource
{
  /**
   * Fields of an interface are implicitly public static final, so this version string is reachable
   * through every implementing class.
   */
  static public final String RCS_ID = "$Header: TaxonomyDataSource.java 120.5.12010000.3 2009/04/14 13:55:39 jdoe ship $";

  //Fetches the data for the given searchContext and the taxonomy group passed in.
  //Return  : TreeNode instance - Root node being a generic tree-node, its children being Taxonomies.
  public TreeNode getData(SearchContext searchContext, TaxonomyGroup taxonomyGroup);

  //Updates the cache implemented in the implementor of this interface.
  //Update is done for the node within the treenode hierarchy.
  public void updateCachedData(SearchContext searchContext, TaxonomyGroup taxonomyGroup, Taxonomy subTree);
}//end of class TaxonomyDataSource
