// Stand-in for Google Play services' GooglePlayServicesUtil, which no registry reached here
// serves: it reports the stand-ins in stubs/ as available.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
