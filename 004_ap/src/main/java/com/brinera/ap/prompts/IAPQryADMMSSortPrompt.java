package com.brinera.ap.prompts;

/**
 * The IAPQryADMMSSortPrompt interface extends the IAPQryPrompt interface
 * without adding any methods.
 */
public interface IAPQryADMMSSortPrompt extends IAPQryPrompt {

}
