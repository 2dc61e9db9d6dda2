/*
 * Definition for a parameter that never appears on the form. renderHTML writes nothing, and
 * getValue returns a HiddenParameter carrying only the name, the context's value for that name and
 * the data type. getUIType returns 3, the same code that HiddenParameter returns.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.security.XDOPrincipal;

public class HiddenParameterDefinition extends ParameterDefinition {
    public HiddenParameterDefinition() {
        m_paramType = ParamType.HIDDEN;
    }

    public int getUIType() {
        return 3;
    }

    @Override
    public Parameter getValue(ReportRequest request, ReportContext ctx) throws DataException {
        HiddenParameter p = new HiddenParameter();
        // No prompt, size or visibility is copied, unlike the date definition, since nothing is
        // rendered.
        p.m_name = m_name;
        p.m_defaultValue = ctx.getString(m_name, request);
        p.m_dataType = m_dataType;
        return p;
    }

    @Override
    public void renderHTML(PrintWriter out,
                         ReportRequest request,
                         ReportContext ctx,
                         HttpServletRequest req,
                         XDOPrincipal currentUser,
                         Properties prop,
                         boolean isRepublish) throws IOException {
        // Writes no markup and sets nothing in prop, so no script properties are set for this
        // parameter.
        return;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
