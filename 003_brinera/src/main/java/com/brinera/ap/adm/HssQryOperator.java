package com.brinera.ap.adm;

import com.brinera.ap.IAPQryOperator;

/**
 * This is a helper class to hold references to all the legal operators that can
 * be used in an <code>IAPQryADMMSeq</code> object.
 */
public class HssQryOperator
  extends HssNamedObject
  implements IAPQryOperator
{
  /**
   * The constructor. The description is an additional help.
   * @param name the member name
   * @param key the member key
   * @param description the operator description
   * @param operatorType the operator type
   */
  public HssQryOperator(String name,
                        String key,
                        String description,
                        int operatorType)
  {
    // No parent or session is passed; only name and key are set.
    super(null,
          null,
          name,
          key);
    setDescription(description);

    //initialize operator type
    m_operatorType = operatorType;
  }

  /**
   * This will retrieve the operator type.
   * @return the operator type that is applied to a query.
   */
  @Override
  public int getOperatorType()
  {
    // The values assigned by HssQryOperatorCollection are 2 for "||", 1 for "|" and "&", and 0 for
    // "!".
    return(m_operatorType);
  }

  //
  // --------------------------------------- private data --------------------------------------
  //
  //operator Type
  int m_operatorType;
}
