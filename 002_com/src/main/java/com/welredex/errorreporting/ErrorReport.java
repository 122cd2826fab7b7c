package com.welredex.errorreporting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the error_report root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "error_report")
public class ErrorReport {

    /**
     * With FIELD access, JAXB reads and writes these fields directly and every one is an attribute
     * of error_report. Renaming a field without an explicit name changes the XML attribute name.
     */
    @XmlAttribute(required = true)
    protected String    vendor;
    @XmlAttribute(required = true)
    protected String    product;
    @XmlAttribute(required = true)
    protected String    application;
    /**
     * The application version parts are primitive ints, so they are always written and are 0 if
     * never set.
     */
    @XmlAttribute(name = "application_version_major", required = true)
    protected int 	applicationVersionMajor;
    @XmlAttribute(name = "application_version_minor", required = true)
    protected int 	applicationVersionMinor;
    @XmlAttribute(name = "application_version_patch", required = true)
    protected int 	applicationVersionPatch;
    @XmlAttribute(name = "application_version_build", required = true)
    protected int 	applicationVersionBuild;
    /**
     * The module attribute is optional, unlike the application attributes above.
     */
    @XmlAttribute
    protected String 	module;
    /**
     * The module version parts are Integer, so null means the attribute is left out rather than
     * written as 0.
     */
    @XmlAttribute(name = "module_version_major")
    protected Integer	moduleVersionMajor;
    @XmlAttribute(name = "module_version_minor")
    protected Integer	moduleVersionMinor;
    @XmlAttribute(name = "module_version_patch")
    protected Integer	moduleVersionPatch;
    @XmlAttribute(name = "module_version_build")
    protected Integer	moduleVersionBuild;
    /**
     * operating_system is the only required attribute that is not part of the vendor, product or
     * application group.
     */
    @XmlAttribute(name = "operating_system", required = true)
    protected String	operatingSystem;
    @XmlAttribute
    protected String 	locale;
    @XmlAttribute(name = "stack_trace")
    protected String 	stackTrace;
    @XmlAttribute(name = "system_properties")
    protected String 	systemProperties;
    @XmlAttribute(name = "error_log")
    protected String 	errorLog;
    @XmlAttribute(name = "customer_comment")
    protected String 	customerComment;
    @XmlAttribute(name = "customer_id")
    protected String 	customerId;
    @XmlAttribute
    protected String	charset;
    /**
     * For byte[] attributes, JAXB by default writes the bytes as base64 text inside the attribute
     * value.
     */
    @XmlAttribute(name = "stats_log")
    protected byte[]	statsLog;
    @XmlAttribute(name = "crash_log")
    protected byte[]   crashLog;
    @XmlAttribute(name = "mini_dump")
    protected byte[]   miniDump;

    /**
     * Gets the value of the vendor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendor() {
        // This returns the stored reference; there is no defensive copy in this class.
        return vendor;
    }

    /**
     * Sets the value of the vendor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendor(String value) {
        this.vendor = value;
    }

    /**
     * Gets the value of the product property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProduct() {
        return product;
    }

    /**
     * Sets the value of the product property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProduct(String value) {
        this.product = value;
    }

    /**
     * Gets the value of the application property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplication() {
        return application;
    }

    /**
     * Sets the value of the application property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplication(String value) {
        this.application = value;
    }

    /**
     * Gets the value of the applicationVersionMajor property.
     * 
     */
    public int getApplicationVersionMajor() {
        return applicationVersionMajor;
    }

    /**
     * Sets the value of the applicationVersionMajor property.
     * 
     */
    public void setApplicationVersionMajor(int value) {
        this.applicationVersionMajor = value;
    }

    /**
     * Gets the value of the applicationVersionMinor property.
     * 
     */
    public int getApplicationVersionMinor() {
        return applicationVersionMinor;
    }

    /**
     * Sets the value of the applicationVersionMinor property.
     * 
     */
    public void setApplicationVersionMinor(int value) {
        this.applicationVersionMinor = value;
    }

    /**
     * Gets the value of the applicationVersionPatch property.
     * 
     */
    public int getApplicationVersionPatch() {
        return applicationVersionPatch;
    }

    /**
     * Sets the value of the applicationVersionPatch property.
     * 
     */
    public void setApplicationVersionPatch(int value) {
        this.applicationVersionPatch = value;
    }

    /**
     * Gets the value of the applicationVersionBuild property.
     * 
     */
    public int getApplicationVersionBuild() {
        return applicationVersionBuild;
    }

    /**
     * Sets the value of the applicationVersionBuild property.
     * 
     */
    public void setApplicationVersionBuild(int value) {
        this.applicationVersionBuild = value;
    }

    /**
     * Gets the value of the module property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModule() {
        return module;
    }

    /**
     * Sets the value of the module property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModule(String value) {
        this.module = value;
    }

    /**
     * Gets the value of the moduleVersionMajor property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getModuleVersionMajor() {
        return moduleVersionMajor;
    }

    /**
     * Sets the value of the moduleVersionMajor property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setModuleVersionMajor(Integer value) {
        this.moduleVersionMajor = value;
    }

    /**
     * Gets the value of the moduleVersionMinor property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getModuleVersionMinor() {
        return moduleVersionMinor;
    }

    /**
     * Sets the value of the moduleVersionMinor property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setModuleVersionMinor(Integer value) {
        this.moduleVersionMinor = value;
    }

    /**
     * Gets the value of the moduleVersionPatch property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getModuleVersionPatch() {
        return moduleVersionPatch;
    }

    /**
     * Sets the value of the moduleVersionPatch property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setModuleVersionPatch(Integer value) {
        this.moduleVersionPatch = value;
    }

    /**
     * Gets the value of the moduleVersionBuild property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getModuleVersionBuild() {
        return moduleVersionBuild;
    }

    /**
     * Sets the value of the moduleVersionBuild property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setModuleVersionBuild(Integer value) {
        this.moduleVersionBuild = value;
    }

    /**
     * Gets the value of the operatingSystem property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOperatingSystem() {
        return operatingSystem;
    }

    /**
     * Sets the value of the operatingSystem property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOperatingSystem(String value) {
        this.operatingSystem = value;
    }

    /**
     * Gets the value of the locale property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * Gets the value of the stackTrace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStackTrace() {
        return stackTrace;
    }

    /**
     * Sets the value of the stackTrace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStackTrace(String value) {
        this.stackTrace = value;
    }

    /**
     * Gets the value of the systemProperties property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSystemProperties() {
        return systemProperties;
    }

    /**
     * Sets the value of the systemProperties property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSystemProperties(String value) {
        this.systemProperties = value;
    }

    /**
     * Gets the value of the errorLog property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorLog() {
        return errorLog;
    }

    /**
     * Sets the value of the errorLog property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorLog(String value) {
        this.errorLog = value;
    }

    /**
     * Gets the value of the customerComment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomerComment() {
        return customerComment;
    }

    /**
     * Sets the value of the customerComment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomerComment(String value) {
        this.customerComment = value;
    }

    /**
     * Gets the value of the customerId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Sets the value of the customerId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomerId(String value) {
        this.customerId = value;
    }

    /**
     * Gets the value of the charset property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCharset() {
        return charset;
    }

    /**
     * Sets the value of the charset property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCharset(String value) {
        this.charset = value;
    }

    /**
     * Gets the value of the statsLog property.
     * 
     * @return
     *     possible object is
     *     {@code byte[]}
     *     
     */
    public byte[] getStatsLog() {
        // This returns the same array that was stored, so changes a caller makes to it show up in
        // this report.
        return statsLog;
    }

    /**
     * Sets the value of the statsLog property.
     * 
     * @param value
     *     allowed object is
     *     {@code byte[]}
     *     
     */
    public void setStatsLog(byte[] value) {
        // The cast does nothing. The caller's array is stored as is, not copied, so later changes
        // to it alter this report.
        this.statsLog = value;
    }

    /**
     * Gets the value of the crashLog property.
     * 
     * @return
     *     possible object is
     *     {@code byte[]}
     *     
     */
    public byte[] getCrashLog() {
        return crashLog;
    }

    /**
     * Sets the value of the crashLog property.
     * 
     * @param value
     *     allowed object is
     *     {@code byte[]}
     *     
     */
    public void setCrashLog(byte[] value) {
        // The caller's array is stored by reference, as in setStatsLog.
        this.crashLog = value;
    }

    /**
     * Gets the value of the miniDump property.
     * 
     * @return
     *     possible object is
     *     {@code byte[]}
     *     
     */
    public byte[] getMiniDump() {
        return miniDump;
    }

    /**
     * Sets the value of the miniDump property.
     * 
     * @param value
     *     allowed object is
     *     {@code byte[]}
     *     
     */
    public void setMiniDump(byte[] value) {
        // The caller's array is stored by reference, as in setStatsLog.
        this.miniDump = value;
    }

}
