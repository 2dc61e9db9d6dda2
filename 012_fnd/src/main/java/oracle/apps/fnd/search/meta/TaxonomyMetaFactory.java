package oracle.apps.fnd.search.meta;

import javax.swing.tree.TreeNode;

import oracle.apps.fnd.search.SearchContext;

/**
 * A taxonomy meta factory exposes the operations required to return a list of all taxonomies and
 * to map a taxonomy group to an abstract tree.
 */
public interface TaxonomyMetaFactory
{
    public static final String RCS_ID = "$Header: TaxonomyMetaFactory.java 120.4.12010000.3 2009/04/14 14:01:20 builder ship $";
    TaxonomyGroup[] makeTaxonomyGroups(SearchContext sCtx);
    TaxonomyGroup makeDefaultTaxonomyGroup(SearchContext sCtx);
    TaxonomyGroup makeTaxonomyGroup(SearchContext sCtx, String groupName);
    
    /**
     * TaxonomyFactory casts this result to Taxonomy, so implementations must return a Taxonomy
     * instance.
     */
    TreeNode getStructure(SearchContext sCtx, TaxonomyGroup txGroup);
}
