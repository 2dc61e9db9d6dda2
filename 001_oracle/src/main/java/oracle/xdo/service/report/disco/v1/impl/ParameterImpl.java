/*
 * Adapts a generated Discoverer proxy parameter bean to the Parameter wrapper interface. Getters
 * read through the bean's nested value objects, and setters build a fresh value object and put it
 * on the bean, so the wrapper and the bean never disagree. Alongside the bean it keeps caller-side
 * state the bean has no room for: a list of values and the user's inputs.
 */
package oracle.xdo.service.report.disco.v1.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_Parameter;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterDesc;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterKey;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterName;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterPrompt;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterProperty;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterType;
import oracle.xdo.service.report.disco.v1.proxy.Oracle_discoverer_applications_ws_model_bean_ParameterValue;
import oracle.xdo.service.report.disco.wrapper.Parameter;

public class ParameterImpl implements Parameter{

  /**
   * Every getter dereferences a nested object of this bean without a null check, so a bean lacking
   * that part makes the getter throw NullPointerException.
   */
  protected Oracle_discoverer_applications_ws_model_bean_Parameter m_parameter;

  /**
   * Starts empty; setParamValueList swaps in the caller's list itself, so later changes to that
   * list show here.
   */
  protected List m_paramValueList = new ArrayList();

  protected Object m_userInputs = null;

  protected Object m_worksheetKey = null;

  public ParameterImpl(
    Oracle_discoverer_applications_ws_model_bean_Parameter p) {
    m_parameter = p;
  }

  /**
   * Returns the parameter key proxy object
   */
  public Object getKey() {
    return m_parameter.getKey();
  }

  public String getParamKey() {
    // Unlike getKey, which hands back the proxy key object, this returns the string inside it.
    Oracle_discoverer_applications_ws_model_bean_ParameterKey key = m_parameter
        .getKey();
    return key.getKey();
  }

  public List getParamValueList() {
    return m_paramValueList;
  }

  public String getDesc() {
    Oracle_discoverer_applications_ws_model_bean_ParameterDesc des = m_parameter.getDesc();
    return des.getDesc();
  }

  public void setDesc(String value) {
    Oracle_discoverer_applications_ws_model_bean_ParameterDesc des =
      new Oracle_discoverer_applications_ws_model_bean_ParameterDesc(value);
    m_parameter.setDesc(des);
  }

  public void setKey(String value) {
    // Replaces the bean's key with a new one wrapping the string; setKey(Object) takes a proxy key
    // directly.
    Oracle_discoverer_applications_ws_model_bean_ParameterKey pKey =
       new Oracle_discoverer_applications_ws_model_bean_ParameterKey();
    pKey.setKey(value);
    m_parameter.setKey(pKey);
  }

  public String getName() {
    Oracle_discoverer_applications_ws_model_bean_ParameterName name = m_parameter.getName();
    return name.getName();
  }

  public void setName(String value) {
    Oracle_discoverer_applications_ws_model_bean_ParameterName name =
       new Oracle_discoverer_applications_ws_model_bean_ParameterName(value);
    m_parameter.setName(name);
  }

  public String getPrompt() {
    Oracle_discoverer_applications_ws_model_bean_ParameterPrompt name = m_parameter.getPrompt();
    return name.getPrompt();
  }

  public void setPrompt(String value) {
    Oracle_discoverer_applications_ws_model_bean_ParameterPrompt name =
      new Oracle_discoverer_applications_ws_model_bean_ParameterPrompt(value);
    m_parameter.setPrompt(name);
  }

  public String getParamType() {
    Oracle_discoverer_applications_ws_model_bean_ParameterType name = m_parameter.getType();
    return name.getType();
  }

  public void setType(String value) {
    // A new type object carries only the type name, so the datatype the old one held, read by
    // getDataType, is not carried over.
    Oracle_discoverer_applications_ws_model_bean_ParameterType name =
      new Oracle_discoverer_applications_ws_model_bean_ParameterType();
    name.setType(value);
    m_parameter.setType(name);
  }

  public String getDataType() {
    Oracle_discoverer_applications_ws_model_bean_ParameterType name = m_parameter.getType();
    // Datatype and type name come from the same nested type object.
    return name.getDatatype();
  }

  public Object getUserInputs() {
    return m_userInputs;
  }

  public void setUserInputs(Object userInputs) {
    m_userInputs = userInputs;
  }

  public void setParamValueList(List value) {
    m_paramValueList = value;
  }

  public boolean isLOV() {
    // The three flag getters read from one shared property object.
    Oracle_discoverer_applications_ws_model_bean_ParameterProperty property = m_parameter.getProperty();
    return property.isLov();
  }

  public boolean isMultiValued() {
    Oracle_discoverer_applications_ws_model_bean_ParameterProperty property = m_parameter.getProperty();
    return property.isMultiValued();
  }

  public boolean isOptional() {
    Oracle_discoverer_applications_ws_model_bean_ParameterProperty property = m_parameter.getProperty();
    return property.isOptional();
  }

  public List getDefaultValues() {
    // Each default becomes a two-element array with the value in both slots, e.g. defaults East
    // and West give [East, East] and [West, West]; the list is built fresh on every call.
    Oracle_discoverer_applications_ws_model_bean_ParameterValue[] defaultValues = m_parameter.getValues();

    List val = new java.util.ArrayList();
    for (int i = 0; i < defaultValues.length; i++) {
      Oracle_discoverer_applications_ws_model_bean_ParameterValue p = defaultValues[i];

      String[] s = new String[2];
      s[0] = p.getValue();
      s[1] = p.getValue();

      val.add(s);
    }
    return val;
  }

  public boolean isSubmitOnChange() {
        // Returns false whatever the bean says.
        return false;
  }

  public void setKey(Object value) {
    // The cast throws ClassCastException for anything but a proxy parameter key.
    m_parameter.setKey((Oracle_discoverer_applications_ws_model_bean_ParameterKey)value);
  }

}
