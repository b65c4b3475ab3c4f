/*
 * Opens the dialer with the number filled in. ACTION_DIAL does not place the call, so the user
 * still has to press call.
 */
package com.example.fullenergy.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with a number filled in.
 */
public class PhoneUtils {

    public static void callPhone(Context context, String phone) {
        // The number goes after "tel:" exactly as given, with no formatting or check.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
