package oracle.bi.nanserver.svs.metadata.chart.format;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/**
 * A currency format, such as "$#,##0.00": parse also takes the currency symbol, where it stands
 * against the number (with or without a space), and how negative amounts are written.
 */
@ClientModel
public class SimpleCurrencyFormat extends SimpleNumericFormatBase
{
    /** Where the symbol (CUR) stands against the number (NUM), with a space (SPAC) or not. */
    @ClientModel
    public enum PositiveCurrencyFormatType
    {
        POS_CURFMT_CUR_NUM, POS_CURFMT_NUM_CUR, POS_CURFMT_CUR_SPAC_NUM, POS_CURFMT_NUM_SPAC_CUR
    }

    /**
     * The order of symbol, number and minus sign (NEG), or parentheses (OP ... CP), in a negative
     * amount.
     */
    @ClientModel
    public enum NegativeCurrencyFormatType
    {
        NEG_CURFMT_OP_CUR_NUM_CP, NEG_CURFMT_NEG_CUR_NUM, NEG_CURFMT_CUR_NEG_NUM, NEG_CURFMT_CUR_NUM_NEG,
        NEG_CURFMT_OP_NUM_CUR_CP, NEG_CURFMT_NEG_NUM_CUR, NEG_CURFMT_NUM_NEG_CUR, NEG_CURFMT_NUM_CUR_NEG,
        NEG_CURFMT_NEG_NUM_SPAC_CUR, NEG_CURFMT_NEG_CUR_SPAC_NUM, NEG_CURFMT_NUM_SPAC_CUR_NEG,
        NEG_CURFMT_CUR_SPAC_NUM_NEG, NEG_CURFMT_CUR_SPAC_NEG_NUM, NEG_CURFMT_NUM_NEG_SPAC_CUR,
        NEG_CURFMT_OP_CUR_SPAC_NUM_CP, NEG_CURFMT_OP_NUM_SPAC_CUR_CP
    }

    public String currencySymbol;
    public PositiveCurrencyFormatType posCurFmtType = PositiveCurrencyFormatType.POS_CURFMT_CUR_NUM;
    public NegativeCurrencyFormatType negCurFmtType = NegativeCurrencyFormatType.NEG_CURFMT_NEG_CUR_NUM;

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
        String trimmed = section.trim();
        boolean symbolFirst = trimmed.length() > 0 && "#0,.".indexOf(trimmed.charAt(0)) < 0;
        boolean space = trimmed.indexOf(' ') >= 0;
        posCurFmtType = symbolFirst ? (space ? PositiveCurrencyFormatType.POS_CURFMT_CUR_SPAC_NUM : PositiveCurrencyFormatType.POS_CURFMT_CUR_NUM)
                                    : (space ? PositiveCurrencyFormatType.POS_CURFMT_NUM_SPAC_CUR : PositiveCurrencyFormatType.POS_CURFMT_NUM_CUR);
        String[] sections = format.split(";", -1);
        boolean paren = sections.length > 1 && sections[1].trim().startsWith("(");
        String neg = (paren ? "OP_" : "NEG_") + (symbolFirst ? (space ? "CUR_SPAC_NUM" : "CUR_NUM") : (space ? "NUM_SPAC_CUR" : "NUM_CUR"))
            + (paren ? "_CP" : "");
        negCurFmtType = NegativeCurrencyFormatType.valueOf("NEG_CURFMT_" + neg);
        return number.toString();
    }
}
