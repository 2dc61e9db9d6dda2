/*
 * Adapts a proxy Parameter object to the Parameter wrapper interface by reading and writing its
 * key, name, description, prompt and type through small holder objects. Each String setter wraps
 * the value in a new holder and stores it on the proxy. The getters unwrap those holders again.
 * Two pieces of state live only here and not on the proxy: the list set by setParamValueList and
 * the user-inputs object.
 */
package oracle.xdo.service.report.disco.v2.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.xdo.service.report.disco.v2.proxy.ParameterDesc;
import oracle.xdo.service.report.disco.v2.proxy.ParameterKey;
import oracle.xdo.service.report.disco.v2.proxy.ParameterName;
import oracle.xdo.service.report.disco.v2.proxy.ParameterPrompt;
import oracle.xdo.service.report.disco.v2.proxy.ParameterType;
import oracle.xdo.service.report.disco.v2.proxy.ParameterValue;
import oracle.xdo.service.report.disco.wrapper.Parameter;

public class ParameterImpl implements Parameter {
  /**
   * Backing proxy; every key, name, type, property and default-value read goes through it.
   */
  protected oracle.xdo.service.report.disco.v2.proxy.Parameter m_parameter;
  /**
   * Starts empty. setParamValueList swaps in the caller's own list and getParamValueList returns
   * that same reference, so both sides see each other's edits.
   */
  protected List              m_paramValueList = new ArrayList();
  protected Object             m_userInputs = null;

  public ParameterImpl(oracle.xdo.service.report.disco.v2.proxy.Parameter parameter) {
    this.m_parameter = parameter;
  }

  public void setParamValueList(List value) {
    this.m_paramValueList = value;
  }

  public String getParamKey() {
    return this.m_parameter.getKey().getKey();
  }

  public List getParamValueList() {
    return m_paramValueList;
  }

  public void setDesc(String value) {
    ParameterDesc pd = new ParameterDesc();
    pd.setDesc(value);
    this.m_parameter.setDesc(pd);
  }

  public void setKey(String value) {
    ParameterKey pk = new ParameterKey();
    pk.setKey(value);
    this.m_parameter.setKey(pk);
  }

  /**
   * Pairs with getKey, which returns the holder unchanged; the argument must be a ParameterKey or
   * the cast throws ClassCastException.
   */
  public void setKey(Object value) {
    this.m_parameter.setKey((ParameterKey)value);
  }

  public void setName(String value) {
    ParameterName pn = new ParameterName();
    pn.setName(value);
    this.m_parameter.setName(pn);
  }

  public void setPrompt(String value) {
    ParameterPrompt pp = new ParameterPrompt();
    pp.setPrompt(value);
    this.m_parameter.setPrompt(pp);
  }

  /**
   * Replaces the whole type holder, so a datatype carried by the previous holder is no longer what
   * getDataType reads.
   */
  public void setType(String value) {
    ParameterType pt = new ParameterType();
    pt.setType(value);
    this.m_parameter.setType(pt);
  }

  public String getParamType() {
    return this.m_parameter.getType().getType();
  }

  public String getDataType() {
    return this.m_parameter.getType().getDatatype();
  }

  public Object getKey() {
    return this.m_parameter.getKey();
  }

  public String getDesc() {
    return this.m_parameter.getDesc().getDesc();
  }

  public String getName() {
    return this.m_parameter.getName().getName();
  }

  public String getPrompt() {
    return this.m_parameter.getPrompt().getPrompt();
  }

  public Object getUserInputs() {
    return m_userInputs;
  }
  
  public void setUserInputs(Object m_userInputs) {
    this.m_userInputs = m_userInputs;
  }
  
  public boolean isLOV() {
    return this.m_parameter.getProperty().isLov();
  }

  public boolean isMultiValued() {
    return this.m_parameter.getProperty().isMultiValued();
  }
  
  public boolean isOptional() {
    return this.m_parameter.getProperty().isOptional();
  }
  
  /**
   * Turns each proxy default value into a two-element String array with the same value in both
   * slots. For example, values A and B give [[A, A], [B, B]]. A fresh list is built on each call,
   * and an empty proxy list gives an empty result.
   */
  public List getDefaultValues() {
    List defaultValues = this.m_parameter.getValues();
    List val = new ArrayList();
    for(int i = 0; i < defaultValues.size(); i++) {
      ParameterValue pv = (ParameterValue)defaultValues.get(i);
      String[] pair = new String[2];
      pair[0] = pv.getValue();
      pair[1] = pv.getValue();
      val.add(pair);
    }
    return val;
  }

  public boolean isSubmitOnChange() {
    return true;
  }
}
