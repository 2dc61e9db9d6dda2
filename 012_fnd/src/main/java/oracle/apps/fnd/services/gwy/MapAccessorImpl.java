package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * Provides the accessor to the map service in the construction of access &
 * callback URLs.
 */


public class MapAccessorImpl<T> extends AbstractExternalAppAccessor<T>  {
    public final static String RCS_ID =
            "$Header: MapAccessorImpl.java 120.0.12010000.2 2010/04/11 08:37:53 devuser2 noship $"
            ;
    public final static boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.services.gwy");


    private final static String _mapRenderer = "mapRenderer";
    // The default renderer page
    private final static String _defaultRenderer = "GMAP.jsp";
    private final static String _initialLoc = "initialMapLocation";
    private final static String _defaultLocation = "";
    private final static String _mapType = "mapType";
    // The maptype defaults to STREETMAP
    private final static String _defaultMapType = "STREETMAP";
    private final static String _targetLoc = "targetLocation";
   
     /**
     * Creates a valid map access URL, to access a service,
     * based on the string-schemed function parameter and
     * the request parameters map.
     * @param ctx http session context
            <p>
            params
            <br>mapRenderer - String - Optional
            <br>initialMapLocation - String - Optional
            <br>mapType - String - Optional
            <br>targetLocation - String - Mandatory
     * @return map access url
     */

    public String makeAccessURL(WebAppsContext ctx, Map<String, String> params) {
      if (ctx == null) {
          throw new NullPointerException("Null context found !!");
      }
      if (params == null) {
          throw new NullPointerException("Null parameters found !!");
      }
      String renderer = params.get(_mapRenderer);
      // A renderer that is absolute, contains ':', or contains a query, fragment or parameter
      // separator is replaced by GMAP.jsp. The value therefore cannot add a scheme, query,
      // fragment or extra parameter to the URL.
      if (renderer == null || "".equals(renderer) ||
          renderer.startsWith("/") || renderer.startsWith("\\") ||
          renderer.indexOf(':') >= 0 || renderer.indexOf('?') >= 0 ||
          renderer.indexOf('#') >= 0 || renderer.indexOf('&') >= 0) {
        renderer = _defaultRenderer;
      }

      String initLoc = params.get(_initialLoc);
      if (initLoc == null || "".equals(initLoc)) {
        // Default to the current NLS language
        String loc = ctx.getCurrLangInfo().getNLSLanguage();
        
        initLoc = loc;
      }

      String mapType = params.get(_mapType);
      if (mapType == null || "".equals(mapType)) {
        mapType = _defaultMapType;
      }

      // mandatory
      
      String targetLoc = params.get(_targetLoc);
      
      // targetLocation is the only mandatory param. Missing or empty fails with
      // NullPointerException, not an argument exception.
      if (targetLoc == null || "".equals(targetLoc)) {
          throw new NullPointerException("Address not found !!");
      }
   
      // e.g. "/GMAP.jsp?mapType=STREETMAP&targetAddress=1+Main+St". The target is sent under the
      // name targetAddress, and only the two values are URL-encoded.
      StringBuffer buff  = new StringBuffer(500);
      buff.append("/").append(renderer).append("?").append(_mapType).
                          append("=").append(encodeValue(mapType)).append("&").append("targetAddress").append("=").append(encodeValue(targetLoc));
 
      return buff.toString();

    }

    /**
     * The JVM always supports UTF-8, so the wrapped exception is not expected in practice.
     */
    private static String encodeValue(String value) {
      try {
        return URLEncoder.encode(value, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new RuntimeException(e);
      }
    }

    /**
     * Since there is no call back for this service, return
     * a blank string.
     */

    public String makeCallbackURL(WebAppsContext ctx,
                                  Map<String, String> params) {
        // An empty string, not null, means there is no callback.
        return "";
    }

    /**
     * Restrictions if any for the user/responsibility combination
     * @return true
     */
    public boolean isAuthorized(WebAppsContext ctx) {
        return true;
    }


}
