package com.brinera.ap.prompts;

import com.brinera.ap.APException;

/**
 * The IAPQryPrompt interface defines the interface for a query prompt.
 * <p>
 * An IAPQryPrompt object provides set and get methods for the allowable
 * values, allowable values type, data type, default value, message, title
 * and value of the prompt.
 * <p>
 */
public interface IAPQryPrompt {
  /**
   * Sets the allowable values for this IAPQryPrompt object.
   * <p>
   * @param list A String [] containing the allowed values.
   */
  public abstract void setAllowableValues(String[] list)
    throws APException;

  /**
   * Retrieves the allowable values for this IAPQryPrompt object.
   * <p>
   * @return A String [] containing the allowed values.
   * @see #getValue
   */
  public abstract String[] getAllowableValues();

  /**
   * Sets the allowable values type for this IAPQryPrompt object.
   * <p>
   * @param allowableValuesType A String containing the prompt's
   * allowable values type.
   */
  public abstract void setAllowableValuesType(String allowableValuesType)
    throws APException;

  /**
   * Retrieves the allowable values type for this IAPQryPrompt object.
   * <p>
   * @return A String containing the allowable values type, one of
   * {@link EAPPromptAllowableValuesTypes#ANY},
   * {@link EAPPromptAllowableValuesTypes#CONSTRAINED_LIST} or
   * {@link EAPPromptAllowableValuesTypes#UNCONSTRAINED_LIST}.
   * <p>
   * @see #setAllowableValuesType
   */
  public abstract String getAllowableValuesType();

  /**
   * Sets the data type for this IAPQryPrompt object.
   * <p>
   * @param dataType A String containing the prompt's data type.
   */
  public abstract void setDataType(String dataType);

  /**
   * Retrieves the data type for this IAPQryPrompt object.
   * <p>
   * @return A String containing the data type, one of
   * {@link EAPPromptDataTypes#PROMPT_BOOLEAN},
   * {@link EAPPromptDataTypes#PROMPT_CONSTANT},
   * {@link EAPPromptDataTypes#PROMPT_IDENTIFIER},
   * {@link EAPPromptDataTypes#PROMPT_STRING} or
   * {@link EAPPromptDataTypes#PROMPT_TUPLE}.
   * <p>
   * @see #setDataType
   */
  public abstract String getDataType();

  /**
   * Sets the default value for this IAPQryPrompt object.
   * <p>
   * @param value A String containing the prompt's default value.
   */
  public abstract void setDefaultValue(String value) throws APException;

  /**
   * Retrieves the default value for this IAPQryPrompt object.
   * <p>
   * @return A String containing the default value.
   * <p>
   * @see #setDefaultValue
   */
  public abstract String getDefaultValue();

  /**
   * Sets the prompt message for this IAPQryPrompt object.
   * <p>
   * @param message A String containing the prompt's message.
   */
  public abstract void setMessage(String message);

  /**
   * Retrieves the message for this IAPQryPrompt object.
   * <p>
   * @return A String containing the message.
   * <p>
   * @see #setMessage
   */
  public abstract String getMessage();

  /**
   * Sets the title for this IAPQryPrompt object.
   * <p>
   * @param title A String containing the prompt's title.
   */
  public abstract void setTitle(String title);

  /**
   * Retrieves the title for this IAPQryPrompt object.
   * <p>
   * @return A String containing the title.
   * <p>
   * @see #setTitle
   */
  public abstract String getTitle();

  /**
   * Sets the value for this IAPQryPrompt object.
   * <p>
   * @param value A String containing the prompt's value.
   */
  public abstract void setValue(String value) throws APException;

  /**
   * Retrieves the value for this IAPQryPrompt object.
   * <p>
   * @return A String containing the value.
   * <p>
   * @see #setValue
   * @see #getAllowableValues
   */
  public abstract String getValue();

}
