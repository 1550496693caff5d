/*
 * Static Android UI helpers that share a few values computed once at class load: an icon size and
 * several view-tag strings, later matched against views by applyViewStyles and used by
 * showServiceMenuIcons. checkSecurity guards an action with a password dialog or a biometric
 * prompt, chosen by a stored preference, and reports the outcome through a ConfirmationCallback.
 * Other helpers build intents for sharing files through a FileProvider, dialling and phone/SMS
 * actions, open a NumberPicker dialog for durations, and switch number fields to a phone keypad.
 * Because the static block reads BaseApplication's context, orientation and scale factor, those
 * must be ready before the class is first touched.
 */
package app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.util.widget.ServiceMenuIconView;

import app.util.AppConstants;
import app.util.AppLog;
import app.util.AppPreferences;
import app.util.EntityCache;
import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;
import app.util.StringUtil;
import app.util.SystemUtil;

import java.io.File;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

public class WidgetUtil {

	/**
	 * Icon size in pixels, set only in the static block and applied to each icon added by
	 * showServiceMenuIcons.
	 */
	private static int iconSize;

	/**
	 * Compared with View.getTag() in applyViewStyles to decide which views to hide.
	 */
	private static final String stylistTag;
	private static final String hideIfPosTag;

	/**
	 * Tag values that pick a typeface in applyViewStyles, loaded from string resources when the
	 * class is loaded.
	 */
	public static String sectionTitleTag;
	public static String fieldTitleTag;
	public static String listHeaderTag;

	static {
		// Base size in density-independent units: 50 in landscape when the height is over 720, 38
		// in smaller landscape, 32 in portrait. For example, scaleFactor 2.0 and screenHeight 1600
		// give 800 > 720, so the size is 50 and iconSize is 100 px. It is computed once, so a
		// later rotation does not change it.
		int size;
		if (BaseApplication.isLandscape) {
			// Dividing the pixel height by scaleFactor gives the height in the same units as the
			// 720 threshold.
			if (BaseApplication.screenHeight/BaseApplication.scaleFactor > 720.0F) {
				size = 50;
			} else {
				size = 38;
			}
		} else {
			size = 32;
		}
		iconSize = (int) (size * BaseApplication.scaleFactor);
		AppLog.logDebugFormat("WidgetUtil", "icon size dpi %d", size);

		// These strings are cached in static fields, so a later configuration change does not
		// update them.
		stylistTag = BaseApplication.getAppContext().getString(R.string.tag_layout_stylist);
		hideIfPosTag = BaseApplication.getAppContext().getString(R.string.tag_layout_hide_if_pos);

		sectionTitleTag = BaseApplication.getAppContext().getString(R.string.sectionTitle);
		fieldTitleTag = BaseApplication.getAppContext().getString(R.string.fieldTitle);
		listHeaderTag = BaseApplication.getAppContext().getString(R.string.listHeader);
	}

	// confirmation dialog
	public static void checkSecurity(ConfirmationCallback callback, BaseActivity activity) {
		// There are three branches: the password dialog, the fingerprint prompt, and any other
		// method value, which confirms at once without a check.
		if (AppPreferences.getSecurityAuthMethod() == AppConstants.authMethodPassword) {
			// password
			AppAlertDialogBuilder builder = new AppAlertDialogBuilder(activity);
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View view = inflater.inflate(R.layout.password_confirmation, null);
			builder.setTitle(R.string.confirmation);
			builder.setView(view);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The field is read only when OK is pressed. It must equal the stored admin
					// password exactly, and a wrong entry shows an error and then cancels.
					EditText editText = (EditText) view.findViewById(R.id.password);
					if (AppPreferences.getAdminPassword().equals(editText.getText().toString())) {
						// password ok
						callback.onConfirm();
					} else {
						activity.showErrorRes(R.string.msg_password_wrong);
						callback.onCancel();
					}
				}
			});
			// Together with setCancelable(false) below, the dialog can only close through OK or
			// Cancel, so every path reports exactly one of onConfirm or onCancel.
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					callback.onCancel();
					dialog.dismiss();
				}
			});
			builder.setCancelable(false);
			Dialog dialog = builder.create();
			dialog.show();
		} else if (AppPreferences.getSecurityAuthMethod() == AppConstants.authMethodFingerprint) {
			// fingerPrint
			if (activity.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
				FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
				if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
					// With hardware but no enrolled fingerprint, the user is sent to settings to
					// enrol one. The callback is not called on this path.
					if (!fingerprintManager.hasEnrolledFingerprints()) {
						activity.showErrorWithListener(String.format(activity.getString(R.string.msg_request_setup), activity.getString(R.string.finger_print)), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent;
								// The direct enrolment screen exists from Android 9. Older
								// versions open the general security settings.
								if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
									// Android 9 and later
									intent = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
								} else {
									// before Android 9
									intent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
								}
								activity.startActivity(intent);
							}
						});
					} else {
						BiometricPrompt biometricPrompt;
						BiometricPrompt.PromptInfo promptInfo;
						// The main executor delivers authentication callbacks on the UI thread,
						// and runOnUiThread then runs the callback right away.
						Executor executor = ContextCompat.getMainExecutor(activity);
						biometricPrompt = new BiometricPrompt(activity, executor, new BiometricPrompt.AuthenticationCallback() {
							@Override
							public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
								super.onAuthenticationError(errorCode, errString);
								AppLog.logDebugFormat("checkSecurity", "Authentication error %d %s", errorCode, errString);
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										callback.onCancel();
									}
								});
							}

							@Override
							public void onAuthenticationFailed() {
								super.onAuthenticationFailed();
								AppLog.logDebug("checkSecurity","onAuthenticationFailed");
							}

							@Override
							public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
								super.onAuthenticationSucceeded(result);
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										callback.onConfirm();
									}
								});
							}
						});
						// The prompt builder needs a negative button text when no
						// device-credential fallback is allowed. Pressing it arrives as
						// onAuthenticationError and becomes onCancel.
						promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(activity.getString(R.string.authenticate)).setNegativeButtonText(activity.getString(R.string.cancel)).build();
						biometricPrompt.authenticate(promptInfo);
					}
				} else {
					// no hardware
					callback.onCancel();
					// With no usable hardware, the preference falls back to password for later
					// calls.
					AppPreferences.setSecurityAuthMethod(AppConstants.authMethodPassword);
				}
			} else {
				callback.onCancel();
				AppPreferences.setSecurityAuthMethod(AppConstants.authMethodPassword);
			}
		} else {
			callback.onConfirm();
		}
	}

	/**
	 * Every call points at the same cache file capture.jpg, so each new capture overwrites the
	 * last one. The authority is the package_name resource plus ".file.provider" and has to match
	 * a declared FileProvider.
	 */
	public static Uri captureImageUri() {
		// temp file to save intent photo
		File captureImage = new File(BaseApplication.getAppContext().getCacheDir(), "capture.jpg");
		// uri for that file
		return FileProvider.getUriForFile(BaseApplication.getAppContext(), BaseApplication.getAppContext().getString(R.string.package_name) + ".file.provider", captureImage);
	}

	public static void shareFile(Context context, File file) {
		// The authority here comes from the running package name, and the file must lie under a
		// path that provider exposes.
		Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".file.provider", file);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		// temporary permission
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		
		Intent chooserIntent = Intent.createChooser(intent, context.getString(R.string.select));
		// Besides the grant flag on the intent, read access is granted to the package of every
		// activity that can take ACTION_SEND, so whichever target is picked in the chooser can
		// open the URI.
		List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

		for (ResolveInfo resolveInfo : resInfoList) {
			String packageName = resolveInfo.activityInfo.packageName;
			context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		context.startActivity(chooserIntent);		
	}
	
	public static boolean isIntentAvailable(Context context, String action) {
		final Intent intent = new Intent(action);
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		// True when at least one activity resolves with the default category.
		return list.size() > 0;
	}

	public static void showServiceMenuIcons(Context context, LinearLayout layout, Button selectServiceMenuButton, List<Integer> selectedServiceMenuList) {
		// Old icons are removed first so repeated calls do not stack icons. A null or empty list
		// only shows the select button.
		layout.removeAllViews();
		if (selectedServiceMenuList == null || selectedServiceMenuList.size() == 0) {
			selectServiceMenuButton.setVisibility(View.VISIBLE);
		} else {
			selectServiceMenuButton.setVisibility(View.GONE);
			AppLog.logDebug("WidgetUtil", "not selected setting visibility gone");
			// This list skips duplicate ids, so [3, 5, 3] gives two icons. Ids with no cached
			// entry add nothing, and if none resolve the layout stays empty while the button stays
			// hidden.
			List<Integer> addedList = new ArrayList<Integer>();
			for (Integer id : selectedServiceMenuList) {
				if (!addedList.contains(id)) {
					ServiceMenuMaster serviceMenu = EntityCache.getServiceMenu(id);
					if (serviceMenu != null) {
						ServiceMenuIconView view = new ServiceMenuIconView(context, serviceMenu);
						view.setIconSize(WidgetUtil.iconSize);
						view.applyRightMargin();
						layout.addView(view);
						addedList.add(id);
					}
				}
			}

		}
	}

	public static void dialNumber(Context context, String phoneNo) {
		// A null or empty number returns without any message.
		if (StringUtil.isNullOrEmpty(phoneNo)) {
			return;
		} else {
			Intent intent = null;
			// if there is no app for ACTION_DIAL, show msg
			if (!isIntentAvailable(context, Intent.ACTION_DIAL)) {
				((BaseActivity)context).showErrorRes(R.string.msg_dial_app_not_found);
				return;
			} else {
				if (isIntentAvailable(context, Intent.ACTION_DIAL)) {
					AppLog.logDebug("WidgetUtil", "intent for ACTION_DIAL found");
					intent = new Intent(Intent.ACTION_DIAL);
				} 
		    	if (intent != null) {
			        // fromParts builds a tel: URI and encodes the number as its scheme-specific
			        // part. The chooser is given an empty title.
			        Uri number = Uri.fromParts("tel", phoneNo, null);
			        intent.setData(number);
			        context.startActivity(Intent.createChooser(intent, ""));
		    	}
			}			
		}
	}
	
	/**
	 * Returns true only when, in portrait, the default input method id contains "com.sec", the
	 * locale's decimal separator is not '.', and the round-off code is not "0". For example, a
	 * locale using ',' with a non-zero round-off code returns true.
	 */
	private static boolean needsPhonePad(Context context) {
		// check ime
		String ime = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
		AppLog.logDebugFormat("WidgetUtil", "current IME : %s", ime);
		if (ime != null && ime.contains("com.sec") && !BaseApplication.isLandscape) {
			// samsung keyboard
			// check decimal separator
			DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
			char decimalSeparator = dfs.getDecimalSeparator();
			// and also check round off code
			if (decimalSeparator != '.' && !"0".equals(AppPreferences.getPriceRoundoffCode())) {
				AppLog.logDebug("WidgetUtil", "com.sec keyboard with phone,,, need to use phone pad for number pad,,,");
				return true;
			}
		}
		
		return false;
	}

	public static void applyViewStyles(View v) {
		// A null view is ignored, which also ends the recursion safely.
		if (v == null) {
			return;
		}
		Context context = v .getContext();
		// gone for stylist if there is only one stylist
		if (v.getTag() != null && v.getTag().equals(stylistTag)
				&& (EntityCache.getStylists().size() == 1 || FeatureFlags.isPosMode())) {
			v.setVisibility(View.GONE);
		}
		if (v.getTag() != null && v.getTag().equals(hideIfPosTag) && FeatureFlags.isPosMode()) {
			v.setVisibility(View.GONE);
		}
		// Children are styled depth-first before the view's own text styling, so the whole tree
		// under v is covered by a single call.
		if (v instanceof ViewGroup) {
			ViewGroup view = (ViewGroup) v;
			for (int i = 0; i < view.getChildCount(); i++) {
				applyViewStyles(view.getChildAt(i));
			}
		}
		if (v instanceof TextView) {
			// font style for text views and their subclass
			TextView view = (TextView) v;
			if (view.getTag() != null) {
				if (view.getTag().equals(sectionTitleTag)) {
					view.setTypeface(BaseApplication.georgiaFont);
				} else if (view.getTag().equals(fieldTitleTag)) {
					view.setTypeface(BaseApplication.typewriterFont);
				} else if (view.getTag().equals(listHeaderTag)) {
					view.setTypeface(BaseApplication.courierFont);
				}
				// switch on/off font
				if (view instanceof Switch) {
					// A Switch tagged as a field title also gets the typewriter font for its
					// on/off labels.
					if (view.getTag().equals(fieldTitleTag)) {
						((Switch) view).setSwitchTypeface(BaseApplication.typewriterFont);
					}
				}
			}
			// apply font awesome for button with tag buttonBarButton
			if (view instanceof Button && context.getString(R.string.buttonBarButton).equals(v.getTag())) {
				AppLog.logDebugFormat("WidgetUtil", "buttonBarButton %s %s", v.getTag(), ((Button)v).getText());
				String fontAwesome = null;
				boolean iconOnly = false;
				String s = ((Button) v).getText().toString();
				if (s.equals(context.getString(R.string.save))) {
					fontAwesome = "fa-floppy-o";
				} else if (s.equals(context.getString(R.string.add)) || s.equals(context.getString(R.string.create))) {
					fontAwesome = "fa-plus";
				} else if (s.equals(context.getString(R.string.clear))) {
					fontAwesome = "fa-eraser";
				} else if (s.equals(context.getString(R.string.delete))) {
					fontAwesome = "fa-trash-o";
				} else if (s.equals(context.getString(R.string.check_out))|| s.equals(context.getString(R.string.pay))) {
					fontAwesome = "fa-usd";
					iconOnly = true;
				} else if (s.equals(context.getString(R.string.edit))) {
					fontAwesome = "fa-pencil-square-o";
				} else if (s.equals(context.getString(R.string.return_str))) {
					fontAwesome = "fa-undo";
				} else if (s.equals(context.getString(R.string.cancel))) {
					fontAwesome = "fa-times";
				} else if (s.equals(context.getString(R.string.ok)) || s.equals(context.getString(R.string.yes))) {
					fontAwesome = "fa-circle-o";
				} else if (s.equals(context.getString(R.string.service_record))) {
				    fontAwesome = "fa-folder-o";
				    iconOnly = true;
				} else if (s.equals(context.getString(R.string.card_reader))) {
				    fontAwesome = "fa-credit-card";
				} else if (s.equals(context.getString(R.string.activate)) || s.equals(context.getString(R.string.deactivate))) {
				    fontAwesome = "fa-star-half-o";
				} else if (s.equals(context.getString(R.string.search))) {
		            fontAwesome = "fa-search";
		            iconOnly = true;
		        } else if (s.equals(context.getString(R.string.refund))) {
		            fontAwesome = "fa-retweet";
		            iconOnly = true;
				} else if (s.equals(context.getString(R.string.revert))) {
					fontAwesome = "fa-undo";
				} else if (s.equals(context.getString(R.string.send))) {
					fontAwesome = "fa-envelope-o";
				}
				// apply
				FontAwesomeDrawable.applyTopIcon(view, fontAwesome, iconOnly, false);
			}
		}
	}

	/**
	 * Durations are passed in hours as floats, for example 1.5 for ninety minutes.
	 */
	public interface DurationCallback {
		void setDuration(float interval);
		float getDuration();
	}

	/**
	 * The text view becomes non-editable and opens a picker when clicked. The locale is read once
	 * here, and the list is rebuilt on every click.
	 */
	public static void setupIntervalPicker(TextView textView, boolean includeNA, String title, DurationCallback callback) {
		Context context = textView.getContext();

		Locale locale = textView.getContext().getResources().getConfiguration().locale;
		textView.setInputType(InputType.TYPE_NULL);
		textView.setFocusable(false);
		textView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final List<String> list = new ArrayList<>();
				final boolean showNA = includeNA;
				// When NA is hidden, picker index 0 stands for one interval, so indexes are
				// shifted by one.
				int startValue = (showNA ? 0 : 1); // index offset when NA is not listed
				if (showNA) {
					list.add(context.getString(R.string.not_available));
				}
				// Entries are multiples of the schedule interval up to 360 minutes. With a
				// 15-minute interval that is 15 through 360, 24 entries, or 25 with NA.
				for (int length = AppPreferences.getScheduleTimeInterval(); length <= 360; length += AppPreferences.getScheduleTimeInterval()) {
					AppLog.logDebugFormat("WidgetUtil", "default length : %d", length);
					list.add(StringUtil.formatDuration(length, locale));
				}
				
				// initial value -- duration in minutes / interval - startValue
				float initialIntervalDuration;
				if (callback == null) {
					initialIntervalDuration = 0;
				} else {
					initialIntervalDuration =  callback.getDuration(); // hours
				}
				AppLog.logDebugFormat("WidgetUtil", "initialIntervalDuration : %f", initialIntervalDuration);
				// Example with a 15-minute interval: 1.5 hours gives 90 / 15 = 6. With NA shown,
				// index 6 is 90 minutes. Without NA, 6 - 1 = 5, which is also 90 minutes. A zero
				// duration without NA gives -1, which NumberPicker clamps to 0 because wrapping is
				// off.
				int initialValue = Math.round(initialIntervalDuration * 60 / AppPreferences.getScheduleTimeInterval()) - startValue;

				// dialog
				AppAlertDialogBuilder builder = new AppAlertDialogBuilder(context);
				final NumberPicker numberPicker = new NumberPicker(context);
				numberPicker.setMinValue(0);
				// The range 0..size-1 matches the displayed array length, as setDisplayedValues
				// requires.
				numberPicker.setMaxValue(list.size() - 1);
				final String[] strings = list.toArray(new String[0]);
				numberPicker.setDisplayedValues(strings);
				numberPicker.setWrapSelectorWheel(false);
				numberPicker.setValue(initialValue);
				numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
				builder.setView(numberPicker);
				builder.setTitle(title);
				builder.setCancelable(true);
				builder.setNegativeButton(R.string.cancel, null);
				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int value = numberPicker.getValue();
						textView.setText(list.get(value));
						// convert to decimal and store it (minute / 60 )
						float f = (float) AppPreferences.getScheduleTimeInterval() * (value + startValue) / 60f;
						AppLog.logDebugFormat("WidgetUtil", "time interval duration %s %f", textView.getText(), f);
						if (callback != null) {
							callback.setDuration(f);
						}
					}
				});
				Dialog dialog = builder.create();
				dialog.show();
			}
		});
	}
	
	public static void showPhoneActions(final Context context, final String phoneNo) {
		AppAlertDialogBuilder builder = new AppAlertDialogBuilder(context);
		// Inflated without a parent. The dialog title is the phone number itself.
		View view = LayoutInflater.from(context).inflate(R.layout.phone_number_action, null);
		view.findViewById(R.id.button_phone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping Phone or SMS starts the action but does not dismiss this dialog.
				WidgetUtil.dialNumber(context, phoneNo);
			}
		});
		view.findViewById(R.id.button_sms).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SystemUtil.sendSms(context, phoneNo, null, false);
			}
		});
		builder.setView(view);
		builder.setNegativeButton(R.string.cancel, null);
		builder.setTitle(phoneNo);
		builder.show();
	}

	public static void setNumberInputType(EditText editText) {
		// The input type changes only when a phone pad is needed. Otherwise the existing type is
		// left as it was.
		if (needsPhonePad(editText.getContext())) {
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
		}
	}

}
