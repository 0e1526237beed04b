// Stand-in for Firebase's FirebaseApp, which no registry reached here serves: there is no
// Firebase project behind this build, so initialising does nothing but hand back the app.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
