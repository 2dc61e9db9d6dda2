package oracle.xdo.delivery.file;

import oracle.xdo.delivery.CommonPropertyDefinitions;

/**
 * Property keys of the file channel.
 */
public interface FilePropertyDefinitions extends CommonPropertyDefinitions {
    public static final String FILE_DESTINATION = "file_destination:String";
}
