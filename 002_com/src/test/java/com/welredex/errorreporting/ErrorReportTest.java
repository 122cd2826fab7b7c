package com.welredex.errorreporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.jupiter.api.Test;

/**
 * The error report that the exception handler writes is read back, against the schema, as
 * the error report viewer and the upload read it.
 */
class ErrorReportTest {

    @Test
    void writtenReportIsReadBackAgainstTheSchema() throws Throwable {
        // Every String getter returns its name without the three-letter prefix ("getVendorName"
        // gives "VendorName"), int getters return 7, boolean getters false, and all others null.
        ExceptionHandlerClient client = (ExceptionHandlerClient) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] { ExceptionHandlerClient.class },
            (proxy, m, args) -> m.getReturnType() == String.class ? m.getName().substring(3)
                : m.getReturnType() == int.class ? Integer.valueOf(7)
                : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        ExceptionHandler.init(client);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExceptionHandler.gatherInformationForReport(new PrintStream(out), new IllegalStateException("boom"));

        // With the schema set, unmarshal fails if the written report breaks the schema.
        Unmarshaller u = JAXBContext.newInstance("com.welredex.errorreporting").createUnmarshaller();
        u.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
            .newSchema(new StreamSource(SubmitPanel.class.getResourceAsStream("/errorreport.xsd"))));
        ErrorReport report = (ErrorReport) u.unmarshal(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("VendorName", report.getVendor());
        assertEquals(7, report.getApplicationVersionMajor());
        // The stack trace carries the exception's class and message.
        assertTrue(report.getStackTrace().contains("IllegalStateException: boom"));
    }
}
