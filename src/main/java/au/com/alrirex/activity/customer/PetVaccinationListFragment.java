/*
 * Shows the vaccination history of the pet held by PetVaccinationActivity, through the hooks of
 * MasterDataListFragment. loadEntities stores the records it finds by that pet's id in the
 * activity's shared items list instead of returning them. inflateLayout supplies the drag-sort
 * list view and findViews the adapter.
 */
package au.com.alrirex.activity.customer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.MasterDataActivity;
import au.com.alrirex.activity.admin.masterdata.MasterDataListFragment;

import app.dao.PetVaccinationMgr;
import app.view.PetVaccinationListAdapter;

import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

public class PetVaccinationListFragment extends MasterDataListFragment {
    @Override
    protected void loadEntities(boolean showProgress) {
        // The raw List cast lets Vaccination records fill the activity's generic items field.
        PetVaccinationActivity activity = (PetVaccinationActivity)getActivity();
        ((MasterDataActivity) getActivity()).items = (List) PetVaccinationMgr.findByPetId(
                activity.pet.getId());
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.pet_vaccination_list, container, false);
        listView = (DragSortListView) contentView.findViewById(R.id.vaccination_history);
    }

    @Override
    protected void findViews() {
        adapter = new PetVaccinationListAdapter(getActivity());
    }
}
