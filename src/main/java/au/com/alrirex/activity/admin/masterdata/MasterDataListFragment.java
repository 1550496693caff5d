package au.com.alrirex.activity.admin.masterdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;

import com.mobeta.android.dslv.DragSortListView;

/**
 * The list half of a master data screen: loads the entities into the screen's items, shows them
 * through the adapter that findViews makes, and hands a tapped row to the screen.
 */
public abstract class MasterDataListFragment extends Fragment {
    protected View contentView;
    protected ListView listView;
    protected MasterDataListAdapter adapter;
    /** Passed to loadEntities: true lists the active entries only; the list's show deactivated check box turns it off. */
    protected boolean activeOnly = true;

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void loadEntities(boolean activeOnly);

    protected abstract void findViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container);
        findViews();
        listView.setAdapter(adapter);
        if (listView instanceof DragSortListView) {
            ((DragSortListView) listView).setDropListener(adapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((MasterDataActivity) getActivity()).onItemSelected((BaseEntity) adapter.getItem(position));
            }
        });
        CompoundButton showDeactivated = contentView.findViewById(R.id.checkbox_show_deactivated);
        if (showDeactivated != null) {
            showDeactivated.setOnCheckedChangeListener((button, checked) -> {
                activeOnly = !checked;
                refreshList();
            });
        }
        refreshList();
        return contentView;
    }

    public void refreshList() {
        if (adapter == null) {
            return;
        }
        loadEntities(activeOnly);
        adapter.setEntities(((MasterDataActivity) getActivity()).items);
        onListUpdated();
    }

    protected void onListUpdated() {
    }

    protected void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
