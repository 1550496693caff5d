/*
 * Describes one card reader: its model type, address, name, service UUID and connection mode. The
 * fields are set once in the constructor and exposed only through getters. The nested Type enum
 * pairs each reader model with a short name and two drawable resources, one for the connected
 * state and one for the searching state.
 */
package com.fenvevo.merchant.reader.models;

import com.fenvevo.merchant.reader.R;

import java.util.Objects;
import java.util.UUID;

import cardreader.ConnectionMode;

public class Reader {
    public enum Type {
        /**
         * Both PIN_PLUS variants, and PIN_PLUS_CLESS further down, pass the same drawable for
         * connected and searching, so the UI shows no distinct searching image for them.
         */
        PIN_PLUS("pin+", R.drawable.payment_pinplus_bt_connected, R.drawable.payment_pinplus_bt_connected),
        PIN_PLUS_LITE("pin+ lite", R.drawable.payment_pinplus_bt_connected, R.drawable.payment_pinplus_bt_connected),
        AIR("air",R.drawable.payment_air_connected, R.drawable.payment_air_searching),
        AIR_LITE("air lite",R.drawable.payment_air_lite_connected, R.drawable.payment_air_lite_searching),
        THREE_G("3g",R.drawable.payment_three_g_connected, R.drawable.payment_three_g_searching),
        SOLO("solo", R.drawable.solo_connected, R.drawable.solo_searching),
        PIN_PLUS_CLESS("pin+ cless", R.drawable.payment_pinplus_bt_connected, R.drawable.payment_pinplus_bt_connected),
        /**
         * SOLO_UL's second image is a "connecting" drawable, used here as its searching image.
         */
        SOLO_UL("solo_ul", R.drawable.solo_ul_connected, R.drawable.solo_ul_connecting);

        private String mSumUpName;
        private final int mConnectedReaderDrawableRes;
        private final int mSearchingReaderDrawableRes;

        Type(String sumUpName, int connectedReaderDrawableRes, int searchingReaderDrawableRes) {
            mSumUpName = sumUpName;
            mConnectedReaderDrawableRes = connectedReaderDrawableRes;
            mSearchingReaderDrawableRes = searchingReaderDrawableRes;
        }

        public int getConnectedReaderDrawableRes() {
            return mConnectedReaderDrawableRes;
        }

        public int getSearchingReaderDrawableRes() {
            return mSearchingReaderDrawableRes;
        }

        /**
         * Returns the short name given at construction, for example "air lite" for AIR_LITE.
         */
        @Deprecated
        public String getSumUpName() {
            return mSumUpName;
        }
    }

    private Type mReaderType;

    private String mAddress;
    private String mName;
    private UUID mServiceUUID;

    private ConnectionMode mConnectionMode;

    public Reader(final Type readerType, final String address, final String name, final UUID serviceUUID,
                  final ConnectionMode connectionMode) {
        // The results are discarded, and Objects.toString does not throw on null, so a null type,
        // UUID or connection mode is stored as given.
        Objects.toString(readerType);
        Objects.toString(serviceUUID);
        Objects.toString(connectionMode);

        mReaderType = readerType;
        // Address and name are stored without any checks.
        mAddress = address;
        mName = name;
        mServiceUUID = serviceUUID;

        mConnectionMode = connectionMode;
    }

    public String getAddress() {
        return mAddress;
    }

    public ConnectionMode getConnectionMode() {
        return mConnectionMode;
    }

    public String getName() {
        return mName;
    }

    public Type getReaderType() {
        return mReaderType;
    }

    public UUID getServiceUUID() {
        return mServiceUUID;
    }
}
