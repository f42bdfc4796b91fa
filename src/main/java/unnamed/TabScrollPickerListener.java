/*
 * Turns tab-strip end events into panel switches: reaching the end shows the editor and leaving it
 * shows the preview, through the picker view's listener.
 */
package unnamed;

import com.selrera.tyche.avatar.createpage.TabScrollPickerView;

/**
 * Forwards tab selection events to TabScrollPickerView's listener.
 */
public class TabScrollPickerListener implements TabSelectionListener {
	final TabScrollPickerView view;

	public TabScrollPickerListener(TabScrollPickerView view) {
		this.view = view;
	}

	@Override
	public void onReachedEnd() {
		TabScrollPickerView.getListener(view).showEditor();
	}

	@Override
	public void onLeftEnd() {
		TabScrollPickerView.getListener(view).showPreview();
	}
}
