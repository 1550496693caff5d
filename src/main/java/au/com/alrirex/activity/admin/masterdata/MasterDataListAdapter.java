package au.com.alrirex.activity.admin.masterdata;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import au.com.alrirex.db.entity.BaseEntity;

import app.ui.edit.MasterDataCallbacks;

import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a master data list; a row dropped at another position goes to moveItem.
 */
public abstract class MasterDataListAdapter extends BaseAdapter implements DragSortListView.DropListener {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<BaseEntity> entities = new ArrayList<>();
    /** The hosting master data screen; null when another screen shows the rows. */
    protected MasterDataCallbacks callbacks;

    public MasterDataListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (context instanceof MasterDataCallbacks) {
            callbacks = (MasterDataCallbacks) context;
        }
    }

    public void setEntities(List<BaseEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    public void moveItem(int from, int to) {
    }

    @Override
    public void drop(int from, int to) {
        moveItem(from, to);
    }

    /** Deactivated rows are greyed out. */
    protected void setRowBackground(View row, BaseEntity entity) {
        row.setBackgroundColor(entity.getDeleteTstamp() != null ? Color.LTGRAY : Color.TRANSPARENT);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        Integer id = entities.get(position).getId();
        return id == null ? 0 : id;
    }
}
