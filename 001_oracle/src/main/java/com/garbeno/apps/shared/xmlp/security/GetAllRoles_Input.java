/*
 * Stand-in for the input message of the CRM security web service's getAllRoles operation, which is
 * not served here (see BIPSiebelSecurityWSLocator).
 */
package com.garbeno.apps.shared.xmlp.security;

public class GetAllRoles_Input implements java.io.Serializable
{
}
