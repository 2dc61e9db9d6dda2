package com.brinera.ap.adm;

import com.brinera.ap.APException;

/**
 * Contract between the administration layer and the CSS client application: configuration URL,
 * session handle and token lookup.
 */
public interface HssCSSAppInterface
{
       // Sets the configuration URL for CSS client application
       public void setCSSConfigFileURL(String cssConfigFile)
          throws APException;
       
       // Returns the config file URL for CSS Client application
       public String getConfigFileURL();
       
       // Sets the DSS session wrapper handle
       public void setSession(HssConnSessionWrapper connSession);
       
       // Retrieves the info associated with the token
       public void admGetInfoFromToken(String cssToken, String[] userInfo, String locale) 
        throws APException;
}
