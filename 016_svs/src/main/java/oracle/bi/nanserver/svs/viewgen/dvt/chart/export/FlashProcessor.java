package oracle.bi.nanserver.svs.viewgen.dvt.chart.export;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Merges chart XML into a Flash (SWF) engine template. Plain stand-in: writing SWF needs a Flash
 * engine, which is not to be had here, so process() refuses once its inputs are set.
 */
public class FlashProcessor
{
    private InputStream template;
    private InputStream data;
    private OutputStream output;

    public void setTemplate(InputStream template)
    {
        this.template = template;
    }

    public void setData(InputStream data)
    {
        this.data = data;
    }

    public void setOutput(OutputStream output)
    {
        this.output = output;
    }

    /** The form written; only SWF (1) exists. */
    public void setOutputFormat(int format)
    {
    }

    /** Settings such as the frame size ("flash-frame-width", "flash-frame-height"). */
    public void setConfig(Properties config)
    {
    }

    public void process() throws IOException
    {
        if (template == null || data == null || output == null)
            throw new IOException("Template, data and output must be set");
        throw new IOException("Flash output is not supported: no Flash engine is available");
    }
}
