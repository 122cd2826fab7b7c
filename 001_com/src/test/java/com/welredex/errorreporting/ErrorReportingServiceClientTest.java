/*
 * Sends an error report through the client and reads back its status from a local web service
 * object. The service is started with port 0, asked for its port, and keeps its files in a
 * temporary directory. The JVM's http proxy properties point at that service, so requests to the
 * vendor URLs reach it, and user.home is moved into the temporary directory. The finally block
 * stops the service, restores user.home and clears the proxy properties, since system properties
 * are shared by the whole JVM.
 */
package com.welredex.errorreporting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import welredex.webservices.WebServices;

/**
 * Sending an error report, as the send dialog does, to the error-report service's stand-in,
 * reached through the proxy settings at the URLs that the programs name.
 */
class ErrorReportingServiceClientTest {

    @Test
    void uploadedReportIsKeptWithItsSubmissionIdAndStatus(@TempDir Path dir) throws Exception {
        // The reports folder given here is where the service keeps each report as a file named
        // from its submission ID.
        WebServices services = new WebServices(0, dir.resolve("updates.txt").toFile(), dir.resolve("reports").toFile());
        String home = System.getProperty("user.home");
        System.setProperty("user.home", dir.toString());
        System.setProperty("http.proxyHost", "localhost");
        // With the proxy set to the local service, both http URLs below are served by it.
        System.setProperty("http.proxyPort", String.valueOf(services.getPort()));
        try {
            ErrorReport report = new ErrorReport();
            report.setVendor("ExampleSoft");
            report.setStackTrace("java.lang.IllegalStateException: boom");
            String id = ErrorReportingServiceClient.uploadErrorReport(
                "http://www.vendor.example/projects/submission/sa_submission", report);
            assertNotNull(id);
            // The stored report file holds the stack trace that was set on the report.
            assertTrue(Files.readString(dir.resolve("reports").resolve(id + ".xml")).contains("IllegalStateException: boom"));
            // After an upload a client ID is available.
            assertNotNull(DiagnosticInfo.getClientID());

            String status = "http://www.vendor.example/projects/submission/sa_status";
            // A known submission ID gives the status "received".
            assertEquals("received", ErrorReportingServiceClient.getSubmissionStatus(status, id));
            // An unknown ID, here the real one with a 0 appended, gives null instead of a status.
            assertNull(ErrorReportingServiceClient.getSubmissionStatus(status, id + "0"));
        } finally {
            services.stop();
            System.setProperty("user.home", home);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
