/*
 * Builds the shared option menu for BaseActivity and routes its selections. addMenuIcons inflates
 * the menu, gives each item a FontAwesome icon in one colour and size, and hides the item that
 * leads to the screen already shown. handleMenuItem maps item ids to navigation: the up arrow goes
 * back, return finishes the activity, and the other entries start their target activities.
 */
package au.com.alrirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import au.com.alrirex.R;
import au.com.alrirex.activity.admin.AdminPreferenceActivity;
import au.com.alrirex.activity.catalog.CatalogPhotoListActivity;
import au.com.alrirex.activity.checkout.CheckOutActivity;
import au.com.alrirex.activity.customer.CustomerSearchActivity;
import au.com.alrirex.activity.schedule.ScheduleActivity;

import app.util.DebugLog;
import app.util.FontAwesomeDrawable;

public class OptionMenuUtil {

    /**
     * The context is cast to Activity to reach the menu inflater, so only activities may be
     * passed; findItem returns null for items the inflated menu lacks, so each item is guarded.
     */
    static void addMenuIcons(Menu menu, Context context) {
        ((Activity) context).getMenuInflater().inflate(R.menu.option_menu, menu);
        int color = context.getResources().getColor(R.color.cyan_50);
        DebugLog.logDebugFormat("OptionMenuUtil", "context class %s", context.getClass());
        if (menu.findItem(R.id.menu_home) != null) {
            menu.findItem(R.id.menu_home).setIcon(new FontAwesomeDrawable("fa-home", 28, color, context));
        }
        MenuItem menuItem = menu.findItem(R.id.menu_schedule);
        if (menuItem != null) {
            // An item for the screen already open is hidden instead of given an icon, e.g. the
            // schedule entry does not appear inside ScheduleActivity.
            if (context instanceof ScheduleActivity) {
                menuItem.setVisible(false);
            } else {
                menuItem.setIcon(new FontAwesomeDrawable("fa-calendar", 28, color, context));
            }
        }
        menuItem = menu.findItem(R.id.menu_customer);
        if (menuItem != null) {
            if (context instanceof CustomerSearchActivity) {
                menuItem.setVisible(false);
            } else {
                menuItem.setIcon(new FontAwesomeDrawable("fa-group", 28, color, context));
            }
        }
        menuItem = menu.findItem(R.id.menu_catalog);
        if (menuItem != null) {
            if (context instanceof CatalogPhotoListActivity) {
                menuItem.setVisible(false);
            } else {
                menuItem.setIcon(new FontAwesomeDrawable("fa-book", 28, color, context));
            }
        }
        menuItem = menu.findItem(R.id.menu_checkout);
        if (menuItem != null) {
            if (context instanceof CheckOutActivity) {
                menuItem.setVisible(false);
            } else {
                menuItem.setIcon(new FontAwesomeDrawable("fa-shopping-cart", 28, color, context));
            }
        }
        if (menu.findItem(R.id.menu_reminder) != null) {
            menu.findItem(R.id.menu_reminder).setIcon(new FontAwesomeDrawable("fa-envelope-o", 28, color, context));
        }
        if (menu.findItem(R.id.menu_help) != null) {
            menu.findItem(R.id.menu_help).setIcon(new FontAwesomeDrawable("fa-question-circle", 28, color, context));
        }
        menuItem = menu.findItem(R.id.menu_setting);
        if (menuItem != null) {
            if (context instanceof AdminPreferenceActivity) {
                menuItem.setVisible(false);
            } else {
                menuItem.setIcon(new FontAwesomeDrawable("fa-cog", 28, color, context));
            }
        }
        if (menu.findItem(R.id.menu_return) != null) {
            menu.findItem(R.id.menu_return).setIcon(new FontAwesomeDrawable("fa-undo", 28, color, context));
            // The return item gets an icon but always starts hidden here.
            menu.findItem(R.id.menu_return).setVisible(false);
        }
        if (menu.findItem(R.id.menu_print) != null) {
            menu.findItem(R.id.menu_print).setIcon(new FontAwesomeDrawable("fa-print", 28, color, context));
        }
        if (menu.findItem(R.id.menu_payment_list) != null) {
            menu.findItem(R.id.menu_payment_list).setIcon(new FontAwesomeDrawable("fa-credit-card-alt", 28, color, context));
        }
    }

    /**
     * Returns true for every item, including ids it does not know, so the framework treats any
     * selection as consumed.
     */
    static boolean handleMenuItem(MenuItem item, final Activity context) {
        if (item.getItemId() == android.R.id.home) {
            // Routing the up arrow through onBackPressed means BaseActivity's back handling
            // applies: pager reset, menu close, then default back.
            context.onBackPressed();
        } else if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent();
            intent.setClass(context, MenuActivity.class);
            // CLEAR_TOP makes an existing menu screen in the task come forward with the activities
            // above it removed, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.menu_setting) {
            context.startActivity(new Intent(context, AdminPreferenceActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_return) {
            // Finishes the current screen without starting anything.
            context.finish();
            return true;
        }
        // action bar buttons
        else if (item.getItemId() == R.id.menu_catalog) {
            context.startActivity(new Intent(context, CatalogPhotoListActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_customer) {
            Intent intent = new Intent(context, CustomerSearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.menu_schedule) {
            Intent intent = new Intent(context, ScheduleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.menu_checkout) {
            // No flags are added, so a new checkout screen is stacked on top of the current one.
            context.startActivity(new Intent(context, CheckOutActivity.class));
        }
        return true;
    }

}
