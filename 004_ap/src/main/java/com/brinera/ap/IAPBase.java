/*
 * Base operations on API objects: class-membership checks, comparison, copying, child-object
 * creation and validation.
 */
package com.brinera.ap;

public interface IAPBase {

    public boolean isInstanceOf(String classname);

    public boolean isSame(Object param);

    public IAPBase copy(int instanceId, boolean depth);

    public IAPBase createObject(String classname) throws APException, Exception;

    public boolean validate() throws APException;
}
