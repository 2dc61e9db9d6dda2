package oracle.xdo.servlet;

/**
 * Represents date parameters that accept a date value or list of date values
 */
public class DateParameter extends ParameterImpl
{
    protected String m_prompt;
    protected String m_style;
    protected String m_maxValue;
    protected String m_minValue;
    protected int    m_size;


    
    public DateParameter()
    {
        m_isDate = true;
    }
    
    /**
     * Returns the user prompt for this parameter
     */
    public String getPrompt()
    {
        return m_prompt;
    }
    

    /**
     * Returns the suggested size if input is a text field
     */
    public int getSize()
    {
        return m_size;
    }

    /**
     * Returns the suggested user interface type for this parameter
     * @see oracle.xdo.servlet.ParameterUITypeEnum
     */
    public int getUIType()
    {
        return 2;
    }    
    

    /**
     * Returns true if this parameter should be hidden (can't be modified by end-user)
     */
    public boolean isHidden()
    {
        return false;
    }



    /**
     * Returns the date style if this parameter contains date value(s) 
     */
    public String getDateStyle()
    {
        return m_style;
    }


    /**
     * Returns the maximum date value for this parameter
     */
    public String getMaxValue()
    {
        return m_maxValue;
    }



    /**
     * Returns the minimum date value for this parameter
     */
    public String getMinValue()
    {
        return m_minValue;
    }

}
