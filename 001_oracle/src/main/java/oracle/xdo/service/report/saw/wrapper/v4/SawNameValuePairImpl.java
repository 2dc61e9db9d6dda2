/*
 * Wraps a SOAP v4 NameValuePair as a SawNameValuePair. Every getter and setter passes straight
 * through to the wrapped pair, and getNameValuePair returns that same pair so
 * SawItemInfoImpl.setItemProperties can unwrap it.
 */
package oracle.xdo.service.report.saw.wrapper.v4;

import oracle.xdo.service.report.saw.soap.v4.NameValuePair;
import oracle.xdo.service.report.saw.wrapper.SawNameValuePair;

/**
 * SOAP 4 wrapper for SawNameValuePair.
 * 
 * @see SawNameValuePair
 * @see oracle.xdo.service.report.saw.soap.v4.NameValuePair
 */
public class SawNameValuePairImpl implements SawNameValuePair
{
  
  private NameValuePair pair;
  
  public SawNameValuePairImpl()
  {
    pair = new NameValuePair();
  }

  /**
   * The given pair is stored rather than copied, so setName and setValue change the caller's SOAP
   * object.
   */
  public SawNameValuePairImpl(NameValuePair pair)
  {
    this.pair = pair;
  }
  
  @Override
  public String getName()
  {
    return pair.getName();
  }

  @Override
  public void setName(String name)
  {
    pair.setName(name);
  }

  @Override
  public String getValue()
  {
    return pair.getValue();
  }

  @Override
  public void setValue(String value)
  {
    pair.setValue(value);
  }

  @Override
  public Object getNameValuePair()
  {
    return pair;
  }

}
