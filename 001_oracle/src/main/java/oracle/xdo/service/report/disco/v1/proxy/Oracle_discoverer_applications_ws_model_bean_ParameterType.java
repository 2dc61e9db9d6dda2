/*
 * Serializable bean holding two independent strings for a parameter, its type and its data type,
 * each set through its own setter.
 */
package oracle.xdo.service.report.disco.v1.proxy;

/**
 * Axis bean for the type and data type of a parameter.
 */
public class Oracle_discoverer_applications_ws_model_bean_ParameterType  implements java.io.Serializable {

    /**
     * Both strings stay null until set, and neither is checked against any fixed list.
     */
    private String type;

    private String datatype;

    public Oracle_discoverer_applications_ws_model_bean_ParameterType() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }
}
