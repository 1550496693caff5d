package au.com.alrirex.activity.admin;

import app.booking.ReminderTemplateFragment;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.MessageTemplate;

/**
 * The message templates of one type (the "templateType" extra, a TemplateType value), listed by
 * ReminderTemplateFragment, for the template menus of the confirmation, marketing and loyalty screens.
 */
public class MessageTemplateListActivity extends BaseActivity {

    @Override
    protected void onPreCreate() {
        setTitle(R.string.template);
    }

    @Override
    protected void setupViews() {
        MessageTemplate.TemplateType type = MessageTemplate.TemplateType.Companion.lookup(getIntent().getIntExtra("templateType", 0));
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ReminderTemplateFragment(type))
                .commit();
    }
}
