package oracle.xdo.common.diagnostic;

import java.util.Locale;

/**
 * One diagnostic message: a code, and its text in a language.
 */
public interface DiagnosticMessage
{
  public String getCode();

  /** The text in the locale's language (null for the default). */
  public String getMessage(Locale locale);
}
