package com.welredex.errorreporting;

import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybTextArea;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

/** 
 * Details Dialog
 */
public class DetailsDialog extends JDialog implements
    WindowListener,
    ActionListener,
    HyperlinkListener
{
    /**
     * DetailsDialog
     *
     * @param   owner                       Dialog owner
     * @param   product                     The name of the product
     * @param   contents                    The contents of the error report
     * @param   filesList                   A vector of absolute pathnames to any files 
     *                                      that will be uploaded along with the error
     *                                      report contents.
     * @param   dataCollectionPolicyURL     The data collection policy URL
     */
    public DetailsDialog(Dialog owner, String product, String contents, Vector<String> filesList, String dataCollectionPolicyURL)
    {
        // Modal, so the owner dialog takes no input until this dialog is hidden.
        super(owner, true);
        
        // Set the data collection policy URL
        
        _dataCollectionPolicyURL = dataCollectionPolicyURL;
        
        // Put a listener
        
        this.addWindowListener(this);
	
        // The title
        
        this.setTitle(ErrorReportingServiceClient.getI18NMessage("ERROR_REPORT_CONTENTS")+
                        " - " + product);
        
        // Create actions for Escape
        
        javax.swing.Action escapeAction = new AbstractAction()
        {
            // Escape only hides the dialog, the same as the Close button, so both paths leave it
            // in the same state.
            public void actionPerformed(ActionEvent e)
            {
                // Close the window
                DetailsDialog.this.setVisible(false);
            }
        };
       
        // A modifier of 0 means a bare Escape; Shift+Escape and other combinations are not bound.
        KeyStroke escapeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        
        // Create a pane to show the policy information
        
        Container pane = this.getContentPane();
        
        // This font is captured once and reused for the policy text, the report text size and the
        // HTML link face, so the whole dialog renders at one size.
        Font 	font  = pane.getFont();
	
	// Create a label for this section of the dialog
	
 	SybLabel policyLabel = new SybLabel(
                ErrorReportingServiceClient.getI18NMessage("REPORTING_POLICY_LABEL"));
        
	pane.add( policyLabel );
                
	// Next is a separator
	
	JSeparator policySeparator = new JSeparator(SwingConstants.HORIZONTAL);
	
	pane.add( policySeparator );
	
	// The reporting policy text
	
        SybTextArea policyTxt = new SybTextArea(
                SybMessageFormat.format(
                ErrorReportingServiceClient.getI18NMessage("REPORTING_POLICY"),
                new Object[] { product }),
                2,0);
                
	pane.add( policyTxt );
        
	// These settings make the text area look like a wrapping label: the pane's font and colours,
	// no border, and no editing.
	policyTxt.setFont(font);
	policyTxt.setEditable(false);
	policyTxt.setBorder(null);
	policyTxt.setForeground( pane.getForeground() );
	policyTxt.setBackground( pane.getBackground() );	
	policyTxt.setLineWrap(true);
	policyTxt.setWrapStyleWord(true);
        // Taking the area out of focus traversal lets Tab skip straight past this read-only text.
        policyTxt.setFocusable(false);

	// Add a separator
	
	JSeparator reportSeparator = new JSeparator(SwingConstants.HORIZONTAL);
	
	pane.add( reportSeparator );
	
	// Create a label for this section of the dialog
	
 	SybLabel reportLabel = new SybLabel(
                ErrorReportingServiceClient.getI18NMessage("INFORMATION_REPORTED"));
        
	pane.add( reportLabel );
        
	// The text area for showing report contents
	
	_reportContents = new SybTextArea(10,60);
        
        // The report area keeps its own face and style but adopts the pane's point size, so it
        // matches the other text in size.
        Font reportContentFont = _reportContents.getFont();
        _reportContents.setFont(new Font(reportContentFont.getName(), reportContentFont.getStyle(), font.getSize()));
        
        _reportContents.setEditable(false);
	_reportContents.setText( contents );
	
        // setText leaves the caret at the end, which would scroll to the bottom of a long report;
        // moving it to 0 shows the top first.
        _reportContents.setCaretPosition(0);
        
        JScrollPane reportSP = new JScrollPane();
        
        reportSP.getViewport().add(_reportContents);
        // Giving the viewport the text area's background keeps the space below short content from
        // showing a different colour.
        reportSP.getViewport().setBackground(_reportContents.getBackground());
        
        // On macOS both scroll bars are always shown; on other platforms they appear only when the
        // content overflows.
        if (Platform.isMacOS())
        {
            reportSP.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            reportSP.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        }
        else
        {
            reportSP.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            reportSP.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
        
	pane.add( reportSP );
        
        // The label points at the scroll pane rather than the text area, so its mnemonic moves
        // focus to the pane.
        reportLabel.setLabelFor(reportSP);
        
	// Create a label for this section of the dialog
	
 	SybLabel filesLabel = new SybLabel(
                ErrorReportingServiceClient.getI18NMessage("FILES_INCLUDED"));
        
	pane.add( filesLabel );
	                
        // Each entry in the vector is shown as one row, in vector order.
        JList filesJL = new JList(filesList);
        
        // The list is sized for three rows; longer lists scroll.
        filesJL.setVisibleRowCount(3);
                
        JScrollPane filesSP = new JScrollPane();
        
        filesSP.getViewport().add(filesJL);
        filesSP.getViewport().setBackground(filesJL.getBackground());
        
        if (Platform.isMacOS())
        {
            filesSP.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            filesSP.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        }
        else
        {
            filesSP.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            filesSP.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
        
	pane.add( filesSP );
        
        filesLabel.setLabelFor(filesSP);
                
        // Check for the presence of a URL
        
        boolean hasDataCollectionPolicyURL =
                (_dataCollectionPolicyURL != null && dataCollectionPolicyURL.length() > 0);
        
        // Add an informational link
        
        JEditorPane policyTE = new JEditorPane();
        
        // Without a URL the editor pane is never added or given constraints, so row 8 stays empty.
        if (hasDataCollectionPolicyURL) 
        {
            // The content type and HTML kit must be set before setText so the markup is parsed
            // rather than shown literally.
            policyTE.setContentType("text/html");
            policyTE.setEditorKit(new HTMLEditorKit());            
            policyTE.setEditable(false);
            policyTE.setBorder(null);
            policyTE.setForeground(pane.getForeground());
            policyTE.setBackground(pane.getBackground());

            String dataCollectionPolicy = SybMessageFormat.format(
                    ErrorReportingServiceClient.getI18NMessage("DATA_COLLECTION_POLICY"),
                    new Object[] { ErrorReportingServiceClient.getI18NMessage("COLLECTION_POLICY_LINK"),
                           "" });
            
            // Render the text in the dialog's font
                    
            policyTE.setText(new StringBuffer("<HTML><BODY><FONT FACE=\"")
                    .append(font.getName())
                    .append("\" ><P>")
                    .append(dataCollectionPolicy)
                    .append("</P></FONT></BODY></HTML>")
                    .toString());                              

            // Add hyperlink listener
            
            policyTE.addHyperlinkListener( this );
            // This pane is added only when a URL is present, and its constraints are set under the
            // same condition further down.
            pane.add( policyTE );
        }        
        
        // A filler label

        SybLabel filler = new SybLabel(" ");
        // The filler shares row 9 with the Close button and takes the left side of that row.
        pane.add( filler );
        
        // The close button
        
        _closeButton = new SybButton(
                ErrorReportingServiceClient.getI18NMessage("CLOSE_BUTTON"));
                
        _closeButton.addActionListener( this );
        // The layout manager is set after all components are added, so every component added here
        // must get constraints before pack, or it falls back to defaults.
        pane.add( _closeButton );
        
        // The copy to clipboard button
        
        _copyToClipboardButton = new SybButton(
                ErrorReportingServiceClient.getI18NMessage("COPY_TO_CLIPBOARD_BUTTON"));
        
        _copyToClipboardButton.addActionListener( this );
        pane.add( _copyToClipboardButton );
        
        // Bind close button
        
        InputMap closeButtonInputMap = _closeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap closeButtonActionMap = _closeButton.getActionMap();
                
        // These null checks guard the key binding, so a missing map skips the Escape binding
        // instead of failing.
        if (closeButtonInputMap != null && closeButtonActionMap != null) {
            
            // The same key string links the input map entry to the action map entry.
            String escapeMapKey = "cancel";            
            
            // WHEN_IN_FOCUSED_WINDOW makes Escape fire whichever component in the dialog has
            // focus.
            closeButtonInputMap.put(escapeStroke, escapeMapKey);
            closeButtonActionMap.put(escapeMapKey, escapeAction);        
        }

        // Use GridBagLayout for this panel
      	
      	GridBagLayout layout = new GridBagLayout();
      	pane.setLayout( layout );
        
	// One constraints object is reused for every row. Each field keeps its last value until it is
	// reset, so a change made for one row carries into all later rows.
	GridBagConstraints c = new GridBagConstraints();
	c.anchor = GridBagConstraints.WEST;
	c.fill = GridBagConstraints.NONE;
        
	c.gridx = 0;
	c.gridy = 0;
	c.gridwidth = 1;
        
	// TOP, LEFT, BOTTOM, RIGHT
	
	c.insets = new Insets( 5, 10, 5, 5);
	// Row 0 puts the label in column 0 and the separator in the rest of the row.
	layout.setConstraints( policyLabel, c );

	// Add the line separator
	
	c.fill = GridBagConstraints.HORIZONTAL;
	c.gridx = 1;
	// weightx 1.0 set here stays in force for later rows until it is reset.
	c.weightx = 1.0;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.insets = new Insets( 5, 0, 5, 10);
	layout.setConstraints( policySeparator, c );
	
	c.fill = GridBagConstraints.HORIZONTAL;
	c.gridx = 0;
	c.gridy = 1;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.insets = new Insets( 0, 20, 5, 10);
	layout.setConstraints( policyTxt, c );
	
	c.fill = GridBagConstraints.HORIZONTAL;
	c.gridy = 2;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.insets = new Insets( 0, 10, 10, 10);
	layout.setConstraints( reportSeparator, c );
	
        c.fill = GridBagConstraints.HORIZONTAL;
	c.weightx = 1.0;
	c.gridx = 0;
	c.gridy = 3;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.insets = new Insets( 10, 10, 5, 10);
	layout.setConstraints( reportLabel, c );
        
	// This is the only row with weighty 1.0, so extra vertical space on resize goes to the report
	// area.
	c.fill = GridBagConstraints.BOTH;
	c.weightx = 1.0;
        c.weighty = 1.0;

	c.gridy = 4;
	c.insets = new Insets( 0, 10, 5, 10);
	layout.setConstraints( reportSP, c );
        	            	
    	// The copy button keeps its natural size and sits at the right edge, below the report.
    	c.fill = GridBagConstraints.NONE;
    	c.anchor = GridBagConstraints.EAST;
	c.weightx = 0.0;
        c.weighty = 0.0;
	c.gridy = 5;
	c.insets = new Insets( 0, 10, 0, 10);
	layout.setConstraints( _copyToClipboardButton, c );
	        
        // Create a label for this section of the dialog
        
        c.fill = GridBagConstraints.HORIZONTAL;
        // The anchor is reset to WEST because the copy button row left it at EAST.
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.gridy = 6;
        c.insets = new Insets( 0, 10, 5, 10);
        layout.setConstraints( filesLabel, c );
        
        c.gridy = 7;
        c.weightx = 1.0;
        c.insets = new Insets( 0, 10, 5, 10);      
        layout.setConstraints( filesSP, c );
                
        // If applicable, add the data collection policy URL (hyperlink)
        
        if (hasDataCollectionPolicyURL) {
            
            // gridwidth 2 spans columns 0 and 1 and leaves column 2 free.
            c.gridy = 8;
            c.gridwidth = 2;
            c.weightx = 1.0;
            c.insets = new Insets( 5, 10, 5, 0);
            layout.setConstraints( policyTE, c );
        }
	
	// Add a filler line
	
	c.gridx = 0;
	// Row 9 inherits gridwidth from the earlier rows: 2 when the URL row ran, otherwise REMAINDER.
	c.gridy = 9;
	c.weightx = 1.0;
	c.insets = new Insets( 5, 10, 10, 0 );
        
	layout.setConstraints( filler, c );
	
        // Add the close button
        
    	c.fill = GridBagConstraints.NONE;
    	// The Close button goes in column 2 of row 9, to the right of the filler.
    	c.gridx = 2;
    	c.anchor = GridBagConstraints.EAST;
	c.gridwidth = 1;
	c.weightx = 0.0;
	c.insets = new Insets( 5, 10, 10, 10 );
        
	layout.setConstraints( _closeButton, c );
	
        // The first pack lays out at a width; the wrapped policy text's preferred height depends
        // on that width, so a second pack is needed to size it properly.
        this.pack();
        
        // Pack a second time
        
        this.pack();
            
        // Set the location of this dialog
     
        this.setLocationRelativeTo(owner);
    }
    
    /***
     * getMaximumSize
     * 
     * @return              Returns the maximum size
     */
    
    public Dimension getMaximumSize()
    {
        // This returns the field itself, a fixed 800 by 600, so changes a caller makes to the
        // returned object change this dialog's value too.
        return _maximumSize;
    }
    
    /**
     * windowOpened
     *
     * @param event event that occurred
     */
    public void windowOpened(WindowEvent event){}
    
    /**
     * windowClosing
     *
     * @param event event that occurred
     */
    public void windowClosing(WindowEvent event){}
    
    /**
     * windowClosed
     *
     * @param event event that occurred
     */
    public void windowClosed(WindowEvent event)
    {
        // Close the dialog
        this.dispose();
    }
    
    /**
     * windowIconified
     *
     * @param event event that occurred
     */
    public void windowIconified(WindowEvent event)
    {
    }
    
    /**
     * windowDeiconified
     *
     * @param event event that occurred
     */
    public void windowDeiconified(WindowEvent event){}
    
    /**
     * windowActivated
     *
     * @param event event that occurred
     */
    public void windowActivated(WindowEvent event){}
    
    /**
     * windowDeactivated
     *
     * @param event event that occurred
     */
    public void windowDeactivated(WindowEvent event){}
    
    /**
     * actionPerformed
     *
     * @param event event that occurred
     */
    public void actionPerformed(ActionEvent event)
    {
        // Get the source
        
        Object source = event.getSource();
	
	// Buttons are matched by identity against the fields set in the constructor; events from any
	// other source are ignored.
	if ( source == _closeButton )
	{
	    // Set to not visible
	    this.setVisible(false);
	}
        else if ( source == _copyToClipboardButton )
        {
            // Select all the text
            _reportContents.selectAll();
            
            // Copy to clipboard
            _reportContents.copy();
        }
    }
    
    /**
     * HyperlinkUpdate
     *
     * @param he
     */
    public void hyperlinkUpdate(HyperlinkEvent he)
    {
        // Detect activation of the hyperlink

        if (he.getEventType() == HyperlinkEvent.EventType.ACTIVATED) 
        {
            // The description is the link's href text as written in the HTML.
            String description = he.getDescription();

            if ( description.equals("COLLECTION_POLICY") ) 
            {	
                // No action is taken
            }
        }       
    }    

    /** The maxiumum size */
    Dimension _maximumSize = new Dimension(800,600);
    
    /** The data collection policy URL */
    String _dataCollectionPolicyURL;
    
    /** The close button */
    SybButton _closeButton;
    
    /** The copy to clipboard button */
    SybButton _copyToClipboardButton;
    
    /** The text area showing report contents */
    SybTextArea _reportContents;
}
