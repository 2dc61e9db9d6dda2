/*
 * Default messages for the XML configuration loader, found by the parser under the base name
 * com.brinera.utility.xml.HssResources; the localized bundles fall back to it for any key they
 * lack.
 */
package com.brinera.utility.xml;

import java.util.ListResourceBundle;

public class HssResources extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }
    /**
     * Error patterns get the title as {0} and the caller's values after it, so key 3002 with child
     * A and parent B gives "XML Configuration Loader: Error adding A to B"; log patterns get the
     * parser's message prefix as {0}.
     */
    private static final Object[][] contents =
            {
                {
					"XMLTitle",
					"XML Configuration Loader",
                },
                {
					"3000",
					"{0}: {1} does not contain field {2}",
                },
                {
					"3001",
					"{0}: Internal error in method {1} on {2}",
                },
                {
					"3002",
					"{0}: Error adding {1} to {2}",
                },
                {
					"3003",
					"{0}: Invalid object {1} specified in document",
                },
                {
					"3004",
					"{0}: Class {1} does not have a default constructor ({2})",
                },
                {
					"XMLSetProperty",
					"{0}: Setting {1} = {2}",
                },
                {
					"XMLAddObject",
					"{0}: Adding {1} to {2}",
                },
                {
					"XMLCreateObject",
					"{0}: Creating object {1} ({2})",
                },
                {
					"XMLSetUserProperty",
					"{0}: Setting {1}({2}) = {3}",
                },
            };
}
