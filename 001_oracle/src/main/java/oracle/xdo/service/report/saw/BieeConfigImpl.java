/*
 * Answers BI EE configuration lookups from local overrides first and from the wrapped
 * AbstractConfig second. Values set through setConfigParam and setMyJavaServerInfo shadow the
 * wrapped ones. getConfig packs the same overrides, keyed by property name, together with the
 * wrapped config into a PropertyConfig. An AbstractConfigException from the wrapped config is
 * rethrown as ConfigException.
 */
package oracle.xdo.service.report.saw;

import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import oracle.xdo.service.report.saw.Constants.BieeConfigParam;
import oracle.xdo.service.report.saw.tcp.PropertyConfig;
import oracle.xdo.service.report.saw.wrapper.BieeConfig;
import oracle.xdo.service.report.saw.wrapper.ConfigException;

/**
 * <p>Title: BieeConfigImpl</p>
 * <p>Description: The implementation of BieeConfig.</p>
 */
public class BieeConfigImpl implements BieeConfig{
  
    /**
     * AbstractConfig of BIEE
     */
    private AbstractConfig config = null;
    
    /**
     * Java server info; when set it overrides the value of the AbstractConfig
     */
    private String myJavaServerInfo;

    /**
     * the map holding all configuration properties
     */
    private Map<BieeConfigParam, String> map = new EnumMap<BieeConfigParam, String>(BieeConfigParam.class);
    
    
    /**
     * The constructor
     * @param config instance of AbstractConfig of BIEE
     */
    public BieeConfigImpl(AbstractConfig config) {
        this.config = config;
    }
    
    public String getConfigParam(BieeConfigParam param) throws ConfigException {
        String value = map.get(param);
        // A null override, whether never set or explicitly set to null, falls back to the wrapped
        // config by the parameter's property key. With no wrapped config, the result stays null.
        if(value == null && config != null) {
            try {
                value = config.getConfigParam(param.getPropertyKey());
            } catch (AbstractConfigException e) {
                throw new ConfigException(e);
            }
        }
        return value;
    }

    public String getMyJavaServerInfo() throws ConfigException {
        try {
          // When no override is set, this needs a non-null wrapped config.
          return (myJavaServerInfo != null) ? myJavaServerInfo : config.getMyJavaServerInfo();
        } catch (AbstractConfigException e) {
            throw new ConfigException(e);
        }
    }
    
    
    public Object getConfig() {
        // The enum keys are turned back into property names. For example, MaxSessions set to "50"
        // becomes the entry "oracle.bi.presentation.soap.bipssessionscache.MaxSessions" mapped to
        // "50". The map is built anew on every call.
        Map<String, String> properties = new HashMap<String, String>(map.size());
        for(Map.Entry<BieeConfigParam, String> entry : map.entrySet()) {
            properties.put(entry.getKey().getPropertyKey(), entry.getValue());
        }
        
        PropertyConfig propertyConfig = new PropertyConfig(config, properties, myJavaServerInfo);
        return propertyConfig;
    }
    
    public void setConfigParam(BieeConfigParam param, String value) {
        map.put(param, value);
    }
    
    public void setMyJavaServerInfo(String info) {
        myJavaServerInfo = info;
    }
}
