/*
 * Reads a number pattern that has text around it: parse in the base class passes the positive
 * section to numberPart, which keeps that text in the prefix and postfix fields.
 */
package oracle.bi.nanserver.svs.metadata.chart.format;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/**
 * A number format with text around the number, such as "USD #,##0 total": parse also takes
 * the text before and after the number part.
 */
@ClientModel
public class CustomFormat extends SimpleNumericFormatBase
{
    public boolean hasSymbolsInFormatStr;
    public String prefixSymbolString = "";
    public String postfixSymbolString = "";

    public CustomFormat(String format)
    {
        super(format);
    }

    @Override
    protected String numberPart(String section)
    {
        // start is the index of the first pattern character #0,. and end is one past the last; for
        // "USD #,##0 total" they are 4 and 9, giving prefix "USD ", postfix " total" and number
        // part "#,##0".
        int start = -1, end = -1;
        for (int i = 0; i < section.length(); i++)
        {
            if ("#0,.".indexOf(section.charAt(i)) >= 0)
            {
                if (start < 0)
                    start = i;
                end = i + 1;
            }
        }
        // With no pattern character the whole section becomes prefix, so parse gets an empty
        // number part and finds no separator and zero decimals.
        if (start < 0)
        {
            prefixSymbolString = section;
            postfixSymbolString = "";
            hasSymbolsInFormatStr = section.length() != 0;
            return "";
        }
        prefixSymbolString = section.substring(0, start);
        postfixSymbolString = section.substring(end);
        hasSymbolsInFormatStr = prefixSymbolString.length() + postfixSymbolString.length() != 0;
        return section.substring(start, end);
    }
}
