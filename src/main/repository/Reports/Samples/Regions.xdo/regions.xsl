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
          <fo:block font-size="16pt" space-after="8pt">Sales by region</fo:block>
          <fo:table table-layout="fixed" width="100%">
            <fo:table-column column-width="35%"/>
            <fo:table-column column-width="35%"/>
            <fo:table-column column-width="30%"/>
            <fo:table-header>
              <fo:table-row font-weight="bold">
                <fo:table-cell><fo:block>Region</fo:block></fo:table-cell>
                <fo:table-cell><fo:block>Country</fo:block></fo:table-cell>
                <fo:table-cell><fo:block text-align="end">Sales</fo:block></fo:table-cell>
              </fo:table-row>
            </fo:table-header>
            <fo:table-body>
              <xsl:for-each select="//G_1">
                <fo:table-row>
                  <fo:table-cell><fo:block><xsl:value-of select="REGION"/></fo:block></fo:table-cell>
                  <fo:table-cell><fo:block><xsl:value-of select="COUNTRY"/></fo:block></fo:table-cell>
                  <fo:table-cell><fo:block text-align="end"><xsl:value-of select="SALES"/></fo:block></fo:table-cell>
                </fo:table-row>
              </xsl:for-each>
            </fo:table-body>
          </fo:table>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
