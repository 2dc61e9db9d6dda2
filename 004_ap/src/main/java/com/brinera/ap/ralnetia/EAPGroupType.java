/*
 * Two group type strings; NORMALGROUP holds "User", like EAPUserType.NORMALUSER.
 */
package com.brinera.ap.ralnetia;

public final class EAPGroupType
{

    public static final String SUPERVISOR = "Supervisor";
    public static final String NORMALGROUP = "User";
}
