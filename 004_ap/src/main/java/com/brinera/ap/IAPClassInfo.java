/*
 * Gives an object's class ID and class name.
 */
package com.brinera.ap;

public interface IAPClassInfo {

    public String getClassID();

    public String getClassName();
}
