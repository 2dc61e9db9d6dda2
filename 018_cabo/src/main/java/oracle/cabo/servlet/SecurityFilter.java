package oracle.cabo.servlet;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import oracle.cabo.share.util.SecurityUtils;

/**
 * SecurityFilter - A filter class to do CSRF validation. The URIs that need
 * not be protected can be configured via init params in web.xml; by
 * default every URI is protected.
 */

public class SecurityFilter implements Filter
{

  public SecurityFilter()
  {

  }
  
  /**
   * Clean up resources used by this filter.
   * By default does nothing.
   */
  public void destroy()
  {

  }

  /**
   * Filters a request.  Protected requests that fail CSRF validation
   * are rejected with a 400; all others are passed on down the chain.
   */
  public void doFilter(
    ServletRequest     request,
    ServletResponse    response,
    FilterChain        chain) throws IOException, ServletException
  {
    // Non-HTTP traffic is passed through without any CSRF check.
    if (!(request instanceof HttpServletRequest) ||
        !(response instanceof HttpServletResponse))
    {
      chain.doFilter(request, response);
      return;
    }
    
    HttpServletRequest httpRequest = (HttpServletRequest) request;
    HttpServletResponse httpResponse = (HttpServletResponse) response;
     
    if (_isProtectedURI(request) && 
        !SecurityUtils.isValidRequest(httpRequest, httpResponse))
    {
      // Only protected requests are validated; a failed check ends the request with 400 and the
      // chain is not called.
      httpResponse.sendError(HttpServletResponse.SC_BAD_REQUEST);
      return;
    }
    
    // When only POSTs are protected, the response is not wrapped and encoded URLs get no token.
    if (protectOnlyPostRequests)
      chain.doFilter(request, response);
    else
    {
      String token = SecurityUtils.getSecureToken(httpRequest);
      // Otherwise every URL encoded through the response gets the secure token appended.
      chain.doFilter(request, new CsrfResponse(httpResponse, token));
    }
  }

  private boolean _isProtectedURI(ServletRequest request)
  {
    HttpServletRequest httpRequest = (HttpServletRequest) request;
    String pathInfo = httpRequest.getPathInfo();
    String uri = httpRequest.getContextPath() + httpRequest.getServletPath() +
                 ((null == pathInfo) ? "" : pathInfo);
    return _isRequestedMethodProtected(httpRequest) && !_isUnProtectedURI(uri);  
  }
  
  private boolean _isRequestedMethodProtected(HttpServletRequest request)
  {
    // With the flag off every method is protected; with it on, only POST is protected, compared
    // without regard to case.
    return !protectOnlyPostRequests || 
            (protectOnlyPostRequests &&
              request.getMethod().equalsIgnoreCase("post"));
  }
  
  /**
   * Add the set of unprotected URLs to the field
   * unProtectedURLS
   * @param urlString - A comma separated string.
   */
  private void _setUnProtectedURLS(String urlString)
  {
    String[] urlStrings = urlString.split(",");
    String string;
    for(int i = 0;i < urlStrings.length;i++)
    {
      string = urlStrings[i];
      unProtectedURLS.add(string.trim());
    }
  }

  /**
   * Set the unprotected URLs from the web.xml param.
   * If the param is not defined in the web.xml, then everything is protected.
   * This method is intended to be called by the container at the time of
   * initialization.
   *
   * @param filterConfig - the FilterConfig object.
   * @throws ServletException
   */
  public void init(FilterConfig filterConfig) throws ServletException
  {
    String theUnprotectedURLS = filterConfig.getInitParameter(_UNPROTECTED_URLS_PARAM);
    if(null != theUnprotectedURLS)
    {
      _setUnProtectedURLS(theUnprotectedURLS);
    }
    String theProtectOnlyPostParam = filterConfig.getInitParameter(_PROTECT_ONLY_POST);
    // Only "true", compared without regard to case, turns POST-only protection on; any other value
    // keeps every method protected.
    if((null != theProtectOnlyPostParam) && _PROTECT_ONLY_POST_ENABLED.equalsIgnoreCase(theProtectOnlyPostParam))
      this.protectOnlyPostRequests = true;

  }
  
  private boolean _isUnProtectedURI(String uri)
  {
    // Only URIs equal to a pattern are cached; any other URI is scanned against the whole set on
    // every request.
    if(null != unProtectedURLMap.get(uri))
      return true;
    for(Iterator iter = unProtectedURLS.iterator();iter.hasNext();)
    {
      String url = (String)iter.next();
      if (_isPathMatches(url,uri))  
      {
        if (url.equals(uri))
          unProtectedURLMap.put(uri,url);
        return true;
      }
    }
    return false;
  }
  
  /**
   * Matches a path against a pattern, supporting only a few standard
   * wildcard forms.
   * @param pattern
   * @param path
   * @return true if the path matches the pattern
   */
  private boolean _isPathMatches(String pattern, String path)
  {
    if (pattern.equals("/*"))  
      return true;
    
    if (pattern.equals(path))  
      return true; 
    
    // Is the pattern in the form "/zzz/*" where "/zzz/" 
    // is a prefix of the path ? 
    if (pattern.endsWith("/*") && pattern.regionMatches(0, path, 0, pattern.length() - 2)) 
    { 
      if (path.length() == pattern.length() - 2) 
        return true; 
      if ('/' == path.charAt(pattern.length() - 2)) 
        return true; 
              
    }  
    
    // Is the pattern in the form "*.yyy" where ".yyy" is        
    // a suffix of the path ? 
    if (pattern.startsWith("*.")) 
    { 
      // Find the last "." and the last "/" in the path.
      int slash = path.lastIndexOf('/');
      int back  = path.lastIndexOf('.'); 
      
      // "*.jsp" matches "/a/b.jsp": slash 2, dot 4, and 8 - 4 equals 5 - 1. The path needs a '/',
      // and a dot only before the last '/' does not count.
      if ((slash >= 0) && (back > slash) && 
          (back != path.length() - 1) && 
          path.length() - back == pattern.length() - 1) 
      { 
        // the "." must come after the last "/" and the extensions must match
          return pattern.regionMatches(2, path, back + 1, pattern.length() - 2);
      } 
    }
    
    // Is the pattern in the form "/zzz/*.yyy" where "/zzz" is   
    // a prefix of the path and where ".yyy" a suffix of the 
    // path ? 
    if ((pattern.contains("/*.")) && 
        (pattern.regionMatches(0, path, 0, pattern.lastIndexOf("/")))) 
    {         
      int slash = path.lastIndexOf('/');
      int back  = path.lastIndexOf('.'); 
      int pslash = pattern.lastIndexOf('/');
      int pdot = pattern.lastIndexOf('.'); 
        
      if ((slash >= 0) && (back > slash) && 
          (back != path.length() - 1) && 
          path.length() - back == pattern.length() - pdot && 
          slash == pslash) 
      {        
        // case sensitive
        return pattern.regionMatches(pdot + 1, path, back + 1, pattern.length() - pdot - 1) && 
               pattern.regionMatches(0,path,0,pslash);
      } 
    } 
    
    return false;
  }
  
  private final Set unProtectedURLS = new HashSet();
  
  /**
   *Keeps a map of actual request URI against its matching pattern, present in the unProtectedURLs set.
   * This map is used to avoid processing the set on every request.
   */
  private final Map unProtectedURLMap=Collections.synchronizedMap(new HashMap());
  private boolean protectOnlyPostRequests=false;  
  private static final String _UNPROTECTED_URLS_PARAM = "unprotected-urls";
  private static final String _PROTECT_ONLY_POST = "protect-only-post";
  private static final String _PROTECT_ONLY_POST_ENABLED = "true";
  
  protected static class CsrfResponse extends HttpServletResponseWrapper 
  {
    private String secureToken;

    public CsrfResponse(HttpServletResponse response, String secureToken) 
    {
        super(response);
        this.secureToken = secureToken;
    }

    public String encodeRedirectURL(String url) 
    {
        return addSecureToken(super.encodeRedirectURL(url));
    }

    public String encodeURL(String url) 
    {
        return addSecureToken(super.encodeURL(url));
    }

    private String addSecureToken(String url) 
    {
        return SecurityUtils.addSecureToken(url, secureToken);
    }
  }
}
