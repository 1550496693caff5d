/*
 * Shows and edits the memo and ten tag check boxes of one Hairstyle. onCreateView inflates the
 * layout and labels the three tag headings and every box from AppPreferences. onActivityCreated
 * then resolves the photo and copies its values into the views. The photo is read from the host
 * CatalogPhotoDetailActivity's catalogPhoto field wherever it is still null, with the
 * "catalogPhotoObj" argument as a fallback. saveViewsToPhoto writes the views back into that same
 * object, and both it and populateViews need onCreateView to have run first.
 */
package au.com.alrirex.activity.catalog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Hairstyle;

import app.base.BaseFragment;
import app.util.AppPreferences;
import app.util.DebugLog;

public class CatalogPhotoInfoFragment extends BaseFragment {

    // widgets
    EditText memoText;
    /**
     * Each box mirrors one boolean flag of the Hairstyle; its label comes from a numbered tag
     * preference rather than from the layout.
     */
    CheckBox mensCheckBox;
    CheckBox ladiesCheckBox;
    CheckBox shortCheckBox;
    CheckBox mediumCheckBox;
    CheckBox longCheckBox;
    CheckBox colorCheckBox;
    CheckBox permanentCheckBox;
    CheckBox straightCheckBox;
    CheckBox easyToSetCheckBox;
    CheckBox weddingCheckBox;

    // local data
    Hairstyle catalogPhoto;

    /**
     * The host activity must be a CatalogPhotoDetailActivity, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        DebugLog.logDebug("CatalogPhotoInfoFragment", "onActivityCreated");
        if (catalogPhoto == null) {
            catalogPhoto = ((CatalogPhotoDetailActivity) getActivity()).catalogPhoto;
        }
        // fall back to the photo passed in the fragment arguments
        if (catalogPhoto == null && getArguments() != null) {
            DebugLog.logDebug("CatalogPhotoInfoFragment", "get cp  from bundle");
            // The argument must hold a Hairstyle under "catalogPhotoObj"; it is used only when the
            // activity has none.
            catalogPhoto = (Hairstyle) getArguments().getSerializable("catalogPhotoObj");
        }

        populateViews();
        // Views are editable only when no photo was found anywhere; once a photo is present, every
        // field is disabled.
        setViewsEnabled(catalogPhoto == null);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        // Taking the photo at attach time means the later lookups find it already set and skip the
        // activity.
        super.onAttach(activity);
        if (catalogPhoto == null) {
            catalogPhoto = ((CatalogPhotoDetailActivity) activity).catalogPhoto;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.logDebug("CatalogPhotoInfoFragment", "onCreateView");
        contentView = inflater.inflate(R.layout.catalog_photo_detail_info_fragment, container, false);
        // find views
        memoText = (EditText) contentView.findViewById(R.id.memo);

        ((TextView) contentView.findViewById(R.id.tag_1)).setText(AppPreferences.getCatalogTag1());
        // Group 1, under heading tag 1: the ladies box uses tag 11 and the mens box tag 12.
        ladiesCheckBox = (CheckBox) contentView.findViewById(R.id.flg_ladies);
        ladiesCheckBox.setText(AppPreferences.getCatalogTag11());
        mensCheckBox = (CheckBox) contentView.findViewById(R.id.flg_mens);
        mensCheckBox.setText(AppPreferences.getCatalogTag12());

        ((TextView) contentView.findViewById(R.id.tag_2)).setText(AppPreferences.getCatalogTag2());
        // Group 2, under heading tag 2: short, medium and long use tags 21 to 23 in that order.
        shortCheckBox = (CheckBox) contentView.findViewById(R.id.flg_short);
        shortCheckBox.setText(AppPreferences.getCatalogTag21());
        mediumCheckBox = (CheckBox) contentView.findViewById(R.id.flg_medium);
        mediumCheckBox.setText(AppPreferences.getCatalogTag22());
        longCheckBox = (CheckBox) contentView.findViewById(R.id.flg_long);
        longCheckBox.setText(AppPreferences.getCatalogTag23());

        ((TextView) contentView.findViewById(R.id.tag_3)).setText(AppPreferences.getCatalogTag3());
        // Group 3, under heading tag 3: color, permanent, straight, easy-to-set and wedding use
        // tags 31 to 35 in that order.
        colorCheckBox = (CheckBox) contentView.findViewById(R.id.flg_color);
        colorCheckBox.setText(AppPreferences.getCatalogTag31());
        permanentCheckBox = (CheckBox) contentView.findViewById(R.id.flg_permanent);
        permanentCheckBox.setText(AppPreferences.getCatalogTag32());
        straightCheckBox = (CheckBox) contentView.findViewById(R.id.flg_straight);
        straightCheckBox.setText(AppPreferences.getCatalogTag33());
        easyToSetCheckBox = (CheckBox) contentView.findViewById(R.id.flg_easy_to_set);
        easyToSetCheckBox.setText(AppPreferences.getCatalogTag34());
        weddingCheckBox = (CheckBox) contentView.findViewById(R.id.flg_wedding);
        weddingCheckBox.setText(AppPreferences.getCatalogTag35());

        return contentView;
    }

    /**
     * display values of the catalog photo on views
     */
    void populateViews() {
        // If the activity still has no photo, nothing is copied and the views keep their layout
        // defaults.
        if (catalogPhoto == null) {
            catalogPhoto = ((CatalogPhotoDetailActivity) getActivity()).catalogPhoto;
        }
        if (catalogPhoto != null) {
            memoText.setText(catalogPhoto.getMemo());
            mensCheckBox.setChecked(catalogPhoto.isMens());
            ladiesCheckBox.setChecked(catalogPhoto.isLadies());
            shortCheckBox.setChecked(catalogPhoto.isShort());
            mediumCheckBox.setChecked(catalogPhoto.isMedium());
            longCheckBox.setChecked(catalogPhoto.isLong());
            colorCheckBox.setChecked(catalogPhoto.isColor());
            permanentCheckBox.setChecked(catalogPhoto.isPermanent());
            straightCheckBox.setChecked(catalogPhoto.isStraight());
            // The easy-to-set box is tied to the Hairstyle's easy-to-style flag.
            easyToSetCheckBox.setChecked(catalogPhoto.isEasyToStyle());
            weddingCheckBox.setChecked(catalogPhoto.isWedding());
        }
    }

    /**
     * save user input on views to the catalog photo
     */
    void saveViewsToPhoto() {
        // A resolved photo is required here. If none can be found, the first setter throws
        // NullPointerException.
        if (catalogPhoto == null) {
            catalogPhoto = ((CatalogPhotoDetailActivity) getActivity()).catalogPhoto;
        }
        // Only the field's plain text is stored in the memo.
        catalogPhoto.setMemo(memoText.getText().toString());
        catalogPhoto.setMens(mensCheckBox.isChecked());
        catalogPhoto.setLadies(ladiesCheckBox.isChecked());
        catalogPhoto.setShort(shortCheckBox.isChecked());
        catalogPhoto.setMedium(mediumCheckBox.isChecked());
        catalogPhoto.setLong(longCheckBox.isChecked());
        catalogPhoto.setColor(colorCheckBox.isChecked());
        catalogPhoto.setPermanent(permanentCheckBox.isChecked());
        catalogPhoto.setStraight(straightCheckBox.isChecked());
        catalogPhoto.setEasyToStyle(easyToSetCheckBox.isChecked());
        catalogPhoto.setWedding(weddingCheckBox.isChecked());
    }

    /**
     * Passes the memo field and all ten boxes to the host's setViewsEnabled; the host must extend
     * BaseActivity.
     */
    void setViewsEnabled(boolean enabled) {
        ((BaseActivity) getActivity()).setViewsEnabled(enabled, memoText, mensCheckBox, ladiesCheckBox, shortCheckBox, mediumCheckBox, longCheckBox,
                colorCheckBox, permanentCheckBox, straightCheckBox, easyToSetCheckBox, weddingCheckBox);
    }
}
