/*
 * Stand-in for the maker's common security services (CSS), a sign-in service that is not
 * served: the error its calls raise.
 */
package com.brinera.css;

public class CSSException extends Exception
{
    public CSSException(String message)
    {
        super(message);
    }
}
