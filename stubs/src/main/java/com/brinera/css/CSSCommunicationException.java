/*
 * Stand-in for the maker's common security services (CSS), a sign-in service that is not
 * served: the error of a call that does not reach the service.
 */
package com.brinera.css;

public class CSSCommunicationException extends CSSException
{
    public CSSCommunicationException(String message)
    {
        super(message);
    }
}
