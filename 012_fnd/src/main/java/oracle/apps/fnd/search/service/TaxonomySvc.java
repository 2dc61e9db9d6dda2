package oracle.apps.fnd.search.service;

import oracle.apps.fnd.search.meta.Taxonomy;
import oracle.apps.fnd.search.meta.TaxonomyGroup;

/**
 * Source of taxonomy groups and their trees. getStructure gives the node tree without data, and
 * getData gives the tree with data.
 */
public interface TaxonomySvc 
{
   /**
    * Interface fields are implicitly public, static and final, so this constant is visible through
    * every implementation.
    */
   static final String RCS_ID = "$Header: TaxonomySvc.java 120.6.12010000.3 2009/04/14 14:22:04 builduser ship $";

   /**
    * Retrieve an array of {@link oracle.apps.fnd.search.meta.TaxonomyGroup}.
    */
   public TaxonomyGroup[] getTaxonomyGroups();
   
   /**
    * Retrieve default {@link oracle.apps.fnd.search.meta.TaxonomyGroup}.
    */
   public TaxonomyGroup getDefaultTaxonomyGroup();
   
   /**
    * Retrieve structure (tree node) of given
    * {@link oracle.apps.fnd.search.meta.TaxonomyGroup}. No data associated 
    * with nodes
    *  
    * @param txGroup
    */
   public Taxonomy getStructure(TaxonomyGroup txGroup);
 
   /**
    * Retrieve taxonomy (data) of given 
    * {@link oracle.apps.fnd.search.meta.TaxonomyGroup}. 
    * @param txGroup
    */
   public Taxonomy getData(TaxonomyGroup txGroup);
   
   /**
    * Update cached taxonomy in the service
    * 
    * @param txGroup
    * @param data
    */
   public void updateCachedData(TaxonomyGroup txGroup, Taxonomy data);
}
