/*
 * Click handler for the loyalty dialog's template button. It opens MessageTemplateListActivity,
 * passing the loyalty-reward template type as the "templateType" extra, and starts it through the
 * dialog fragment.
 */
package app.view;

import android.content.Intent;
import android.view.View;

import au.com.alrirex.activity.admin.MessageTemplateListActivity;
import au.com.alrirex.db.entity.MessageTemplate;

class TemplateListClickListener implements View.OnClickListener {
    final LoyaltyRewardDialog dialog;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.dialog.requireActivity(), MessageTemplateListActivity.class);
        intent.putExtra("templateType", MessageTemplate.TemplateType.LOYALTY_REWARD.getValue());
        dialog.startActivity(intent);
    }

    TemplateListClickListener(LoyaltyRewardDialog dialog) {
        this.dialog = dialog;
    }
}
