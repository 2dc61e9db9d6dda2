package oracle.apps.fnd.search.impl;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.LookupObject;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.TranslatableAttribute;
import oracle.apps.fnd.search.meta.FieldDefinition;

/**
 * Translate the given values to the display value
 * This class is invoked to convert the given value to the translatable value
 *
 *
 *
 */

public class EbsAttrLookupImpl implements TranslatableAttribute {
         public static final String RCS_ID = "$Header: EbsAttrLookupImpl.java 120.0.12010000.4 2009/04/14 12:31:01 jdoe noship $";






  public EbsAttrLookupImpl() {}


  /**
   * To convert the given value to displayable value
   */
  public String getTranslatedValue(SearchContext sCtx, FieldDefinition field, Object[] params) {
    // Every exit except a found meaning falls back to the field's display name, so this empty
    // value is never what a caller receives.
    String tlValue = "";
    try {
      // params[0] is used as the lookup type and params[1] as the application short name, so at
      // least two entries are needed.
      if( params == null || params.length < 2 ) {
        return field.getDisplayName();
      }

      // The upper-cased column name is the lookup code key, so stored codes must be upper case to
      // match.
      String lookupCode = field.getColumnName().toUpperCase();
      AppsContext appCtx = (AppsContext) sCtx.getAppsContext();

      int appid = appCtx.getAppId((String) params[1]); //get the appid from the app_shortname

      Log log = appCtx.getLog();
      if( log.test(RCS_ID, Log.PROCEDURE) ) {
        log.write(RCS_ID, "getTranslatedValue values: "+params[0]+" "+params[1]+
         " "+lookupCode , Log.PROCEDURE);
      }

      Lookups lookups = new Lookups(appCtx);
      Hashtable lookupObject = lookups.getLookupObjects((String) params[0], appid);

      // A missing lookup type or a code absent from it both fall back to the display name.
      if( lookupObject != null && lookupObject.get(lookupCode) != null ) {
         tlValue = ((LookupObject) lookupObject.get(lookupCode)).getMeaning();
         if( log.test(RCS_ID, Log.PROCEDURE) ) {
           log.write(RCS_ID, "getTranslatedValue translated value: "+tlValue , Log.PROCEDURE);
         }
      } else {
        tlValue = field.getDisplayName();
      }
    } catch( Exception e ) {
      tlValue = field.getDisplayName();
    }

    return tlValue;
  }

  /**
   * To convert the given value to displayable value
   */
  public String getTranslatedValue(SearchContext sCtx, FieldDefinition field, Object[] params, String language){
    // The language is ignored; the meaning comes from whatever language the context resolves.
    return getTranslatedValue(sCtx, field, params);
  }

}
