package oracle.apps.fnd.search.impl;

import java.util.ArrayList;

import oracle.apps.fnd.search.ChangeEvent;
import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.PersistenceStrategy;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.TransformUtil;
import oracle.apps.fnd.search.meta.EntityAttrMetaData;
import oracle.apps.fnd.search.meta.EntityMetaData;
import oracle.apps.fnd.search.meta.LocaleHelper;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.meta.TaxonomyMetaFactory;
import oracle.apps.fnd.search.meta.impl.EntityAttrMetaDataImpl;
import oracle.apps.fnd.search.meta.impl.EntityMetaDataImpl;
import oracle.apps.fnd.search.meta.impl.LocaleHelperImpl;
import oracle.apps.fnd.search.meta.impl.TaxonomyMetaFactoryImpl;
import oracle.apps.fnd.search.util.EbsCommonUtil;

/**
 * Implementation of the ConfigManager interface for the EBS install base.
 *
 */
public class EbsConfigImpl implements ConfigManager {
  public static final String RCS_ID = "$Header: EbsConfigImpl.java 120.0.12010000.2 2009/04/14 12:33:35 jdoe noship $";


/**
   * Default Constructor. Create an instance for the config object.
   */
  public EbsConfigImpl() {
  }


/**
   * Returns the install base supported
   * @return String Installation Base supported
   */
  public String getInstallBase() {
    return "EBS";
  }

  /**
   * Returns the version information for the given install base. Release 11i
   * or R12
   * @param sCtx SearchContext
   * @return String Supported version of the Installation Base
   */
  public String getInstallVersion(SearchContext sCtx) {
    return EbsCommonUtil.getVersionInfo(sCtx);
  }

  // Private attribute to store the Search Object Types supported
  private static final String[] m_objectTypes = {"RSO", "OBJGRP"};

/**
 * Get the supported search object types
 * Can be<br>1. SearchableBusinessObject - RSO<br>
 *             2. SearchableObjectGroup - OBJGRP<br>
 * @param sCtx SearchContext
 * @return String[] Array of Search Object Types supported <br>
 */
public String[] getSupportedObjectTypes(SearchContext sCtx) {
  // Returns the shared static array itself, so a caller that writes into it changes the result for
  // every later call and every instance.
  return m_objectTypes;
}

  /**
   * Identifies whether the current environment is a "Seed" environment or not.
   * The environment is treated as Seed when the current user is DATAMERGE.
   * @param sCtx SearchContext
   * @return boolean true if the Environment is Seed; Else false.
   */
  public boolean isSeedEnv(SearchContext sCtx) {
    String user = sCtx.getSecurityContext().getUserName();
    // A null user name is not a seed environment, because equalsIgnoreCase returns false for null.
    if( "DATAMERGE".equalsIgnoreCase(user) ) return true;
    return false;
  }

  /**
   * Identifies whether the given user ID was anonymous
   * This is applicable for the Customer logins.
   * @param sCtx SearchContext
   * @return boolean true if the current subscriber was an anonymous user; Else false
   */
  public boolean checkAnonymousSession(SearchContext sCtx) {
    String user = sCtx.getSecurityContext().getUserName();
    // A null or empty user name counts as anonymous before any guest comparison is made.
    if( user == null || "".equals(user) ) return true;
    // The comparison ignores case, so "guest" and "GUEST" both match a guest user named GUEST.
    if( !user.equalsIgnoreCase(EbsCommonUtil.getGuestUser(sCtx)) ) return false;
    return true;
  }

   /* Returns the LocaleHelper implementation for this implementation.
    * Overridden so as to plug custom functionality for this implementation
    * @return LocaleHelper instance
    */
  public LocaleHelper getLocaleHelper() {
    // A new helper is built on each call; nothing is cached by this class.
    return new LocaleHelperImpl();
  }

  /**
   * Returns the EntityMetaData implementation implementation for this implementation.
   * Overridden so as to plug custom functionality for this implementation
   * @return EntityMetaData instance
   */
  public EntityMetaData getEntityMetaData() {
    return new EntityMetaDataImpl();
  }

    /**
     * Returns the EntityAttrMetaData implementation implementation for this implementation.
     * Overridden so as to plug custom functionality for this implementation
     * @return EntityAttrMetaData instance
     */
    public EntityAttrMetaData getEntityAttrMetaData(){
      return new EntityAttrMetaDataImpl();
    }

    /**
     * Returns the TaxonomyMetaFactory implementation implementation for this implementation.
     * Overridden so as to plug custom functionality for this implementation
     * @return TaxonomyMetaFactory instance
     */
    public TaxonomyMetaFactory getTaxonomyMetaFactory(){
      return new TaxonomyMetaFactoryImpl();
    }

    /**
     * This method will return the transformation implementation class
     * @param type The transformation type KFF, VSET, LOOKUP
     * @return The appropriate class
     */
    public TransformUtil getTransformUtil(String type) {
      // Classes are loaded by name through the thread's context class loader, so they only need to
      // be visible to that loader at run time.
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      try {
      // Type names match case-insensitively; a null or unknown type reaches the final else.
      if( "KFF".equalsIgnoreCase(type) ) {
        return (TransformUtil)loader.loadClass("oracle.apps.fnd.search.impl.KFFTransform").newInstance();
      } else if( "VSET".equalsIgnoreCase(type) ) {
        return (TransformUtil)loader.loadClass("oracle.apps.fnd.search.impl.VSetTransform").newInstance();
      } else if( "LOOKUP".equalsIgnoreCase(type) ) {
        return (TransformUtil)loader.loadClass("oracle.apps.fnd.search.impl.LookupsTransform").newInstance();
      } else {
        // This exception is also caught below and rethrown as a new RuntimeException that carries
        // only this message.
        throw new RuntimeException("Transformation type "+type+"not supported");
      }
      } catch( Exception e ) {
        // Any load, cast or instantiation failure reaches callers as a plain RuntimeException
        // holding just the original message.
        throw new RuntimeException(e.getMessage());
      }
    }

    /**
     * Returns an array of UI target names that can be used for showing the
     * actual transaction (Form or Page) in the Search Results.
     * If the parameters String array has the ConcurrentRequestID parameter set,
     * then the transaction corresponding to that Concurrent program will be
     * returned. If the parameters is null, or if the ConcurrentRequestID is
     * not set, the names for all available UI targets will be returned.
     * @param sCtx SearchContext The search context
     * @param params Object[] Any specific parameters set by the consumer of this API
     * @return String[] An array of the available UI targets that match the given parameters
     */
    public String[] getUITargets(SearchContext sCtx, Object[] params) {
      return EbsCommonUtil.getUITargets(sCtx, params);
    }

    /**
     * Returns the names of the modules (applications) that match the given parameters.
     */
    public String[] getModules(SearchContext sCtx, Object[] params) {
      return EbsCommonUtil.getModules(sCtx, params);
    }

    /**
     * Returns the URL for navigation to the actual transaction that provides
     * the functionality represented by the the display target. The params parameter
     * denotes any additional parameters needed by the returned URL.
     * <br>For example:<br>
     * &nbsp;&nbsp;getDisplayLink("ConcurrentProgram", "InstanceId=5353") -
     *  to navigate to that specific Concurrent Request form in EBS<br>
     * &nbsp;&nbsp;getDisplayLink("OAFrameworkPage", "..."<EO XML>") -
     *  to navigate to the OA Framework Page, that can use the passed in data
     *  for display in that page<br>
     * @return String The URL to be used for navigation to the actual transaction;
     *  an empty String if the link could not be generated
     */
 public String getDisplayLink (SearchContext sCtx, String target, String params) {

   String url = "";
   try
   {
     url = EbsCommonUtil.genAppsSearchDisplayLink(sCtx, target, params);

   }
   catch( Exception e)
   {
     // Any failure while building the link gives an empty string, which the javadoc defines as "no
     // link".
     url = "";
   }

     return url;
   }

    /**
     * Returns an array of qualified logical search group names by interpreting the input
     * string. The name and the wildcard value could be
     * <br>e.g.,%OP% will fetch the search grp names starting with OP<br><br>
     * This API can be used by a consumer to get valid types of search groups
     * before making a search call.
     * @param sCtx SearchContext The search context
     * @param wildcardName String The qualified wildcard name seperated with % that will yield valid search grp names
     * @return String[] An array containing valid search group names
     */
  public String[] getSearchGroups(SearchContext sCtx, String wildcardName) {
    return EbsCommonUtil.getSearchGroups(sCtx, wildcardName);
  }

  /**
   * Get the schema/tables space name that owns ther table. Limitation is that if the
   * caller specify the same table name in more than one tablespace, the api will only
   * return the name of the first tablespace the table is found
   * @param sCtx The Search context
   * @param tableName  String
   * @return String  schema name
   */
  public String getTableOwner(SearchContext sCtx, String tableName)
    {
      return EbsCommonUtil.getTableApplShortName(sCtx, tableName);
    }


  /**
   *
   * Get the ChangeEvent handler implementation
   * @return ChangeEvent The ChangeEvent handler implementation
   */
   public ChangeEvent getChangeEventHandler()
   {
    // A new handler is returned on each call.
    return new EbsBusinessEventImpl();
   }


  /**
   * Checks the object type & returns implementation of SearchableBusinessObject interface
   * @return SearchableBusinessObject implementation of the type supported
   */
   public SearchableBusinessObject getSearchableBusinessObject(String type)
   {
      // Only RSO is accepted here, although getSupportedObjectTypes also lists OBJGRP; OBJGRP and
      // null throw.
      if( "RSO".equalsIgnoreCase(type)) {
        return new RelationalSearchableObject();
      } else {
        throw new IllegalArgumentException("Object Type "+type+" unsupported");
      }
    }

  /**
   * Checks the Searchable object type & returns the persistence implementation of the same
   * @param type String Type of the object; only RSO is supported
   * @return PersistenceStrategy implementation of the type passed
   */
   public PersistenceStrategy getPersistenceStrategy( String type )
   {
      // Same rule as getSearchableBusinessObject: only RSO, any other type or null throws.
      if( "RSO".equalsIgnoreCase(type)) {
        return new EbsDbPersistenceStrategyImpl();
      } else {
        throw new IllegalArgumentException("Object Type "+type+" unsupported");
      }
    }

  /**
   * Checks the Searchable object type & returns the persistence implementation of the same
   * @param type String Type of the object; only RSO is supported
   * @return Persistence Mgr implementation of the type passed
   */
   public PersistenceManager getPersistenceManager(String type)
   {
      // Same rule again: only RSO, any other type or null throws.
      if( "RSO".equalsIgnoreCase(type)) {
        return new RsoPersistenceImpl();
      } else {
        throw new IllegalArgumentException("Object Type "+type+" unsupported");
      }
   }

  /**
   *  Get entity relations, ie. dependent entities
   *
   * @param   sCtx      SearchContext
   * @param   entityCodes  ArrayList object containing entity codes
   *
   * @return  ArrayList containing all dependent entity codes
   */
   public ArrayList getEntityRelations(SearchContext sCtx, ArrayList entityCodes)
   {
    return EbsCommonUtil.getEntityRelations(sCtx, entityCodes);
   }

}
