/*
 * Stand-in for the maker's common security services (CSS), a sign-in service that is not
 * served. There is no CSS server here, so every token is refused.
 */
package com.brinera.css;

import java.util.Map;

public class CSSSystem
{
    private static final CSSSystem INSTANCE = new CSSSystem();

    private final CSSAPIIF api = new CSSAPIIF()
    {
        public boolean isValidCSSToken(Map context, String token) throws CSSException
        {
            throw new CSSException("CSS token validation is not available: no CSS server");
        }
    };

    public static CSSSystem getInstance()
    {
        return INSTANCE;
    }

    public CSSAPIIF getCSSAPI()
    {
        return api;
    }
}
