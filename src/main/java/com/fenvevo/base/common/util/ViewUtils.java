package com.fenvevo.base.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvevo.base.common.R;

import logging.AppLog;

public class ViewUtils {

  /**
   * Simple controller method that gets the TextView for an id within this context
   *
   * @param viewId Id of the TextView that you want
   * @param context Activity from which you are trying to get your label
   * @return The view, with interface type TextView, if it's able to be type cast
   */
  public static <T extends Activity> TextView getTextView(final T context, final int viewId) {
    TextView view = null;
    if (context != null) {
      final View v = context.findViewById(viewId);
      view = viewToTextView(v);
    }

    return view;
  }

  /**
   * Simple controller method that configures a <code>TextView</code> for an id within this context.
   *
   * @param viewId ID of the TextView that you want
   * @param context Activity from which you are trying to get your label
   * @param text Text to put on the view
   */
  public static <T extends Activity> void setLabel(final T context, final int viewId,
      final CharSequence text) {
    final TextView view = ViewUtils.getTextView(context, viewId);
    if (view != null) {
      view.setText(text == null ? StringUtils.getSafeString(null) : text);
    } else {
      AppLog.warning("setLabel - View not found via id: " + viewId);
    }
  }

  /**
   * Displays an AlertDialog with OK button at top level.
   */
  public static void showMessage(final Context context, final String message) {
    showMessage(context, message, null);
  }

  /**
   * Displays an AlertDialog with OK button at top level.
   */
  public static void showMessage(final Context context, final String message,
      final String title) {
    showMessage(context, message, title, null);
  }

  /**
   * Displays an AlertDialog with OK button at top level running the handler after dismiss.
   */
  public static void showMessage(final Context context, final String message,
      final String title, final Runnable nextAction) {
    if (RobolectricUtil.isRoboUnitTest()) {
      showRobolectricMessage(context, message, title, nextAction);
      return;
    }

    final androidx.appcompat.app.AlertDialog.Builder dialogBuilder =
        new androidx.appcompat.app.AlertDialog.Builder(context)
        .setTitle(title == null ? null : title)
        .setMessage(message)
        .setOnCancelListener(dialog -> {
          if (nextAction != null) {
            nextAction.run();
          }
        })
        .setPositiveButton(R.string.sumup_btn_ok,
            (dialog, which) -> {
              dialog.dismiss();
              if (nextAction != null) {
                nextAction.run();
              }
            });

    dialogBuilder.show();
  }

  private static void showRobolectricMessage(final Context context, final String message,
      final String title, final Runnable nextAction) {
    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
        .setTitle(title == null ? null : title)
        .setMessage(message)
        .setOnCancelListener(dialog -> {
          if (nextAction != null) {
            nextAction.run();
          }
        })
        .setPositiveButton(R.string.sumup_btn_ok,
            (dialog, which) -> {
              dialog.dismiss();
              if (nextAction != null) {
                nextAction.run();
              }
            });

    dialogBuilder.show();
  }

  /**
   * Cast this View into a TextView, if it can be done
   *
   * @param v View
   * @return TextView if the cast is possible, otherwise null
   */
  public static TextView viewToTextView(final View v) {
    TextView match = null;
    if (v != null && v instanceof TextView) {
      match = (TextView) v;
    }
    return match;
  }

}
