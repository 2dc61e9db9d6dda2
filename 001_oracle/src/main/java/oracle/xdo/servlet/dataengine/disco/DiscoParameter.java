/*
 * Builds the data-engine parameters for a Disco report path once per report and caches them in the
 * report context. createParameters first looks for a DiscoParameter stored under the path and
 * returns its list if one is found. Otherwise it fetches the Disco parameters, turns them into
 * data-engine parameters through a DiscoParameterBoundValue, copies them into a new DiscoParameter
 * and stores that under the path.
 */
package oracle.xdo.servlet.dataengine.disco;

import java.util.List;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.Parameter;
import oracle.xdo.dataengine.util.SawDiscoUtil;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.dataengine.DEConnection;

public class DiscoParameter implements BoundValue{
    
    private Vector m_DEparameters = new Vector();
    
    public DiscoParameter() {
        super();
    }

    /**
     * Always returns null; the object serves only as a holder for the parameter list kept in the
     * report context.
     */
    public Object getValue(ReportRequest request, ReportContext ctx, int type) {
        return null;
    }
    
    public void addDEParameter(Parameter p) {
        m_DEparameters.add(p);
    }
    
    public Vector getDEParameters()
    {
        return m_DEparameters;
    }
    
    private static Vector isDiscoParameterCreated(Report r, String disocReportPath)
    {
        DiscoParameter discoParameter = null;
        
        // If an instance is already stored for this report path, return its parameters
        if (r.getReportContext().getBoundValue(disocReportPath) != null)
        {
            discoParameter = (DiscoParameter)r.getReportContext().getBoundValue(disocReportPath);
            return discoParameter.getDEParameters();
        }
        
        return null;
    }
    
    public static Vector createParameters(String dataSetName, String disocReportPath, Report report) throws XDOException {
        
        Vector params = null;
        // An empty Vector is not null, so a path whose report has no parameters is still cached
        // and not fetched again.
        if ((params = isDiscoParameterCreated(report, disocReportPath)) != null) 
        {
              return params;
        }

        // Instance not found then add this to the report
        DiscoParameterBoundValue boundValue = new DiscoParameterBoundValue();
        DiscoParameter discoParameter = new DiscoParameter();

        boundValue.init(dataSetName, disocReportPath, report);

        List discoparams = SawDiscoUtil.getDiscoParameters(DEConnection.getDiscoConnection(), disocReportPath);

        //Generate the report parameters
        boundValue.createReportParameters(discoparams, true);
          
        params = boundValue.getDEParameters();
      
        if (params != null && params.size() > 0)
        {
            // The first call returns the bound value's Vector while later calls return this copy,
            // so they are separate lists holding the same elements as of the copy.
            discoParameter.m_DEparameters.addAll(params);
        }

        //Add this object to report context
        report.getReportContext().setBoundValue(disocReportPath, discoParameter);

        return boundValue.getDEParameters();
    }
}
