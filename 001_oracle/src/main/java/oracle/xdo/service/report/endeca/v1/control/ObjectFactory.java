/*
 * Registers with JAXB a no-argument factory for each request and answer type of the control
 * service, so a context built for this package can create any of them. Each operation has one pair
 * of factories: its request and its answer.
 */
package oracle.xdo.service.report.endeca.v1.control;

import javax.xml.bind.annotation.XmlRegistry;

/** Makes the types of the control service. */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every type made here except ListDataStoresResponse has no fields, so the matching XML
     * elements are empty both when marshalled and when read.
     */
    public CreateDataStore createCreateDataStore() {
        return new CreateDataStore();
    }

    public CreateDataStoreResponse createCreateDataStoreResponse() {
        return new CreateDataStoreResponse();
    }

    public StartDataStore createStartDataStore() {
        return new StartDataStore();
    }

    public StartDataStoreResponse createStartDataStoreResponse() {
        return new StartDataStoreResponse();
    }

    public StopDataStore createStopDataStore() {
        return new StopDataStore();
    }

    public StopDataStoreResponse createStopDataStoreResponse() {
        return new StopDataStoreResponse();
    }

    public AttachDataStore createAttachDataStore() {
        return new AttachDataStore();
    }

    public AttachDataStoreResponse createAttachDataStoreResponse() {
        return new AttachDataStoreResponse();
    }

    public DetachDataStore createDetachDataStore() {
        return new DetachDataStore();
    }

    public DetachDataStoreResponse createDetachDataStoreResponse() {
        return new DetachDataStoreResponse();
    }

    public ListDataStores createListDataStores() {
        return new ListDataStores();
    }

    /**
     * The only product that carries data: the list of data store names, filled when an answer is
     * unmarshalled.
     */
    public ListDataStoresResponse createListDataStoresResponse() {
        return new ListDataStoresResponse();
    }

    public DataStoreStatus createDataStoreStatus() {
        return new DataStoreStatus();
    }

    public DataStoreStatusResponse createDataStoreStatusResponse() {
        return new DataStoreStatusResponse();
    }

    /**
     * Version and VersionResponse are the request and answer of the version operation; neither
     * holds a value in this package.
     */
    public Version createVersion() {
        return new Version();
    }

    public VersionResponse createVersionResponse() {
        return new VersionResponse();
    }
}
