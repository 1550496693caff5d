package app.ui.edit;

import au.com.alrirex.db.entity.BaseEntity;

/**
 * What a master data screen offers its edit and list fragments and list adapters.
 */
public interface MasterDataCallbacks {
    void onItemSelected(BaseEntity item);

    void refresh();
}
