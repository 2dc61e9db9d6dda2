/*
 * Wraps a v7 SOAP TemplateInfo so callers work with SawTemplateInfoInstance wrappers instead of
 * the generated instance type. The constructor builds one wrapper for each entry in the wrapped
 * object's instance list. getTemplateInfo copies the wrapper list back into that list before
 * returning the object. Edits made through getInstance therefore reach the SOAP object only when
 * getTemplateInfo is called, while the two string fields pass straight through at once.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.service.report.saw.soap.v7.TemplateInfo;
import oracle.xdo.service.report.saw.soap.v7.TemplateInfoInstance;
import oracle.xdo.service.report.saw.wrapper.SawTemplateInfo;
import oracle.xdo.service.report.saw.wrapper.SawTemplateInfoInstance;

public class SawTemplateInfoImpl implements SawTemplateInfo {
    private TemplateInfo info = null;
    private List<SawTemplateInfoInstance> templateInfoInstances = null;

    public SawTemplateInfoImpl() {
        this(null);
    }

    public SawTemplateInfoImpl(TemplateInfo info) {
        templateInfoInstances = new ArrayList<SawTemplateInfoInstance>();
        if (info != null) {
            this.info = info;
            List<TemplateInfoInstance> instances = this.info.getInstance();
            if (instances != null) {
                for (TemplateInfoInstance instance : instances) {
                    templateInfoInstances.add(new SawTemplateInfoInstanceImpl(instance));
                }
            }
        } else {
            // With no object given, a new one comes from the shared JAXB factory, so info is never
            // null after construction and every accessor can dereference it.
            this.info = JaxbObjectFactory.getFactory().createTemplateInfo();
        }
    }

    public String getTemplateForEach() {
        return info.getTemplateForEach();
    }

    public void setTemplateForEach(String value) {
        info.setTemplateForEach(value);
    }

    public String getTemplateIterator() {
        return info.getTemplateIterator();
    }

    public void setTemplateIterator(String value) {
        info.setTemplateIterator(value);
    }

    /**
     * Returns the live wrapper list, so adding or removing entries here changes what
     * getTemplateInfo writes out.
     */
    public List<SawTemplateInfoInstance> getInstance() {
        return templateInfoInstances;
    }

    public Object getTemplateInfo() {
        List<TemplateInfoInstance> instances = info.getInstance();
        if (instances != null) {
            // The SOAP list is cleared and refilled on every call, so afterwards it matches the
            // wrapper list in order, minus null entries; if the SOAP object gives a null list,
            // nothing is written back.
            instances.clear();
            synchronized (templateInfoInstances) {
                for (SawTemplateInfoInstance templateInfoInstance : templateInfoInstances) {
                    if (templateInfoInstance != null) {
                        instances.add((TemplateInfoInstance)templateInfoInstance.getTemplateInfoInstance());
                    }
                }
            }
        }
        return info;
    }
}
