/*
 * Receives Firebase push messages and token refreshes and passes each to one JavaScript callback
 * held in a static field, which FcmModule sets. Both handlers wrap their payload in an object
 * whose "method" key names the event. Events that arrive before a callback is registered are
 * dropped.
 */
package com.melvilor.fcmplugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.taobao.weex.bridge.JSCallback;

public class MelvilorFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Static so that the bridge module, which never holds a reference to the service instance the
     * system creates, can still set the callback the service reads.
     */
    private static JSCallback jsCallback;

    public static void setFirebaseMessagingCallback(JSCallback jsCallback) {
        MelvilorFirebaseMessagingService.jsCallback = jsCallback;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        JSONObject resultObject = new JSONObject();

        resultObject.put("method", "onMessageReceived");
        // The whole RemoteMessage is serialized with fastjson into a string, so "data" holds JSON
        // text that the JS side must parse, not a nested object.
        resultObject.put("data", JSON.toJSONString(remoteMessage));

        // The field is read once into a local, so the null check and the invocation use the same
        // reference even if the field is replaced in between.
        JSCallback callback = MelvilorFirebaseMessagingService.jsCallback;
        if (callback != null) {
            // invokeAndKeepAlive keeps the JS callback usable, so every later message can reach
            // it.
            callback.invokeAndKeepAlive(resultObject);
        }
    }

    @Override
    public void onNewToken(String token) {
        JSONObject resultObject = new JSONObject();
        // Here "data" is the raw token string, unlike the serialized message above.
        resultObject.put("method", "onNewToken");
        resultObject.put("data", token);

        JSCallback callback = MelvilorFirebaseMessagingService.jsCallback;
        if (callback != null) {
            callback.invokeAndKeepAlive(resultObject);
        }
    }
}
