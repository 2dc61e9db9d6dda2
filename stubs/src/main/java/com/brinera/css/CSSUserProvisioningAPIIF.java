/*
 * Stand-in for the maker's common security services (CSS), a sign-in service that is not
 * served: the user provisioning calls the CSS validator makes.
 */
package com.brinera.css;

import java.util.Map;

import com.brinera.css.common.CSSGroupIF;
import com.brinera.css.common.CSSPrincipalIF;
import com.brinera.css.common.CSSUserIF;

public interface CSSUserProvisioningAPIIF
{
    public CSSGroupIF[] getAllProvisionedGroupsInApp(Map context, CSSPrincipalIF principal, String typeOfAccess,
                                                     String accessType, String appId) throws CSSException;

    public CSSGroupIF getGroupByIdentity(Map context, CSSPrincipalIF principal, String identity, String appId)
        throws CSSException;

    public String[] getRolesForGroupInApplication(Map context, CSSPrincipalIF principal, String groupIdentity,
                                                  String appId, boolean expand) throws CSSException;

    public CSSUserIF[] getUsers(Map context, CSSPrincipalIF principal, String namePattern, String accessType,
                                String appId) throws CSSException;
}
