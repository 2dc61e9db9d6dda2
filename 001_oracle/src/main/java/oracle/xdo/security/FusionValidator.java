/*
 * Accepts a JAAS Subject from the caller as proof of login. The first non-null Subject marks this
 * validator as validated, and that state stays set. The stored Subject is then passed to
 * JPSValidator to look up application roles and permissions.
 */
package oracle.xdo.security;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.Subject;

import oracle.xdo.common.log.Logger;

public class FusionValidator extends JPSValidator {
  
  /**
   * Set only by validate(Subject) and never cleared in this class.
   */
  private boolean mFusionValidated = false; 
  private Hashtable mMetadata = new Hashtable();
  
  public FusionValidator(Properties props) {
      super(props);
  }
  
  private void setSubject(Subject subject) {
      if(subject != null) {
          mSubject = subject;
      } 
  }
  
  /**
   * A null subject keeps both the stored Subject and the flag as they were, so the result reflects
   * any earlier call.
   */
  public boolean validate(Subject subject) {      
      if(subject!=null) {
          setSubject(subject);
          
          mFusionValidated = true;
      }  
      
      return mFusionValidated;      
  }
  
  public boolean isValidated() {      
      return mFusionValidated;      
  }
    
  public boolean _validate(String applSessionId) throws ValidateException {              
      
       // Returns false without changing state when the session id is null or the LWSSESSIONCONTEXT
       // system property is not set.
       if (!(applSessionId!=null && (System.getProperty("LWSSESSIONCONTEXT")!=null))) {
          Logger.log("ApplSessionID or LWSSESSIONCONTEXT is null", Logger.STATEMENT);
          return false;
      }
          
      try {          
      }
      catch (Exception se) { 
        Logger.log(se.getMessage(), Logger.EXCEPTION);  
      }
      
      return mFusionValidated;
  }

  public String getUserNameFromCurrentApplSession() {          
      return null;
  }    
  
  public Vector<XdoSARole> getRolesFromCurrentApplSession() {  
      
      return null;
  }
  
  public Vector<XdoSARole>getApplicationRolesAndPermissions() { 
      // Returns null until validate(Subject) has stored a Subject.
      if(mSubject!=null)
          return super.getApplicationRolesAndPermissions(mSubject);
      
      return null;
  }
  
  private void putValue(Hashtable table, Object key, Object value) {
      // Any Throwable from put, such as the NullPointerException Hashtable throws for a null key
      // or value, is logged instead of being passed on.
      try { 
          table.put(key, value);
      }
      catch(Throwable t) {
          Logger.log(t.getMessage(), Logger.ERROR);
      }
  }
  
  public Hashtable getMetadataFromCurrentApplSession() {
      if(mMetadata.isEmpty()) {
      } 

      return mMetadata;
  }
  
  public void close() {           
  } 
}
