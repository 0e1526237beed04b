package com.torrivik.helper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrivik.ApplicationActivity;
import com.torrivik.api.API;
import com.torrivik.api.models.FotoMetaData;
import com.torrivik.api.models.OverrijdOrder;
import com.torrivik.api.models.TankAuto;
import com.torrivik.api.response.OphalenMonsterPartij;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds what the screens share: the resumed activity, the one API instance and the objects one
 * screen hands to the next.
 */
public class SharedInstance {

    private static SharedInstance instance;

    private ApplicationActivity context;
    /** The open screens, the one last in front at the end. */
    final List<WeakReference<ApplicationActivity>> screens = new ArrayList<>();
    private final API api = new API();

    public boolean hasUnreadMessages;
    public FirebaseAnalytics mFirebaseAnalytics;
    public List<FotoMetaData> galerijFotos;
    public String currentlyViewedGalleryImage;
    public TankAuto currentlyProcessingTankAuto;
    public OverrijdOrder currentlyProcessingOverrideOrder;
    public String plaVolgnr;
    public List<OphalenMonsterPartij.MonsterStatusKeuze> monsterStatusKeuzes;

    public static SharedInstance getInstance() {
        if (instance == null) instance = new SharedInstance();
        return instance;
    }

    public ApplicationActivity getContext() {
        return context;
    }

    public void setContext(ApplicationActivity context) {
        this.context = context;
        for (Iterator<WeakReference<ApplicationActivity>> it = screens.iterator(); it.hasNext(); ) {
            ApplicationActivity screen = it.next().get();
            if (screen == null || screen == context || screen.isDestroyed()) it.remove();
        }
        screens.add(new WeakReference<>(context));
    }

    /**
     * Every call starts a fresh request body holding only the current session id, so each request
     * carries the session and its own keys, not those of earlier calls.
     */
    public API getAPI() {
        api.clearPostParams();
        return api;
    }

    /**
     * The store-review account logs in as "google" and works on fixed demo data.
     */
    public boolean isGoogle() {
        return "google".equals(SharedPreferencesHelper.getPreferenceString("username", ""));
    }
}
