/*
 * Builds the last card of the error-report dialog: optional update and technical-support HTML
 * links, resume instructions, and Resume and Exit buttons in a GridBagLayout. The constructor
 * stores both buttons in the owning SendDialog's _resumeButton and _exitButton fields. The
 * dialog's action handling and this panel's focus policy both read them back from there, so the
 * policy only works after construction. Link clicks and button presses all go to the SendDialog,
 * which is registered as their listener.
 */
package com.welredex.errorreporting;

import com.sybase.util.HTMLWindow;
import com.sybase.util.SybButton;
import com.sybase.util.SybMessageFormat;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Final panel of the send dialog.
 * This panel can have a "checkForUpdates" link and a technicalSupport link,
 * each shown only if ExceptionHandlerClient enables it and supplies a valid URL for it.
 * It has a label with i18n instructions for resuming the program, 
 * a button for resuming the program, and a button for exiting it.
 */
class FinishPanel extends JPanel
{
   /**
    * Creates the panel.
    * 
    * @param _sendDialog
    *           instance of <code>SendDialog</code>, dialog that contains all
    *           the submit panels and the control represented by this panel.
    */
   FinishPanel(SendDialog _sendDialog, ExceptionHandlerClient _client)
   {
      super();
      this._sendDialog = _sendDialog;
      this._client = _client;
      // Making the panel its own focus cycle root and policy provider keeps Tab and Shift+Tab
      // inside it, cycling between the two buttons, so the text and link panes are skipped.
      this.setFocusCycleRoot(true);
      
      this.setFocusTraversalPolicy(new FinishPanelFocusTraversalPolicy());
      this.setFocusTraversalPolicyProvider(true);
      
      // Both links default to hidden and the application name to empty, so a null client yields a
      // panel with only the instructions and the two buttons.
      boolean showCheckForUpdates = false;
      boolean showTechnicalSupport = false;
      String applicationName = "";
      if (_client != null)
      {
          // A link is shown only when the client enables it and its URL is non-null with at least
          // one character; an enabled flag with a null URL leaves the link out.
          // SendDialog.showUpdateSupportInformation repeats the same test to decide whether the
          // SUBMIT card is shown.
          showCheckForUpdates = (_client.showCheckForUpdates()
                  && _client.getCheckForUpdatesURL() != null
                  && _client.getCheckForUpdatesURL().length() > 0);
          showTechnicalSupport = (_client.showTechSupportLink()
                  && _client.getTechSupportURL() != null
                  && _client.getTechSupportURL().length() > 0);
          applicationName = _client.getApplicationName();
      }
      Font textFont = this.getFont();
      //Add the check for updates link if needed
      JEditorPane checkForUpdatesLabel = new JEditorPane();
      // The pane is created either way, but it is added to the panel only if HTMLWindow reports
      // browser support and the link is enabled; otherwise it stays detached and is never
      // displayed.
      if (HTMLWindow.isBrowserSupported() && showCheckForUpdates)
      {
          // Read-only HTML with the panel's colours and font makes the pane look like a label
          // while still producing hyperlink events.
          checkForUpdatesLabel.setContentType("text/html"); 
          checkForUpdatesLabel.setEditorKit(new HTMLEditorKit());
          checkForUpdatesLabel.setEditable(false);

          checkForUpdatesLabel.setForeground(getForeground());
          checkForUpdatesLabel.setBackground(getBackground());
          checkForUpdatesLabel.setFont(textFont);
          
          // The localized label pattern gets the localized link text as its first argument and an
          // empty string as its second; the result is wrapped in html and body tags before being
          // set.
          String message = SybMessageFormat.format(
                  ErrorReportingServiceClient
                          .getI18NMessage("CHECK_FOR_UPDATE_LABEL"),
                  ErrorReportingServiceClient
                          .getI18NMessage("CHECK_FOR_UPDATE_LINK"),
                  "");
          checkForUpdatesLabel.setText("<html><body>" + message + "</body></html>");
          // Clicks go to SendDialog.hyperlinkUpdate, which opens the client's update URL when the
          // activated link's description is CHECK_FOR_UPDATE.
          checkForUpdatesLabel.addHyperlinkListener(_sendDialog);
          this.add(checkForUpdatesLabel);
      }
      //Add the technical support link if needed
      JEditorPane technicalSupportLabel = new JEditorPane();
      // Same rule as above: browser support plus the enabled flag with a non-empty URL decide
      // whether the pane joins the panel.
      if (HTMLWindow.isBrowserSupported() && showTechnicalSupport)
      {
          technicalSupportLabel.setContentType("text/html");
          technicalSupportLabel.setEditorKit(new javax.swing.text.html.HTMLEditorKit());
          technicalSupportLabel.setEditable(false);
          technicalSupportLabel.setBorder(null);
          technicalSupportLabel.setForeground(getForeground());
          technicalSupportLabel.setBackground(getBackground());
          technicalSupportLabel.setFont(textFont);

          String message = SybMessageFormat.format(
                  ErrorReportingServiceClient
                          .getI18NMessage("TECHNICAL_SUPPORT_LABEL"),
                  ErrorReportingServiceClient
                          .getI18NMessage("TECHNICAL_SUPPORT_LINK"),
                  "");
          technicalSupportLabel.setText("<html><body>" + message + "</body></html>");
          // The dialog opens the client's technical support URL when the activated link's
          // description is TECHNICAL_SUPPORT.
          technicalSupportLabel.addHyperlinkListener(_sendDialog);
          this.add(technicalSupportLabel);
      }
      //Add the resume instructions label
      JTextArea labelText = new JTextArea();
      labelText.setEditable(false);
      labelText.setLineWrap(true);
      labelText.setWrapStyleWord(true);
      labelText.setBorder(null);
      labelText.setForeground(getForeground());
      labelText.setBackground(getBackground());
      labelText.setFont(textFont);
      // RESUME_INSTRUCTIONS gets the application name as both its first and second argument; with
      // a null client both are empty.
      labelText.setText(
              SybMessageFormat.format(
                      ErrorReportingServiceClient
                              .getI18NMessage("RESUME_INSTRUCTIONS"),
                      applicationName, applicationName));
      this.add(labelText);
      //add the Resume button
      _sendDialog._resumeButton = new SybButton(ErrorReportingServiceClient.getI18NMessage("RESUME_BUTTON"));
      // Pressing Resume makes the dialog hide itself.
      _sendDialog._resumeButton.addActionListener(_sendDialog);
      this.add(_sendDialog._resumeButton);
      
      //add the Exit button
      _sendDialog._exitButton = new SybButton(ErrorReportingServiceClient.getI18NMessage("EXIT_BUTTON"));
      this.add(_sendDialog._exitButton);
      // Pressing Exit makes the dialog call System.exit(-1).
      _sendDialog._exitButton.addActionListener(_sendDialog);
      this.add(_sendDialog._exitButton);
      //add spacer
      JLabel spacer = new JLabel(" ");
      this.add(spacer);
      
      //Now position all the stuff
      GridBagLayout layout = new GridBagLayout();
      this.setLayout(layout);
      GridBagConstraints gbc = new GridBagConstraints();
      // One constraints object is edited between setConstraints calls; GridBagLayout stores a copy
      // each time, so later edits do not affect components already set.
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 3;
      gbc.gridheight = 2;
      gbc.insets = new Insets(5, 10, 10, 10);
      // Links use rows 0-1 and 2-3, the instructions rows 5-6, and the spacer and buttons row 7. A
      // row with no component gets no height, so a hidden link leaves no gap.
      if (showCheckForUpdates)
      {
          layout.setConstraints(checkForUpdatesLabel, gbc);
      }
      gbc.gridy = 2;
      gbc.insets = new Insets(0, 10, 10, 10);
      if (showTechnicalSupport)
      {
          layout.setConstraints(technicalSupportLabel, gbc);
      }
      gbc.gridx = 0;
      gbc.gridy = 5;
      gbc.gridwidth = 3;
      gbc.gridheight = 2;
      gbc.insets = new Insets(5, 10, 10, 10);
      layout.setConstraints(labelText, gbc);
      // Row 7 splits into three cells: the spacer in column 0, then Resume and Exit in columns 1
      // and 2 at their preferred size.
      gbc.gridy = 7;
      gbc.anchor = GridBagConstraints.SOUTHWEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.weightx = 1;
      gbc.weighty = 1;
      layout.setConstraints(spacer, gbc);
      gbc.gridx = 1;
      gbc.anchor = GridBagConstraints.SOUTHEAST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.weightx = 0;
      gbc.weighty = 0;
      gbc.insets = new Insets(5, 10, 10, 0);
      layout.setConstraints(_sendDialog._resumeButton, gbc);
      gbc.gridx = 2;
      gbc.insets = new Insets(5, 5, 10, 10);
      layout.setConstraints(_sendDialog._exitButton, gbc);
   }

   SendDialog _sendDialog;
   
   ExceptionHandlerClient _client;
   /**
    * Confines keyboard focus to the Resume and Exit buttons, read from the dialog's fields each
    * time a method runs.
    */
   private class FinishPanelFocusTraversalPolicy extends FocusTraversalPolicy
   {

      /* (non-Javadoc)
       * @see java.awt.FocusTraversalPolicy#getComponentAfter(java.awt.Container, java.awt.Component)
       */
      @Override
      public Component getComponentAfter(Container focusCycleRoot,
              Component aComponent)
      {
          // Forward from Resume reaches Exit and from Exit returns to Resume; any other component
          // also leads to Exit.
          if (aComponent.equals(_sendDialog._resumeButton))
          {
              return _sendDialog._exitButton;
          }
          if (aComponent.equals(_sendDialog._exitButton))
          {
              return _sendDialog._resumeButton;
          }
          return _sendDialog._exitButton;
      }

      /* (non-Javadoc)
       * @see java.awt.FocusTraversalPolicy#getComponentBefore(java.awt.Container, java.awt.Component)
       */
      @Override
      public Component getComponentBefore(Container focusCycleRoot,
              Component aComponent)
      {
          // Backward traversal uses the same pairing as forward, so with two buttons either
          // direction alternates between them.
          if (aComponent.equals(_sendDialog._resumeButton))
          {
              return _sendDialog._exitButton;
          }
          if (aComponent.equals(_sendDialog._exitButton))
          {
              return _sendDialog._resumeButton;
          }
          return _sendDialog._exitButton;
      }

      /* (non-Javadoc)
       * @see java.awt.FocusTraversalPolicy#getDefaultComponent(java.awt.Container)
       */
      @Override
      public Component getDefaultComponent(Container focusCycleRoot)
      {
        // Exit is both the default and the first component, so it takes focus when the cycle is
        // entered; dontSend also requests focus on it when this card is shown.
        return _sendDialog._exitButton;
      }

      /* (non-Javadoc)
       * @see java.awt.FocusTraversalPolicy#getLastComponent(java.awt.Container)
       */
      @Override
      public Component getLastComponent(Container focusCycleRoot)
      {
        // Resume is reported as the last component of the cycle.
        return _sendDialog._resumeButton;
      }

      /* (non-Javadoc)
       * @see java.awt.FocusTraversalPolicy#getFirstComponent(java.awt.Container)
       */
      @Override
      public Component getFirstComponent(Container focusCycleRoot)
      {
          return _sendDialog._exitButton;
      }
   }
}
