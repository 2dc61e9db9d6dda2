/*
 * Extends the base session with a CSS version check and connection status.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

public interface IAP_InternalConnSession2 extends IAP_InternalConnSession {
	
  public int supportedCSSVersion (String arg_0	)  throws APException ;
	
		public int getConnectionStatus() throws APException;
}
