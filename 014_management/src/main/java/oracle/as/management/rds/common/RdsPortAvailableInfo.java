package oracle.as.management.rds.common;

import java.io.Serializable;

/**
 * This class provides a simplified methodology for retrieving the ipAddress,
 * ports, and tolerance attributes that are parameters to the 
 * getPortAvailability JMX method.
 */
public class RdsPortAvailableInfo implements Serializable {

    private static final long serialVersionUID = -1917122511655522803L;
    private Integer[] ports;
    private Integer tolerance;
    private String ipAddress;

    public RdsPortAvailableInfo(String ipAddress, Integer[] ports, Integer tolerance) {
        this.ipAddress = ipAddress;
        // The ports array is copied, and a null array throws NullPointerException. getPorts
        // returns this internal copy itself, not a new one.
        this.ports = ports.clone();
        this.tolerance = tolerance;
    }

    public String getIpAddress() {
        return ipAddress;
    }
    
    public Integer[] getPorts() {
        return ports;
    }

    public Integer getTolerance() {
        return tolerance;
    }
}
