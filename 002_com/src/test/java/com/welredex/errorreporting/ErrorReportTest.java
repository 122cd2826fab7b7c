package com.welredex.errorreporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JLabel;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The error report that the exception handler writes is read back, against the schema, as
 * the error report viewer and the upload read it; the upload sends the reports it can read.
 */
class ErrorReportTest {

    @Test
    void writtenReportIsReadBackAgainstTheSchema() throws Throwable {
        ExceptionHandlerClient client = (ExceptionHandlerClient) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] { ExceptionHandlerClient.class },
            (proxy, m, args) -> m.getReturnType() == String.class ? m.getName().substring(3)
                : m.getReturnType() == int.class ? Integer.valueOf(7)
                : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        ExceptionHandler.init(client);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExceptionHandler.gatherInformationForReport(new PrintStream(out), new IllegalStateException("boom"));

        Unmarshaller u = JAXBContext.newInstance("com.welredex.errorreporting").createUnmarshaller();
        u.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
            .newSchema(new StreamSource(SubmitPanel.class.getResourceAsStream("/errorreport.xsd"))));
        ErrorReport report = (ErrorReport) u.unmarshal(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("VendorName", report.getVendor());
        assertEquals(7, report.getApplicationVersionMajor());
        assertTrue(report.getStackTrace().contains("IllegalStateException: boom"));
    }

    @Test
    void aReportThatFailsTheSchemaIsNotShownAsSentAndTheNextIsSent(@TempDir Path home) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] answer = "<submission submission_id=\"7\" client_id=\"c\"/>".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/sa_submission";
        ExceptionHandlerClient client = (ExceptionHandlerClient) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] { ExceptionHandlerClient.class },
            (proxy, m, args) -> m.getName().equals("getErrorReportingServiceSubmissionURL") ? url
                : m.getReturnType() == String.class ? m.getName().substring(3)
                : m.getReturnType() == int.class ? Integer.valueOf(0)
                : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            File dir = new File(DiagnosticInfo.getDiagnosticDirectory());
            String ns = "<error_report xmlns=\"http://www.welreDex.com/errorReporting\" vendor=\"v\"";
            File good = new File(dir, "good.err.xml");
            Files.writeString(good.toPath(), ns + " product=\"p\" application=\"a\""
                + " application_version_major=\"1\" application_version_minor=\"2\""
                + " application_version_patch=\"3\" application_version_build=\"4\" operating_system=\"o\"/>");
            good.setLastModified(System.currentTimeMillis() - 60000);
            // the newest report lacks the attributes that the schema requires
            Files.writeString(new File(dir, "bad.err.xml").toPath(), ns + "/>");

            SendDialog dialog = new SendDialog((Frame) null, client, "t", "", new Vector<String>());
            SubmitPanel panel = new SubmitPanel(dialog, client);
            panel.run();
            assertFalse(good.exists(), "the report after the unreadable one is sent");
            for (Component c : panel.getComponents()) {
                if (c instanceof JLabel) {
                    assertNotEquals(ErrorReportingServiceClient.getI18NMessage("REPORTING_COMPLETED_LABEL"),
                        ((JLabel) c).getText());
                }
            }
            dialog.dispose();
        } finally {
            System.setProperty("user.home", userHome);
            server.stop(0);
        }
    }
}
