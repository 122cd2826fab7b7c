/*
 * Checks a remote service for updates on a low-priority background thread and reports the outcome
 * to registered listeners as one of four status codes. Per-application settings (check frequency,
 * which kinds of update to include, and the time of the last finished check) live in a
 * java.util.prefs node keyed by the sanitized application key, and a non-forced check reads them
 * to decide whether the server is contacted at all. The worker thread first fetches a confirmation
 * URL whose first line says whether updates exist. It then either prints the full listing (no-GUI
 * mode) or opens it with HTMLWindow, moving a shared progress panel along the way. Cancelling
 * works through a flag that the thread tests between steps. A nested Customizable wrapper edits
 * the same node with export-based undo, and a non-modal dialog embeds the progress panel and
 * listens for completion to close itself or relabel its button.
 */
package welredex.updateService;

import com.welredex.errorreporting.ExceptionHandler;
import com.welredex.updates.UpdateHelper;
import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizerHost;
import com.sybase.util.DialogUtils;
import com.sybase.util.FileLocator;
import com.sybase.util.HTMLWindow;
import com.sybase.util.SybButton;
import com.sybase.util.UIUtils;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.event.EventListenerList;

/**
 * This is the framework for a class that allows SQL Anywhere tools to check a server
 * for update information.
 * <p>
 * Optionally, semi-independent classes like {@link UpdateServiceClientCustomizationPage} and {@link CheckForUpdatesDialog} 
 * are available to tools that want a GUI.
 * 
 * @see UpdateServiceClientCustomizationPage
 * @see CheckForUpdatesDialog
 */
public class UpdateServiceClient
{
    /** Passed to listeners on complete with the reason updates are, indeed, available.*/
    public static final int UPDATES = 0;
    /** Passed to listeners on complete if there are no updates.*/
    public static final int NO_UPDATES = 1;
    /** Passed to listeners on complete if checking for updates is cancelled by the OEM client, 
     * or if the OEM user cancels the dialog before checking for updates is complete.
     * @see UpdateServiceClient#cancelCheckForUpdates
     * @see CheckForUpdatesDialog
     */
    public static final int CANCELLED = 2;
    /** Passed to listeners on complete if an error occurs while Checking for Updates */
    public static final int ERROR = 3;

    /**
     * Values stored under FREQUENCY and switched on in UpdateChecker.run. ON_STARTUP has no case
     * there, so a non-forced check with it goes ahead every time, while NEVER ends at once with
     * NO_UPDATES.
     */
    static final int ON_STARTUP = 0;
    static final int DAILY = 1;
    static final int WEEKLY = 2;
    static final int MONTHLY = 3;
    static final int NEVER = 4;
    
    /**
     * Single wrapper handed out by getCustomizable; it is created on the first call with that
     * call's key, and later calls get the same object whatever key they pass.
     */
    private static CustomizableUpdateServiceClient _customizableUpdateServiceClient;
    
    /**
     * Set true by UpdateChecker only once the frequency test lets a check proceed; cleared at the
     * end of run and in fireCheckForUpdatesComplete; read by isBusy.
     */
    private boolean _busy = false;
    /**
     * Cancel flag: reset to true at the start of each real check, set false by
     * cancelCheckForUpdates, and tested between the steps of run; if it is false when run reaches
     * its end, CANCELLED is fired.
     */
    private boolean _keepChecking = true;

    /**
     * Progress panel shared by getCheckForUpdatesComponent, the dialog and the checker thread;
     * created lazily, and left null in no-GUI mode unless a caller asks for it.
     */
    private JComponent _updateComponent;
    /**
     * Most recent dialog made by showCheckForUpdatesDialog; isShowingDialog reads it.
     */
    private CheckForUpdatesDialog _checkForUpdatesDialog;
    /**
     * Holds class/listener pairs; fireCheckForUpdatesComplete walks it to deliver each completion
     * event.
     */
    private EventListenerList _listenerList = new EventListenerList();
    /**
     * Per-application node holding the frequency, the update-kind flags and the last check time.
     */
    private Preferences _preferences;
    /**
     * Root path under the user preference tree; each application key becomes a child node of it.
     */
    private static String _preferenceID = "ianywhere/updateService/11";
    /**
     * When true, panel updates are skipped, results go to standard output and error, and a failure
     * while fetching the listing ends the process.
     */
    private boolean _nogui;

    /**
     * Preference keys read and written through _preferences and through the wrapper's node, which
     * is the same node.
     */
    static final String LAST_CHECK_DATE = "lastCheckDate";
    static final String FREQUENCY = "frequency";
    static final String EXPRESS_BUG_FIX = "expressBugFix";
    static final String VERIFIED_BUG_FIX = "verifiedBugFix";
    static final String MAINTENANCE_RELEASE = "maintenanceRelease";
    static final String INFORMATION = "information";
    /**
     * Resource bundle keys passed to getI18NMessage.
     */
    static final String THERE_ARE_NO_UPDATES_AVAILABLE_AT_THIS_TIME = "THERE_ARE_NO_UPDATES_AVAILABLE_AT_THIS_TIME";
    static final String UNABLE_TO_CONTACT_UPDATE_SERVER_QUITING = "UNABLE_TO_CONTACT_UPDATE_SERVER_QUITING";
    static final String CHECKING_FOR_UPDATES_TITLE = "CHECKING_FOR_UPDATES_TITLE";
    static final String CHECKING_FOR_UPDATES = "CHECKING_FOR_UPDATES";
    static final String CONTACTING_SERVER = "CONTACTING_SERVER";
    static final String CHECKING_FOR_LATEST_VERSIONS = "CHECKING_FOR_LATEST_VERSIONS";
    static final String ERROR_MALFORMED_URL = "ERROR_MALFORMED_URL";
    static final String ERROR_COULD_NOT_ESTABLISH_CONNECTION = "ERROR_COULD_NOT_ESTABLISH_CONNECTION";
    static final String FETCHING_UPDATE_MESSAGE = "FETCHING_UPDATE_MESSAGE";
    static final String BROWSER_TITLE = "BROWSER_TITLE";
    static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    static final String OK_BUTTON = "OK_BUTTON";
    static final String DETAILS_LABEL = "DETAILS_LABEL";
    static final String CUSTOMIZER_TITLE = "CUSTOMIZER_TITLE";
    static final String CUSTOMIZER_WHEN_TO_CHECK = "CUSTOMIZER_WHEN_TO_CHECK";
    static final String CUSTOMIZER_ON_APPLICATION_STARTUP = "CUSTOMIZER_ON_APPLICATION_STARTUP";
    static final String CUSTOMIZER_DAILY = "CUSTOMIZER_DAILY";
    static final String CUSTOMIZER_WEEKLY = "CUSTOMIZER_WEEKLY";
    static final String CUSTOMIZER_MONTHLY = "CUSTOMIZER_MONTHLY";
    static final String CUSTOMIZER_NEVER = "CUSTOMIZER_NEVER";
    static final String CUSTOMIZER_WHAT_TO_CHECK_FOR = "CUSTOMIZER_WHAT_TO_CHECK_FOR";
    static final String CUSTOMIZER_EXPRESS_BUG_FIX = "CUSTOMIZER_EXPRESS_BUG_FIX";
    static final String CUSTOMIZER_VERIFIED_BUG_FIX = "CUSTOMIZER_VERIFIED_BUG_FIX";
    static final String CUSTOMIZER_MAINTENANCE_RELEASE = "CUSTOMIZER_MAINTENANCE_RELEASE";
    static final String CUSTOMIZER_OTHER_INFORMATION = "CUSTOMIZER_OTHER_INFORMATION";
    
    /** 
     * Instantiates a UpdateServiceClient.
     * 
     * @param applicationKey
     *        A string given to the user that identifies the tool they are using and the release they are using.
     *        An example of an appropriate string for an application named "My App" that is of version 1.2.3 and build 1234
     *        would be "My App 1.2.3.1234". You are free to come up with your own.
     * @param nogui
     *        If true, no GUI will be used.
     */
    public UpdateServiceClient(String applicationKey, boolean nogui)
    {
        _nogui = nogui;
        // Spaces and dots become underscores, so "My App 1.2.3.1234" is stored under the node
        // "welredex/updateService/11/My_App_1_2_3_1234". CustomizableUpdateServiceClient builds
        // the same path the same way, so both read and write one set of settings.
        applicationKey = applicationKey.replace(' ', '_').replace('.', '_');
        // Preferences.node creates the node if it does not exist yet, so a first run reads every
        // setting at its default.
        _preferences = Preferences.userRoot().node(_preferenceID + "/" + applicationKey);
        // JVM-wide setting read by the java.net proxy selector, so the later URLConnection calls
        // use the operating system's proxy configuration; it affects every connection in the
        // process, not only this client's.
        System.setProperty("java.net.useSystemProxies", "true");
    }
    
    /**
     * @return true if busy checking for updates.
     * @see UpdateServiceClient#checkForUpdates
     */
    public boolean isBusy()
    {
        // A check skipped by the frequency setting never sets this, so it stays false throughout
        // such a call.
        return _busy;
    }
    
    /**
     * @return if a checkForUpdatesDialog is visible.
     * @see UpdateServiceClient#showCheckForUpdatesDialog(Frame)
     * @see UpdateServiceClient#showCheckForUpdatesDialog(Dialog)
     * 
     */
    public boolean isShowingDialog()
    {
        // False before any dialog has been shown, and again after the dialog hides itself on
        // UPDATES or CANCELLED.
        return (_checkForUpdatesDialog != null && _checkForUpdatesDialog.isVisible());
    }
    
    /**
     * Cancels any currently running checkForUpdates.
     * When checking for updates is cancelled by this method, UpdateServiceClientListeners will be notified
     * with the constant CANCELLED passed to their UpdateServiceClientEvent.
     * @see UpdateServiceClient#checkForUpdates
     */
    public void cancelCheckForUpdates()
    {
        // Only clears the flag; the checker thread notices it at its next test, so a request
        // already open finishes first, and CANCELLED is fired when run reaches its end.
        _keepChecking = false;
    }
    
    /**
     * Returns a JPanel which can be used to embed in existing dialogs, etc. to report on the progress
     * on checking for updates.
     * 
     * @see CheckForUpdatesDialog
     */
    public JComponent getCheckForUpdatesComponent()
    {
        // Created once and reused; the checker thread makes the same panel itself in GUI mode if
        // no caller asked for it first.
        if (_updateComponent == null)
        {
            _updateComponent = new UpdateComponent();
        }
        return _updateComponent;
    }
    
    /**
     * A convenience method for tools that want to show a simple dialog reporting the progress on checking 
     * for updates, allowing the user to cancel the action, and then see the results of the action when the 
     * check is complete.
     * 
     * @see CheckForUpdatesDialog
     * 
     * @param frame
     *        the frame from which this dialog is shown
     */
    public void showCheckForUpdatesDialog(Frame frame)
    {
        // The dialog registers itself as a listener while it is built, so it exists before the
        // check starts and gets the completion event. It is non-modal, so setVisible returns at
        // once and the check starts while it is on screen.
        _checkForUpdatesDialog = new CheckForUpdatesDialog(frame);
        UIUtils.ensureWindowIsVisible(_checkForUpdatesDialog);
        _checkForUpdatesDialog.setVisible(true);
        // Forced, so the frequency setting and the last check time are ignored.
        checkForUpdates(true);
    }

    /**
     * A convenience method for tools that want to show a simple dialog reporting the progress on checking 
     * for updates, allowing the user to cancel the action, and then see the results of the action when the 
     * check is complete.
     * 
     * @see CheckForUpdatesDialog
     * 
     * @param dialog
     *        the dialog from which this dialog is shown
     */
    public void showCheckForUpdatesDialog(Dialog dialog)
    {  
        // Same order as the Frame overload: build (which registers the listener), show, then start
        // a forced check.
        _checkForUpdatesDialog = new CheckForUpdatesDialog(dialog);
        UIUtils.ensureWindowIsVisible(_checkForUpdatesDialog);
        _checkForUpdatesDialog.setVisible(true);
        checkForUpdates(true);
    }  
    
    /**
     * Add an UpdateServiceClientListener to this class. Fired on complete, indicating whether updates are available or not.
     * 
     * @param listener
     *        the UpdateServiceClientListener to add.
     */
    public void addUpdateServiceClientListener(UpdateServiceClientListener listener)
    {
        // Listeners are called on the checker thread that ends the check, since
        // fireCheckForUpdatesComplete is only called from UpdateChecker.run.
        _listenerList.add(UpdateServiceClientListener.class, listener);
    }
    
    /**
     * Remove a UpdateServiceClientListener from this class.
     * 
     * @param listener
     *        The UpdateServiceClientListener to remove.
     */
    public void removeUpdateServiceClientListener(UpdateServiceClientListener listener)
    {
        _listenerList.remove(UpdateServiceClientListener.class, listener);
    }
    
    /**
     * Returns the URL for the list of updates, built from the user's preferences.
     * 
     * @see UpdateServiceClient#addUpdateServiceClientListener
     * @see UpdateServiceClient#checkForUpdates
     */
    public String getUpdateURL()
    {
        // Each update kind counts as included when the user never set it; the flags go in the
        // order maintenance release, information, express bug fix.
        return UpdateHelper.getUpdatesURL(_preferences.getBoolean(MAINTENANCE_RELEASE, true),
                                          _preferences.getBoolean(INFORMATION, true),
                                          _preferences.getBoolean(EXPRESS_BUG_FIX, true));
    }
    
    /**
     * @param source
     *        who triggered this action
     * @param code
     *        one of UPDATES, NO_UPDATES, CANCELLED or ERROR
     */
    void fireCheckForUpdatesComplete(Object source, int code)
    {
        // Cleared first so that a listener calling isBusy sees false.
        _busy = false;
        // Only UPDATES and NO_UPDATES stamp the time; CANCELLED and ERROR keep the old stamp, so
        // the next non-forced check still goes ahead. The NO_UPDATES fired when the frequency test
        // skips a check also stamps it.
        if (code == UPDATES || code == NO_UPDATES)
        {
            long time = System.currentTimeMillis();
            _preferences.putLong(LAST_CHECK_DATE, time);
            try
            {
                // flush writes the new time to the backing store and sync reloads changes made
                // elsewhere; a BackingStoreException is ignored, so the stamp may stay only in
                // memory for this run.
                _preferences.flush();
                _preferences.sync();
            }
            catch (BackingStoreException e)
            {
                //swallow;
            }
        }
        // In GUI mode the panel shows a full bar and a final message for NO_UPDATES and ERROR;
        // UPDATES and CANCELLED leave it as it is, since the dialog hides on those.
        if (_nogui == false)
        {
            switch (code)
            {
            // Literal 1 is NO_UPDATES and literal 3 below is ERROR.
            case 1:
                ((UpdateComponent)_updateComponent).getProgressBar().setIndeterminate(false);
                ((UpdateComponent)_updateComponent).getProgressBar().setValue(100);
                ((UpdateComponent)_updateComponent).getDetailsLabel().setText(getI18NMessage(THERE_ARE_NO_UPDATES_AVAILABLE_AT_THIS_TIME));
                break;
            case 3:
                ((UpdateComponent)_updateComponent).getProgressBar().setIndeterminate(false);
                ((UpdateComponent)_updateComponent).getProgressBar().setValue(100);
                ((UpdateComponent)_updateComponent).getDetailsLabel().setText(getI18NMessage(UNABLE_TO_CONTACT_UPDATE_SERVER_QUITING));
                break;
            }
        }
        
        // getListenerList returns alternating entries, a listener class then the listener. With
        // two listeners the array has length 4, so i takes 2 then 0, and the most recently added
        // listener is called first.
        Object[] listeners = _listenerList.getListenerList();
        UpdateServiceClientEvent evt = new UpdateServiceClientEvent(source, code);
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            // Pairs registered under any other class are skipped.
            if (listeners[i] == UpdateServiceClientListener.class)
            { 
                ((UpdateServiceClientListener) listeners[i + 1]).checkForUpdatesComplete(evt); 
            }
        }
    }

    /**
     * Checks for updates. 
     * 
     * Depending on the user's supplied preferences, the update may not actually be done; however, an event will still
     * be fired upon completion, with NO_UPDATES being fired if no updates were done.
     * 
     * @see UpdateServiceClient#addUpdateServiceClientListener(UpdateServiceClientListener)
     */
    public void checkForUpdates()
    {
        // Not forced, so the frequency preference decides whether the server is contacted.
        checkForUpdates(false);
    }
    
    /**
     * Asks if there are any updates. If forcing the update, the preference settings are IGNORED. 
     * 
     * @param force
     *        true if you are "forcing" the check
     * 
     * @see UpdateServiceClient#addUpdateServiceClientListener
     * @see UpdateServiceClient#checkForUpdates
     */
    public void checkForUpdates(boolean force)
    {
        // Each call starts a new thread and returns at once, whatever isBusy says; the outcome
        // arrives only through the listeners.
        UpdateChecker checker = new UpdateChecker(force);
        checker.start();
    }
    
    /**
     * Cleanup hook for tools using this object. Currently does nothing.
     */
    public void destroy()
    {
    }
    
    /**
     * @return a Customizable class that wraps this UpdateServiceClient. (May be useful if you don't want to subclass UpdateServiceClient)
     */
    public static Customizable getCustomizable(String applicationKey)
    {
        // Lazy creation: only the first call's applicationKey is used.
        if (_customizableUpdateServiceClient == null)
        {
            _customizableUpdateServiceClient = new CustomizableUpdateServiceClient(applicationKey);
        }
        return _customizableUpdateServiceClient;
    }

    /**
     * Lets a customization host edit this client's settings with undo: the node is exported to
     * bytes when the wrapper is built and after each accept, and rejectChanges restores it from
     * those bytes. Its fields are static, so every instance shares one key, node and backup.
     */
    static class CustomizableUpdateServiceClient implements Customizable
    {
        private static String _applicationKey;
        private static Preferences _preferences;
        /**
         * Snapshot of the node in the Preferences export format; rejectChanges rolls back to it.
         */
        private static byte[] _preferenceBackup;

        CustomizableUpdateServiceClient(String applicationKey)
        {
            _applicationKey = applicationKey;
            // Builds the same node path as the outer constructor, so the page edits the settings
            // the checker reads.
            _preferences = Preferences.userRoot().node(_preferenceID + "/" + applicationKey.replace(' ', '_').replace('.', '_'));
            backupPreferences();
        }

        private void backupPreferences()
        {
            try
            {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // exportNode writes this node only, not its children; on failure the handler is
                // told and the previous backup stays.
                _preferences.exportNode(bos);
                _preferenceBackup = bos.toByteArray();
            }
            catch (IOException e)
            {
                ExceptionHandler.handleException(e);
            }
            catch (BackingStoreException e)
            {
                ExceptionHandler.handleException(e);
            }
        }

        protected Preferences getPreferences()
        {
            return _preferences;
        }

        /**
         * @see com.sybase.customization.Customizable#getCustomizationPages()
         */
        public CustomizationPage[] getCustomizationPages()
        {
            CustomizationPage[] pages = { new UpdateServiceClientCustomizationPage(this) };
            return pages;
        }

        /**
         * @see com.sybase.customization.Customizable#getCustomizationGroupIcon()
         */
        public Icon getCustomizationGroupIcon()
        {
            return ASAComponentsImageLoader.getImageIcon("update_service", 1001);
        }

        /**
         * @see com.sybase.customization.Customizable#getCustomizationGroupTitle()
         */
        public String getCustomizationGroupTitle()
        {
            return getI18NMessage(CUSTOMIZER_TITLE);
        }

        /**
         * @see com.sybase.customization.Customizable#acceptChanges()
         */
        public void acceptChanges()
        {
            // Saves what the page wrote, then takes a new backup, so a later rejectChanges returns
            // to this accepted state rather than the one at creation.
            try
            {
                _preferences.flush();
                _preferences.sync();
            }
            catch (BackingStoreException e)
            {
                //swallow
            }
            backupPreferences();
        }

        /**
         * @see com.sybase.customization.Customizable#rejectChanges()
         */
        public void rejectChanges()
        {
            try
            {
                // Clearing first removes keys added since the backup, which importing alone would
                // keep; importPreferences then writes the saved values back to the node path
                // recorded in the export.
                _preferences.clear();
                ByteArrayInputStream bis = new ByteArrayInputStream(_preferenceBackup);
                Preferences.importPreferences(bis);
                // sync also forces the restored values to the backing store, as flush would.
                _preferences.sync();
            }
            catch (IOException e)
            {
                ExceptionHandler.handleException(e);
            }
            catch (InvalidPreferencesFormatException e)
            {
                ExceptionHandler.handleException(e);
            }
            catch (BackingStoreException e)
            {
                ExceptionHandler.handleException(e);
            }
        }

        /**
         * @see com.sybase.customization.Customizable#getCustomizerHost()
         */
        public CustomizerHost getCustomizerHost()
        {
            // No host is kept, since setCustomizerHost discards its argument, so this always
            // returns null.
            return null;
        }

        /**
         * @see com.sybase.customization.Customizable#setCustomizerHost(com.sybase.customization.CustomizerHost)
         */
        public void setCustomizerHost(CustomizerHost host)
        {
        }
    }
    
    /***********************************************************************
     ** I18N Support Methods
     ***********************************************************************/
 
    private static ResourceBundle getResourceBundle()
    {
        ResourceBundle bundle = null;
        // The properties language and country take priority over user.language and user.region; if
        // either ends up null the first lookup is skipped.
        String lang = System.getProperty("language", System.getProperty("user.language", null));
        String country = System.getProperty("country", System.getProperty("user.region", null));
        if (lang != null && country != null)
        {
            try
            {
                bundle = ResourceBundle.getBundle("welredex.updateService.UpdateServiceClientResourceBundle", new Locale(lang, country));
            }
            catch (Exception ex)
            {
                //continue;
            }
        }
        // Each lookup swallows its exception, so a failure falls through to the next try: the
        // default locale, then the plain base name.
        if (bundle == null)
        {
            try
            {
                bundle = ResourceBundle.getBundle("welredex.updateService.UpdateServiceClientResourceBundle", Locale.getDefault());
            }
            catch (Exception ex)
            {
                //continue
            }
        }
        if (bundle == null)
        {
            try
            {
                bundle = ResourceBundle.getBundle("welredex.updateService.UpdateServiceClientResourceBundle");
            }
            catch (Exception ex)
            {
                //continue
            }
        }
        // Reached only if all three lookups failed; getI18NMessage catches this like any missing
        // key.
        if (bundle == null)
        {
            throw new MissingResourceException("Can't find resource for base name welredex.updateService.UpdateServiceClientResourceBundle", "", "");
        }
        return bundle;
    }

    /**
     * Convert the keys into i18n strings.
     * 
     * @param key
     *        the key of the string in the resource bundle
     * @return the string matching the key, or "" if it is missing
     */
    static final String getI18NMessage(String key)
    {
        // Returned unchanged when the bundle or key is missing, after ExceptionHandler is told, so
        // callers show an empty label rather than fail.
        String message = "";
        try
        {
            // The bundle is looked up on every call; ResourceBundle.getBundle caches loaded
            // bundles itself.
            message = (String) getResourceBundle().getObject(key);
        }
        catch (MissingResourceException e)
        {
            ExceptionHandler.handleException(e);
        }
        return message;
    }
    
    /***********************************************************************
     ** Private UpdateChecker Class
     ***********************************************************************/
    
    private class UpdateChecker extends Thread
    {
        UpdateChecker(boolean force)
        {
            // The checker runs at the lowest thread priority.
            this.setPriority(Thread.MIN_PRIORITY);
            // The field initializer on _checkNow runs before this body, so the value set here is
            // the one run sees.
            _checkNow = force;
        }
        
        public void run()
        {
            // Made here so the panel updates below have a target even if no caller asked for one.
            if (!_nogui && _updateComponent == null)
            {
                _updateComponent = new UpdateComponent();
            }
            
            // A forced check skips the interval test entirely.
            if (!_checkNow)
            {
                //only check for updates once per interval.
                int frequency = _preferences.getInt(FREQUENCY, UpdateServiceClient.NEVER);
                // Zero when no check was ever stamped, which puts last at the epoch; its year
                // differs from the current one, so a first non-forced check with DAILY, WEEKLY or
                // MONTHLY goes ahead.
                long date = _preferences.getLong(LAST_CHECK_DATE, 0);
                GregorianCalendar last = new GregorianCalendar();
                last.setTime(new Date(date));
                GregorianCalendar current = new GregorianCalendar();
                switch (frequency)
                {
                case DAILY:
                    // Skips only when the stamp falls in the same year and on the same day of the
                    // year as now: a stamp at 09:00 and a call at 17:00 on the same day skip,
                    // while a call just after midnight goes ahead.
                    if (last.get(Calendar.YEAR) == current.get(Calendar.YEAR) && 
                            (last.get(Calendar.YEAR) != current.get(Calendar.YEAR) || 
                             last.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR))) 
                    {
                        fireCheckForUpdatesComplete(UpdateServiceClient.this, NO_UPDATES);
                        return;
                    }
                    break;
                case WEEKLY:
                    // Same year and same WEEK_OF_YEAR skip; a stamp in week 10 and a call in week
                    // 11 of the same year go ahead. Week numbers follow the default locale's
                    // calendar rules.
                    if (last.get(Calendar.YEAR) == current.get(Calendar.YEAR) && 
                            (last.get(Calendar.YEAR) != current.get(Calendar.YEAR) || 
                             last.get(Calendar.WEEK_OF_YEAR) == current.get(Calendar.WEEK_OF_YEAR))) 
                    {
                        fireCheckForUpdatesComplete(UpdateServiceClient.this, NO_UPDATES);
                        return;
                    }
                    break;
                case MONTHLY:
                    // Same year and same MONTH skip; a call in the next month goes ahead, even one
                    // day after the stamp.
                    if (last.get(Calendar.YEAR) == current.get(Calendar.YEAR) && 
                            (last.get(Calendar.YEAR) != current.get(Calendar.YEAR) || 
                             last.get(Calendar.MONTH) == current.get(Calendar.MONTH))) 
                    {
                        fireCheckForUpdatesComplete(UpdateServiceClient.this, NO_UPDATES);
                        return;
                    }
                    break;
                // NEVER, also the value used when FREQUENCY is unset, reports NO_UPDATES without
                // any network access; only a forced check then reaches the server. Unknown values
                // and ON_STARTUP fall through to a real check.
                case NEVER:
                    fireCheckForUpdatesComplete(UpdateServiceClient.this, NO_UPDATES);
                    return;
                }
            }

            String url = null;
            String confirmURL = null;
            // Set only after the interval test, so a skipped check never shows as busy.
            _busy = true;
            // Reset so a cancel left over from an earlier check does not stop this one.
            _keepChecking = true;
            
            // The panel starts indeterminate while the server is contacted.
            if (_nogui == false)
            {
                ((UpdateComponent)_updateComponent).getHeaderLabel().setText(getI18NMessage(CHECKING_FOR_UPDATES));
                ((UpdateComponent)_updateComponent).getProgressBar().setStringPainted(false);
                ((UpdateComponent)_updateComponent).getDetailsLabel().setText(getI18NMessage(CONTACTING_SERVER));
                ((UpdateComponent)_updateComponent).getProgressBar().setValue(1);
                ((UpdateComponent)_updateComponent).getProgressBar().setIndeterminate(true);
            }

            int progressValue = 1;
            
            // leaving this block still runs the busy/cancel handling below
            check:
            if (_keepChecking)
            {
                // When UpdateHelper reports an installation, both URLs come from it, once
                // FileLocator finds installed.ini and UpdateHelper.init accepts its folder; a
                // failure on either step ends the check block early.
                if (UpdateHelper.isInstalled())
                {
                    if (!FileLocator.isInstalled())
                    {
                        break check;
                    }
                    // find may return null; that, or init rejecting the parent folder, ends the
                    // check.
                    File f = FileLocator.find("installed.ini");
                    if (f == null || !UpdateHelper.init(f.getParent()))
                    {
                        break check;
                    }
                    // Both URLs use the same three flags read from the node, each included by
                    // default.
                    url = UpdateHelper.getUpdatesURL(_preferences.getBoolean(MAINTENANCE_RELEASE, true), 
                        _preferences.getBoolean(INFORMATION, true), 
                        _preferences.getBoolean(EXPRESS_BUG_FIX, true));
                    
                    // confirmURL only answers whether anything is available; url returns the
                    // listing itself.
                    confirmURL = 
                        UpdateHelper.getHasUpdatesURL(_preferences.getBoolean(MAINTENANCE_RELEASE, true), 
                        _preferences.getBoolean(INFORMATION, true), 
                        _preferences.getBoolean(EXPRESS_BUG_FIX, true));
                }

                // Without an installation, the listing URL comes from getUpdateURL and the
                // confirmation URL is the same with a confirm parameter added, so a URL U becomes
                // U&confirm=true.
                if (url == null)
                {
                    url = getUpdateURL();
                    confirmURL = url + "&confirm=true";
                }
                
                // Each later step tests the flag again so a cancel takes effect between network
                // steps.
                if (_keepChecking)
                {
                    boolean hasUpdates = false;

                    // 25 marks the confirmation step; 50 and then 100 follow once updates are
                    // found.
                    progressValue = 25;

                    if (_nogui == false)
                    {
                        ((UpdateComponent)_updateComponent).getProgressBar().setValue(progressValue);
                        ((UpdateComponent)_updateComponent).getDetailsLabel().setText(getI18NMessage(CHECKING_FOR_LATEST_VERSIONS));
                    }
                    
                    if (_keepChecking)
                    {
                        try
                        {
                            // The confirmation request: only the first line of its reply is read.
                            URL u = new URL(confirmURL);
                            URLConnection uc;
                            uc = u.openConnection();
                            uc.setDoInput(true);
                            uc.setDoOutput(true);
                            uc.setUseCaches(false);
                            InputStream is = uc.getInputStream();
                            BufferedReader r = new BufferedReader(new InputStreamReader(is));
                            // An empty reply counts as ERROR; the exact line hasMessages means
                            // updates; any other first line means none.
                            String line = r.readLine();
                            if (line == null)
                            {
                                fireCheckForUpdatesComplete(UpdateServiceClient.this, ERROR);
                                break check;
                            }
                            if (line.equals("hasMessages"))
                            {
                                hasUpdates = true;
                            }
                            r.close();
                        }
                        catch (MalformedURLException e)
                        {
                            if(_nogui)
                            {
                                System.err.println(getI18NMessage(ERROR_MALFORMED_URL) + url);
                            }
                            if(!_nogui)
                            {
                                fireCheckForUpdatesComplete(UpdateServiceClient.this, ERROR);
                                break check;
                            }
                        }
                        catch (IOException e)
                        {
                            // In no-GUI mode a connection failure is printed, and in both modes
                            // ERROR is then fired.
                            if(_nogui)
                            {
                                System.err.println(getI18NMessage(ERROR_COULD_NOT_ESTABLISH_CONNECTION) + url);
                                fireCheckForUpdatesComplete(UpdateServiceClient.this, ERROR);
                                break check;
                            }
                            if(!_nogui)
                            {
                                fireCheckForUpdatesComplete(UpdateServiceClient.this, ERROR);
                                break check;
                            }
                        }
                        
                        // A cancel made during the confirmation request is honoured here, before
                        // any listing is fetched or shown.
                        if (_keepChecking)
                        {
                            if (hasUpdates)
                            {
                                // No-GUI mode prints the whole listing to standard output line by
                                // line, after one blank line.
                                if (_nogui)
                                {
                                    try
                                    {
                                        URL u = new URL(url);
                                        URLConnection uc;
                                        uc = u.openConnection();
                                        uc.setDoInput(true);
                                        uc.setDoOutput(true);
                                        uc.setUseCaches(false);
                                        uc.setRequestProperty("Content-Type", "plain/text");
                                        InputStream is = uc.getInputStream();
                                        BufferedReader r = new BufferedReader(new InputStreamReader(is));
                                        String line;
                                        System.out.println();
                                        while ((line = r.readLine()) != null)
                                        {
                                            System.out.println(line);
                                        }
                                        r.close();
                                    }
                                    catch (MalformedURLException e)
                                    {
                                        System.err.println(getI18NMessage(ERROR_MALFORMED_URL) + url);
                                        // A failure while fetching the listing ends the JVM with
                                        // status -1, so no listener runs for this check.
                                        System.exit(-1);
                                    }
                                    catch (IOException e)
                                    {
                                        System.err.println(getI18NMessage(ERROR_COULD_NOT_ESTABLISH_CONNECTION) + url);
                                        System.exit(-1);
                                    }
                                    // Reached only once the listing was read to its end, since
                                    // either failure exits before this.
                                    fireCheckForUpdatesComplete(UpdateServiceClient.this, UPDATES);
                                }
                                else
                                {
                                    // The bar is set to 50 and straight on to 100 before the page
                                    // opens.
                                    progressValue = 50;
                                    ((UpdateComponent)_updateComponent).getProgressBar().setValue(progressValue);
                                    ((UpdateComponent)_updateComponent).getDetailsLabel().setText(getI18NMessage(FETCHING_UPDATE_MESSAGE));
                                    ((UpdateComponent)_updateComponent).getProgressBar().setIndeterminate(false);
                                    ((UpdateComponent)_updateComponent).getProgressBar().setValue(100);
                                    // Only when HTMLWindow reports no browser support and the URL
                                    // already has a query string, the language and a fixed user
                                    // agent are added as query parameters. With default language
                                    // de, this appends &Accept-Language=de&User-Agent= and that
                                    // fixed value.
                                    if (!HTMLWindow.isBrowserSupported() && url.indexOf('?') > -1)
                                    {
                                        String lang = Locale.getDefault().getLanguage();
                                        String modifiedUrl = url + "&Accept-Language=" + lang +
                                            "&User-Agent=SC500";
                                        // For the Japanese encoding, we need do another addition:
                                        if (lang.equals("ja"))
                                        {
                                            modifiedUrl += "&Accept-Charset=Shift_JIS";
                                        }
                                        url = modifiedUrl;
                                    }
                                    // Opens the listing; UPDATES is fired as soon as the call
                                    // returns.
                                    HTMLWindow.open(url, getI18NMessage(BROWSER_TITLE), null, 400, 400);
                                    fireCheckForUpdatesComplete(UpdateServiceClient.this, UPDATES);
                                }
                            }
                            else if (!_nogui)
                            {
                                fireCheckForUpdatesComplete(UpdateServiceClient.this, NO_UPDATES);
                            }
                        }
                    }
                }
            }
            
            //no longer busy
            _busy = false;
            
            // Tested after every path out of the check block, so a flag cleared at any point
            // during the check ends in a CANCELLED event here.
            if (_keepChecking == false)
            {
                fireCheckForUpdatesComplete(UpdateServiceClient.this, CANCELLED);
            }
        }
        /**
         * Holds the constructor's force argument; true skips the interval test.
         */
        boolean _checkNow = false;
    }
    
    
    /***********************************************************************
     ** Default Component for when you don't have your own
     ***********************************************************************/

    private static class UpdateComponent extends JPanel
    {
        /**
         * Starts string-painted with the contacting message; run turns string painting off when a
         * real check begins.
         */
        private JProgressBar _progress = new JProgressBar();
        private JLabel _headerLabel;
        private JLabel _detailsLabel;

        UpdateComponent()
        {
            super(new GridBagLayout());
            
            //create and add the components
            _progress.setStringPainted(true);
            _progress.setString(getI18NMessage(CONTACTING_SERVER));
            _progress.setValue(1);
            _progress.setIndeterminate(true);
            _headerLabel = new JLabel(getI18NMessage(CHECKING_FOR_UPDATES));
            // A single space gives the label a text line's height before any detail text is set.
            _detailsLabel = new JLabel(" ");

            JPanel detailsPanel = new JPanel(new GridBagLayout());
            detailsPanel.setBorder(BorderFactory.createTitledBorder(getI18NMessage(DETAILS_LABEL)));
            detailsPanel.add(_detailsLabel, new GridBagConstraints(0, 0, 1, 1, 1, 0, 
                    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0,0));
            
            // Three rows in one column (header, progress bar, titled details panel), each filling
            // the width.
            add(_headerLabel, new GridBagConstraints(0, 0, 1, 1, 1, 0, 
                    GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0,0));
            add(_progress, new GridBagConstraints(0, 1, 1, 1, 1, 0, 
                    GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0,0));
            add(detailsPanel, new GridBagConstraints(0, 2, 1, 1, 1, 0, 
                    GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0,0));
        }

        JProgressBar getProgressBar()
        {
            return _progress;
        }

        JLabel getHeaderLabel()
        {
            return _headerLabel;
        }

        JLabel getDetailsLabel()
        {
            return _detailsLabel;
        }
        
    }
    
    
    /**
     * Non-modal dialog around the shared progress panel; it listens for completion to hide itself
     * or to turn Cancel into OK.
     */
    private class CheckForUpdatesDialog extends JDialog implements ActionListener, UpdateServiceClientListener
    {
        private JButton _cancelButton;
        
        CheckForUpdatesDialog(Frame frame)
        {
            // false makes the dialog non-modal, so the caller goes on to start the check while it
            // is shown.
            super(frame, false);
            init(frame);
        }
        
        CheckForUpdatesDialog(Dialog dialog)
        {
            super(dialog, false);
            init(dialog);
        }

        private void init(Window window)
        {
            // Registered before the check starts; destroy removes it.
            addUpdateServiceClientListener(this);
            
            // Closing from the window frame only hides the dialog and does not cancel the check.
            setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
            // The same panel instance is returned each time; a Swing component has one parent, so
            // a second dialog takes it from the first.
            JComponent panel = UpdateServiceClient.this.getCheckForUpdatesComponent();

            _cancelButton = new SybButton(getI18NMessage(CANCEL_BUTTON));
            _cancelButton.addActionListener(this);
            
            // Bound to Escape below; it only hides the dialog and, unlike the Cancel button, does
            // not call cancelCheckForUpdates.
            AbstractAction closeAction = new AbstractAction()
            {
                public void actionPerformed(ActionEvent e)
                {
                    setVisible(false);
                }
            };
            
            KeyStroke close = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE,0);
            // WHEN_IN_FOCUSED_WINDOW makes Escape work wherever the focus is inside the dialog.
            InputMap iMap = _cancelButton.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
            ActionMap aMap = _cancelButton.getActionMap();
            
            if (iMap != null && aMap != null)
            {
                iMap.put(close, "cancel");
                aMap.put("cancel", closeAction);
            }

            setTitle(getI18NMessage(CHECKING_FOR_UPDATES_TITLE));

            JPanel mainPanel = new JPanel(new GridBagLayout());
            mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            mainPanel.add(panel, new GridBagConstraints(0, 0, 1, 1, 1, 1, 
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0,0));
            // A 400-pixel strut sets the dialog's minimum width.
            mainPanel.add(Box.createHorizontalStrut(400), new GridBagConstraints(0, 1, 1, 1, 0, 0, 
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0,0));
            mainPanel.add(_cancelButton, new GridBagConstraints(0, 2, 1, 1, 0, 0, 
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0,0));            
            
            getContentPane().add(mainPanel);

            // pack sizes the dialog to its content before resizing is turned off and it is centred
            // on its owner.
            pack();
            setResizable(false);
            setLocationRelativeTo(window);
        }
        
        /*******************************************************************************************************
         * ActionListener
         *******************************************************************************************************/

        public void actionPerformed(ActionEvent e)
        {
            // After NO_UPDATES or ERROR the same button reads OK; clicking it still calls
            // cancelCheckForUpdates before hiding.
            if (e.getSource() == _cancelButton)
            {
                cancelCheckForUpdates();
                setVisible(false);
            }
        }

        /*******************************************************************************************************
         * UpdateServiceClientListener
         *******************************************************************************************************/

        public void checkForUpdatesComplete(UpdateServiceClientEvent evt)
        {
            // UPDATES and CANCELLED hide the dialog; NO_UPDATES and ERROR keep it open with the
            // final message shown in the panel.
            int code = evt.getStatus();
            switch (code)
            {
            case 0: //UPDATES
            case 2: //CANCELLED
                setVisible(false);
                break;
            case 1: //NO UPDATES
            case 3: //ERROR
                // Only the label changes; the button keeps its action.
                _cancelButton.setText(getI18NMessage(OK_BUTTON));
            }
        }
        
        /*******************************************************************************************************
         * Miscellaneous
         *******************************************************************************************************/

        void destroy()
        {
            // Undoes init: stops listening, detaches the button listener, and removes the child
            // components through DialogUtils.
            removeUpdateServiceClientListener(this);
            _cancelButton.removeActionListener(this);
            DialogUtils.removeComponents(this);
        }
    }
    
    /**
     * Static, so one set of help settings is shared by every client; setHelpFolder sets all three
     * together.
     */
    static String _helpFolder;
    static String _helpPrefix;
    static String _helpSuffix;
    
    /**
     * Set the Help Folder plus prefix and suffix.
     */
    public static void setHelpFolder(String folder, String prefix, String suffix)
    {
        _helpFolder = folder;
        _helpPrefix = prefix;
        _helpSuffix = suffix;
    }
}
