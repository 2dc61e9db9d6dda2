/*
 * Wraps a generated report-parameters object and keeps wrapper lists for its variables, name/value
 * pairs and template infos beside it. The constructor fills the wrapper lists from the generated
 * lists, callers edit the wrapper lists the getters return, and getReportParams copies them back
 * into the generated object before returning it. Edits to those lists therefore reach the
 * generated object only when getReportParams is called.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.service.report.saw.soap.v7.NameValuePair;
import oracle.xdo.service.report.saw.soap.v7.ReportParams;
import oracle.xdo.service.report.saw.soap.v7.TemplateInfo;
import oracle.xdo.service.report.saw.soap.v7.Variable;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawReportParams;
import oracle.xdo.service.report.saw.wrapper.SawTemplateInfo;
import oracle.xdo.service.report.saw.wrapper.SawVariable;

public class SawReportParamsImpl implements SawReportParams {
    /**
     * Never null after construction: either the given object or a new one from the JAXB factory.
     */
    private ReportParams reportParams = null;
    /**
     * Live lists handed out by the getters; getReportParams treats them as the content to write
     * back.
     */
    private List<SawVariable> sawVariables = new ArrayList<SawVariable>();
    private List<SawNameValuePair> sawNameValuePairs = new ArrayList<SawNameValuePair>();
    private List<SawTemplateInfo> sawTemplateInfos = new ArrayList<SawTemplateInfo>();

    public SawReportParamsImpl() {
        this(null);
    }

    /**
     * Null elements are skipped, so a generated list [a, null, b] yields two wrappers, and a
     * generated list that is itself null adds nothing. A null argument leaves all three wrapper
     * lists empty.
     */
    public SawReportParamsImpl(ReportParams reportParams) {
        if (reportParams != null) {
            this.reportParams = reportParams;
            List<Variable> vars = this.reportParams.getVariables();
            if (vars != null) {
                for(Variable var: vars) {
                    if (var != null) sawVariables.add(new SawVariableImpl(var));
                }
            }
            List<NameValuePair> nvps = this.reportParams.getNameValues();
            if (nvps != null) {
                for(NameValuePair nvp: nvps) {
                    if (nvp != null) sawNameValuePairs.add(new SawNameValuePairImpl(nvp));
                }
            }
            List<TemplateInfo> templateInfos = this.reportParams.getTemplateInfos();
            if (templateInfos != null) {
                for(TemplateInfo templateInfo: templateInfos) {
                    if (templateInfo != null) sawTemplateInfos.add(new SawTemplateInfoImpl(templateInfo));
                }
            }
        }else  this.reportParams = JaxbObjectFactory.getFactory().createReportParams();
    
    }
    
    /**
     * Unlike the other lists, this returns the generated list itself, so edits take effect at once
     * and need no write-back.
     */
    public List<String> getFilterExpressions() {
        return reportParams.getFilterExpressions();
    }

    public List<SawVariable> getVariables() {
        return sawVariables;
    }

    public List<SawNameValuePair> getNameValues() {
        return sawNameValuePairs;
    }


    public List<SawTemplateInfo> getTemplateInfos() {
        return sawTemplateInfos;
    }

    public String getViewName() {
        return reportParams.getViewName();
    }

    public void setViewName(String value) {
        reportParams.setViewName(value);
    }
    
    /**
     * Each generated list is cleared and refilled from its wrapper list, skipping null wrappers;
     * the [a, null, b] case ends with two entries, those the two wrappers return. A generated list
     * that is null is left alone, so its wrapper entries are not written. Repeated calls redo the
     * same rebuild.
     */
    public Object getReportParams() {
        List<Variable> vars = reportParams.getVariables();
        if (vars != null) {
            vars.clear();
            for(SawVariable sawVariable: sawVariables) {
                if (sawVariable != null) vars.add((Variable)sawVariable.getVariable());
            }
        }
        List<NameValuePair> nvps = reportParams.getNameValues();
        if (nvps != null) {
            nvps.clear();
            for(SawNameValuePair sawNvp: sawNameValuePairs) {
                if (sawNvp != null) nvps.add((NameValuePair)sawNvp.getNameValuePair());
            }
        }
        List<TemplateInfo> templateInfos = reportParams.getTemplateInfos();
        if (templateInfos != null) {
            templateInfos.clear();
            for(SawTemplateInfo sawTemplateInfo: sawTemplateInfos) {
                if (sawTemplateInfo != null) 
                    templateInfos.add((TemplateInfo)sawTemplateInfo.getTemplateInfo());
            }
        }
        return reportParams;
    }

}
