/*
 * Builds a new array of five Customizable pages, each given the same dialog and connection, in a
 * fixed order: general, import/export, messages, source control, toolbar.
 */
package sybase.isql;

import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizeDialog;

class OptionsPageController {
	static Customizable[] getCustomizableComponents( final CustomizeDialog dialog, final ISQLConnection connection ) {
		return new Customizable[] {
			new GeneralPage(dialog, connection),
			new ImportExportPage(dialog, connection),
			new MessagesPage(dialog, connection),
			new SourceControlPage(dialog, connection),
			new ToolbarPage(dialog, connection)
		};
	}
}
