/*
 * Stand-in for the maker's common security services (CSS), a sign-in service that is not
 * served: the calls the drivers make on it.
 */
package com.brinera.css;

import java.util.Map;

public interface CSSAPIIF
{
    /**
     * Validates a sign-on token and puts the identity it stands for into the context.
     */
    public boolean isValidCSSToken(Map context, String token) throws CSSException;
}
