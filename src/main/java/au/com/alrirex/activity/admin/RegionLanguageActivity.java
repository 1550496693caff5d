/*
 * Lets the user pick the display language, date format and time format, each saved as a short code
 * through AppPreferences. The current stored values are read first to preselect the controls, and
 * the listeners are attached only afterwards. Date and time use RadioGroups. The eleven language
 * buttons share one listener that enforces single selection by hand. Changing the language saves
 * the code and relaunches MenuActivity with FLAG_ACTIVITY_CLEAR_TOP. Stored codes are "0" ymd, "1"
 * dmy and "2" mdy for dates, and "1" 12 hour and "0" 24 hour for times.
 */
package au.com.alrirex.activity.admin;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.MenuActivity;

import app.util.AppPreferences;
import app.util.DebugLog;

public class RegionLanguageActivity extends BaseActivity {

	RadioGroup dateFormatGroup;
	RadioGroup timeFormatGroup;

	RadioButton germanButton;
	RadioButton englishButton;
	RadioButton japaneseButton;
	RadioButton frenchButton;
	RadioButton italianButton;
	RadioButton russianButton;
	RadioButton spanishButton;
	RadioButton chineseButton;
	RadioButton koreanButton;
	RadioButton arabicButton;
	RadioButton portugueseButton;

	/**
	 * The language listener walks this array to uncheck every button. A new language button must
	 * be added here, and also to both code mappings.
	 */
	RadioButton[] radioButtons;

	@Override
	protected void setupViews() {
		setTitle(R.string.display_option);
		setContentView(R.layout.display_option);
		
		// language option
		englishButton = findViewById(R.id.radio_button_english);
		japaneseButton = findViewById(R.id.radio_button_japanese);
		germanButton = findViewById(R.id.radio_button_german);

		frenchButton = findViewById(R.id.radio_button_french);
		italianButton = findViewById(R.id.radio_button_italian);
		russianButton = findViewById(R.id.radio_button_russian);
		spanishButton = findViewById(R.id.radio_button_spanish);

		chineseButton = findViewById(R.id.radio_button_chinese);
		koreanButton = findViewById(R.id.radio_button_korean);
		portugueseButton = findViewById(R.id.radio_button_portuguese);
		arabicButton = findViewById(R.id.radio_button_arabic);

		radioButtons = new RadioButton[] {englishButton, japaneseButton, germanButton, koreanButton,
				frenchButton, italianButton, russianButton, spanishButton, chineseButton, portugueseButton, arabicButton};

		// first check current language
		if("ja".equals(AppPreferences.getLanguageCode())) {
			japaneseButton.setChecked(true);
		} else if("de".equals(AppPreferences.getLanguageCode())) {
			germanButton.setChecked(true);
		} else if("es".equals(AppPreferences.getLanguageCode())) {
			spanishButton.setChecked(true);
		} else if("fr".equals(AppPreferences.getLanguageCode())) {
			frenchButton.setChecked(true);
		} else if("it".equals(AppPreferences.getLanguageCode())) {
			italianButton.setChecked(true);
		} else if("ru".equals(AppPreferences.getLanguageCode())) {
			russianButton.setChecked(true);
		} else if("zh".equals(AppPreferences.getLanguageCode())) {
			chineseButton.setChecked(true);
		} else if("ko".equals(AppPreferences.getLanguageCode())) {
			koreanButton.setChecked(true);
		} else if("pt".equals(AppPreferences.getLanguageCode())) {
			portugueseButton.setChecked(true);
		} else if("ar".equals(AppPreferences.getLanguageCode())) {
			arabicButton.setChecked(true);
		} else {
			englishButton.setChecked(true);
		}
		
		// then set listener
		englishButton.setOnCheckedChangeListener(languageListener);
		japaneseButton.setOnCheckedChangeListener(languageListener);
		germanButton.setOnCheckedChangeListener(languageListener);
		koreanButton.setOnCheckedChangeListener(languageListener);

		frenchButton.setOnCheckedChangeListener(languageListener);
		italianButton.setOnCheckedChangeListener(languageListener);
		russianButton.setOnCheckedChangeListener(languageListener);
		spanishButton.setOnCheckedChangeListener(languageListener);

		chineseButton.setOnCheckedChangeListener(languageListener);
		portugueseButton.setOnCheckedChangeListener(languageListener);
		arabicButton.setOnCheckedChangeListener(languageListener);

		// date format option
		dateFormatGroup = findViewById(R.id.radio_group_date_format);
		// A missing or unknown code shows dmy. The listener below stores dmy as "1".
		if("0".equals(AppPreferences.getDateFormatCode())) {
			dateFormatGroup.check(R.id.radio_button_format_ymd);
		} else if("2".equals(AppPreferences.getDateFormatCode())) {
			dateFormatGroup.check(R.id.radio_button_format_mdy);
		} else { // default : dmy
			dateFormatGroup.check(R.id.radio_button_format_dmy);
		}

		// The listener reads the group's checked id rather than checkedId. Any id other than ymd
		// or mdy is saved as "1", and every change shows a saved toast.
		dateFormatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(dateFormatGroup.getCheckedRadioButtonId() == R.id.radio_button_format_ymd) {
					AppPreferences.setDateFormatCode("0");
				} else if(dateFormatGroup.getCheckedRadioButtonId() == R.id.radio_button_format_mdy) {
					AppPreferences.setDateFormatCode("2");
				} else { // dmy
					AppPreferences.setDateFormatCode("1");
				}
				Toast.makeText(RegionLanguageActivity.this, R.string.msg_saved, Toast.LENGTH_SHORT).show();
			}
		});

		// display time 12 hour / 24 hour
		DebugLog.logDebug(logTag, "timeFormat : " + AppPreferences.getTimeFormatCode());

		timeFormatGroup = findViewById(R.id.radio_group_time_format);
		// Only "1" selects 12 hour. Any other value displays as 24 hour and is written as "0" on
		// the next change.
		if("1".equals(AppPreferences.getTimeFormatCode())) {
			timeFormatGroup.check(R.id.radio_button_format_12hr);
		} else { // default 24 hour
			timeFormatGroup.check(R.id.radio_button_format_24hr);
		}

		timeFormatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(timeFormatGroup.getCheckedRadioButtonId() == R.id.radio_button_format_12hr) {
					AppPreferences.setTimeFormatCode("1");
				} else {
					AppPreferences.setTimeFormatCode("0");
				}
				Toast.makeText(RegionLanguageActivity.this, R.string.msg_saved, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * A field initialiser runs during construction, before setupViews, so the listener already
	 * exists when it is attached to the buttons.
	 */
	CompoundButton.OnCheckedChangeListener languageListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only the newly checked button does any work. Unchecks arrive with isChecked false
			// and are ignored.
			if(isChecked) {
				DebugLog.logDebugFormat(logTag, "lang onCheckedChange %b", isChecked);
				// Every button is cleared and then the tapped one is rechecked, leaving it the
				// only selection. The unchecks of the other buttons re-enter this listener with
				// isChecked false and fall through.
				for(RadioButton radioButton : radioButtons) {
					radioButton.setChecked(false);
				}
				buttonView.setChecked(true);

				// Maps the button id to a code. An id not listed, which here is the English
				// button, gives "en".
				String languageCode;
				if (buttonView.getId() == R.id.radio_button_japanese) {
					languageCode = "ja";
				} else if (buttonView.getId() == R.id.radio_button_german) {
					languageCode = "de";
				} else if (buttonView.getId() == R.id.radio_button_french) {
					languageCode = "fr";
				} else if (buttonView.getId() == R.id.radio_button_italian) {
					languageCode = "it";
				} else if (buttonView.getId() == R.id.radio_button_russian) {
					languageCode = "ru";
				} else if (buttonView.getId() == R.id.radio_button_spanish) {
					languageCode = "es";
				} else if (buttonView.getId() == R.id.radio_button_chinese) {
					languageCode = "zh";
				} else if (buttonView.getId() == R.id.radio_button_korean) {
					languageCode = "ko";
				} else if (buttonView.getId() == R.id.radio_button_portuguese) {
					languageCode = "pt";
				} else if (buttonView.getId() == R.id.radio_button_arabic) {
					languageCode = "ar";
				} else {
					languageCode = "en";
				}
				// Tapping the language already stored saves nothing and does not relaunch. A new
				// code is saved, and MenuActivity is started with CLEAR_TOP, which finishes
				// activities above an existing MenuActivity, this one included.
				if (!languageCode.equals(AppPreferences.getLanguageCode())) {
					AppPreferences.setLanguageCode(languageCode);
					Toast.makeText(RegionLanguageActivity.this, R.string.msg_saved, Toast.LENGTH_SHORT).show();

					Intent intent = new Intent();
					intent.setClass(RegionLanguageActivity.this, MenuActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		}
	};
}
