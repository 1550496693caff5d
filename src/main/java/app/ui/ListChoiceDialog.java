/*
 * Shows a single-choice list dialog with a title, a message, a confirm button and a cancel button,
 * and reports the outcome to a ChoiceListener. Tapping a row only records its index. The positive
 * button dismisses the dialog and passes the last recorded index, and the negative button cancels
 * it and calls onCancelled. The display data survive recreation through onSaveInstanceState and
 * onCreateDialog. The listener is not saved; after recreation it comes back only if the attached
 * context implements ChoiceListener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import au.com.alrirex.R;

public class ListChoiceDialog extends DialogFragment implements DialogInterface.OnClickListener {

	public interface ChoiceListener {
		public void onItemSelected(int index);
		public void onCancelled();
	}

	String title, message, positiveText;
	int selectedIndex;
	String[] items;
	ChoiceListener listener;
	
	/**
	 * The framework uses this empty constructor when it recreates the fragment, and the fields are
	 * then refilled from the saved state in onCreateDialog.
	 */
	public ListChoiceDialog() {
	}
	public ListChoiceDialog(String[] items, int selectedIndex, String title, String message, String positiveText, ChoiceListener listener) {
		this(items, selectedIndex, title, message, positiveText);
		this.listener = listener;
	}
	public ListChoiceDialog(String[] items, int selectedIndex, String title, String message, String positiveText) {
		this.title = title;
		this.message = message;
		this.positiveText = positiveText;
		this.selectedIndex = selectedIndex;
		this.items = items;
	}
	
	@Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // An attached context that implements ChoiceListener replaces any listener passed to the
        // constructor.
        if (activity instanceof ChoiceListener){
        	listener = (ChoiceListener) activity;
        }
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			dialog.dismiss();
			if ( listener != null ) {
				listener.onItemSelected(selectedIndex);
			}
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.cancel();
			if ( listener != null ) {
				listener.onCancelled();
			}
			break;
		default:
			// item selected
			selectedIndex = which;
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArray("items", items);
		outState.putInt("selectedIndex", selectedIndex);
		outState.putString("title", title);
		outState.putString("message", message);
		outState.putString("positiveText", positiveText);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			items = savedInstanceState.getStringArray("items");
			// If the key is absent, the current field value is kept as the default.
			selectedIndex = savedInstanceState.getInt("selectedIndex", selectedIndex);
			title = savedInstanceState.getString("title");
			message = savedInstanceState.getString("message");
			positiveText = savedInstanceState.getString("positiveText");
		}
		
		AppAlertDialogBuilder builder = new AppAlertDialogBuilder(getActivity());
    	builder.setTitle(title);
    	builder.setMessage(message);
    	// This fragment is the click listener for both rows and buttons, which is why onClick
    	// tells them apart by which; a selectedIndex of -1 starts with no row checked.
    	builder.setSingleChoiceItems(items, selectedIndex, this);
    	builder.setPositiveButton(positiveText, this);
    	builder.setNegativeButton(R.string.cancel, this);
    	return builder.create();
	}


}
