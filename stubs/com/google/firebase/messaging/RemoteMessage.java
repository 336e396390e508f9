// Stand-in for Firebase Messaging (works only with Google's servers): a push message, its sender,
// id and data, read from the extras of the intent that delivers it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    static final String EXTRA_FROM = "from";
    static final String EXTRA_MESSAGE_ID = "message_id";

    private final String mFrom;
    private final String mMessageId;
    private final Map<String, String> mData = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        mFrom = extras.getString(EXTRA_FROM);
        mMessageId = extras.getString(EXTRA_MESSAGE_ID);
        for (String key : extras.keySet()) {
            if (!EXTRA_FROM.equals(key) && !EXTRA_MESSAGE_ID.equals(key)) {
                // Keeps all other keys and turns any value into text; Firebase's getData keeps
                // only String values and drops its reserved keys.
                mData.put(key, String.valueOf(extras.get(key)));
            }
        }
    }

    public String getFrom() {
        return mFrom;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public Map<String, String> getData() {
        return mData;
    }
}
