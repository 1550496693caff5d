package au.com.alrirex.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.MessageTemplate;
import au.com.alrirex.db.entity.MessageTemplate.TemplateType;

import app.dao.MessageTemplateDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageTemplateEditActivityTest {

    @Test
    public void templateAddedFromTheListIsSavedAndAnEmptyBodyRefused() {
        // as the marketing screen opens its template list
        Intent list = new Intent(RuntimeEnvironment.getApplication(), MessageTemplateListActivity.class);
        list.putExtra("templateType", TemplateType.DIRECT_MAIL.getValue());
        MessageTemplateListActivity l = Robolectric.buildActivity(MessageTemplateListActivity.class, list).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        l.findViewById(R.id.add_template_button).performClick();
        Intent edit = shadowOf(l).getNextStartedActivity();
        MessageTemplateEditActivity e = Robolectric.buildActivity(MessageTemplateEditActivity.class, edit).setup().get();
        int before = MessageTemplateDao.Companion.getByType(TemplateType.DIRECT_MAIL).size();

        e.findViewById(R.id.button_save).performClick();
        assertEquals(before, MessageTemplateDao.Companion.getByType(TemplateType.DIRECT_MAIL).size());

        ((EditText) e.findViewById(R.id.message_template_body)).setText("Spring sale");
        e.findViewById(R.id.button_save).performClick();
        assertTrue(e.isFinishing());
        boolean saved = false;
        for (MessageTemplate t : MessageTemplateDao.Companion.getByType(TemplateType.DIRECT_MAIL)) {
            saved |= t.getBody() != null && t.getBody().contains("Spring sale");
        }
        assertTrue(saved);
    }
}
