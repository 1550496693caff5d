package com.fenvevo.merchant.reader.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;

/** General helpers of the reader module. */
public final class Utils {
    private Utils() {
    }

    /** The number a string holds, 0 when it holds none. */
    public static int asInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static String getString(int resId) {
        return ReaderModuleCoreState.Instance().getContext().getString(resId);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Asks to confirm that a number given without its prefix belongs to the merchant's country. */
    public static void showPhoneNumberConfimationDialog(Context context, String phoneNumber, String countryCode,
            String countryName, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.sumup_receipt_phone_confirmation, phoneNumber, countryName, countryCode))
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The app's receipt printing helper, looked up by name; IllegalStateException when the app has none. */
    public static Class<?> getReceiptPrinterHelperClass() {
        try {
            return Class.forName("com.fenvevo.merchant.print.ReceiptPrinterHelper");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Luhn check digit test of a card number. */
    public static final class LuhnCheck {
        private LuhnCheck() {
        }

        public static boolean isValid(String number) {
            int sum = 0;
            for (int i = 0; i < number.length(); i++) {
                int digit = Character.digit(number.charAt(number.length() - 1 - i), 10);
                if (digit < 0) {
                    return false;
                }
                if (i % 2 == 1) {
                    digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
                }
                sum += digit;
            }
            return !number.isEmpty() && sum % 10 == 0;
        }
    }

    /** A TextWatcher for those that only need afterTextChanged. */
    public abstract static class AfterTextChangedOnlyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public abstract void afterTextChanged(Editable editable);
    }
}
