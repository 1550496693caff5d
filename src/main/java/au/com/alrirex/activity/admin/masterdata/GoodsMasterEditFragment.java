/*
 * Lets the user create, edit and delete one goods master record: barcode, name, price, stock,
 * replenish point, memo, commission rate, tax rate, category, favorite flag and a square photo. A
 * photo comes from the gallery or the camera after GoodsPermissionHelper checks permissions, then
 * passes through UCrop into one cache file, which is shown and marked by photoChanged. saveEntity
 * checks the inputs, rejects duplicate names or barcodes, copies a changed crop into the goods
 * directory under a new name and then inserts or updates the row. populateFields loads a record
 * back into the views and downloads its photo when the file is missing, with onFileDownloaded
 * showing it once it arrives. Barcode scans and category edits come back through onActivityResult
 * and can replace what the editor shows.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.account.ExpenseManagementActivity;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.Category;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.util.widget.TaxRateSpinner;

import contract.StartForResultContract;

import app.dao.GoodsMasterMgr;
import app.dao.GoodsSaleMgr;
import app.dao.ItemCategoryMgr;

import files.FileSizeFormat;

import app.ui.WidgetUtil;

import app.util.AppConstants;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;
import app.util.ImageSyncUtil;
import app.util.ImageUtil;
import app.util.StringUtil;

import com.yalantis.ucrop.UCrop;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class GoodsMasterEditFragment extends MasterDataEditFragment implements ImageSyncUtil.SyncListener {

    /**
     * Views bound in initContent; clearInputs, populateFields and saveEntity use them without null
     * checks, so they must run after initContent.
     */
    Spinner categorySpinner;
    EditText barcodeField;
    EditText goodsNameField;
    EditText priceField;
    EditText stockField;
    EditText replenishPointField;
    EditText memoField;
    EditText commissionRateField;
    TaxRateSpinner taxRateSpinner;
    CheckBox favoriteCheckBox;

    /**
     * Shows either the placeholder drawable or a decoded photo; hasPhoto tells the two apart by
     * the drawable it holds.
     */
    private ImageView goodsImageView;
    /**
     * True only after a successful crop and cleared when the photo is cleared, the inputs are
     * reset or a record is loaded; saveEntity copies the crop file only while it is true.
     */
    private boolean photoChanged;
    /**
     * Static, so every instance shares it; hasPhoto compares by reference, which only works while
     * the image view holds the instance assigned most recently.
     */
    private static Drawable placeholderDrawable;

    /**
     * Distinct from request code 1, which the category screen uses, so onActivityResult can tell a
     * camera result apart.
     */
    private final int CAMERA_REQUEST_CODE = 5015;

    /**
     * Registered in onAttach; both picker methods launch it and handlePickResult receives the
     * chosen image.
     */
    ActivityResultLauncher<Intent> pickImageLauncher;

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.goods_master_edit_fragment, container, false);

        // Only the commission layout is hidden; saveEntity still parses commissionRateField, which
        // is then empty.
        if (FeatureFlags.isCommissionDisabled()) {
            contentView.findViewById(R.id.commission_layout).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        barcodeField = (EditText) contentView.findViewById(R.id.barcode);
        goodsNameField = (EditText) contentView.findViewById(R.id.goods_name);
        priceField = (EditText) contentView.findViewById(R.id.price);
        WidgetUtil.setNumberInputType(priceField);
        stockField = (EditText) contentView.findViewById(R.id.stock);
        replenishPointField = (EditText) contentView.findViewById(R.id.replenish_point);
        memoField = (EditText) contentView.findViewById(R.id.memo);
        commissionRateField = (EditText) contentView.findViewById(R.id.commission_rate);

        taxRateSpinner = contentView.findViewById(R.id.tax_rate_spinner);
        taxRateSpinner.selectDefaultTaxRate(false);

        favoriteCheckBox = (CheckBox) contentView.findViewById(R.id.favorite);

        categorySpinner = (Spinner) contentView.findViewById(R.id.category_spinner);
        // Index 0 becomes a placeholder Category that has only a name, so each real category sits
        // one position later than in the list from findActive; populateFields and onActivityResult
        // depend on this offset.
        List<Category> categories = ItemCategoryMgr.findActive(1);
        Category nullCategory = new Category();
        nullCategory.setCategoryName(getString(R.string.not_classified));
        categories.add(0, nullCategory);
        categorySpinner.setAdapter(
                new ArrayAdapter<Category>(getActivity(), android.R.layout.simple_spinner_dropdown_item, categories));

        goodsImageView = (ImageView) contentView.findViewById(R.id.goods_image);

        contentView.findViewById(R.id.photo_select)
                .setOnClickListener(v -> onPhotoSelectClick(v));
        contentView.findViewById(R.id.photo_clear)
                .setOnClickListener(v -> onPhotoClearClick(v));
        contentView.findViewById(R.id.camera)
                .setOnClickListener(v -> onCameraClick(v));

        // Sizes the camera icon to 40% of the photo box after dividing by scaleFactor; for example
        // a 200 px box with scaleFactor 2 gives (int)(200 / 2 * 0.4) = 40.
        final int photoSize = (int) (getResources().getDimension(R.dimen.goods_photo_edit_size) / BaseApplication.scaleFactor * 0.4);
        placeholderDrawable =
                new FontAwesomeDrawable("fa-camera", photoSize, Color.GRAY, getActivity());
        // Runs right after the placeholder is replaced so the view holds the new instance and
        // hasPhoto compares against the right object.
        clearPhoto();

        contentView.findViewById(R.id.button_scan).setOnClickListener(v -> onScanClick(v));
        contentView.findViewById(R.id.button_category).setOnClickListener(this::onCategoryClick);

        Button costLink = contentView.findViewById(R.id.cost_link);
        costLink.setOnClickListener(this::onCostLinkClick);

        // Do not re-create the fragment when the device is rotated by calling setRetainInstance(true)
        setRetainInstance(true);

        DebugLog.logDebugFormat("GoodsMasterEditFragment", "check targetEntity null : %b", targetEntity == null);

        // A target entity set before the views existed is only shown here, because populateFields
        // needs the bound views.
        if (targetEntity != null) {
            showEntity(targetEntity);
        }
    }

    /**
     * The crop always writes to the one cache file from createCropFile, so each crop overwrites
     * the last; with a 1:1 ratio the image fits the square box in showPhoto, and the result
     * returns to this fragment under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        UCrop.of(uri, Uri.fromFile(createCropFile()))
                .withAspectRatio(1f, 1f)
                .start(getActivity(), this);
    }

    private File getPhotoFile(Goods goods) {

        if (StringUtil.isNullOrEmpty(goods.getPhotoFile())) return null;

        return new File(AppConstants.goodsDir, goods.getPhotoFile());
    }

    /**
     * Sets photoChanged only on RESULT_OK; a cancelled crop leaves the view and the flag as they
     * were, and an error shows only a toast.
     */
    private void handleCropResult(int resultCode, Intent result) {

        if (resultCode == Activity.RESULT_OK) {

            DebugLog.logDebug("GoodsMasterEditFragment", "setting cropped image");

            showPhoto(createCropFile());
            photoChanged = true;

        } else if (resultCode == UCrop.RESULT_ERROR) {

            Toast.makeText(getActivity(), UCrop.getError(result).getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Loads every row from findAll and skips the row with the same id, so an edited record does
     * not clash with itself; a new Goods whose id is null gets compared with every row.
     */
    private boolean isUniqueGoods(Goods goods) {

        List<Goods> list = GoodsMasterMgr.findAll();

        for (Goods g : list) {

            DebugLog.logDebug("GoodsMasterEditFragment", g.getName());

            if (!g.getId().equals(goods.getId())) {

                // Names must differ by exact, case-sensitive equality; "Tea" and "tea" both pass.
                if (g.getName().equals(goods.getName())) {

                    DebugLog.logDebug("GoodsMasterEditFragment",
                            "already registered name: " + goods.getName());

                    return false;
                }

                // Rows with an empty barcode are skipped, so many goods can have no barcode, while
                // two rows with the same non-empty barcode clash.
                if (!StringUtil.isNullOrEmpty(g.getBarcode()) && g.getBarcode().equals(goods.getBarcode())) {

                    DebugLog.logDebug("GoodsMasterEditFragment",
                            "already registered barcode: " + goods.getBarcode());

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Passes a summary of the unsaved form to the expense screen; with name "Tea", category
     * "Drinks" and price "3.50" the extra is "Tea (Drinks)", a line break, then the sale-price
     * label followed by " : 3.50".
     */
    private void onCostLinkClick(View v) {

        Intent intent = new Intent();
        intent.setClass(getActivity(), ExpenseManagementActivity.class);
        intent.putExtra("fromGoods", true);

        // Stays null when both name and price are empty, and is put into the intent as null.
        String goodsInfo = null;

        if (!StringUtil.isEmptyView(goodsNameField)) {
            goodsInfo = goodsNameField.getText() + " (" +
                    ((Category) categorySpinner.getSelectedItem()).getCategoryName() + ")";
        }

        if (!StringUtil.isEmptyView(priceField)) {

            String price = getString(R.string.single_sale_price) + " : " + priceField.getText();

            if (goodsInfo == null) {
                goodsInfo = price;
            } else {
                goodsInfo += "\n" + price;
            }
        }

        DebugLog.logDebug("GoodsMasterEditFragment", goodsInfo);

        intent.putExtra("goodsInfo", goodsInfo);

        startActivity(intent);
    }

    /**
     * The scanned barcode goes into the field first, so it stays even when no goods matches.
     */
    private void onBarcodeFound(String barcode) {
        barcodeField.setText(barcode);

        // Includes deleted rows, so scanning the barcode of a deleted item also loads that item
        // into the editor.
        List<Goods> goodsList = GoodsMasterMgr.findAllIncludingDeleted();

        for (Goods g : goodsList) {

            // An empty barcode never matches; each matching row is loaded in turn, so the last
            // match stays on screen.
            if (!StringUtil.isNullOrEmpty(barcode) && barcode.equals(g.getBarcode())) {

                showEntity(g);

                // In portrait the list and the editor seem to be separate pages, so page 0 is
                // selected to bring the loaded record into view.
                if (!BaseApplication.isLandscape && getActivity() != null) {

                    ((MasterDataActivity) getActivity()).selectPage(0);
                }

            }
        }
    }

    /**
     * A result with no data, such as a cancelled picker, does nothing; a picked image goes
     * straight to cropping.
     */
    private void handlePickResult(ActivityResult result) {

        Intent data = result.getData();

        if (data != null) {
            Uri sourceUri = data.getData();

            startCrop(sourceUri);
        }
    }

    /**
     * From API 33 the picker needs READ_MEDIA_IMAGES, while older versions need
     * READ_EXTERNAL_STORAGE; both paths end in the same pick launcher.
     */
    private void onPhotoSelectClick(View v) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            GoodsPermissionHelper.requestMediaPermission(this);

        } else {

            GoodsPermissionHelper.requestStoragePermission(this);
        }
    }

    void showPhotoRationale() {
        ((BaseActivity) requireActivity()).showPermissionNeeded(getString(R.string.photo), getString(R.string.photo));
    }

    void showFileRationale() {
        ((BaseActivity) requireActivity()).showPermissionNeeded(getString(R.string.file), getString(R.string.photo));
    }

    void launchGalleryPicker() {
        ImageUtil.launchImagePicker(pickImageLauncher);
    }

    void launchFilePicker() {
        ImageUtil.launchImagePicker(pickImageLauncher);
    }

    /**
     * Resetting photoChanged drops a pending crop, and because the view now holds the placeholder,
     * hasPhoto is false and saveEntity deletes the stored photo file.
     */
    private void onPhotoClearClick(View v) {

        clearPhoto();
        photoChanged = false;
    }

    private void onScanClick(View v) {

        IntentIntegrator scanIntegrator = IntentIntegrator.forSupportFragment(this);
        scanIntegrator.setBeepEnabled(false);
        scanIntegrator.initiateScan();
    }

    /**
     * Request code 1 tells onActivityResult to rebuild the category spinner once the category
     * screen closes.
     */
    private void onCategoryClick(View v) {
        Intent intent = new Intent(getActivity(), ItemCategoryActivity.class);
        intent.putExtra("itemCategoryMode", 1);

        this.startActivityForResult(intent, 1);
    }

    private void onCameraClick(View v) {

        GoodsPermissionHelper.requestCameraPermission(this);
    }

    void showCameraRationale() {
        ((BaseActivity) requireActivity()).showPermissionNeeded(getString(R.string.camera), getString(R.string.photo));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        DebugLog.logDebugFormat("GoodsMasterEditFragment", "onActivityResult %d %d", requestCode, resultCode);

        // parseActivityResult returns null for results that are not from the scanner, so this
        // check must come before the other request codes.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {

            if (result.getContents() == null) {
                Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_LONG).show();
            } else {

                onBarcodeFound(result.getContents());
            }
        } else if (requestCode == 1) {

            // Read before the adapter is replaced, because the new adapter would reset the
            // selection.
            Integer selectedId = ((Category) categorySpinner.getSelectedItem()).getId();

            DebugLog.logDebug("GoodsMasterEditFragment", "original selected " + selectedId);

            List<Category> categories = ItemCategoryMgr.findActive(1);
            Category nullCategory = new Category();
            nullCategory.setCategoryName(getString(R.string.not_classified));
            categories.add(0, nullCategory);
            categorySpinner.setAdapter(
                    new ArrayAdapter<Category>(getActivity(), android.R.layout.simple_spinner_dropdown_item, categories));

            if (categories.size() != 0) {

                // Starts at 1 to skip the placeholder; if the old choice was the placeholder or is
                // no longer active, the spinner stays on the first item of the new adapter.
                for (int i = 1; i < categories.size(); ++i) {

                    if (categories.get(i).getId().equals(selectedId)) {
                        categorySpinner.setSelection(i);
                    }
                }
            }

        } else if (requestCode == UCrop.REQUEST_CROP) {

            handleCropResult(resultCode, data);

        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // The camera wrote its image to captureImageUri through EXTRA_OUTPUT, so cropping
            // reads that same URI.
            startCrop(WidgetUtil.captureImageUri());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registered in onAttach because the Activity Result API requires registration while the
        // fragment is being created, before it is started.
        pickImageLauncher = registerForActivityResult(
                new StartForResultContract(),
                result -> handlePickResult(result)
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request codes 7, 8 and 9 come from GoodsPermissionHelper, which runs the granted action
        // or shows a rationale.
        GoodsPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, WidgetUtil.captureImageUri());
        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
    }

    /**
     * The centred placeholder and the removed click listener stop the zoom dialog from opening
     * when there is no photo.
     */
    private void clearPhoto() {

        goodsImageView.setScaleType(ImageView.ScaleType.CENTER);
        goodsImageView.setImageDrawable(placeholderDrawable);
        goodsImageView.setOnClickListener(null);
    }

    /**
     * Compares object identity with the placeholder, so any decoded bitmap counts as a photo.
     */
    private boolean hasPhoto() {

        return goodsImageView.getDrawable() != placeholderDrawable;
    }

    /**
     * Before layout getWidth returns 0, so the width falls back to the measured width and then to
     * the photo size dimension; the bitmap is decoded to fit a width × width square.
     */
    private void showPhoto(final File photoFile) {

        int width = goodsImageView.getWidth();
        if (width == 0)
            width = goodsImageView.getMeasuredWidth();
        if (width == 0)
            width = getResources().getDimensionPixelSize(R.dimen.goods_photo_edit_size);

        DebugLog.logDebugFormat("GoodsMasterEditFragment",
                "setting goods imag　%d %d %d", goodsImageView.getWidth(), goodsImageView.getHeight(), width);
        goodsImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        goodsImageView.setImageBitmap(ImageUtil.decodeFittedBitmap(photoFile.getPath(), width, width));
        goodsImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DebugLog.logDebug("GoodsMasterEditFragment", "image clicked");

                ImageUtil.showZoomDialog(getActivity(), photoFile).show();
            }
        });
    }

    /**
     * A fixed name in the cache directory links the crop output, showPhoto and the copy in
     * saveEntity; every call names the same file.
     */
    private File createCropFile() {

        return new File(getActivity().getCacheDir(), "cropped");
    }

    void onBarcodeSelected(String objId, String barcode) {
        onBarcodeFound(barcode);
    }

    @Override
    protected boolean isInputValid() {

        // Any sale row that refers to this goods makes the input invalid; the message names the
        // goods and the payment-data label.
        List<?> sales = GoodsSaleMgr.findByGoods(targetEntity.getId());

        boolean isValid = sales.size() == 0 ? true : false;

        if (!isValid)
            showMessage(String.format(childExistsMessage,
                    ((Goods) targetEntity).getName(), getString(R.string.payment_data)));

        return isValid;
    }

    @Override
    protected void clearInputs() {
        // Position 0 is the not-classified placeholder.
        categorySpinner.setSelection(0);
        taxRateSpinner.selectDefaultTaxRate(false);
        barcodeField.setText("");
        goodsNameField.setText("");
        priceField.setText("");
        stockField.setText("");
        replenishPointField.setText("");
        memoField.setText("");
        commissionRateField.setText("");
        clearPhoto();
        photoChanged = false;
        favoriteCheckBox.setChecked(false);
    }


    @Override
    public void onSyncComplete(boolean changed) {

    }


    @Override
    protected void updateEntity() {
        GoodsMasterMgr.update((Goods) targetEntity);
    }

    @Override
    protected void saveEntity(boolean newFlg) {
        // When editing, the fields are written into targetEntity itself; when newFlg is set, a
        // fresh Goods replaces it below.
        Goods gm = (Goods) targetEntity;

        // All three mandatory fields are checked at once so the message lists every missing one;
        // with name and stock empty it reads "goods name, stock" in the form of
        // msg_mandate_common.
        if (StringUtil.isEmptyView(priceField) ||
                StringUtil.isEmptyView(goodsNameField) ||
                StringUtil.isEmptyView(stockField)) {

            String message = "";
            if (StringUtil.isEmptyView(goodsNameField)) {
                message = getString(R.string.goods_name);
            }
            if (StringUtil.isEmptyView(priceField)) {
                if (message.length() != 0)
                    message += ", ";
                message += getString(R.string.price);
            }
            if (StringUtil.isEmptyView(stockField)) {
                if (message.length() != 0)
                    message += ", ";
                message += getString(R.string.stock);
            }
            showMessage(getString(R.string.msg_mandate_common, message));
            return;
        }

        // A null result means the price text could not be read as an amount, and nothing is
        // written to the entity.
        if (StringUtil.parseAmountView(priceField) == null) {
            showMessage(getString(R.string.msg_not_valid_common, getString(R.string.price)));
            return;
        }

        if (newFlg) {
            gm = new Goods();
        }


        DebugLog.logDebug("GoodsMasterEditFragment", "newFlg : " + newFlg);
        DebugLog.logDebug("GoodsMasterEditFragment", "gmIsNull : " + (gm == null));

        // With the placeholder selected this stores the placeholder's id, the value the spinner
        // uses for unclassified goods.
        gm.setCategoryId(
                ((Category) categorySpinner.getSelectedItem()).getId());

        DebugLog.logDebug("GoodsMasterEditFragment", "category id : " + gm.getCategoryId());

        gm.setBarcode(barcodeField.getText().toString());
        gm.setName(goodsNameField.getText().toString());
        gm.setFavoriteFlg(favoriteCheckBox.isChecked());
        try {
            gm.setPrice(StringUtil.parseAmountView(priceField));
        } catch (NumberFormatException e) {
            showMessage(getString(R.string.msg_not_valid_common, getString(R.string.price)));
            return;
        }
        gm.setTaxRateId(taxRateSpinner.getSelectedTaxRateId());
        try {
            // Each numeric field is parsed separately so the error message names the field that
            // failed.
            gm.setStock(StringUtil.parseIntegerView(stockField));
        } catch (NumberFormatException e) {
            showMessage(getString(R.string.msg_not_valid_common, getString(R.string.stock)));
            return;
        }
        try {
            gm.setReplenishPoint(StringUtil.parseIntegerView(replenishPointField));
        } catch (NumberFormatException e) {
            showMessage(getString(R.string.msg_not_valid_common, getString(R.string.refill_point)));
            return;
        }
        // commission
        try {
            // Parsed with the same amount parser as the price, so it accepts the same format.
            gm.setCommissionRate(StringUtil.parseAmountView(commissionRateField)); //share same logic with amount
        } catch (NumberFormatException e) {
            showMessage(getString(R.string.msg_not_valid_common, getString(R.string.commission_rate)));
            return;
        }

        gm.setMemo(memoField.getText().toString());

        // The uniqueness check runs after all fields are set because it reads the new name and
        // barcode from gm.
        if (isUniqueGoods(gm)) {

            // save or update image
            if (photoChanged) {

                // The old file is taken before setPhotoFile changes the name, so it points to the
                // photo being replaced.
                File oldPhotoFile = getPhotoFile(gm);

                // set new file name
                String photoFileName = ImageUtil.createDefaultImageFileName(ImageUtil.ImageFormat.JPG);
                DebugLog.logDebugFormat("GoodsMasterEditFragment", "setting photoFileName : %s", photoFileName);

                // copy image
                try {

                    // Copied before the old file is deleted, so a failed copy returns early and
                    // leaves the old photo and the record unchanged.
                    FileSizeFormat.copyFile(createCropFile(), new File(AppConstants.goodsDir, photoFileName));

                } catch (IOException e) {
                    DebugLog.logDebugFormat("GoodsMasterEditFragment", "image save failed : %s", e.getMessage());
                    showMessage(getString(R.string.msg_not_valid_common, getString(R.string.photo)));
                    return;
                }

                // delete existing image
                if (oldPhotoFile != null) {
                    oldPhotoFile.delete();
                }

                gm.setPhotoFile(photoFileName);

                // upload image
                ImageSyncUtil.uploadImageInBackground(getPhotoFile(gm), ImageSyncUtil.SyncTarget.SYNC_TARGET_GOODS);

            } else if (!hasPhoto()) {

                DebugLog.logDebug("GoodsMasterEditFragment", "photo is empty");

                // if no photo, delete photo file
                if (getPhotoFile(gm) != null) {
                    getPhotoFile(gm).delete();
                    gm.setPhotoFile(null);
                }

            }

            if (newFlg) {
                GoodsMasterMgr.insert(gm);
            } else {
                GoodsMasterMgr.update(gm);
            }
            Toast.makeText(getActivity(), R.string.msg_saved, Toast.LENGTH_SHORT).show();
            resetEditor();

        } else {
            showMessage(getString(R.string.msg_item_duplicated,
                    StringUtil.joinWith(new String[]{getString(R.string.barcode), getString(R.string.goods_name)}, ", ")));
        }
    }

    @Override
    protected void deleteEntity() {

        // The photo file is removed before the row, because the file name is read from the entity.
        File photoFile = getPhotoFile((Goods) targetEntity);

        if (photoFile != null) {
            photoFile.delete();
        }

        GoodsMasterMgr.delete(((Goods) targetEntity).getId());
    }

    @Override
    protected void populateFields(BaseEntity entity) {

        // A freshly loaded record starts with no pending crop, so a save without a new photo keeps
        // its stored file.
        photoChanged = false;

        Goods goodsEntity = (Goods) entity;

        DebugLog.logDebug("GoodsMasterEditFragment",
                "item selected : id : " + goodsEntity.getId() + " categoryId: " + goodsEntity.getCategoryId());

        barcodeField.setText(goodsEntity.getBarcode());
        goodsNameField.setText(goodsEntity.getName());
        favoriteCheckBox.setChecked(goodsEntity.isFavoriteFlg());
        priceField.setText(StringUtil.formatAmount(goodsEntity.getPrice()));
        stockField.setText(
                goodsEntity.getStock() != null ? goodsEntity.getStock().toString() : "");
        replenishPointField.setText(
                goodsEntity.getReplenishPoint() != null ? goodsEntity.getReplenishPoint().toString() : "");
        commissionRateField.setText(StringUtil.formatTwoDecimals(goodsEntity.getCommissionRate()));
        taxRateSpinner.selectTaxRateById(goodsEntity.getTaxRateId());

        memoField.setText(goodsEntity.getMemo());

        if (goodsEntity.getCategoryId() == null) {
            categorySpinner.setSelection(0);
        } else {
            // search category
            List<Category> categories = ItemCategoryMgr.findActive(1);
            // findActive has no placeholder, so list index i is spinner position i + 1; if the
            // category is no longer active, the selection is left unchanged.
            for (int i = 0; i < categories.size(); ++i) {
                if (categories.get(i).getId().equals(goodsEntity.getCategoryId())) {
                    categorySpinner.setSelection(i + 1); //+1 for null category
                }
            }
        }

        // image
        if (goodsEntity.getPhotoFile() != null) {

            File photoFile = getPhotoFile(goodsEntity);

            if (photoFile.exists()) {
                DebugLog.logDebug("GoodsMasterEditFragment",
                        "image width " + goodsImageView.getWidth() + " height : " + goodsImageView.getHeight());

                showPhoto(photoFile);

            } else {
                DebugLog.logDebugFormat("GoodsMasterEditFragment",
                        "file not exists : %s", photoFile.getPath());

                // The placeholder shows while the download runs; ImageSyncUtil calls
                // onFileDownloaded with the file when it arrives.
                clearPhoto();

                // file not found, try to download
                ImageSyncUtil.downloadImages(photoFile.getName(), ImageSyncUtil.SyncTarget.SYNC_TARGET_GOODS, this);
            }

        } else {
            clearPhoto();
        }
    }

    @Override
    public void onFileDownloaded(File photoFile) {
        // Called by ImageSyncUtil after downloadImages fetches the missing file that
        // populateFields asked for.
        showPhoto(photoFile);
    }
}
