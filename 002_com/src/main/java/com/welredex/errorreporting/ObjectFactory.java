package com.welredex.errorreporting;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The factory that JAXB looks for in this package: it names the report types that
 * JAXBContext.newInstance("com.welredex.errorreporting") binds.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB creates the factory by reflection, so it needs this public no-argument constructor.
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ErrorReport}
     */
    public ErrorReport createErrorReport() {
        return new ErrorReport();
    }
}
