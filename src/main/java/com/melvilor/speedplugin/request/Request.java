/*
 * Builds a startActivityForResult request in fluent steps and routes its result to a Callback
 * through a headless Fragment. with, setIntent and setCallback set the state that start reads, and
 * with must come first because start asks the activity for its FragmentManager. start attaches the
 * fragment and launches the intent from it. The fragment later passes a matching result on and
 * removes itself.
 */
package com.melvilor.speedplugin.request;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * 以 startActivityForResult 方式发起请求，结果交给 Callback。
 * 请求由一个无界面的 Fragment 发出，Activity 把结果分发给它。
 */
public class Request {

    private static final String TAG = "com.melvilor.speedplugin.request";
    /**
     * Only results carrying this code reach the callback; any result still removes the fragment.
     */
    private static final int REQUEST_CODE = 0x5EED;

    private Activity mActivity;
    private Intent mIntent;
    private Callback mCallback;

    public Request with(Activity activity) {
        mActivity = activity;
        return this;
    }

    public Request setIntent(Intent intent) {
        mIntent = intent;
        return this;
    }

    public Request setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Throws ActivityNotFoundException when no activity handles the intent.
     */
    public void start() {
        FragmentManager manager = mActivity.getFragmentManager();
        ResultFragment fragment = new ResultFragment();
        // Each start creates a new fragment, so every request has its own callback.
        fragment.mCallback = mCallback;
        manager.beginTransaction().add(fragment, TAG).commit();
        // Forces the add to run now, so the fragment is attached before it starts the activity; an
        // unattached Fragment cannot start one.
        manager.executePendingTransactions();
        fragment.startActivityForResult(mIntent, REQUEST_CODE);
    }

    /**
     * 接收结果后移除自己
     */
    public static class ResultFragment extends Fragment {

        Callback mCallback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A result with another request code, or with no callback set, is not delivered, but
            // the fragment is still removed below.
            if (requestCode == REQUEST_CODE && mCallback != null) {
                mCallback.call(resultCode, data);
            }
            // commitAllowingStateLoss lets the removal go through even if the activity's state was
            // already saved when the result arrived.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
