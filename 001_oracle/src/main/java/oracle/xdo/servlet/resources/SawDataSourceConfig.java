/*
 * Extends DataSourceConfigImpl but returns null for both streams, so nothing is read from or
 * written to any store.
 */
package oracle.xdo.servlet.resources;

import java.io.InputStream;
import java.io.OutputStream;

public class SawDataSourceConfig extends DataSourceConfigImpl {

    @Override
    public InputStream getInputStream() throws ResourceNotFoundException {
        return null;
    }

    @Override
    public OutputStream getOutputStream() throws ResourceNotFoundException {
        return null;
    }
}
