/*
 * Holds one sort entry: either a sort prompt that stands for the whole sort, or a tuple number and
 * a direction, each of which may be a String or a prompt object. HssQryCubeViewSort tests these
 * values with instanceof to choose between writing text and writing prompt XML.
 */
package com.brinera.ap.adm;

import com.brinera.ap.IAPQryCubeViewSortCriteria;
import com.brinera.ap.prompts.IAPQryADMCVSortPrompt;

public class HssQryCubeViewSortCriteria implements IAPQryCubeViewSortCriteria
{
    // IAPQryCubeViewSortCriteria
    public void setDirection(Object direction)
    {
        m_direction = direction;
    }

    public Object getDirection()
    {
        return m_direction;
    }

    public IAPQryADMCVSortPrompt getSortPrompt()
    {
        return m_sortPrompt;
    }

    public void setTupleNum(Object tupleNum)
    {
        m_tupleNum = tupleNum;
    }

    public Object getTupleNum()
    {
        return m_tupleNum;
    }


    protected void setSortPrompt(IAPQryADMCVSortPrompt prompt)
    {
        m_sortPrompt = prompt;
    }


    private IAPQryADMCVSortPrompt m_sortPrompt;
    private Object m_direction;
    private Object m_tupleNum;
}
