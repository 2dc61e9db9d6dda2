package oracle.as.management.rds.common;

import java.io.Serializable;

/**
 * This is a helper class for containing id/port pairs with interacting with RDS.
 */
public class RdsPortInfo implements Serializable, Cloneable {

    private static final long serialVersionUID = 3712327112760836865L;

    private String id;
    private String port;
    private String portStatus;
    private String pcsId; // owning component's uid for this process name 
    private String processIndex; //process instance


    /**
     * id is the only value set at construction. The rest stay null until their setters are called.
     */
    public RdsPortInfo(String id) {
        this.id = id;
    }

    /**
     * Retrieve the pcsId.
     *
     * @return String
     */
    public String getPcsId() {
        return pcsId;
    }

    /**
     * Retrieve the process index.
     *
     * @return String
     */
    public String getProcessIndex() {
        return processIndex;
    }


    /**
     * Retrieve the id.
     *
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * Retrieve the port.
     *
     * @return String
     */
    public String getPort() {
        return port;
    }

    /**
     * Retrieve the port status.
     *
     * @return String
     */
    public String getPortStatus() {
        return portStatus;
    }


    // setters
    //

    public void setPort(String port) {
        this.port = port;
    }

    /**
     * Set the state of the port
     * @param portStatus String
     */
    public void setPortStatus(String portStatus) {
        this.portStatus = portStatus;
    }


    /**
     * Set the uid this port belongs too.
     * @param pcsId String
     */
    public void setPcsId(String pcsId) {
        this.pcsId = pcsId;
    }


    /**
     * Set the process index.
     * @param processIndex String
     */
    public void setProcessIndex(String processIndex) {
        this.processIndex = processIndex;
    }


    /**
     * Equality uses only id and processIndex; port, portStatus and pcsId are ignored. Entries with
     * equal ids and both process indexes null are equal. A null id on this object throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object o){
        if(o == null){
            return false;
        }
        if(!(o instanceof RdsPortInfo)){
            return false;
        }
        RdsPortInfo info = (RdsPortInfo)o;
        if(!this.id.equals(info.getId())){
            return false;
        }
        if(this.processIndex == null){
            if(info.getProcessIndex() != null){
                return false;
            }
        }
        else{
            if(info.getProcessIndex() == null){
                return false;
            }
            else {
                return this.processIndex.equals(info.getProcessIndex());
            }
        }
        return true;
    }

    @Override
    public int hashCode(){
        int result = (id == null) ? 0 : id.hashCode();
        result = 31 * result + ((processIndex == null) ? 0 : processIndex.hashCode());
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException{
        // The copy is shallow, but every field is an immutable String, so the copy shares no
        // mutable state.
        return super.clone();
    }
    
}
