package oracle.bi.nanserver.svs.metadata.chart;

import java.io.Serializable;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.model.expression.NumericExpression;

/** The format of a gauge. */
@ClientModel
public class GaugeFormatSpec
{
    /** What a gauge shows. */
    @ClientModel
    public static class GaugeDescription
    {
        /** The range of a gauge's scale. */
        @ClientModel
        public static class GaugeScale implements Serializable
        {
            public NumericExpression scaleMin;
            public NumericExpression scaleMax;
        }
    }
}
