package com.brinera.ap.prompts;

/**
 * The IAPQryADMMSPrompt interface extends the IAPQryPrompt interface
 * without adding any methods.
 */
public interface IAPQryADMMSPrompt extends IAPQryPrompt {

}
