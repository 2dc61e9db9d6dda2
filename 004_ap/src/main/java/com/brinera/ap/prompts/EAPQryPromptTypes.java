/*
 * Numbers five query prompt kinds as int constants running from 0 to 4.
 */
package com.brinera.ap.prompts;

public final class EAPQryPromptTypes {
  public static final int ADMPrompt= 0;
  public static final int ADMSelectPrompt= 1;
  public static final int ADMFilterPrompt= 2;
  public static final int ADMSortPrompt= 3;
  public static final int ADMMSPrompt= 4;
}
