/*
 * Describes an association between classes: its contained class, its name, its multiplicity and
 * whether it loads.
 */
package com.brinera.ap;

public interface IAPAssociationType {

    public String getContainedClass();

    public IAPClassType getContainedClassType();

    public boolean isLoadable();

    public String getName();

    public boolean isToMany();

    public int getType();
}
