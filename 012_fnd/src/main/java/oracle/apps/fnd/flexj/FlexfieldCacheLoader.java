/*
 * Builds flexfield and value set definitions from the database when the cache misses. It picks the
 * factory call by the runtime type of the key. load takes its JDBC connection from the AppsContext
 * inside the cache context. A DefinitionException is stored in that context and then reported as a
 * FrameworkException. stringToKey turns a flexfield business event into the cache keys to refresh.
 */
package oracle.apps.fnd.flexj;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheLoader;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.apps.jtf.cache.generic.CacheContext;

/*
 * Loads flexfield and value set definitions into the cache.
 */
public class FlexfieldCacheLoader extends CacheLoader
{
  public static final String RCS_ID= "$Header: FlexfieldCacheLoader.java 120.0.12010000.1 2008/07/25 08:08:20 builder ship $";
  public static final boolean RCS_ID_RECORDED= VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /**
   * Context key under which load stores a DefinitionException before throwing, so the caller can
   * find the real cause behind the bare FrameworkException.
   */
  static final String DEFINITION_EXCEPTION="DEFINITION_EXCEPTION";

  /**
   * Returns null for every key, because a connection can only be reached through a CacheContext.
   */
  public Object load (Object key)
  {
    return null;
  }

  public Object load (Object key, CacheContext cacheContext) throws FrameworkException
  {
    Object value= null;
    
    try
    {
      // The cache must pass an AppsCacheContext here; any other context type fails this cast with
      // a ClassCastException.
      AppsCacheContext appsCacheContext= (AppsCacheContext)cacheContext;
      Connection con= appsCacheContext.getAppsContext ().getJDBCConnection ();

      // Keys are tested in this order; a key of none of these six types leaves value null, and
      // null is returned.
      if (key instanceof ValueSetDefinitionFactory.Key)
      {
        ValueSetDefinitionFactory.Key cacheKey= (ValueSetDefinitionFactory.Key) key;
        value= ValueSetDefinitionFactory.createValueSetDefinition (cacheKey, con);
      }
      else if (key instanceof ValueSetDefinitionFactory.NameKey)
      {
        ValueSetDefinitionFactory.NameKey cacheKey= (ValueSetDefinitionFactory.NameKey) key;
        // Name keys resolve to the numeric id, boxed as an Integer, and not to a definition.
        int valueSetId= ValueSetDefinitionFactory.retrieveValueSetId (cacheKey, con);
        value= new Integer (valueSetId);
      }
      else if (key instanceof DescriptiveFlexfieldDefinitionFactory.Key)
      {
        DescriptiveFlexfieldDefinitionFactory.Key cacheKey= (DescriptiveFlexfieldDefinitionFactory.Key) key;
        value= new DescriptiveFlexfieldDefinitionFactory.DFFValue (cacheKey, con);
      }
      else if (key instanceof KeyFlexfieldDefinitionFactory.Key)
      {
        KeyFlexfieldDefinitionFactory.Key cacheKey= (KeyFlexfieldDefinitionFactory.Key)key;
        value= KeyFlexfieldDefinitionFactory.createDefinition (cacheKey, con);
      }
      else if (key instanceof KeyFlexfieldDefinitionFactory.StructureKey)
      {
        KeyFlexfieldDefinitionFactory.StructureKey cacheKey= (KeyFlexfieldDefinitionFactory.StructureKey)key;
        value= new KeyFlexfieldDefinitionFactory.StructureValue (cacheKey, con);
      }
      else if (key instanceof KeyFlexfieldDefinitionFactory.StructureCodeKey)
      {        
        KeyFlexfieldDefinitionFactory.StructureCodeKey cacheKey=(KeyFlexfieldDefinitionFactory.StructureCodeKey)key;
        int structureNumber=KeyFlexfieldDefinitionFactory.retrieveStructureNumber(cacheKey, con);
        value=new Integer(structureNumber);
      }
    }
    catch(DefinitionException DEex)
    {
      // The exception is stored before the throw because FrameworkException is created without a
      // cause.
      cacheContext.setCacheLoaderContext(DEFINITION_EXCEPTION, DEex);
      throw new FrameworkException();
    }
    return value;
  }

  public Object[] stringToKey (String key, FWKCacheEvent cacheEvent)
  {
    Object[] cacheKey= null;
    String eventName= cacheEvent.getEventName ();
    // Only these three event names are recognized; any other event returns null. Integer.parseInt
    // throws NumberFormatException when an id attribute is missing or not numeric.
    if ("oracle.apps.fnd.flex.vst.updated".equals (eventName))
    {
      String valueSetIdString= (String)cacheEvent.getAttribute ("FLEX_VALUE_SET_ID");
      int valueSetId= Integer.parseInt (valueSetIdString);
      // For example, FLEX_VALUE_SET_ID "42" yields a one-element array holding Key(42).
      cacheKey= new Object[]{ new ValueSetDefinitionFactory.Key (valueSetId) };
    } 
    else if ("oracle.apps.fnd.flex.dff.compiled".equals (eventName))
    {
      String appShortName= (String)cacheEvent.getAttribute ("APPLICATION_SHORT_NAME");
      String name=(String)cacheEvent.getAttribute ("DESCRIPTIVE_FLEXFIELD_NAME");
      cacheKey= new Object[]{ new DescriptiveFlexfieldDefinitionFactory.Key (appShortName, name) };
    }
    else if ("oracle.apps.fnd.flex.kff.structure.compiled".equals (eventName))
    {
      String appShortName= (String)cacheEvent.getAttribute ("APPLICATION_SHORT_NAME");
      String code= (String)cacheEvent.getAttribute ("ID_FLEX_CODE");
      String structureNumberString= (String)cacheEvent.getAttribute ("ID_FLEX_NUM");
      int structureNumber= Integer.parseInt (structureNumberString);
      // A structure compile refreshes the StructureKey entry, not the
      // KeyFlexfieldDefinitionFactory.Key entry.
      cacheKey= new Object[]{ new KeyFlexfieldDefinitionFactory.StructureKey (appShortName, code, structureNumber) };
    }
    return cacheKey;
  }
}
