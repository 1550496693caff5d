/*
 * Runs the schedule screen, which shows bookings in one of three views chosen by the action-bar
 * toggle: a timeline grid, an expandable to-do list, or a month fragment. Each view change, date
 * pick, stylist pick or control change ends in redrawSchedule, which rebuilds only the active view
 * from the shared calendar, the stylist spinner and the seek-bar values. On the timeline, booking
 * cells sit in gridContainer over ScheduleGridView. A cell can be lifted onto the clipboard strip
 * (movingBookingView) and dropped back to be moved, or a rebook template (rebookBooking) can place
 * a floating cell. Editing goes through AppointmentActivity with request code 99, and
 * onActivityResult refreshes or prepares a rebook from its result.
 */
package au.com.alrirex.activity.schedule;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.appointment.ui.BookingListAdapter;
import app.appointment.ui.GoogleCalendarUtil;
import app.appointment.ui.ToDoListAdapter;
import app.dao.BookingMgr;
import app.dao.StylistMgr;
import app.ui.AppAlertDialogBuilder;
import app.ui.WidgetUtil;
import app.util.AnimationUtil;
import app.util.AppLog;
import app.util.AppPreferences;
import app.util.EntityCache;
import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;
import app.util.PetSelectionUtil;
import app.util.StringUtil;
import app.util.SystemTimeUtil;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.admin.AdminPreferenceActivity;
import au.com.alrirex.activity.marketing.ReminderSendActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.OnlineBooking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.WeeklySchedule;
import au.com.alrirex.util.widget.StylistSpinner;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ScheduleActivity extends BaseActivity {

    private View scheduleControl;
    private StylistSpinner stylistSpinner;
    private ImageView stylistNextButton;
    private ImageView stylistBackButton;
    private ImageButton pageNextButton;
    private ImageButton pageBackButton;
    private LinearLayout moveStylistLayout;
    private SeekBar scheduleCountSeekBar;
    private SeekBar cellHeightSeekBar;
    private CheckBox googleCalendarCheckBox;

    private MaterialCalendarView calendarView;
    private ExpandableListView todoList;
    private Button createBookingButton;
    private Button rebookButton;
    private Button rebookButton2;
    private Button createBookingButton2;
    private Button rebookClearButton;
    private LinearLayout rebookButtonLayout;
    private LinearLayout rebookButtonLayout2;
    private AlertDialog alertDialog;
    private ListView bookingListView;
    private ScheduleGridView scheduleGrid;
    private FrameLayout scheduleRoot;
    LinearLayout timelineLayout;
    private GestureDetector gestureDetector; // for fling

    LinearLayoutCompat clipboardLayout;
    private ImageView clipboardImage;
    private FrameLayout clipboardBookingInfo;
    private TextView clipboardTitle;
    private TextView clipboardName;
    private TextView clipboardPet;
    private TextView clipboardTime;
    private TextView clipboardDate;

    // time slot settings
    private final int slotsPerHour; // slot interval in minutes
    /**
     * Holds 60 divided by slotsPerHour, and slotsPerHour is filled by the constructor from the
     * interval preference. An interval of 15 gives 4. Layout code multiplies the grid's per-unit
     * cell height by this value to get the height of one hour.
     */
    private final int minutesPerSlot; // 60 / slot interval

    // for schedule page from another screen
    private boolean fromCheckout;
    private boolean fromOnlineBooking;
    private boolean fromCustomer;
    /**
     * Created in onResumeHook and cancelled in onPause. While the screen is in the foreground it
     * moves the grid's current-time line.
     */
    Timer refreshTimer; // periodic grid refresh

    /**
     * Filled once at construction from EntityCache. Its order decides which stylists appear on
     * each page in all-stylists mode, and which stylist is used when the code falls back to the
     * first one.
     */
    private final List<WeeklySchedule> stylists = new ArrayList<>();
    private MaterialButtonToggleGroup viewTypeToggle;

    LinearLayout todoLayout;
    ScrollView timelineScroll;
    FrameLayout gridContainer;
    private Calendar calendar;
    /**
     * Stays null until the monthly button is first checked. redrawSchedule reads its view whenever
     * the monthly view is active.
     */
    MonthlyViewFragment monthlyView = null;
    View instructionView;
    LinearLayout overlayView;

    /**
     * The cell that startMove took off the grid and showed on the clipboard. It is non-null only
     * while a move is pending. paste, cancelMove and a failed column check in displayTimeline all
     * set it back to null.
     */
    private BookingCell movingBookingView;
    /**
     * The template for the rebook buttons. prepareRebook sets it, and setRebookVisible(false)
     * clears it. redrawSchedule shows the rebook buttons only while it is non-null.
     */
    private Booking rebookBooking;

    /**
     * The stylist list and the slot values are fixed for the life of the activity. A stylist added
     * elsewhere shows up only in a new instance. An interval preference of 0 would make the
     * division throw ArithmeticException here.
     */
    public ScheduleActivity() {
        stylists.addAll(EntityCache.getStylists());
        slotsPerHour = AppPreferences.getScheduleTimeInterval();
        minutesPerSlot = 60 / slotsPerHour;
    }

    /**
     * Reads the launch flags before setupViews runs, because setupViews branches on fromCheckout,
     * fromCustomer and fromOnlineBooking.
     */
    @Override
    protected void onPreCreate() {
        final Intent intent = getIntent();
        fromCheckout = intent.getBooleanExtra("fromCheckoutFlg", false);
        fromOnlineBooking = intent.getBooleanExtra("fromOnlineBooking", false);
        fromCustomer = intent.getBooleanExtra("fromCustomerFlg", false);
        AppLog.logDebugFormat(logTag, "from checkout %b online_booking %b", fromCheckout, fromOnlineBooking);
        setTitle(R.string.schedule);
    }

    /**
     * Sets the title to the formatted year and month only when BaseApplication.isLandscape is
     * false. Otherwise the title is left as it is.
     */
    void setTitleForMonth(int year, int month) {
        if (!BaseApplication.isLandscape) {
            Calendar cal = Calendar.getInstance();
            cal.set(year, month, 1);
            setTitle(StringUtil.formatYearMonth(cal.getTime()));
        }
    }

    /**
     * Builds the whole screen in a fixed order. The content view is set first so that
     * checkRequiredData can show its dialog. After that come the action-bar toggle, the controls,
     * the calendar, the stylist spinner, the grid and its container, and the buttons. The
     * intent-driven navigation and rebook setup come last, because they need all of these views to
     * exist. If FeatureFlags.isLocked() or the required data is missing, setup stops early and
     * leaves most fields null.
     */
    @Override
    protected void setupViews() {
        if (FeatureFlags.isLocked())
            return;

        AppLog.logDebug(logTag, "schedule onCreate");
        setContentView(R.layout.schedule_v2);

        if (!checkRequiredData())
            return;  // don't keep processing

        if(fromCheckout) {
            Toast.makeText(this, R.string.msg_select_booking_to_pay, Toast.LENGTH_LONG).show();
        }

        final ActionBar ab = getSupportActionBar();
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View c = inflater.inflate(R.layout.schedule_type_segment, null);
        final ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        // Top and bottom margins of 5 units each, scaled by BaseApplication.scaleFactor so they
        // keep the same physical size across screen densities.
        params.topMargin=(int)(5* BaseApplication.scaleFactor);
        params.bottomMargin=(int)(5*BaseApplication.scaleFactor);
        ab.setCustomView(c, params);
        ab.setDisplayShowCustomEnabled(true);

        viewTypeToggle = c.findViewById(R.id.sort_type_segment);
        // The screen always opens in the timeline view. isTimelineView and the other view checks
        // read this toggle on every call.
        viewTypeToggle.check(R.id.timeline);
        AppLog.logDebugFormat(logTag, "class : %s", this.getClass());

        timelineLayout = findViewById(R.id.timeline_layout);
        todoLayout = findViewById(R.id.to_do_layout);
        todoLayout.setVisibility(View.GONE);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        viewTypeToggle.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                // The toggle group also reports the button being unchecked. Only the newly checked
                // button runs the view switch, so each switch happens once.
                if (!isChecked)
                    return;  // ignore uncheck events

                final View bottomControl = findViewById(R.id.bottom_control);
                if (BaseApplication.isLandscape == false && bottomControl != null) {
                    bottomControl.setVisibility(isMonthlyView() ? View.GONE : View.VISIBLE);
                }

                if (checkedId == R.id.monthly) {
                    AppLog.logDebug(logTag, "monthlyView Checked");
                    // A new fragment is created and added under a fixed tag on every switch to
                    // monthly. The other branch finds it by that tag to remove it. It opens on the
                    // calendar's year and month and on the selected stylist's id.
                    monthlyView = MonthlyViewFragment.newInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), stylistSpinner.getSelectedItem().getId());
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(R.id.monthly_view_base, monthlyView, "monthlyViewFragmentTag");
                    ft.commit();

                    todoLayout.setVisibility(View.INVISIBLE);
                    timelineLayout.setVisibility(View.INVISIBLE);
                    calendarView.invalidateDecorators();
                } else {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment fragment = fragmentManager.findFragmentByTag("monthlyViewFragmentTag");
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                    ft.commit();
                    // Slides in the view that is now checked and slides out the other one. The
                    // visibility lines that follow then set the final state whether or not an
                    // animation is running.
                    if (isTimelineView()) {
                        todoLayout.startAnimation(AnimationUtil.slideOutTodo());
                        timelineLayout.startAnimation(AnimationUtil.slideInTimeline());
                    } else {
                        timelineLayout.startAnimation(AnimationUtil.slideOutTimeline());
                        todoLayout.startAnimation(AnimationUtil.slideInTodo());
                        if (BaseApplication.isLandscape == false) {
                            pageBackButton.setVisibility(View.GONE);
                            pageNextButton.setVisibility(View.GONE);
                        }
                    }
                    timelineLayout.setVisibility(isTimelineView() ? View.VISIBLE : View.GONE);
                    todoLayout.setVisibility(isTimelineView() ? View.GONE : View.VISIBLE);
                }
                final View timelineControl = findViewById(R.id.timeline_control_item_layout);
                // Timeline-only controls are hidden in the list and monthly views. The create
                // button is hidden only in the monthly view.
                timelineControl.setVisibility(isTimelineView() ? View.VISIBLE : View.GONE);
                createBookingButton.setVisibility(isMonthlyView() ? View.GONE : View.VISIBLE);
                refreshSchedule();
            }
        });

        scheduleControl = findViewById(R.id.schedule_control);
        // When BaseApplication.isLandscape is false, the controls live in a left sliding menu.
        // scheduleControl is then repointed at that menu, so every later
        // scheduleControl.findViewById looks inside it. The menu-only page, date, create and
        // rebook buttons forward their clicks to the main buttons so both sets behave the same.
        if (BaseApplication.isLandscape == false) {
            slidingMenu = new SlidingMenu(this);
            slidingMenu.setMode(SlidingMenu.LEFT);
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
            slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
            slidingMenu.setShadowDrawable(R.drawable.shadow);
            slidingMenu.setBehindWidthRes(R.dimen.slidingmenu_width_schedule);
            slidingMenu.setFadeDegree(0.35f);
            slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
            slidingMenu.setMenu(R.layout.schedule_control_v2);
            slidingMenu.setSelectorEnabled(true);
            scheduleControl = slidingMenu.getMenu();
            scheduleControl.setPadding((int) (10 * BaseApplication.scaleFactor), 0, (int) (10 * BaseApplication.scaleFactor), 0);

            // Opens the sliding menu once at start-up so the controls are visible.
            slidingMenu.toggle();

            // changing pages of stylist
            pageBackButton = findViewById(R.id.button_page_back);
            pageBackButton.setImageDrawable(new FontAwesomeDrawable("fa-caret-square-o-left", 24, getResources().getColor(R.color.cyan_700), this));
            pageBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stylistBackButton.performClick();
                }
            });
            pageNextButton = findViewById(R.id.button_page_forward);
            pageNextButton.setImageDrawable(new FontAwesomeDrawable("fa-caret-square-o-right", 24, getResources().getColor(R.color.cyan_700), this));
            pageNextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stylistNextButton.performClick();
                }
            });

            // changing dates
            ImageButton dateBackButton = findViewById(R.id.button_day_back);
            dateBackButton.setImageDrawable(new FontAwesomeDrawable("fa-chevron-left", 20, getResources().getColor(R.color.cyan_700), this));
            dateBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shiftDay(false);
                }
            });
            ImageButton dateForwardButton = findViewById(R.id.button_day_forward);
            dateForwardButton.setImageDrawable(new FontAwesomeDrawable("fa-chevron-right", 20, getResources().getColor(R.color.cyan_700), this));
            dateForwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shiftDay(true);
                }
            });


            createBookingButton2 = findViewById(R.id.button_create_new_booking2);
            createBookingButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    createBookingButton.performClick();
                }
            });
            rebookButton2 = findViewById(R.id.rebook2);
            rebookButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rebookButton.performClick();
                }
            });
            final Button rebookClearButton2 = findViewById(R.id.rebook_clear2);
            rebookClearButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rebookClearButton.performClick();
                }
            });
            rebookButtonLayout2 = findViewById(R.id.rebook_button_layout2);
        }

        scheduleCountSeekBar = scheduleControl.findViewById(R.id.schedule_num_seekbar);
        googleCalendarCheckBox = scheduleControl.findViewById(R.id.show_google_calendar);
        moveStylistLayout = scheduleControl.findViewById(R.id.move_stylist_layout);
        cellHeightSeekBar = scheduleControl.findViewById(R.id.cell_height_seekbar);
        // Found in the activity layout, not in scheduleControl.
        final MaterialButtonToggleGroup cellDisplayModeToggle = findViewById(R.id.radio_cell_display_mode);

        calendarView = scheduleControl.findViewById(R.id.calendar);
        calendarView.setFirstDayOfWeek(AppPreferences.getCalendarStartDayOfWeek());
        calendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                return DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMM"), day.getDate());
            }
        });
        if (BaseApplication.isLandscape) {
            // When BaseApplication.isLandscape is true, the tile size is an eighth of
            // BaseApplication.screenWidth/4 minus a scaled margin. The result is capped at 32
            // scaled units.
            calendarView.setTileSize((BaseApplication.screenWidth / 4 - 25 * BaseApplication.scaleFactor) / 8 > 32 * BaseApplication.scaleFactor ?
                    (int) (32 * BaseApplication.scaleFactor) :
                    (int) (BaseApplication.screenWidth / 4 - (20 * BaseApplication.scaleFactor)) / 8);
        } else {
            // set side length of calendar date view.
            calendarView.setTileSize((int)
                    ((getResources().getDimensionPixelSize(R.dimen.slidingmenu_width_schedule) - 20 * BaseApplication.scaleFactor - getResources().getDimensionPixelSize(R.dimen.shadow_width)) / 8.0f));
        }
        AppLog.logDebugFormat(logTag, "#3 calendar tileSize : %dpx %ddp", calendarView.getTileSize(), (int) (calendarView.getTileSize() / BaseApplication.scaleFactor));

        final Button todayButton = scheduleControl.findViewById(R.id.button_today);
        todayButton.setText(getString(R.string.today_display, StringUtil.formatDateNoTime(new Date())));
        todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the shared calendar to the current moment, selects it in the calendar
                // widget and redraws. The auto-close of the sliding menu applies here.
                calendar = Calendar.getInstance();
                calendarView.setSelectedDateAsCurrent(calendar);
                refreshSchedule();
            }
        });
        stylistSpinner = scheduleControl.findViewById(R.id.stylist_select_spinner);

        calendar = new GregorianCalendar();
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay calendarDay, boolean selected) {
                if (selected) {
                    // Milliseconds are cleared so that times built from this calendar have no
                    // leftover millisecond part.
                    calendar.setTime(calendarDay.getDate());
                    calendar.set(Calendar.MILLISECOND, 0);

                    AppLog.logDebug(logTag, "Date set, calling dislpaySchedule()... ");
                    if (isMonthlyView()) {
                        // change back to other than monthly
                        viewTypeToggle.check(R.id.timeline);
                    } else {
                        refreshSchedule();
                    }
                }
            }
        });
        calendarView.setSelectedDateAsCurrent(calendar);
        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView materialCalendarView, CalendarDay calendarDay) {
                // Only the monthly view follows month paging. The calendar moves to day 1 of the
                // shown month, so a later switch to another view starts on that day.
                if (isMonthlyView()) {
                    calendar.set(calendarDay.getYear(), calendarDay.getMonth(), 1);
                    monthlyView.showMonth(calendarDay.getYear(), calendarDay.getMonth(), stylistSpinner.getSelectedItem().getId());
                }
            }
        });

        stylistSpinner.selectAllStylists();
        stylistSpinner.refreshWithOptions();
        // Adds the optional entries, in StylistSpinner's own way, to this activity's stylists
        // list.
        StylistSpinner.addAllOptionalEntries(this, stylists);

        // set last selected stylist position
        final int lastSelectedStylistId = AppPreferences.getScheduleLastSelectedStylistId();
        // 0 is what the selection listener stores when the selected entry has no id, so 0 means
        // there is nothing to restore.
        if (lastSelectedStylistId != 0) {
            AppLog.logDebugFormat(logTag, "last selected stylist id : %d", lastSelectedStylistId);
            // Only the id is set on this placeholder before it is passed to selectStylist.
            final WeeklySchedule dummy = new WeeklySchedule();
            dummy.setId(lastSelectedStylistId);
            stylistSpinner.selectStylist(dummy);
            AppLog.logDebugFormat(logTag, "setting last selected stylist to spinner : position %d stylist id %d",
                    stylistSpinner.getSelectedItemPosition(), stylistSpinner.getSelectedItem().getId());
        }

        todoList = findViewById(R.id.to_do_list);
        timelineScroll = findViewById(R.id.baseScrollView);
        timelineScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final ViewTreeObserver observer = timelineScroll.getViewTreeObserver();
                final float workingHours = SystemTimeUtil.getHourOfDay(AppPreferences.getLatestCloseTime()) - SystemTimeUtil.getHourOfDay(AppPreferences.getEarliestOpenTime());
                // Fits the opening hours into the visible scroll height, less 30 scaled units, at
                // the smallest zoom. For example, 1030 px at scale 1 with 10 working hours and
                // minutesPerSlot 4 gives 1000 / 40 = 25 px per unit. Restoring the saved zoom
                // progress after this means the first redraw uses the measured height.
                minCellHeight = (timelineScroll.getHeight() - (BaseApplication.scaleFactor * 30)) / (workingHours * minutesPerSlot);
                final int cellHeightProgress = AppPreferences.getScheduleVerticalZoomProgress();
                cellHeightSeekBar.setProgress(cellHeightProgress);
                AppLog.logDebugFormat(logTag, "setting minCellHeight %f from hours : %f", minCellHeight, workingHours);
                // The listener removes itself through both the older and the newer API, so the
                // measurement runs only once and later layouts do not reset the zoom.
                observer.removeGlobalOnLayoutListener(this);
                observer.removeOnGlobalLayoutListener(this);
            }
        });

        clipboardLayout = findViewById(R.id.clipboard);
        clipboardTitle = findViewById(R.id.clipboard_title);
        clipboardImage = findViewById(R.id.clipboard_image);
        clipboardBookingInfo = findViewById(R.id.clipboard_booking_info);
        clipboardName = findViewById(R.id.clipboard_name);
        clipboardPet = findViewById(R.id.clipboard_pet);
        clipboardTime = findViewById(R.id.clipboard_time);
        clipboardDate = findViewById(R.id.clipboard_date);
        final ImageButton clipboardCancelButton = findViewById(R.id.clipboard_cancel);
        setClipboardVisible(false);
        // Tapping the clipboard drops the lifted cell back onto the grid, and the cancel icon puts
        // it back where it was. The clipboard starts hidden until a move begins.
        clipboardLayout.setOnClickListener(view -> pasteClipboardBooking(view));
        clipboardCancelButton.setImageDrawable(new FontAwesomeDrawable("fa-times", 12, Color.GRAY, this));
        clipboardCancelButton.setOnClickListener(view -> cancelClipboard(view));

        scheduleRoot = findViewById(R.id.scheduleRoot);
        scheduleGrid = new ScheduleGridView(this);
        AppLog.logDebugFormat(logTag, "grid size w %d h %d", scheduleGrid.getWidth(), scheduleGrid.getHeight());
        scheduleRoot.addView(scheduleGrid);
        // Adds gridContainer above the grid. Booking cells go into that container, not into the
        // grid itself.
        ensureGridAttached();

        createBookingButton = scheduleControl.findViewById(R.id.button_create_new_booking);
        createBookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any pending move is cancelled first, so the lifted booking does not stay on the
                // clipboard while a new one is being made.
                cancelMove();
                setClipboardVisible(false);
                if (slidingMenu != null && slidingMenu.isMenuShowing()) {
                    slidingMenu.toggle();
                }

                // timeline
                if (isTimelineView()) {
                    // On the timeline the button does not open the editor. It clears any earlier
                    // unsaved block and drops a new floating block for the user to place. The
                    // other views go straight to the editor with a default booking.
                    removeEmptyBlocks();
                    addRebookBlock(new Booking());

                    // list, monthly
                } else {
                    openBookingEditor(createDefaultBooking());
                }
            }
        });

        stylistNextButton = scheduleControl.findViewById(R.id.button_stylist_next);
        stylistNextButton.setImageDrawable(new FontAwesomeDrawable("fa-caret-square-o-right", 32, getResources().getColor(R.color.cyan_500), this));
        stylistNextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The page number can go past the last page. displayTimeline checks it against the
                // stylist count and falls back to page 0 when it is out of range.
                AppPreferences.setScheduleLastPageNumForExcessStylist(AppPreferences.getScheduleLastPageNumForExcessStylist() + 1);
                refreshSchedule();
            }
        });
        stylistBackButton = scheduleControl.findViewById(R.id.button_stylist_back);
        stylistBackButton.setImageDrawable(new FontAwesomeDrawable("fa-caret-square-o-left", 32, getResources().getColor(R.color.cyan_500), this));
        stylistBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppPreferences.setScheduleLastPageNumForExcessStylist(AppPreferences.getScheduleLastPageNumForExcessStylist() - 1);
                refreshSchedule();

            }
        });


        scheduleCountSeekBar.setOnSeekBarChangeListener(scheduleSeekBarListener);

        cellHeightSeekBar.incrementProgressBy(1);
        cellHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppLog.logDebugFormat(logTag, "cellHeightSeekBar changed %d %b", progress, fromUser);
                // The redraw and the saved zoom happen only on multiples of ten. Because
                // onStopTrackingTouch snaps to a multiple of ten, releasing the thumb always ends
                // in a redraw.
                if (progress % 10 == 0) {
                    AppLog.logDebug(logTag, "cellHeightSeekBar changed");
                    redrawSchedule(false);
                    AppPreferences.setScheduleVerticalZoomProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Integer division rounds the progress to the nearest ten, with halves going up.
                // 14 gives 19/10 = 1, so 10. 15 gives 20/10 = 2, so 20. Setting the snapped value
                // then fires onProgressChanged.
                int snapStep = Math.round((seekBar.getProgress() + 5) / 10) * 10;
                seekBar.setProgress(snapStep);
            }
        });

        googleCalendarCheckBox.setChecked(AppPreferences.isShowGoogleCalendarEventFlg());
        googleCalendarCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the box on goes through CalendarPermissionHelper. Turning it off redraws
                // without Google events and stores the flag as false.
                if (isChecked) {
                    CalendarPermissionHelper.requestCalendarPermission(ScheduleActivity.this);
                } else {
                    refreshSchedule();
                    AppPreferences.setShowGoogleCalendarEventFlg(false);
                }
            }
        });

        if (AppPreferences.isShowTextOnBookingCellFlg()) {
            cellDisplayModeToggle.check(R.id.radio_cell_mode_text);
        } else {
            cellDisplayModeToggle.check(R.id.radio_cell_mode_icon);
        }
        cellDisplayModeToggle.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                if (isChecked) {
                    // Only the checked button's event is used. The flag is true exactly when the
                    // text mode button is the one checked.
                    AppPreferences.setShowTextOnBookingCellFlg(checkedId == R.id.radio_cell_mode_text);
                    AppLog.logDebugFormat(logTag, "text:%b icon:%b checked:%b", checkedId == R.id.radio_cell_mode_text, checkedId == R.id.radio_cell_mode_icon, isChecked);
                    refreshSchedule();
                }
            }
        });

        // fling to move day
        gestureDetector = new GestureDetector(this, flingListener);

        // With a single stylist and the kennel option off, the spinner is hidden and no selection
        // listener is attached. Every view then uses stylists.get(0) directly.
        if (stylists.size() == 1 && !AppPreferences.isUseKennelFlg()) {
            findViewById(R.id.stylist_spinner_layout).setVisibility(View.GONE);
        } else {
            // call listener only when something selected
            stylistSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // The first selection event, which comes from setup and not from the user, only
                // updates the column count. It does not redraw or overwrite the saved stylist.
                boolean selectionSeen = false; // skips the first selection event

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Runs on every selection, because the seek-bar range depends on whether a
                    // single stylist or all stylists are selected.
                    updateColumnCount();
                    if (selectionSeen) {
                        AppLog.logDebug(logTag, "Stylist Selected");
                        refreshSchedule();
                        AppPreferences.setScheduleLastSelectedStylistId(stylistSpinner.getSelectedItem().getId() == null ? 0 : stylistSpinner.getSelectedItem().getId());
                    }
                    selectionSeen = true;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    AppLog.logDebug(logTag, "nothing selected");
                }
            });
            AppLog.logDebug(logTag, "stylist : selected position " + stylistSpinner.getSelectedItemPosition());
        }

        // Called once more here so the seek bar is set up even on the hidden-spinner path, where
        // no selection listener runs.
        updateColumnCount();

        // setting booking list popup view
        LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = factory.inflate(R.layout.booking_list, null);
        WidgetUtil.applyViewStyles(view);
        AlertDialog.Builder builder = new AppAlertDialogBuilder(this);
        builder.setView(view);
        alertDialog = builder.create();
        bookingListView = view.findViewById(R.id.BookingListView);

        instructionView = factory.inflate(R.layout.schedule_instruction, null);
        overlayView = new LinearLayout(this);
        // The instruction overlay shows automatically only the first time. showInstructions sets
        // the flag, and the help menu can show it again later.
        if (!AppPreferences.isScheduleInstructionShowedFlg()) {
            showInstructions();
        }

        // auto scroll
        final float nowHours = (new GregorianCalendar()).get(Calendar.HOUR_OF_DAY);
        // Scrolls to about one hour before the current hour, but only when the current hour is
        // less than 2 hours past the grid's end. For example, start 9, now 13, cell height 20 and
        // minutesPerSlot 4 gives 4*80 - 80 = 240 px. The scroll is posted so it runs after layout.
        if (nowHours < scheduleGrid.getStartHour() + scheduleGrid.getHours() + 2) {
            final double scroll = (nowHours - scheduleGrid.getStartHour())
                    * scheduleGrid.getCellHeight() * minutesPerSlot
                    - (scheduleGrid.getCellHeight() * minutesPerSlot);
            AppLog.logDebugFormat(logTag, "scroll %d ViewHeight %d", (int) scroll, timelineScroll.getLayoutParams().height);
            timelineScroll.post(new Runnable() {
                @Override
                public void run() {
                    timelineScroll.scrollTo(0, (int) scroll);
                }
            });
        }

        // only when called from the customer or online booking screen
        if (fromCustomer || fromOnlineBooking) {
            // A customer launch supplies a finished Booking. An online launch builds one from the
            // OnlineBooking extra and the customerEntity extra, then opens the editor for it straight
            // away.
            Booking booking = null;
            if (fromCustomer) {
                booking = (Booking) getIntent().getSerializableExtra("booking");
            } else {
                final OnlineBooking ob = (OnlineBooking) getIntent().getSerializableExtra("onlineBooking");
                booking = new Booking();
                booking.setOnlineBooking(true);
                Integer stylistId = null;
                // A stylist id of -99 leaves the stylist empty when isShowNonNamedStylist is on,
                // and uses the first stylist when it is off. An id that StylistMgr cannot find
                // also falls back to the first stylist.
                if (ob.getStylistId() == -99) {
                    if (AppPreferences.isShowNonNamedStylist()) {
                        // not providing stylist id
                        booking.setStylist(new WeeklySchedule());
                    } else {
                        stylistId = stylists.get(0).getId();
                        booking.setStylist(stylists.get(0));
                    }
                } else {
                    stylistId = ob.getStylistId();
                    final WeeklySchedule stylist = StylistMgr.getStylist(ob.getStylistId());
                    if (stylist == null) {
                        stylistId = stylists.get(0).getId();
                        booking.setStylist(stylists.get(0));
                    } else {
                        booking.setStylist(stylist);
                    }
                }
                booking.setStylistId(stylistId);
                final Customer customer = (Customer) getIntent().getSerializableExtra("customerEntity");
                booking.setCustomer(customer);
                booking.setCustomerId(customer.getId());
                booking.setStartDateTime(ob.getBookingDateTime());
                booking.setEndDateTime(ob.getEndDateTime());
                booking.setServiceMenuList(ob.getServiceMenuList());
                booking.setMemo(ob.getMemo());

                openBookingEditor(booking);
            }
            // In both cases the calendar, spinner and date picker move to the booking's start date
            // and stylist, so the screen behind the editor shows where it lands.
            calendar.setTime(booking.getStartDateTime());
            stylistSpinner.selectStylist(booking.getStylist());
            calendarView.setSelectedDateAsCurrent(calendar);
        }

        rebookButtonLayout = findViewById(R.id.rebook_button_layout);
        rebookButton = findViewById(R.id.rebook);
        rebookButton.setOnClickListener(v -> rebookFromClipboard(v));

        rebookClearButton = findViewById(R.id.rebook_clear);
        rebookClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rebookBooking = null;
                setRebookVisible(false);
            }
        });

        // -1 is the default when the intent has no rebook extra, and prepareRebook does nothing
        // for -1.
        prepareRebook(getIntent().getIntExtra("intent.rebook.base", -1));
    }


    /**
     * Starts a new Timer on every resume. It runs first right away and then every 5000 ms. Timer
     * tasks run on the timer's own thread, so the grid update is posted through a Handler created
     * here on the main thread.
     */
    @Override
    protected void onResumeHook() {
        checkRequiredData();
        AppLog.logDebug(logTag, "onResume");
        final Handler handler = new Handler();
        refreshTimer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        if (scheduleGrid != null)
                            scheduleGrid.updateCurrentTimeLine(); // every 5 seconds
                    }
                });
            }
        };
        refreshTimer.schedule(doAsynchronousTask, 0, 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent extras) {
        super.onActivityResult(requestCode, resultCode, extras);
        AppLog.logDebugFormat(logTag, "activity result req %d res %d", requestCode, resultCode);
        // Only results for request code 99, the code used to open the editor, are handled. Result
        // 9994 sets up a rebook from the returned id and opens the sliding menu. Any other result
        // except -5 clears the rebook buttons and redraws. -5 leaves everything as it is.
        if (requestCode == 99) {
            if (resultCode == 9994) {
                prepareRebook(extras.getIntExtra("intent.rebook.base", -1));
                if (slidingMenu != null && slidingMenu.isMenuShowing() == false)
                    slidingMenu.toggle();
            } else if (resultCode != -5) {
                setRebookVisible(false);
                refreshSchedule();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        menu.findItem(R.id.menu_help).setVisible(true);
        menu.findItem(R.id.menu_reminder).setVisible(true);
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_reminder) {
            final Intent intent = new Intent(this, ReminderSendActivity.class);
            // The reminder screen gets the date currently shown here.
            intent.putExtra("date", calendar.getTime());
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.menu_help) {
            showInstructions();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the time-line updates while the activity is not in the foreground. onResumeHook
        // creates a new timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The Google Calendar box's permission request comes back here and is passed to
        // CalendarPermissionHelper.
        CalendarPermissionHelper.handlePermissionResult(this, requestCode,grantResults);
    }

    /**
     * Grid height per unit at the smallest zoom. It stays 0 until the first layout pass measures
     * the scroll view. displayTimeline multiplies it by the zoom factor.
     */
    float minCellHeight = 0f;

    /**
     * Removes cells with no id that are not Google Calendar events. These are floating blocks from
     * create or rebook that were never saved, so only stored bookings and calendar events stay.
     */
    void removeEmptyBlocks() {
        for (int i = 0; i < gridContainer.getChildCount(); i++) {
            final View view = gridContainer.getChildAt(i);
            if (view instanceof BookingCell) {
                final Booking b = ((BookingCell) view).getBookingFromPosition();
                if (b.getId() == null && !b.isGoogleCalendarEvent())
                    gridContainer.removeView(view);
            }
        }
    }

    /*
     * Updates the title and redraws the current view.
     */
    private void redrawSchedule(boolean toChangeDate) {
        // The title is set here only when BaseApplication.isLandscape is false and the view is
        // not monthly. A single stylist, or a stylist chosen away from position 0, gets the
        // stylist name, the date, or both. The all-stylists entry at position 0 gets the weekday
        // and date.
        if (!BaseApplication.isLandscape && !isMonthlyView()) {
            if (stylistSpinner.getSelectedItemPosition() != 0 || stylists.size() == 1) {
                final WeeklySchedule stylist = stylistSpinner.getSelectedItem();

                if (isTimelineView() && stylists.size() != 1) {
                    // when timeline and not only one stylist
                    setTitle(stylist.getName());
                } else if (stylists.size() == 1) {
                    setTitle(StringUtil.formatMonthDay(calendar.getTime()));
                } else {
                    setTitle(String.format("%s : %s", stylist.getName(), StringUtil.formatMonthDay(calendar.getTime())));
                }
            } else {
                setTitle(DateUtils.formatDateTime(this, calendar.getTimeInMillis(), (DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_ALL)));
            }
        }

        // monthlyView.getView() is used only when neither the timeline nor the list is active,
        // which is the only case where the monthly fragment has been added.
        final View replacedView = isTimelineView() ? timelineScroll : (isListView() ? todoLayout : monthlyView.getView());

        // pendingAnimation is set by shiftDay. 1 is forward, which slides out left and in from the
        // right. 2 is back, which does the opposite. The old content slides out and is hidden,
        // then the rebuilt view slides back in.
        if (pendingAnimation != 0) {
            if (pendingAnimation == 1) {
                replacedView.startAnimation(AnimationUtil.slideOutLeft());
            } else if (pendingAnimation == 2) {
                replacedView.startAnimation(AnimationUtil.slideOutRight());
            }
            replacedView.setVisibility(View.GONE);
        }

        if (isTimelineView()) {
            displayTimeline();
        } else if (isListView()){
            displayTodoList();
        } else {
            refreshMonthlyView();
        }

        // Runs after every redraw. It also clears the rebook buttons once rebookBooking is null.
        setRebookVisible(rebookBooking != null);
        if (pendingAnimation != 0) {
            if (pendingAnimation == 1) {
                AppLog.logDebug(logTag, "in animation called r to l");
                replacedView.startAnimation(AnimationUtil.slideInRight());
            } else if (pendingAnimation == 2) {
                replacedView.startAnimation(AnimationUtil.slideInLeft());
            }
            replacedView.setVisibility(View.VISIBLE);
        }
        // Reset here so that a redraw started some other way does not replay the slide.
        pendingAnimation = 0;

        // Only redraws that change the date close the sliding menu. Seek-bar redraws pass false,
        // so the menu stays open while the user drags.
        if (slidingMenu != null && slidingMenu.isMenuShowing() && toChangeDate)
            slidingMenu.toggle();
    }

    /**
     * Redraws with the date-change behaviour, so an open sliding menu is closed.
     */
    private void refreshSchedule() {
        redrawSchedule(true);
    }

    private void refreshMonthlyView() {
        // Does nothing until the monthly fragment exists. It then reloads the calendar's month for
        // the selected stylist and refreshes the calendar decorations.
        if (monthlyView != null) {
            monthlyView.showMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), stylistSpinner.getSelectedItem().getId());
            calendarView.invalidateDecorators();
        }
    }

    /**
     * Rebuilds the timeline. It clears all cells, works out one column per stylist or per day,
     * passes those columns to the grid, sets the zoomed cell height, adds a cell for each booking
     * overlapping each column's date, and cancels a pending move if no shown column can take it.
     */
    private void displayTimeline() {
        AppLog.logDebug(logTag, "call Display schedule ");

        if (gridContainer != null)
            gridContainer.removeAllViews();
        else
            ensureGridAttached();

        // Both page buttons start hidden. They are shown again below only when there is a next
        // page or an earlier page.
        setPageButtonsVisibility(true, View.INVISIBLE);
        setPageButtonsVisibility(false, View.INVISIBLE);

        // Progress starts at 0, so a seek-bar value of 2 means 3 columns.
        final int count = scheduleCountSeekBar.getProgress() + 1; // progress starts from 0
        if (scheduleGrid.getScheduleCount() != count) {
            AppLog.logDebugFormat(logTag, "schedule count changing : from %d to %d", scheduleGrid.getScheduleCount(), count);
            scheduleGrid.setScheduleCount(count);
        }
        final List<WeeklySchedule> stylistArray = new ArrayList<>();
        final List<Date> dateArray = new ArrayList<>();

        // All-stylists mode, which means more than one stylist with position 0 selected. Each
        // column is a different stylist on the same date. For example, 7 stylists, 3 columns and
        // page 2 gives a start of 6, so only stylist 6 is shown. Page 3 gives a start of 9, which
        // is past 6, so the page resets to 0 and is saved.
        if (stylists.size() != 1 && stylistSpinner.getSelectedItemPosition() == 0) {
            scheduleGrid.setOneDayMode(true);
            int pageNum = AppPreferences.getScheduleLastPageNumForExcessStylist();
            AppLog.logDebugFormat(logTag, "pageNumForExcessStylist : %d scheduleCount : %d", pageNum, count);
            int tempStart = pageNum * count;
            if (tempStart > stylists.size() - 1 || tempStart < 0) {
                pageNum = 0;
                tempStart = 0;
                AppPreferences.setScheduleLastPageNumForExcessStylist(pageNum);
            }

            AppLog.logDebugFormat(logTag, "loop max : %d, %d, %d, %d", Math.min(tempStart + count, stylists.size()), tempStart, count, stylists.size());
            for (int i = tempStart; i < Math.min(tempStart + count, stylists.size()); i++) {
                stylistArray.add(stylists.get(i));
                dateArray.add(calendar.getTime());
            }
            if (tempStart + count < stylists.size())
                setPageButtonsVisibility(true, View.VISIBLE);
            if (pageNum != 0)
                setPageButtonsVisibility(false, View.VISIBLE);
        } else {
            // Single-stylist mode. Each column is the same stylist on consecutive days, starting
            // at the selected date. Count 3 from Monday shows Monday, Tuesday and Wednesday.
            scheduleGrid.setOneDayMode(false);
            final WeeklySchedule stylist = stylists.size() == 1 ? stylists.get(0) : stylistSpinner.getSelectedItem();
            for (int dn = 0; dn < count; dn++) {
                stylistArray.add(stylist);
                final Calendar cal = (Calendar) calendar.clone();
                cal.add(Calendar.DAY_OF_YEAR, dn);
                dateArray.add(cal.getTime());
            }
        }

        // Highlights every date that has a column. In all-stylists mode this is the same date
        // repeated.
        calendarView.setDateRangeAsSelected(dateArray);
        AppLog.logDebugFormat(logTag, "stylistArray.count %d dateArray.count %d cellHeight : %d", stylistArray.size(), dateArray.size(), cellHeightSeekBar.getProgress());
        scheduleGrid.setData(stylistArray, dateArray);
        // Turns zoom progress 0, 10, 20 and so on into steps 1, 2, 3. Each step adds half of
        // minCellHeight. With minCellHeight 25, progress 20 gives step 3 and a cell height of 25 *
        // 2.0 = 50.
        final int progress = (cellHeightSeekBar.getProgress() + 10) / 10;
        scheduleGrid.setCellHeight((int) (minCellHeight * (1 + (0.5 * (progress - 1)))));
        scheduleGrid.updateTopLabels();

        for (int i = 0; i < stylistArray.size(); i++) {
            final WeeklySchedule ws = stylistArray.get(i);
            final List<Booking> bookings = BookingMgr.getBookingsOverlappingDay(dateArray.get(i), ws);

            // Google Calendar
            if (googleCalendarCheckBox.isEnabled() && googleCalendarCheckBox.isChecked() && !scheduleGrid.isOneDayMode()) {
                AppLog.logDebugFormat(logTag, "check google calendar event : %s", ws.getName());
                final GoogleCalendarUtil gc = new GoogleCalendarUtil(this);
                bookings.addAll(gc.getEventsForDate(dateArray.get(i), stylistArray.get(i).getName()));
            }

            for (Booking b : bookings) {
                AppLog.logDebugFormat(logTag, "kennel booking# : %s %s", StringUtil.formatDateWithTime(b.getStartDateTime()), StringUtil.formatDateWithTime(b.getEndDateTime()));
                // A booking on the clipboard is not drawn again unless the lifted cell is a kennel
                // cell. needPairCell is true only on the day the unassigned booking ends, and not
                // while its own end cell is the one being moved.
                final boolean isMovingBooking = movingBookingView != null && b.getId() != null && b.getId().equals(movingBookingView.getOriginalBooking().getId());
                final boolean needPairCell = b.isStylistUnassigned() && SystemTimeUtil.isSameDay(dateArray.get(i), b.getEndDateTime()) && ((!isMovingBooking) || !movingBookingView.isKennel());
                if (!isMovingBooking || movingBookingView.isKennel()) {
                    // An unassigned booking gets its main cell only on its start day. Days in the
                    // middle of a multi-day stay get no main cell.
                    if (!b.isStylistUnassigned() || SystemTimeUtil.isSameDay(dateArray.get(i), b.getStartDateTime())) {
                        final BookingCell cell = new BookingCell(this, b, scheduleGrid);
                        gridContainer.addView(cell);
                        cell.positionFromBooking();
                    }
                }
                if (needPairCell) {
                    // The end cell is built from a fresh copy of the booking loaded by id, using
                    // the four-argument BookingCell constructor with true.
                    final Booking db = BookingMgr.getBookingById(b.getId());
                    final BookingCell dCell = new BookingCell(this, db, scheduleGrid, true);
                    gridContainer.addView(dCell);
                    dCell.positionFromBooking();
                }
            }
        }

        // cancel the move when no shown column can take the moving booking
        if (movingBookingView != null) {
            int kennelCount = 0;
            for (final WeeklySchedule sd : stylistArray) {
                if (sd.isKennel())
                    kennelCount++;
            }
            // Cancels the move when the lifted booking has nowhere to go. For an unassigned
            // booking that means no kennel column is shown. For a normal booking it means every
            // shown column is a kennel.
            if ((movingBookingView.getOriginalBooking().isStylistUnassigned() && kennelCount == 0)
                || (!movingBookingView.getOriginalBooking().isStylistUnassigned() && stylistArray.size() == kennelCount)) {
                cancelMove();
                setClipboardVisible(false);
            }
        }
    }

    private void displayTodoList() {
        AppLog.logDebug(logTag, "display todo list");

        // null means all stylists. It is used when there are several stylists and position 0 is
        // selected.
        WeeklySchedule stylist = null; // all stylists
        if (stylists.size() == 1)
            stylist = stylists.get(0);
        else if (stylistSpinner.getSelectedItemPosition() != 0 )
            stylist = stylistSpinner.getSelectedItem();

        List<Booking> services;
        // A kennel column shows no service bookings. General appointments and other appointments
        // are still listed.
        if (stylist != null && stylist.isKennel())
            services = new ArrayList<>();
        else
            services = BookingMgr.getBookingsByType(calendar.getTime(), stylist, BookingMgr.BookingType.BookingTypeService);
        final List<Booking> otherAppointments = BookingMgr.getBookingsByType(calendar.getTime(), stylist, BookingMgr.BookingType.BookingTypeGeneralAppointment);
        final List<Booking> gAppointments = BookingMgr.getGeneralAppointmentsOnDate(calendar.getTime());
        final ToDoListAdapter adapter = new ToDoListAdapter(this, calendar.getTime(), services, otherAppointments, gAppointments);
        todoList.setAdapter(adapter);
        // Every group is expanded after the adapter is set, because each new adapter starts with
        // all groups collapsed.
        for (int i = 0; i < adapter.getGroupCount(); i++)
            todoList.expandGroup(i);
        todoList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                final Booking b = adapter.getChild(groupPosition, childPosition);
                openBookingEditor(b);
                // Returning false leaves the list's default click handling in place after the
                // editor opens.
                return false;
            }
        });
        calendarView.setSelectedDate(calendar);
    }

    /**
     * Removes both layers that showInstructions added. The instruction view and the overlay both
     * call this when tapped.
     */
    void removeOverlay() {
        scheduleRoot.removeView(overlayView);
        scheduleRoot.removeView(instructionView);
    }

    private void pasteClipboardBooking(View view) {
        if (movingBookingView != null) {
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)movingBookingView.getLayoutParams();
            // Drops the lifted cell in the middle of the visible scroll area, at the current
            // scroll offset, where the user can then drag it.
            params.leftMargin = (timelineScroll.getWidth() - scheduleGrid.getCellWidth()) / 2;
            params.topMargin = (timelineScroll.getHeight() - scheduleGrid.getCellHeight()) / 2 + timelineScroll.getScrollY();
            movingBookingView.setLayoutParams(params);
            gridContainer.addView(movingBookingView);
            showDragHint();
            setClipboardVisible(false);
            // Cleared after the paste so that a later cancelMove does not add the same cell to
            // gridContainer a second time.
            movingBookingView = null;
        }
    }

    private void cancelClipboard(View view) {
        cancelMove();
        setClipboardVisible(false);
    }

    private void rebookFromClipboard(View view) {
        // Any pending move is dropped first. A rebook with no template only hides the rebook
        // buttons.
        cancelMove();
        setClipboardVisible(false);

        if (rebookBooking == null) {
            setRebookVisible(false);
            return;
        }

        Booking booking;
        // On the timeline the new booking copies the template's start and end, so addRebookBlock
        // can size the block from them. In the other views a default booking is used, with the
        // time worked out by createDefaultBooking.
        if (isTimelineView()) {
            removeEmptyBlocks();
            booking = new Booking();
            booking.setStartDateTime(rebookBooking.getStartDateTime());
            booking.setEndDateTime(rebookBooking.getEndDateTime());
        } else {
            booking = createDefaultBooking();
        }
        booking.setRebookBookingId(rebookBooking.getRebookBookingId());
        booking.setCustomer(rebookBooking.getCustomer());
        // A stylist id of -11 is carried over to the new booking. Other stylist ids are not
        // copied.
        if (rebookBooking.getStylistId() != null && rebookBooking.getStylistId() == -11)
            booking.setStylistId(-11);

        if (isTimelineView()) {
            addRebookBlock(booking);
        } else {
            openBookingEditor(booking);
        }

        if (slidingMenu != null && slidingMenu.isMenuShowing())
            slidingMenu.toggle();
    }

    private void addRebookBlock(Booking booking) {
        final float rBookingLength;
        // The block height follows the template's length in hours unless the booking has no start,
        // is unassigned, or is rebook-marked. In those cases the default booking length preference
        // is used in the same unit. A 10:00–11:30 template gives 1.5.
        if (booking.getStartDateTime() != null && !booking.isStylistUnassigned() && !booking.isRebookMarked()) {
            rBookingLength = (float) (booking.getEndDateTime().getTime() - booking.getStartDateTime().getTime()) / 1000 / 60 / 60;
            AppLog.logDebugFormat(logTag, "rebook length in mins:%d in hour:%f", (int) rBookingLength / 60 / 1000, rBookingLength);
        } else {
            // if new booking
            rBookingLength = AppPreferences.getDefaultBookingLength();
        }

        final View newBooking = new BookingCell(ScheduleActivity.this, booking, scheduleGrid);
        final int cellHeight = scheduleGrid.getCellHeight();
        final int cellWidth = scheduleGrid.getCellWidth();

        // The height is the per-unit cell height times the hours times minutesPerSlot. For
        // example, 20 * 1.5 * 4 = 120 px. The block is placed in the middle of the visible area
        // and is not saved, so its id stays null and removeEmptyBlocks can remove it.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cellWidth, (int) (cellHeight * rBookingLength * minutesPerSlot));
        // add floating cell at the centre of the visible area
        final int left = (timelineScroll.getWidth() - cellWidth) / 2;
        final int top = (timelineScroll.getHeight() - cellHeight) / 2 + timelineScroll.getScrollY();
        lp.leftMargin = left;
        lp.topMargin = top;
        newBooking.setLayoutParams(lp);
        gridContainer.addView(newBooking);
    }

    /**
     * Sends a booking to one of three places. A Google Calendar event opens the system calendar. A
     * stored booking opened from checkout is checked and then returned to the caller. Anything
     * else opens AppointmentActivity for a result under request code 99.
     */
    private void openBookingEditor(Booking booking) {
        AppLog.logDebugFormat(logTag, "Navigate to editing startTime:%s", StringUtil.formatDateWithTime(booking.getStartDateTime()));
        final Intent bookingIntent = new Intent();
        bookingIntent.putExtra("booking", booking);

        // Google Calendar event
        if (booking.isGoogleCalendarEvent()) {
            // Reads the event's start and end from the calendar content provider and passes them
            // as extras with the view intent. This happens only when the query returns a row.
            final Uri uri = ContentUris.withAppendedId(android.net.Uri.parse("content://com.android.calendar/events"), booking.getGoogleCalendarEventId());
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // get start, end & pass
            final String[] projection = new String[]{"dtstart", "dtend"};
            final Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                final long start = cursor.getLong(cursor.getColumnIndex("dtstart"));
                final long end = cursor.getLong(cursor.getColumnIndex("dtend"));
                intent.putExtra("beginTime", start);
                intent.putExtra("endTime", end);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 99);
            cursor.close();

        } else if (fromCheckout && booking.getId() != null) {
            if (booking.getPayment() != null) {
                showErrorRes(R.string.msg_payment_already_registered);
            } else if (booking.getCustomer() == null) {
                showErrorRes(R.string.msg_general_appointment_selected);
            } else if (booking.getStylistId() == null) {
                showErrorWithListener(
                    getString(R.string.msg_common_select, getString(R.string.stylist)),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            bookingIntent.setClass(ScheduleActivity.this, AppointmentActivity.class);
                            ScheduleActivity.this.startActivity(bookingIntent);
                        }
                    });

                if (alertDialog.isShowing())
                    alertDialog.dismiss();
            } else {
                // Ends the screen with RESULT_OK and the chosen booking in the result intent, so
                // checkout receives it.
                setResult(RESULT_OK, bookingIntent);
                finish(); // return to check out screen
            }
        } else {
            // An online booking passes on all of this screen's launch extras, such as
            // onlineBooking and customerEntity, to the editor.
            if (booking.isOnlineBooking()) {  // pass on required intent params
                if (getIntent().getExtras() != null)
                    bookingIntent.putExtras(getIntent().getExtras());
            }
            bookingIntent.setClass(this, AppointmentActivity.class);
            startActivityForResult(bookingIntent, 99);
            if (alertDialog.isShowing())
                alertDialog.dismiss();
        }
    }

    /**
     * Builds a new booking for the selected date. It uses the first stylist when there is only one
     * and no kennel, or when all stylists are selected. Otherwise it uses the spinner's stylist.
     * The time is clamped to that stylist's hours for the weekday.
     */
    private Booking createDefaultBooking() {
        final Booking booking = new Booking();

        WeeklySchedule stylist;
        if ((stylists.size() == 1 && !AppPreferences.isUseKennelFlg()) || stylistSpinner.getSelectedItemPosition() == 0)  // only one stylist or all stylists
            stylist = stylists.get(0);
        else
            stylist = stylistSpinner.getSelectedItem();
        booking.setStylist(stylist);
        booking.setStylistId(stylist.getId());

        final Calendar openTime = Calendar.getInstance();
        openTime.setTime(calendar.getTime()); // selected date
        final Calendar closeTime = Calendar.getInstance();

        final Date openDay = stylist.getStartDate(openTime.get(Calendar.DAY_OF_WEEK));
        final Date closeDay = stylist.getEndDate(openTime.get(Calendar.DAY_OF_WEEK));

        // Before opening hours, the booking runs from opening for one hour, for example
        // 09:00–10:00. After closing hours, it runs for the last hour, for example 17:00–18:00
        // with an 18:00 close.
        if (SystemTimeUtil.isAfterTime(openDay, openTime.getTime())) {
            closeTime.setTime(openDay);
            openTime.set(Calendar.HOUR_OF_DAY, closeTime.get(Calendar.HOUR_OF_DAY));
            openTime.set(Calendar.MINUTE, closeTime.get(Calendar.MINUTE));
            booking.setStartDateTime(openTime.getTime());
            openTime.add(Calendar.HOUR_OF_DAY, 1);  // 1 hr be default
            booking.setEndDateTime(openTime.getTime());
        } else if (SystemTimeUtil.isAfterTime(openTime.getTime(), closeDay)) {
            closeTime.setTime(closeDay);
            openTime.set(Calendar.HOUR_OF_DAY, closeTime.get(Calendar.HOUR_OF_DAY));
            openTime.set(Calendar.MINUTE, closeTime.get(Calendar.MINUTE));
            booking.setEndDateTime(openTime.getTime());
            openTime.add(Calendar.HOUR_OF_DAY, -1);
            booking.setStartDateTime(openTime.getTime());
        } else {
            // round current time
            int min = openTime.get(Calendar.MINUTE);
            // Within hours, the minute moves forward to the next multiple of slotsPerHour. With
            // 15, minute 37 gives 37%15=7, so 8 is added and the time is :45. A minute of 30 gives
            // 15 added, so a time already on a boundary still moves forward a full interval.
            int minToAdd = slotsPerHour - (min % slotsPerHour);
            openTime.add(Calendar.MINUTE, minToAdd);
            booking.setStartDateTime(openTime.getTime());
            openTime.add(Calendar.HOUR_OF_DAY, 1);  // 1 hr be default
            booking.setEndDateTime(openTime.getTime());
        }
        return booking;
    }

    /**
     * Sets the next or back button in both the side panel and, when BaseApplication.isLandscape
     * is false, the page bar. Showing either one shows moveStylistLayout. The layout is hidden
     * only after both side buttons are invisible. A GONE page button becomes INVISIBLE so that the
     * page bar keeps its layout.
     */
    private void setPageButtonsVisibility(boolean forNext, int status) {
        if (forNext) {
            stylistNextButton.setVisibility(status);
            if (!BaseApplication.isLandscape) {
                pageNextButton.setVisibility(status);
            }
        } else {
            stylistBackButton.setVisibility(status);
            if (!BaseApplication.isLandscape) {
                pageBackButton.setVisibility(status);
            }
        }

        if (status == View.VISIBLE) {
            moveStylistLayout.setVisibility(View.VISIBLE);
            if (!BaseApplication.isLandscape && pageNextButton.getVisibility() == View.GONE)
                pageNextButton.setVisibility(View.INVISIBLE);
            if (!BaseApplication.isLandscape && pageBackButton.getVisibility() == View.GONE)
                pageBackButton.setVisibility(View.INVISIBLE);
        } else if (stylistNextButton.getVisibility() == View.INVISIBLE && stylistBackButton.getVisibility() == View.INVISIBLE) {
            moveStylistLayout.setVisibility(View.INVISIBLE);
            if (!BaseApplication.isLandscape) {
                pageBackButton.setVisibility(View.GONE);
                pageNextButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changes the number of columns. Only user drags redraw and save the value. It is saved as a
     * day count or a stylist count depending on whether the spinner selection is valid. Changes
     * made in code, such as those from updateColumnCount, are only logged.
     */
    SeekBar.OnSeekBarChangeListener scheduleSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                AppLog.logDebug(logTag, "seekBar onProgressChange by User");

                redrawSchedule(false);

                // save last position
                if (stylistSpinner.isSelectionValid()) // day column
                    AppPreferences.setScheduleLastDayColumnNumberProgress(seekBar.getProgress());
                else // stylist column
                    AppPreferences.setScheduleLastStylistColumnNumberProgress(seekBar.getProgress());
            } else {
                AppLog.logDebug(logTag, "seekBar onProgressChange by System : max " + seekBar.getMax() + " progress " + seekBar.getProgress());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Sets the column seek bar for the current mode. Day columns allow 1 to 7 with max 6. Stylist
     * columns allow up to one per stylist. In each mode the last value saved for that mode is
     * restored.
     */
    private void updateColumnCount() {
        AppLog.logDebug(logTag, "setting column number...");
        if (stylistSpinner.isSelectionValid()) { // day column
            scheduleCountSeekBar.setMax(6);
            scheduleCountSeekBar.setProgress(AppPreferences.getScheduleLastDayColumnNumberProgress());
        } else { // all stylist is selected
            AppLog.logDebugFormat(logTag, "ALL_STYLIST %d", stylists.size());
            scheduleCountSeekBar.setMax(stylists.size() - 1);
            // set to last value or all stylist
            final int lastProgress = AppPreferences.getScheduleLastStylistColumnNumberProgress();
            // A saved value of -1, or one above the current max, falls back to showing all
            // stylists. For example, a saved 5 with only 4 stylists, where the max is 3, is reset
            // to 3.
            final boolean valid = lastProgress != -1 && lastProgress <= scheduleCountSeekBar.getMax();
            scheduleCountSeekBar.setProgress(valid ? lastProgress : stylists.size() - 1);
            AppLog.logDebugFormat(logTag, "lastProgress %d valid:%b setProgress %d", lastProgress, valid, scheduleCountSeekBar.getProgress());
        }
    }

    /**
     * The rebook buttons and the create buttons take turns, so only one of each pair is visible.
     * Hiding the rebook buttons also drops the template. The second set exists only with the
     * sliding menu, which is why it is checked for null.
     */
    private void setRebookVisible(boolean visible) {
        if (!visible)
            rebookBooking = null;

        rebookButtonLayout.setVisibility(visible? View.VISIBLE : View.GONE);
        createBookingButton.setVisibility(!visible? View.VISIBLE : View.GONE);
        if (rebookButtonLayout2 != null)
            rebookButtonLayout2.setVisibility(visible? View.VISIBLE : View.GONE);
        if (createBookingButton2 != null)
            createBookingButton2.setVisibility(!visible? View.VISIBLE : View.GONE);
    }

    /**
     * The screen needs at least one item in EntityCache.getStylists() and at least one in
     * EntityCache.getServiceMenus(). If either is empty, it shows a dialog that cannot be dismissed, naming
     * what is missing. The dialog's button opens AdminPreferenceActivity with this screen's intent
     * and then finishes this activity.
     */
    private boolean checkRequiredData() {
        final List<?> allMenus = EntityCache.getServiceMenus();
        AppLog.logDebug(logTag, "check req data : " + EntityCache.getStylists().size() + " " + allMenus.size());

        if (EntityCache.getStylists().size() != 0 && allMenus.size() != 0)
            return true;

        final StringBuffer buffer = new StringBuffer();
        if (EntityCache.getStylists().size() == 0)
            buffer.append(getString(R.string.stylist));
        if (allMenus.size() == 0) {
            if (buffer.length() != 0)
                buffer.append(", ");
            buffer.append(getString(R.string.service_menu));
        }

        new AppAlertDialogBuilder(this)
                .setTitle(R.string.error)
                .setMessage(getString(R.string.msg_mandate_register_common, buffer))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final Intent intent = getIntent();
                        intent.setClass(ScheduleActivity.this, AdminPreferenceActivity.class);
                        startActivity(intent);
                        finish();
                        AppLog.logDebug(logTag, "finish activity");
                    }
                }).create().show();
        AppLog.logDebug(logTag, "finish activity");
        return false;
    }

    /**
     * The minimum horizontal fling speed, in pixels per second as reported by GestureDetector,
     * needed to change the day.
     */
    private static final int FLING_TO_DAY_THRESHOLD = 120;
    private boolean isMonthlyView() {
        return viewTypeToggle.getCheckedButtonId() == R.id.monthly;
    }
    private boolean isTimelineView() {
        return viewTypeToggle.getCheckedButtonId() == R.id.timeline;
    }
    private boolean isListView() {
        return viewTypeToggle.getCheckedButtonId() == R.id.list;
    }

    /**
     * Re-creates the grid if it is null. It then always adds a new full-width container as high as
     * the grid, stacked above it. displayTimeline can then clear every cell with one
     * removeAllViews without touching the grid.
     */
    private void ensureGridAttached() {
        if (scheduleGrid == null) {
            AppLog.logDebug(logTag, "grid null, recreating,,,");
            scheduleGrid = new ScheduleGridView(this);
            scheduleRoot.addView(scheduleGrid);
        }

        // wrapper to contain all cells... so that cells can be removed altogether easily
        final android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, scheduleGrid.getLayoutParams().height);
        gridContainer = new FrameLayout(this);
        gridContainer.setLayoutParams(params);
        scheduleRoot.addView(gridContainer);
    }

    /**
     * Sets the date and switches to the timeline. The toggle listener redraws when the checked
     * button changes.
     */
    void setDisplayDate(Date day) {
        calendar.setTime(day);
        viewTypeToggle.check(R.id.timeline);
    }

    /** The monthly view shows its month in the title. */
    void onMonthChanged(int year, int month) {
        setTitle(DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMM"), new GregorianCalendar(year, month, 1)));
    }

    void onMoveCompleted() {
        refreshSchedule();
    }

    /**
     * Asks the user to confirm a drag. A normal booking shows its new stylist, date and times. For
     * an unassigned booking, only the dragged end is changed on a fresh copy from the database:
     * check-out for a kennel cell, check-in otherwise. A start that is not before the end is
     * refused, and the cell is reverted.
     */
    void confirmBookingMove(BookingCell cell) {
        // existing booking moved
        AppLog.logDebug(logTag, "existing booking moved ");
        final Booking b = cell.getBookingFromPosition();
        final AppAlertDialogBuilder builder = new AppAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.confirmation));
        builder.setCancelable(false);

        final Booking bookingInDb = BookingMgr.getBookingById(b.getId());
        if (!b.isStylistUnassigned()) {
            builder.setMessage(String.format("%s \n\n%s : %s \n%s : %s \n%s : %s - %s\n ",
                getString(R.string.moving_to),
                getString(R.string.stylist), b.getStylist().getName(),
                getString(R.string.date), StringUtil.formatDateNoTime(b.getStartDateTime()),
                getString(R.string.time), StringUtil.formatTime(b.getStartDateTime()), StringUtil.formatTime(b.getEndDateTime())));
        } else {
            AppLog.logDebugFormat(logTag, "kennel move %b %s %s -> %s %s", cell.isKennel(), StringUtil.formatDateWithTime(bookingInDb.getStartDateTime()), StringUtil.formatDateWithTime(bookingInDb.getEndDateTime()), StringUtil.formatDateWithTime(b.getStartDateTime()), StringUtil.formatDateWithTime(b.getEndDateTime()));
            if (cell.isKennel()) {
                bookingInDb.setEndDateTime(b.getEndDateTime());
            } else  {
                bookingInDb.setStartDateTime(b.getStartDateTime());
            }

            // not allowed: start time is not before end time
            if (bookingInDb.getStartDateTime().after(bookingInDb.getEndDateTime()) || bookingInDb.getStartDateTime().equals(bookingInDb.getEndDateTime())) {
                builder.setMessage(R.string.msg_start_must_before_end);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel
                        cell.revertBooking();
                    }
                });
                builder.show();
                return;
            } else {
                builder.setMessage(String.format("%s \n\n%s : \n\t\t%s \n\n%s : \n\t\t%s \n ", getString(R.string.moving_to),
                        getString(R.string.kennel_check_in), StringUtil.formatDateWithTime(bookingInDb.getStartDateTime()),
                        getString(R.string.kennel_check_out), StringUtil.formatDateWithTime(bookingInDb.getEndDateTime())));
            }
        }


        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For unassigned bookings the database copy with the single changed end is saved.
                // A normal booking is saved as the cell reported it.
                final Booking updating = b.isStylistUnassigned() ? bookingInDb : b;

                BookingMgr.updateBooking(updating);
                if (AppPreferences.isSyncGoogleCalendarFlg()) {
                    final GoogleCalendarUtil gc = new GoogleCalendarUtil(ScheduleActivity.this);
                    gc.updateEvent(updating); // sync with google calendar again
                }
                Toast.makeText(ScheduleActivity.this, R.string.msg_saved, Toast.LENGTH_SHORT).show();

                // A confirmation message screen opens only when the setting is on and the booking
                // is not blocked, has a customer, is not complete, and this screen was not opened
                // from checkout.
                if (AppPreferences.isSendConfirmationMessage() && !updating.isBlocked() && updating.getCustomer() != null && !updating.isServiceComplete() && !fromCheckout) {
                    final Intent emailIntent = new Intent(ScheduleActivity.this, ConfirmationMessageSendActivity.class);
                    final long[] bookingDateArray = new long[]{updating.getStartDateTime().getTime()};
                    emailIntent.putExtra("booking", updating);
                    emailIntent.putExtra("bookDateList", bookingDateArray);
                    AppLog.logDebug(logTag, "launching confirmation");
                    startActivity(emailIntent);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling puts the cell back where it was, so the grid again matches the stored
                // booking.
                cell.revertBooking();
            }
        });
        builder.create().show();
    }

    /**
     * Moves the date back or forward. The monthly view moves by a month, from day 1 so that short
     * months do not overflow. The list and all-stylists views move by one day. A single-stylist
     * timeline moves by its column count, so with 3 columns it goes from the 1st to the 4th. The
     * animation flag is set only for the redraw inside this call.
     */
    void shiftDay(boolean forward) {
        final int sign = forward ? 1 : -1;
        pendingAnimation = forward ? 1 : 2;

        if (isMonthlyView()) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, sign);
        } else if (!isTimelineView() || (stylistSpinner.getSelectedItemPosition() == 0 && stylists.size() > 1)) {
            calendar.add(Calendar.DAY_OF_MONTH, sign); // by day for list
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, sign * scheduleGrid.getScheduleCount());
        }
        calendarView.setSelectedDateAsCurrent(calendar);
        refreshSchedule();
        pendingAnimation = 0;
    }

    private final GestureDetector.SimpleOnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            AppLog.logDebugFormat(logTag, "fling threshold : d %d v %d", menuWidth, FLING_TO_DAY_THRESHOLD);
            AppLog.logDebugFormat(logTag, "control null? %b", slidingMenu == null);
            if (slidingMenu != null) {
                AppLog.logDebugFormat(logTag, "isShowing %b isShown %b width %d", slidingMenu.isMenuShowing(), slidingMenu.isShown(), slidingMenu.getWidth());
            }
            if (slidingMenu != null && slidingMenu.isMenuShowing()) {
                AppLog.logDebug(logTag, "menu showing. not moving");
                return super.onFling(e1, e2, velocityX, velocityY);
            }
            AppLog.logDebugFormat(logTag, "Fling start on %f menuWidth %d ", e1.getX(), scheduleControl.getWidth());
            // When BaseApplication.isLandscape is true, flings that start over the side
            // controls, plus a 20-unit margin, are ignored so they do not change the day.
            if (e1.getX() < scheduleControl.getWidth()+ 20 * BaseApplication.scaleFactor && BaseApplication.isLandscape) {
                AppLog.logDebug(logTag, "fling on menu... not move");
                return super.onFling(e1, e2, velocityX, velocityY);
            }
            AppLog.logDebug(logTag, "onFling");
            // A drag longer than menuWidth and faster than the threshold changes the day. Dragging
            // right goes back and dragging left goes forward. A rightward fling that starts inside
            // the sliding menu's touch margin is left to open the menu.
            if ((e2.getX() - e1.getX() > menuWidth) && Math.abs(velocityX) > FLING_TO_DAY_THRESHOLD) {
                // TouchDown from touch mode margin threshold area -> Menu
                if (slidingMenu != null && e1.getX() < slidingMenu.getTouchmodeMarginThreshold()) {
                    AppLog.logDebug(logTag, "drawing menu from left");
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
                shiftDay(false);
            } else if ((e1.getX() - e2.getX() > menuWidth) && Math.abs(velocityX) > FLING_TO_DAY_THRESHOLD) {
                shiftDay(true);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

    };

    /**
     * One booking opens directly, but only if it has an id or a start time. Two or more fill the
     * shared list dialog, and tapping an item opens that booking. When
     * BaseApplication.isLandscape is true, the dialog width is set to 75% of
     * BaseApplication.screenWidth after it is shown.
     */
    void openBookingChoices(List<Booking> bookingList) {

        // List or timeline
        AppLog.logDebugFormat(logTag, "openDetail tapped size %d", bookingList.size());
        AppLog.logDebugFormat(logTag, "existing booking tapped bookings : %d", bookingList.size());
        if (bookingList.size() < 2) {
            final Booking b = bookingList.get(0);
            if (b.getId() != null || b.getStartDateTime() != null) {
                openBookingEditor(b);
            }
        } else {
            final BookingListAdapter adapter = new BookingListAdapter(this, bookingList);
            bookingListView.setAdapter(adapter);
            alertDialog.show();

            if (BaseApplication.isLandscape) {
                final int width = (int) (BaseApplication.screenWidth * 0.75);
                final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(alertDialog.getWindow().getAttributes());
                params.width = width;
                alertDialog.getWindow().setAttributes(params);
            }

            bookingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final Booking b = bookingList.get(position);
                    openBookingEditor(b);
                }
            });
        }
    }

    /**
     * Unchecking fires the box's listener, which redraws without events and stores the flag as
     * false.
     */
    void uncheckGoogleCalendar() {
        googleCalendarCheckBox.setChecked(false);
    }

    /**
     * Puts a lifted cell back on the grid at its stored position only when one of the shown dates
     * and one of the shown stylists match it. An unassigned booking also matches on its end date.
     * Otherwise the cell is dropped from view. In both cases the clipboard returns to the drag
     * hint and the move ends.
     */
    void cancelMove() {
        if (movingBookingView != null) {

            // check if move clipboard booking back to its original cell
            final Booking bb = movingBookingView.getOriginalBooking();
            boolean dateMatch = false;
            for (Date d : scheduleGrid.getDateList()) {
                if (SystemTimeUtil.isSameDay(d, bb.getStartDateTime()) || bb.isStylistUnassigned() && SystemTimeUtil.isSameDay(d, bb.getEndDateTime())) {
                    dateMatch = true;
                    break;
                }
            }
            WeeklySchedule stylistMatch = null;
            for (WeeklySchedule sd : scheduleGrid.getStylistList()) {
                if (sd.getId().equals(bb.getStylist().getId())) {
                    stylistMatch = sd;
                    break;
                }
            }
            AppLog.logDebugFormat(logTag, "reverse clipboard contents : %b %b", dateMatch, stylistMatch != null);

            if (dateMatch && stylistMatch != null) {
                movingBookingView.setAlpha(1.0f);
                gridContainer.addView(movingBookingView);
                movingBookingView.positionFromBooking();
            }
            showDragHint();
            movingBookingView = null;
        }
    }

    /**
     * Only one move can be pending at a time, so an earlier one is cancelled before this cell is
     * taken off the grid and shown on the clipboard.
     */
    void startMove(BookingCell cell) {
        if (movingBookingView != null) {
            cancelMove();
        }
        movingBookingView = cell;
        gridContainer.removeView(movingBookingView);

        showClipboardBooking(movingBookingView.getOriginalBooking());
        setClipboardVisible(true);
    }

    void showClipboardBooking(Booking b) {
        showClipboard(b, false);
    }

    /**
     * Fills the clipboard with the booking's time, date, and customer name or memo. An unassigned
     * booking shows its end time when rebooking or when a kennel cell is lifted, and its start
     * time otherwise. Pet names are added only when the pet feature is on.
     */
    void showClipboard(Booking b, boolean isRebooking) {
        clipboardBookingInfo.setVisibility(View.VISIBLE);
        clipboardImage.setVisibility(View.GONE);
        clipboardTitle.setText(R.string.click_here);

        if (b.isStylistUnassigned()) {
            if (isRebooking || (movingBookingView != null &&  movingBookingView.isKennel()) ) {
                clipboardTime.setText(StringUtil.formatTime(b.getEndDateTime()));
                clipboardDate.setText(StringUtil.formatDateNoTime(b.getEndDateTime()));
            } else {
                clipboardTime.setText(StringUtil.formatTime(b.getStartDateTime()));
                clipboardDate.setText(StringUtil.formatDateNoTime(b.getStartDateTime()));
            }
        } else {
            clipboardTime.setText(StringUtil.formatTime(b.getStartDateTime()));
            clipboardDate.setText(StringUtil.formatDateNoTime(b.getStartDateTime()));
        }
        if (b.getCustomer() != null)
            clipboardName.setText(b.getCustomer().getName());
        else
            clipboardName.setText(b.getMemo());

        if (FeatureFlags.isPetFeatureEnabled()) {
            clipboardPet.setText(PetSelectionUtil.joinPetNames(PetSelectionUtil.listCustomerPets(b)));
        }
    }

    /**
     * Showing the clipboard also removes unsaved floating blocks, so a create or rebook block does
     * not stay next to a pending move.
     */
    void setClipboardVisible(boolean isVisible) {
        AppLog.logDebugFormat(logTag, "setClipboardVisibility:%b", isVisible);
        clipboardLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // drop unsaved booking blocks while the clipboard is shown
        if (isVisible) {
            removeEmptyBlocks();
        }
    }

    /**
     * Switches the clipboard from the booking summary to the image and drag prompt. This is used
     * after the lifted cell has left the clipboard.
     */
    void showDragHint() {
        clipboardBookingInfo.setVisibility(View.GONE);
        clipboardImage.setVisibility(View.VISIBLE);
        clipboardTitle.setText(R.string.drag_here);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When touchDisabled is set, events still reach the views but bypass the fling detector,
        // so the day cannot change.
        if (touchDisabled)
            return super.dispatchTouchEvent(ev);
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 0 means no slide, 1 means a forward slide and 2 means a back slide. shiftDay sets it and
     * redrawSchedule uses it and resets it.
     */
    private int pendingAnimation;
    boolean touchDisabled = false;

    /**
     * Works only in the timeline and only when the instructions are not already showing. It covers
     * the schedule with a white layer at 70% opacity and places the instructions at the current
     * scroll offset. The shown flag is saved so the overlay does not appear again at start-up.
     */
    public void showInstructions() {
        // add overlay and text
        if (instructionView.isShown() == false && isTimelineView()) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            overlayView.setLayoutParams(lp);
            overlayView.setBackgroundColor(Color.WHITE);
            overlayView.setAlpha(0.7f);
            scheduleRoot.addView(overlayView);

            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = timelineScroll.getScrollY();
            instructionView.setLayoutParams(lp);
            scheduleRoot.addView(instructionView);
            AppPreferences.setScheduleInstructionShowedFlg(true);

            instructionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    removeOverlay();
                }
            });
            overlayView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    removeOverlay();
                }
            });
        }
    }

    /**
     * -1 means no rebook. -2 builds an empty template carrying the launch intent's customerEntity.
     * Any other value loads that booking by id. The id is stored on the template, which
     * rebookFromClipboard copies to the new booking. The button shows the customer name when there
     * is one, and the rebook buttons take the place of the create buttons.
     */
    private void prepareRebook(int rebookBooking_id) {
        AppLog.logDebugFormat(logTag, "prepare rebook : %d", rebookBooking_id);

        if (rebookBooking_id != -1) {
            if (rebookBooking_id == -2) {
                rebookBooking = new Booking();
                final Customer customer = (Customer) getIntent().getSerializableExtra("customerEntity");
                rebookBooking.setCustomer(customer);
            } else {
                rebookBooking = BookingMgr.getBookingById(rebookBooking_id);
            }
            rebookBooking.setRebookBookingId(rebookBooking_id);

            // enable rebook button
            rebookButton.setText(rebookBooking.getCustomer() == null ? getString(R.string.rebook) : String.format("%s(%s)", getString(R.string.booking), rebookBooking.getCustomer().getName()));
            if (rebookButton2 != null) {
                rebookButton2.setText(rebookButton.getText());
            }
            setRebookVisible(true);
        }
    }
}
