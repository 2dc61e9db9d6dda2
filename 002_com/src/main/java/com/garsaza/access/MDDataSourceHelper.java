/*
 * Carries a connection string, user, password and type in public fields; set them before
 * createDataSource, since the MDDataSource constructor reads them at once.
 */
package com.garsaza.access;

import com.garsaza.comutil.PropertyException;

public class MDDataSourceHelper {
  
  public enum Type {OBIEE, RALNETIA, HFM, AW, PLANNING, MSOLAP, SAPBW}
    
  public String mConnection;
  public String mUser;
  public String mPassword;

  public Type mType;
  
  public MDDataSource createDataSource () throws PropertyException {
    MDDataSource mOlapDataSource = new MDDataSource(this);
    return mOlapDataSource;
  }
}
