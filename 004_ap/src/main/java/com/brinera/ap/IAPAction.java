/*
 * Creates an action instance for a named object and runs a given instance.
 */
package com.brinera.ap;

public interface IAPAction {

    public IAPActionInstance createActionInstance(String objectName) throws APException;

    public void execute(IAPActionInstance actioninstance) throws APException;

}
