/*
 * Stand-in for the maker's common security services (CSS), a sign-in service that is not
 * served: a group of users.
 */
package com.brinera.css.common;

public interface CSSGroupIF
{
    public String getName();

    public String getIdentity();
}
