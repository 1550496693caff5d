/*
 * Offers three maintenance actions: erasing all data, clearing preferences, and removing demo
 * records. Erasing deletes the data directories and the database file, recreates them, reloads
 * config and the entity cache, then offers to load demo data. Each heavy step runs on a new worker
 * thread behind a non-cancelable spinner and reports back through a Handler created on the UI
 * thread. Demo removal looks up fixed ids, lists their names in a confirmation dialog, and on
 * confirmation deletes customers through deleteCustomer and stamps a delete timestamp on the other
 * records.
 */
package au.com.alrirex.activity.admin;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.MenuActivity;
import au.com.alrirex.activity.customer.CustomerBasicInfoFragment;
import au.com.alrirex.db.entity.BaseEntity;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.Listable;
import au.com.alrirex.db.entity.ServiceMenuMaster;
import au.com.alrirex.db.entity.WeeklySchedule;

import app.dao.CustomerMgr;
import app.dao.DbMgr;
import app.dao.GoodsMasterMgr;
import app.dao.ServiceMenuMasterMgr;
import app.dao.StylistMgr;

import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.EntityCache;
import app.util.FeatureFlags;
import app.util.StringUtil;

import app.ui.AppAlertDialogBuilder;

import database.DatabaseHelper;
import database.DemoDataLoader;

import files.FileSizeFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResetActivity extends BaseActivity {

	/**
	 * One dialog is shared by every action. Because it is not cancelable, the user cannot dismiss
	 * it while a worker thread is still running.
	 */
	ProgressDialog resetProgressDialog;

	@Override
	protected void setupViews() {
		setTitle(R.string.reset);
		setContentView(R.layout.reset);

		// create progress dialog
		resetProgressDialog = new ProgressDialog(this);
		resetProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		resetProgressDialog.setCancelable(false);

		// create erase all data button
		Button button = findViewById(R.id.erase_data);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// delete all data & recreate tables
				AppAlertDialogBuilder builder = new AppAlertDialogBuilder(ResetActivity.this);
				builder.setTitle(R.string.confirmation);
				builder.setMessage(R.string.msg_delete_all_data);
				builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						resetProgressDialog.show();
						// The Handler is created inside a click callback, on the UI thread, so the
						// runnable the worker posts dismisses dialogs and shows toasts on the main
						// thread.
						final Handler handler = new Handler();
						new Thread(new Runnable() {
							@Override
							public void run() {
								// All six deletions share one try. If the call at 482 throws, 483
								// to 486 are skipped, the error is only logged, and the
								// directories and database are still recreated.
								try {
									FileSizeFormat.deleteRecursively(new File(AppConstants.customerDir));
									FileSizeFormat.deleteRecursively(new File(AppConstants.catalogDir));
									FileSizeFormat.deleteRecursively(new File(AppConstants.drawingDir));
									FileSizeFormat.deleteRecursively(new File(AppConstants.goodsDir));
									FileSizeFormat.deleteRecursively(new File(AppConstants.expenseDir));
									FileSizeFormat.deleteRecursively(new File(AppConstants.etcDir));
								} catch(Exception e) {
									DebugLog.logDebug(logTag, e.getMessage());
								}
								((BaseApplication) getApplication()).createDataDirectories(); // make the deleted folders again

								// delete all data & recreate db
								getApplicationContext().deleteDatabase("alrirex.db");
								// The database file is deleted first, then a new helper opens it
								// and DbMgr gets that handle, ahead of initConfig and the cache
								// reload that follow.
								DatabaseHelper helper = new DatabaseHelper(ResetActivity.this);
								DbMgr.setDatabase(helper.getWritableDatabase());
								((BaseApplication) getApplication()).initConfig(); // load option & setting
								EntityCache.reloadAll(); // reload cache

								// Back on the UI thread, the spinner is dismissed and the demo
								// data question is asked. Loading the demo data uses a second
								// worker thread with its own Handler.
								handler.post(new Runnable() {
									@Override
									public void run() {
										resetProgressDialog.dismiss();

										AppAlertDialogBuilder builder = new AppAlertDialogBuilder(ResetActivity.this);
										builder.setTitle(R.string.confirmation);
										builder.setMessage(R.string.msg_add_demo_data);
										builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												resetProgressDialog.show();
												final Handler demoHandler = new Handler();
												new Thread(new Runnable() {
													@Override
													public void run() {
														// Runs on the worker thread with the activity passed
														// as the context.
														new DemoDataLoader().loadDemoData(ResetActivity.this);
														demoHandler.post(new Runnable() {
															@Override
															public void run() {
																resetProgressDialog.dismiss();
																Toast.makeText(ResetActivity.this, R.string.msg_saved, Toast.LENGTH_SHORT).show();
															}
														});
													}
												}).start();
											}
										});
										builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
											}
										});
										builder.create().show();
									}
								});
							}
						}).start();
					}
				});
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				// allow backup before delete all.
				builder.setNeutralButton(R.string.backup, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the backup screen without erasing anything; the erase must be
						// started again afterwards.
						Intent intent = new Intent(ResetActivity.this, BackupRestoreActivity.class);
						startActivity(intent);
					}
				});
				builder.create().show();
			}
		});
		Button settingButton = findViewById(R.id.clear_setting);
		settingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppAlertDialogBuilder builder = new AppAlertDialogBuilder(ResetActivity.this);
				builder.setTitle(R.string.confirmation);
				builder.setMessage(R.string.msg_clear_all_setting);
				builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Preferences are cleared before MenuActivity is relaunched with
						// CLEAR_TOP, so the screens started afterwards read the cleared values.
						AppPreferences.clearPreferences(ResetActivity.this);
						Intent intent = new Intent();
						intent.setClass(ResetActivity.this, MenuActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						Toast.makeText(ResetActivity.this, R.string.msg_cleared, Toast.LENGTH_SHORT).show();
					}
				});
				// A null listener means the button only dismisses the dialog.
				builder.setNegativeButton(R.string.cancel, null);
				builder.create().show();
			}
		});
		Button removeDemoDataButton = findViewById(R.id.remove_demo_data);
		removeDemoDataButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeDemoData();
			}
		});
	}

	/**
	 * Builds its candidate lists on the UI thread before asking for confirmation. Customers with
	 * ids 1 to 3 are taken whenever they exist. Goods, service menus and stylists are taken only
	 * when isDeleted() returns true.
	 */
	void removeDemoData() {
		final List<Customer> customers = new ArrayList<>();
		for(int i = 1 ; i <= 3 ; i++) {
			Customer customer = CustomerMgr.findById(i);
			if(customer != null) {
				customers.add(customer);
			}
		}
		final List<Goods> goods = new ArrayList<>();
		for(int i = 1 ; i <= 3 ; i++) {
			Goods g = GoodsMasterMgr.findById(i);
			if(g != null && g.isDeleted()) {
				goods.add(g);
			}
		}
		final List<ServiceMenuMaster> serviceMenus = new ArrayList<>();
		for(int i = 1 ; i <= 4 ; i++) {
			// Pro builds check menu ids 1 to 3 and others check 1 to 4. For example, i = 4 in a
			// pro build fails the condition and is skipped.
			if(!FeatureFlags.isProVersion() || i <= 3) {
				ServiceMenuMaster m = ServiceMenuMasterMgr.findById(i);
				if (m != null && m.isDeleted()) {
					serviceMenus.add(m);
				}
			}
		}
		final List<WeeklySchedule> stylists = new ArrayList<>();
		for(int i = 1 ; i <= 3 ; i++) {
			WeeklySchedule s = StylistMgr.getStylist(i);
			if(s != null && s.isDeleted()) {
				stylists.add(s);
			}
		}

		// The message is the intro text followed by one section per type, each showing joined
		// names or not_available when its list is empty. Limited builds list only goods.
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(getString(R.string.msg_confirm_delete_demo_data));
		if(!FeatureFlags.isLimitedVersion()) {
			strBuf.append(getString(R.string.customer)).append("\n")
					.append(customers.size() > 0 ? entityNames(customers) : getString(R.string.not_available)).append("\n\n");
			strBuf.append(getString(R.string.stylist)).append("\n")
					.append(stylists.size() > 0 ? entityNames(stylists) : getString(R.string.not_available)).append("\n\n");
			strBuf.append(getString(R.string.service_menu)).append("\n")
					.append(serviceMenus.size() > 0 ? entityNames(serviceMenus) : getString(R.string.not_available)).append("\n\n");
		}
		strBuf.append(getString(R.string.goods)).append("\n")
				.append(goods.size() > 0 ? entityNames(goods) : getString(R.string.not_available)).append("\n\n");
		AppAlertDialogBuilder builder = new AppAlertDialogBuilder(this);
		builder.setTitle(R.string.confirmation);
		builder.setMessage(strBuf);
		builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				resetProgressDialog.show();
				final Handler handler = new Handler();
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Each goods, stylist and menu record gets its own new Date as delete
						// timestamp and is written back through its manager.
						for(Customer customer : customers) {
							CustomerBasicInfoFragment.deleteCustomer(customer);
						}
						for(Goods g : goods) {
							g.setDeleteTstamp(new Date());
							GoodsMasterMgr.update(g);
						}
						for(WeeklySchedule s : stylists) {
							s.setDeleteTstamp(new Date());
							StylistMgr.updateStylist(s);
						}
						for(ServiceMenuMaster m : serviceMenus) {
							m.setDeleteTstamp(new Date());
							ServiceMenuMasterMgr.update(m);
						}
						handler.post(new Runnable() {
							@Override
							public void run() {
								resetProgressDialog.dismiss();
								Toast.makeText(ResetActivity.this, R.string.msg_deleted, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}).start();
			}
		});
		builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	/**
	 * Customer is checked before Listable, so customers always use their own getName. An entity of
	 * neither type adds a null entry, which is passed to joinListWith as it is.
	 */
	String entityNames(List<? extends BaseEntity> list) {
		List<String> nameList = new ArrayList<>();
		for(BaseEntity e : list) {
			String name = null;
			if(e instanceof Customer) {
				name = ((Customer)e).getName();
			} else if(e instanceof Listable) {
				name = ((Listable)e).getName();
			}
			nameList.add(name);
		}
		return StringUtil.joinListWith(nameList, ", ");
	}
}
