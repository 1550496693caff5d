/*
 * Backs a list of editable hair colour rows (colour, tone, ratio), each bound to one BookingColor
 * in a list shared with the caller. Each field writes its text back to its entry when it loses
 * focus, and a row's remove button deletes that entry and redraws the list. isComplete() checks
 * the entries after editing. When the adapter is not removable, every row hides its remove button
 * and disables its inputs.
 */
package au.com.alrirex.activity.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.BookingColor;

import app.dao.HairColorMgr;

import app.util.DebugLog;
import app.util.StringUtil;

import java.util.List;

public class HairColorListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<BookingColor> items;
	boolean removable;
	Context context;

	/**
	 * Suggestion lists are loaded once in the constructor and shared by the dropdown of every row.
	 */
	String[] colorNames;
	String[] toneNames;

	public HairColorListAdapter(Context context, List<BookingColor> items, boolean removable) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.removable = removable;
		this.context = context;

		colorNames = HairColorMgr.getColors();
		toneNames = HairColorMgr.getTones();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		Integer id = ((BookingColor) getItem(position)).getId();
		// An entry with a null id maps to 0.
		return id == null ? 0L : (long) id;
	}

	public void addItem(BookingColor item) {
		// items is the list passed to the constructor, so the caller's list gains the entry too.
		items.add(item);
		this.notifyDataSetChanged();
	}

	/**
	 * An entry is incomplete when its colour is empty but a tone or ratio is set. For example,
	 * colour "" with tone "A" returns false, while an entry with all three fields empty still
	 * counts as complete.
	 */
	boolean isComplete() {
		for (BookingColor item : items) {
			if (StringUtil.isNullOrEmpty(item.getColor()) && (!StringUtil.isNullOrEmpty(item.getTone()) || item.getRatio() != null)) {
				return false;
			}
		}
		return true;
	}

	void onFieldFocusChanged(final View view, boolean hasFocus, final BookingColor item) {
		// The cast holds for all three fields because AutoCompleteTextView is an EditText.
		EditText editText = (EditText) view;
		if (!hasFocus) {
			// save data
			if (view.getId() == R.id.color) {
				item.setColor(editText.getText().toString());
			}
			else if (view.getId() == R.id.tone) {
				item.setTone(editText.getText().toString());
			}
			else if (view.getId() == R.id.ratio) {
				Double ratio = StringUtil.parseAmountView(editText);
				item.setRatio(ratio);
			}
		} else {
			// move cursor to the end of text
			if(editText.getText() != null) editText.setSelection(editText.getText().length());
		}
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call builds a fresh row whose listeners capture
		// this position's entry.
		View rowView = inflater.inflate(R.layout.hair_color_record, parent, false);

		AutoCompleteTextView colorTextView = (AutoCompleteTextView) rowView.findViewById(R.id.color);
		AutoCompleteTextView toneTextView = (AutoCompleteTextView) rowView.findViewById(R.id.tone);
		EditText ratioTextView = (EditText) rowView.findViewById(R.id.ratio);
		// This sets a focus chain of colour, then tone, then ratio, so moving focus down saves
		// each field in turn through its focus listener.
		colorTextView.setNextFocusDownId(R.id.tone);
		toneTextView.setNextFocusDownId(R.id.ratio);

		final BookingColor item = items.get(position);
		// set text
		colorTextView.setText(item.getColor());
		toneTextView.setText(item.getTone());
		DebugLog.logDebugFormat("HairColorListAdapter","ratio %f", item.getRatio());
		ratioTextView.setText(StringUtil.formatTwoDecimals(item.getRatio()));

		// adapter for drop down menu
		colorTextView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, colorNames));
		// A threshold of 1 shows suggestions after the first typed character.
		colorTextView.setThreshold(1);
		toneTextView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, toneNames));
		toneTextView.setThreshold(1);

		ImageButton button = (ImageButton) rowView.findViewById(R.id.button_remove);
		if (!removable) {
			button.setVisibility(View.GONE);
			// disable the input views
			((BaseActivity) context).setViewsEnabled(false, colorTextView, toneTextView, ratioTextView);
		}

		colorTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				onFieldFocusChanged(v, hasFocus, item);
			}
		});

		toneTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				onFieldFocusChanged(v, hasFocus, item);
			}
		});

		ratioTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				onFieldFocusChanged(v, hasFocus, item);
			}
		});

		// set click listener
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is captured when the row is bound. notifyDataSetChanged rebinds the
				// rows, so later rows pick up their shifted positions.
				items.remove(position);
				notifyDataSetChanged();
			}
		});

		return rowView;
	}

}
