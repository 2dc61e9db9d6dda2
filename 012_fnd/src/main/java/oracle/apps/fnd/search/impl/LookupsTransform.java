/*
 * Turns a stored lookup code into its display text for search results. Both public methods take a
 * key of the form "<lookup type>:<application short name>" plus a code, and hand them to
 * getLookupObject. That method splits the key, resolves the application id through the apps
 * context, and loads the lookup rows for that type. It then scans them for an exact code match. A
 * null key or value yields an empty string, and an unmatched code falls back to the raw value, so
 * callers always get a non-null string.
 */
package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.LookupObject;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.TransformUtil;
import oracle.apps.fnd.search.util.SearchUtil;

public class LookupsTransform implements TransformUtil
{
  public static final String RCS_ID="$Header: LookupsTransform.java 120.3.12010000.3 2009/04/14 12:40:30 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.search.impl");

  public LookupsTransform()
  {
  }

  /**
   * Example: key "MY_TYPE:XYZ" with value "A" returns the meaning of lookup code "A" in type
   * MY_TYPE, or "A" itself when no such code exists.
   */
  public String getMeaning(SearchContext sCtx, Object key, String value)
  {
    Log log = SearchUtil.getLogger(sCtx);

    log.write(this, "Start getMeaning(Object, String)", Log.PROCEDURE);

    if (key == null || value == null)
    {
      log.write(this, "Either key or value is null", Log.ERROR);
      log.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);

      return "";
    }

    LookupObject lookupObject = getLookupObject(key, value, sCtx);

    if (lookupObject != null)
    {
      log.write(this, "LookupObject exists. Valid transformation.", Log.PROCEDURE);
      log.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);

      return lookupObject.getMeaning();
    } else
    {
      log.write(this, "Null LookupObject", Log.ERROR);
      log.write(this, "End getMeaning(Object, String)", Log.PROCEDURE);

      return value;
    }
  }

  /**
   * Handles null input and a missing match exactly as getMeaning does: "" for null, the raw value
   * for no match.
   */
  public String getDescription(SearchContext sCtx, Object key, String value)
  {
    Log log = SearchUtil.getLogger(sCtx);

    log.write(this, "Start getDescription(Object, String)", Log.PROCEDURE);

    if (key == null || value == null)
    {
      log.write(this, "Either key or value is null", Log.ERROR);
      log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);

      return "";
    }

    LookupObject lookupObject = getLookupObject(key, value, sCtx);

    if (lookupObject != null)
    {
      log.write(this, "LookupObject exists. Valid transformation.", Log.PROCEDURE);
      log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);

      return lookupObject.getMeaning();
    } else
    {
      log.write(this, "Null LookupObject", Log.ERROR);
      log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);

      return value;
    }
  }

  /**
   * Returns null when the key does not split into exactly two parts or when no code matches.
   * Callers treat null as "no transformation". The key is cast to String, so a key of any other
   * type fails with ClassCastException.
   */
  private LookupObject getLookupObject(Object key, String value, SearchContext sCtx)
  {
    Log log = SearchUtil.getLogger(sCtx);

    log.write(this, "Start getLookupObject(Object, String, SearchContext)", Log.PROCEDURE);

    // key has the form "<lookup type>:<application short name>"
    String[] sKey = SearchUtil.split((String)key, ":");

    if (sKey.length != 2)
    {
      log.write(this, "Transformation error - did not get a valid key : " + (String)key, Log.ERROR);
      log.write(this, "End getLookupObject(Object, String, SearchContext)", Log.PROCEDURE);

      return null;
    }

    for (int i = 0; i < sKey.length; i++)
    {
      // Trimming lets a key written with spaces, such as "MY_TYPE : XYZ", still resolve.
      sKey[i] = sKey[i].trim();
    }

    // A new Lookups is built on every call, so each lookup reads its rows through the current
    // context.
    AppsContext ctx = (AppsContext)sCtx.getAppsContext();
    Lookups lookup = new Lookups(ctx);
    LookupObject lookupObjects[] = lookup.getLookupObjectArray(sKey[0], ctx.getAppId(sKey[1]));

    // The comparison is exact and case-sensitive, and the first matching row wins.
    for (int i = 0; i < lookupObjects.length; i++)
    {
      if (value.equals(lookupObjects[i].getLookupCode()))
      {
        log.write(this, "End getLookupObject(Object, String, SearchContext)", Log.PROCEDURE);
        return lookupObjects[i];
      }
    }

    log.write(this, "Transformation error - could not get a valid lookup object for : " +sKey[0] + ", " + sKey[1] + ", " + value, Log.ERROR);
    log.write(this, "End getLookupObject(Object, String, SearchContext)", Log.PROCEDURE);

    return null;
  }

}
