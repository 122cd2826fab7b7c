/*
 * Shows the progress of sending saved error reports and lets the user close the dialog when
 * sending ends. The constructor builds the status labels, a read-only field for submission IDs,
 * and the dialog's OK button, which starts disabled. submit() starts a background thread whose
 * run() lists the report files for the client's vendor directory, then checks each one against the
 * schema, reads it as an ErrorReport, uploads it, deletes it once it is sent and keeps the
 * returned ID. Every label change goes to the event thread through SwingUtilities.invokeAndWait.
 * While run() works, the dialog ignores close requests, and its finally block enables OK and lets
 * the dialog close again.
 */
package com.welredex.errorreporting;

import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
 * Implements Runnable so that submit() can run the upload on its own thread, away from the event
 * thread.
 */
class SubmitPanel extends JPanel implements Runnable  {

    /**
     * The dialog that listens to the OK button; the constructor creates that button and stores it
     * in the dialog's _submitOkButton field.
     */
    private SendDialog _sendDialog;
    /**
     * May be null; run() then uses an empty string both as the vendor directory and as the
     * submission URL.
     */
    private final ExceptionHandlerClient _client;
    
    private SybLabel _preparingReportStatus;
    private SybLabel _connectingStatus;
    private SybLabel _reportingCompletedLabel;
    private SybLabel _submissionIDsLabel;
    private JTextField _submissionIDsTextField;
    /**
     * Replaced by a new list on each run() on the worker thread, and read on the event thread only
     * after invokeAndWait hands over the update.
     */
    private ArrayList<String> _submissionIDs;
    
    SubmitPanel(SendDialog sd, ExceptionHandlerClient client) {
        _sendDialog = sd;
        _client = client;
        
        // As a focus cycle root with the inner policy, Tab moves only between the OK button and
        // the ID field.
        setFocusCycleRoot(true);
        setFocusTraversalPolicy(new SubmitPanelFocusTraversalPolicy());
        setFocusTraversalPolicyProvider(true);
        
        int fontSize = getFont().getSize();

        // Makes a blank square icon, one font size wide and filled with the background colour, so
        // the labels leave room for the checkmark run() swaps in later at the same size.
        BufferedImage img = new BufferedImage(fontSize, fontSize, 
            BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(getBackground());
        g.fillRect(0, 0, fontSize, fontSize);
        ImageIcon icon = new ImageIcon(img);

        // _preparingReportStatus is a placeholder for when we gather up the files
        // and get ready to start the log upload
        _preparingReportStatus = new SybLabel(
            ErrorReportingServiceClient.getI18NMessage("PREPARING_REPORT_LABEL"), 
            icon, SwingConstants.LEADING);
        add(_preparingReportStatus);
        
        _connectingStatus = new SybLabel(
            ErrorReportingServiceClient.getI18NMessage("CONNECTING_LABEL"),
            icon, SwingConstants.LEADING);
        add(_connectingStatus);
                
        // Should be hidden until _connectingStatus and _preparingReportStatus icons are
        // visible
        _reportingCompletedLabel = new SybLabel(
            ErrorReportingServiceClient.getI18NMessage("REPORTING_COMPLETED_LABEL"));
        add(_reportingCompletedLabel);

        // Default to disabled - we'll turn on once the upload completes
        _submissionIDsLabel = new SybLabel(
            ErrorReportingServiceClient.getI18NMessage("SUBMITTION_IDS"));
        _submissionIDsLabel.setEnabled(false);
        add(_submissionIDsLabel);
        
        _submissionIDsTextField = new JTextField();
        // Read-only; run() fills it with the submission IDs once every report is sent.
        _submissionIDsTextField.setEditable(false);

        _submissionIDsLabel.setLabelFor(_submissionIDsTextField);
        add(_submissionIDsTextField);
        
        // OK stays disabled until the finally block in run() enables it, so the user can't close
        // through it mid-upload.
        _sendDialog._submitOkButton = new SybButton( 
            ErrorReportingServiceClient.getI18NMessage("OK_BUTTON")); 
        _sendDialog._submitOkButton.addActionListener(_sendDialog);
        _sendDialog._submitOkButton.setEnabled(false);
        // As the root pane's default button, pressing Enter activates OK once it is enabled.
        sd.getRootPane().setDefaultButton(_sendDialog._submitOkButton);
        add(_sendDialog._submitOkButton);

        // An empty spacer in row 5, column 0, which keeps the OK button in the right-hand column
        // of the last row.
        SybLabel b = new SybLabel(" ");
        add(b);
        
        // Layout
        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag);
        // The same constraints object is reused for every component, so each field keeps its last
        // value until it is changed; fill stays HORIZONTAL until the button's constraints set it
        // to NONE.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridx = 0;
        c.gridy = 0;
        // Rows 0 to 2 span both columns with full-width status lines.
        c.gridwidth = 2;
        c.insets = new Insets(5, 10, 10, 10);
        gridbag.setConstraints(_preparingReportStatus, c);
        
        c.gridy = 1;
        c.insets = new Insets(0, 10, 10, 10);
        gridbag.setConstraints(_connectingStatus, c);

        c.gridy = 2;
        c.insets = new Insets(5, 10, 10, 10);
        gridbag.setConstraints(_reportingCompletedLabel, c);
              
        c.gridx = 0;
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.gridy = 3;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.insets = new Insets(15, 10, 0, 0);
        gridbag.setConstraints(_submissionIDsLabel, c);
        
        c.gridy = 4;
        c.gridwidth = 2;
        c.insets = new Insets(5, 10, 10, 10);
        gridbag.setConstraints(_submissionIDsTextField, c);
        
        c.gridx = 0;
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.gridy = 5;
        c.gridwidth = 1;
        c.weightx = 1.0;
        c.insets = new Insets(5, 10, 10, 0);
        gridbag.setConstraints(b, c);
      
        c.gridx = 1;
        c.anchor = GridBagConstraints.SOUTHEAST;
        // The button keeps its natural size and sits in the bottom-right corner of column 1
        // instead of stretching.
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.insets = new Insets(5, 10, 10, 10);
        gridbag.setConstraints(sd._submitOkButton, c);

        // Set after layout to a single space, so the row keeps its text height but stays blank
        // until a full upload puts the completion message there.
        _reportingCompletedLabel.setText(" ");
    }

    /**
     * Starts the upload on a background thread.
     */
    void submit() {
        // Each call starts a new thread that runs run() below.
        Thread t = new Thread(this, "SubErrorReport thread");
        t.start();
    }
    
    @Override
    public void run() {
        try {
            // Waits half a second before starting; an interrupt just ends the wait early.
            Thread.sleep(500);
        } catch (InterruptedException ex) {}
        
        // Closing the window does nothing during the upload; the finally block sets HIDE_ON_CLOSE
        // again.
        _sendDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        try {

        // Stays true only if every listed file is read, checked and uploaded; it decides whether
        // the completed state is shown.
        boolean xfer = true;
        
        int fontSize = getFont().getSize();

        // Draw a checkmark icon in the foreground color
        BufferedImage img = new BufferedImage(fontSize, fontSize, 
            BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(getBackground());
        g.fillRect(0, 0, fontSize, fontSize);
        g.setColor(getForeground());
        // Draws the checkmark as two strokes; with font size 12, from (1,6) to (4,10), then from
        // (4,10) up to (10,1).
        g.drawLine(1, fontSize/2, fontSize/3, fontSize - 2);
        g.drawLine(fontSize/3, fontSize - 2, fontSize - 2, 1);
        final ImageIcon completeIcon = new ImageIcon(img);
        
        String finalErrorReportDir = null;
        if(_client != null) {
            finalErrorReportDir = _client.getVendorName();
        } else {
            finalErrorReportDir = "";
        }
        
        // May return null or an empty array; then the loop is skipped, xfer stays true and
        // completion is shown with an empty ID field.
        File[] files = ErrorReportingServiceClient.getUploadFiles(finalErrorReportDir);
        
        Runnable r = new Runnable() {
            @Override
            public void run() {
                _preparingReportStatus.setIcon(completeIcon);
            }
        };

        try {
            // Blocks until the icon is set on the event thread; a RuntimeException thrown there is
            // rethrown here, and other causes are dropped.
            SwingUtilities.invokeAndWait( r );
        } catch (InterruptedException ex) {}
          catch (InvocationTargetException ex) {
              if(ex.getCause() instanceof RuntimeException) {
                  throw (RuntimeException)ex.getCause();
              }
        }

        _submissionIDs = new ArrayList<String>();
        
        if( null != files && 0 < files.length ) {
            for(File file : files)
            {
                try {
                    // Each file is validated against errorreport.xsd before upload. A read, parse
                    // or validation failure leaves that file unsent and clears xfer, so the
                    // completed state is not shown; later files are still sent.
                    FileInputStream is = new FileInputStream(file);
    
                    // create a JAXBContext capable of handling types in the com.welredex.errorreporting
                    // package
                    JAXBContext jc = JAXBContext.newInstance( "com.welredex.errorreporting" );
    
                    // create an Unmarshaller
                    Unmarshaller u = jc.createUnmarshaller();

                    // Set a schema so we can catch unsupported or malformed XML formats 
                    final String W3C = "http://www.w3.org/2001/XMLSchema";
                    // Builds a W3C XML Schema validator from the errorreport.xsd classpath
                    // resource, so the unmarshaller rejects reports that don't match it.
                    SchemaFactory factory = SchemaFactory.newInstance(W3C);
                    Schema schema = factory.newSchema( new StreamSource( 
                        SubmitPanel.class.getResourceAsStream("/errorreport.xsd")));
                    u.setSchema(schema);
    
                    // Read the report without DTDs or external entities
                    XMLInputFactory xif = XMLInputFactory.newInstance();
                    xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                    xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);

                    // unmarshal a descendant of ErrorReport instance document into an object tree
                    ErrorReport report;
                    try {
                        XMLStreamReader reader = xif.createXMLStreamReader( is );
                        report = (ErrorReport) u.unmarshal( reader );
                    } finally {
                        // Closes the file whether or not unmarshalling throws, before the upload
                        // starts.
                        is.close();
                    }
                    String urlString = null;
                    if(_client != null) {
                        urlString  = _client.getErrorReportingServiceSubmissionURL();
                    } else {
                        urlString = "";
                    }
                    String id = ErrorReportingServiceClient.uploadErrorReport(urlString, report);
                    // A null ID means the upload failed: the user sees the connect error, xfer is
                    // cleared and the loop stops, so later files are not tried and stay on disk.
                    if (id == null) {
                        SybOptionPane.showMessageDialog(this, 
                            ErrorReportingServiceClient.getI18NMessage("CONNECT_ERROR"));
                        xfer = false;
                        break;
                    }
                    
                    // Success delete local file. 
                    file.delete();
                    // IDs are kept in upload order.
                    _submissionIDs.add(id);
                } catch( FileNotFoundException fnfe ) {
                    // Only attach existing files
                    xfer = false;
                } catch( IOException ioe ) {
                    // Ignore the report
                    xfer = false;
                } catch( JAXBException jbe) {
                    // may not be able to read the file.
                    xfer = false;
                } catch( SAXException sxe) {
                    //uh oh, couldn't validate the report.
                    xfer = false;
                } catch( XMLStreamException xse) {
                    // may not be able to parse the file.
                    xfer = false;
                }
            }
        }
        
        // The connecting checkmark, the completion text and the IDs appear only when every file
        // went through.
        if(xfer) {
            // Update the GUI
            Runnable update = new Runnable() {
                @Override
                public void run() {
                    _connectingStatus.setIcon(completeIcon);
                    _reportingCompletedLabel.setText(
                        ErrorReportingServiceClient.getI18NMessage("REPORTING_COMPLETED_LABEL"));
                    StringBuffer bf = new StringBuffer(); 
                    for(Iterator<String> it = _submissionIDs.iterator(); it.hasNext(); ) {
                        String id = it.next();
                        // Each ID is followed by a space; for IDs "a1" and "b2" the field shows
                        // "a1 b2 ".
                        bf.append(id).append(" ");
                    }
                    _submissionIDsTextField.setText(bf.toString());
                    _submissionIDsLabel.setEnabled(true);
                    
                    // Make "OK" the focused component so the user can press
                    // enter to dismiss the dialog
                    _sendDialog._submitOkButton.requestFocusInWindow();
                }
            };
    
            try {
                SwingUtilities.invokeAndWait( update );
            } catch (InterruptedException ex) {}
              catch (InvocationTargetException ex) {
                  if(ex.getCause() instanceof RuntimeException) {
                      throw (RuntimeException)ex.getCause();
                  }
            }
        }

        // Binds Escape in the focused window to hiding this panel, whether or not the upload
        // succeeded.
        AbstractAction a = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        };
        
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        InputMap map = _sendDialog._submitOkButton.getInputMap(
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap ca = _sendDialog._submitOkButton.getActionMap();

        if( null != map && null != ca ) {
            map.put(ks, "cancel");
            ca.put("cancel", a);
        }
        
        } finally {
            // Runs even when a RuntimeException is rethrown above, so after any run() the OK
            // button is enabled and the dialog can close again.
            _sendDialog._submitOkButton.setEnabled(true);
            _sendDialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        }
    }
    
    /**
     * Focus order for just two components: Tab and Shift+Tab both switch between the OK button and
     * the ID field, and OK is where the cycle starts.
     */
    private class SubmitPanelFocusTraversalPolicy extends FocusTraversalPolicy 
    {
        public Component getComponentAfter(Container root, Component comp) {
            if(comp.equals(_sendDialog._submitOkButton)) {
                return _submissionIDsTextField;
            }
            if(comp.equals(_submissionIDsTextField)) {
                return _sendDialog._submitOkButton;
            }
            // If we get here something is not right
            return _sendDialog._submitOkButton;
        }
        public Component getComponentBefore(Container root, Component comp) {
            if(comp.equals(_sendDialog._submitOkButton)) {
                return _submissionIDsTextField;
            }
            if(comp.equals(_submissionIDsTextField)) {
                return _sendDialog._submitOkButton;
            }
            // If we get here something is not right
            return _sendDialog._submitOkButton;
        }
        public Component getDefaultComponent(Container root) {
            return _sendDialog._submitOkButton;
        }
        public Component getLastComponent(Container root) {
            return _submissionIDsTextField;
        }
        public Component getFirstComponent(Container root) {
            return _sendDialog._submitOkButton;
        }
    }
}
