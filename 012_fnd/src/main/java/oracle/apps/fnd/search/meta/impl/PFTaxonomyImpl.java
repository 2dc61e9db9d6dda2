/*
 * Builds a product-family taxonomy tree from application tables and keeps it in a shared
 * TaxonomyCache. getData builds a cache key, and on a miss getDataPvt runs three queries: families
 * become level 0, products level 1 and objects level 2. The levels are joined by map lookups keyed
 * on node values. updateCachedData later grafts a single new level-2 node into an already cached
 * tree. Both public methods take the same static lock, so lookups, builds and grafts on the cache
 * never overlap.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.tree.TreeNode;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.Taxonomy;
import oracle.apps.fnd.search.meta.TaxonomyDataSource;
import oracle.apps.fnd.search.meta.TaxonomyGroup;
import oracle.apps.fnd.search.util.CacheKey;
import oracle.apps.fnd.search.util.EbsCommonUtil;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 *  <pre>
 * This is reference implementation of the product family taxanomy
 * datastore. Its hardcoded, and will look
 * for products installed in the application tables.
 *
 * </pre>
 */

public class PFTaxonomyImpl
  implements TaxonomyDataSource
{
  public static final String RCS_ID = "$Header: PFTaxonomyImpl.java 120.6.12010000.3 2009/04/14 13:28:25 jdoe ship $";

  /**
   * First part of every cache key built here, so getData and updateCachedData address the same
   * cache entry.
   */
  private static final String m_cacheKeyPrefix = "TX_DATA";
  /**
   * Static lock shared by every instance; it guards the cache check-and-build in getData and the
   * graft in updateCachedData.
   */
  private static final String syncOnThis = "";

  /**
   * Cache instance from TaxonomyCache.getInstance(); built trees are stored in it and grafted in
   * place.
   */
  private TaxonomyCache _txCache = TaxonomyCache.getInstance();

  /**
   * Level-0 rows are families flagged Y plus a synthetic 'xx_pf' row named Unclassified, which
   * gives unfamilied products a parent; column 1 becomes the node value and column 2 its text.
   */
  private static final String sql1 =
    "SELECT 'xx_pf' product_family_abbreviation, 'Unclassified' product_family_name " +
    "FROM   dual " +
    "UNION " +
    "SELECT product_abbreviation product_family_abbreviation, product_name product_family_name " +
    "FROM   ad_pm_product_info " +
    "WHERE  product_family_flag = 'Y' " +
    "ORDER BY product_family_abbreviation ";

  /**
   * Level-1 rows are custom XX% applications and products with no family, both put under 'xx_pf',
   * plus products whose abbreviation (ap and gl rewritten to sqlap and sqlgl) matches an existing
   * application. The lowercased result has to equal sql3's app_short_name, because it becomes the
   * key for level-2 lookup. Rows are sorted by family for getL1Taxonomies' grouping.
   */
  private static final String sql2 =
    "SELECT lower(application_short_name) product_abbreviation, application_name product_name, " +
    "'xx_pf' product_family_abbreviation " +
    "FROM   fnd_application_vl " +
    "WHERE  application_short_name like 'XX%' " +
    "UNION " +
    "SELECT decode(lower(ap.product_abbreviation), 'ap', 'sqlap', 'gl', 'sqlgl', lower(ap.product_abbreviation) ) product_abbreviation, product_name product_name, " +
    "nvl(product_family_abbreviation, 'xx_pf') product_family_abbreviation " +
    "FROM   ad_pm_product_info ap " +
    "WHERE  product_family_flag = 'N' " +
    "AND    EXISTS (SELECT 1 from fnd_application " +
    "               WHERE  lower(application_short_name) = decode(lower(ap.product_abbreviation), 'ap', 'sqlap', 'gl', 'sqlgl', lower(ap.product_abbreviation)) ) " +
    "ORDER BY product_family_abbreviation";

  /**
   * One row per object per translation language, for active definitions only (end_date_active
   * null), with the owner's short name lowercased. The sort by application and then object id is
   * what getL2Taxonomies relies on to group rows.
   */
  private static final String sql3 =
    "SELECT a.object_id, a.obj_name, b.display_name, b.language, c.object_definition_id, " +
    "b.description, lower(d.application_short_name) app_short_name " +
    "FROM   fnd_objects a, fnd_objects_tl b, fnd_object_definitions c, " +
    "        fnd_application d " +
    //Uses the fnd_object_definitions info.
    "WHERE  a.object_id = b.object_id   " +
    "AND    c.object_id = a.object_id  " +
    "AND    c.end_date_active is null  " +
    "AND    d.application_id = c.application_id  " +
    "ORDER BY app_short_name, a.object_id";

  /**
   * Accepts only the PROD_FAMILY_TX group and throws IllegalArgumentException for any other. A
   * null return means nothing could be built.
   */
  public TreeNode getData(SearchContext sCtx, TaxonomyGroup txGroup)
  {
    SearchUtil.assertNotNull(this, sCtx, "getData(SearchContext, TaxonomyGroup)");
    SearchUtil.assertNotNull(this, txGroup, "getData(SearchContext, TaxonomyGroup)");

    if (!"PROD_FAMILY_TX".equals(txGroup.getGroupName()))
      throw new IllegalArgumentException("Product Family taxonomy group expected");

    Log log = SearchUtil.getLogger(sCtx);
    log.write(this, "Start getData(SearchContext, TaxonomyGroup)", Log.PROCEDURE);

    Taxonomy tx = null;
    // Example key: (TX_DATA, target namespace, PROD_FAMILY_TX). Each target namespace therefore
    // gets its own cached tree.
    CacheKey key = new CacheKey();
    key.addKeyPart(m_cacheKeyPrefix);
    key.addKeyPart(sCtx.getTargetNameSpace());
    key.addKeyPart(txGroup.getGroupName());

    // Check and build happen under one lock, so two callers that miss at once run the queries only
    // once. A null tree is not cached, so the next call queries again.
    synchronized (syncOnThis)
    {
      tx = _txCache.get(key);

      if (tx == null)
      {
        tx = getDataPvt(sCtx, txGroup);
        if (tx != null)
          _txCache.put(key, tx);
      }
    }

    if (tx == null)
    {
      log.write(this, "No taxonomy elements found !", Log.ERROR);
    }

    log.write(this, "End getData(SearchContext, TaxonomyGroup)", Log.PROCEDURE);

    return (tx);
  }
  
  /**
   * Runs all three queries before linking anything, then attaches level 1 under level 0 and level
   * 2 under level 1 by looking up each node's value in the maps.
   */
  private Taxonomy getDataPvt(SearchContext sCtx, TaxonomyGroup txGroup)
  {

    Log log = sCtx.getLogger();
    log.write(this, "Start getData(Connection, Log, TaxonomyGroup)", Log.PROCEDURE);

    Taxonomy tx = makeRoot(sCtx, txGroup);
    SearchUtil.assertNotNull(this, tx, "getData(Connection, Log, TaxonomyGroup)");


    // Get the children NOT ARRANGED IN A HEIRARCHY.
    List tx0 = getL0Taxonomies(sCtx);
    Map tx1Map = getL1Taxonomies(sCtx);

    Map tx2Map = getL2Taxonomies(sCtx);

    // Example: family 'fin' maps to products [sqlgl, sqlap], and 'sqlgl' maps to objects [X, Y].
    // The result is root → fin → sqlgl → {X, Y}, and sqlap is added with no children.
    for (int i = 0; i < tx0.size(); i++)
    {
      Taxonomy oneTx = (Taxonomy )tx0.get(i);

      //Add an L0 to L-1
      tx.add(oneTx);
      oneTx.setParent(tx);

      //Get the L1s for this L0 and add them
      ArrayList tx1 = (ArrayList )tx1Map.get(oneTx.getValue());

      // A family with no products stays a leaf under the root.
      if (tx1 == null)
        continue;

      for (int j = 0; j < tx1.size(); j++)
      {
        Taxonomy secTx = (Taxonomy )tx1.get(j);

        //Add an L1 to L0
        oneTx.add(secTx);
        secTx.setParent(oneTx);

        //Let us add Objects

        ArrayList tx2 = (ArrayList )tx2Map.get(secTx.getValue());
        // A product with no objects stays a leaf.
        if (tx2 != null)
        for(int k=0; k<tx2.size(); k++)
        {
          Taxonomy thrdTx = (Taxonomy )tx2.get(k);
          //Add to the tree
          secTx.add(thrdTx);

          thrdTx.setParent(secTx);
        }
      }
    }

    log.write(this, "End getData(Connection, Log, TaxonomyGroup)", Log.PROCEDURE);

    return tx;
  }


  /**
   * Merges aTree only into a tree that is already cached. On a miss nothing is loaded and the
   * method returns at once.
   */
  public void updateCachedData(SearchContext sCtx, TaxonomyGroup txGroup, Taxonomy aTree)
  {
    SearchUtil.assertNotNull(this, sCtx, "getData(SearchContext, TaxonomyGroup)");
    SearchUtil.assertNotNull(this, txGroup, "getData(SearchContext, TaxonomyGroup)");

    if (!"PROD_FAMILY_TX".equals(txGroup.getGroupName()))
      throw new IllegalArgumentException("Product Family taxonomy group expected");

    Log log = SearchUtil.getLogger(sCtx);
    log.write(this, "Start updateCachedData(SearchContext, TaxonomyGroup, Taxonomy)", Log.PROCEDURE);

    CacheKey key = new CacheKey();
    key.addKeyPart(m_cacheKeyPrefix);
    key.addKeyPart(sCtx.getTargetNameSpace());
    key.addKeyPart(txGroup.getGroupName());

    synchronized (syncOnThis)
    {
      Taxonomy tx = _txCache.get(key);

      if (tx != null)
      {
        updateCachedDataPvt(sCtx, tx, aTree);
      }
      else //We did not find any data elsewhere so, do nothing
        return;
    }

    log.write(this, "End getData(SearchContext, TaxonomyGroup, Taxonomy)", Log.PROCEDURE);
  }


  /**
   * aTree is read as a single path root → L0 → L1 → L2, and only the first child at each level is
   * used. Nodes are matched by comparing values with compareTo. Only a missing level-2 node is
   * added; an unmatched level 0 or level 1 ends the method without any change.
   */
  private void updateCachedDataPvt(SearchContext sCtx, Taxonomy tx, Taxonomy aTree)
  {
    Log log = sCtx.getLogger();
    log.write(this,"Start updateCachedData(SearchContext, Taxonomy, Taxonomy)",Log.PROCEDURE);

    //Attach the L2 node of aTree below the matching L1 node of tx,
    //unless it is already there.

    Taxonomy oneTx = null, secTx = null, thirdTx = null;

    //Check if L0 is available or not
    if(tx.getValue().compareTo(aTree.getValue()) != 0)
      return; //Return if the root is itself not matching.

    //Get a matching L0
    Enumeration oneTxs = tx.children();
    // Example: if aTree is PROD_FAMILY_TX → fin → sqlgl → Z and the cached tree has fin → sqlgl
    // without Z, then Z is appended under the cached sqlgl.
    Enumeration grandParents = aTree.children();

    //Since we do not have multiple L0, so get that, and then get the match of that naming in tx.
    Taxonomy grandParent = (Taxonomy )grandParents.nextElement();

    while(oneTxs.hasMoreElements())
    {
      oneTx = (Taxonomy )oneTxs.nextElement();
      if(oneTx.getValue().compareTo(grandParent.getValue()) == 0){
        //means its available
        break;
      }
      // Reset after each miss, so a loop that finds no match leaves oneTx null and the later level
      // checks are skipped.
      oneTx = null;
    }

    //Check if L1 is available or not
    if(oneTx != null) //So L0 is there
    {
      // Reached only when level 0 matched. The update never creates families or products in the
      // cached tree.
      Enumeration secTxs = oneTx.children();

      //Since we do not have multiple L1
      Enumeration parents = grandParent.children();
      Taxonomy parent = (Taxonomy )parents.nextElement();

      while(secTxs.hasMoreElements())
      {
        secTx = (Taxonomy )secTxs.nextElement();
        if(secTx.getValue().compareTo(parent.getValue()) == 0){
          //means its available
          break;
        }
        // Same reset as for level 0: no match leaves secTx null.
        secTx = null;
      }

      //Check if L2 is available or not
      if(secTx != null) //So L0, L1 are there
      {
        Enumeration thirdTxs = secTx.children();
        Enumeration siblings = parent.children();
        Taxonomy newChild = (Taxonomy )siblings.nextElement();

        // If a level-2 child with the same value is already cached, the method returns, so
        // repeating the same update adds nothing.
        while(thirdTxs.hasMoreElements())
        {
          thirdTx = (Taxonomy )thirdTxs.nextElement();
          if(thirdTx.getValue().compareTo(newChild.getValue()) == 0){
            //means its available, so return
            return; //nothing to do
          }
        }
      
        //L2 not available, so add L2.
        secTx.add(newChild);
        // newChild, the node read from aTree, is re-parented to the cached level-1 node so the
        // upward link matches the cached tree.
        newChild.setParent(secTx);
      }
    }
    
    log.write(this,"End updateCachedData(SearchContext, Taxonomy, Taxonomy)",Log.PROCEDURE);
  }


  /**
   * Creates the root node named after the group and gives it display text for every supported
   * locale.
   */
  private Taxonomy makeRoot(SearchContext sCtx, TaxonomyGroup txGroup)
  {
    Log log = sCtx.getLogger();
    log.write(this, "Start makeRoot(Log, TaxonomyGroup)", Log.PROCEDURE);

    // Setting root bnode
    Taxonomy tx = new Taxonomy(sCtx, txGroup.getGroupName());
    Locale[] locales = SearchUtil.getSupportedLocales(sCtx);
    SearchUtil.assertNotNull(this, locales, "makeRoot(Log, TaxonomyGroup)");

    for (int i = 0; i < locales.length; i++)
    {
      String dispName = null;
      String desc = null;
      try
      {
        // Both the display name and the description come from the group's description for this
        // locale. If that lookup throws, both are set blank for that locale and the loop goes on
        // with the next locale.
        dispName = txGroup.getDescription(locales[i]);
        desc = dispName;
      }
      catch (Exception e)
      {
        desc = "";
        dispName = "";
      }
      tx.addDisplayName(dispName, locales[i]);
      tx.addDescription(desc, locales[i]);
    }

    log.write(this, "End makeRoot(Log, TaxonomyGroup)", Log.PROCEDURE);

    return tx;
  }

  /**
   * Returns the level-0 family nodes in sql1 order. The query has no language column, so every
   * locale gets the same text.
   */
  private List  getL0Taxonomies(SearchContext sCtx)
  {
    Log log = sCtx.getLogger();

    if (log.test(this, Log.PROCEDURE))
      log.write(this, "Begin getL0Taxonomies(Connection, Log)", Log.PROCEDURE);

    List txs = new ArrayList();

    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    if (log.test(this, Log.STATEMENT))
      log.write(this, "Executing sql1", Log.STATEMENT);

    try
    {
      conn = sCtx.getConnection();
      stmt = conn.prepareCall(sql1);
      rs = stmt.executeQuery();

      Locale[] locales = SearchUtil.getSupportedLocales(sCtx);
      SearchUtil.assertNotNull(this, locales, "getL0Taxonomies(Connection, Log)");

      while (rs.next())
      {
        String pfName = rs.getString(1);
        String pfDesc = rs.getString(2);
        String pfDisplayName = pfDesc;

        Taxonomy _tx = new Taxonomy(sCtx, pfName);
        for (int i = 0; i < locales.length; i++)
        {
          _tx.addDescription(pfDesc, locales[i]);
          _tx.addDisplayName(pfDisplayName, locales[i]);
        }

        txs.add(_tx);
      }
    }
    catch (SQLException sqle)
    {
      if (log.test(this, Log.EXCEPTION))
        log.write(this, "Failed to execute SQL "+sql1+sqle.getMessage(), Log.EXCEPTION);
      // The SQLException becomes an unchecked exception that carries only its message, and it is
      // thrown after the finally block has released resources.
      throw new RuntimeException(sqle.getMessage());
    }
    finally
    {
      // Closes the result set and then the statement, ignoring close errors, and always returns
      // the connection to the context, even after a failure.
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {}
        rs = null;
      }

      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception e)
        {}
        stmt = null;
      }
      sCtx.releaseConnection(conn);
    }

    SearchUtil.assertNonZero(this, txs.size(), "Taxonomy txs", false);

    log.write(this, "End getL0Taxonomies(Connection, Log)", Log.PROCEDURE);

    return (txs);
  }


  /**
   * Returns a map from family abbreviation to that family's product nodes, as an ArrayList in sql2
   * order.
   */
  private Map getL1Taxonomies(SearchContext sCtx)
  {
    Log log = sCtx.getLogger();
    log.write(this,"Start getL1Taxonomies(Connection, Log)",Log.PROCEDURE);

    Map txMap = new HashMap();

    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    Locale[] locales = SearchUtil.getSupportedLocales(sCtx);
    SearchUtil.assertNotNull(this,locales,"getL1Taxonomies(Connection, Log)");

    if (log.test(this, Log.STATEMENT))
      log.write(this,"Executing sql2",Log.STATEMENT);                      

    try
    {
      conn = sCtx.getConnection();
      stmt = conn.prepareCall(sql2);
      rs = stmt.executeQuery();

      // Starts blank so that the first row can seed the current family below.
      String lastPfName = "";
      ArrayList txList = new ArrayList();

      Taxonomy _tx = null;
      boolean hasRows = false;
      while (rs.next())
      {
        hasRows = true;
        String prodName = rs.getString(1);
        String prodDesc = rs.getString(2);
        String pfName = rs.getString(3);

        if ("".equals(lastPfName))
          lastPfName = new String(pfName);

        // A family change flushes the finished list. Example: rows (sqlgl, fin), (sqlap, fin),
        // (po, prc) store fin → [sqlgl, sqlap] when prc arrives, and after the loop prc → [po] is
        // stored. This works only because the rows are sorted by family; otherwise a repeated
        // family would overwrite its earlier list.
        if (!pfName.equals(lastPfName))
        {
          // A lot can be done on performance.
          // We can index to the List or LinkedList, for now lets
          // use the ArrayList
          txMap.put(lastPfName, txList);
          
          txList = new ArrayList();
          lastPfName = new String(pfName);
        }

        String prodDispName = prodDesc;
        _tx = new Taxonomy(sCtx, prodName);
        for (int i = 0; i < locales.length; i++)
        {
          _tx.addDisplayName(prodDispName, locales[i]);
          _tx.addDescription(prodDesc, locales[i]);
        }

        txList.add(_tx);
      }

      //Store the list of the last product family as well.
      if(hasRows)
        txMap.put(lastPfName, txList);
    }
    catch (SQLException sqle)
    {
      if (log.test(this, Log.EXCEPTION))
        log.write(this,"Failed to execute "+sql2+sqle.getMessage(), Log.EXCEPTION);
      throw new RuntimeException(sqle.getMessage());
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {}
        rs = null;
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception e)
        {}
        stmt = null;
      }

      sCtx.releaseConnection(conn);
    }

    log.write(this,"End getL1Taxonomies(Connection, Log)",Log.PROCEDURE);

    return (txMap);
  }

  /**
   * Returns a map from lowercased application short name to object nodes. Each node merges all of
   * its language rows into per-locale text.
   */
  private Map getL2Taxonomies(SearchContext sCtx)
  {
    Log log = sCtx.getLogger();
    log.write(this,"Start getL2Taxonomies(Connection, Log)",Log.PROCEDURE);

    Map txMap = new HashMap();

    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    Locale[] locales = SearchUtil.getSupportedLocales(sCtx);
    SearchUtil.assertNotNull(this,locales,"getL2Taxonomies(Connection, Log)");

    if (log.test(this, Log.STATEMENT))
      log.write(this,"Executing sql3",Log.STATEMENT);                      

    try
    {
      conn = sCtx.getConnection();
      stmt = conn.prepareCall(sql3);
      rs = stmt.executeQuery();

      String lastAppCode = "";
      int lastObjectId = -1;
      Taxonomy _tx = null;
      ArrayList txList = new ArrayList();
      boolean hasRows = false;

      while (rs.next())
      {
        hasRows = true;
        int objectId = rs.getInt(1);
        String objectName = rs.getString(2);
        String objectDisplayName = rs.getString(3);
        String lang = rs.getString(4);
        rs.getInt(5);
        String objectDesc = rs.getString(6);
        String appCode = rs.getString(7);

        // Seeds the current application from the first row, as in getL1Taxonomies.
        if ("".equals(lastAppCode))
          lastAppCode = new String(appCode);

        // Let us store for the last app, into txMap
        if (!lastAppCode.equals(appCode))
        {
          // A lot can be done on performance.
          // We can index to the list, and using LinkedList will also help.
          txMap.put(lastAppCode, txList);

          txList = new ArrayList();
          lastAppCode = new String(appCode);
        }


        //Check if it is new id that came in
        if(objectId != lastObjectId)
        {
          // A node is created only when the object id changes. Example: rows (101, en) and (101,
          // fr) give one node with text for two locales.
          _tx = new Taxonomy(sCtx, objectName);
          txList.add(_tx);

          lastObjectId = objectId;
        }

        //Using language, change the desc and display name of the objects

        Locale locale = EbsCommonUtil.getLocale(sCtx,lang);
        // A language with no matching locale adds no text, but the node for that object was
        // already created and listed.
        if(locale == null)
          continue;

        _tx.addDescription(objectDesc, locale);
        _tx.addDisplayName(objectDisplayName, locale);
      }

      // The last group is stored only when at least one row was read, so an empty result gives an
      // empty map.
      if(hasRows)
      {
        //Take that map as well to the big map
        txMap.put(lastAppCode, txList);
      }
    }
    catch (SQLException sqle)
    {
      if (log.test(this, Log.EXCEPTION))
        log.write(this,"Failed to execute "+sql3+sqle.getMessage(), Log.EXCEPTION);

      throw new RuntimeException(sqle.getMessage());
    }
    finally
    {
      // Same cleanup as in getL0Taxonomies: close quietly, then release the connection.
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (Exception e)
        {}
        rs = null;
      }
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (Exception e)
        {}
        stmt = null;
      }
      sCtx.releaseConnection(conn);
    }

    log.write(this,"Start getL2Taxonomies(Connection, Log)",Log.PROCEDURE);

    return (txMap);

  }
}
