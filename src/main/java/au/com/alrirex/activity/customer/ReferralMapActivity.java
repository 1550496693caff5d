/*
 * Draws the customer referral network as a tree and lets the user find and highlight a customer in
 * it. loadCustomers clears the map and, for each referrer returned by CustomerMgr, adds a node and
 * recursively its referred customers, placing each by depth and row and linking it to its parent.
 * A name field with autocomplete, filled from a background query, and an optional customer passed
 * in the intent both lead to selectCustomer, which marks the matching node and scrolls it to the
 * centre.
 */
package au.com.alrirex.activity.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.dao.CustomerMgr;
import app.ui.AppAlertDialogBuilder;
import app.util.DebugLog;
import app.view.CustomerMapView;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Customer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferralMapActivity extends BaseActivity {

    CustomerMapView mapView;
    /**
     * yLayerIndex is the row of the last placed node and xLayerIndex its depth; both start at 0
     * and are reset by resetMap.
     */
    int yLayerIndex = 0;
    int xLayerIndex = 0;
    /**
     * Maps each depth to the latest node at that depth that has children; during the depth-first
     * build this is the current ancestor at that level.
     */
    Map<Integer, ReferralCellView> nodesByLayer;
    ReferralCellView selectedNode;
    Customer customer;
    AutoCompleteTextView nameInput;
    Button clearButton;

    private void loadCustomers() {
        resetMap();
        List<Customer> customers = CustomerMgr.listReferrers();
        // An empty result still builds an empty map after showing the info message.
        if (customers.size() == 0) {
            showInfoRes(R.string.msg_no_referral_registered);
        }
        DebugLog.logDebugFormat(logTag, "referral origin customer number : %d", customers.size());

        for (Customer customer : customers) {
            addCustomerNode(customer, 0);
        }
        mapView.invalidate();
        if (selectedNode != null) {
            scrollToNode(selectedNode);
        }
    }

    /**
     * Also clears the name field, so callers that want text in it must set it after loading.
     */
    private void resetMap() {
        mapView.reset();
        mapView.removeAllViews();
        selectedNode = null;
        nodesByLayer = new HashMap<Integer, ReferralCellView>();
        nameInput.setText("");
        xLayerIndex = 0;
        yLayerIndex = 0;
    }

    private void selectCustomer(final Customer selected) {
        boolean found = false;
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View childView = mapView.getChildAt(i);
            if (!(childView instanceof ReferralCellView)) {
                continue;
            }
            ReferralCellView cellView = (ReferralCellView) childView;
            // Matching is by customer id, so the customer from the intent or the autocomplete list
            // finds its node even though it is a different object.
            if (selected != null && cellView.getCustomer().getId().intValue() == selected.getId()) {
                clearSelection();
                cellView.select();
                selectedNode = cellView;
                scrollToNode(cellView);
                found = true;
                break;
            }
        }

        // if not found, report error
        if (!found) {
            AppAlertDialogBuilder alertDialog = new AppAlertDialogBuilder(ReferralMapActivity.this);
            alertDialog.setTitle(getString(R.string.information));
            alertDialog.setMessage(getString(R.string.msg_not_found_common, selected.getName()));
            alertDialog.setPositiveButton(R.string.ok, null);
            alertDialog.setNeutralButton(R.string.customer_detail, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(ReferralMapActivity.this, CustomerInfoActivity.class);
                    i.putExtra("customerEntity", selected);
                    startActivity(i);
                }
            });
            Dialog dialog = alertDialog.create();
            // The dialog is shown only while the activity is not finishing.
            if (dialog != null && !isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Places nodes depth first: layerX is the depth, and the row advances when the new node is no
     * deeper than the previous one. E.g. root A row 0, its child B (depth 1) row 0, grandchild C
     * (depth 2) row 0, A's second child D (depth 1) row 1, next root E row 2.
     */
    private void addCustomerNode(Customer parent, int layerX) {
        ReferralCellView parentNode = new ReferralCellView(this, parent);
        mapView.addView(parentNode);

        // The row is not advanced while both indices are still 0, so the first node placed stays
        // on row 0.
        if (xLayerIndex >= layerX && (xLayerIndex != 0 || yLayerIndex != 0)) {
            yLayerIndex = yLayerIndex + 1;
        }
        // update index
        DebugLog.logDebugFormat(logTag, "parent : %s xLayerIndex %d yLayerIndex %d", parent.getName(), layerX, yLayerIndex);
        parentNode.setPosition(layerX, yLayerIndex);
        xLayerIndex = layerX;

        if (layerX != 0) {
            // The parent was stored under layerX - 1 just before recursing into its children, so
            // this links each child to its own parent.
            mapView.connect(nodesByLayer.get(layerX - 1), parentNode);
        }

        // list children
        List<Customer> children = CustomerMgr.findByReferral(parent.getId());
        if (children.size() > 0) {
            // Only nodes with children are stored, because only they can become parents of later
            // nodes.
            nodesByLayer.put(layerX, parentNode);
            // highlight if 5 or more children
            if (children.size() >= 5 && !parentNode.isHighlighted()) {
                parentNode.highlight();
            }
            // recursive call
            for (Customer child : children) {
                addCustomerNode(child, layerX + 1);
            }
        }
    }

    public void clearSelection() {
        if (selectedNode != null) {
            selectedNode.resetStyle();
            selectedNode = null;
        }
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        setTitle(R.string.customer_referral_map);
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.referral_map);
        LinearLayout layout = (LinearLayout) findViewById(R.id.map_root);
        customer = (Customer) getIntent().getSerializableExtra("customerEntity");

        mapView = new CustomerMapView(this);
        layout.addView(mapView);

        // setup customer name input and dropdown
        nameInput = (AutoCompleteTextView) findViewById(R.id.name);
        // Any focus change, gained or lost, empties the field.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                DebugLog.logDebugFormat(logTag, "focus changed %b %s", focus, nameInput.getText());
                nameInput.setText("");
            }
        });

        // populate auto complete for all customers
        final Handler handler = new Handler();
        // The full customer query runs off the main thread; the Handler created above belongs to
        // the main thread, so the adapter is set up back there.
        new Thread(new Runnable() {
            public void run() {
                DebugLog.logDebug(logTag, "query all names for quick search");
                final List<Customer> allCustomer = CustomerMgr.searchSorted(new Customer(), 0);
                handler.post(new Runnable() {
                    public void run() {
                        DebugLog.logDebug(logTag, "create arrayAdapter for allCustomer");
                        ArrayAdapter<Customer> quickFindAdapter = new ArrayAdapter<Customer>(ReferralMapActivity.this, android.R.layout.simple_dropdown_item_1line, allCustomer);
                        if (nameInput != null) {
                            nameInput.setAdapter(quickFindAdapter);
                            // Suggestions start after one typed character.
                            nameInput.setThreshold(1);
                            DebugLog.logDebug(logTag, "autocomp adapter size " + quickFindAdapter.getCount());
                            nameInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> adapterView, View v, int index, long id) {
                                    DebugLog.logDebug(logTag, "item selected " + index + " count : " + adapterView.getCount());
                                    Customer customer = (Customer) adapterView.getItemAtPosition(index);
                                    selectCustomer(customer);
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                }
                            });
                        }
                    }
                });
            }
        }).start();

        // init clear button
        clearButton = (Button) findViewById(R.id.customer_clear);
        // Only the selection style and text are cleared; the map is not rebuilt.
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nameInput.setText("");
                if (selectedNode != null) {
                    selectedNode.resetStyle();
                }
                selectedNode = null;
            }
        });

        // load customer
        loadCustomers();
        if (customer != null) {
            DebugLog.logDebugFormat(logTag, "base customer : %s", customer.getName());
            selectCustomer(customer);
            nameInput.setText(customer.getName());
        }

        // set listener
        findViewById(R.id.button_refresh).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadCustomers();
            }
        });

    }

    private void scrollToNode(final ReferralCellView node) {
        if (node != null) {
            // Posting defers reading the node's bounds until the current call returns, giving
            // newly added views a chance to be laid out.
            new Handler().post(new Runnable() {
                public void run() {
                    DebugLog.logDebugFormat(logTag, "move to target x:y %d:%d", node.getRight(), node.getBottom());
                    ScrollView scrollView = (ScrollView) findViewById(R.id.vertical_scroll_view);
                    HorizontalScrollView hScrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scroll_view);
                    int left = node.getLeft();
                    int right = node.getRight();
                    int top = node.getTop();
                    int bottom = node.getBottom();
                    int xAxisLength = scrollView.getWidth();
                    // Centres the node; e.g. top 400, bottom 500 and a 600 high view give (900 -
                    // 600) / 2 = 150, putting the node's middle at 150 + 300 = 450.
                    scrollView.smoothScrollTo(0, (top + bottom - scrollView.getHeight()) / 2);
                    // The vertical scroll view's width serves as the visible width here; e.g. left
                    // 1000, right 1200 and width 800 give 700.
                    hScrollView.smoothScrollTo((left + right - xAxisLength) / 2, 0);
                }
            });
        }
    }

    @Override
    protected void onResumeHook() {
        super.onResumeHook();
    }

    /**
     * Replaces the tracked selection without changing any node's style.
     */
    public void setSelectedNode(ReferralCellView view) {
        selectedNode = view;
    }
}
