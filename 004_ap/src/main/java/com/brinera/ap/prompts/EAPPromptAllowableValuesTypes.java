/*
 * Holds three allowable-values type names as string constants and checks whether a given string
 * equals one of them.
 */
package com.brinera.ap.prompts;

public final class EAPPromptAllowableValuesTypes {
  public static final String ANY= "Any";
  public static final String CONSTRAINED_LIST= "ConstrainedList";
  public static final String UNCONSTRAINED_LIST= "UnconstrainedList";

  /**
   * Matches are exact and case-sensitive, and a null argument throws NullPointerException because
   * equals is called on it.
   */
  public static boolean isValidValue( String p_allowableValuesType ) {
    if(
         p_allowableValuesType.equals(ANY)
         ||
         p_allowableValuesType.equals(CONSTRAINED_LIST)
         ||
         p_allowableValuesType.equals(UNCONSTRAINED_LIST)
       )
      return true;
    else
      return false;
  }
}
