/*
 * Holds one generation, level or index reference as five values: a type code, a sub type code, a
 * member, an index and a generation number. Each value is set and read through its own
 * package-private accessor pair. The public static ints below supply the type and sub type values.
 */
package com.brinera.ap.adm.mdx;

class ADMMDXGenLevOrIndex
{
	int getType(){return m_type;}
	void setType(int type) { m_type=type;}

	int getSubType(){return m_subType;}
	void setSubType(int type) { m_subType=type;}

	HssMetaDataInfo getMember(){return m_member;}
	void setMember(HssMetaDataInfo member) { m_member=member;}

	int getIndex(){return m_index;}
	void setIndex(int index) { m_index=index;}

	int getGenerationNumber(){return m_generationNumber;}
	void setGenerationNumber(int gn) { m_generationNumber=gn;}

    /**
     * All int fields start at 0, so a new instance reads as type GENLEV with sub type LEVELNAME
     * until a setter changes them.
     */
    private int m_type =0;
    private int m_subType = 0;
    /**
     * Stays null until setMember is called.
     */
    private HssMetaDataInfo m_member;
    private int m_index = 0;
    private int m_generationNumber = 0;

    // types
    public static int GENLEV = 0;
    public static int INDEX = 1;

    // sub types
    public static int LEVELNAME = 0;
    public static int MEMBER_DOT_GENERATIONS_INDEX = 1;
}
