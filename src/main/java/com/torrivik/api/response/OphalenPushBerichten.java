/*
 * Response with push messages as InboxItem objects under the key PushBerichten; the getter returns
 * an empty immutable list when the key is absent.
 */
package com.torrivik.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrivik.api.models.InboxItem;

import java.util.Collections;
import java.util.List;

public class OphalenPushBerichten extends Default {
    @SerializedName("PushBerichten")
    @Expose
    private List<InboxItem> pushBerichten;

    public List<InboxItem> getPushBerichten() {
        return pushBerichten == null ? Collections.emptyList() : pushBerichten;
    }
}
