package sybase.isql;

import java.awt.Component;

import javax.swing.JSplitPane;
import javax.swing.UIManager;

/**
 * A split pane whose left part can be hidden and shown again where its divider was.
 */
class CollapsingSplitPane extends JSplitPane
{
	private int _lastDividerLocation = -1;

	CollapsingSplitPane(int orientation, Component left, Component right)
	{
		super(orientation, left, right);
		setContinuousLayout(true);
		// F8 is Lookup Procedure Name, not the split pane's move of its divider
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke("F8"), "none");
	}

	boolean isLeftComponentVisible()
	{
		return getLeftComponent() != null && getLeftComponent().isVisible();
	}

	void hideLeftComponent()
	{
		if (isLeftComponentVisible()) {
			// Kept so showLeftComponent can put the divider back where it was.
			_lastDividerLocation = getDividerLocation();
			getLeftComponent().setVisible(false);
			// A zero-size divider can't be seen or dragged while the left part is hidden.
			setDividerSize(0);
		}
	}

	void showLeftComponent()
	{
		if (!isLeftComponentVisible() && getLeftComponent() != null) {
			getLeftComponent().setVisible(true);
			int size = UIManager.getInt("SplitPane.dividerSize");
			// The look and feel may give no divider size; 5 pixels is used then.
			setDividerSize(size > 0 ? size : 5);
			// -1 means the part was never hidden, so the layout's own location is kept.
			if (_lastDividerLocation > 0) {
				setDividerLocation(_lastDividerLocation);
			}
		}
	}
}
