/*
 * Defines five prompt data type names as string constants; nothing here checks a value against
 * them.
 */
package com.brinera.ap.prompts;

public final class EAPPromptDataTypes {
  public static final String PROMPT_STRING= "String";
  public static final String PROMPT_TUPLE= "Tuple";
  public static final String PROMPT_CONSTANT= "Constant";
  public static final String PROMPT_IDENTIFIER= "Identifier";
  public static final String PROMPT_BOOLEAN= "Boolean";
}
