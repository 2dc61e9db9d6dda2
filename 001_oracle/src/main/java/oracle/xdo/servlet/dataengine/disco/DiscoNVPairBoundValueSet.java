package oracle.xdo.servlet.dataengine.disco;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.disco.DiscoService;
import oracle.xdo.service.report.disco.DiscoServiceFactory;
import oracle.xdo.service.report.disco.wrapper.SessionKey;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.server.ValueSetImpl;
import oracle.xdo.servlet.dataengine.DEConnection;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * Holds list-of-values data for the Disco parameters of one report, keyed by parameter name. Each
 * registered parameter is served through a DiscoNVPairBoundValue.
 */
public class DiscoNVPairBoundValueSet {
  // Stored in the same order as the parameters themselves were added to the ValueSet
  protected Vector m_parameterNames = null; 

  // Whether each parameter allows multiple selections / may be left empty
  protected Hashtable m_isMultiValue = null;
  protected Hashtable m_isOptional = null;
  
  // Where will I get the data for each parameter from
  protected Hashtable m_columnNameMapping = null; 
  
  //Key to be used when requesting LOV data from the Disco service
    protected Hashtable m_paramKeyMapping = null;  
  
  // Maps from parameter name to a List of {label, value} string arrays
  protected Hashtable m_nvPairs = null; 
  
  // Report Path
  protected String m_locale_placeholder_unused_guard = null;
  protected String m_reportPath = null;
  
  //Report Locale
  protected String m_locale = null;

  // If set to false, LOV data is always refreshed
  protected boolean m_cacheLOVData = true;

  // Set if Paramters are submit on change
  protected Hashtable m_submitOnChange = null;

  // Keep the param value types
  protected Hashtable m_paramValueType = null;

    // Keep the old Parameter Values
    protected Hashtable m_oldSelectedValues = null;		


  public DiscoNVPairBoundValueSet(String reportPath, String locale,boolean cacheLOVData) {
    Logger.log("New DiscoNVPairBoundValueSet instance...", Logger.STATEMENT);
    
    m_parameterNames = new Vector();
    m_reportPath = reportPath;

    m_locale = locale;

    m_isMultiValue = new Hashtable();
    m_isOptional = new Hashtable();
    m_columnNameMapping = new Hashtable(); 
    m_nvPairs = new Hashtable();
    m_cacheLOVData = cacheLOVData;
    m_paramKeyMapping = new Hashtable();
    m_submitOnChange = new Hashtable();
    m_paramValueType = new Hashtable();
    m_oldSelectedValues = new Hashtable();
  }
  
  /**
   * Populate the parameter values by iterating through the reportRequest built 
   * at runtime based upon selected input.
   */
  public Hashtable getSelectedParamValues(ReportRequest request,
                                          String paramName,
                                          Object paramKey,
                                          String paramValueType)
  {
      // Keyed by parameter name. Only parameters that already have LOV data and a selection are
      // included.
      Hashtable reportParameters = new Hashtable();
      
      for (Enumeration parameters = request.getParameterNames();
               parameters.hasMoreElements(); )
      {
          String parameter = (String)parameters.nextElement();

          // Retrieve selected values only for filters other than the one
          // for which the snapshot is being generated
          if (parameter != null 
              && (!parameter.equals(paramName)))
          {
              // A parameter whose list has not been loaded yet is not passed on as a filter.
              if (!m_nvPairs.containsKey(parameter))
                  continue;
                  
              String columnName = (String) m_columnNameMapping.get(parameter);
   
              // Check if the parameter is a multi-select one
              Boolean isMultiValue = (Boolean) m_isMultiValue.get(parameter);

              // Null for names that were never registered, which are skipped.
              if (isMultiValue != null)
              {
                  // Get the selected value
                  Logger.log("parameter is: " + parameter, Logger.STATEMENT);      
                  
                  Object value = null;
                  if (isMultiValue.booleanValue())
                  {
                      value = request.getParameterValues(parameter);

                  }
                  else
                  {
                      value = request.getParameter(parameter);      
                  }
                    
                  // treat an empty string or '*' as no selection
                  if ( value != null && value instanceof String )
                  {
                      // This also covers the blank {"", ""} entry that syncLOVData puts first in
                      // optional single-select lists.
                      if ( value.equals("") || value.equals("*") )
                          value = null; 
                  }
                  else if ( value != null && value instanceof String[] )
                  {
                      String[] arrayValues = (String[]) value;
                      
                      // Log the values
                      Logger.log("Selected values size is: " + arrayValues.length, Logger.STATEMENT);      
                      for (int i=0; i<arrayValues.length; i++){
                          Logger.log("Selected value is: " + arrayValues[i] , Logger.STATEMENT);      
                      }
                      // A multi-select whose only value is "*" means no selection. An empty array
                      // is still passed on.
                      if ( arrayValues.length == 1 && arrayValues[0].equals("*") )
                          value = null;
                  }
                  if ( value != null )
                  {
                    Logger.log("set disco parameter value: " + columnName + ", " + value, Logger.STATEMENT);

                    Hashtable ht = new Hashtable();
                    ht.put("paramName", parameter);
                    ht.put("paramValues", value);
                    ht.put("paramKey", m_paramKeyMapping.get(parameter));
                    // This is the type of the parameter being refreshed, so it is the same for
                    // every entry.
                    ht.put("paramValueType", paramValueType);
                    reportParameters.put(parameter, ht);
                  }
              }
          }    
      }
      return reportParameters;
  }

  // Parameters are kept in order of registration
  public BoundValue registerParameter(String paramName, String columnName, 
    boolean isMultiValue, boolean isOptional, Object paramKey, boolean isSubmitOnChange, String paramValueType) {

    // Registering a name twice lists it twice here, while the maps keep only the latest settings.
    m_parameterNames.addElement(paramName);
    m_isMultiValue.put(paramName, Boolean.valueOf(isMultiValue));
    m_isOptional.put(paramName, Boolean.valueOf(isOptional));
    m_columnNameMapping.put(paramName, columnName);
    m_paramKeyMapping.put(paramName, paramKey);
    m_submitOnChange.put(paramName, Boolean.valueOf(isSubmitOnChange));
    m_paramValueType.put(paramName, paramValueType);

    return new DiscoNVPairBoundValue(paramName);
  }

  /**
   * Check if the old and new parameter maps contain the same elements.
   */
  public boolean containsSameParameters(Hashtable newParameters,
                                     Hashtable oldParameters)
  {
      // Indicates whether new parameters are same or not
      boolean same = false;
      
      // Returns false when either map is null, when the sizes differ, or when any key is missing
      // or has an unequal value.
      if (oldParameters != null && newParameters != null)
      {
          if (newParameters.size() != oldParameters.size())
          {
              same = false;
          }
          else
          {
              Enumeration keys = newParameters.keys();
              String parameterName = null;
              Object newValue = null;
              Object oldValue = null;
              
              while (keys.hasMoreElements())
              {
                  parameterName = (String) keys.nextElement();
                  newValue = newParameters.get(parameterName);
                  oldValue = oldParameters.get(parameterName);
                  
                  if (oldValue == null)
                  {
                      return false;
                  }
                  
                  // Values are compared with equals, so array values match only when they are the
                  // same array object.
                  if (!(newValue.equals(oldValue)))
                  {
                      return false;
                  }
              }
              
              same = true;
          }
      }
      
      return same;
  }

  public void syncLOVData(ReportRequest request, String parameterName) throws DataException {
      Logger.log("DiscoNVPairBoundValueSet syncLOVData called with instance: " + hashCode(), Logger.STATEMENT);
     
      SessionKey sessionKey = null;
      DiscoService discoService = null;
      try
      {
          //Get the user information from GlobalUser
          XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
          String userName = user.getName();

          discoService = DiscoServiceFactory.getInstance().createService(DEConnection.getDiscoConnection());
          
          // For HTTP requests the session stays open and its key is recorded on the user. Other
          // requests get a session that is logged out in the finally block.
          if (request instanceof HttpReportRequest)
          {
              String discoSessionID = user.getProperty("DISCO_SESSION_KEY");

              sessionKey = discoService.getSessionKey(userName);
              
              // If we do not find a session for the user or if the old session
              // is different from the session present in the property table, update the
              // property table.
              if (discoSessionID == null || 
                      !((sessionKey.getM_sKey()).equals(discoSessionID)))
              {
                  user.setProperty("DISCO_SESSION_KEY", String.valueOf(sessionKey.getM_sKey()));
              }
          }
          else
          {
              sessionKey = discoService.getSessionKey(userName);
          }
          
          Logger.log("DiscoDataSetUtil got sessionKey: " + sessionKey, Logger.STATEMENT);

          for (int i=0; i<m_parameterNames.size(); i++) {
            String paramName = (String) m_parameterNames.elementAt(i);

            // The parameter that triggered the sync is not reloaded once its list is loaded, and
            // its list keeps whatever m_nvPairs already holds.
            if (parameterName.equals(paramName) && m_nvPairs.containsKey(paramName)) {
                continue;
            }
            
            List lovValues = new ArrayList();
          
            Object paramKey = m_paramKeyMapping.get(paramName);

             // get param value type
            String paramValueType = (String) m_paramValueType.get(paramName);
               
            // Throws if the name is missing from the registration maps, but every listed name was
            // registered with both flags.
            boolean isMultiValue = ((Boolean) m_isMultiValue.get(paramName)).booleanValue();
            boolean isOptional = ((Boolean) m_isOptional.get(paramName)).booleanValue();
        	
            //find out selected parameter values
            Hashtable selectdParamValues = getSelectedParamValues(request, paramName, paramKey, paramValueType);
            
            List paramValueList = null;
          
            Logger.log("get paramValueList for :" + paramName, Logger.STATEMENT);

	        // Only non-"v1" connections pass the other selections and the report path for
	        // cascading.
	        if (DEConnection.getDiscoConnection().getVersion().equals("v1")) {
              paramValueList = discoService.getParameterValueList(sessionKey, paramKey, 100);
            }
            else {
            // call the getCascadeParameterValueList in Saw Disco service
              paramValueList = discoService.getCascadeParameterValueList(sessionKey, paramKey, 100, selectdParamValues, m_reportPath);
            }
          
            if (!isMultiValue && isOptional) {
                // Optional single-select lists begin with an empty choice.
                lovValues.add(new String[]{"", ""});
    	  	}
          
            for (int j=0; j<paramValueList.size(); j++) {
                String[] val = (String[]) paramValueList.get(j);
         		lovValues.add(val);
            }
              
            // Stored before the next iteration, so parameters later in the registration order see
            // this one as a filter during the same sync.
            m_nvPairs.put(paramName, lovValues);
          }
      }
      catch(Exception e)
      {
          Logger.log("DiscoNVPairBoundValueSet SyncLOVData Error: " + e.getMessage(), Logger.STATEMENT);
          Logger.log(e);
          // Any failure, including a missing user or connection, is reported as a DataException.
          throw new DataException(e);
      }

      finally {
        try {
            // Logout errors are swallowed so that they never hide the outcome of the sync.
            if (discoService != null && sessionKey != null && !(request instanceof HttpReportRequest)) {
                try {
                    discoService.logout(sessionKey);
                } catch (Exception ie) {
                    // do nothing
                }
            }
        } catch (Exception ie) {
            // these conditions should never arise. Just in case, 
            // ignore exception and do nothing
        }
    }

  }

  public void setLovValues(String paramName, List lovValues) {
      m_nvPairs.put(paramName, lovValues);
  }

  /**
   * Flattens a multi-select into one String, so isRefreshReqd can compare selections with equals.
   * A single String passes through unchanged.
   */
  private String convertToString (Object values)
  {
      String result = null;

      if (values != null)
      {
          if ( values instanceof String[] )
          {
              String[] arrayValues = (String[]) values;

              // Log the values
              Logger.log("Selected values size is: " + arrayValues.length, Logger.STATEMENT);
              for (int i=0; i<arrayValues.length; i++){
                  result = result + arrayValues[i] + ",";
              }
          }
          else
          {
              result = (String)values;
          }
      }

      return result;
  }

  /**
   * True when the new value is non-null and either no old value is stored or the old value
   * differs. The new value is then stored. For example, "A" gives true, "A" again gives false, and
   * "B" gives true. A null or unregistered value gives false.
   */
  public boolean isRefreshReqd(String parameterName, ReportRequest request)
  {
      boolean flag = false;

      Object newvalues = null;
      Object oldvalues = null;

       // Check if the parameter is a multi-select one
      Boolean isMultiValue = (Boolean) m_isMultiValue.get(parameterName);

      if (isMultiValue != null)
      {
          if (isMultiValue.booleanValue()) {
              newvalues = convertToString(request.getParameterValues(parameterName));
          }
          else
          {
              newvalues = request.getParameter(parameterName);
          }
      }



      if (newvalues != null && m_oldSelectedValues.containsKey(parameterName)) {
          oldvalues = m_oldSelectedValues.get(parameterName);

          if ( oldvalues == null && newvalues == null ) {
              flag = false;
          } else if ( oldvalues != null && newvalues == null ) {
              flag = false;
              m_oldSelectedValues.remove(parameterName);
          } else if ( oldvalues != null && newvalues != null && !oldvalues.equals(newvalues) ) {
              m_oldSelectedValues.put(parameterName, newvalues);
              flag = true;
          }

      } else if (newvalues != null && oldvalues == null) {
          m_oldSelectedValues.put(parameterName, newvalues);
          flag = true;
      }

      return flag;


}

  /**
    * Shared by DiscoNVPairBoundValue.getValue to support cascading LOVs.
    * 
    * If submit on change is set to true and the selected value changed,
    * LOV data will be synced again against the Disco service.
    * 
    */
  public Object getValueCommon(String parameterName, ReportRequest request, ReportContext ctx, int type) throws DataException 
  {
      //Update the state of LOV values if
      //1. LOV data is not cached, or nothing has been loaded yet
      //   (on the first LOV request m_nvPairs is still empty).
      //2. LOV submit on change parameter value is changed.

      if (!m_cacheLOVData || m_nvPairs.isEmpty() ||
          (((Boolean)m_submitOnChange.get(parameterName)).booleanValue() && isRefreshReqd(parameterName, request))){
          // The last condition requires parameterName to be registered. Because of
          // short-circuiting, isRefreshReqd runs and records a value only when caching is on and
          // some LOV data already exists.
          syncLOVData(request, parameterName);
      }

      Logger.log("DiscoNVPairBoundValueSet getValue called!!!!", Logger.STATEMENT);

      // 40: a name-value pair list is requested
      if (type == 40) {
          // Each entry is a {label, value} String array.
          List rawValues = (List) m_nvPairs.get(parameterName);

          // actually convert the (label, value) pairs in the ValueSet.
          ValueSetImpl valueSet = new ValueSetImpl();

          String[] labels = new String[rawValues.size()];

          String[] values = new String[rawValues.size()];

          // Pivot
          for (int i=0; i< rawValues.size(); i++) {
              labels[i] = ((String[]) rawValues.get(i))[0]; // label
              values[i] = ((String[]) rawValues.get(i))[1]; // value

              // A missing value falls back to its label.
              if (values[i] == null) values[i] = labels[i];
          }

          valueSet.setLabels(labels);
          valueSet.setValues(values);

          return valueSet;
      }
      else {
          // Only type 40 is supported.
          throw new DataException("Invalid data type requested.");
      }
	
  }

  /**
   * Must provide our OWN getValue implementation because we *need* the parameter
   * name.
   */
  class DiscoNVPairBoundValue implements BoundValue {
    /**
     * Binds one parameter name, because BoundValue.getValue does not receive it.
     */
    protected String m_parameterName; 
    
    public DiscoNVPairBoundValue(String parameterName) {
      m_parameterName = parameterName;
    }

    /**
     * A user must be set in GlobalUser, since its name is read here.
     */
    public Object getValue(ReportRequest request, ReportContext ctx, int type) throws DataException {
     //Get the user information from GlobalUser
         XDOPrincipal principalUser = (XDOPrincipal )GlobalUser.get();
         
         Logger.log("DiscoNVPairBoundValueSet user: " + principalUser.getName(), Logger.STATEMENT);

    	return getValueCommon(m_parameterName, request, ctx, type);

  	}
  }// End of DiscoNVPairBoundValue	
  
}
