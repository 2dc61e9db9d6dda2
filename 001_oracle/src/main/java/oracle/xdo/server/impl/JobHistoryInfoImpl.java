package oracle.xdo.server.impl;

import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import oracle.xdo.server.JobHistoryInfo;
import oracle.xdo.server.ServerException;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.OutputInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;

/**
 * Read-only view of one scheduler output record. Every getter delegates to the wrapped OutputInfo.
 */
public class JobHistoryInfoImpl implements JobHistoryInfo
{

    OutputInfo outInfo;
    public JobHistoryInfoImpl(OutputInfo op)
    {
        outInfo=op;
    }
    public int getJobId()
    {
        return outInfo.getJobId();
    }

    public String geJobName()
    {
        return outInfo.getUserJobName();
    }
    public String getReportName()
    {
        return outInfo.getReportName();
    }
    public int getOutputId()
    {
        return outInfo.getOutputId();
    }
    
    public Date getDateCreated()
    {
        return outInfo.getDateCreated();
    }
    public Properties getMessage()
    {
        return outInfo.getMessage();
    }
    public Properties getOutputParameters()
    {
        return outInfo.getOutputParameters();
    }
    public String getUsername() {
        return outInfo.getUsername();
    }
    ///maps the output status code to a job status value
    public int getStatus()
    {
        int statusint=0;
        char status =outInfo.getStatus();
        // 'S' and 'I' both map to 3, 'F' to 5 and 'R' to 2. Any other code gives 0.
        if(status=='S')
            statusint=3;
        else if (status=='F')
            statusint=5;
        else if(status=='R')
            statusint=2;
        else if(status=='I')
            statusint=3;
        else 
            statusint=0;
        return statusint;
    }

    ///Returns true if document data is available
    public boolean isDocumentDataAvailable()
    {
        return outInfo.isDocumentDataAvailable();
    }

    public boolean isXMLDataAvailable()
    {
        return outInfo.isXMLDataAvailable();
    }

    /** This URL refers to the report's online document (i.e.
     * PDF, RTF, EXCEL). this value will be null if the report
     * was saved to a file or sent via some other delivery
     * method
     * @return URL of the report if it is not null.
     */
    public String getReportURL()
    {
        return outInfo.getReportURL();
    }
    public String getDocumentDataContentType()
    {
        return outInfo.getDocumentDataContentType();
    }

    /** The report's XML data's Mime type, text/xml for example. if ths value is,
    * null, then the report does not have an XML data
    * @return Mime type if it is not null.
    */
    public String getXMLDataContentType() {
        return outInfo.getXMLDataContentType();
    }


     /** Returns The Input stream from which the report XML data can be read.
     * null if the report does not have an XML data. Make sure that you close
     * the input stream once you are done.
     * 
     * @throw  ServerException if any error occurs.
     */
    public  InputStream getXMLData() throws ServerException
    {
        try{
            // The data is fetched by output id on each call, so each call returns a new stream for
            // the caller to close.
            return DataHandlerFactory.getDataHandler().getXMLData(outInfo.getOutputId());
        }
        catch(ProcessingException pe)
        {
            throw new ServerException(pe);
        }
    }

    /** Returns The Input stream from which the report document can be read.
     * null if the report does not have an Document data. Make sure that you close
     * the input stream once you are done.
     */
    public InputStream getDocumentOutput() throws ServerException
    {
        try{
        return DataHandlerFactory.getDataHandler().getDocumentData(outInfo.getOutputId());
        }
        catch(ProcessingException pe)
        {
            throw new ServerException(pe);
        }
    }

   

}
