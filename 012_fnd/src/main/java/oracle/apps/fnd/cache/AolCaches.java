/*
 * Defines a fixed set of named AolCaches constants, each of which lazily builds one AppsCache
 * under the "FND" application with its own name. A static block gathers the constants by
 * reflection into s_caches, which isAolCache searches by name, and reads a testing suffix that
 * getCache appends to the name before building the cache. Equality and hashing rest on the name,
 * so a constant can match another constant, an AppsCache's component key or a plain String.
 */
package oracle.apps.fnd.cache;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public final class AolCaches
{
  public static final String RCS_ID=
  "$Header: AolCaches.java 120.2 2005/10/05 09:25:39 cuser noship $";
  public static final boolean RCS_ID_RECORDED=
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  // public "enum"

  public static final AolCaches FUNCTION_INFO_CACHE= new AolCaches("FUNCTION_INFO_CACHE");
  public static final AolCaches FUNCTION_ANCESTOR_CACHE= new AolCaches("FUNCTION_ANCESTOR_CACHE");
  public static final AolCaches FUNCTION_ID_CACHE= new AolCaches("FUNCTION_ID_CACHE");
  public static final AolCaches GRANT_CACHE= new AolCaches("GRANT_CACHE");
  public static final AolCaches MENU_INFO_CACHE= new AolCaches("MENU_INFO_CACHE");
  public static final AolCaches MENU_ID_CACHE= new AolCaches("MENU_ID_CACHE");
  public static final AolCaches PROFILE_OPTION_CACHE= new AolCaches("PROFILE_OPTION_CACHE");
  public static final AolCaches PROFILE_OPTION_VALUE_CACHE= new AolCaches("PROFILE_OPTION_VALUE_CACHE");
  public static final AolCaches RESP_INFO_CACHE= new AolCaches("RESP_INFO_CACHE");
  public static final AolCaches RESP_ID_CACHE= new AolCaches("RESP_ID_CACHE");
  public static final AolCaches SECURITY_GROUP_INFO_CACHE= new AolCaches("SECURITY_GROUP_INFO_CACHE");
  public static final AolCaches SECURITY_GROUP_ID_CACHE= new AolCaches("SECURITY_GROUP_ID_CACHE");
  public static final AolCaches USER_INFO_CACHE= new AolCaches("USER_INFO_CACHE");
  public static final AolCaches USER_ID_CACHE= new AolCaches("USER_ID_CACHE");
  public static final AolCaches LOOKUP_CACHE = new AolCaches("LOOKUP_CACHE");

  /*
   * Figure out which AolCaches(s) are defined
   */
  private static final Vector s_caches;

  /**
   * The constants must stay declared above this block: static fields initialize in textual order,
   * so a constant placed after it would still be null when read here.
   */
  static
  {
    // With the current fifteen constants and two version fields, getFields returns seventeen
    // public fields, so the starting capacity is 15.
    Field[] caches= AolCaches.class.getFields();
    s_caches= new Vector(caches.length-2);
    for(int i=0; i < caches.length; ++i)
    {
      // Drops fields whose type cannot hold an AolCaches, such as the String and boolean version
      // fields.
      if(!caches[i].getType().isAssignableFrom(AolCaches.class))
        continue;

      try
      {
        s_caches.addElement(caches[i].get(null));
      }
      catch(IllegalAccessException e)
      {
        // Shouldn't happen
      }
    }
    String test= null;
    try
    {
      // If reading the property throws, test stays null and no suffix is applied.
      test= System.getProperty("FND_AOLJ_CACHE_TESTING");
    }
    catch(Exception e)
    {
    }
    s_testing= test;
  }

  /*
   * Helper for testing
   */
  private static final String s_testing;

  /*
   * Class implementation
   */
  private String m_name;
  private int hash;
  private AppsCache m_cache;

  private AolCaches(String pName)
  {
    m_name= pName;
  }

  /**
   * Synchronized so that concurrent first calls build one AppsCache. With a suffix such as "_T",
   * "LOOKUP_CACHE" becomes "LOOKUP_CACHE_T", and later calls to equals and isAolCache use that
   * longer name.
   */
  public synchronized AppsCache getCache()
  {
    if(null == m_cache)
    {
      if(null != s_testing)
        m_name+= s_testing;
      m_cache= new AppsCache("FND",m_name);
    }
    return m_cache;
  }

  /**
   * Each element's equals falls through to a String comparison of its name, so the match is exact
   * and case-sensitive.
   */
  public static boolean isAolCache(String pName)
  {
    Enumeration e= s_caches.elements();
    while(e.hasMoreElements())
      if(e.nextElement().equals(pName))
        return true;

    return false;
  }

  public static boolean isAolCache(AppsCache pCache)
  {
    return isAolCache(pCache.getComponentKey());
  }

  public static void dumpCaches()
  {
    Enumeration e= s_caches.elements();
    while(e.hasMoreElements())
    {
      e.nextElement();
    }
  }

  /**
   * Checked in turn: same instance, another constant by name, an AppsCache by component key, and
   * otherwise anything equal to the name string.
   */
  public boolean equals(Object anObject)
  {
    if(this == anObject)
      return true;

    if(anObject instanceof AolCaches)
    {
      AolCaches them= (AolCaches)anObject;
      return m_name.equals(them.m_name);
    }

    if(anObject instanceof AppsCache)
    {
      AppsCache them= (AppsCache)anObject;
      return m_name.equals(them.getComponentKey());
    }

    return m_name.equals(anObject);
  }

  public int hashCode()
  {
    int h= hash;
    // Zero means the hash has not been computed yet.
    if(0 == h)
    {
      h= hash= m_name.hashCode();
    }
    return h;
  }

  public String toString()
  {
    String name= AolCaches.class.getName();
    String cnam= String.valueOf(m_name);
    String appc= String.valueOf(m_cache);
    String scac= String.valueOf(s_caches.size());
    int len= 50 + name.length() + cnam.length() + appc.length() +
             scac.length();
    return new StringBuffer(len).
      append("[").append(name).append("@").append(Integer.toHexString(hashCode())).
      append(" $Revision: 120.2 $").
      append(" {").append(cnam).append(",").append(appc).append(",").append(scac).
      append("}]").toString();
  }
}
