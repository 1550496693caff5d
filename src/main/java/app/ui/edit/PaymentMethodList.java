package app.ui.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.MasterDataActivity;
import au.com.alrirex.activity.admin.masterdata.MasterDataListAdapter;
import au.com.alrirex.activity.admin.masterdata.MasterDataListFragment;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.PaymentMethod;

import app.dao.PaymentMethodMgr;
import app.util.StringUtil;

import java.util.List;

/**
 * Lists payment methods; a dragged row takes the view order of the one it is dropped on.
 */
public class PaymentMethodList extends MasterDataListFragment {

    @Override
    protected void loadEntities(boolean activeOnly) {
        ((MasterDataActivity) getActivity()).items = (List<BaseEntity>) (List)
                (activeOnly ? PaymentMethodMgr.findActive() : PaymentMethodMgr.findAll());
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.item_category_list_fragment, container, false);
        listView = contentView.findViewById(R.id.list_view);
    }

    @Override
    protected void findViews() {
        adapter = new PaymentMethodAdapter(getActivity());
    }

    private static class PaymentMethodAdapter extends MasterDataListAdapter {
        PaymentMethodAdapter(Context context) {
            super(context);
        }

        @Override
        public void moveItem(int from, int to) {
            if (from != to) {
                PaymentMethodMgr.reorder((PaymentMethod) entities.get(from), (PaymentMethod) entities.get(to));
                callbacks.refresh();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_category_list_record, parent, false);
            }
            PaymentMethod pm = (PaymentMethod) entities.get(position);
            ((TextView) convertView.findViewById(R.id.id)).setText(pm.getSurcharge() == null ? "" : StringUtil.formatTwoDecimals(pm.getSurcharge()) + "%");
            ((TextView) convertView.findViewById(R.id.name)).setText(pm.getName());
            setRowBackground(convertView, pm);
            return convertView;
        }
    }
}
