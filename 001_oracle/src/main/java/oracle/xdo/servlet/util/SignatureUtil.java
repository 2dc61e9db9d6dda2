/*
 * Parses a PDF from the given stream and returns the names of its blank signature fields as a
 * String array. Any exception during parsing is logged and becomes an empty array, and once the
 * PDFSignature has been created it is cleaned up in every case.
 */
package oracle.xdo.servlet.util;

import java.io.InputStream;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.common.pdf.signature.PDFSignature;
import oracle.xdo.common.pdf.signature.SignatureFields;

public class SignatureUtil
{
    public SignatureUtil()
    {
        super();
    }

    public static String[] getSignatureFields(InputStream is)
    {
        Vector list = null;
        PDFSignature pdf = null;

        try 
        {
            pdf = new PDFSignature(is);
            SignatureFields sf = pdf.getSignatureFields();
            list = sf.getBlankSignatureFieldNames();
        }
        catch(Exception ex)
        {
            Logger.log(ex, Logger.EXCEPTION);
        }
        finally
        {
            if(pdf != null)
                pdf.cleanup();
        }

        if(list == null)
            return new String[0];

        return (String[])list.toArray(new String[0]);
    }
}
