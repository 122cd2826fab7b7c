/*
 * Builds the first card of the error-report dialog: a warning about lost information, a title
 * naming the vendor, a sentence naming the application, a report-contents link, and Send and Don't
 * Send buttons in a GridBagLayout. Like the other cards, it stores its buttons in the owning
 * SendDialog's fields and makes Send the dialog's default button. Button presses and link clicks
 * both go to the SendDialog. A private focus policy keeps Tab cycling between the two buttons.
 */
package com.welredex.errorreporting;

import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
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
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;

/**
 * The client must be non-null here, because its vendor and application names are read without a
 * null check.
 */
class InitialPanel extends JPanel
{
   InitialPanel(SendDialog _sendDialog, ExceptionHandlerClient _client)
   {
      super();
      this._sendDialog = _sendDialog;
      this._client = _client;
      // As its own focus cycle root and policy provider, the panel keeps Tab and Shift+Tab among
      // its two buttons.
      this.setFocusCycleRoot(true);
      this.setFocusTraversalPolicy(new InitialPanelFocusTraversalPolicy());
      this.setFocusTraversalPolicyProvider(true);
      // The title font comes from the look and feel's internal-frame title font. If there is none,
      // a SybLabel's default font is enlarged by four points keeping its style, for example 12 to
      // 16.
      Font titleFont = UIManager.getDefaults().getFont("InternalFrame.titleFont");
      if (null == titleFont)
      {
          titleFont = new SybLabel().getFont();
          titleFont = titleFont.deriveFont(titleFont.getStyle(),
                  titleFont.getSize() + 4);
      }
      // Add the Information you might lose label
      JLabel label1 = new JLabel();
      label1.setBorder(null);
      label1.setForeground(getForeground());
      label1.setBackground(getBackground());
      label1.setFocusable(false);
      // JLabel renders text wrapped in html and body tags as HTML, so the localized message may
      // contain markup.
      label1.setText("<html><body>" + ErrorReportingServiceClient.getI18NMessage("INFORMATION_MIGHT_BE_LOST") + "</body></html>");
      this.add(label1);
      // Add the Please tell us label
      SybLabel label2 = new SybLabel(SybMessageFormat.format(
              ErrorReportingServiceClient.getI18NMessage("TELL_US"),
              _client.getVendorName()));
      label2.setFont(titleFont);
      this.add(label2);
      // add the We have created an error report label
      JLabel label3 = new JLabel();
      label3.setBorder(null);
      label3.setForeground(getForeground());
      label3.setBackground(getBackground());
      label3.setFocusable(false);
      // The client's application name fills the first argument of WE_HAVE_CREATED_AN_ERROR_REPORT.
      label3.setText("<html><body>" + SybMessageFormat.format(
              ErrorReportingServiceClient
                      .getI18NMessage("WE_HAVE_CREATED_AN_ERROR_REPORT"),
              _client.getApplicationName()) + "</body></html>");
      this.add(label3);
      // add The Report contents label
      JEditorPane label4 = new JEditorPane();
      label4.setContentType("text/html");
      label4.setEditorKit(new HTMLEditorKit());
      label4.setEditable(false);
      label4.setBorder(null);
      label4.setForeground(getForeground());
      label4.setBackground(getBackground());
      // TO_SEE_DATA gets the localized CLICK_HERE text and an empty string as its two arguments.
      String message = SybMessageFormat.format(
              ErrorReportingServiceClient.getI18NMessage("TO_SEE_DATA"),
              ErrorReportingServiceClient.getI18NMessage("CLICK_HERE"), "");
      label4.setText("<html><body>" + message + "</body></html>");
      // SendDialog.hyperlinkUpdate opens the details dialog with the report and file list when the
      // activated link's description is REPORT_CONTENTS.
      label4.addHyperlinkListener(_sendDialog);
      this.add(label4);
      // add the spacer label
      SybLabel spacer = new SybLabel(" ");
      this.add(spacer);
      // add the Send error report button
      _sendDialog._sendReportButton = new SybButton(ErrorReportingServiceClient.getI18NMessage("SEND_ERROR_REPORT_BUTTON"));
      _sendDialog._sendReportButton.addActionListener(_sendDialog);
      // As the default button, Send is pressed by Enter while this card shows; SendDialog moves
      // the default to the OK or Exit button when it changes cards.
      _sendDialog.getRootPane().setDefaultButton(_sendDialog._sendReportButton);
      this.add(_sendDialog._sendReportButton);
      // add the Do not send error report button
      _sendDialog._dontSendReportButton = new SybButton(ErrorReportingServiceClient.getI18NMessage("DONT_SEND_ERROR_REPORT_BUTTON"));
      // Don't Send leads SendDialog to show the FINISH card without submitting.
      this.add(_sendDialog._dontSendReportButton);
      _sendDialog._dontSendReportButton.addActionListener(_sendDialog);
      // Now positioning all the stuff
      GridBagLayout layout = new GridBagLayout();
      this.setLayout(layout);
      GridBagConstraints gbc = new GridBagConstraints();
      // One constraints object is edited and applied in sequence; each setConstraints call stores
      // a copy, so the order of edits decides each component's cell.
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridx = 0;
      gbc.gridy = 0;
      // REMAINDER lets the text rows span all columns, so they stretch across the cells used by
      // the spacer and buttons below.
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.insets = new Insets(10, 10, 10, 10);
      layout.setConstraints(label1, gbc);
      gbc.gridy = 1;
      gbc.insets = new Insets(10, 10, 0, 10);
      layout.setConstraints(label2, gbc);
      // The report sentence fills in both directions and spans two rows from row 2; the
      // report-contents link starts at row 4.
      gbc.gridy = 2;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.gridheight = 2;
      gbc.insets = new Insets(0, 10, 10, 10);
      layout.setConstraints(label3, gbc);
      gbc.gridy = 4;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(5, 10, 5, 10);
      layout.setConstraints(label4, gbc);
      // In row 5 the spacer in column 0 takes all extra width and height, pushing the buttons in
      // columns 1 and 2 to the bottom right at their preferred size.
      gbc.gridx = 0;
      gbc.gridy = 5;
      gbc.gridwidth = 1;
      gbc.weightx = 1.0;
      gbc.insets = new Insets(5, 10, 10, 0);
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weighty = 1.0;
      layout.setConstraints(spacer, gbc);
      gbc.gridx = 1;
      gbc.anchor = GridBagConstraints.SOUTHEAST;
      gbc.weighty = 0.0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.gridwidth = 1;
      gbc.weightx = 0.0;
      gbc.insets = new Insets(5, 10, 10, 0);
      layout.setConstraints(_sendDialog._sendReportButton, gbc);
      gbc.gridx = 2;
      gbc.insets = new Insets(5, 5, 10, 10);
      layout.setConstraints(_sendDialog._dontSendReportButton, gbc);
   }

   SendDialog _sendDialog;

   ExceptionHandlerClient _client;
   
   /**
    * Confines keyboard focus to the Send and Don't Send buttons, read from the dialog's fields
    * each time a method runs.
    */
   private class InitialPanelFocusTraversalPolicy extends FocusTraversalPolicy
   {
      /* (non-Javadoc)
       * @see java.awt.FocusTraversalPolicy#getComponentAfter(java.awt.Container, java.awt.Component)
       */
      @Override
      public Component getComponentAfter(Container focusCycleRoot,
              Component aComponent)
      {
          // Forward from Send reaches Don't Send and from Don't Send returns to Send; any other
          // component leads to Send.
          if (aComponent.equals(_sendDialog._sendReportButton))
          {
              return _sendDialog._dontSendReportButton;
          }
          if (aComponent.equals(_sendDialog._dontSendReportButton))
          {
              return _sendDialog._sendReportButton;
          }
          return _sendDialog._sendReportButton;
      }

      /* (non-Javadoc)
       * @see java.awt.FocusTraversalPolicy#getComponentBefore(java.awt.Container, java.awt.Component)
       */
      @Override
      public Component getComponentBefore(Container focusCycleRoot,
              Component aComponent)
      {
          // Backward traversal mirrors forward, so either direction alternates between the two
          // buttons.
          if (aComponent.equals(_sendDialog._sendReportButton))
          {
              return _sendDialog._dontSendReportButton;
          }
          if (aComponent.equals(_sendDialog._dontSendReportButton))
          {
              return _sendDialog._sendReportButton;
          }
          return _sendDialog._sendReportButton;
      }

      /* (non-Javadoc)
       * @see java.awt.FocusTraversalPolicy#getDefaultComponent(java.awt.Container)
       */
      @Override
      public Component getDefaultComponent(Container focusCycleRoot)
      {
        // Send is both the default and the first component, so it takes focus when the cycle is
        // entered.
        return _sendDialog._sendReportButton;
      }

      /* (non-Javadoc)
       * @see java.awt.FocusTraversalPolicy#getLastComponent(java.awt.Container)
       */
      @Override
      public Component getLastComponent(Container focusCycleRoot)
      {
        // Don't Send is reported as the last component.
        return _sendDialog._dontSendReportButton;
      }

      /* (non-Javadoc)
       * @see java.awt.FocusTraversalPolicy#getFirstComponent(java.awt.Container)
       */
      @Override
      public Component getFirstComponent(Container focusCycleRoot)
      {
        return _sendDialog._sendReportButton;
      }
   }
}
