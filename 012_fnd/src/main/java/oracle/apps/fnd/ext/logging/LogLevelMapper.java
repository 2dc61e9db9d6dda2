package oracle.apps.fnd.ext.logging;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Functional interface for overriding mapping algorithm
 */
public interface LogLevelMapper {
    
 public static final String RCS_ID="$Header: LogLevelMapper.java 120.1.12010000.1 2008/10/21 12:18:08 devuser noship $";
 /**
  * Interfaces are not initialized just because an implementing class is. This registration runs
  * when the interface itself is initialized, for example on the first read of this field.
  */
 public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.logging");
 
 /** 
  *  Maps a JDK log level to the corresponding log level of the
  *  targeted system.
  * 
  * @param jdkLevelInt is a java.util.logging.Level intValue
  * @return corresponding log level of the targeted system
  */
 int getTargetedLevel(int jdkLevelInt);
}
