/*
 * Wraps a v7 SOAP TemplateInfoInstance and presents its name/value pairs as SawNameValuePair
 * wrappers. The constructor wraps each non-null pair once. getTemplateInfoInstance rebuilds the
 * SOAP pair list from the wrappers before returning the object, so pair edits made through
 * getNameValues are not seen by the SOAP object until that call. The instance name is read and
 * written on the wrapped object directly.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.service.report.saw.soap.v7.NameValuePair;
import oracle.xdo.service.report.saw.soap.v7.TemplateInfoInstance;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawTemplateInfoInstance;

public class SawTemplateInfoInstanceImpl implements SawTemplateInfoInstance {
    private TemplateInfoInstance templateInfoInstance = null;
    private List<SawNameValuePair> pairs = null;

    public SawTemplateInfoInstanceImpl() {
        this(null);
    }

    public SawTemplateInfoInstanceImpl(TemplateInfoInstance templateInfoInstance) {
        pairs = new ArrayList<SawNameValuePair>();
        if (templateInfoInstance != null) {
            this.templateInfoInstance = templateInfoInstance;
            List<NameValuePair> nvps = this.templateInfoInstance.getNameValues();
            if (nvps != null) {
                for (NameValuePair nvp : nvps) {
                    // Null pairs in the incoming list are dropped here, so the wrapper list can be
                    // shorter than the SOAP list it came from.
                    if (nvp != null) {
                        pairs.add(new SawNameValuePairImpl(nvp));
                    }
                }
            }
        } else {
            // Creating a blank object from the JAXB factory keeps templateInfoInstance non-null
            // for every accessor below.
            this.templateInfoInstance = JaxbObjectFactory.getFactory().createTemplateInfoInstance();
        }
    }

    public String getInstanceName() {
        return templateInfoInstance.getInstanceName();
    }

    public void setInstanceName(String value) {
        templateInfoInstance.setInstanceName(value);
    }

    public List<SawNameValuePair> getNameValues() {
        return pairs;
    }

    public Object getTemplateInfoInstance() {
        List<NameValuePair> nvps = templateInfoInstance.getNameValues();
        if (nvps != null) {
            // Clearing first means repeated calls do not duplicate pairs: with two wrappers, the
            // SOAP list holds exactly those two pairs after each call.
            nvps.clear();
            synchronized (pairs) {
                for (SawNameValuePair pair : pairs) {
                    if (pair != null) {
                        nvps.add((NameValuePair)pair.getNameValuePair());
                    }
                }
            }
        }
        return templateInfoInstance;
    }
}
