/*
 * Shows a pet's vaccination history as a dialog-styled master-data screen with an edit pane and a
 * list pane. onPreCreate reads the pet from the intent and applies the dialog theme,
 * createFragments supplies the two panes, and initViews sizes the window by orientation and wires
 * a return button that closes the screen.
 */
package au.com.alrirex.activity.customer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.admin.masterdata.MasterDataActivity;
import au.com.alrirex.db.entity.Pet;

public class PetVaccinationActivity extends MasterDataActivity {

    /**
     * Holds the serializable "pet" intent extra, which is null when the intent carries none.
     */
    Pet pet;

    @Override
    protected void initViews() {
        setTitle(R.string.vaccination_history);
        // Portrait uses 95% of screen width and 80% of height, e.g. a 1080x1920 screen gives a
        // 1026x1536 window; landscape uses 80% width at full height.
        if (!BaseApplication.isLandscape) {
            int height = (int) (BaseApplication.screenHeight * 0.8);
            int width = (int) (BaseApplication.screenWidth * 0.95);
            getWindow().setLayout(width, height);
        } else {
            // Zero width with weight 0.5 on both panes makes them share the row's width equally.
            findViewById(R.id.master_data_edit).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f));
            findViewById(R.id.master_data_list).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f));
            int width = (int) (BaseApplication.screenWidth * 0.8);
            getWindow().setLayout(width, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        Button returnButton = (Button) findViewById(R.id.dialog_return);
        returnButton.setVisibility(View.VISIBLE);
        returnButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void createFragments() {
        editFragment = new PetVaccinationEditFragment();
        listFragment = new PetVaccinationListFragment();
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        pet = (Pet) getIntent().getSerializableExtra("pet");
        applyDialogTheme();
    }
}
