/*
 * Stand-in for the maker's shared utility library (oracle.bali.share), which is not
 * served: only the members the project calls, written from its callers.
 */
package oracle.bali.share.nls;

import java.util.Locale;

/**
 * Maps one locale to another, such as a requested locale to the one
 * translations exist for.
 */
public interface LocaleMapper
{
  public Locale mapLocale(Locale locale);
}
