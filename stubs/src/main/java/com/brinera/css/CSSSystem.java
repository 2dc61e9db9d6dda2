/*
 * Stand-in for the maker's common security services (CSS), a sign-in service that is not
 * served. There is no CSS server here, so every token and every logon is refused.
 */
package com.brinera.css;

import java.util.Map;

import com.brinera.css.common.CSSUserIF;

public class CSSSystem
{
    private static final CSSSystem INSTANCE = new CSSSystem();

    private final CSSAPIIF api = new CSSAPIIF()
    {
        public boolean isValidCSSToken(Map context, String token) throws CSSException
        {
            throw new CSSException("CSS token validation is not available: no CSS server");
        }

        public CSSUserIF authenticate(Map logonParams) throws CSSException
        {
            throw new CSSException("CSS logon is not available: no CSS server");
        }

        public CSSUserProvisioningAPIIF getUserProvisioningAPI(Map context) throws CSSException
        {
            throw new CSSException("CSS user provisioning is not available: no CSS server");
        }
    };

    public static CSSSystem getInstance()
    {
        return INSTANCE;
    }

    /**
     * The system for the processing context and the installation home it names.
     */
    public static CSSSystem getInstance(Map context, String home) throws CSSException
    {
        return INSTANCE;
    }

    public CSSAPIIF getCSSAPI()
    {
        return api;
    }
}
