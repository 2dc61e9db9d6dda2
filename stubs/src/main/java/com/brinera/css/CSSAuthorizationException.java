/*
 * Stand-in for the maker's common security services (CSS), a sign-in service that is not
 * served: the error of a call the principal may not make.
 */
package com.brinera.css;

public class CSSAuthorizationException extends CSSException
{
    public CSSAuthorizationException(String message)
    {
        super(message);
    }
}
