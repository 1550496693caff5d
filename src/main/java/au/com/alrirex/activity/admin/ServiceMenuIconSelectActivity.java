/*
 * Lets the user pick a service menu icon and a frame colour, then returns the chosen drawable's
 * field name and the colour to the calling activity as a RESULT_OK result. The category tabs shown
 * depend on the FeatureFlags business type: setupViews creates one IconGridFragment per category,
 * and IconPagerAdapter serves them in a fixed order with matching titles. When its view is first
 * created, each fragment makes sure a static cache sorting the R.drawable fields by name exists.
 * It then shows its own list in a RecyclerView grid through IconAdapter, which decodes each bitmap
 * off the main thread. Palette taps go through setColor to every existing fragment's adapter, and
 * tapping an icon finishes the activity.
 */
package au.com.alrirex.activity.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.util.DebugLog;
import app.util.FeatureFlags;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceMenuIconSelectActivity extends BaseActivity {

    /**
     * Result extra keys: the icon extra carries the drawable field name taken from the tapped
     * view's tag, and the colour extra carries the current frame colour, or null for old-style
     * icons.
     */
    public static String EXTRA_ICON_NAME = "intent.key.icon.name";
    public static String EXTRA_ICON_COLOR = "intent.key.icon.color";
    /**
     * Fill colour behind every framed icon. It is static, so it is read from R.color.sm_base once
     * (while still 0) and then shared with the static IconAdapter.
     */
    static int baseColor;

    /**
     * One constant per icon category; ICON_TYPE_OLD differs from the rest in that its icons get no
     * frame, no colour and the seven-column grid in portrait too.
     */
    enum IconType {
        ICON_TYPE_STYLE, ICON_TYPE_NAIL, ICON_TYPE_BEAUTY, ICON_TYPE_GROOM, ICON_TYPE_OLD, ICON_TYPE_MISC, ICON_TYPE_BIZ, ICON_TYPE_OFFICE, ICON_TYPE_MEDIA, ICON_TYPE_PEOPLE, ICON_TYPE_TOOL, ICON_TYPE_CLOTH, ICON_TYPE_FOOD,
    }

    /**
     * Static cache from category to R.drawable fields, built once by the first IconGridFragment
     * whose view is created and reused by later fragments and activity instances; it reflects the
     * FeatureFlags values current when it was built.
     */
    static Map<IconType, List<Field>> iconFieldsByType;
    /**
     * Arguments key under which each IconGridFragment receives its IconType.
     */
    static String iconTypeExtra = "iconType";

    /**
     * One fragment per category; a field stays null when the current business type has no such
     * tab, and setColor and getItem rely on that.
     */
    IconGridFragment styleFragment, oldFragment, nailFragment, beautyFragment, groomFragment,
                        miscFragment, bizFragment, officeFragment, mediaFragment, peopleFragment;
    IconGridFragment toolFragment, clothFragment,foodFragment;

    /**
     * FragmentPagerAdapter can hand back a fragment the FragmentManager already holds instead of
     * calling getItem, so this re-points the matching field at the live instance; otherwise
     * setColor would colour a fragment that is never shown. Fragments without an IconType argument
     * are ignored.
     */
    private void rebindFragment(IconGridFragment fragment) {
        Bundle args = fragment.getArguments();
        IconType type = args != null ? (IconType) args.getSerializable(iconTypeExtra) : null;
        if (type == null) {
            return;
        }
        switch (type) {
            case ICON_TYPE_STYLE: styleFragment = fragment; break;
            case ICON_TYPE_NAIL: nailFragment = fragment; break;
            case ICON_TYPE_BEAUTY: beautyFragment = fragment; break;
            case ICON_TYPE_GROOM: groomFragment = fragment; break;
            case ICON_TYPE_OLD: oldFragment = fragment; break;
            case ICON_TYPE_MISC: miscFragment = fragment; break;
            case ICON_TYPE_BIZ: bizFragment = fragment; break;
            case ICON_TYPE_OFFICE: officeFragment = fragment; break;
            case ICON_TYPE_MEDIA: mediaFragment = fragment; break;
            case ICON_TYPE_PEOPLE: peopleFragment = fragment; break;
            case ICON_TYPE_TOOL: toolFragment = fragment; break;
            case ICON_TYPE_CLOTH: clothFragment = fragment; break;
            case ICON_TYPE_FOOD: foodFragment = fragment; break;
        }
    }

    /**
     * The type travels in the arguments bundle, which the framework keeps when it recreates a
     * fragment, so rebindFragment and the fragment itself can read it back later.
     */
    private IconGridFragment createIconFragment(IconType type) {
        Bundle bundle = new Bundle();
        IconGridFragment fragment = new IconGridFragment();
        bundle.putSerializable(iconTypeExtra, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // In landscape the screen is shown as a titleless dialog; its window width is set later in
        // setupViews.
        if (BaseApplication.isLandscape) {
            applyDialogTheme();
            this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        else {
            setTitle(R.string.icon);
        }
    }

    /**
     * Builds the UI in order: layout, dialog width in landscape, cancel button, the fragments for
     * the current business type, then the pager. The fragments must exist before the adapter is
     * set, since getItem returns these fields.
     */
    @Override
    protected void setupViews() {
        setContentView(R.layout.service_menu_icon_select);
        if (baseColor == 0) {
            baseColor = getResources().getColor(R.color.sm_base);
        }

        LinearLayout colorPalette = (LinearLayout) findViewById(R.id.color_pallete);

        if (BaseApplication.isLandscape) {
            int width;
            // Only the size bits of screenLayout matter: extra-large screens get 55% of the screen
            // width, all others 65%; for a screen 1920 wide that is 1056 or 1248.
            int screen = getResources().getConfiguration().screenLayout;
            screen &= Configuration.SCREENLAYOUT_SIZE_MASK;
            switch (screen) {
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    width = (int)(BaseApplication.screenWidth * 0.55);
                    break;
                default:
                    width = (int)(BaseApplication.screenWidth * 0.65);
                    break;
            }
            getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
        }

        long maxMemory = (int) Runtime.getRuntime().maxMemory();
        DebugLog.logDebug("adapter", "maxMemory =" + maxMemory/8);

        // Cancel finishes without setting a result.
        findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });

        // Each business type gets its own tabs. These creations must stay in step with getCount,
        // getItem and getPageTitle, which hand out the same fragments by position. Hairdressing
        // and nail share the beauty tab.
        if (FeatureFlags.isHairdressing()) {
            styleFragment =  createIconFragment(IconType.ICON_TYPE_STYLE);
            beautyFragment = createIconFragment(IconType.ICON_TYPE_BEAUTY);
        } else if (FeatureFlags.isNail()) {
            nailFragment =  createIconFragment(IconType.ICON_TYPE_NAIL);
            beautyFragment = createIconFragment(IconType.ICON_TYPE_BEAUTY);
        } else if (FeatureFlags.isGrooming()) {
            groomFragment = createIconFragment(IconType.ICON_TYPE_GROOM);
        } else if (FeatureFlags.isGeneralBusiness()) {
            miscFragment = createIconFragment(IconType.ICON_TYPE_MISC);
            bizFragment = createIconFragment(IconType.ICON_TYPE_BIZ);
            officeFragment = createIconFragment(IconType.ICON_TYPE_OFFICE);
            mediaFragment = createIconFragment(IconType.ICON_TYPE_MEDIA);
            peopleFragment = createIconFragment(IconType.ICON_TYPE_PEOPLE);
            toolFragment = createIconFragment(IconType.ICON_TYPE_TOOL);
            clothFragment = createIconFragment(IconType.ICON_TYPE_CLOTH);
            foodFragment = createIconFragment(IconType.ICON_TYPE_FOOD);
        }
        // Every business type except general business also gets the old-style tab, which getItem
        // serves at the last position.
        if (! FeatureFlags.isGeneralBusiness()) {
            oldFragment = createIconFragment(IconType.ICON_TYPE_OLD);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        final IconPagerAdapter pagerAdapter = new IconPagerAdapter(fragmentManager);

        ViewPager pager = (ViewPager) findViewById(R.id.icon_grid);
        // Keeps one page on each side of the current one alive, so neighbouring grids keep their
        // adapters and receive palette colours.
        pager.setOffscreenPageLimit(1);
        PagerTabStrip strip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);
        strip.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
        strip.setDrawFullUnderline(true);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                DebugLog.logDebugFormat(logTag, "tab title : %s", pagerAdapter.getPageTitle(position));
                // The palette is hidden on the old-style tab because those icons take no colour;
                // that tab is recognised by its title string.
                if (getString(R.string.old).equals(pagerAdapter.getPageTitle(position))) {
                    colorPalette.setVisibility(View.GONE);
                } else {
                    colorPalette.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int scrollState) {
            }
        });
    }

    /**
     * Palette handler: it reads the colour of the tapped view's background, which must be a
     * ColorDrawable or the colour falls back to 0, and passes it to each existing framed fragment.
     * The old-style fragment is skipped because it draws no frames. IconAdapter keeps the stroke
     * colour in a static field, so updating any one adapter changes it for all; the per-fragment
     * calls make each grid redraw.
     */
    public void setColor(View view) {

        Drawable colorDrawable = view.getBackground();
        int colorValue = 0;
        if (colorDrawable instanceof ColorDrawable) {
            colorValue = ((ColorDrawable) colorDrawable).getColor();
        }
        // The mask drops the alpha byte for the log, so 0xFFFF5722 prints as #FF5722.
        DebugLog.logDebugFormat(logTag, "pallete : %d %s", colorValue, String.format("#%06X", (0xFFFFFF & colorValue)));
        Integer color = colorValue;

        if (styleFragment != null) {
            styleFragment.applyColor(color);
        }
        if (nailFragment != null) {
            nailFragment.applyColor(color);
        }
        if (beautyFragment != null) {
            beautyFragment.applyColor(color);
        }
        if (groomFragment != null) {
            groomFragment.applyColor(color);
        }

        if (miscFragment != null) {
            miscFragment.applyColor(color);
        }
        if (bizFragment != null) {
            bizFragment.applyColor(color);
        }
        if (officeFragment != null) {
            officeFragment.applyColor(color);
        }
        if (mediaFragment != null) {
            mediaFragment.applyColor(color);
        }
        if (toolFragment != null) {
            toolFragment.applyColor(color);
        }
        if (peopleFragment != null) {
            peopleFragment.applyColor(color);
        }
        if (clothFragment != null) {
            clothFragment.applyColor(color);
        }
        if (foodFragment != null) {
            foodFragment.applyColor(color);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public class IconPagerAdapter extends FragmentPagerAdapter {

        public IconPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem calls getItem only when no fragment with this page's tag is
            // attached yet, so the returned item may differ from the field getItem would return.
            Object item = super.instantiateItem(container, position);
            if (item instanceof IconGridFragment) {
                rebindFragment((IconGridFragment) item);
            }
            return item;
        }

        /**
         * Counts include the old-style tab for every type but general business: 2 + 1 for
         * hairdressing and nail, 1 + 1 for grooming, and 8 for general business. With no matching
         * flag the pager is empty and getItem is never called.
         */
        @Override
        public int getCount() {
            if (FeatureFlags.isHairdressing()) {
                return 3;
            } else if (FeatureFlags.isNail()) {
                return 3;
            } else if (FeatureFlags.isGrooming()) {
                return 2;
            } else if (FeatureFlags.isGeneralBusiness()) {
                return 8;
            } else {
                return 0;
            }
        }

        @Override
        public Fragment getItem(int position) {

            // General business has no old-style tab, so positions past 7 yield null.
            if (FeatureFlags.isGeneralBusiness()) {
                switch (position) {
                    case 0 : return miscFragment;
                    case 1 : return bizFragment;
                    case 2 : return officeFragment;
                    case 3 : return mediaFragment;
                    case 4 : return peopleFragment;
                    case 5 : return toolFragment;
                    case 6 : return clothFragment;
                    case 7 : return foodFragment;
                    default: return null;
                }
            }

            if (FeatureFlags.isHairdressing()) {
                if (position == 0) {
                    return styleFragment;
                } else if (position == 1) {
                    return beautyFragment;
                }
            } else if (FeatureFlags.isNail()) {
                if (position == 0) {
                    return nailFragment;
                } else if (position == 1) {
                    return beautyFragment;
                }
            } else if (position == 0) {
                return groomFragment;
            }
            return oldFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (FeatureFlags.isGeneralBusiness()) {
                switch (position) {
                    case 0 : return getString(R.string.misc);
                    case 1 : return getString(R.string.business);
                    case 2 : return getString(R.string.office);
                    case 3 : return getString(R.string.media);
                    case 4 : return getString(R.string.people);
                    case 5 : return getString(R.string.tools);
                    case 6 : return getString(R.string.clothes);
                    case 7 : return getString(R.string.food);
                    default : return null;
                }
            }

            if (FeatureFlags.isHairdressing()) {
                if (position == 0) {
                    return getString(R.string.hairdressing);
                } else if (position == 1) {
                    return getString(R.string.beauty);
                }
            } else if (FeatureFlags.isNail()) {
                if (position == 0) {
                    return getString(R.string.nail);
                } else if (position == 1) {
                    return getString(R.string.beauty);
                }
            } else if (position == 0) {
                return getString(R.string.grooming);
            }
            return getString(R.string.old);
        }

        @Override
        public int getItemPosition(Object object) {
            // always report items as changed so the pages get reloaded
            return POSITION_NONE;
        }
    }

    /**
     * Grid adapter for one category. Each item is an ImageView tagged with its drawable field
     * name, and a tap returns that name and the frame colour as the activity result, then
     * finishes. The context must therefore be the hosting Activity, since the click handler casts
     * it.
     */
    public static class IconAdapter extends RecyclerView.Adapter<IconViewHolder> {
        private final List<Field> icons;
        /**
         * Static, so every adapter instance shares one frame colour. A new adapter resets it to
         * R.color.sm_bg_1 only while it is null or 0, so a picked colour of 0 is replaced by the
         * default when the next grid is built.
         */
        private static Integer strokeColor;
        private final Context context;
        private IconType iconType;

        public IconAdapter(Context context, List<Field> list, IconType type) {
            this.context = context;
            this.icons = list;
            this.iconType = type;
            if (strokeColor == null || strokeColor == 0) {
                strokeColor = context.getResources().getColor(R.color.sm_bg_1);
            }
        }

        /**
         * notifyDataSetChanged rebinds the visible items, which reapplies the stroke in
         * onBindViewHolder.
         */
        public void updateColor(Integer color) {
            this.strokeColor = color;
            notifyDataSetChanged();
        }

        @Override
        public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            ImageView mImage = new ImageView(context);
            mImage.setAdjustViewBounds(true);
            // Only framed categories get a GradientDrawable background and padding, which
            // onBindViewHolder later casts and styles; padding is 10 in landscape or 8 in
            // portrait, times BaseApplication.scaleFactor, e.g. 8 × 2.0 = 16.
            if (iconType != IconType.ICON_TYPE_OLD) {
                mImage.setBackgroundDrawable(new GradientDrawable());
                int sidePadding = BaseApplication.isLandscape ? 10 : 8;
                mImage.setPadding((int)(sidePadding * BaseApplication.scaleFactor), (int)(sidePadding * BaseApplication.scaleFactor), (int)(sidePadding * BaseApplication.scaleFactor), (int)(sidePadding * BaseApplication.scaleFactor));
            }
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    DebugLog.logDebugFormat("IconAdapter", "clicked : %s", v.getTag());
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_ICON_NAME, (String) v.getTag());
                    // Old-style icons are returned without a colour.
                    intent.putExtra(EXTRA_ICON_COLOR, iconType != IconType.ICON_TYPE_OLD ? strokeColor : null);
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                }
            });
            return new IconViewHolder(mImage);
        }

        @Override
        public void onBindViewHolder(IconViewHolder holder, final int position) {

            DebugLog.logDebugFormat("IconAdapter", "onBind : %d %s", position, icons.get(position).getName());

            // The tag is both the value returned on tap and the marker the background load checks
            // before setting its bitmap.
            holder.image.setTag(icons.get(position).getName());

            holder.image.getWidth();
            // The bitmap is decoded off the main thread by reading the static int resource id from
            // the R.drawable field; if the field cannot be read, the task yields null and the
            // image is cleared.
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    try {
                        int resourceId = icons.get(position).getInt(null);
                        return BitmapFactory.decodeResource(context.getResources(), resourceId);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Bitmap result) {
                    super.onPostExecute(result);
                    // A recycled holder may already show another icon by the time decoding ends;
                    // comparing the tag with this position's field name drops a stale bitmap
                    // instead of putting it in the wrong cell.
                    if (icons.get(position).getName().equals(holder.image.getTag())) {
                        holder.image.setImageBitmap(result);
                    }
                }
            }.execute();

            // Framed styling is reapplied on every bind so that a changed stroke colour takes
            // effect: corner radius 10 and stroke 5 (landscape) or 3 (portrait), both scaled, with
            // baseColor as fill.
            if (iconType != IconType.ICON_TYPE_OLD) {
                // update background drawable with color info
                GradientDrawable drawable = (GradientDrawable) holder.image.getBackground();
                drawable.setCornerRadius(10f * BaseApplication.scaleFactor);
                drawable.setStroke((int)((BaseApplication.isLandscape ? 5f : 3f) * BaseApplication.scaleFactor), strokeColor);
                drawable.setColor(baseColor);
            }
        }

        @Override
        public int getItemCount() {
            return icons.size();
        }
    }

    /**
     * Holds the item view, which onCreateViewHolder always creates as an ImageView, so the cast
     * holds.
     */
    public static class IconViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public IconViewHolder(View view) {
            super(view);
            this.image = (ImageView) view;
        }
    }



    /**
     * One pager page: it builds a RecyclerView grid for its IconType and attaches an IconAdapter
     * once the shared icon cache is ready.
     */
    public static class IconGridFragment extends BaseFragment {

        IconAdapter adapter;
        Context context;

        /**
         * The instance initializer runs while the fragment is constructed, before it is attached,
         * so context is filled in again in onAttach, and onCreateView falls back to getActivity().
         */
        IconType iconType;    {
            if (context == null) {
                context = getActivity();
            }
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (this.context == null) {
                this.context = getActivity();
            }
            Bundle bundle = getArguments();
            // The type is read from the arguments only while it is still null; a type set by an
            // earlier attach is kept.
            if (bundle != null && iconType == null) {
                iconType = (IconType) bundle.getSerializable(iconTypeExtra);
                DebugLog.logDebugFormat("IconGridFragment", "getting iconType on onAttach iconType %s", iconType);
            } else {
                DebugLog.logDebug("IconGridFragment", "bundle null");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            Bundle bundle = getArguments();
            if (iconType == null && bundle != null) {
                iconType = (IconType) bundle.getSerializable(iconTypeExtra);
            } else {
                DebugLog.logDebug("IconGridFragment", "bundle null");
            }

            RecyclerView recyclerView = new RecyclerView(context != null ? context : getActivity());
            contentView = recyclerView;

            recyclerView.setHasFixedSize(true);
            // Seven columns in landscape; in portrait, old-style icons use seven and framed ones
            // five.
            if (BaseApplication.isLandscape) {
                recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, iconType == IconType.ICON_TYPE_OLD ? 7 : 5));
            }

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Each side gets 2 scaled units, so neighbouring icons sit 4 apart.
                    int s = (int)(2 * BaseApplication.scaleFactor);
                    outRect.left = s;
                    outRect.right = s;
                    outRect.bottom = s;
                    outRect.top = s;
                }
            });

            // Builds the shared cache only when it is missing. Tasks started with execute() run
            // one after another on AsyncTask's default serial executor, so a second fragment's
            // task starts after the map is filled and skips the scan.
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    if (iconFieldsByType == null) {
                        iconFieldsByType = new HashMap<>();
                        iconFieldsByType.put(IconType.ICON_TYPE_STYLE, new ArrayList<Field>());
                        iconFieldsByType.put(IconType.ICON_TYPE_NAIL, new ArrayList<Field>());
                        iconFieldsByType.put(IconType.ICON_TYPE_BEAUTY, new ArrayList<Field>());
                        iconFieldsByType.put(IconType.ICON_TYPE_GROOM, new ArrayList<Field>());
                        iconFieldsByType.put(IconType.ICON_TYPE_OLD, new ArrayList<Field>());

                        iconFieldsByType.put(IconType.ICON_TYPE_MISC, new ArrayList<Field>());
                        iconFieldsByType.put(IconType.ICON_TYPE_BIZ, new ArrayList<Field>());
                        iconFieldsByType.put(IconType.ICON_TYPE_OFFICE, new ArrayList<Field>());
                        iconFieldsByType.put(IconType.ICON_TYPE_MEDIA, new ArrayList<Field>());
                        iconFieldsByType.put(IconType.ICON_TYPE_PEOPLE, new ArrayList<Field>());
                        iconFieldsByType.put(IconType.ICON_TYPE_TOOL, new ArrayList<Field>());
                        iconFieldsByType.put(IconType.ICON_TYPE_CLOTH, new ArrayList<Field>());
                        iconFieldsByType.put(IconType.ICON_TYPE_FOOD, new ArrayList<Field>());

                        // icons are picked from the drawable resources by their field names
                        Field[] icons = au.com.alrirex.R.drawable.class.getFields();
                        // Names are matched by substring in this order and the first match wins,
                        // so a name holding two keys lands in the earlier category. Under the nail
                        // flag, beauty names containing _55_ are left out: a field named
                        // sm_beauty_55_a goes into no list unless it also contains
                        // service_menu_icon.
                        for (Field field : icons) {
                            try {
                                String name = field.getName();
                                DebugLog.logDebugFormat("IconGridFragment", "field : %s", name);
                                if (FeatureFlags.isHairdressing() && name.contains("sm_style")) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_STYLE).add(field);
                                } else if (FeatureFlags.isNail() && name.contains("sm_nail")) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_NAIL).add(field);
                                } else if ((FeatureFlags.isHairdressing() || FeatureFlags.isNail()) && name.contains("sm_beauty")
                                        && !(FeatureFlags.isNail() && name.contains("_55_"))) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_BEAUTY).add(field);
                                } else if (FeatureFlags.isGrooming() && name.contains("sm_groom")) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_GROOM).add(field);
                                } else if (!FeatureFlags.isGeneralBusiness() && name.contains("service_menu_icon")) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_OLD).add(field);
                                } else if (FeatureFlags.isGeneralBusiness() && name.contains("sm_biz")) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_BIZ).add(field);
                                } else if (FeatureFlags.isGeneralBusiness() && name.contains("sm_misc")) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_MISC).add(field);
                                } else if (FeatureFlags.isGeneralBusiness() && name.contains("sm_office")) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_OFFICE).add(field);
                                } else if (FeatureFlags.isGeneralBusiness() && name.contains("sm_media")) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_MEDIA).add(field);
                                } else if (FeatureFlags.isGeneralBusiness() && name.contains("sm_ppl")) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_PEOPLE).add(field);
                                } else if (FeatureFlags.isGeneralBusiness() && name.contains("sm_tool")) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_TOOL).add(field);
                                } else if (FeatureFlags.isGeneralBusiness() && name.contains("sm_cloth")) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_CLOTH).add(field);
                                }  else if (FeatureFlags.isGeneralBusiness() && name.contains("sm_food")) {
                                    iconFieldsByType.get(IconType.ICON_TYPE_FOOD).add(field);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Runs on the main thread after the scan. The list for a type with no matching
                    // names is empty, not null, because every type gets a list before the scan.
                    List<Field> icons = iconFieldsByType.get(iconType);
                    adapter = new IconAdapter(context != null ? context : getActivity(), icons, iconType);
                    recyclerView.setAdapter(adapter);
                }
            }.execute();

            return contentView;
        }

        /**
         * Called from setColor; it does nothing until the background task has created the adapter.
         */
        void applyColor(Integer color) {
            if (adapter != null) {
                adapter.updateColor(color);
            }
        }
    }
}
