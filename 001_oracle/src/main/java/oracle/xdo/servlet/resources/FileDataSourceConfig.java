package oracle.xdo.servlet.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.common.log.Logger;

/**
 * Data source configuration backed by DataSource/datasources.xml under the admin folder.
 * FileConfigProvider fills it by parsing that file with DataConnHandler.
 */
public class FileDataSourceConfig extends DataSourceConfigImpl {
    private String adminFolder = null;

    public FileDataSourceConfig(String adminFolder) {
        this.adminFolder = adminFolder;
    }

    /**
     * Gets the input stream that represents the XML document for the data
     * sources.
     */
    public InputStream getInputStream() throws ResourceNotFoundException {
        File f = new File(adminFolder + "/DataSource/datasources.xml");
        if (f.exists() && f.canRead()) {
            try {
                return new FileInputStream(f);
            } catch (FileNotFoundException e) {
                Logger.log(e, Logger.EXCEPTION);
            }
        }
        throw new ResourceNotFoundException(adminFolder + "/DataSource/datasources.xml");
    }

    /**
     * Gets the output stream that represents the XML document for the data
     * sources.
     */
    public OutputStream getOutputStream() throws ResourceNotFoundException {
        File f = new File(adminFolder + "/DataSource/datasources.xml");
        try {
            if (!f.exists()) {
                // createNewFile does not create the DataSource folder. If it is missing, the
                // IOException is reported as ResourceNotFoundException.
                f.createNewFile();
            }
            // Opening the stream truncates the existing document.
            return new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            throw new ResourceNotFoundException(adminFolder + "/DataSource/datasources.xml");
        } catch (IOException e) {
            throw new ResourceNotFoundException(adminFolder + "/DataSource/datasources.xml");
        }
    }

    /**
     * Gets the last modified date of the data source XML document.
     */
    public static long lastModified(String adminFolder) {
        File f = new File(adminFolder + "/DataSource/datasources.xml");
        if (f.exists() && f.canRead()) {
            // File.lastModified returns 0 when the time cannot be read. Callers treat 0 and -1
            // alike as nothing to load.
            return f.lastModified();
        } else
            return -1;
    }

    /**
     * Checks if the data source XML document exists or not.
     */
    public static boolean fileExists(String adminFolder) {
        File f = new File(adminFolder + "/DataSource/datasources.xml");
        // Checks existence only, not readability, unlike lastModified.
        return f.exists();
    }
}
