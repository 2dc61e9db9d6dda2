package com.brinera.ap.prompts;

/**
 * The IAPQryADMMSFilterPrompt interface extends the IAPQryPrompt interface
 * without adding any methods.
 */
public interface IAPQryADMMSFilterPrompt extends IAPQryPrompt {

}
