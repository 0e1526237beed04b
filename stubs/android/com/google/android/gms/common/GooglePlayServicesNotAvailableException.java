// Stand-in for Google Play services' exception of that name, which no registry reached here serves.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
