/*
 * Describes a parameter without any setters: name, description, int data type and style, and flags
 * for multi-value and optional.
 */
package com.brinera.ap;

public interface IAPParameterType {
  public int getDataType();

  public String getDescription();

  public boolean isMultiValue();

  public String getName();

  public boolean isOptional();

  public int getStyle();
}
