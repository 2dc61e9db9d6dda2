/*
 * Stand-in for the output message of the CRM security web service's getAllUsers operation, which is
 * not served here (see BIPSiebelSecurityWSLocator).
 */
package com.garbeno.apps.shared.xmlp.security;

public class GetAllUsers_Output implements java.io.Serializable
{
}
