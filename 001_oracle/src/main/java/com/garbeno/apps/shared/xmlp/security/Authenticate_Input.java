/*
 * Stand-in for the input message of the CRM security web service's authenticate operation, which is
 * not served here (see BIPSiebelSecurityWSLocator).
 */
package com.garbeno.apps.shared.xmlp.security;

public class Authenticate_Input implements java.io.Serializable
{
}
