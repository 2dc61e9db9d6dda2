/*
 * Two user type strings with the same text as the two EAPGroupType values.
 */
package com.brinera.ap.ralnetia;

public final class EAPUserType
{

    public static final String SUPERVISOR = "Supervisor";
    public static final String NORMALUSER = "User";
}
