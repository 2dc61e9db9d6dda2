package oracle.xdo.servlet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * This is a utility class, used to generate request wrappers for different 
 * scenarios. The request parameters can be hidden from underlying chain.doFilter().
 * Also the parameters can be added (even overwritten).
 */
public class CXDOHttpServletRequestWrapper extends HttpServletRequestWrapper
{
    /**
     * Parameters are copied once at construction and re-decoded when an input encoding is given.
     * All later reads and writes go to this table and never reach the wrapped request.
     */
    private Hashtable localParams;
    private String localServletPath;
    private String localRequestURI;
    private StringBuffer localRequestURL;

    public CXDOHttpServletRequestWrapper
            (HttpServletRequest request, String input_encoding)
    {
        // Wrap the request object.
        super(request);

        //initialize internal parameters
        localServletPath = request.getServletPath();
        localRequestURL  = request.getRequestURL();
        localRequestURI  = request.getRequestURI();
        localParams      = new Hashtable();
        
        Object key, obj;
        // Values are normally String[]; the String and other branches keep whatever type the
        // container stored.
        Map map = super.getParameterMap();
         
        //Read whole request in internal structure
        for(Iterator iter = map.keySet().iterator(); iter.hasNext();)
        {
           key = iter.next();
           obj = map.get(key);
           
           if(obj == null)
           { 
             localParams.put(key,obj);
           }
           else 
           if(obj instanceof String)
           {
             if(input_encoding==null)
               localParams.put(key, (String)obj);
             else
               localParams.put(key, convertFrom((String)obj, input_encoding));  
           }
           else
           if(obj instanceof String[]) 
           {
             if(input_encoding==null)
               localParams.put(key, (String[])obj);
             else
               localParams.put(key, convertFrom((String[])obj, input_encoding));  
           }
           else
           {                   
             localParams.put(key, obj);
           } 
        }  
    }
    
    /**re-decode the bytes of a String parameter in the input encoding with the platform default charset*/
    private static String convertFrom(String value, String p_input_encoding) 
    {
        String localInputEncoding = Charset.defaultCharset().toString();
        String str;
        
        // Re-decoding runs only when the input encoding differs by name, ignoring case, from the
        // platform default; otherwise the value is returned as is. An unsupported encoding yields
        // "" here and a null element in the array form.
        if(p_input_encoding != null && !p_input_encoding.equalsIgnoreCase(localInputEncoding))
        {
          try 
          {
            str = new String(value.getBytes(p_input_encoding));
          } 
          catch (UnsupportedEncodingException e) 
          {
            e.printStackTrace();
            str = "";
          }          
        } 
        else 
        {
          str = value;
        }
        return str;
    }
    
    /**re-decode the bytes of a String[] parameter in the input encoding with the platform default charset*/
    private static String[] convertFrom(String[] value, String p_input_encoding) 
    {
        String localInputEncoding = Charset.defaultCharset().toString();
        int count;
        String[] list;
        
        if(p_input_encoding != null && !p_input_encoding.equalsIgnoreCase(localInputEncoding))
        {
          count = value.length;
          list = new String[count];
          
          for (int i = 0; i < count; i++) 
          {
            try
            {
              list[i] = new String(value[i].getBytes(p_input_encoding));
            }
            catch (UnsupportedEncodingException e) 
            {
              e.printStackTrace();
              list[i] = null;
            }
          }
        } 
        else
        {
          // Unconverted arrays are the container's own arrays, not copies.
          list=value;
        }
        return  list;
    }
    
    /**Return query string of request 
     *@return ret entire query string*/
    public String getQueryString()
    {
      String  lQueryString=null;
      
      // Only GET requests get a query string; other methods and an empty table give null. A
      // multi-valued parameter contributes only its first value, and pairs follow Hashtable order,
      // so {a=[1,2], b="x y"} gives "b=x+y&a=1" or "a=1&b=x+y".
      if(super.getMethod().compareToIgnoreCase("GET") == 0)
      {
        Object key,obj;
        String val;
        
        super.getParameterMap();
        for(Iterator iter = localParams.keySet().iterator(); iter.hasNext();)
        {
          key=iter.next();
          obj=localParams.get(key);
          
          if(obj == null) 
          {
            val="";  
          }
          else 
          if(obj instanceof String) 
          {
            val=(String)obj;  
          }
          else 
          if(obj instanceof String[]) 
          {
            val=((String[])obj)[0]; 
          }
          else 
          {
            val=obj.toString(); 
          }
          
          if(lQueryString==null)
          {
            try
            {
              lQueryString=URLEncoder.encode((String)key,"UTF-8") + "=" + URLEncoder.encode(val,"UTF-8");  
            }
            catch(UnsupportedEncodingException e)
            {
              e.printStackTrace();
              lQueryString=(String)key + "=" + val;
            }
          }
          else
          {
            try
            {
              lQueryString=lQueryString + "&" + URLEncoder.encode((String)key,"UTF-8") + "=" + URLEncoder.encode(val,"UTF-8");  
            }
            catch(UnsupportedEncodingException e)
            {
              e.printStackTrace();
              lQueryString=lQueryString + (String)key + "=" + val;
            }
          }
        }
      }
      return lQueryString;
    }
    
    /**return request URI*/
    public String getRequestURI()
    {
      return localRequestURI;
    }

    /**return request URL*/
    public StringBuffer getRequestURL()
    {
      return localRequestURL;
    }

    /**return servlet path*/
    public String getServletPath()
    {
      return localServletPath;
    }

    /**set servlet path
     *@param path servlet path */  
    public void setServletPath(String path)
    {
      localRequestURL.setLength(0);
      localRequestURL.append(super.getScheme()).append("://")
                      .append(super.getServerName()).append(":")
                      .append(super.getServerPort()).append(super.getContextPath()).append(path);                      
      localRequestURI = super.getContextPath() + path;
      localServletPath = path;
    }

    /**Overwrite parameter with value
     * @param name parameter name
     * @param value parameter value
     */
    public void setParameter(String name, String value) 
    {
        // Replaces any earlier value, including a multi-value array, with a one-element array
        // holding the string.
        localParams.put(name, new String[] { value });
    }
    
    /**Overwrite the whole parameter
     * @param name parameter name
     * @param values parameter values
     */
    public void setParameterValues (String name, String [] values) 
    {
        localParams.put(name, values);
    }
    
    /** Remove parameter
     * @param name of parameter
     */
    public void remoteParameter (String name)
    {
        // Hides the name from getParameter, getParameterValues, getParameterNames and
        // getParameterMap alike.
        localParams.remove(name);
    }
    
    /**Remove all parameter 
     * */
    public void clearParameters()
    {
      localParams.clear();  
    }
    
    /**
     * Returns the value of a request parameter as a String, or null if the parameter does not exist.
     *
     * You should only use this method when you are sure the parameter has only one value. 
     * If the parameter might have more than one value, use getParameterValues.
     *
     * If you use this method with a multivalued parameter, the value returned is equal to
     * the first value in the array returned by getParameterValues.
     * @param name a String specifying the name of the parameter
     * @return a String representing the single value of the parameter
     */
     
    public String getParameter(String name) 
    {
        super.getParameter(name);
        
        Object  obj;
        String str;
        
        obj= localParams.get(name);
        
        if(obj == null) 
        {
          str=null;  
        }
        else 
        if(obj instanceof String) 
        {
          str =(String)obj;  
        }
        else 
        if(obj instanceof String[]) 
        {
          // A stored array yields its first element.
          str=((String[])obj)[0]; 
        }
        else 
        {
          str=obj.toString(); 
        }
        
        return str;
    }
    
    /**
     * Returns the values of the request parameters for the specified attribute as an Array of String objects.
     * An null object is returned if the parameter does not exist.
     *
     * @param name a String specifying the name of the parameter
     * @return a String[] representing the single value of the parameter
     */
    public String[] getParameterValues(String name) 
    {
        Object  obj;
        String[] list;
        
        obj= localParams.get(name);
        
        if(obj == null) 
        {
          list=null;  
        }
        else 
        if(obj instanceof String) 
        {
          list=new String[1];
          list[0]=(String)obj;  
        }
        else 
        if(obj instanceof String[]) 
        {
          // Returns the stored array itself, so changing its elements changes this wrapper's
          // parameter.
          list=(String[])obj; 
        }
        else 
        {
          list=new String[1];
          list[0]=obj.toString(); 
        }
         
        return list;
    }

    /**@return Enumeration of parameter names
     */
    public Enumeration getParameterNames() 
    {
        return localParams.keys();
    }

    
    /**
     * Returns a java.util.Map of the parameters of this request.
     * Request parameters are extra information sent with the request.
     * For HTTP servlets, parameters are contained in the query string or posted form data.
     * @return the internal java.util.Map containing parameter names as keys and parameter values as map values.
     */
    public Map getParameterMap() 
    {
        // This is the live table: changes made through it alter the parameters, and its values may
        // be single Strings rather than String[].
        return localParams;
    }
}
