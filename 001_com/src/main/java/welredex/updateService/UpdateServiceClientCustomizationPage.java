/*
 * Builds a settings panel with five mutually exclusive radio buttons for how often to check for
 * updates and three independent check boxes for what kinds of updates to look for, all labelled
 * through UpdateServiceClient.getI18NMessage. The Preferences object comes from the
 * CustomizableUpdateServiceClient passed in. initialize reads it into the controls, and
 * itemStateChanged writes each control change straight back, so there is no separate apply step.
 * The frequency is stored as an int from 0 to 4 under "frequency", and the check boxes as booleans
 * under "expressBugFix", "maintenanceRelease" and "information".
 */
package welredex.updateService;

import com.sybase.customization.CustomizationPage;
import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybRadioButton;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The customization page that contains elements for setting the
 * Update Service settings.
 */
class UpdateServiceClientCustomizationPage extends JPanel
        implements ItemListener, CustomizationPage {

    /**
     * Source of the Preferences node that initialize reads and itemStateChanged writes; it is
     * fetched again on each use rather than cached in this page.
     */
    private UpdateServiceClient.CustomizableUpdateServiceClient
        _customizableUpdateServiceClient;

    // ===== Customization Page construction =====
    
    UpdateServiceClientCustomizationPage(
            UpdateServiceClient.CustomizableUpdateServiceClient ucdbui) {

        // Stored before any listener is registered, because itemStateChanged dereferences it on
        // the first item event.
        _customizableUpdateServiceClient = ucdbui;

        // create layout

        GridBagLayout gridbagLayout = new GridBagLayout();
        // The outer layout stacks three rows in one column: the "when" panel at row 0, the "what"
        // panel at row 1 and the spacer label at row 2.
        setLayout(gridbagLayout);

        // create groups of objects
        
        ButtonGroup buttonGroup = new ButtonGroup();
        // Each inner panel gets its own GridBagLayout, so the constraints set later must go to the
        // layout that owns the component, not to the outer one.
        JPanel whenToCheckPanel = new JPanel();
        GridBagLayout gridbagWhenToCheckLayout = new GridBagLayout();
        whenToCheckPanel.setLayout(gridbagWhenToCheckLayout);
        add( whenToCheckPanel );
        whenToCheckPanel.add( _onApplicationStartup );
        whenToCheckPanel.add( _daily );
        whenToCheckPanel.add( _weekly );
        whenToCheckPanel.add( _monthly );
        whenToCheckPanel.add( _never );
        JPanel whatToCheckForPanel = new JPanel();
        GridBagLayout gridbagWhatToCheckForLayout = new GridBagLayout();
        whatToCheckForPanel.setLayout(gridbagWhatToCheckForLayout);
        add( whatToCheckForPanel );
        whatToCheckForPanel.add( _expressBugFix );
        whatToCheckForPanel.add( _maintenanceRelease );
        whatToCheckForPanel.add( _otherInformation );

        // Needs no text of its own; its constraints at row 2 are what give it a role in the
        // layout.
        JLabel dummyLabel = new JLabel(" ");  // used to add some dynamic space
        add(dummyLabel);

        // when to check panel

        whenToCheckPanel.setBorder(BorderFactory.createTitledBorder(
            UpdateServiceClient.getI18NMessage("CUSTOMIZER_WHEN_TO_CHECK")));
            
        // The page is the item listener for every control, so itemStateChanged tells them apart by
        // event source. Putting all five radio buttons in one ButtonGroup lets only one of them be
        // selected at a time.
        _onApplicationStartup.addItemListener( this );
        buttonGroup.add( _onApplicationStartup );
        _onApplicationStartup.setText(
            UpdateServiceClient.getI18NMessage(
            "CUSTOMIZER_ON_APPLICATION_STARTUP"));

        _daily.addItemListener( this );        
        buttonGroup.add( _daily );
        _daily.setText(
            UpdateServiceClient.getI18NMessage("CUSTOMIZER_DAILY"));
        
        _weekly.addItemListener( this );
        buttonGroup.add( _weekly );
        _weekly.setText(
            UpdateServiceClient.getI18NMessage("CUSTOMIZER_WEEKLY"));
        
        _monthly.addItemListener( this );
        buttonGroup.add( _monthly );
        _monthly.setText(
            UpdateServiceClient.getI18NMessage("CUSTOMIZER_MONTHLY"));
        
        _never.addItemListener( this );
        buttonGroup.add( _never );
        _never.setText(
            UpdateServiceClient.getI18NMessage("CUSTOMIZER_NEVER"));

        // what to check for panel

        whatToCheckForPanel.setBorder(
            BorderFactory.createTitledBorder(
            BorderFactory.createEmptyBorder(0, 0, 0, 0),
            UpdateServiceClient.getI18NMessage(
            "CUSTOMIZER_WHAT_TO_CHECK_FOR")));
        
        // The check boxes are not added to the button group, so any combination of them, including
        // none, can be ticked.
        _expressBugFix.addItemListener(this);
        _expressBugFix.setText(
            UpdateServiceClient.getI18NMessage("CUSTOMIZER_EXPRESS_BUG_FIX"));

        _maintenanceRelease.addItemListener(this);
        _maintenanceRelease.setText(
            UpdateServiceClient.getI18NMessage(
            "CUSTOMIZER_MAINTENANCE_RELEASE"));

        _otherInformation.addItemListener(this);
        _otherInformation.setText(
            UpdateServiceClient.getI18NMessage(
            "CUSTOMIZER_OTHER_INFORMATION"));

        // create a bunch of contraints 

        GridBagConstraints gridbagConstraints;

        // constraints for main panels
        
        gridbagConstraints = new GridBagConstraints();
        // HORIZONTAL fill with weightx 1 makes both titled panels stretch to the full width of the
        // page.
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 0;
        gridbagConstraints.insets = new Insets(5, 5, 5, 5);
        gridbagConstraints.weightx = 1;
        gridbagLayout.setConstraints(whenToCheckPanel, gridbagConstraints);

        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 1;
        gridbagConstraints.insets = new Insets(5, 5, 5, 5);
        gridbagConstraints.weightx = 1;
        gridbagLayout.setConstraints(whatToCheckForPanel, gridbagConstraints);

        // constraints for radio buttons "when to check" panel

        gridbagConstraints = new GridBagConstraints();
        // Inside the "when" panel every radio button sits in column 0, one per row, indented 5
        // pixels from the left.
        gridbagConstraints.anchor = GridBagConstraints.WEST;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 0;
        gridbagConstraints.insets = new Insets(0,5,0,0);
        gridbagWhenToCheckLayout.setConstraints(_onApplicationStartup, gridbagConstraints);

        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.anchor = GridBagConstraints.WEST;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 1;
        gridbagConstraints.insets = new Insets(0,5,0,0);
        // Only _daily gets weightx. A GridBagLayout column takes the largest weight among its
        // cells, so one nonzero weight is enough to widen the whole column.
        gridbagConstraints.weightx = 1;
        gridbagWhenToCheckLayout.setConstraints(_daily, gridbagConstraints);

        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.anchor = GridBagConstraints.WEST;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 2;
        gridbagConstraints.insets = new Insets(0,5,0,0);
        gridbagWhenToCheckLayout.setConstraints(_weekly, gridbagConstraints);

        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.anchor = GridBagConstraints.WEST;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 3;
        gridbagConstraints.insets = new Insets(0,5,0,0);
        gridbagWhenToCheckLayout.setConstraints(_monthly, gridbagConstraints);

        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.anchor = GridBagConstraints.WEST;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 4;
        gridbagConstraints.insets = new Insets(0,5,0,0);
        gridbagWhenToCheckLayout.setConstraints(_never, gridbagConstraints);

        // constraints for check boxes "what to check for" panel

        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.anchor = GridBagConstraints.WEST;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 0;
        // The check boxes are indented 10 pixels, twice the inset used for the radio buttons.
        gridbagConstraints.insets = new Insets(0,10,0,0);
        gridbagWhatToCheckForLayout.setConstraints(_expressBugFix, gridbagConstraints);

        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.anchor = GridBagConstraints.WEST;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 1;
        gridbagConstraints.insets = new Insets(0,10,0,0);
        gridbagWhatToCheckForLayout.setConstraints(_maintenanceRelease, gridbagConstraints);

        gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.anchor = GridBagConstraints.WEST;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 2;
        gridbagConstraints.insets = new Insets(0,10,0,0);
        // As with _daily, this single weightx widens the one column of the "what" panel.
        gridbagConstraints.weightx = 1;
        gridbagWhatToCheckForLayout.setConstraints(_otherInformation, gridbagConstraints);

        // this constraint lets the label grow and 
        // forces container elements to the top of the panel
        gridbagConstraints = new GridBagConstraints();
        // The label is the only component with weighty, so it takes all spare height and the two
        // panels above it keep their preferred height.
        gridbagConstraints.fill = GridBagConstraints.BOTH;
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 2;
        gridbagConstraints.weightx = 1.0;
        gridbagConstraints.weighty = 1.0;
        gridbagLayout.setConstraints(dummyLabel, gridbagConstraints);
    }

    // ===== CustomizationPage implementation =====

    public void initialize() {
        // A name with a leading underscore is used here for a local variable, although the class
        // uses that style for its fields.
        Preferences _prefs =
                _customizableUpdateServiceClient.getPreferences();
                
        // initialize when to check panel

        int when = _prefs.getInt("frequency", 4);
        // With no stored value getInt returns 4, so _never starts selected. Codes 0 to 4 follow
        // the button order and match what itemStateChanged writes; any other stored value leaves
        // the buttons as they are.
        switch (when) {
        case 0:
            _onApplicationStartup.setSelected(true);
            break;
        case 1:
            _daily.setSelected(true);
            break;
        case 2:
            _weekly.setSelected(true);
            break;
        case 3:
            _monthly.setSelected(true);
            break;
        case 4:
            _never.setSelected(true);
            break;
        default:
        }

        // initialize what to check for panel

        _expressBugFix.setSelected(_prefs.getBoolean("expressBugFix", true));
        // Each key defaults to true, so when nothing is stored all three boxes start ticked.
        // Because this page already listens to the boxes, any item event these calls raise writes
        // the value just read back under the same key.
        _maintenanceRelease.setSelected(_prefs.getBoolean("maintenanceRelease",
                true));
        _otherInformation.setSelected(_prefs.getBoolean("information", true));
    }

    // If no "what to check for" item is selected, all of them get selected.
    public boolean validateChanges() {
        
        // An empty selection is never accepted: it is turned into all three boxes ticked rather
        // than reported as an error.
        if (!(_expressBugFix.isSelected())
                && !(_maintenanceRelease.isSelected())
                && !(_otherInformation.isSelected())) {

            // These calls go through the same listener path as a user click, so any resulting item
            // events also store true under the three keys.
            _expressBugFix.setSelected( true);
            _maintenanceRelease.setSelected( true);
            _otherInformation.setSelected( true);
        }

        // Always returns true, so validation never blocks closing the customizer.
        return true;
    }
    
    public String getTitle() {
        // Looked up on each call, so the title follows whatever text getI18NMessage returns at
        // that moment.
        String rc = null;
        rc = UpdateServiceClient.getI18NMessage("CUSTOMIZER_TITLE");
        return rc;
    }

    /**
     * Detaches the page from every control it registered on in the constructor, so later state
     * changes no longer reach the preferences.
     */
    public void destroy() {
        _onApplicationStartup.removeItemListener( this);
        _daily.removeItemListener( this);
        _weekly.removeItemListener( this);
        _monthly.removeItemListener( this);
        _never.removeItemListener( this);
        _expressBugFix.removeItemListener( this);
        _maintenanceRelease.removeItemListener( this);
        _otherInformation.removeItemListener( this);
    }

    /**
     * Creates the help viewer on first use and keeps it in a static field shared by all instances
     * of this page.
     */
    private HelpViewer getHelpViewer() {
        if( _helpViewer == null ) {
            String helpFile = UpdateServiceClientHelpConstants.UPDATE_SERVICE_CLIENT_HELP_FILE;
            String version = Long.toString( 11);
            try {
                // If the help cannot be found, the field stays null and the next call tries to
                // create the viewer again.
                _helpViewer = FactoryHelp.getHelpViewer(UpdateServiceClient._helpFolder,
                        helpFile, version);
            } catch( HelpNotFoundException e ) {
            }
        }

        return _helpViewer;
    }

    public void showHelp() {        
        // Does nothing when no viewer could be created. Otherwise the help topic opens, owned by
        // the window that contains this panel.
        if( getHelpViewer() != null ) {
            getHelpViewer().turnPage(UpdateServiceClientHelpConstants.HELP_UPDATE_SERVICE_CLIENT_CUSTOMIZATION,
                SwingUtilities.windowForComponent( this));
        }
    }

    /**
     * The page is itself the Swing component that the customization framework displays.
     */
    public Component getComponent() {
        return this;
    }

    // ===== ItemListener implementation =====
    
    public void itemStateChanged(ItemEvent e) {
        // When a new radio button is picked, the button group deselects the previous one, which
        // raises its own item event. The isSelected checks skip those deselection events. For
        // example, moving from Weekly to Monthly fires a deselect for _weekly, which writes
        // nothing, and a select for _monthly, which writes 3.
        Preferences _prefs = _customizableUpdateServiceClient.getPreferences();
        if ((e.getSource()) == _onApplicationStartup) {
            if (_onApplicationStartup.isSelected()) {
                _prefs.putInt("frequency", 0);
            }
        } else if ((e.getSource()) == _daily) {
            if (_daily.isSelected()) {
                _prefs.putInt("frequency", 1);
            }
        } else if ((e.getSource()) == _weekly) {
            if (_weekly.isSelected()) {
                _prefs.putInt("frequency", 2);
            }
        } else if ((e.getSource()) == _monthly) {
            if (_monthly.isSelected()) {
                _prefs.putInt("frequency", 3);
            }
        } else if ((e.getSource()) == _never) {
            if (_never.isSelected()) {
                _prefs.putInt("frequency", 4);
            }
        } else if ((e.getSource()) == _expressBugFix) {
            // Unlike the radio buttons, check boxes store both states, so unticking writes false.
            _prefs.putBoolean("expressBugFix", _expressBugFix.isSelected());
        } else if ((e.getSource()) == _maintenanceRelease) {
            _prefs.putBoolean("maintenanceRelease", _maintenanceRelease
                    .isSelected());
        } else if ((e.getSource()) == _otherInformation) {
            // Stored under "information", the same key initialize reads, not under a name matching
            // the field.
            _prefs.putBoolean("information", _otherInformation.isSelected());
        }
    }

    // ===== Member Variables =====
    
    private static HelpViewer _helpViewer = null;
    /**
     * Field initializers run before the constructor body, so every control already exists when the
     * constructor adds it to a panel. The fields have package access.
     */
    SybRadioButton _onApplicationStartup = new SybRadioButton();
    SybRadioButton _daily = new SybRadioButton();
    SybRadioButton _weekly = new SybRadioButton();
    SybRadioButton _monthly = new SybRadioButton();
    SybRadioButton _never = new SybRadioButton();
    /**
     * Three independent check boxes, each stored under its own boolean key.
     */
    SybCheckBox _expressBugFix = new SybCheckBox();
    SybCheckBox _maintenanceRelease = new SybCheckBox();
    SybCheckBox _otherInformation = new SybCheckBox();
}
