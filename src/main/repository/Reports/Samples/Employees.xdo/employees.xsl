<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:template match="/">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="page" page-height="29.7cm" page-width="21cm" margin="2cm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="page">
        <fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="10pt">
          <fo:block font-size="16pt" space-after="8pt">Employees</fo:block>
          <xsl:if test="not(//G_1 | //EMPLOYEES_ROW)"><fo:block>No employees.</fo:block></xsl:if>
          <xsl:if test="//G_1 | //EMPLOYEES_ROW">
          <fo:table table-layout="fixed" width="100%">
            <fo:table-column column-width="35%"/>
            <fo:table-column column-width="35%"/>
            <fo:table-column column-width="30%"/>
            <fo:table-header>
              <fo:table-row font-weight="bold">
                <fo:table-cell><fo:block>Name</fo:block></fo:table-cell>
                <fo:table-cell><fo:block>Department</fo:block></fo:table-cell>
                <fo:table-cell><fo:block text-align="end">Salary</fo:block></fo:table-cell>
              </fo:table-row>
            </fo:table-header>
            <fo:table-body>
              <xsl:for-each select="//G_1 | //EMPLOYEES_ROW">
                <fo:table-row>
                  <fo:table-cell><fo:block><xsl:value-of select="FIRST_NAME"/><xsl:text> </xsl:text><xsl:value-of select="LAST_NAME"/></fo:block></fo:table-cell>
                  <fo:table-cell><fo:block><xsl:value-of select="DEPARTMENT_NAME | ../../DEPARTMENT_NAME"/></fo:block></fo:table-cell>
                  <fo:table-cell><fo:block text-align="end"><xsl:value-of select="SALARY"/></fo:block></fo:table-cell>
                </fo:table-row>
              </xsl:for-each>
            </fo:table-body>
          </fo:table>
          </xsl:if>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
