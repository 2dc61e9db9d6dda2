/*
 * Stand-in for the maker's common security services (CSS), a sign-in service that is not
 * served: an authenticated user, its roles and groups.
 */
package com.brinera.css.common;

public interface CSSUserIF
{
    public CSSPrincipalIF getPrincipal();

    public String getLoginName();

    public String[] getRolesList(CSSPrincipalIF principal, String appId, boolean expand);

    public String[] getGroupsList(CSSPrincipalIF principal, String appId, boolean expand);
}
