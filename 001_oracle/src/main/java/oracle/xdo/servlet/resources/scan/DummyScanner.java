package oracle.xdo.servlet.resources.scan;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.client.scan.Message;
import oracle.xdo.service.client.scan.ScanException;
import oracle.xdo.service.client.scan.Scanner;

/**
 * A dummy implementation always returns empty string
 */
public final class DummyScanner implements Scanner {
  private Map<String,String> params = null;
  
  /** scan service 
   * @param file to be scanned
   * @return never null
   * 
   * @see oracle.xdo.service.client.scan.Scanner#scan(java.io.File, java.util.Locale)
   */
  public Message scan(File file, Locale locale) throws ScanException {
    if(Logger.isEnabled(Logger.STATEMENT)){
        Logger.log(this, "scanning inputstream", Logger.STATEMENT);
    }
    
    // return clean result
    Message m = new Message(){
        public String getCode() {
          return "";
        }
        
        public int getCodeType() {
          return 1;
        }
        
        public String getLogMessage() {
          return null;
        }
        
        public String getMessage() {
          return null;
        }     
    };
    
    return m;
  }


  /** initialize parameters
   * @param params map of parameters
   * 
   * @see oracle.xdo.service.client.scan.Scanner#initParams(java.util.Map)
   */
  public void initParams(Map<String,String> params) {
    this.params = new HashMap<String,String>(params);
  }


  /** get parameter
   * @param key name of parameter
   * 
   * @see oracle.xdo.service.client.scan.Scanner#getParam(java.lang.String)
   */
  public String getParam(String key) {
    return params != null ? params.get(key) : null;
  }
}
