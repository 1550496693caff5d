/*
 * Backs a customer list view: it keeps a full customer list, sorts a copy of it, filters it in the
 * background by one search field and by active status, and shows the result with letter section
 * headers when sorted by name. The usual path is setCustomers, then reset, then sortBy, then the
 * filter's performFiltering and publishResults, then buildSections, then getView. sortBy, search
 * and setShowInactive each re-run the filter with the stored search text, so the visible list
 * changes only after the filter publishes. Header rows are plain Customer objects with no id, and
 * isEnabled, selection and getView use a null id to tell them apart from real customers.
 */
package au.com.alrirex.activity.customer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import au.com.alrirex.R;
import au.com.alrirex.activity.customer.CustomerSearchActivity.SearchField;
import au.com.alrirex.activity.customer.CustomerSearchActivity.SortColumn;
import au.com.alrirex.db.entity.Customer;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.ImageUtil;
import app.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.LazyImageLoader;

/**
 * Header rows are disabled rows inside displayList, so every position-based SectionIndexer answer
 * counts the headers too.
 */
public class CustomerListAdapter extends BaseAdapter implements SectionIndexer, Filterable {

    private Context context;
    boolean deleteMode; // list checkBox visible
    private LayoutInflater inflater;
    /**
     * Holds the filtered customers plus header rows from buildSections; it becomes null if a
     * filter result carries no values.
     */
    private List<Customer> displayList = new ArrayList<>();    // array at view
    /**
     * Sorted source list for filtering; sortBy replaces it with a sorted copy instead of sorting
     * the caller's list in place.
     */
    private List<Customer> allCustomers = new ArrayList<>();    // all customer data
    private SearchField searchMode; // field to search by
    SearchField lastSearchMode; // search mode on last filter
    private String searchText; // text to search
    int lastSearchLength; // text length of last search
    /**
     * Section headers and indexes are built only while this is name; any other key clears them in
     * buildSections.
     */
    private SortColumn sortKey = SortColumn.name; // default sort by name
    private boolean showInactive = false;  // list inactive customer

    /**
     * Each order field is 1 or -1 and multiplies its comparator result; sortBy flips it after use,
     * so repeated sorts on one column alternate direction.
     */
    private int nameOrder = 1;    // sort order by name
    private int phoneOrder = 1;
    private int petInfoOrder = 1;
    private int lastVisitOrder = 1;
    private int visitsOrder = 1;

    /**
     * Read once at construction, so a language change takes effect only in a new adapter; it
     * decides whether name sorting and section letters use the alias instead of the name.
     */
    private boolean japanese; // language setting

    // lazy image loader
    private LazyImageLoader imageLoader;

    // section index
    Map<String, Integer> sectionPositions; // (A,10) (B,22) ...
    Map<Integer, Integer> positionSections; // (0, 0) (1, 0) (2, 1) (3, 1)
    String[] sectionNames;  // Indexer List

    public CustomerListAdapter(Context ctx) {
        context = ctx;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new LazyImageLoader(LazyImageLoader.ImageType.ImageTypeCustomer, ctx);

        japanese = AppPreferences.getLanguageCode().equals("ja");
    }

    /**
     * Headers are disabled rows, so the list must check isEnabled per position.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Returns null for text that is not an integer, so an ID search such as "12a" matches no
     * customer, since Integer.equals(null) is false.
     */
    private static Integer parseIdOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    class CustomerFilter extends Filter {

        /**
         * Runs on the Filter's worker thread and reads allCustomers, showInactive and searchMode
         * as they are when it runs.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint is treated the same as an empty search.
            String constraintStr = "";
            if (constraint == null) {
                // do nothing
            } else {
                constraintStr = constraint.toString();
            }
            DebugLog.logDebugFormat("CustomerListAdapter", "filtering with %s", constraintStr);
            FilterResults results = new FilterResults();
            // Only when there is no search text and inactive customers are shown can the whole
            // list pass unfiltered; in any other case each customer is tested.
            if ((constraintStr.length() == 0) && showInactive) {
                DebugLog.logDebug("CustomerListAdapter", "filter with empty");
                results.values = allCustomers;
            } else {
                List<Customer> newCustList = new ArrayList<>();
                for (Customer cus : allCustomers) {

                    // A customer is dropped if it is inactive while inactive ones are hidden, or
                    // if the search text is non-empty and no test for the current searchMode
                    // matches. Name needs a non-null id; phone checks both numbers after
                    // normalizing both sides; ID needs the text to parse as an integer equal to
                    // the id. With mode phone and text "0412", a customer whose second number
                    // contains 0412 after normalizing is kept.
                    if ((!showInactive && cus.getDeleteTstamp() != null) // exclude inactive cust if not listing
                            || (constraintStr.length() != 0 // pass if search text is empty
                            && !(searchMode == SearchField.name && cus.getId() != null && cus.getName().toLowerCase().contains(constraintStr.toLowerCase())) // pass if match name
                            && !(searchMode == SearchField.phone && (!StringUtil.isEmpty(cus.getPhoneNumber()) // remove invalid case
                            && StringUtil.normalizePhoneNumber(cus.getPhoneNumber()).contains(
                            StringUtil.normalizePhoneNumber(constraintStr))))
                            && !(searchMode == SearchField.phone && (!StringUtil.isEmpty(cus.getPhoneNumber2()) // remove invalid case
                            && StringUtil.normalizePhoneNumber(cus.getPhoneNumber2()).contains(
                            StringUtil.normalizePhoneNumber(constraintStr))))
                            && !(searchMode == SearchField.birthday && StringUtil.matchesDate(cus.getBirthday(), StringUtil.parseDate(constraintStr))) // pass if match birthday
                            && !(searchMode == SearchField.aliasName && (cus.getAliasName() != null && cus.getAliasName().toLowerCase().contains(constraintStr.toLowerCase()))) // pass if match alias
                            && !(searchMode == SearchField.memo && (cus.getMemo() != null && cus.getMemo().toLowerCase().contains(constraintStr.toLowerCase()))) // pass if match memo
                            && !(searchMode == SearchField.petInfo && (cus.getPetNameForSearch() != null && cus.getPetNameForSearch().toLowerCase().contains(constraintStr.toLowerCase()))) // pass if match pet info
                            && !(searchMode == SearchField.id && (cus.getId() != null && cus.getId().equals(parseIdOrNull(constraintStr.toLowerCase())))) // pass if match ID
                    )
                    ) {
                        continue; // exclude
                    }
                    newCustList.add(cus);
                }
                results.values = newCustList;
            }
            // Records the length and mode that the result just built was filtered with.
            lastSearchLength = constraintStr.length();
            lastSearchMode = searchMode;
            return results;
        }

        /**
         * Runs on the UI thread; sections are rebuilt from the new filtered list before the view
         * is told to refresh, so headers appear in the same pass.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A null result keeps the old sections and skips the refresh; getCount then reports
            // zero.
            displayList = (List<Customer>) results.values;
            if (displayList != null) {
                buildSections(); // sections
                notifyDataSetChanged();
            }
        }
    }

    // get the selected customers
    public List<Customer> getSelectedCustomers() {
        // Only rows shown by the current filter are checked, and header rows are skipped by the
        // null-id test.
        List<Customer> resultList = new ArrayList<Customer>();
        for (Customer cust : displayList) {
            if (cust.getId() != null && cust.isSelected()) {
                resultList.add(cust);
            }
        }
        return resultList;
    }

    private Filter filter;

    /**
     * Created lazily and reused, so every search, sort and status change goes through the same
     * Filter instance.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomerFilter();
        }
        return filter;
    }

    /**
     * Counts header rows as well as customers.
     */
    @Override
    public int getCount() {
        return (displayList == null) ? 0 : displayList.size();
    }

    @Override
    public Customer getItem(int position) {
        return displayList.get(position);
    }

    /**
     * Header rows have no id and report 0.
     */
    @Override
    public long getItemId(int position) {
        return (getItem(position).getId() == null) ? 0 : (long) getItem(position).getId();
    }

    /**
     * Maps an index-bar section to the row of its header, falling back to 0 when sections are
     * absent, the index is out of range or the name has no recorded row.
     */
    @Override
    public int getPositionForSection(int selectedSection) {
        if (sectionPositions == null) {
            DebugLog.logDebug("CustomerListAdapter", "sectionIndexer == null");
            return 0;
        }
        if (sectionNames == null || sectionNames.length == 0) {
            DebugLog.logDebug("CustomerListAdapter", "sections null or length 0");
            return 0;
        }
        // Accepts only 0 to sectionNames.length - 1.
        if (selectedSection < 0 || selectedSection > (sectionNames.length - 1)) {
            return 0;
        }
        String section = sectionNames[selectedSection];
        Integer position = sectionPositions.get(section);
        if (position == null) {
            return 0;
        }
        DebugLog.logDebugFormat("CustomerListAdapter", "getPositionForSection " +
                "section : %d position %d", selectedSection, position);
        return position.intValue();
    }

    /**
     * Header rows are not keys in positionSections, so asking about a header position falls back
     * to 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (positionSections == null) {
            DebugLog.logDebug("CustomerListAdapter", "sectionIndexer null");
            return 0;
        }
        // Rows placed before any header, such as customers with a blank alias in Japanese mode,
        // are stored with section -1 and come back as -1.
        Integer section = positionSections.get(position);
        if (section == null) {
            DebugLog.logDebugFormat("CustomerListAdapter", "section for position %d null", position);
            return 0;
        }
        DebugLog.logDebugFormat("CustomerListAdapter", "getSectionForPosition " +
                "position %d section %d", position, section);
        return section.intValue();
    }

    /**
     * Gives an empty array instead of null when the list is not sorted by name.
     */
    @Override
    public Object[] getSections() {
        return (sectionNames == null) ? new String[0] : sectionNames;
    }

    /**
     * Two view types keep recycled header views and customer row views apart, so getView can trust
     * convertView to match the type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Type 0 is a header row and type 1 is a customer row.
     */
    @Override
    public int getItemViewType(int position) {
        if (isSectionHeader(position)) {
            return 0;
        }
        return 1;
    }

    /**
     * A row is enabled only if its Customer has an id, which header rows lack.
     */
    @Override
    public boolean isEnabled(int position) {
        return getItem(position).getId() != null;
    }

    /**
     * A header is any disabled row.
     */
    public boolean isSectionHeader(int position) {
        return !isEnabled(position);
    }

    /**
     * Caches the child views of one customer row so they are looked up only when the row is
     * inflated.
     */
    static class ViewHolder {
        TextView idView;
        TextView nameView;
        TextView phoneView;
        TextView visitCountView;
        TextView lastVisitdateView;
        TextView petInfoView;
        CircleImageView customerImage;
        AppCompatCheckBox deleteCbView;
    }

    /**
     * Header rows only show their letter; customer rows are built or reused through the ViewHolder
     * and have every field reset on each bind, since a recycled view still holds the last
     * customer's values.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(position);
        // Row type and customer both come from the same position in displayList.
        final Customer cus= displayList.get(position);

        if (type == 0) { // section
            if (view == null) {
                view = inflater.inflate(R.layout.listview_section_header, parent, false);
            }
            TextView sectionName = (TextView) view.findViewById(R.id.section_name);
            sectionName.setText(getItem(position).getName());
        } else {
            final ViewHolder holder;

            if (view == null) {
                view = inflater.inflate(R.layout.customer_list_record, parent, false);
                holder = new ViewHolder();

                holder.idView = (TextView) view.findViewById(R.id.customer_id);
                holder.idView.setVisibility(View.GONE);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.phoneView = (TextView) view.findViewById(R.id.phone);
                holder.lastVisitdateView = (TextView) view.findViewById(R.id.latest_visit);
                holder.visitCountView = (TextView) view.findViewById(R.id.visit_count);
                holder.petInfoView = (TextView) view.findViewById(R.id.pet_info);
                holder.customerImage = (CircleImageView) view.findViewById(R.id.photo);
                holder.deleteCbView = (AppCompatCheckBox) view.findViewById(R.id.cb_delete);

                // Added once per inflated row; it reads which customer to update from the position
                // tag set on each bind rather than holding a customer.
                holder.deleteCbView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The tag holds the position last bound to this recycled checkbox.
                        int pos = (int) buttonView.getTag();
                        Customer cust = displayList.get(pos);
                        cust.setSelected(isChecked);
                    }
                });

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            String custName = cus.getName();
            // Plain text is used unless there is an alert or the birthday is close; each
            // applicable marker is appended to one builder in its own color, so both can show
            // together.
            if (StringUtil.isEmpty(cus.getAlert()) && !cus.isCloseToBirthday(new Date())) {
                holder.nameView.setText(custName);
            } else { // show warning and today anniversary
                SpannableStringBuilder ssb = new SpannableStringBuilder(custName);
                if (!StringUtil.isEmpty(cus.getAlert())) {
                    StringUtil.appendColored(ssb, " \uf06a", context.getResources().getColor(R.color.orange_a700));
                    holder.nameView.setText(ssb);
                }
                if (cus.isCloseToBirthday(new Date())) {
                    StringUtil.appendColored(ssb, " \uf1fd", context.getResources().getColor(R.color.pink_a400));
                    holder.nameView.setText(ssb);
                }
            }

            // Safe to read the id here because rows of type 1 always have one.
            holder.idView.setText(cus.getId().toString());
            holder.phoneView.setText(cus.getPhoneNumber());
            holder.lastVisitdateView.setText(StringUtil.formatDate(cus.getLatestVisitDate()));
            // The visit count is shown only when a last visit date was formatted into the text.
            if (!StringUtil.isTextEmpty(holder.lastVisitdateView)) {
                holder.visitCountView.setText(Integer.toString(cus.getVisitCount()));
            } else {
                holder.visitCountView.setText("");
            }
            holder.petInfoView.setVisibility(FeatureFlags.isPetInfoEnabled() ? View.VISIBLE : View.GONE);
            holder.petInfoView.setText(cus.getPetNameForSearch());
            // The loader gets only the file name, while the click opens the zoom dialog with the
            // full file in the customer directory.
            if (cus.getLatestPhoto() != null) {
                DebugLog.logDebugFormat("CustomerListAdapter", "Set photo %s", cus.getLatestPhoto());
                final File photoFile = new File(AppConstants.customerDir, cus.getLatestPhoto());
                imageLoader.loadImage(photoFile.getName(), holder.customerImage);
                holder.customerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtil.showZoomDialog(context, photoFile).show();
                    }
                });
            } else {
                // Clearing the image and the click listener stops a recycled view from keeping the
                // previous customer's photo and zoom action.
                imageLoader.loadImage(null, holder.customerImage);
                holder.customerImage.setOnClickListener(null);
            }

            // check / uncheck
            holder.deleteCbView.setTag(position); // to identify source when check box checked (listener)
            // The tag must be set before setChecked, because setChecked can fire the listener,
            // which uses the tag to find the customer; in the other order a recycled row would
            // write the new state to the customer it showed before.
            holder.deleteCbView.setChecked(cus.isSelected());
            holder.deleteCbView.setVisibility((deleteMode) ? View.VISIBLE : View.GONE);

            // set background color for not activated cust
            if (cus.getDeleteTstamp() != null) {
                // Customers with a delete timestamp are shaded, and active ones are set back to
                // transparent so a reused view loses the shade.
                view.setBackgroundColor(context.getResources().getColor(R.color.lighter_gray));
            } else {
                view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        }
        return view;
    }

    // un-check all rows
    public void deselectAll() {
        // Clears every row, headers included, then refreshes.
        for (Customer cust : displayList) {
            cust.setSelected(false);
        }
        notifyDataSetChanged();
    }

    // for search customer
    public void search(SearchField searchMode, String st) {
        // Both values are kept so later sorts and status changes re-run the same search.
        searchText = st;
        this.searchMode = searchMode;
        DebugLog.logDebugFormat("CustomerListAdapter", "searchtext %s mode %s", searchText, searchMode);

        getFilter().filter(st);
    }

    /**
     * Every refresh, including select and delete-mode changes, also clears the image loader cache.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        imageLoader.clearCache();
    }

    // back to default search and sort
    public void reset() {
        // Sets nameOrder to 1 before sorting, so the list comes back in ascending name order and
        // the next name sort is descending.
        searchMode = SearchField.name; // default search by name
        sortKey = SortColumn.name; // default sort by name
        nameOrder = 1; // default sort order by name
        searchText = ""; // clear search text
        // sortBy re-runs the filter with the cleared text, so the visible list updates
        // asynchronously.
        sortBy(sortKey);
    }

    // select all rows
    public void selectAll() {
        // Header rows are skipped, so only real customers become selected.
        for (Customer cust : displayList) {
            if (cust.getId() != null) {
                cust.setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    // Delete Mode or not
    public void setDeleteMode(boolean mode) {
        // Visibility of the row checkboxes is applied in getView, so a refresh is needed.
        deleteMode = mode;
        notifyDataSetChanged();
    }

    // set customer data
    public void setCustomers(List<Customer> customers) {
        // The given list is kept as the source until sortBy replaces it with a sorted copy.
        allCustomers = customers;
        reset();
    }

    // make section header and indexer
    public void buildSections() {
        // make section only when sorting by name
        if (sortKey != SortColumn.name) {
            // Without name sorting, the list has no headers and the index bar gets no sections.
            sectionPositions = null;
            positionSections = null;
            sectionNames = null;
            return;
        }
        List<Customer> separatedCustList = new ArrayList<Customer>();
        List<String> sectionList = new ArrayList<String>();
        sectionPositions = new HashMap<String, Integer>();
        positionSections = new HashMap<Integer, Integer>();
        String prefix;
        // Starting from an empty prefix means a leading run of blank aliases gets no header.
        String prevPrefix = "";

        for (int position = 0; position < displayList.size(); position++) {
            Customer cust = displayList.get(position);
            // In Japanese mode the section letter comes from the alias, matching the alias-based
            // sort, and a blank alias gives an empty prefix.
            if (japanese) {
                // if field is blank, do not care
                if (StringUtil.isEmpty(cust.getAliasName())) {
                    prefix = "";
                } else {
                    prefix = cust.getAliasName().toUpperCase().substring(0, 1);
                }
            } else {
                prefix = cust.getName().toUpperCase().substring(0, 1);
            }
            // A header is added whenever the prefix changes. For "apple", "Avocado", "bob" this
            // gives header A at 0, the two customers at 1 and 2, header B at 3 and bob at 4, so
            // sectionPositions is {A=0, B=3}.
            if (((position == 0) && (prefix.length() != 0)) || (!(prefix.equals(prevPrefix)))) { // section start
                sectionPositions.put(prefix, separatedCustList.size());
                Customer section = new Customer();
                section.setName(prefix);
                separatedCustList.add(section);
                prevPrefix = prefix;
                sectionList.add(prefix);
            }
            separatedCustList.add(cust);
            // Maps the customer's row to the newest section, giving {1=0, 2=0, 4=1} for the
            // example above.
            positionSections.put(separatedCustList.size() - 1, sectionList.size() - 1);
        }
        DebugLog.logDebug("CustomerListAdapter", "separatedCustList.size " + separatedCustList.size());
        // The list now includes the header rows, so positions from the index maps match getView.
        sectionNames = sectionList.toArray(new String[0]);
        displayList = separatedCustList;
    }

    // listing inactive
    public void setShowInactive(boolean showInactive) {
        // Re-runs the current search so the change applies at once.
        this.showInactive = showInactive;
        getFilter().filter(searchText);
    }

    // Sorting
    public void sortBy(final SortColumn newSortKey) {
        // The sort key is stored before filtering, because buildSections reads it when the result
        // is published.
        sortKey = newSortKey;
        // The comparator uses the order value in effect before this call's flip.
        List<Customer> sortedCustomers = new ArrayList<>(allCustomers);
        Collections.sort(sortedCustomers, new Comparator<Customer>() {
            @Override
            public int compare(Customer custLHS, Customer custRHS) {
                // Outside Japanese mode, names are compared ignoring case; with order 1, "bob"
                // goes after "Anna".
                if (newSortKey == SortColumn.name) {
                    if (!japanese) {
                        if (custLHS.getName() == null || custRHS.getName() == null) {
                            return nameOrder;
                        }
                        return custLHS.getName().toLowerCase().compareTo(custRHS.getName().toLowerCase()) * nameOrder;
                    } else {
                        // Null aliases sort before all others when the order is 1.
                        if (custLHS.getAliasName() == null && custRHS.getAliasName() == null) {
                            return 0;
                        }
                        if (custLHS.getAliasName() == null) {
                            return -1 * nameOrder;
                        }
                        if (custRHS.getAliasName() == null) {
                            return nameOrder;
                        }
                        return custLHS.getAliasName().compareTo(custRHS.getAliasName()) * nameOrder;
                    }
                } else if (newSortKey == SortColumn.phone) {
                    // Phone, pet info and last visit each put null values first when their order
                    // is 1 and last when it is -1.
                    if (custLHS.getPhoneNumber() == null && custRHS.getPhoneNumber() == null) {
                        return 0;
                    }
                    if (custLHS.getPhoneNumber() == null) {
                        return -1 * phoneOrder;
                    }
                    if (custRHS.getPhoneNumber() == null) {
                        return phoneOrder;
                    }
                    return custLHS.getPhoneNumber().compareTo(custRHS.getPhoneNumber()) * phoneOrder;
                } else if (newSortKey == SortColumn.petInfo) {
                    if (custRHS.getPetNameForSearch() == null && custLHS.getPetNameForSearch() == null) {
                        return 0;
                    }
                    if (custRHS.getPetNameForSearch() == null) {
                        return petInfoOrder;
                    } else if (custLHS.getPetNameForSearch() == null) {
                        return -1 * petInfoOrder;
                    }
                    return custLHS.getPetNameForSearch().compareTo(custRHS.getPetNameForSearch()) * petInfoOrder;
                } else if (newSortKey == SortColumn.lastVisit) {
                    if (custRHS.getLatestVisitDate() == null && custLHS.getLatestVisitDate() == null) {
                        return 0;
                    }
                    if (custRHS.getLatestVisitDate() == null) {
                        return lastVisitOrder;
                    } else if (custLHS.getLatestVisitDate() == null) {
                        return -1 * lastVisitOrder;
                    }
                    return custLHS.getLatestVisitDate().compareTo(custRHS.getLatestVisitDate()) * lastVisitOrder;
                } else if (newSortKey == SortColumn.visits) {
                    // Equal visit counts compare as 0, so the sort keeps them in their current
                    // order.
                    if (custLHS.getVisitCount() == custRHS.getVisitCount()) {
                        return 0;
                    }
                    // With order 1, larger counts go first: comparing 5 with 2 gives -1, so 5
                    // comes before 2.
                    return ((custLHS.getVisitCount() < custRHS.getVisitCount()) ? 1 : -1) * visitsOrder;
                }
                return 0;
            }
        });
        // Sorting happens before filtering, so the filtered list keeps this order.
        allCustomers = sortedCustomers;
        // ordering with every clicks
        if (newSortKey == SortColumn.name) {
            // Only the column just used flips its order, so the other columns keep their next
            // direction.
            nameOrder *= -1;
        } else if (newSortKey == SortColumn.phone) {
            phoneOrder *= -1;
        } else if (newSortKey == SortColumn.petInfo) {
            petInfoOrder *= -1;
        } else if (newSortKey == SortColumn.lastVisit) {
            lastVisitOrder *= -1;
        } else if (newSortKey == SortColumn.visits) {
            visitsOrder *= -1;
        }
        // The sorted list reaches the view only through the filter, which also rebuilds the
        // sections for the new sort key.
        getFilter().filter(searchText);
    }
}
