package au.com.alrirex.activity.admin.masterdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;

import java.util.Date;

/**
 * The edit half of a master data screen. Save adds a new entry or saves the one shown; delete
 * removes the shown entry when isInputValid allows it; the activate button deactivates the shown
 * entry (when isActivationAllowed) or activates it again; clear starts a new entry.
 */
public abstract class MasterDataEditFragment extends Fragment {
    protected View contentView;
    /** The entry shown; null while a new one is being entered. */
    protected BaseEntity targetEntity;
    protected boolean activateHidden;
    /** Refusal of a delete: formatted with the entry's name and the kind of record that uses it. */
    protected String childExistsMessage;
    private View deleteButton;
    private View activateButton;

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void initContent(Bundle savedInstanceState);

    protected abstract void populateFields(BaseEntity entity);

    protected abstract void clearInputs();

    protected abstract void saveEntity(boolean isNew);

    protected abstract void updateEntity();

    protected abstract void deleteEntity();

    /** Checked before a delete. */
    protected abstract boolean isInputValid();

    /** Checked before a deactivation. */
    protected boolean isActivationAllowed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        childExistsMessage = getString(R.string.msg_can_not_delete_parent_record_as_child_record_exists);
        inflateLayout(inflater, container);
        initContent(savedInstanceState);
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.master_data_edit_frame, container, false);
        ((ScrollView) root.findViewById(R.id.scroll_view)).addView(contentView);
        root.findViewById(R.id.button_save).setOnClickListener(v -> saveEntity(targetEntity == null));
        root.findViewById(R.id.button_clear).setOnClickListener(v -> resetEditor());
        deleteButton = root.findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(v -> {
            if (targetEntity != null && isInputValid()) {
                deleteEntity();
                Toast.makeText(getActivity(), R.string.msg_deleted, Toast.LENGTH_SHORT).show();
                resetEditor();
            }
        });
        activateButton = root.findViewById(R.id.inactivate);
        activateButton.setOnClickListener(v -> {
            if (targetEntity == null) {
                return;
            }
            if (targetEntity.getDeleteTstamp() == null) {
                if (!isActivationAllowed()) {
                    return;
                }
                targetEntity.setDeleteTstamp(new Date());
            } else {
                targetEntity.setDeleteTstamp(null);
            }
            updateEntity();
            resetEditor();
        });
        updateButtons();
        return root;
    }

    public void showEntity(BaseEntity entity) {
        targetEntity = entity;
        populateFields(entity);
        updateButtons();
    }

    /** Clears the inputs for a new entry and reloads the list. */
    protected void resetEditor() {
        targetEntity = null;
        clearInputs();
        updateButtons();
        ((MasterDataActivity) getActivity()).refresh();
    }

    private void updateButtons() {
        if (deleteButton == null) {
            return;
        }
        deleteButton.setEnabled(targetEntity != null);
        activateButton.setVisibility(activateHidden ? View.GONE : View.VISIBLE);
        activateButton.setEnabled(targetEntity != null);
        ((android.widget.Button) activateButton).setText(targetEntity != null && targetEntity.getDeleteTstamp() != null
                ? R.string.activate : R.string.deactivate);
    }

    protected void showMessageResource(int resId) {
        showMessage(getString(resId));
    }

    protected void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
