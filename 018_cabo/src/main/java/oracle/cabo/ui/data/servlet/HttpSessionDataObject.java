/*
 * Reads and writes String-keyed values in an HttpSession, reached either directly or through a
 * request. Each constructor fills one of the two fields, and _getHttpSession uses the stored
 * session when there is one and otherwise asks the request. A read asks the request with create
 * set to false. A write asks with create set to true. Non-String keys read as null and are ignored
 * on write.
 */
package oracle.cabo.ui.data.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.cabo.share.util.CaboHttpUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.MutableDataObject;

/** 
 * DataObject implementation that returns data stored in the HttpSession.
 * @see DataObject
 */
public class HttpSessionDataObject implements MutableDataObject
{
  public HttpSessionDataObject(HttpServletRequest httpRequest)
  {
    if (httpRequest == null)
      throw new IllegalArgumentException();
    
    _httpRequest = httpRequest;
  }
  
  public HttpSessionDataObject(HttpSession httpSession)
  {
    if (httpSession == null)
      throw new IllegalArgumentException();

    _httpSession = httpSession;
  }

  @Override
  public Object selectValue(
    RenderingContext context, 
    Object          key)
  {
    Object value = null;
    
    if (key instanceof String)
    {
      // With false, a read never creates a session, so every key reads as null until some write
      // has made one.
      HttpSession httpSession = _getHttpSession(false);
      if (httpSession == null)
        return null;
      
      value = CaboHttpUtils.getSessionValue(httpSession, (String)key);
    }
    
    return value;
  }



  public void updateValue(
    RenderingContext context, 
    Object          key, 
    Object          value)
  {
    if (key instanceof String)
    {
      HttpSession httpSession = _getHttpSession(true);
      // A null value removes the key instead of storing null, so a later read of that key gives
      // null either way.
      if (value == null)
      {
        httpSession.removeValue((String)key);
      }
      else
      {
        CaboHttpUtils.setSessionValue(httpSession, (String)key, value);
      }
    }
  }
  
  private HttpSession _getHttpSession(
    boolean create)
  {
    if (_httpSession != null)
    {
      return _httpSession;
    }
    
    return _httpRequest.getSession(create);
  }
  
  private HttpSession _httpSession;
  private HttpServletRequest _httpRequest; 
}
