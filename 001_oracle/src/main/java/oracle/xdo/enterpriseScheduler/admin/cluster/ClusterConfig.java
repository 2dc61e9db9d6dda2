package oracle.xdo.enterpriseScheduler.admin.cluster;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.Date;
import java.util.Vector;

import oracle.xdo.enterpriseScheduler.GeneralUtility;
import oracle.xdo.enterpriseScheduler.admin.config.ConfigItem;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSClient;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSWrapper;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.NodeList;

class ClusterConfig
{
  private static ConfigItem  s_ThisInstanceConfig = null;

  /**
   * Read configuration
   * 
   * @return configuration
   */  
  ConfigItem readConfig()
  {
    ConfigItem                  config = new ConfigItem("Cluster", "Scheduler Cluster Instances");
    ConfigItem                  thisConfig;
    
    // read this instance configuration
    thisConfig = null;
    try
    {
      thisConfig = checkAndGetThisInstanceConfig();
    }
    catch(Exception e)
    {
      thisConfig = null;
      
      // report error
      String                    logMsg = ProcessorUtil.errorMessageForLog("ClusterConfig.readConfig can't read this instance config.", e);
      ProcessorUtil.logException("ClusterConfig", logMsg);
    }
    if(thisConfig != null)
    {
      config.addChildItem(thisConfig.clone());
    }
    
    // read other instances configurations from cluster instance status
    Vector instances = ClusterAdminWrapper.get().getInstances();
    for(int index = 0; index < instances.size(); index ++)
    {
      ClusterInstance           instance = (ClusterInstance)instances.get(index);
      
      // skip this instance that is processed above
      if(instance.getInstID().equals(ClusterAdminWrapper.get().getThisInstanceID()))
        continue;
      
      // instance status is expired
      if(instance.isStatusExpired())
        continue;
      
      // get instance config
      ConfigItem              instanceConfig = instance.getStatus().getConfig();
      if(instanceConfig != null)
        config.addChildItem(instanceConfig);
    }    
    
    return config;
  }
  
  /**
   * Write configuration of this instance only
   * 
   * @param configIn configuration
   * @throws Exception
   */
  void writeConfig(ConfigItem configIn) throws Exception
  {
    ConfigItem                  clusterConfig = configIn.findItem("Cluster");
    if(clusterConfig == null || !clusterConfig.checkConfigChanged())
      return;
    
    // search this instance config
    ConfigItem                  thisConfig = findThisConfig(configIn, true);
    if(thisConfig == null || !thisConfig.checkConfigChanged())
      return;
    
    // write this instance configuration
    writeThisConfig(thisConfig);
  }
  
  /**
   * Apply config
   * 
   * @param configIn config
   * @throws Exception error
   */
  void applyConfig(ConfigItem configIn) throws Exception
  {
    ConfigItem                  clusterConfig = configIn.findItem("Cluster");
    if(clusterConfig == null || !clusterConfig.checkConfigChanged())
      return;    
    
    // apply config from other instances if local apply
    if(!configIn.isRemote())
    {
      ConfigItem[]              instanceConfigs = clusterConfig.getChildItems();
      if(instanceConfigs != null)
      {
        for(int index = 0; index < instanceConfigs.length; index++)
        {
          ConfigItem            instConfig = instanceConfigs[index];
          if(!instConfig.checkConfigChanged())
            continue;
          
          String                instID = instConfig.findItemValue("Cluster.Inst.JMSCFG.InstID");
          // skip if not a valid instance ID or local ID
          if(instID == null || instID.equals(ClusterAdminWrapper.get().getThisInstanceID()))
            continue;
          
          // get instance
          ClusterInstance       instance = ClusterAdminWrapper.get().getInstance(instID);
          if(instance == null)
            continue;
          
          // reset original values before set it back to instance
          ConfigItem            instConfig2 = instConfig.clone();
          instConfig2.deepResetValue();
          
          // set the config that origin and new are different
          instance.getStatus().setConfig(instConfig2);
        }
      }
    }
    
    // find config for this instance
    ConfigItem                  thisConfig = findThisConfig(configIn, true);
    if(thisConfig == null || !thisConfig.checkConfigChanged())
      return;
    
    // save this instance configuration for reference later
    s_ThisInstanceConfig = thisConfig;
    
    // write config
    writeThisConfig(thisConfig);
    
    // if jms restart, automatically apply this config
    if(JMSAdminWrapper.get().willRestart(configIn))
      return;

    // apply this instance configuration
    applyThisConfig(thisConfig);
    
    // reset all the original value as current value now
    // if config is not applied, do not reset original
    s_ThisInstanceConfig.deepResetValue();
  }
  
  /**
   * Check and get this instance config
   * 
   * @return config
   * @throws Exception
   */
  ConfigItem checkAndGetThisInstanceConfig() throws Exception
  {
    if(s_ThisInstanceConfig != null)
      return s_ThisInstanceConfig;
    
    // read jms config from config file
    ConfigItem                  jmsConfigItem = readJMSConfig();
    boolean                     bNeedSave = false;
    
    // check instance ID
    ConfigItem                  itemInstID = jmsConfigItem.findItem("Cluster.Inst.JMSCFG.InstID");
    if(itemInstID.getValue() == null || itemInstID.getValue().trim().length() == 0)
    {
      itemInstID.resetValue(generateInsanceID());
      bNeedSave = true;
    }
    
    // check instance name; set to ID if not exist
    ConfigItem                  itemInstName = jmsConfigItem.findItem("Cluster.Inst.JMSCFG.InstName");
    if(itemInstName.getValue() == null || itemInstName.getValue().trim().length() == 0)
    {
      itemInstName.resetValue(itemInstID.getValue());
      bNeedSave = true;
    }
    
    // construct instance config item
    s_ThisInstanceConfig = new ConfigItem(ConfigItem.getInstanceConfigID(itemInstID.getValue()),
                                          itemInstName.getValue());
    s_ThisInstanceConfig.addChildItem(jmsConfigItem);
    
    if(bNeedSave)
    {
      // save the jms config
      writeJMSConfig(jmsConfigItem);
    }
    
    // return jms config
    return s_ThisInstanceConfig;
  }
  
  /**
   * Reset this instance's config to null for later read
   */
  void resetThisInstanceConfig()
  {
    s_ThisInstanceConfig = null;
  }
  
  /**
   * Find this instance config from config in
   * 
   * @param configIn config
   * @param reportNotFound true if do report not found exception
   * @return this config found
   */
  private ConfigItem findThisConfig(ConfigItem configIn, boolean reportNotFound)
  {
    String                      thisID = ConfigItem.getInstanceConfigID(ClusterAdminWrapper.get().getThisInstanceID());
    ConfigItem                  thisConfig = configIn.findItem(thisID);
    if(thisConfig == null && reportNotFound)
    {
      ProcessorUtil.logException("ClusterConfig", "ClusterConfig.findThidConfig can not find: " + thisID);
    }
    return thisConfig;
  }
  
  /**
   * Write this instance config
   * 
   * @param thisConfig this instance config
   * @throws Exception error
   */
  private void writeThisConfig(ConfigItem thisConfig) throws Exception
  {
    ConfigItem                  jmsConfigItem = thisConfig.findItem("Cluster.Inst.JMSCFG");
    
    // write jms config
    if(jmsConfigItem.checkConfigChanged())
    {
      writeJMSConfig(jmsConfigItem);
    }
  }
  
  /**
   * Apply this instance config
   * 
   * @param thisConfig this instance config
   * @throws Exception error
   */
  private void applyThisConfig(ConfigItem thisConfig) throws Exception
  {
    ConfigItem                  jmsConfigItem = thisConfig.findItem("Cluster.Inst.JMSCFG");
    
    // apply jms config
    if(jmsConfigItem.checkConfigChanged())
    {
      applyJMSConfig(jmsConfigItem);
    }
  }
  
  // host maximum length
  private static int            HOST_MAXLEN = 64;
  // host separator
  private static char           HOST_SEP = '.';
  /**
   * Generate instance ID
   * 
   * @return instance ID
   */
  private String generateInsanceID()
  {
    String                      host = "";
    try
    {
      host = InetAddress.getLocalHost().getHostName();
      if(host.length() > HOST_MAXLEN)
      {
        String                  sh = host.substring(0, HOST_MAXLEN);
        if(host.charAt(HOST_MAXLEN) != HOST_SEP)
        {
          int                   ls = sh.lastIndexOf(HOST_SEP);
          if(ls > 0)
          {
            sh = sh.substring(0, ls);
          }
        }
        host = sh;
      }
    }
    catch(Exception e)
    {
      host = "localhost";
      
      // report error
      String                    logMsg = ProcessorUtil.errorMessageForLog("ClusterConfig.generateInsanceID can't find host name. Use localhost instead.", e);
      ProcessorUtil.logException("ClusterConfig", logMsg);
    }
    long                        now = new Date().getTime();
    return host + HOST_SEP + now;
  }
  
  /**
   * Check whether jms config item is a delivery processor
   * @param jmsConfigItem jms config item
   * @return true is delivery
   */
  private boolean isJMSConfigDeliveryProcessor(ConfigItem jmsConfigItem)
  {
    if(jmsConfigItem == null)
      return false;
    String                      configName = jmsConfigItem.getName();
    if(configName == null || configName.equals("Instance ID") || configName.equals("Instance Name") ||
       configName.equals("JobProcessor") || configName.equals("ReportProcessor"))
       return false;
    
    return jmsConfigItem.findItem(ConfigItem.getJMSProcImplConfigID(configName)) != null;
  }
  
  /**
   * Apply jms config
   * 
   * @param jmsConfig
   * @throws Exception
   */
  private void applyJMSConfig(ConfigItem jmsConfig) throws Exception
  {
    ConfigItem                  instName = jmsConfig.findItem("Cluster.Inst.JMSCFG.InstName");
    if(instName.valueChanged())
    {
    }

    // apply jms schedule listener
    applyJMSProcessor(jmsConfig, "jmsclient_schedule", "JobProcessor");
    applyJMSProcessor(jmsConfig, "jmsclient_schedule", "ReportProcessor");
    
    // apply jms delivery listener
    ConfigItem[]                childItems = jmsConfig.getChildItems();
    for(int index = 0; index < childItems.length; index++)
    {
      ConfigItem                childItem = childItems[index];
      if(!isJMSConfigDeliveryProcessor(childItem))
        continue;
      applyJMSProcessor(jmsConfig, "jmsclient_delivery", childItem.getName());
    }
  }
  
  /**
   * Apply jms processor
   * 
   * @param jmsConfig jms config
   * @param jmsClientName jms client name
   * @param listenerName processor name
   * @throws Exception error
   */
  private void applyJMSProcessor(ConfigItem jmsConfig, String jmsClientName, String listenerName) throws Exception
  {
    ConfigItem                  procItem = jmsConfig.findItem(ConfigItem.getJMSProcConfigID(listenerName));
    // do not apply if doesn't exist
    if(procItem == null)
      return;
    
    // do nothing if unchanged
    if(!procItem.checkConfigChanged())
      return;
    int                         impact = procItem.checkRuntimeInpact();
    if(impact != 1)
      return;
    
    ConfigItem                  enableItem = jmsConfig.findItem(ConfigItem.getJMSProcEnableConfigID(listenerName));
    if(enableItem == null)
      return;
    
    // do nothing if processor is disabled both before and after
    if(!GeneralUtility.convertBooleanValue(enableItem.getOriginalValue()) &&
       !GeneralUtility.convertBooleanValue(enableItem.getValue()))
      return;
    
    // there is change and impact, then apply processor
    JMSWrapper                  jmsWrapper = JMSWrapper.get();
    JMSClient                   jmsClient = jmsWrapper.getClient(jmsClientName);
    
    // if client doesn't exist, create one and register it under name
    if(jmsClient == null)
    {
      jmsClient = new JMSClient(jmsClientName);
      jmsWrapper.registerClient(jmsClient);
    }
    
    // unregister listener if original is enabled
    if(GeneralUtility.convertBooleanValue(enableItem.getOriginalValue()))
    {
      jmsClient.unRegisterMessageListener(listenerName);
    }

    // if now enabled, register processor
    if(GeneralUtility.convertBooleanValue(enableItem.getValue()))
    {
      JMSAdminWrapper.registerProcessor(procItem, jmsClient);
      // start
      jmsClient.start();
    }
  }
  
  /**
   * Write jms config to config file
   * 
   * @param jmsConfig jms config
   * @throws Exception error 
   */
  private void writeJMSConfig(ConfigItem jmsConfig) throws Exception
  {
    // xml document
    XMLDocument                 doc = new XMLDocument();
    XMLElement                  root = (XMLElement)doc.createElement("jmsConfig");
    doc.appendChild(root);
    
    // instance ID
    writeConfigNode(doc, root, jmsConfig.findItem("Cluster.Inst.JMSCFG.InstID"), "InstanceID");
    writeConfigNode(doc, root, jmsConfig.findItem("Cluster.Inst.JMSCFG.InstName"), "InstanceName");

    // schedule jms processors
    XMLElement                  parent = (XMLElement)doc.createElement("ReportProcessorModules");
    root.appendChild(parent);
    writeJMSProcessor(doc, parent, jmsConfig, "JobProcessor");
    writeJMSProcessor(doc, parent, jmsConfig, "ReportProcessor");
    
    // delivery processors
    parent = (XMLElement)doc.createElement("DeliveryProcessors");
    root.appendChild(parent);
    // iterate through configs to find delivery processors
    ConfigItem[]                childItems = jmsConfig.getChildItems();
    for(int index = 0; index < childItems.length; index++)
    {
      ConfigItem                childItem = childItems[index];
      if(!isJMSConfigDeliveryProcessor(childItem))
        continue;
      writeJMSProcessor(doc, parent, jmsConfig, childItem.getName());
    }
    
    // save to file
    JMSContext                  context = JMSContext.get();
    String                      configFilePath = context.getJVMSpecificJMSConfigFile();
    BufferedOutputStream        outputStream = new BufferedOutputStream(new FileOutputStream(configFilePath)); 
    try
    {
      doc.print(outputStream);
    }
    finally
    {
      outputStream.close();
    }
  }
  
  /**
   * Write jms processor
   * 
   * @param doc xml document
   * @param parent parent
   * @param jmsConfig jms config
   * @param listenerName listener name
   * @throws Exception error
   */
  private void writeJMSProcessor(XMLDocument doc, XMLElement parent, ConfigItem jmsConfig, String listenerName) throws Exception
  {
    ConfigItem                  proc = jmsConfig.findItem(ConfigItem.getJMSProcConfigID(listenerName));
    if(proc == null)
      return;
    
    // write node
    XMLElement                  procNode = (XMLElement)doc.createElement(listenerName);
    parent.appendChild(procNode);
    
    // enable node
    writeConfigNode(doc, procNode, proc.findItem(ConfigItem.getJMSProcEnableConfigID(proc.getName())), "enable");
    // thread node
    writeConfigNode(doc, procNode, proc.findItem(ConfigItem.getJMSProcThreadsConfigID(proc.getName())), "threads");
    // class node
    writeConfigNode(doc, procNode, proc.findItem(ConfigItem.getJMSProcImplConfigID(proc.getName())), "class");
    // queue name
    writeConfigNode(doc, procNode, proc.findItem(ConfigItem.getJMSProcQueueConfigID(proc.getName())), "queue");
  }
  
  /**
   * Write jms config to node
   * 
   * @param doc xml document
   * @param parent parent node
   * @param item config item
   * @param tag tag name
   */
  private void writeConfigNode(XMLDocument doc, XMLElement parent,
                               ConfigItem item, String tag)
  {
    if(item == null)
      return;
    XMLElement                  element = (XMLElement)doc.createElement(tag);
    parent.appendChild(element);
    // set value if not null
    if(item.getValue() != null)
      element.appendChild(doc.createTextNode(item.getValue()));
  }
  
  /**
   * Read jms config
   * 
   * @return jms config
   * @throws Exception error
   */
  private ConfigItem readJMSConfig() throws Exception
  {
    ConfigItem                  config = new ConfigItem("Cluster.Inst.JMSCFG", "JMS Instance Config");
                 
    // open config file
    JMSContext                  context = JMSContext.get();
    String                      configFilePath = context.getJVMSpecificJMSConfigFile();
    File                        configFile = new File(configFilePath);
    FileInputStream             configStream = new FileInputStream(configFile);
    
    // parse xml document
    DOMParser                   parser = new DOMParser();
    try
    {
      parser.parse(configStream);
    }
    finally
    {
      configStream.close();
    }
    XMLDocument                 doc = parser.getDocument();
    XMLElement                  root = (XMLElement)doc.getDocumentElement();
    ConfigItem                  item;
    
    // instance ID    
    item = config.createChildItem("Cluster.Inst.JMSCFG.InstID", "Instance ID", null, 0);
    XMLNode                     node = (XMLNode)root.selectSingleNode("InstanceID");
    if(node != null)
      item.resetValue(node.getTextContent());
    
    // instance name
    item = config.createChildItem("Cluster.Inst.JMSCFG.InstName", "Instance Name", null, 1);
    node = (XMLNode)root.selectSingleNode("InstanceName");
    if(node != null)
      item.resetValue(node.getTextContent());
    
    // schedule jms processors
    XMLNode                     parent = (XMLNode)root.selectSingleNode("ReportProcessorModules");
    if(parent != null)
    {
      node = (XMLNode)parent.selectSingleNode("JobProcessor");
      readJMSProcessor(node, config, "JobProcessor", false);
      
      node = (XMLNode)parent.selectSingleNode("ReportProcessor");
      readJMSProcessor(node, config, "ReportProcessor", false);
    }
    
    // delivery processors
    parent = (XMLNode)root.selectSingleNode("DeliveryProcessors");
    if(parent != null)
    {
      NodeList                  childNodes = parent.getChildNodes();
      if(childNodes != null)
      {
        for(int index = 0; index < childNodes.getLength(); index++)
        {
          XMLNode               childNode = (XMLNode)childNodes.item(index);
          if(childNode instanceof XMLElement)
            readJMSProcessor(childNode, config, childNode.getNodeName(), true);
        }
        
      }
    }
    
    return config;
  }
  
  /**
   * Read jms processor config
   * 
   * @param procNode node to find value
   * @param parentItem parent item to add child to
   * @param listenerName processor name
   * @param delivery true if is delivery processor
   * @throws Exception error
   */
  private void readJMSProcessor(XMLNode procNode, ConfigItem parentItem, String listenerName, boolean delivery) throws Exception
  {
    ConfigItem                  item;
    
    // skip if null
    if(procNode == null)
      return;
    
    // skip if class not defined or queue not defined for delivery processor
    XMLNode                     classNode = (XMLNode)procNode.selectSingleNode("class");
    XMLNode                     queueNode = (XMLNode)procNode.selectSingleNode("queue");    
    if(delivery && (classNode == null || queueNode == null))
      return;
    
    ConfigItem                  procItem = parentItem.createChildItem(ConfigItem.getJMSProcConfigID(listenerName), listenerName);
    
    // enable value    
    item = procItem.createChildItem(ConfigItem.getJMSProcEnableConfigID(listenerName), "Enable", "false", 1);
    XMLNode                     node = (XMLNode)procNode.selectSingleNode("enable");
    if(node != null)
    {
      boolean                   bValue = GeneralUtility.convertBooleanValue(node.getTextContent());
      // set bValue to string
      item.resetValue(GeneralUtility.convertBooleanValue(bValue));
    }
    
    // threads value
    node = (XMLNode)procNode.selectSingleNode("threads");
    if(node != null && node.getTextContent() != null && node.getTextContent().trim().length() != 0)
    {
      item = procItem.createChildItem(ConfigItem.getJMSProcThreadsConfigID(listenerName), "Threads", node.getTextContent().trim(), 1);
    }
    else
    {
      item = procItem.createChildItem(ConfigItem.getJMSProcThreadsConfigID(listenerName),
                                      "Threads", null, 1);
    }
    
    // class value
    if(classNode != null)
    {
      item = procItem.createChildItem(ConfigItem.getJMSProcImplConfigID(listenerName),
                                      "Implementation", classNode.getTextContent(),
                                      1);
    }
    
    // queue name
    if(queueNode != null)
    {
      item = procItem.createChildItem(ConfigItem.getJMSProcQueueConfigID(listenerName),
                                      "Queue", queueNode.getTextContent(),
                                      1);
    }
  }
}
