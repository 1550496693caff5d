/*
 * Shows a dialog that lists records as rows of text columns, each row with a checkbox, under a
 * header row of column titles and a select-all checkbox. The static factories put the data into
 * fragment arguments and set the listener directly. onCreateDialog reads the arguments back,
 * builds the header, the ListView and the adapter, and seeds the ListView's checked positions.
 * Those positions are the one check state shared by the row checkboxes, the header checkbox and
 * the OK button. OK hands the checked positions to the listener and Cancel calls onCancelled.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import au.com.alrirex.R;

import app.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class MultiItemSelectDialog extends DialogFragment {

	private String [] headers;
	private List<List<String>> items;
	/**
	 * Starting check state per item; onCreateDialog indexes it for every list row, so it needs at
	 * least as many entries as there are items.
	 */
	private boolean[] checkedStates;
	/**
	 * Per-column divisors: a column's layout weight is 1 / weight, so a larger value gives a
	 * narrower column; null gives every column weight 1.
	 */
	private float [] weights;
	private int titleRes;	// title string
	private MultiSelectListener listener;

	public interface MultiSelectListener {

		public void onItemsSelected(SparseBooleanArray checked);

		public void onCancelled();
	}

	public static MultiItemSelectDialog create(
			List<List<String>> items, String[] headers, float [] weights, int titleRes, boolean checkAll,
			MultiSelectListener listener) {
		// Every item starts in the same state; for example three items with checkAll true give
		// {true, true, true}.
		boolean[] state = new boolean[items.size()];
		for (int i = 0; i < state.length; i++) {
			state[i] = checkAll;
		}
		return createChecked(items, headers, weights, titleRes, state, listener);
	}

	public static MultiItemSelectDialog createChecked(
			List<List<String>> items, String[] headers, float [] weights, int titleRes,
			boolean[] checkedState,
			MultiSelectListener listener) {
		MultiItemSelectDialog dialog = new MultiItemSelectDialog();
		// the data goes in the arguments, which a restored dialog gets back
		Bundle args = new Bundle();
		args.putStringArray("headers", headers);
		// Only the outer list is copied into an ArrayList, which is Serializable; the inner lists
		// are stored as they were given.
		args.putSerializable("items", new ArrayList<List<String>>(items));
		args.putInt("titleRes", titleRes);
		args.putBooleanArray("checkedStates", checkedState);
		args.putFloatArray("weights", weights);
		dialog.setArguments(args);
		dialog.listener = listener;
		dialog.setRetainInstance(true); // keeps the listener when the screen turns
		return dialog;
	}

	public static MultiItemSelectDialog createUnweighted(
			List<List<String>> items, String[] headers, int titleRes, boolean checkAll,
			MultiSelectListener listener) {
		// Passing null weights gives every column an equal weight of 1.
		return create ( items, headers, null, titleRes, checkAll, listener);
	}

	/*
	 * items - list of list containing data for list. 
	 * headers - array of header.
	 * titleRes - resource id for the title string 
	 * checkAll - check all or uncheck all object. 
	 */
	private ListView listView;
	private CheckableItemAdapter adapter;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		headers = requireArguments().getStringArray("headers");
		// The cast matches the ArrayList that createChecked stored under this key.
		items = (List<List<String>>) requireArguments().getSerializable("items");
		checkedStates = requireArguments().getBooleanArray("checkedStates");
		weights = requireArguments().getFloatArray("weights");
		titleRes = requireArguments().getInt("titleRes");

		LinearLayout baseLayout =  new LinearLayout(getContext());
		baseLayout.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		baseLayout.setOrientation(LinearLayout.VERTICAL);

		// inflate layout
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout header = (LinearLayout) inflater.inflate(R.layout.multi_item_select_record, null);
		LinearLayout headerRow = (LinearLayout) header.findViewById(R.id.text_layout);

		// add column headers
		for ( int i=0; i<headers.length; i++ ) {
			TextView tv = new TextView(getContext());
			float w = 1.0f;
			// Weights are used only when there is one for every header, otherwise each column gets
			// 1; for example weights {1, 2} give weights 1 and 0.5, making the first column twice
			// as wide as the second.
			if ( weights != null && weights.length >= headers.length ) {
				// weight of 1 = size of text. heavier (2,3,4) make width smaller
				w = weights [i];
			}
			// A width of 0 lets the weight alone share out the row width; TableLayout.LayoutParams
			// is a LinearLayout.LayoutParams, so the weight works in this LinearLayout row.
			TableLayout.LayoutParams param = new TableLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
			param.weight = 1.0f / w;
			tv.setText(headers[i]);
			tv.setGravity(Gravity.CENTER);
			tv.setTextAppearance(getContext(), R.style.listHeader);
			headerRow.addView(tv, param);
		}
		baseLayout.addView(header);

		// create listview. need to keep listView member (used in adapter)
		listView = new ListView(getActivity());
		// A height of 0 with weight 1 makes the list fill the space left below the header.
		listView.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		adapter = new CheckableItemAdapter(getActivity(), 0, items);
		// Multiple-choice mode makes the ListView keep a checked flag per position, which the
		// adapter and the OK button read.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(adapter);
		baseLayout.addView(listView);

		// set header checkbox
		final CheckBox cb = (CheckBox) header.findViewById(R.id.cb);
		int checkCount = 0;
		// Counting the checked items lets the header box start checked only when every item is
		// checked; with no items the count is 0 == 0, so it starts checked.
		for (int i=0; i<listView.getCount(); i++) {
			listView.setItemChecked(i, checkedStates[i]);
			if ( checkedStates[i]) {
				checkCount ++;
			}
		}
		cb.setChecked(checkCount == listView.getCount()); // all items checked
		// The listener is attached after the initial setChecked, so seeding the header box does
		// not check or uncheck every row.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				for (int i=0; i<listView.getCount(); i++) {
					listView.setItemChecked(i, isChecked);
				}
			}
		});

		// set dialog
		Dialog dialog = new AppAlertDialogBuilder(getActivity())
		.setTitle(getString(titleRes))
		.setView(baseLayout)
		.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The returned SparseBooleanArray can hold false entries for rows that were
				// unchecked again, so a receiver has to test each value, not just the keys.
				listener.onItemsSelected(listView.getCheckedItemPositions());
			}
		})
		.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onCancelled();
			}
		})
		.create();
		return dialog;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		try {
			// commitAllowingStateLoss lets the dialog be added even after the host has saved its
			// state, where commit would throw; the fragment is then missing from that saved state.
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(this, tag);
			ft.commitAllowingStateLoss(); 
		} catch ( IllegalArgumentException e) {
			// ignore failures to add the dialog
		}
	}

	// adapter showing a checkbox and text columns for each record
	public class CheckableItemAdapter extends ArrayAdapter<List<String>>
	{
		private LayoutInflater inflater;

		/**
		 * The resource id 0 never gets inflated, because getView is overridden and inflates its
		 * own layout.
		 */
		public CheckableItemAdapter(Context context,  int textViewResourceId, List<List<String>> objects)
		{
			super(context, textViewResourceId, objects);
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			List<String> record = getItem(position);
			View row = convertView;
			// Recycled rows are reused; each row uses the same layout as the dialog's header.
			if(row == null)
			{
				row = inflater.inflate(R.layout.multi_item_select_record, null);
			}

			// set check
			CheckBox cb = (CheckBox) row.findViewById(R.id.cb);
			// The new listener replaces the one a recycled row had for another position before
			// setChecked runs, so that call writes back only this position's own state.
			cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					listView.setItemChecked(position, isChecked);
				}
			});
			cb.setChecked( listView.isItemChecked(position) );

			// set data to text fields
			LinearLayout textHolder = (LinearLayout) row.findViewById(R.id.text_layout);
			// A recycled row still holds the previous record's columns, so they are removed before
			// this record's columns are added.
			textHolder.removeAllViews();

			for (int i=0; i<record.size(); i++) {
				TextView tv = new TextView(getContext());
				float w = 1.0f;
				// Weights apply only when there is one per column in this record; with weights {1,
				// 2}, a record of three columns gets weight 1 for every column.
				if ( weights != null && weights.length >= record.size() ) {
					w = weights[i];
				}
				TableLayout.LayoutParams param = new TableLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
				param.weight = 1.0f / w;
				tv.setText( record.get(i) );
				tv.setGravity(Gravity.CENTER);
				DebugLog.logDebugFormat("MultiItemSelectDialog", "multi select %s %f", tv.getText(), w);
				
				// Type 1 is uniform auto-size, which shrinks the text to fit its column.
				androidx.core.widget.TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, 1);
				textHolder.addView(tv, param);
			}
			textHolder.invalidate();
			return row;
		}
	}

}
