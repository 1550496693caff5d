package au.com.alrirex.activity.admin.masterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Goods;

import app.dao.GoodsMasterMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MasterDataTest {

    private GoodsMasterActivity start() {
        // as the home screen's Goods tile starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsMasterActivity.class);
        GoodsMasterActivity a = Robolectric.buildActivity(GoodsMasterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private boolean listed(String name) {
        for (Goods g : GoodsMasterMgr.findAll()) {
            if (name.equals(g.getName())) return true;
        }
        return false;
    }

    @Test
    public void goodsAddedThroughTheScreenIsSavedAndListed() {
        GoodsMasterActivity a = start();
        ((EditText) a.findViewById(R.id.goods_name)).setText("Test shampoo");
        ((EditText) a.findViewById(R.id.price)).setText("12.50");
        ((EditText) a.findViewById(R.id.stock)).setText("4");
        a.findViewById(R.id.button_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listed("Test shampoo"));
        assertTrue(a.items.stream().anyMatch(e -> "Test shampoo".equals(((Goods) e).getName())));
    }

    @Test
    public void emptyNameIsRefused() {
        GoodsMasterActivity a = start();
        int before = GoodsMasterMgr.findAll().size();
        ((EditText) a.findViewById(R.id.price)).setText("5");
        ((EditText) a.findViewById(R.id.stock)).setText("1");
        a.findViewById(R.id.button_save).performClick();
        assertEquals(before, GoodsMasterMgr.findAll().size());
        assertEquals(a.getString(R.string.msg_mandate_common, a.getString(R.string.goods_name)),
                ShadowToast.getTextOfLatestToast());
    }
}
