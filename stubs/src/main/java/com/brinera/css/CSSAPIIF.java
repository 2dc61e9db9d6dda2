/*
 * Stand-in for the maker's common security services (CSS), a sign-in service that is not
 * served: the calls the drivers and the CSS validator make on it.
 */
package com.brinera.css;

import java.util.Map;

import com.brinera.css.common.CSSUserIF;

public interface CSSAPIIF
{
    /**
     * Validates a sign-on token and puts the identity it stands for into the context.
     */
    public boolean isValidCSSToken(Map context, String token) throws CSSException;

    /**
     * The user that the logon parameters (login name and password, or a token) identify.
     */
    public CSSUserIF authenticate(Map logonParams) throws CSSException;

    /**
     * The API that lists the users, groups and roles provisioned in the service.
     */
    public CSSUserProvisioningAPIIF getUserProvisioningAPI(Map context) throws CSSException;
}
