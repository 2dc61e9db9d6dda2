/*
 * Builds the page URL for an external search service from the current web context. makeAccessURL
 * reads the base address from a profile, converts the session language, URL-encodes the group and
 * query parameters, and appends them to a fixed query string. The callback URL is always empty and
 * isAuthorized always returns true.
 */
package oracle.apps.fnd.search.impl;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.services.gwy.AbstractExternalAppAccessor;
import oracle.apps.fnd.util.URLEncoder;

public class SESAccessorImpl<T> extends AbstractExternalAppAccessor<T>  {
    
  public static final String RCS_ID = 
      "$Header: SESAccessorImpl.java 120.0.12010000.8 2010/04/09 15:38:09 mbrown noship $";

  public String makeAccessURL(WebAppsContext ctx,
                              Map<String, String> paramap)
          throws MalformedURLException, UnsupportedEncodingException {
     
      Log log = ctx.getLog();
      log.write(       "Begin SESAccessorImpl.makeAccessURL()", 
                Log.PROCEDURE);
      String lang = ctx.getCurrLangCode();
      
      // The converted language code becomes the value of the Language attribute filter at the end
      // of the URL.
      lang = EbsUtil.getISOLang(lang, "");
      Profiles profiles = new Profiles(ctx);
      // get profile for SES URL
      String SES_URL = profiles.getProfile("FND_SEARCH_SES_URL");

      StringBuffer url = new StringBuffer();
      
      // search group, URL-encoded
      String group = "";
      // A missing key leaves the value empty, so the URL still carries group= and q= with nothing
      // after them.
      if ( paramap.get("group") != null) {
        group = URLEncoder.encode(paramap.get("group"));
      }
      
      // search query, URL-encoded
      String query = "";
      if (paramap.get("query") != null) {
        query = URLEncoder.encode(paramap.get("query"));
      }

      // The profile value is used as given, with /search/query/search appended. Results are fixed
      // at 10 per page, and the language fills the only valued attribute filter.
      url.append(SES_URL)
         .append("/search/query/search")
         .append("?search_startnum=&search_endnum=&num=10&search_dupid=&exttimeout=false") 
         .append("&group=" + group)
         .append("&q=" + query)
         .append("&btnSearch=Search&search_p_main_operator=all") 
         .append("&search_p_atname=Language&adn=Language&search_p_op=equals&search_p_val=" + lang)
         .append("&search_p_atname=&adn=&search_p_op=equals&search_p_val="); 
      log.write("url = " + url.toString(), Log.PROCEDURE);
      log.write(       "End SESAccessorImpl.makeAccessURL()", 
                Log.PROCEDURE);
            
      return url.toString();
           }

  public String makeCallbackURL(WebAppsContext ctx, 
                                Map<String, String> paramap) throws MalformedURLException, UnsupportedEncodingException {
    return "";
  }

  public boolean isAuthorized(WebAppsContext ctx) {
    return true;
  }
}
