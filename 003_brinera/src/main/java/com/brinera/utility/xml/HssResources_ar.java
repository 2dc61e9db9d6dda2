/*
 * Arabic messages for the XML configuration loader, chosen by ResourceBundle.getBundle when the
 * parser's locale has the language code ar.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

/**
 * Arabic bundle. It must keep the same keys and {n} placeholders as the base bundle, because
 * callers pass their arguments by position. A doubled single quote is printed by
 * MessageFormat as one literal quote, and a {n} that follows is still substituted.
 */
public class HssResources_ar extends ListResourceBundle
{
    /**
     * Returns the shared static table; ListResourceBundle reads it once to build its key lookup,
     * so the array has to stay unchanged after loading.
     */
    public Object[][] getContents()
    {
        return contents;
    }
    /**
     * Each value is one string joined from several escaped literals at compile time, and no space
     * is inserted at a join. Error patterns get the title as {0} and the caller's values after it:
     * 3003 uses only {0} and {1}, because the parser passes just the element name, while 3001 gets
     * the method name as {1} and the target object as {2}. The error keys must stay numeric,
     * because the parser also turns the key into the error id with Integer.parseInt.
     */
    private static final Object[][] contents =
            {
                {
                    "XMLTitle",
                    "\u0645\u062d\u0645\u0644 \u062a\u0643\u0648\u064a\u0646 XML",
                },
                {
                    "3000",
                    "{0}: {1} \u0644\u0627 \u064a\u0634\u062a\u0645\u0644 \u0639" +
                    "\u0644\u0649 \u062d\u0642\u0644 {2}",
                },
                {
                    "3001",
                    "{0}: \u062d\u062f\u062b \u062e\u0637\u0623 \u062f\u0627"	+
                    "\u062e\u0644\u064a \u0641\u064a \u0627\u0644\u0623\u0633" +
                    "\u0644\u0648\u0628 {1} \u0639\u0644\u0649 {2}",
                },
                {
                    "3002",
                    "{0}: \u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a " +
                    "\u0625\u0636\u0627\u0641\u0629 {1} \u0625\u0644\u0649 {2}",
                },
                {
                    "3003",
                    "{0}: \u062a\u0645 \u062a\u062d\u062f\u064a\u062f \u0643" +
                    "\u0627\u0626\u0646 {1} \u063a\u064a\u0631 \u0635\u0627\u0644" +
                    "\u062d \u0641\u064a \u0645\u0633\u062a\u0646\u062f",
                },
                {
                    "3004",
                    "{0}: \u0644\u0627 \u062a\u0634\u062a\u0645\u0644 \u0643" +
                    "\u0644\u0627\u0633 {1} \u0639\u0644\u0649 \u0645\u0643\u0648\u0646 " +
                    "constructor \u0627\u0641\u062a\u0631\u0627\u0636\u064a ({2})",
                },
                {
                    "XMLSetProperty",
                    "{0}: \u062a\u0639\u064a\u064a\u0646 {1} = {2}",
                },
                {
                    "XMLAddObject",
                    "{0}: \u0625\u0636\u0627\u0641\u0629 {1} \u0625\u0644\u0649 {2}",
                },
                {
                    "XMLCreateObject",
                    "{0}: \u062a\u0643\u0648\u064a\u0646 \u0627\u0644\u0643\u0627\u0626" +
                    "\u0646 {1} ({2})",
                },
                {
                    "XMLSetUserProperty",
                    "{0}: \u062a\u0639\u064a\u064a\u0646 {1} ({2}) = {3}",
                },
            };
}
