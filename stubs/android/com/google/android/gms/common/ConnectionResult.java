// Stand-in for Google Play services' ConnectionResult, which no registry reached here serves.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
