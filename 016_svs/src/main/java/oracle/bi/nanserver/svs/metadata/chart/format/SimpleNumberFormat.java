/*
 * A number pattern taken as it is: parse reads separators and decimals from the whole positive
 * section.
 */
package oracle.bi.nanserver.svs.metadata.chart.format;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A plain number format. */
@ClientModel
public class SimpleNumberFormat extends SimpleNumericFormatBase
{
    public SimpleNumberFormat(String format)
    {
        super(format);
    }
}
