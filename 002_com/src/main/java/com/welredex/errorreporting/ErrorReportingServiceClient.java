/*
 * Uploads an ErrorReport to a server as a multipart form POST carrying a client ID and a
 * deflate-compressed XML document produced by JAXB, then reads the submission ID, and possibly a
 * newly assigned client ID, from the reply. A second request asks the server for a submission's
 * status. Helpers resolve the directory where error files are kept and list the matching files
 * newest first. They also load localized messages through a three-step resource bundle fallback.
 * The client ID is cached in one static field, which is filled from DiagnosticInfo when that is
 * installed and passed back to it when the server assigns one.
 */
package com.welredex.errorreporting;

import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.zip.DeflaterOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class ErrorReportingServiceClient
{
	/**
	  * Build the operating system description from the System properties
	  * 
	  * @return Operating system name and architecture
	  */
    static String getOperatingSystem()
    {
        // Yields text such as "Linux on amd64".
        return System.getProperty( "os.name" ) + " on " + System.getProperty( "os.arch" );
    }

    /**
      * Upload an ErrorReport to the server
      * 
      * @param urlString URL to upload to
      * @param errorReport ErrorReport to upload
      * @return String SubmissionId if upload is successful, or NULL if not successful
      */
    @SuppressWarnings("deprecation")
	static final String uploadErrorReport(String urlString, ErrorReport errorReport)
    {
        try
        {
			// Twenty dashes followed by the current time in hexadecimal, so 1000000 ms gives
			// "f4240"; the same value must go in the Content-Type header and in every part marker
			// below.
			String boundary = "--------------------" + Long.toString(System.currentTimeMillis(), 16);
			
			// Multipart form data uses CRLF line breaks on every platform.
			String lineBreak = "\r\n";
			
			// Prefix written before each boundary marker.
			String lineBreakPrefix = "--";
									
            URL temp = new URL(urlString);

            URLConnection connection = temp.openConnection();

            connection.setDoInput(true);
            // Enabling output lets a body be written, which makes an HTTP connection send a POST.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            DataOutputStream dataOut = new DataOutputStream(connection.getOutputStream());


			// Client ID POST parameter
			dataOut.writeBytes(lineBreakPrefix);
			dataOut.writeBytes(boundary);
			dataOut.writeBytes(lineBreak);
			dataOut.writeBytes("Content-Disposition: form-data; name=\"client_id\"");
			dataOut.writeBytes(lineBreak);
			// The first break ends the header line; the second leaves the blank line that
			// separates a part's headers from its value.
			dataOut.writeBytes(lineBreak);

			// With no known client ID an empty value is sent, and the reply may then assign one,
			// which is picked up after parsing.
			if (getClientID() == null)
			{
				dataOut.writeBytes("");
			}
			else
			{
				dataOut.writeBytes(getClientID());
			}
			// End of Client ID POST parameter marker
			
			dataOut.writeBytes(lineBreak);


			// Data POST parameter
			dataOut.writeBytes(lineBreakPrefix);
			dataOut.writeBytes(boundary);
			dataOut.writeBytes(lineBreak);
			dataOut.writeBytes("Content-Disposition: form-data; name=\"data\"");
			dataOut.writeBytes(lineBreak);
			dataOut.writeBytes(lineBreak);				
			
            // The context is built from the classes of this package, so ErrorReport must be one of
            // them for marshalling to work.
            JAXBContext jc = JAXBContext.newInstance( "com.welredex.errorreporting" );
            Marshaller m = jc.createMarshaller();
            
            // Format the xml file
			m.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, java.lang.Boolean.TRUE );
			
			OutputFormat of = new OutputFormat( );
			
			// NOTE: These are the names the XMLSerializer expects to see for
			//       elements whose content is wrapped in CDATA.
			of.setCDataElements( new String[] { "ns1^stack_trace", "ns1^system_properties", "ns1^error_log" } );
			
			of.setPreserveSpace( true );
			of.setIndenting( true );
									
	        // Link the output of the marshaller to our compressed stream so the xml
	        // is compressed before it is sent over the wire.
	        DeflaterOutputStream compress = new DeflaterOutputStream( dataOut );
			
			// Set up a serializer that writes the report to the compressed stream.
			XMLSerializer serializer = new XMLSerializer( of );
			// Chains the streams: the serializer writes bytes into the compressor, which writes
			// deflated bytes into dataOut.
			serializer.setOutputByteStream( compress );
			
			// The marshaller emits SAX events that the serializer turns into indented XML.
			m.marshal( errorReport, serializer.asContentHandler() );
						
			// compression must be completed
			compress.finish();

			// End of Data POST parameter marker
			dataOut.writeBytes(lineBreak);

			// The closing marker is "--", the boundary, then "--". It can be written only because
			// finish() above completed the deflate data without closing dataOut.
			dataOut.writeBytes(lineBreakPrefix);
			dataOut.writeBytes(boundary);
			dataOut.writeBytes(lineBreakPrefix);			
			dataOut.writeBytes(lineBreak);
			dataOut.flush();
			// Closing the body before getInputStream is called lets the request complete so the
			// reply can be read.
			dataOut.close();

			// Read the server's response to find the submission ID.

            BufferedReader br = new BufferedReader( new InputStreamReader( connection.getInputStream() ) );

            StringBuilder resultBuffer = new StringBuilder(1024);

            // Lines are joined with single spaces, so a reply of "a" and "b" on two lines becomes
            // "a b".
            for ( String line = br.readLine(); line != null; line = br.readLine() )
			{
				if ( resultBuffer.length() > 0 )
                {
					resultBuffer.append( ' ' );
                }
				
				resultBuffer.append( line );
			}

			// Pull the quoted attribute values out of the response text.
			String content = resultBuffer.toString();
			
			int index = content.indexOf( "submission_id=\"" );
			
			if ( index < 0 )
            {
				return null; // Nothing was submitted
            }
			
			int offset = index + "submission_id=\"".length();
			
			// For the reply `<r submission_id="42"/>`, index is 3, offset is 3 + 15 = 18, the next
			// quote is at 20, and the result is "42". A missing closing quote makes substring
			// throw, and that exception is rethrown below.
			String submissionID = content.substring( offset, content.indexOf( "\"", offset ) );
			
			// A server-assigned ID is adopted only when none was known; setClientID also hands it
			// to DiagnosticInfo.
			if ( getClientID() == null )
			{
				int clientIdIndex = content.indexOf( "client_id=\"" );

				if ( clientIdIndex > 0 )
				{
					offset = clientIdIndex + "client_id=\"".length();
					
					setClientID( content.substring( offset, content.indexOf( "\"", offset ) ) );
				}
			}
			
			return submissionID;
        }
        catch ( JAXBException e1 )
        {
            return null;
        }
        catch ( MalformedURLException mue )
        {
            return null;
        }
        catch ( IOException ioe )
        {
            return null;
        }
		catch ( RuntimeException re )
		{
			// Unchecked exceptions reach the caller, while checked failures turn into a null
			// result.
			throw re;
		}
        catch ( Exception e )
        {
            return null;
        }
    }

    /**
     * Posts "&submission_id=…" plus "&client_id=…" when a client ID is known, joins the reply
     * lines without separators, and returns the quoted value after response=. Returns null on an
     * IOException.
     */
    static String getSubmissionStatus( String urlString, String submissionID )
    {
		String result = null;
		
        try
        {
            URL temp = new URL(urlString);

            URLConnection connection = temp.openConnection();

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "text/xml");

            PrintStream ps = new PrintStream(connection.getOutputStream());

			ps.print("&submission_id=" + submissionID);
			
			if (getClientID() != null)
			{
				ps.print("&client_id=" + getClientID());
			}

            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            StringBuffer resultBuffer = new StringBuffer(1024);

            for (String line = br.readLine(); line != null; line = br.readLine())
            {
                resultBuffer.append(line);
            }

			String content = resultBuffer.toString();
			
			int offset = content.indexOf( "response=\"" ) + "response=\"".length();
        
			result = content.substring( offset, content.indexOf( "\"", offset ) );
        }
        catch ( IOException ioe )
        {
        }
		
		return result;
	}

    /**
     * Returns an empty array when the directory does not exist; otherwise it returns the files
     * accepted by ExceptionHandler's filter, sorted newest first.
     */
    static final File[] getUploadFiles(String vendorName)
    {
        File[] result = new File[0];

        String diagnosticDirectoryName = getErrorReportDirectoryName(vendorName);

        File f = new File(diagnosticDirectoryName);

        ExceptionHandler.ErrorFileFilter eff = new ExceptionHandler.ErrorFileFilter();

        if (f.exists() && f.isDirectory())
        {
            result = f.listFiles(eff);

            Arrays.sort(result, new FileLastModifiedComparator());
        }
		
        return result;
    }

    // Orders files newest first.
    static class FileLastModifiedComparator implements Comparator<File>
    {
        /**
         * Returns -1 when f1 is newer, so newer files sort first. Comparing the values avoids
         * narrowing a long difference to int.
         */
        public int compare(File f1, File f2)
        {
            long l1 = f1.lastModified();
            long l2 = f2.lastModified();
			
            if (l1 > l2)
            {
                return -1;
            }
            else if (l1 < l2)
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }
    }

    /**
     * Takes DiagnosticInfo's directory when it is installed and ensures a trailing separator.
     * Otherwise an empty vendor gives the home directory plus a separator. On Windows, a home
     * directory ending with the user name gives its parent plus All Users, Application Data and
     * the vendor, so C:\Users\jo with vendor V gives C:\Users\All Users\Application Data\V\. Any
     * other case returns null.
     */
    static String getErrorReportDirectoryName(String vendorName)
    {
        String directoryName = null;

        if (DiagnosticInfo.isInstalled())
        {
            directoryName = DiagnosticInfo.getDiagnosticDirectory();
        }

        if (directoryName == null)
        {
            if (vendorName == null || vendorName.length() == 0)
            {
                directoryName = System.getProperty("user.home") + System.getProperty("file.separator");
            }
            else if (System.getProperty("os.name").indexOf("Windows") != -1)
            {
                String userHome = System.getProperty("user.home");
                String userName = System.getProperty("user.name");

                if (userHome.endsWith(userName))
                {
                    directoryName = userHome.substring(0, userHome.length() - userName.length());

                    directoryName += "All Users" + System.getProperty("file.separator");

                    directoryName += "Application Data" + System.getProperty("file.separator");

                    directoryName += vendorName + System.getProperty("file.separator");
                }
            }
        }
        else if (!directoryName.endsWith(System.getProperty("file.separator")))
        {
            directoryName += System.getProperty("file.separator");
        }

        return directoryName;
    }

	private static ResourceBundle getResourceBundle()
	{
		ResourceBundle resourceBundle = null;
		// Prefers the "language" and "country" properties and falls back to "user.language" and
		// "user.region"; an explicit locale is tried only when both are found.
		String language = System.getProperty("language", System.getProperty("user.language", null));
		String region = System.getProperty("country", System.getProperty("user.region", null));

		if (language != null && region != null)
		{
			try
			{
				// Tries the explicit locale, then the default locale, then the base bundle; each
				// failure is swallowed so the next attempt runs.
				resourceBundle = ResourceBundle.getBundle("com.welredex.errorreporting.ErrorReportingClientResourceBundle", new Locale(language, region));
			}
			catch (Exception e)
			{
			}
		}

		if (resourceBundle == null)
		{
			try
			{
				resourceBundle = ResourceBundle.getBundle("com.welredex.errorreporting.ErrorReportingClientResourceBundle", Locale.getDefault());
			}
			catch (Exception e)
			{
			}
		}        

		if (resourceBundle == null)
		{
			try
			{
				resourceBundle = ResourceBundle.getBundle("com.welredex.errorreporting.ErrorReportingClientResourceBundle");
			}
			catch (Exception e)
			{
			}
		}        

		if (resourceBundle == null)
		{
			throw new MissingResourceException("Can't find resource for base name " +
											 "welredex.errorreporting.ErrorReportingClientResourceBundle", "", "");
		}

		return resourceBundle;
	}

	static final String getI18NMessage(String code)
	{
		String message = "";

		try
		{
			// A missing bundle or key yields the empty string rather than an exception.
			message = (String)(getResourceBundle().getObject(code));
		}
		catch (MissingResourceException mre)
		{
		}

		return message;
	}

	static final String getClientID()
	{		
		// Loaded lazily from DiagnosticInfo. When that is not installed the field stays null and
		// is checked again on the next call.
		if (_clientID == null)
		{
			if (DiagnosticInfo.isInstalled())
			{
                _clientID = DiagnosticInfo.getClientID();
			}
		}
		
		return _clientID;
	}
	
	static void setClientID( String id )
	{
        // The cached value is also passed to DiagnosticInfo when it is installed, so both sources
        // agree.
        _clientID = id;
		
		if (DiagnosticInfo.isInstalled())
		{
			DiagnosticInfo.setClientID(_clientID);
		}
	}

	// Client ID assigned by the server, cached for later submissions.
	static String _clientID = null;
}
