package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * The Taxonomy Factory is the primary class for the taxonomy metadata. It contains 
 * a taxonomy meta factory implementation and a configuration manager and uses them to 
 * execute all the methods present in the interface.
 */
public class TaxonomyFactory
{
    public static final String RCS_ID = "$Header: TaxonomyFactory.java 120.5.12010000.3 2009/04/14 13:56:41 builder ship $";
    private TaxonomyMetaFactory _txMF;
    private ConfigManager _manager;
    
    /**
     * Constructs a taxnomony factory from the information specified in the search context. 
     */
    public TaxonomyFactory(SearchContext sCtx)
    {
        // The manager and meta factory are resolved once, from the context given here, and kept
        // for the life of this object even when later calls pass a different context.
        _manager= SearchUtil.getConfigManager(sCtx);
        SearchUtil.assertNotNull(this, _manager, "TaxonomyFactory() : null configuration manager");
        _txMF= _manager.getTaxonomyMetaFactory();
        SearchUtil.assertNotNull(this, _txMF, "TaxonomyFactory() : null taxonomy metadata factory");
    }
    /** 
     * Returns an array of taxonomy groups for the search context. This is an aggregated view of all the 
     * taxonomies as opposed to getStructure(SearchContext,TaxonomyGroup)which contains the tree representation. 
     */
    public TaxonomyGroup[] makeTaxonomyGroups(SearchContext sCtx)
    {
        Log log= SearchUtil.getLogger(sCtx);

        // Start and end messages are written only when the logger accepts level 2.
        if(log.test(this, Log.PROCEDURE))
            log.write(this, "Start makeTaxonomyGroups(SearchContext)", Log.PROCEDURE);
        
        SearchUtil.assertNotNull(this, sCtx, "SearchContext sCtx");

        TaxonomyGroup[] _txGroups= _txMF.makeTaxonomyGroups(sCtx);
        
        SearchUtil.assertNotNull(this, _txGroups, "TaxonomyGroup _txGroups");
      
        if(log.test(this, Log.PROCEDURE))
            log.write(this, "End makeTaxonomyGroups(SearchContext)", Log.PROCEDURE);

        return _txGroups;
    }
    
    /** 
     * Returns only the default taxonomy group in the search context.
     */
    public TaxonomyGroup makeDefaultTaxonomyGroup(SearchContext sCtx)
    {
        Log log= SearchUtil.getLogger(sCtx);

        if(log.test(this, Log.PROCEDURE))
            log.write(this, "Start makeDefaultTaxonomyGroup(SearchContext)", Log.PROCEDURE);
        
        SearchUtil.assertNotNull(this, sCtx, "SearchContext sCtx");

        TaxonomyGroup _txGroup= _txMF.makeDefaultTaxonomyGroup(sCtx);
        
        SearchUtil.assertNotNull(this, _txGroup, "TaxonomyGroup _txGroups");
      
        if(log.test(this, Log.PROCEDURE))
            log.write(this, "End makeDefaultTaxonomyGroup(SearchContext)", Log.PROCEDURE);

        return _txGroup;
    }

    /** 
     * Returns only the taxonomy group with the specified name.
     */
    public TaxonomyGroup makeTaxonomyGroup(SearchContext sCtx, String groupName)
    {
        Log log= SearchUtil.getLogger(sCtx);

        if(log.test(this, Log.PROCEDURE))
            log.write(this, "Start makeTaxonomyGroup(SearchContext, String)", Log.PROCEDURE);
        
        SearchUtil.assertNotNull(this, sCtx, "SearchContext sCtx");

        TaxonomyGroup _txGroup= _txMF.makeTaxonomyGroup(sCtx, groupName);
        
        SearchUtil.assertNotNull(this, _txGroup, "TaxonomyGroup _txGroups");
      
        if(log.test(this, Log.PROCEDURE))
            log.write(this, "End makeDefaultTaxonomyGroup(SearchContext, String)", Log.PROCEDURE);

        return _txGroup;
    }

    /**
     * Returns the abstract tree representation of the taxonomy structure provided by the meta factory.
     */
    public Taxonomy getStructure(SearchContext sCtx, TaxonomyGroup txGroup)
    {
        // Validate
        SearchUtil.assertNotNull(this, sCtx, "getStructure(SearchContext, TaxonomyGroup)");
        SearchUtil.assertNotNull(this, txGroup, "getStructure(SearchContext, TaxonomyGroup)");
        
        // Log 
        Log log= SearchUtil.getLogger(sCtx);
        log.write(this,"Start getStructure(SearchContext, TaxonomyGroup)",Log.PROCEDURE);
        
        // Call Implementation getStructure()
        Taxonomy tx= (Taxonomy)_txMF.getStructure(sCtx, txGroup);
        
        // Log & Return
        log.write(this,"End getStructure(SearchContext, TaxonomyGroup)",Log.PROCEDURE);
        return tx;
    }

    /**
     * Returns the taxonomy data loaded by a new instance of the group's implementation class.
     */
    public Taxonomy getData(SearchContext sCtx, TaxonomyGroup txGroup) 
    {
        // Validate
        SearchUtil.assertNotNull(this, sCtx, "getStructure(SearchContext, TaxonomyGroup)");
        SearchUtil.assertNotNull(this, txGroup, "getStructure(SearchContext, TaxonomyGroup)");
        
        // Log 
        Log log= SearchUtil.getLogger(sCtx);
        log.write(this,"Start getStructure(SearchContext, TaxonomyGroup)",Log.PROCEDURE);
        
        // Get TaxonomyDataSource
        String implClass=txGroup.getImplClass();
        SearchUtil.assertNotNull(this, implClass, "getStructure(SearchContext, TaxonomyGroup)");

        TaxonomyDataSource tds;
        try
          {
            // The data source is created by reflection from the group's class name on every call.
            // Nothing is cached, and the class needs an accessible no-argument constructor.
            Class propClass = Class.forName(implClass);
            tds= (TaxonomyDataSource)propClass.newInstance();
          }
        catch(Exception e)
          {
            log.write(this,"Hit Exception : "+e.getMessage(),Log.EXCEPTION);
            // Any failure here is rethrown unchecked with only its message: class not found, not
            // instantiable, or not a TaxonomyDataSource. The original exception is not attached as
            // the cause.
            throw new RuntimeException(e.getMessage());
          }
        SearchUtil.assertNotNull(this, tds, "getStructure(SearchContext, TaxonomyGroup)");
        
        // Call getData();
        Taxonomy tx= (Taxonomy)tds.getData(sCtx,txGroup);
        
        // Log & Return
        log.write(this,"End getStructure(SearchContext, TaxonomyGroup)",Log.PROCEDURE);
        return tx;
    }

    /**
     * Passes the given tree to the group's data source so that it updates its cached data.
     */
    public void updateCachedData(SearchContext sCtx, TaxonomyGroup txGroup,  Taxonomy aTree)
    {
        // Validate
        SearchUtil.assertNotNull(this, sCtx, "getStructure(SearchContext, TaxonomyGroup)");
        SearchUtil.assertNotNull(this, txGroup, "getStructure(SearchContext, TaxonomyGroup)");

        // Log 
        Log log= SearchUtil.getLogger(sCtx);
        log.write(this,"Start updateCachedData(TaxonomyGroup, Taxonomy)",Log.PROCEDURE);
        
        // Get TaxonomyDataSource
        String implClass=txGroup.getImplClass();
        SearchUtil.assertNotNull(this, implClass, "getStructure(SearchContext, TaxonomyGroup)");

        TaxonomyDataSource tds;
        try
          {
            // Each call builds a fresh data source that is dropped on return. Any cache the update
            // touches has to live outside this instance for later calls to see it.
            Class propClass = Class.forName(implClass);
            tds= (TaxonomyDataSource)propClass.newInstance();
          }
        catch(Exception e)
          {
            log.write(this,"Hit Exception : "+e.getMessage(),Log.EXCEPTION);
            throw new RuntimeException(e.getMessage());
          }
        SearchUtil.assertNotNull(this, tds, "updateCachedData(TaxonomyGroup, Taxonomy)");
        
        // Update cached data
        tds.updateCachedData(sCtx, txGroup, aTree);
        
        // Log
        log.write(this,"End updateCachedData(TaxonomyGroup, Taxonomy)",Log.PROCEDURE);
    }

}
