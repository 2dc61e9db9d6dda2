package oracle.bi.web.common;

/**
 * The server's view of an analytics configuration: the configuration the report server builds
 * (BieeConfig.getConfig) is handed to the session cache factory under this type.
 */
public interface AbstractConfig extends com.garbeno.analytics.utils.AbstractConfig
{
}
