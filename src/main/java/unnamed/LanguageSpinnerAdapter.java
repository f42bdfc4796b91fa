/*
 * Array adapter for the language spinner that draws both the closed spinner and its dropdown rows
 * with the platform's dropdown item layout and black text. Labels come from the separate items
 * list passed in, not from the adapter's own objects list, so both lists need the same length and
 * order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the language spinner dropdown.
 */
class LanguageSpinnerAdapter extends ArrayAdapter<String> {
	private final ArrayList items;
	final VoiceSettingsPanel panel;

	LanguageSpinnerAdapter(VoiceSettingsPanel panel, Context context, int resource,
						   List objects, ArrayList items) {
		super(context, resource, objects);
		this.panel = panel;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		// Inflates only when no recycled view is given; a reused view keeps its layout and only
		// gets new text and colour.
		if (convertView == null) {
			convertView = LayoutInflater.from(panel.context).inflate(
					android.R.layout.simple_spinner_dropdown_item, parent, false);
		}
		textView = (TextView) convertView.findViewById(android.R.id.text1);
		textView.setText((CharSequence) items.get(position));
		textView.setTextColor(Color.BLACK);
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = LayoutInflater.from(panel.context).inflate(
					android.R.layout.simple_spinner_dropdown_item, parent, false);
		}
		textView = (TextView) convertView.findViewById(android.R.id.text1);
		textView.setText((CharSequence) items.get(position));
		textView.setTextColor(Color.BLACK);
		return convertView;
	}
}
