/*
 * Builds the plugin's group of preference pages for one connection and forwards the user's accept
 * or reject choice to everything that contributed pages. getCustomizationPages gathers the
 * plugin's own Results and Commands pages, then the pages of a newly made QueryEditor, then the
 * update checker's pages when the OEM settings enable update checks. It keeps that array and the
 * editor for later, so it must run before acceptChanges or rejectChanges; otherwise _pages and
 * _queryEditor are still null.
 */
package com.sybase.saisqlplugin;

import com.sybase.asa.QueryEditor.QueryEditor;
import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.customization.CustomizerHost;
import com.sybase.util.OEMSupport;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

import sybase.isql.ISQLConnection;

class SACustomizable implements Customizable {
	/**
	 * Connection handed to the Results and Commands pages so they can read and apply its settings.
	 */
	private ISQLConnection _connection;
	private CustomizerHost _host = null;
	private ImageIcon _icon = null;
	private CustomizationPage[] _pages = null;
	private QueryEditor _queryEditor = null;
        /**
         * Stays null unless update checks are enabled; accept and reject test it before use.
         */
        private Customizable _updateChecker = null;

	SACustomizable(ISQLConnection connection) {
		_connection = connection;
	}

	protected SAISQLPlugin getPlugin() {
		return SAISQLPlugin.getPlugin();
	}

	public CustomizationPage[] getCustomizationPages() {
		SAISQLPlugin plugin = getPlugin();

		ArrayList list = new ArrayList();
		list.add(new ResultsCustomizerPage(plugin, _connection));
		list.add(new CommandsCustomizerPage(plugin, _connection));

		// A new editor is made on each call and replaces the earlier one, so accept and reject
		// reach only the latest editor. It gets no parent frame.
		_queryEditor = new QueryEditor((JFrame) null, null);
		_queryEditor.setHelpFolder(LocalHelpManager.getHelpFolder(),
			LocalHelpManager.getHelpPrefix(), LocalHelpManager.getHelpSuffix());
		CustomizationPage[] pages = _queryEditor.getCustomizationPages();

		for (int i = 0; i < pages.length; i++) {
			list.add(pages[i]);
		}

                if( OEMSupport.getOEMSupport().getCheckForUpdates() ) {
                    _updateChecker = SAUpdateService.getCustomizable();
                    pages = _updateChecker.getCustomizationPages();
                    for( int i = 0; i < pages.length; i++ ) {
                        list.add(pages[i]);
                    }
                }

		// Copies into a typed array so that instanceof checks in accept and reject work on the
		// same pages that were shown.
		pages = new CustomizationPage[list.size()];
		list.toArray(pages);

		return _pages = pages;
	}

	/**
	 * Builds the 16-pixel icon once and reuses it afterwards.
	 */
	public Icon getCustomizationGroupIcon() {
		if (_icon == null) {
			Image image = getPlugin().getPluginImage(16);
			_icon = new ImageIcon(image);
		}

		return _icon;
	}

	public String getCustomizationGroupTitle() {
		return getPlugin().getPluginName();
	}

	/**
	 * Only pages that are themselves Customizable get the call; the editor and update checker are
	 * then told separately.
	 */
	public void acceptChanges() {
		for (int i = 0; i < _pages.length; i++)
			if (_pages[i] instanceof Customizable)
				((Customizable) _pages[i]).acceptChanges();

		_queryEditor.acceptChanges();
                if( _updateChecker != null )
                    _updateChecker.acceptChanges();
	}

	/**
	 * Mirrors acceptChanges, telling the same pages, editor and checker to discard their edits.
	 */
	public void rejectChanges() {
		for (int i = 0; i < _pages.length; i++)
			if (_pages[i] instanceof Customizable)
				((Customizable) _pages[i]).rejectChanges();

		_queryEditor.rejectChanges();
                if( _updateChecker != null )
                    _updateChecker.rejectChanges();
	}

	public CustomizerHost getCustomizerHost() {
		return _host;
	}

	public void setCustomizerHost(CustomizerHost host) {
		_host = host;
	}

}
