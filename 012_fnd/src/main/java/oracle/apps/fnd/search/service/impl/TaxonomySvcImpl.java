/*
 * Satisfies the taxonomy service interface with no data source, so any caller of these lookups
 * must be ready for a null group, group array or taxonomy rather than an empty one.
 */
package oracle.apps.fnd.search.service.impl;

import oracle.apps.fnd.search.meta.Taxonomy;
import oracle.apps.fnd.search.meta.TaxonomyGroup;
import oracle.apps.fnd.search.service.TaxonomySvc;

/**
 * Stub implementation of {@link TaxonomySvc}; every lookup returns null
 * and updates are ignored.
 */
public class TaxonomySvcImpl implements TaxonomySvc 
{
   public static final String RCS_ID = "$Header: TaxonomySvcImpl.java 120.6.12010000.3 2009/04/14 14:21:01 builduser ship $";

   public TaxonomyGroup[] getTaxonomyGroups()
   {
      return null;
   }
   
   public TaxonomyGroup getDefaultTaxonomyGroup()
   {
      return null;
   }
   
   /**
    * findTxGroup is not declared by TaxonomySvc, so it can only be reached through a
    * TaxonomySvcImpl reference.
    */
   public TaxonomyGroup findTxGroup(String groupName)
   {
      return null;
   }
    
   public Taxonomy getStructure(TaxonomyGroup txGroup)
   {
      return null;
   }
   
   public Taxonomy getData(TaxonomyGroup txGroup)
   {
      return null;
   }
   
   /**
    * Nothing is stored, so a later getData call still returns null instead of the data passed
    * here.
    */
   public void updateCachedData(TaxonomyGroup txGroup, Taxonomy data)
   {
      
   }
   
}
