/*
 * Moves request parameters into a DataContext and writes them back out with its data. Incoming
 * values are wrapped in Parameter objects and registered as context attributes under their
 * upper-cased name and a "PARAM." form of it. Their values are copied onto the context's own
 * parameters whose names match, ignoring case. Later, parametersToXml or parametersToStringList
 * turns the context parameters into XML elements or row columns, with values in canonical text.
 * System names, which start with "XDO_" or are one of four FUSION or size-limit names, and
 * parameters whose include flag is not "true" are left out of both outputs.
 */
package oracle.xdo.dataengine;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;

public class ParameterList  {
	private static final String PARAM_PREFIX = "PARAM.";
	public static final String PARAM_FUSIONAPPS_REQUEST_ID = "FUSIONAPPS_REQUEST_ID";
	public static final String PARAM_XDO_USER_NAME = "XDO_USER_NAME";
	public static final String PARAM_XDO_DASHBOARD_EXPR = "XDO_DASHBOARD_EXPR";
    public static final String PARAM_XDO_USER_ROLES = "XDO_USER_ROLES";
	public static final String PARAM_XDO_USER_REPORT_ORACLE_LANG = "XDO_USER_REPORT_ORACLE_LANG";
	public static final String PARAM_XDO_USER_REPORT_LOCALE = "XDO_USER_REPORT_LOCALE";
	public static final String PARAM_XDO_USER_UI_LOCALE = "XDO_USER_UI_LOCALE";
	public static final String PARAM_XDO_USER_UI_ORACLE_LANG = "XDO_USER_UI_ORACLE_LANG";
	public static final String PARAM_FUSION_SECURITY_ENABLED = "FUSION_SECURITY_ENABLED";
	public static final String PARAM_FUSION_ESS_APPLSESSION_ID = "FUSION_ESS_APPLSESSION_ID";
	public static final String PARAM_MAX_SAMPLE_XML_DATA_SIZE_LIMIT = "MAX_SAMPLE_XML_DATA_SIZE_LIMIT";

	/**
	 * All members are static and the constructor is private, so the class is never instantiated.
	 */
	private ParameterList() {
	}

	/**
	 * Each key must be a String, because of the cast below. setValue turns any java.util.Date into
	 * a Timestamp and works out the data type when none is set. Attributes are registered first,
	 * then the values are copied onto matching context parameters.
	 */
	public static void setParameters(Hashtable parameters, DataContext dc) {
		List paramList = new ArrayList(parameters.size());
		Enumeration e = parameters.keys();
		while (e.hasMoreElements()) {
			Object key = e.nextElement();
			Object val = parameters.get(key);
			Parameter para = new Parameter();
			para.setName((String) key);
			para.setValue(val);
			paramList.add(para);
		}
		setParameters(paramList, dc);
		setParameterContextValue(paramList, dc);
	}

	/**
	 * Returns at once on a null or empty list; otherwise it registers each parameter as a context
	 * attribute through createParameterIfNotExist.
	 */
	public static void setParameters(List parameters, DataContext dc) {
		if (parameters == null || parameters.isEmpty())
			return;
		createParameterIfNotExist(parameters, dc);
		if (dc.getParameters() == null || dc.getParameters().isEmpty()) {
			for (Iterator it = parameters.iterator(); it.hasNext();) {
				Parameter p = (Parameter) it.next();
				if (dc.getParameters() != null && !dc.getParameters().isEmpty()) {
					for (Iterator it1 = dc.getParameters().iterator(); it1
							.hasNext();) {
						Parameter parameter = (Parameter) it.next();
						if (parameter.getName().equalsIgnoreCase(p.getName())) {
							parameter.setValue(p.getValue());
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Each parameter needs a non-null name. Names are upper-cased before the case-sensitive key
	 * check, so "Dept" and "DEPT" share the key "DEPT" and the first one in the list wins. The
	 * "PARAM." key is written only together with the bare key, so an existing bare key also stops
	 * the prefixed one from being added.
	 */
	protected static void createParameterIfNotExist(List parameters, DataContext dc) {
        if (parameters != null) {
    		for (Iterator it = parameters.iterator(); it.hasNext();) {
    			Parameter p = (Parameter) it.next();
    			String name = p.getName().toUpperCase();
                // this is case-sensitive
    			if (!dc.getAttributes().containsKey(name)){
    				dc.getAttributes().put(name, p);
                    // prefix with PARAM.
    				dc.getAttributes().put((PARAM_PREFIX+name),p);
    			}
    		}
        }
	}

	/**
	 * Writes the parameters of the data context as XML elements, skipping
	 * system parameters and parameters not included in the output.
	 * @param dc the data context
	 * @return the parameter elements as an XML string
	 */
	protected static String parametersToXml( DataContext dc) {
		return parametersToXml(dc, null);
	}
	/**
	 * The buffer starts at 4096 characters and grows as needed. The one-argument overload passes a
	 * null time zone to the formatting calls.
	 */
	protected static String parametersToXml(DataContext dc, TimeZone timeZone) {
		Iterator it = dc.getParameters().iterator();
		StringBuffer paraXML = new StringBuffer(4096);
		while (it.hasNext()) {
			Parameter para = (Parameter) it.next();
			Logger.log(para.getName(), Logger.STATEMENT);
			if (isSystemParameter(para.getName().toUpperCase()) 
					|| para.m_include_in_output.equalsIgnoreCase("true") == false )
				continue;
			// The tag name is made into a valid XML name, then set to the data model's tag case,
			// so the output tag can differ from the parameter name.
			String pName = DEUtil.getStringCase(DEUtil.getValidXmlTagName(para.getName()),dc.getDataModelProps().mXMLTagCase);
			paraXML.append(DEUtil.startXmlTag(pName));
			// A null value gives an empty element rather than leaving the parameter out.
			if(para.getValue() == null) {
				paraXML.append("");	
			}else if (para.getValue() instanceof String) {
			    paraXML.append(DEUtil.escapeText((String)para.getValue()));
	        } else if (para.getValue() instanceof Number) {
	        	// The number goes through its toString text into a BigDecimal, so any Number
	        	// subclass is formatted the same canonical way.
	        	paraXML.append(Format.formatCanonicalNumber(new BigDecimal(para.getValue().toString())));
	        } else if (para.getValue() instanceof Timestamp) {
	        	paraXML.append(Format.formatToCanonicalTimestamp((Timestamp)para.getValue(), timeZone)); 
	        } else if (para.getValue() instanceof Date) {
	        	paraXML.append(Format.formatToCanonicalDate((Date)para.getValue(), timeZone)); 
	        } else if (para.getValue() instanceof Object[]) {// check if it is array..
	            // update values for multiselect 
                Object[] list = (Object[]) para.getValue();
                // An empty array writes nothing between the tags. Otherwise the text from the last
                // comma onward is dropped and "]" is added, so joined text "a,b," becomes "[a,b]".
                if(list.length>0) {
                    paraXML.append("[");
                    String val = DEUtil.arrayToCommaseparatedString(list);
                    val = val.substring(0, val.lastIndexOf(',')) + "]";
                    paraXML.append(val);
                } 
            } else { 
	        	// Any other type, such as Boolean, is written through its toString without
	        	// escaping.
	        	paraXML.append(para.getValue());
	        }
			paraXML.append(DEUtil.endXmlTag(pName));
		}
		return paraXML.toString();
	}
	protected static void parametersToStringList(DataContext dc, StructurePoolList rowlist) throws XDOException{
		parametersToStringList(dc, rowlist,null);
	}
	/**
	 * Follows the same skip rules, naming and formatting as parametersToXml. Each value is stored
	 * in the rowlist column found by the tag name, and strings are stored as they are, without XML
	 * escaping.
	 */
	protected static void parametersToStringList(DataContext dc, StructurePoolList rowlist, TimeZone timeZone) throws XDOException{
		Iterator it = dc.getParameters().iterator();
		while (it.hasNext()) {
			Parameter para = (Parameter) it.next();
			Logger.log(para.getName(), Logger.STATEMENT);
			if (isSystemParameter(para.getName().toUpperCase()) 
					|| para.m_include_in_output.equalsIgnoreCase("true") == false )
				continue;
			String pName =DEUtil.getStringCase(DEUtil.getValidXmlTagName(para.getName()), dc.getDataModelProps().mXMLTagCase);
			if(para.getValue() == null) {
				rowlist.setObject(rowlist.getColumnByField(pName),"");	
			}else if (para.getValue() instanceof String) {
				rowlist.setObject(rowlist.getColumnByField(pName), para.getValue());
	        } else if (para.getValue() instanceof Number) {
	        	rowlist.setObject(rowlist.getColumnByField(pName),Format.formatCanonicalNumber(new BigDecimal(para.getValue().toString()))); 
	        } else if (para.getValue() instanceof Timestamp) {
	        	rowlist.setObject(rowlist.getColumnByField(pName), Format.formatToCanonicalTimestamp((Timestamp)para.getValue(), timeZone));
	        } else if (para.getValue() instanceof Date) {
	        	rowlist.setObject(rowlist.getColumnByField(pName), Format.formatToCanonicalDate((Date)para.getValue(), timeZone));
	        } else if (para.getValue() instanceof Object[]) {// check if it is array..
	            // update values for multiselect 
                Object[] list = (Object[]) para.getValue();
                // An empty array sets nothing for that column. Otherwise it gets the same
                // bracketed form as in the XML output.
                if(list.length>0) {
                    String val = "[" + DEUtil.arrayToCommaseparatedString(list);
                    val = val.substring(0, val.lastIndexOf(',')) + "]";
                    rowlist.setObject(rowlist.getColumnByField(pName), val);
                } 
            } else { 
            	rowlist.setObject(rowlist.getColumnByField(pName), para.getValue());
	        }
		}
	}
	
	/**
	 * Callers upper-case the name first. The "XDO_" prefix covers all the XDO_ constants above, so
	 * only the other four names need exact checks.
	 */
	public static boolean isSystemParameter(String name) {
		return name.startsWith("XDO_") 
			|| name.equals(PARAM_FUSIONAPPS_REQUEST_ID)
			|| name.equals(PARAM_FUSION_SECURITY_ENABLED)
			|| name.equals(PARAM_FUSION_ESS_APPLSESSION_ID)
			|| name.equals(PARAM_MAX_SAMPLE_XML_DATA_SIZE_LIMIT);
	}

	/**
	 * Does nothing when the context has no parameters. Each incoming parameter sets the value of
	 * the first context parameter whose name matches, ignoring case. An incoming name with no
	 * match is ignored. Values pass through Parameter.setValue, so dates become Timestamps there
	 * too.
	 */
	public static void setParameterContextValue(List parameters, DataContext dc) {
		if (dc.getParameters() == null || dc.getParameters().isEmpty()) {
			return;
		} else {
			for (Iterator it = parameters.iterator(); it.hasNext();) {
				Parameter p = (Parameter) it.next();
				if (dc.getParameters() != null && !dc.getParameters().isEmpty()) {
					for (Iterator it1 = dc.getParameters().iterator(); it1.hasNext();) {
						Parameter parameter = (Parameter) it1.next();
						if (parameter.getName().equalsIgnoreCase(p.getName())) {
							parameter.setValue(p.getValue());
							break;
						}
					}
				}
			}
		}
	}
}
