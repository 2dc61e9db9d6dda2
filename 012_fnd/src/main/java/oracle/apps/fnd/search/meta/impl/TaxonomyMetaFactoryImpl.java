/*
 * Supplies taxonomy group metadata and taxonomy trees for search. The first call to
 * makeTaxonomyGroups fills a per-instance map, keyed by group name, through findGroups, which
 * builds one fixed product-family group and records it as the default; later calls return the
 * map's values. makeDefaultTaxonomyGroup and makeTaxonomyGroup trigger that load while no default
 * is set, then read the default field or the map. getStructure builds a root node with a fixed
 * two-class chain beneath it through findClasses and stores the result in the shared
 * TaxonomyCache, keyed by target name space and group name.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.tree.TreeNode;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.Taxonomy;
import oracle.apps.fnd.search.meta.TaxonomyClass;
import oracle.apps.fnd.search.meta.TaxonomyGroup;
import oracle.apps.fnd.search.meta.TaxonomyMetaFactory;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.SearchUtil;

public class TaxonomyMetaFactoryImpl implements TaxonomyMetaFactory
{
  public static final String RCS_ID="$Header: TaxonomyMetaFactoryImpl.java 120.7.12010000.3 2009/04/14 13:32:47 devuser ship $";

  private static String m_cacheKeyPrefix = "TX_META";

  private static String m_txGroupVset = "FND_TX_GROUPS";
  private static String m_txClassVset = "FND_TX_CLASSES";

  /**
   * Lock shared by the three make methods; it guards filling _txGroupCache and setting
   * m_defTxGroup together.
   */
  private final static String syncOnThis = "";
  /**
   * Set only as a side effect of findGroups, which is why the default lookup goes through
   * makeTaxonomyGroups.
   */
  private TaxonomyGroup       m_defTxGroup;
  /**
   * Per-instance map from group name to TaxonomyGroup, whereas m_txCache is one cache shared by
   * every factory instance.
   */
  private Map                 _txGroupCache;
  private TaxonomyCache       m_txCache= TaxonomyCache.getInstance();

  public TaxonomyMetaFactoryImpl()
  {
    _txGroupCache = new HashMap();
  }

  /**
   * Selects flex values with their attribute1 and attribute2 columns and translated descriptions
   * for the value set named by bind :1, ordered by value and then language.
   */
  private static String sql1 = "SELECT a.flex_value, a.attribute1 isdefault, a.attribute2 implclass, " +
  "b.description, b.language " +
  "FROM   fnd_flex_values a, fnd_flex_values_tl b " +
  "WHERE  a.flex_value_id = b.flex_value_id " +
  "AND    a.flex_value_set_id = ( " +
  "          SELECT flex_value_set_id " +
  "          FROM   fnd_flex_value_sets " +
  "          WHERE  flex_value_set_name = :1) " +
  "ORDER BY a.flex_value, b.language";

  /**
   * Selects child flex values under the parent bound to :1 in the value set named by :2, skipping
   * 'DEFAULT', with '-1' and 'FUTURE_USE' substituted when attribute1 or attribute2 is null.
   */
  private static String sql2 = "SELECT a.flex_value, nvl(a.attribute1, '-1') tx_level, " +
  "nvl(a.attribute2, 'FUTURE_USE') dataset, b.description, b.language " +
  "FROM   fnd_flex_values a, fnd_flex_values_tl b " +
  "WHERE  a.flex_value_id = b.flex_value_id " +
  "AND    a.parent_flex_value_low = :1 " +
  "AND    a.flex_value <> 'DEFAULT' " +
  "AND    a.flex_value_set_id = ( " +
  "          SELECT flex_value_set_id " +
  "          FROM   fnd_flex_value_sets " +
  "          WHERE  flex_value_set_name = :2) " +
  "ORDER BY a.flex_value, b.language";

  /**
   * For the current target name space create TaxonomyGroup meta objects
   *
   * @param sCtx Search context
   * @return TaxonomyGroup[] of taxonomies defined in the target name space
   */
  public TaxonomyGroup[] makeTaxonomyGroups(SearchContext sCtx)
  {
    SearchUtil.assertNotNull(this, sCtx, "SearchContext sCtx");

    Connection conn = SearchUtil.getJDBCConnection(sCtx);
    Log log = SearchUtil.getLogger(sCtx);
    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start makeTaxonomyGroups(SearchContext)", Log.PROCEDURE);
    
    TaxonomyGroup[] txGroups = null;
    ArrayList          txGroupList;

    // Only an empty map triggers loading; assertNonZero then requires at least one group. Once
    // filled, the groups come back in HashMap iteration order rather than load order.
    synchronized (syncOnThis)
    {
     // Check cache for tx meta
      if (_txGroupCache.isEmpty())
      {
       if (log.test(this, Log.STATEMENT))
         log.write(this, "Cache miss / not initialized", Log.STATEMENT);

       txGroupList = findGroups(sCtx);
    
       SearchUtil.assertNonZero(this, txGroupList.size(), "TaxonomyMetaFactoryImpl makeTaxonomyGroups(SearchContext)");
          
       for (int i = 0; i < txGroupList.size(); i++)
       {
         _txGroupCache.put(((TaxonomyGroup)txGroupList.get(i)).getGroupName(), txGroupList.get(i));
       }
     }
     else
     {
       // Create a collection view and return the collection 
      txGroupList = new ArrayList(_txGroupCache.values());
    }
  }

    txGroups = (TaxonomyGroup[])txGroupList.toArray(new TaxonomyGroup[txGroupList.size()]);

    //  put back the connection
    sCtx.releaseConnection(conn);

    if (log.test(this, Log.PROCEDURE))
      log.write(this, "End makeTaxonomyGroups(SearchContext)", Log.PROCEDURE);

    return txGroups;
  }


  /**
   * Make default taxonomy group meta object
   *
   * @param sCtx Search context
   * @return default TaxonomyGroup meta object
   */
  public TaxonomyGroup makeDefaultTaxonomyGroup(SearchContext sCtx)
  {
    Log log = SearchUtil.getLogger(sCtx);

    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start makeDefaultTaxonomyGroup(SearchContext)", Log.PROCEDURE);

    // makeTaxonomyGroups locks the same object again; Java monitors are reentrant, so this nested
    // lock does not block.
    synchronized (syncOnThis)
    {
      if (m_defTxGroup == null)
      {
        // Make all tax groups
        TaxonomyGroup[] txGroups = makeTaxonomyGroups(sCtx);
      }
    }

    // m_defTxGroup stays null only if findGroups never ran, which happens only when the map was
    // already filled without it.
    SearchUtil.assertNotNull(this, m_defTxGroup, "TaxonomyGroup m_defTxGroup");

    if (log.test(this, Log.PROCEDURE))
      log.write(this, "End makeDefaultTaxonomyGroup(SearchContext)", Log.PROCEDURE);

    return m_defTxGroup;
  }


  /**
   * Make taxonomy meta object that maps to taxonomy in the current target name space
   * identified by taxonomy group name.
   *
   * @param sCtx Search context
   * @return a TaxonomyGroup meta object
   */
  public TaxonomyGroup makeTaxonomyGroup(SearchContext sCtx, String groupName)
  {
    Log log = SearchUtil.getLogger(sCtx);
    
    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start makeTaxonomyGroup(SearchContext, String)", Log.PROCEDURE);
    
    TaxonomyGroup txGroup = null;
    TaxonomyGroup[] txGroups = null;

    synchronized (syncOnThis)
    {
      if (m_defTxGroup == null)
      {
        txGroups = makeTaxonomyGroups(sCtx);
        SearchUtil.assertNotNull(this, txGroups, "TaxonomyMetaFactoryImp makeTaxonomyGroup(SearchContext, String)");
      }
    }
      
    // Lookup is by exact group name; findGroups loads only "PROD_FAMILY_TX", so any other name is
    // logged at EXCEPTION level and returns null.
    txGroup = (TaxonomyGroup)_txGroupCache.get(groupName);

    if (txGroup == null)
    {
      if (log.test(this, Log.EXCEPTION))
        log.write(this, "Taxonomy group " + groupName + " not found", Log.EXCEPTION);
    }

    if (log.test(this, Log.PROCEDURE))
      log.write(this, "End makeTaxonomyGroup(SearchContext, String)", Log.PROCEDURE);

    return txGroup;
  }
  

  /**
   * If the taxonomy exists for this context target name space, return the
   * structure. Else, create and return the structure
   *
   * @param sCtx SearchContext sCtx
   * @param txGroup TaxonomyGroup
   * @return TreeNode Tree structure
   */
  public TreeNode getStructure(SearchContext sCtx, TaxonomyGroup txGroup)
  {
    Log log = SearchUtil.getLogger(sCtx);
    
    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start getStructure(SearchContext, TaxonomyGroup)", Log.PROCEDURE);
    
    // The three-part key keeps trees apart per target name space and group, e.g. "TX_META", the
    // current name space, "PROD_FAMILY_TX".
    CacheKey _key = new CacheKey();
    _key.addKeyPart(m_cacheKeyPrefix);
    _key.addKeyPart(sCtx.getTargetNameSpace());
    _key.addKeyPart(txGroup.getGroupName());

    Taxonomy tx = m_txCache.get(_key);

    // On a miss the tree is built and cached, so later calls with the same name space and group
    // get the same Taxonomy instance.
    if (tx == null)
    {
      Connection conn = SearchUtil.getJDBCConnection(sCtx);
      tx = findClasses(sCtx, txGroup);

      m_txCache.put(_key, tx);

      //  put back the connection
      sCtx.releaseConnection(conn);
    }

    if (tx == null)
    {
      log.write(this, "Error - did not get structure !", Log.ERROR);
    }

    if (log.test(this, Log.PROCEDURE))
      log.write(this, "End getStructure(SearchContext, TaxonomyGroup)", Log.PROCEDURE);

    return tx;
 }
 
 
  /**
   * Builds the single "PROD_FAMILY_TX" group with a fixed implementation class and a "Product
   * Family" description per supported locale; when getSupportedLocales returns null, the group
   * gets no descriptions.
   */
  private ArrayList findGroups(SearchContext sCtx)
  {
    Log log = sCtx.getLogger();

    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start findGroups(SearchContext)", Log.PROCEDURE);

    TaxonomyGroup group = null;
    Locale[] locales = null;
    ArrayList txGroups = new ArrayList();

    Connection conn = null;
    ResultSet  rs = null;
    PreparedStatement stmt = null;

    if (log.test(this, Log.STATEMENT))
      log.write(this, "Execute query " + sql1, Log.STATEMENT);

    //  assume just one default group for our use
    group = new TaxonomyGroup(sCtx, "PROD_FAMILY_TX", true);    
    group.setImplClass("oracle.apps.fnd.search.meta.impl.PFTaxonomyImpl");
    locales = SearchUtil.getSupportedLocales(sCtx);

    for (int i=0; locales != null && i < locales.length; i++)
    {
      group.addDescription(locales[i], "Product Family");
    }
 
    m_defTxGroup = group;
    txGroups.add(group);

    if (log.test(this, Log.PROCEDURE))
      log.write(this, "End findGroups(SearchContext)", Log.PROCEDURE);

    return txGroups;
  }


  /**
   * Builds a root node named after the group, then hangs the sorted classes beneath it as a chain
   * in which each class is the child of the one before it.
   */
  private Taxonomy findClasses(SearchContext sCtx, TaxonomyGroup txGroup)
  {
    Log log = sCtx.getLogger();
    
    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Start findClasses(SearchContext)", Log.PROCEDURE);

    Taxonomy tx;
    Taxonomy lastNode; 


    //  create root node of structure
    tx = new Taxonomy(sCtx, txGroup.getGroupName());
    
    Locale[] locales = SearchUtil.getSupportedLocales(sCtx);
    SearchUtil.assertNotNull(this, locales, "TaxonomyMetaFactoryImpl findClasses()");

    for (int i = 0; i < locales.length; i++)
    {
      String displayName = null;
      String desc = null;
      
      // The group's description serves as both display name and description; a locale whose lookup
      // throws or returns null is left out of the node.
      try
      {
        displayName = txGroup.getDescription(locales[i]);
        desc = txGroup.getDescription(locales[i]);
      }
      catch(Exception e)
      {
        desc = null;
        displayName = null;
      }

      if (displayName != null && desc != null)
      {
        tx.addDisplayName(displayName, locales[i]);
        tx.addDescription(desc, locales[i]);
      }
    }

    lastNode = tx;

    ArrayList _txClasses = new ArrayList();

    Connection conn = null;
    ResultSet  rs = null;
    PreparedStatement stmt = null;

    if (log.test(this, Log.STATEMENT))
      log.write(this, "Execute query " + sql2, Log.STATEMENT);

    /* Fixed class hierarchy: product family, then product
     */
    TaxonomyClass tclass = null;
     
    // The integer is the class level: 0 for product family, 1 for product.
    tclass = new TaxonomyClass(txGroup, "PROD_FAMILY", 0);
    for (int i = 0; locales != null &&i < locales.length; i++)
    {
      tclass.addDescription(locales[i], "Product Family");
    }

    _txClasses.add(tclass);

    tclass = new TaxonomyClass(txGroup, "PROD", 1);
    for (int i = 0; locales != null &&i < locales.length; i++)
    {
      tclass.addDescription(locales[i], "Product");
    }

    _txClasses.add(tclass);
         
    if (_txClasses.size() != 0)
    {
      // Uses TaxonomyClass's natural ordering, so the chain built below follows the sort result
      // rather than insertion order.
      Collections.sort(_txClasses);
    }

    for(int i=0; i <_txClasses.size(); i++)
    {
      Taxonomy tx2 = new Taxonomy(sCtx, ((TaxonomyClass)_txClasses.get(i)).getClassName());

      for (int j = 0; j < locales.length; j++)
      {
        String displayName = null;
        String desc = null;
        
        try
        {
          displayName = ((TaxonomyClass)_txClasses.get(i)).getClassDesc(locales[j]);
          desc = ((TaxonomyClass)_txClasses.get(i)).getClassDesc(locales[j]);
        }
        catch(Exception e)
        {
          desc = null;
          displayName = null;
        }

        if (displayName != null && desc != null)
        {
          tx2.addDisplayName(displayName, locales[j]);
          tx2.addDescription(desc, locales[j]);
        }
      }

      // The child link and the parent back-link are both set here, then lastNode advances so the
      // next class nests one level deeper.
      lastNode.add(tx2);
      tx2.setParent(lastNode);
  
      lastNode = tx2;
    }

    
    if (log.test(this, Log.PROCEDURE))
      log.write(this, "End findClasses(SearchContext)", Log.PROCEDURE);

    return tx;
  }
}
