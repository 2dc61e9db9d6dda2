/*
 * A percent pattern: parse reads separators and decimals with the percent sign removed.
 */
package oracle.bi.nanserver.svs.metadata.chart.format;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A percent format, such as "0.0%". */
@ClientModel
public class SimplePercentFormat extends SimpleNumericFormatBase
{
    public SimplePercentFormat(String format)
    {
        super(format);
    }

    @Override
    protected String numberPart(String section)
    {
        // Every '%' is removed, so "0.0%" gives "0.0" and one decimal digit.
        return section.replace("%", "");
    }
}
