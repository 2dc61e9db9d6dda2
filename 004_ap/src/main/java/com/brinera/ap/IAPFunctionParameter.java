/*
 * Describes one function parameter: its class and value type codes, name, description and whether
 * it is optional.
 */
package com.brinera.ap;

public interface IAPFunctionParameter {

    public int getClassType();

    public boolean isOptional();

    public String getParameterDescription();

    public String getParameterName();

    public int getType();
}
