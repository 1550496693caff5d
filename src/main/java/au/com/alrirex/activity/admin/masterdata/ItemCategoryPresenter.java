/*
 * Edits a single category of the kind chosen by the host ItemCategoryActivity's mode: goods,
 * expense or service menu. Saves, updates and deletes all go to ItemCategoryMgr together with that
 * mode. isInputValid refuses when the category still has goods, expenses or service menus of that
 * kind attached.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.Category;

import app.dao.ExpenseMgr;
import app.dao.GoodsMasterMgr;
import app.dao.ItemCategoryMgr;
import app.dao.ServiceMenuMasterMgr;

import app.util.StringUtil;

public class ItemCategoryPresenter extends MasterDataEditFragment {
    TextView idText;
    EditText nameEdit;

    /**
     * Counts the entities of the current mode linked to targetEntity's id; any count above zero
     * shows a message and returns false. For a mode other than 1, 2 or 3, the result stays true.
     */
    @Override
    protected boolean isInputValid() {
        boolean deletable = true;
        String child = null;
        int mode = ((ItemCategoryActivity) getActivity()).mode;
        // 1: goods, 2: expense, 3: service menu
        if( mode == 1){
            deletable = GoodsMasterMgr.findByCategoryId(targetEntity.getId()).size() == 0;
            child = getString(R.string.goods);
        }else if( mode == 2){
            deletable = ExpenseMgr.listExpensesByCategory(targetEntity.getId()).size() == 0;
            child = getString(R.string.expense);
        }else if( mode == 3){
            deletable = ServiceMenuMasterMgr.findByCategoryId(targetEntity.getId()).size() == 0;
            child = getString(R.string.service_menu);
        }
        if( !deletable){
            // childExistsMessage is filled with the category name first, then the label of the
            // kind of child found.
            String msg = String.format(childExistsMessage, ((Category)targetEntity).getCategoryName(), child);
            showMessage(msg);
        }
        return deletable;
    }

    @Override
    protected void clearInputs() {
        idText.setText("");
        nameEdit.setText("");
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        idText = contentView.findViewById(R.id.id);
        nameEdit = contentView.findViewById(R.id.name);
    }

    @Override
    protected void saveEntity(boolean isNew) {
        Category category = (Category) targetEntity;
        // An empty name stops before any object is created or written.
        if (StringUtil.isEmptyView(nameEdit)) {
            showMessage(getString(R.string.msg_mandate_common, getString(R.string.name)));
            return;
        }
        // Only an insert builds a new Category; an update renames targetEntity itself.
        if (isNew) category = new Category();
        category.setCategoryName(nameEdit.getText().toString());

        if (isNew) {
            ItemCategoryMgr.insert(category, ((ItemCategoryActivity) getActivity()).mode);
        } else {
            ItemCategoryMgr.update(category,  ((ItemCategoryActivity) getActivity()).mode);
        }
        Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
        resetEditor();
    }

    @Override
    protected void populateFields(BaseEntity e) {
        // Expects a saved category, since its id is converted to text.
        idText.setText(((Category) e).getId().toString());
        nameEdit.setText(((Category) e).getCategoryName());
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.item_category_edit_fragment, container, false);
    }

    @Override
    protected void updateEntity() {
        ItemCategoryMgr.update((Category) targetEntity,  ((ItemCategoryActivity) getActivity()).mode);
    }

    @Override
    protected void deleteEntity() {
        ItemCategoryMgr.delete((Category) targetEntity, ((ItemCategoryActivity) getActivity()).mode);
    }
}
