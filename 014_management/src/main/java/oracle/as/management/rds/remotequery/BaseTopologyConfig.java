/*
 * Keeps the state shared by topology data holders: a creation timestamp used for freshness checks,
 * a one-way immutability flag, and a local instance id. Static helpers derive instance and
 * component paths from system properties. setTimestamp and setLocalInstanceId call
 * validateMutability first, so once setImmutable has run they throw UnsupportedOperationException.
 * Subclasses supply getId and may hook finalizeImmutableFields, which runs just before the flag
 * flips.
 */
package oracle.as.management.rds.remotequery;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.as.management.rds.client.RDSClientException;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.common.Validator;

/**
 *  This is base abstract class for common area of other Classes holding topology data.
 *  Subclasses share the timestamp, immutability and localInstanceId handling defined here.
 */

abstract class BaseTopologyConfig {

  /**
   * Static, so one value serves every instance; when non-null, calcInstanceCanonical returns it
   * without reading the system property.
   */
  protected static String instancePath = null;
  protected Long timestamp;
  protected Boolean isImmutable = false;
  
  //Local instance id used by the weighted clb algorithm.
  private String localInstanceId;

  BaseTopologyConfig() {    
    setTimestamp();
    
    // Starts as an empty string rather than null until setLocalInstanceId changes it.
    localInstanceId = "";
  }

  /**
   * Single clock source for both setTimestamp and isFresh, so overriding it changes how both
   * measure time.
   */
  protected long obtainCurrentTimeMillis() {
    return System.currentTimeMillis();
  }

  /**
   * A negative limit disables the check. Otherwise age must be strictly below the limit: timestamp
   * 1000 and now 1500 give age 500, which is fresh for a limit of 501 but stale for a limit of
   * 500.
   */
  protected boolean isFresh(long ageLimitMillis) {
    if (ageLimitMillis < 0)
      return true;

    long age = obtainCurrentTimeMillis() - timestamp;

    return age < ageLimitMillis;
  }
  
  protected void validateMutability() {
	  if( isImmutable ) {
		  throw new UnsupportedOperationException();
	  }
  }
  
  protected long getTimestamp() {
    return timestamp;
  }
  
  protected void setTimestamp() {
	validateMutability();
    this.timestamp = obtainCurrentTimeMillis();
  }
  
  public String getLocalInstanceId() {
	    return this.localInstanceId;
	  }
  
  protected void setLocalInstanceId(String localInstanceId) {
	  validateMutability();
	  this.localInstanceId = localInstanceId;
  }
  
  /**
   * validateMutability comes first, so a second call throws. finalizeImmutableFields runs while
   * the object is still mutable, so it can still use the setters.
   */
  protected void setImmutable() {
	  validateMutability();
	  finalizeImmutableFields();
	  isImmutable = true;
  }
  protected void finalizeImmutableFields() {
	  
  }
  
  
  /**
   * Keeps the canonical path up to the fourth slash. For "cell/family/host/instance/type/comp" the
   * fourth find stops after instance, giving "cell/family/host/instance". With exactly three
   * slashes the whole value is used. With fewer, or with the property unset, the result is null
   * and a FINE message is logged.
   */
  public static String calcInstanceCanonical() {
	  if(instancePath != null ) return instancePath;
	  
	  String propertyName = "oracle.canonical.path";
	  String compPath = System.getProperty(propertyName, "");
	    
	  String resultPath = null;
	  //compPath is of the form "cell/family/host/instance/type/comp"
	  //find instance substring
	  if( compPath != null ) {
		final String findPattern = "/";
		Matcher m = Pattern.compile(findPattern).matcher(compPath);
		if( m.find() ) {
			//skip cell
			if( m.find() ) {
				//skip family
				if( m.find() ) {					
					if( m.find() ) {					
						resultPath = compPath.substring(0, m.start());						
					}
					else {
                                                //use the whole compPath
                                                resultPath = compPath;
                                        }
				}
			}
		}
	  }
	  
	  if( resultPath == null ) { 
		  String msg = String.format("Unable to calculate valid canonical path of the AS Instance from system property %s (value=%s)."
				  						+ "Weighted CLBs require it.", propertyName, compPath);
		  QueryConnectionLogger.logger.fine(msg);		  
	  }
	  
	  return resultPath;
	  
  }
  
  
  /**
   * Any exception from Validator becomes an RDSClientException with a fixed message; the two
   * helpers below follow the same pattern.
   */
  static String getComponentConfigPath() throws RDSClientException {
     try {
        String compDir =
           Validator.readRequiredSystemProperty("oracle.component.systempath");
        return compDir;
     } catch (Exception e) {
        throw new RDSClientException("Unable to obtain component config path");
     }
  }
  
  static String getComponentCanonicalPath() throws RDSClientException {
     try {
        String compDir =
           Validator.readRequiredSystemProperty("oracle.canonical.path");
        return compDir;
     } catch (Exception e) {
        throw new RDSClientException("Unable to calculate component canonical " +
                                    "path");
     }
  }
  
  abstract String getId();
  
  /*
   * Returns the component instance path in the form
   * <instance>/<component-type>/<component-name>.
   */
  static String getComponentInstancePath() throws RDSClientException {
    // Joins oracle.instance, oracle.component.type and the element RdsUtil.getFinalXPathElem takes
    // from the canonical path, using the platform separator. With instance "/i1", type "T" and
    // element "c1", a Unix host yields "/i1/T/c1".
    try {
      String canonicalPath =
         Validator.readRequiredSystemProperty("oracle.canonical.path");
      String compName =
         RdsUtil.getFinalXPathElem(canonicalPath);
      StringBuilder buffer = new StringBuilder();
      buffer.append(Validator.readRequiredSystemProperty("oracle.instance"));
      buffer.append(File.separatorChar);
      buffer.append(
         Validator.readRequiredSystemProperty("oracle.component.type"));
      buffer.append(File.separatorChar);
      buffer.append(compName);
      return buffer.toString();
    } catch (Exception e) {
      throw new RDSClientException("Unable to calculate component instance " +
                                    "path");
    }
  }
}
