/*
 * Turns SAW report parameter objects into report-level parameters for one data set. For each
 * SawParameter not yet defined it creates a text input or a select list backed by a shared
 * SawNVPairBoundValueSet. It maps the SAW input to a ${xdoParamName} placeholder on one
 * SawServiceBoundValue11 and adds a CHARACTER data engine parameter. After the loop it adds the
 * hidden _dashboardexpr parameter, and it binds the service bound value under the data set id only
 * when at least one data engine parameter was created. getDEParameters exposes the collected
 * parameters to callers such as SAWParameter.
 */
package oracle.xdo.servlet.dataengine.saw;

import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.Parameter;
import oracle.xdo.dataengine.datasource.plugin.saw.SawParameter;
import oracle.xdo.dataengine.definition.ParameterObject;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.SelectParameterDefinitionV11;
import oracle.xdo.servlet.TextInputParameterDefinition;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.data.bind.SawNVPairBoundValueSet;
import oracle.xdo.servlet.data.bind.SawServiceBoundValue11;

import org.xml.sax.SAXException;

public class SawParameterBoundValue 
{
	/**
	 * Holds one data engine parameter per report parameter newly created by
	 * createReportParameters; definitions that already existed add nothing here.
	 */
	private Vector<Parameter> m_parameters = new Vector();
	private String m_sawPath;
	private String m_dataSetName;
	private Report m_r;
	

	
	 public SawParameterBoundValue()
	  {
	   
	  }
	 
	 /**
	  * Stores the data set, SAW path and report; createReportParameters works from its own
	  * arguments instead of these fields.
	  */
	 public void init(String dataset,  String sawPath,Report r )
	 {
		 m_dataSetName = dataset;
		 m_sawPath = sawPath;
		 m_r = r;
	 }
	 
	 public Vector<Parameter> getDEParameters() {
		 return m_parameters;
	 }
	 
	 
	 /**
	  * Does nothing when report is null. Any exception inside the loop, including a
	  * non-SawParameter object or an unknown type, is wrapped in XDOException and stops
	  * processing. Parameters created before the failure stay registered in the report context.
	  */
	 public void createReportParameters( ParameterObject[] reportParameters,
             Report report, String reportPath, boolean cacheLOVData,String m_dataSetId) throws XDOException 
		{ 
		    	  if(report!=null) {
		    		  // The locale is fixed to en-US for both the service bound value and the
		    		  // value set.
		    		  String locale="en-US";
		                Report r = report;
		                Logger.log( "sawutil.createParameters: got report param count: " + reportParameters.length+":m_dataSetId:"+m_dataSetId,Logger.STATEMENT );
		                Logger.log( "reportPath: " + reportPath,Logger.STATEMENT );
		                SawServiceBoundValue11 sv = new SawServiceBoundValue11(m_dataSetId);
		                sv.setLocale( locale );
		                
		                sv.setReportPath(reportPath);
		                SawNVPairBoundValueSet valueSet = null;
		                if ( reportParameters.length > 0 ) {
		                    for ( int i = 0; i < reportParameters.length; i++ ) {
		        try{
		        				SawParameter paramInfo = (SawParameter)reportParameters[i];
		                        String name = paramInfo.getM_name();
		                        String xdoParamName =paramInfo.getM_xdoParamName();
		                        String label = paramInfo.getM_label(); 
		                        String description = paramInfo.getM_description();
		                        String type=  paramInfo.getM_type();
		             
		                   // A parameter whose XDO name already has a definition is skipped
		                   // entirely. This avoids duplicate definitions but also means no input
		                   // mapping or data engine parameter is added for it in this call.
		                   if ( report.getReportContext().getParameterDefinition(xdoParamName) == null ) {
		                                Logger.log( "Report Reference Parser analyzing parameter: " + name,Logger.STATEMENT );
		                                    Logger.log( "type: " + type,Logger.STATEMENT );
		                                    Logger.log( "label: " + label,Logger.STATEMENT );
		                                    Logger.log( "description: " + description,Logger.STATEMENT );
		                                    if ( type.equals( "text" ) ) {
		                                        Logger.log( "Report Reference Parser creating input parameter: " + name,Logger.STATEMENT );
		                                        
		                                       createInputParameter( r, xdoParamName, null, null, "true", label, null );
		                                        
		                                       Logger.log( "Report Reference Parser set input for SawServiceBoundValue11: " + name,Logger.STATEMENT );
		                                       
		                                       // The SAW input name maps to placeholder text rather
		                                       // than a value, for example xdo name p_region gives
		                                       // "${p_region}"; text inputs are never multi-valued.
		                                       sv.setInput(name, "${"+xdoParamName+"}", false);
		                                    } else if ( type.equals( "comboBox" ) ) {
		                                    	Logger.log( "new combo box parameter", Logger.STATEMENT );
		                                        // Both flags come from primitive booleans, so they
		                                        // arrive here as "true" or "false".
		                                        String hasAll = Boolean.toString(paramInfo.isM_hasAll());
		                                        String isMultiValue = Boolean.toString(paramInfo.isM_isMultiValue());
		                                        boolean isMultiValueBool = false;
		                                        String columnFormula = paramInfo.getM_sql_expr();
		                                                                                           
		                                       if ( isMultiValue != null && isMultiValue.equals( "" ) ) {
		                                           isMultiValue = null;
		                                       } else {
		                                           if ( isMultiValue != null && isMultiValue.equals( "true" ) ) {
		                                            isMultiValueBool = true;
		                                           }
		                                       }
		        					if ( hasAll != null && hasAll.equals( "" ) ) {
		                                           hasAll = null;
		                                       }
		                                       
		                                       // Each select list gets its own value set id built
		                                       // from the SAW parameter name, for example name
		                                       // Region gives "saw.valueset.Region".
		                                       String valueSetID = "saw.valueset." + name;
		                                       
		                                       Logger.log( "Report Reference Parser creating select parameter: " + name,Logger.STATEMENT );
		                                  
		                                       // One SawNVPairBoundValueSet is created lazily on
		                                       // the first combo box and shared by all later combo
		                                       // boxes in this call, so each registers its column
		                                       // on the same set.
		                                       if ( valueSet == null ) {
		                                           valueSet = new SawNVPairBoundValueSet( reportPath, locale, cacheLOVData );
		                                       }
		                                      
		                                       registerParameterForValueSet( r, valueSetID, valueSet, xdoParamName, name, columnFormula,isMultiValueBool);
		                                       
		                                       Logger.log( "Create select parameter 2",Logger.STATEMENT);
		                                      
		                                       // Select lists are created with submit-on-change and
		                                       // visibility set to true, and without a default
		                                       // value or explicit data type.
		                                       createSelectParameter( r, xdoParamName, null, null, valueSetID,isMultiValue, hasAll, "true",  "true", label) ;
		                                       Logger.log( "Report Reference Parser set input for SawServiceBoundValue11: " + name,Logger.STATEMENT );
		                                       
		                                       sv.setInput(name, "${"+xdoParamName+"}",isMultiValueBool);
		                                       
		        				 }
		                                    else {
		                                        // Any type other than "text" or "comboBox" raises an
		                                        // error, which the catch below wraps into
		                                        // XDOException.
		                                        throw new SAXException( "Invalid SAW Parameter type: " + type );
		                                    }
		                                    // Runs only for parameters that got a new definition
		                                    // above, so every created report parameter has a
		                                    // matching CHARACTER data engine parameter.
		                                    createDEParameters(xdoParamName, "CHARACTER", null, null);
		                                }
		              }catch(Exception e){
			    			throw new XDOException(e);
			    		}
		          }
		                }
		              // The hidden _dashboardexpr parameter is added on every call with a non-null
		              // report, even when no parameters were processed.
		              createHiddenParameter(r,"_dashboardexpr", "", null, "true");
		                
		                // The service bound value is bound under the data set id only if some
		                // parameter was created; otherwise any existing binding is left untouched.
		                if(m_parameters.size() > 0)
		                	r.getReportContext().setBoundValue(m_dataSetId, sv);
		              }
		    	}
	 
    private void createDEParameters(String pName, String dataType, String value, 
			String defaultValue) {
		
		Parameter parameter = oracle.xdo.servlet.dataengine.Parameter.createDEParameters(pName, dataType, value, defaultValue);
		m_parameters.add(parameter);
		
		
			
		}
    
    /**
     * Registers the column with the shared value set and stores the returned bound value under
     * valueSetID, which the select definition later refers to through setValueSetId.
     */
    public void registerParameterForValueSet(Report r,String valueSetID, SawNVPairBoundValueSet valueSet,String parameterName, String columnName, String columnFormula,  boolean isMultiValue )
    {
    	BoundValue bv = valueSet.registerParameter(parameterName, columnName, columnFormula, isMultiValue);
    	Logger.log( "set value set", Logger.STATEMENT );
    	r.getReportContext().setValueSet( valueSetID, bv );
    }
    

	//Create a SelectParameterDefinition bound to the given value set
    
	public static void createSelectParameter(Report r, String paramName,String defaultValue,
				String dataType,String valueSetID,String isMultiple, String hasAll, String submitOnChange, String visible, String label)
	{
		SelectParameterDefinitionV11 sp = new SelectParameterDefinitionV11();
		sp.setPrompt( label );			 
		sp.setValueSetId( valueSetID );
		if ( isMultiple != null ) {
		    sp.setMultiple(Boolean.valueOf( isMultiple ) );
		}
		if ( hasAll != null ) {
		    sp.setAll(Boolean.valueOf( hasAll ) );
		}
		if ( submitOnChange != null ) {
		    sp.setSubmitOnChange( Boolean.valueOf( submitOnChange ) );
		}
		sp.setName( paramName );
		if ( dataType != null ) {
		    sp.setDataType( dataType );
		} else {
		    sp.setDataType( "xsd:string" );
		}
		if ( visible != null ) {
		    sp.setVisible(Boolean.valueOf( visible));
		}
		r.getReportContext().addParameterDefinition(sp );
		ReportParameterBoundValue bv = new ReportParameterBoundValue( paramName, defaultValue);
		
		r.getReportContext().setBoundValue( paramName, bv );
					
	}
	
	/**
	 * An unparsable size is logged and ignored rather than failing. The caller in this class
	 * passes null for size, so no size is set from here.
	 */
	public void  createInputParameter( Report r, String paramName,String defaultValue, String dataType, String visible, String label, String size )
	{
		        TextInputParameterDefinition tp = new TextInputParameterDefinition();
		        tp.setLabel( label );
		        tp.setName( paramName );
		        if ( dataType != null ) {
		            tp.setDataType( dataType );
		        } else {
		            tp.setDataType( "xsd:string" );
		        }
		        if ( visible != null ) {
		        	tp.setVisible(Boolean.valueOf( visible ) );
		        }
		        if ( size != null ) {
		            try {
		                int s = Integer.parseInt( size );
		                tp.setSize( s );
		            } catch ( NumberFormatException nfe ) {
		            	Logger.log( nfe, Logger.EXCEPTION );
		            }
		        }
		        
		        r.getReportContext().addParameterDefinition( tp );
		        ReportParameterBoundValue bv = new ReportParameterBoundValue( paramName, defaultValue );
		        r.getReportContext().setBoundValue( paramName, bv );
		           
	}
	
	public void createHiddenParameter(Report r,String id,String defaultValue, String dataType, String visible) {
		 
		oracle.xdo.servlet.dataengine.Parameter.createHiddenParameter(r, id, defaultValue, dataType, visible);
	
		
		}
	
 }
