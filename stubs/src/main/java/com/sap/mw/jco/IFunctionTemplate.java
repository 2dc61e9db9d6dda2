/*
 * Stand-in for SAP's Java Connector (JCo), which is not served: the template a repository
 * gives for a function module.
 */
package com.sap.mw.jco;

public interface IFunctionTemplate
{
    public JCO.Function getFunction();
}
