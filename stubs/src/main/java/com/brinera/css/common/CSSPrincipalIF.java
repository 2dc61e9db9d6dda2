/*
 * Stand-in for the maker's common security services (CSS), a sign-in service that is not
 * served: the principal a provisioning call is made for.
 */
package com.brinera.css.common;

public interface CSSPrincipalIF
{
}
