package oracle.apps.fnd.search.ses.impl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.webui.URLMgr;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.i18n.text.AppsNumberFormatter;
import oracle.apps.fnd.search.IndexedDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.search.query.webservice.client.CustomAttribute;
import oracle.search.query.webservice.client.ResultElement;

/**
 * SES Indexed Document implementation
 * 
 *
 */
public class SESIndexedDocument extends SESDocument implements IndexedDocument
{
   public static final String RCS_ID = "$Header: SESIndexedDocument.java 120.26.12010000.5 2009/05/20 11:50:18 builduser ship $";
   public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.search");
   /**
    * The Z is quoted, so no zone is read from the text; the UTC zone set on the parser supplies
    * it.
    */
   private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
   
   private ResultElement result = null;
   private HashMap urlMapping = new HashMap();
   private SearchContext searchCtx = null;
   private String defaultURL = null; 
   /**
    * Hides SESDocument's title. setTitle and addField change the parent's field, which getTitle
    * here never reads.
    */
   private String title;
   private int score;
   
    /**
     * Returns the access URL for this field.
     * @param fieldName Name of the field.
     * @return Field's access URL.
     */
    public String getFieldURL(String fieldName)
    {
        return (String) urlMapping.get(fieldName.toUpperCase());
    }

    /**
     * Overrides the given document display URL with the supplied display URL
     * @param url Overriding URL link.
     */
    public void overrideDisplayURL(String url)
    {
        defaultURL = url;
    }

    /**
    * Adds a special URL for the field. Useful when secondary documents are being used.
    * @param fieldName Name of the field.
    * @param url Special URL for the field.
    */
    public void setFieldURL(String fieldName, String url)
    {
        // Names are upper-cased so getFieldURL matches in any case. A null name throws.
        urlMapping.put(fieldName.toUpperCase(), url);
    }
   
    /**
     * Gets the title of document.
     * Used as an override for getFieldValue("Title");
     * @return Title of the document
     */
    public String getTitle()
    {
         return title;
    }

  public SESIndexedDocument(SearchContext ctx, SearchableObject so, ResultElement re)
  {
    super();
    
    // The context's apps context must be an AppsContext or the cast throws.
    Log log = ((AppsContext) ctx.getAppsContext()).getLog();
    
    // L2 logging statement.
    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start constrcutor SESIndexedDocument(SearchContext, ResultElement)", Log.PROCEDURE);
    }    
    
    if (so == null)
    {
      if (log.test(this, Log.EXCEPTION))
      {
        log.write(this, "Searchable object must not be null.", Log.EXCEPTION);
      }  

      throw new IllegalArgumentException("Searchable object must not be null");
    }
    // A missing document is only logged, and construction continues.
    if (so.getDocument() == null)
    {
      if (log.test(this, Log.EXCEPTION))
      {
        log.write(this, "Searchable object has not initialized properly.", Log.EXCEPTION);
      }
    }
    this.searchCtx = ctx;
    this.result = re;
    searchableObject = so;
    // re must be non-null. The description is preferred, and the snippet is used when the
    // description is null.
    content = result.getDescription();
    if (content == null)
    {
      content = result.getSnippet();
    }
    title = result.getTitle();

    score = result.getScore();
      
    setLanguage(result.getLanguage());
    
    // Set the custom attributes of document.
    CustomAttribute attrs[] = result.getCustomAttributes();
    
    if (attrs != null)
    {
      AppsContext appsCtx = (AppsContext) ctx.getAppsContext();
        
      for (int i = 0; i < attrs.length; i++)
      {
        String encodedName = attrs[i].getName();
        // Attribute names carry a suffix after the last underscore, which is cut off:
        // "ORDER_DATE_D" gives field "ORDER_DATE". A name without an underscore makes substring
        // throw.
        String attrName = encodedName.substring(0, encodedName.lastIndexOf("_"));
        String strValue = attrs[i].getValue();
        
        // Needs so.getDocument() to be non-null whenever the result has attributes.
        FieldDefinition fd = getSearchableObject().getDocument().getField(attrName);
        
        if (fd != null)
        {
          // Format the dates here so all the internal and secondary searches can use
          // this data directly.
          if ("DATE".equals(fd.getDataType()))
          {
            try 
            {
              AppsDateFormatter dateObj = new AppsDateFormatter(appsCtx);        
              // Locale.US keeps parsing independent of the user's locale. The user's format is
              // applied only on output, by AppsDateFormatter.
              SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
              // Dates are parsed as UTC.
              dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
              
              Date date = dateFormat.parse(strValue);
              strValue = dateObj.format(date); 
            }
            catch (Exception e)
            {
              // On any parse or format failure, the raw string is stored unchanged.
              if (log.test(this, Log.EXCEPTION))
              {
                log.write(this, "Failed to convert date " + strValue, Log.PROCEDURE);
              }
            }
          // Format the number fields as per user formatting.    
          } 
          else if ("NUMBER".equals(fd.getDataType()))
          {
            try 
            {
              AppsNumberFormatter numberObj = new AppsNumberFormatter(appsCtx);        
              // BigDecimal keeps every digit of the text, so "1234.50" reaches the formatter
              // without passing through a double.
              Number number = new BigDecimal(strValue);
              strValue = numberObj.format(number); 
            }
            catch (Exception e)
            {
              // Text that is not a valid number, or a null value, is kept as received.
              if (log.test(this, Log.EXCEPTION))
              {
                log.write(this, "Failed to convert number " + strValue, Log.PROCEDURE);
              }
            }
          }
        }
        
        // Every attribute is stored, including those with no field definition, under the
        // upper-cased name so getFieldValue finds it.
        fieldMap.put(attrName.toUpperCase(), strValue);
      }
    }

    // L2 logging statement.
    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "End constrcutor SESIndexedDocument(SearchContext, ResultElement)", Log.PROCEDURE);
    }    
  }

  ResultElement getResultElement()
  {
    return result;
  }

  /* 
    * Use this method to get the value of a single-value metadata column
    */
  public Object getFieldValue(String key)
  {
    // Title and description come from the result itself, match in any case, and take precedence
    // over any field map entry of the same name.
    if ("title".equalsIgnoreCase(key))
    {
      return title;
    }
    if ("description".equalsIgnoreCase(key))
    {
      return content;
    }
    return super.getFieldValue(key);
  }
  
  /*
   * Gets the score of the document.
   * @return Score of the document.
   */ 
  public int getScore()
  {
    return score;  
  }
  
  
  // Builds the EBS URL for the searchable object's UI function, passing the
  // mapped field values as parameters.
  public String getEBSURL()
  {
    // Requires a WebAppsContext, although the constructor accepts any AppsContext.
    WebAppsContext appsCtx = (WebAppsContext) this.searchCtx.getAppsContext();
    Log log = appsCtx.getLog();
    // L2 logging statement.
    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "Start getEBSURL(SearchContext, String, Map)", Log.PROCEDURE);
    }   
    String uiFunction = searchableObject.getUIFunction();
    if (uiFunction == null || uiFunction.length() == 0)
    {
      // No UI function gives null, while an unknown function gives an empty string.
      return null;
    }
    FunctionSecurity fs = new FunctionSecurity(appsCtx);
    Function f = fs.getFunction(uiFunction);
    if (f == null)
    {
      return "";
    }
    String returnURL = "";
    String type = f.getType();
    StringBuffer parameters = new StringBuffer();
    // Only non-FORM functions get the OA.jsp prefix, so for FORM functions the parameter string
    // starts with "&".
    if (!"FORM".equals(type))
    {
      parameters.append("OA.jsp?OAFunc=" + uiFunction + "&addBreadCrumb=Y&retainAM=Y");
      parameters.append("&_ti=" + appsCtx.getSessionAttribute("AppsTransactionID"));
    }  

    if(fieldMap != null)
    {  
      Iterator itr = fieldMap.keySet().iterator();
      while (itr.hasNext())
      {
        String name = (String) itr.next();
        // Values must be Strings. The constructor stores only Strings, but setFieldValue can store
        // other types.
        String value = (String) fieldMap.get(name);
        // Parameters follow the map's iteration order, and fields without a definition or
        // parameter name are skipped.
        FieldDefinition field = searchableObject.getDocument().getField(name);
        if (field == null)
        {
          continue;
        }
        String paramName = field.getParameterName();
        if (paramName == null || "".equals(paramName))
          continue;

        // Encrypted values pass through searchCtx.encrypt and are wrapped in {!! }.
        if (field.isEncrypted())
        {
          value = searchCtx.encrypt(value);
          parameters.append("&" + paramName + "={!!" + value + "}");
        }
        else
        {
          parameters.append("&" + paramName + "=" + value);
        }
      }
    }
    log.write(this, "getEBSURL(SearchContext, String, Map) parameters " + parameters, Log.PROCEDURE);
    
    if ("FORM".equals(type))
    {
      // When there is no current security group, group 0 is used.
      SecurityGroup securityGroup = fs.getSecurityGroup();
      if (securityGroup == null)
      {
        securityGroup = fs.getSecurityGroup(0L);
      } 
      // Drop a leading '&' before passing the parameters on
      if (parameters.toString() != null && parameters.toString().length() > 0 
        && parameters.toString().charAt(0) == '&') 
      {
        // Example: "&A=1&B=2" is passed on as "A=1&B=2".
        returnURL = fs.getRunFunctionURL(f, fs.getResp(), securityGroup, parameters.toString().substring(1));
      } 
      else 
      {
        returnURL = fs.getRunFunctionURL(f, fs.getResp(), securityGroup, parameters.toString());
      } 

      // Wraps the URL in a launchForm call unless it is empty or already a javascript URL.
      if (returnURL != null && !"".equals(returnURL) && !returnURL.startsWith("javascript"))
        returnURL = "javascript:launchForm('" + returnURL + "')";
    }
    else
    {
      // Non-FORM URLs are passed through URLMgr instead.
      returnURL = URLMgr.processOutgoingURL(parameters.toString(), appsCtx);
    }
    log.write(this, "getEBSURL(SearchContext, String, Map) returnURL " + returnURL, Log.PROCEDURE);

    // L2 logging statement.
    if (log.test(this, Log.PROCEDURE))
    {
      log.write(this, "End getEBSURL(SearchContext, String, Map)", Log.PROCEDURE);
    }   
    return returnURL;
  }

  /**
   * Gets the display URL
   * @return Document's display URL
   */
  public String getDisplayURL()
  {
    // If the default URL is set by the client, using that to display the 
    // document link in the search results.
    if (defaultURL != null)
    {
      return defaultURL;      
    }    
    return getEBSURL();
  }
}
