<?xml version="1.0" encoding="utf-8"?>
<!-- The list of a database's objects (procList.html), sorted by name, linking to one page -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="utf-8"/>
<xsl:template match="/SQLDOC">
<html><head><title><xsl:value-of select="DBN"/></title><link rel="stylesheet" href="details.css"/>
<script type="text/javascript">function toggle(img) { var list = img.parentNode.nextElementSibling; var open = list.style.display != "none"; list.style.display = open ? "none" : "block"; img.src = open ? "expand.png" : "collapse.png"; }</script>
</head><body>
<h2><xsl:value-of select="DBN"/></h2>
<xsl:call-template name="list"><xsl:with-param name="heading" select="LOCALIZE/HEADING"/><xsl:with-param name="kind" select="'PROCEDURE'"/></xsl:call-template>
<xsl:call-template name="list"><xsl:with-param name="heading" select="LOCALIZE/TRHEADING"/><xsl:with-param name="kind" select="'TRIGGER'"/></xsl:call-template>
<xsl:call-template name="list"><xsl:with-param name="heading" select="LOCALIZE/EVHEADING"/><xsl:with-param name="kind" select="'EVENT'"/></xsl:call-template>
<xsl:call-template name="list"><xsl:with-param name="heading" select="LOCALIZE/VIHEADING"/><xsl:with-param name="kind" select="'VIEW'"/></xsl:call-template>
</body></html>
</xsl:template>
<xsl:template name="list">
<xsl:param name="heading"/><xsl:param name="kind"/>
<xsl:if test="/SQLDOC/*/*[name() = $kind]"><h3><xsl:value-of select="$heading"/></h3>
<xsl:for-each select="/SQLDOC/*/*[name() = $kind]"><xsl:sort select="translate(NAME, 'abcdefghijklmnopqrstuvwxyz', 'ABCDEFGHIJKLMNOPQRSTUVWXYZ')"/>
<a href="detail.html#{FILENAME}" target="detail"><xsl:value-of select="NAME"/></a> (<xsl:value-of select="SCHEMA"/>)<br/>
</xsl:for-each></xsl:if>
</xsl:template>
</xsl:stylesheet>
