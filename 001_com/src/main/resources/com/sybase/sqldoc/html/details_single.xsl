<?xml version="1.0" encoding="utf-8"?>
<!-- The details of every object of a database on one page (detail.html). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" encoding="utf-8"/>
<xsl:template match="/SQLDOC">
<html><head><title><xsl:value-of select="DBN"/></title><link rel="stylesheet" href="details.css"/></head><body>
<xsl:for-each select="PROCEDURES/PROCEDURE | TRIGGERS/TRIGGER | EVENTS/EVENT | VIEWS/VIEW"><xsl:apply-templates select="." mode="page"/><hr/></xsl:for-each>
</body></html>
</xsl:template>
<xsl:template match="PROCEDURE|TRIGGER|EVENT|VIEW" mode="page">
<xsl:variable name="n" select="NAME"/><xsl:variable name="s" select="SCHEMA"/>
<a name="{FILENAME}"/><h2><xsl:value-of select="$s"/>.<xsl:value-of select="$n"/></h2>
<xsl:if test="COMMENT/TEXT != ''"><p><xsl:value-of select="COMMENT/TEXT"/></p></xsl:if>
<xsl:for-each select="COMMENT/TAGS/TAG | CHANGES/*[TABLE]"><h4><xsl:value-of select="NAME"/></h4><ul><xsl:for-each select="TEXT | TABLE"><li><xsl:value-of select="."/></li></xsl:for-each></ul></xsl:for-each>
<xsl:if test="REFERENCES/REFERENCE"><h4><xsl:choose><xsl:when test="self::TRIGGER"><xsl:value-of select="/SQLDOC/LOCALIZE/TRREFS"/></xsl:when><xsl:when test="self::EVENT"><xsl:value-of select="/SQLDOC/LOCALIZE/EVREFS"/></xsl:when><xsl:otherwise><xsl:value-of select="/SQLDOC/LOCALIZE/HEADING"/></xsl:otherwise></xsl:choose></h4>
<ul><xsl:for-each select="REFERENCES/REFERENCE"><li><xsl:call-template name="link"/></li></xsl:for-each></ul></xsl:if>
<xsl:variable name="users" select="/SQLDOC/*/*[REFERENCES/REFERENCE[NAME = $n and SCHEMA = $s]]"/>
<xsl:if test="$users"><h4><xsl:choose><xsl:when test="self::EVENT"><xsl:value-of select="/SQLDOC/LOCALIZE/EVUSAGES"/></xsl:when><xsl:otherwise><xsl:value-of select="/SQLDOC/LOCALIZE/USAGES"/></xsl:otherwise></xsl:choose></h4>
<ul><xsl:for-each select="$users"><li><xsl:call-template name="link"/></li></xsl:for-each></ul></xsl:if>
<h4><xsl:value-of select="/SQLDOC/LOCALIZE/SOURCE"/></h4>
<pre><xsl:value-of select="DEF" disable-output-escaping="yes"/></pre>
</xsl:template>
<xsl:template name="link">
<xsl:variable name="file" select="/SQLDOC/*/*[NAME = current()/NAME and SCHEMA = current()/SCHEMA]/FILENAME"/>
<xsl:choose><xsl:when test="$file"><a href="#{$file}"><xsl:value-of select="SCHEMA"/>.<xsl:value-of select="NAME"/></a></xsl:when>
<xsl:otherwise><xsl:value-of select="SCHEMA"/>.<xsl:value-of select="NAME"/></xsl:otherwise></xsl:choose>
</xsl:template>
</xsl:stylesheet>
