package oracle.bi.nanserver.svs.metadata.chart.format;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A currency format, such as "$#,##0.00": parse also takes the currency symbol. */
@ClientModel
public class SimpleCurrencyFormat extends SimpleNumericFormatBase
{
    public String currencySymbol;

    public SimpleCurrencyFormat(String format)
    {
        super(format);
    }

    @Override
    protected String numberPart(String section)
    {
        StringBuilder symbol = new StringBuilder();
        StringBuilder number = new StringBuilder();
        for (char c : section.toCharArray())
        {
            if ("#0,.".indexOf(c) >= 0)
                number.append(c);
            else if (!Character.isWhitespace(c) && c != '(' && c != ')' && c != '-')
                symbol.append(c);
        }
        currencySymbol = symbol.toString();
        return number.toString();
    }
}
