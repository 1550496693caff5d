// Stand-in for the Square Point of Sale SDK entry point: hands charges over to the Square POS app by intent.
package com.squareup.sdk.pos;

import android.content.Context;

public final class PosSdk {
    public static PosClient createClient(Context context, String applicationId) {
        return new PosClient(context, applicationId);
    }
}
