/*
 * Holds the settings that drive data model processing, with defaults in the field initialisers.
 * setProperties feeds each entry of a Properties object through setProperty, which matches the key
 * case-insensitively and updates one or more fields. Keys it does not recognise are dropped
 * without notice. Some settings interact: scalable_mode and runtime_mode both write mStringList,
 * so the order in which they arrive decides the result. Size values such as "10MB" go through
 * getXmlSize and are stored only when non-negative. The other methods plainly read or write single
 * fields.
 */
package oracle.xdo.dataengine;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;

public class DataModelProps  {
    public static final String RCS_ID = "$Header: xdo/src/oracle/xdo/dataengine/DataModelProps.java /bipub_11.1.1.7.0/8 2014/07/19 13:11:15 jdoe Exp $";
    /**
     * Several boolean defaults can only be moved one way by setProperty: for example,
     * include_rowsettag can turn mIncludeRowset off, but no key turns it back on.
     */
    protected boolean mIncludeRowset = true;
    protected boolean mIncludeParameters = true;
    protected boolean mIncludeNullElem = true;
    protected boolean mDebugFlag = false;
    public boolean mTagRowChange = false;
    public int mXMLTagCase = 1;
    protected int mDbFetchSize = 100;
    protected int mStringList =  1;
    protected boolean mEscapeLOBData = false;
    protected boolean mEnablePLSQL = false;
    protected boolean mBreakGroups = true;
    protected int mTraceFlag;
    protected int mSampleDataMaxRows = -1;
    protected int mIncludeSchema = 0;
    protected boolean mOptimizerMode = false;
    protected boolean mBinaryMode = false;
    private Object mDefaultConnection = null;
    private Locale mLocale = new Locale("en","US");
    protected int mConnectionMode = 0;
    protected int mDefaultRuntimeMode =  0 ;
    protected String mBusinessViewXml = null;
    protected boolean mScalableMode = false;
    protected boolean mEnableDiagnostic = false;
    protected String mDatamodelPath = "_datamodel.xdm";
    /**
     * Stays Integer.MIN_VALUE until a non-negative size is stored, because setXmlSize ignores
     * negative values.
     */
    protected int mXmlDataSizeLimit = Integer.MIN_VALUE;
    protected boolean mAutoDbFetch = false;
    /**
     * Static, so one value is shared by every instance in the class loader.
     */
    protected static String mServerTmpDir = null;
    protected boolean mSqlSessionTrace = false;
    protected int mSampleXmlDataSizeLimit = -1;
    protected int mSQLQueryTimeout = 0;
    protected int mProcessingMode = 1;

    protected boolean mHasTemplateElements = false;
    /**
     * Keys are upper-cased tokens from template_elements and values are the tokens as given, which
     * allows case-insensitive lookup.
     */
    protected Properties mTemplateElements = new Properties();    

        public DataModelProps(){}
        
        public void setProperties(Properties props)
 
        {

        // Entries are visited in the Properties enumeration order, which is not insertion order,
        // so interacting keys such as scalable_mode and runtime_mode may be applied in either
        // order.
        Enumeration<Object> e = props.keys();

        while (e.hasMoreElements())
          {
            // Every key must be a String; any other key type makes this cast throw
            // ClassCastException.
            String key = (String)e.nextElement();
            String val;
           
            // Non-String values are converted with String.valueOf, so Integer 50 becomes "50" and
            // null becomes "null".
            if (props.get(key) instanceof String) {
                val = (String)props.get(key);
            } else {
                    val = String.valueOf(props.get(key));
            }
            setProperty(key, val);
          }
        }

        void setLocale(Locale value)
          {
            mLocale = value;
          }

         void setProperty(String property, String value)
          {

            // Every pair is logged at statement level, including its value.
            Logger.log(property + "=" + value, Logger.STATEMENT);

            // Only this branch trims the key and value; the later branches compare them untrimmed,
            // ignoring case only.
            if (property.trim().equalsIgnoreCase("scalable_mode")) {
                if (value.trim().equalsIgnoreCase("on")) {
                    // Scalable mode also sets mStringList to 2, but a runtime_mode applied later
                    // may overwrite it.
                    mStringList = 2;
                    mScalableMode = true;
                } else {
                	mScalableMode = false;
                }
            } else if (property.equalsIgnoreCase("include_parameters") && value.equalsIgnoreCase("false")) {
              mIncludeParameters = false;
            } else if (property.equalsIgnoreCase("debug_mode") && value.equalsIgnoreCase("on")) {
              mDebugFlag = true;
            } else if (property.equalsIgnoreCase("include_rowsettag") && value.equalsIgnoreCase("false")) {
              mIncludeRowset = false;
            } else if (property.equalsIgnoreCase("db_fetch_size")) {
              // A non-numeric value throws NumberFormatException out of setProperty and stops
              // setProperties at that entry.
              setMDbFetchSize(Integer.parseInt(value));
            } else if (property.equalsIgnoreCase("include_null_element") && value.equalsIgnoreCase("false"))
                        {
                          mIncludeNullElem =  false;
                        } 
                        else if (property.equalsIgnoreCase("xml_tag_case")) {
              mXMLTagCase = DEUtil.getXMLTagCase(value);
            } 
                        else if (property.equalsIgnoreCase("rowtagchange") && value.equalsIgnoreCase("true"))
                        {
                          mTagRowChange = true;
                        }
                        else if (property.equalsIgnoreCase("escape_lob_data") && value.equalsIgnoreCase("true"))
                        {
                          mEscapeLOBData =  true;
                        } 
                        else if (property.equalsIgnoreCase("trace_mode") && value.equalsIgnoreCase("on"))
                        {
                          mTraceFlag = 1;
                        } 
                        else if (property.equalsIgnoreCase("plsql_mode") && value.equalsIgnoreCase("on"))
                        {
                          mEnablePLSQL = true;
                        }
                        else if (property.equalsIgnoreCase("break_mode") && value.equalsIgnoreCase("off"))
                        {
                          mBreakGroups = false;
                        } 
                        else if (property.equalsIgnoreCase("include_schema") && Integer.parseInt(value) == 2)
                        {
                          mIncludeSchema = 2;
                        } 
                        else if (property.equalsIgnoreCase("include_schema") && Integer.parseInt(value) == 1)
                        {
                          mIncludeSchema = 1;
                        } 
                        else if (property.equalsIgnoreCase("include_schema") && Integer.parseInt(value) == 3)
                        {
                          mIncludeSchema = 3;
                        } 
                        else if (property.equalsIgnoreCase("optimizer_mode") && value.equalsIgnoreCase("on"))
                        {
                          mOptimizerMode = true;
                        }
                        else if (property.equalsIgnoreCase("dataguard_mode") && (value != null) && (value.length() != 0))
                        {
                          mConnectionMode = Integer.parseInt(value);
                        } 
                        else if (property.equalsIgnoreCase("runtime_mode"))
                        {
                          // The runtime mode is not stored itself; setStringList maps it to
                          // mStringList or mBinaryMode.
                          setStringList(Integer.parseInt(value));
                        }
                        else if (property.equalsIgnoreCase("BUSINESS_VIEW_XML"))
                        {
                          mBusinessViewXml = value;
                        } 
                        else if (property.equalsIgnoreCase("datamodel_path"))
                        {
                            // The path is stored only after DEUtil.getValidXMLColumnName has
                            // processed it.
                            setDatamodelPath(DEUtil.getValidXMLColumnName(value));
                        } 
                        else if (property.equalsIgnoreCase("xml_datasize_limit"))
                        {
                         // Parsed with getXmlSize, so "2KB" stores 2048; -1 from an empty value is
                         // dropped by setXmlSize.
                         setXmlSize(getXmlSize(value));
                        }
                        else if (property.equalsIgnoreCase("db_fetch_size_auto"))
                        {
                           // Boolean.valueOf gives true only for "true" in any case; every other
                           // string gives false.
                           mAutoDbFetch = Boolean.valueOf(value);
                        } 
                        else if (property.equalsIgnoreCase("enable_diagnostic"))
                        {
                           mEnableDiagnostic = Boolean.valueOf(value);
                        } 
                        else if ((mServerTmpDir == null) && property.equalsIgnoreCase("server_temp_dir") 
                        		&& ((value != null) && !value.trim().equals(""))
                        		)
                        {
                           mServerTmpDir = value;
                        } 
                        else if (!mSqlSessionTrace && property.equalsIgnoreCase("sql_session_trace") 
                        		&& (value != null) 
                        		&& value.trim().equalsIgnoreCase("on")
                        		)
                        {
                           mSqlSessionTrace = true ;
                        } 
                        else if (property.equalsIgnoreCase("processing_mode"))
                        {
                          // setMProcessingMode accepts only 0, so other numbers are parsed but
                          // ignored.
                          setMProcessingMode(Integer.parseInt(value));
                        }
                        else if (property.equalsIgnoreCase("sample_xml_datasize_limit")) {
                            setSampleXmlSize(getXmlSize(value));

                          } 
                        else if (property.equalsIgnoreCase("sql_query_timeout")) {
                            setSQLQueryTimeout(Integer.parseInt(value));
                   }
                        else if (property.equalsIgnoreCase("template_elements")) {
                            // Entries add to those from earlier template_elements values rather
                            // than replacing them.
                            createTemplateProperties(value);
                            if (mTemplateElements.size() > 0 ) {
                                mHasTemplateElements = true;
                            }
                       }                         
          }

        public Object getDefaultConnection()
          {
            return mDefaultConnection;
          }
       
        protected void setDefaultConnection(Object connection)
          {
            mDefaultConnection = connection;
          }

      public boolean isMIncludeRowset() {
        return mIncludeRowset;
      }

      public boolean isMIncludeParameters() {
        return mIncludeParameters;
      }

      public int getMSampleDataMaxRows() {
        return mSampleDataMaxRows;
      }

    /**
     * Maps runtime modes 1, 3 and 4 to mStringList. Mode 2 sets mBinaryMode and leaves mStringList
     * as it was.
     */
    public void setStringList(  int runtimeMode )
    {
      if( runtimeMode == 2  ) // Binary Mode
        mBinaryMode = true ;
    	else if(runtimeMode == 3 ) // MTOM mode
    		mStringList = 6;
    	else if(runtimeMode == 1 )
    			mStringList = 7;
    	else if(runtimeMode == 4 )
			mStringList = 8;
    	else if( mScalableMode  )
    	{
        	mStringList = 2;
    	}
        else
    	{
        	mStringList = 1;
    	}
    }

      public String getBusinessViewXml() {
        return mBusinessViewXml;
      }

	public int getMDbFetchSize() {
		return mDbFetchSize;
	}

	public void setMDbFetchSize(int mDbFetchSize) {
		this.mDbFetchSize = mDbFetchSize;
	}

	public boolean isMEscapeLOBData() {
		return mEscapeLOBData;
	}

	public void setMEscapeLOBData(boolean mEscapeLOBData) {
		this.mEscapeLOBData = mEscapeLOBData;
	}

	public String getDatamodelPath() {
		return mDatamodelPath;
	}

	public void setDatamodelPath(String mDatamodelPath) {
		this.mDatamodelPath = mDatamodelPath;
	}

	/**
	 * Convert user provided string to integer representation
	 * @param val  user provided value
	 * @return Valid integer value which is composite of passed value
	 */
	
	protected int getXmlSize(String val)
	{
		
		// Null or empty input returns -1, which the setters treat as "no change".
		if (val == null || val.isEmpty()) 
		{
			return -1;
		}
		
		int xmlsize = -1;

		// Suffix tests run on the trimmed, upper-cased text, so "512 kb" matches; the number
		// before the suffix is trimmed before parsing.
		if (val.toUpperCase().trim().endsWith("GB")) {
			// A result outside the int range, such as "2GB" giving 2147483648, cannot be held, so
			// -1 is returned and then dropped by setXmlSize as negative.
			long gbsize = Integer.parseInt(val.substring(0,val.toUpperCase().indexOf("GB")).trim())*1024L*1024*1024;
			xmlsize = (gbsize < 0 || gbsize > Integer.MAX_VALUE) ? -1 : (int) gbsize;
		}
		else if (val.toUpperCase().trim().endsWith("MB") )
		{
			// For example, "10MB" gives 10 * 1024 * 1024 = 10485760.
			xmlsize = Integer.parseInt(val.substring(0,val.toUpperCase().indexOf("MB")).trim())*1024*1024;
		}
		else if (val.toUpperCase().trim().endsWith("KB"))
		{
			xmlsize = Integer.parseInt(val.substring(0,val.toUpperCase().indexOf("KB")).trim())*1024;
		}
		else
		{
			// Without a suffix the value is a byte count, so "2048" gives 2048; a negative result
			// is later ignored by setXmlSize.
			xmlsize = Integer.parseInt(val.trim());
		}

		return xmlsize;
	}
	
	protected void setXmlSize(int val)
	{
		// Negative sizes keep the previously stored limit.
		if (val < 0)
		{
			return;
		}

		setXmlDataSizeLimit(val);
	}
	

    protected void setSampleXmlSize(int val)
    {
        // Same rule as setXmlSize, applied to the sample limit, whose default is -1.
        if (val < 0)
        {
            return;
        }

        setSampleXmlDataSizeLimit(val);
    }

	public int getXmlDataSizeLimit() {
		return mXmlDataSizeLimit;
	}

	public void setXmlDataSizeLimit(int mXmlDataSizeLimit) {
		this.mXmlDataSizeLimit = mXmlDataSizeLimit;
	}

	public boolean isDBFetchAuto()
	{
		return mAutoDbFetch;
	}

	/**
	 * @return the mServerTmpDir
	 */
	public static String getServerTmpDir() {
		return mServerTmpDir;
	}

	/**
	 * @param mServerTmpDir the mServerTmpDir to set
	 */
	public void setServerTmpDir(String mServerTmpDir) {
		// Writes the shared static field directly, so unlike the server_temp_dir key it can
		// replace an existing value.
		DataModelProps.mServerTmpDir = mServerTmpDir;
	}

	public boolean isMScalableMode() {
		return mScalableMode;
	}

	public void setMScalableMode(boolean mScalableMode) {
		this.mScalableMode = mScalableMode;
	}

	public boolean isMSqlSessionTrace() {
		return mSqlSessionTrace;
	}

	public void setMSqlSessionTrace(boolean mSqlSessionTrace) {
		this.mSqlSessionTrace = mSqlSessionTrace;
	}

    public int getSampleXmlDataSizeLimit() {
        return mSampleXmlDataSizeLimit;
    }

    public void setSampleXmlDataSizeLimit(int mSampleXmlDataSizeLimit) {
        this.mSampleXmlDataSizeLimit = mSampleXmlDataSizeLimit;
    }

    /**
     * @return the SQL query timeout
     */
    public int getSQLQueryTimeout() {
        return mSQLQueryTimeout;
    }

    /**
     * @param mSQLQueryTimeout the SQL query timeout
     */
    public void setSQLQueryTimeout(int mSQLQueryTimeout) {
        this.mSQLQueryTimeout = mSQLQueryTimeout;
    }
    public boolean isMHasTemplateElements() {
        return mHasTemplateElements;
    }

    public void setMHasTemplateElements(boolean mHasTemplateElements) {
        this.mHasTemplateElements = mHasTemplateElements;
    }

    /**
     * Returns the live Properties object, so callers' changes affect this instance.
     */
    public Properties getMTemplateElements() {
        return mTemplateElements;
    }


    public void setMTemplateElements(Properties mTemplateElements) {
        this.mTemplateElements = mTemplateElements;
    }

    protected void createTemplateProperties(String value)
    {
        // Null, blank or the literal text "null" leaves the map untouched.
        if ((value == null) || (value.trim().isEmpty()) || (value.trim().equalsIgnoreCase("null"))) return;

        // Tokens are split on commas and not trimmed, so "a, b" stores "A" -> "a" and " B" -> "
        // b".
        StringTokenizer st = new StringTokenizer(value, ",");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if ((token!=null) && !token.trim().isEmpty())
            {
                // Tokens that differ only in case share a key, so the later token replaces the
                // earlier one.
                mTemplateElements.put(token.toUpperCase(), token);
            }
        }

    }


    public boolean isMIncludeNullElem() {
        return mIncludeNullElem;
    }

    public void setMIncludeNullElem(boolean mIncludeNullElem) {
        this.mIncludeNullElem = mIncludeNullElem;
    }


    public boolean isMincludeRowset() {
        return mIncludeRowset;
    }

    public int getMProcessingMode() {
        return mProcessingMode;
    }


    // only mode 0 may be set; any other value keeps the current mode
    public void setMProcessingMode(int mProcessingMode) {
        if (mProcessingMode == 0)
        {
            this.mProcessingMode = mProcessingMode;    
        }
        
    }

}
