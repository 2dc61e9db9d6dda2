package oracle.xdo.servlet.resources.catalog;

import java.io.InputStream;

import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.resources.ResourceTypes;
import oracle.xdo.servlet.resources.SawMtomResource;

/**
 * NewReport Wrapper for Resource to fulfill CatalogObject
 *
 * The wrapper will support creating a report object from the resource without
 * copying over the underlying data. Everything is just wrapper around the 
 * existing Resource
 *
 */

public final class ResourceReport extends NewReport {
    private Resource report;

    ResourceReport(Resource report) {
        // Starts without a path. The branches below set one only when a pattern matches, otherwise
        // it stays unset.
        super((String)null);
        this.report = report;
        String parentPath = this.report.getParentPath();

        // derive the report path from the parent path of the wrapped resource
        if (this.report.getFileName().equals(ResourceServiceUtil.getName(parentPath,
                                                                         null) +
                                             ResourceType.Report.getExtension())) {
            // The file name is the parent's name plus the report extension, so the report path is
            // the parent path plus the extension of getResourceSubType().
            super.setAbsolutePath(parentPath +
                                  getResourceSubType().getExtension());
        } else if (this.report.getParentPath().endsWith(ResourceType.Report.getExtension())) {
            // The parent itself ends with the report extension, so it is taken as the report path.
            super.setAbsolutePath(parentPath);
        } else if (this.report instanceof SawMtomResource &&
                   (this.report.getResourceType() == 2) &&
                   this.report.getAbsolutePath().endsWith(ResourceType.Report.getExtension())) {
            // For a SawMtomResource of type 2 whose own path ends with the report extension, the
            // extension for its type is appended to the parent path.
            super.setAbsolutePath(parentPath +
                                  ResourceTypes.getExtension(this.report.getResourceType()));
        }
        
        // set display name before metadata is set. This will guarantee the getDisplayName 
        // will return the correct value in setMetadata()
        String displayName = report.getDisplayName();
        if (displayName != null) {
            super.setDisplayName(ResourceServiceUtil.getNameFromPath(displayName));
        }
       
        Metadata meta = new ResourceMetadataImpl(this.report);
        super.setMetadata(meta);
        super.setId(meta.getUid());
        super.setOnline((meta.isOnline()));
        super.setControlByExternalApp(meta.isControlByExternalApp());
        String jobName = meta.getEssJobName();
        // Missing job and package names become empty strings, so the superclass never receives
        // null.
        super.setEssJobName((jobName != null) ? jobName : "");
        String packageName = meta.getEssPackageName();
        super.setEssPackageName((packageName != null) ? packageName : "");
        super.setAccessPermission(report.getAccessPermission());
    }

    @Override
    public InputStream getInputStream() {
        InputStream inputStream = super.getInputStream();
        // Content set on this object wins. Otherwise the wrapped resource's stream is read, so
        // nothing is copied up front.
        return (inputStream != null) ? inputStream : report.getInputStream();
    }

    @Override
    public boolean isReadOnly() {
        // Read-only state always follows the wrapped resource.
        return report.isReadOnly();
    }

}
