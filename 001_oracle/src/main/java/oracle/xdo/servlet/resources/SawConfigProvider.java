/*
 * Supplies a ConfigProvider with no backing store: every stream, config and resource getter
 * returns null, and every delete, rename and write reports false. No method throws, even those
 * declaring ResourceNotFoundException, so callers learn of absence only by checking for null or
 * false.
 */
package oracle.xdo.servlet.resources;

import java.io.InputStream;
import java.io.OutputStream;

public class SawConfigProvider implements ConfigProvider {

    @Override
    public boolean deleteResource(String absPath) {
        return false;
    }

    @Override
    public InputStream getAuditEventConfig() throws ResourceNotFoundException {
        return null;
    }

    @Override
    public InputStream getBIEEUserPrefSchema() throws ResourceNotFoundException {
        return null;
    }

    @Override
    public CUPSConfig getCUPSConfig() {
        return null;
    }

    /**
     * Returns null, not an empty array, so iterating the result without a null check fails.
     */
    @Override
    public Resource[] getChildren(String absPath) {
        return null;
    }

    @Override
    public InputStream getConfigInputStream(String absPath) throws ResourceNotFoundException {
        return null;
    }

    @Override
    public OutputStream getConfigOutputStream(String absPath) throws ResourceNotFoundException {
        return null;
    }

    /**
     * Returns null like its overload below; the refresh flag has no effect.
     */
    @Override
    public DataSourceConfig getDataSourceConfig() {
        return null;
    }

    @Override
    public DataSourceConfig getDataSourceConfig(boolean refresh) {
        return null;
    }

    @Override
    public InputStream getDeliveryConfig() throws ResourceNotFoundException {
        return null;
    }

    @Override
    public OutputStream getDeliveryConfigOutputStream() throws ResourceNotFoundException {
        return null;
    }

    /**
     * No lock is handed out; callers must handle a null lock.
     */
    @Override
    public FileLock getLock(String absPath) {
        return null;
    }

    @Override
    public PKIConfig getPKIConfig() {
        return null;
    }

    @Override
    public InputStream getPolicyConfig() throws ResourceNotFoundException {
        return null;
    }

    @Override
    public OutputStream getPolicyConfigOutputStream() throws ResourceNotFoundException {
        return null;
    }

    @Override
    public InputStream getPrincipalConfig() throws ResourceNotFoundException {
        return null;
    }

    @Override
    public OutputStream getPrincipalConfigOutputStream() throws ResourceNotFoundException {
        return null;
    }

    @Override
    public Resource getResource(String absPath) {
        return null;
    }

    @Override
    public Resource getToolResource(String absPath) {
        return null;
    }

    /**
     * Reports failure for any path; nothing is renamed, written or deleted.
     */
    @Override
    public boolean renameResource(String absPath, String newName) {
        return false;
    }

    @Override
    public boolean writeResource(String absPath, InputStream content) {
        return false;
    }

    /**
     * Returns null whatever schema file name is requested.
     */
    @Override
    public InputStream getBIEESchema(String xsdFileName) throws ResourceNotFoundException {
        return null;
    }
}
