/*
 * Hosts a modal error-report dialog: a header with the problem message and the client's icon, a
 * separator, and a CardLayout that switches among the INITIAL, SUBMIT and FINISH panels. The panel
 * constructors fill the dialog's package-level button fields, and actionPerformed tells presses
 * apart by comparing the event source with them. From INITIAL, Send goes to SUBMIT when an update
 * or support link is available and otherwise straight to FINISH. Don't Send, the submit OK button,
 * Escape and the close box all reach FINISH through dontSend. From FINISH, Resume hides the dialog
 * and Exit ends the JVM.
 */
package com.welredex.errorreporting;

import com.sybase.util.HTMLWindow;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybTextArea;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Acts as its own window, action and hyperlink listener, so every button and link created by the
 * three panels reports back here.
 */
class SendDialog extends JDialog implements WindowListener, ActionListener, HyperlinkListener
{
   /**
    * Builds and shows the dialog. Because the dialog is modal, setVisible(true) blocks until the
    * dialog is hidden by Resume or closed.
    */
   static public void create(Frame applicationFrame,
                             ExceptionHandlerClient client,
                             String errorReport,
                             Vector<String> fileList)
   {
      // The title joins the client's dialog title and application name with a dash, for example
      // Error and Editor give Error - Editor; without a client the localized INTERNAL_ERROR text
      // is used.
      String title = null;
      if (client != null)
      {
         title = client.getDialogTitle() + " - " + client.getApplicationName();
      }
      if (title == null)
      {
         title = ErrorReportingServiceClient.getI18NMessage("INTERNAL_ERROR");
      }
      SendDialog sendDialog = new SendDialog(applicationFrame,
                                             client,
                                             title,
                                             errorReport,
                                             fileList);
      sendDialog.setVisible(true);
   }

   
   public SendDialog(Frame parentFrame,
                     ExceptionHandlerClient client,
                     String title,
                     String errorReport,
                     Vector<String> fileList)
   {
      // Passing true makes the dialog modal over the parent frame.
      super(parentFrame, true);
      _parentFrame = parentFrame;
      init(parentFrame, client, title, errorReport, fileList);
   }
   
   private void init(Window parentFrame,
                     ExceptionHandlerClient client,
                     String title,
                     String errorReport,
                     Vector<String> fileList)
   {
        // With a null client the application name stays empty and the header gets no icon.
        _client = client;
        Image iconImage = null;
        if (null != _client)
        {
            _applicationName = _client.getApplicationName();
            iconImage = _client.getIconImage();
        }
        _errorReport = errorReport;
        _fileList = fileList;
        // Registering as its own window listener lets windowClosing route the close box to
        // dontSend, since the default close operation is set to do nothing below.
        addWindowListener(this);
        setTitle(title);
        // handle the ESC key
        AbstractAction keyAction = new AbstractAction()
        {
            public void actionPerformed(ActionEvent event)
            {
                dontSend();
            }
        };
        final KeyStroke escape = KeyStroke.getKeyStroke(
                KeyEvent.VK_ESCAPE, 0);
        // The panels must be built before the key binding below, because InitialPanel's
        // constructor assigns _dontSendReportButton; FinishPanel likewise assigns the Resume and
        // Exit buttons that dontSend uses.
        InitialPanel initialPanel = new InitialPanel(this, client);
        _submitPanel = new SubmitPanel(this, client);
        FinishPanel finishPanel = new FinishPanel(this, client);
        // Binding in the button's WHEN_IN_FOCUSED_WINDOW map makes Escape work wherever focus is
        // inside the dialog, not only on that button.
        InputMap map = _dontSendReportButton.getInputMap(
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap amap = _dontSendReportButton.getActionMap();
        if (null != map && null != amap)
        {
            map.put(escape, "cancel");
            amap.put("cancel", keyAction);
        }
        // Same fallback as the panels: without a look-and-feel title font, a SybLabel font four
        // points larger is used.
        Font font1 = UIManager.getDefaults().getFont(
                "InternalFrame.titleFont");
        if (null == font1)
        {
            font1 = new SybLabel().getFont();
            font1 = font1.deriveFont(font1.getStyle(), font1.getSize() + 4);
        }
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        // Header panel
        JPanel headerPanel = new JPanel(gridBagLayout1, /* isDoubleBuffered */
        true);
        this.add(headerPanel);
        headerPanel.setForeground(SystemColor.windowText);
        headerPanel.setBackground(SystemColor.window);
        // The header message wraps by word over two rows and cannot take focus, so it stays out of
        // the panels' focus cycles.
        SybTextArea headerLabel = new SybTextArea(
                SybMessageFormat.format(
                        ErrorReportingServiceClient.getI18NMessage("HAS_ENCOUNTERED_A_PROBLEM"),
                        _applicationName), 2, 0);
        headerPanel.add(headerLabel);
        headerLabel.setFont(font1);
        headerLabel.setEditable(false);
        headerLabel.setBorder(null);
        headerLabel.setForeground(SystemColor.windowText);
        headerLabel.setBackground(SystemColor.window);
        headerLabel.setLineWrap(true);
        headerLabel.setWrapStyleWord(true);
        headerLabel.setFocusable(false);
        headerLabel.setRows(2);
        JLabel headerIconLabel = new JLabel("");
        if (iconImage != null)
        {
            headerIconLabel.setIcon(new ImageIcon(iconImage));
        }
        headerPanel.add(headerIconLabel);
        this.getContentPane().add(headerPanel);
        // the line between the header panel and the card panel
        JSeparator separator1 = new JSeparator(JSeparator.HORIZONTAL);
        this.getContentPane().add(separator1);
        // the card panel
        _sendDialogLayout = new CardLayout();
        _sendDialogLayout.addLayoutComponent(initialPanel, "INITIAL");
        _sendDialogLayout.addLayoutComponent(_submitPanel, "SUBMIT");
        _sendDialogLayout.addLayoutComponent(finishPanel, "FINISH");
        _cardPanel = new JPanel(_sendDialogLayout, /* isDoubleBuffered */
        true);
        _cardPanel.setLayout(_sendDialogLayout);
        _cardPanel.add(initialPanel, "INITIAL");
        _cardPanel.add(_submitPanel, "SUBMIT");
        _cardPanel.add(finishPanel, "FINISH");
        getContentPane().add(_cardPanel);
        // The dialog opens on the INITIAL card.
        _sendDialogLayout.show(_cardPanel, "INITIAL");
        // now we position it
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(5, 10, 5, 10);
        gridBagLayout1.setConstraints(headerLabel, gbc);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 1;
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        gridBagLayout1.setConstraints(headerIconLabel, gbc);
        GridBagLayout gridBagLayout2 = new GridBagLayout();
        // The content pane stacks header, separator and card panel in rows 0 to 2; only the card
        // panel has vertical weight, so it takes any extra height.
        getContentPane().setLayout(gridBagLayout2);
        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.anchor = GridBagConstraints.WEST;
        gbc1.fill = GridBagConstraints.HORIZONTAL;
        gbc1.weightx = 1.0;
        gbc1.gridx = 0;
        gbc1.gridy = 0;
        gbc1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagLayout2.setConstraints(headerPanel, gbc1);
        gbc1.gridy = 1;
        gbc1.ipadx = 0;
        gridBagLayout2.setConstraints(separator1, gbc1);
        gbc1.gridy = 2;
        gbc1.fill = GridBagConstraints.BOTH;
        gbc1.weighty = 1;
        gridBagLayout2.setConstraints(_cardPanel, gbc1);
        this.pack();
        this.pack();
        // The size is fixed after packing, and the dialog is centred over the parent frame.
        this.setResizable(false);
        this.setLocationRelativeTo(parentFrame);
        // The close box does nothing by itself; windowClosing then calls dontSend, so it shows the
        // FINISH card instead of closing.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

   }
   
   public void windowOpened(WindowEvent e)
   {
   }

   public void windowClosing(WindowEvent e)
   {
      dontSend();
   }

   public void windowClosed(WindowEvent e)
   {
      // Unregisters itself and releases the dialog's resources once the window has closed.
      removeWindowListener(this);
      this.dispose();
   }
   
   public void windowIconified(WindowEvent w)
   {
   }
   
   public void windowDeiconified(WindowEvent w)
   {
   }
   
   public void windowActivated(WindowEvent w)
   {
   }
   
   public void windowDeactivated(WindowEvent w)
   {
   }
   
   /**
    * Dispatches by comparing the source's identity with the button fields set by the panel
    * constructors.
    */
   public void actionPerformed(ActionEvent e)
   {
      Object source = e.getSource();

      if (source == _sendReportButton)
      {
          // The dialog moves to the SUBMIT card only when at least one update or support link
          // would be shown. Otherwise, the report is submitted and the FINISH card is shown.
          if (showUpdateSupportInformation())
          {
              // The SUBMIT card's OK button becomes the default so that Enter moves on to FINISH;
              // submit runs after the card is shown, and focus is requested last.
              getRootPane().setDefaultButton(_submitOkButton);
              _sendDialogLayout.show(_cardPanel, "SUBMIT");
              _submitPanel.submit();
              _submitOkButton.requestFocusInWindow();
          }
          else
          {
              // Without links the report is still submitted, and the dialog goes straight to
              // FINISH.
              _submitPanel.submit();
              dontSend();
          }
      }
      else if (source == _dontSendReportButton)
      {
         dontSend();
      }
      else if (source == _submitOkButton)
      {
         dontSend();
      }
      else if (source == _resumeButton)
      {
         // Hiding the modal dialog returns control to the caller of create, so the program
         // continues.
         setVisible(false);
      }
      else if (source == _exitButton)
      {
         // Ends the whole JVM with status -1.
         System.exit(-1);
      }
   }

   /**
    * Shows the FINISH card with Exit as default button and focus owner. It sends nothing itself
    * and serves after a submit as well as for Don't Send, Escape and the close box.
    */
   private void dontSend()
   {
      getRootPane().setDefaultButton(_exitButton);
      _sendDialogLayout.show(_cardPanel, "FINISH");
      _exitButton.requestFocusInWindow();
   }
   
   private boolean showUpdateSupportInformation()
   {
       if (null != _client)
       {
           // Because && binds tighter than ||, this is true when either link passes its own check
           // of enabled flag, non-null URL and at least one character. Updates enabled with a null
           // URL but support enabled with a set URL gives true.
           return _client.showCheckForUpdates()
              && _client.getCheckForUpdatesURL() != null
              && _client.getCheckForUpdatesURL().length() > 0
            || _client.showTechSupportLink()
              && _client.getTechSupportURL() != null
              && _client.getTechSupportURL().length() > 0;
       }
       return false;
   }
   /* (non-Javadoc)
    * @see javax.swing.event.HyperlinkListener#hyperlinkUpdate(javax.swing.event.HyperlinkEvent)
    */
   public void hyperlinkUpdate(HyperlinkEvent e)
   {
       // Only ACTIVATED events, which are clicks, are handled; hover events are ignored, and so is
       // every event when there is no client.
       if (_client != null && 
               e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
       {
           // The link's description string selects the action.
           if (e.getDescription().equals("REPORT_CONTENTS"))
           {
            // Opens the details dialog with the report text, the attached file list and the
            // client's data-collection policy URL.
            DetailsDialog _detailsDialog = new DetailsDialog(
                    this, _applicationName, _errorReport, _fileList, 
                    _client.getDataCollectionPolicyURL());
            _detailsDialog.setVisible(true);
               
           }
           else if (e.getDescription().equals("CHECK_FOR_UPDATE"))
           {
               // Opens the client's update URL through HTMLWindow; the technical support branch
               // below does the same with its own URL.
               HTMLWindow.open( _client.getCheckForUpdatesURL(), "", 
                       null, 400, 400);
           }
           else if (e.getDescription().equals("TECHNICAL_SUPPORT"))
           {
               HTMLWindow.open( _client.getTechSupportURL(), "", 
                       null, 400, 400);
           }
       }
   }

   /**
    * Button fields are package-private because the panel constructors assign them; they stay null
    * until those constructors run.
    */
   SybButton _sendReportButton;

   SybButton _dontSendReportButton;

   SybButton _submitOkButton;

   SybButton _resumeButton;

   SybButton _exitButton;

   private ExceptionHandlerClient _client;

   /**
    * Stays empty when no client is given, which is the value the header message then receives.
    */
   private String _applicationName = "";

   private String _errorReport = "";

   /**
    * Passed unchanged to the details dialog when the report contents link is clicked.
    */
   private Vector<String> _fileList;

   private CardLayout _sendDialogLayout;

   private Frame _parentFrame;

   private JPanel _cardPanel;

   /**
    * Kept as a field so that actionPerformed can call submit on it.
    */
   private SubmitPanel _submitPanel;
}
