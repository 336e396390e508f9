/*
 * Static one-step wrappers around Android framework calls. Each method takes its arguments, then
 * makes one constructor call, property read, cast or field write and returns the result. The
 * methods keep no shared state and need no call order, and doNothing has no effect.
 */
package androidx.activity

import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.view.WindowManager
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

public object ComponentDialogExternalSyntheticApiModelOutline0 {
  @JvmStatic
  public fun doNothing() {
  }

  @JvmStatic
  public fun getBackInvokedDispatcher(componentDialog: ComponentDialog):
      OnBackInvokedDispatcher = componentDialog.getOnBackInvokedDispatcher()

  /**
   * A null argument gives null back, while any other object that is not an OnBackInvokedCallback
   * throws ClassCastException.
   */
  @JvmStatic
  public fun castToOnBackInvokedCallback(callback: Any?): OnBackInvokedCallback? = callback as
      OnBackInvokedCallback?

  @JvmStatic
  public fun createJobWorkItem(payload: Intent?): JobWorkItem = JobWorkItem(payload)

  @JvmStatic
  public fun createShortcutInfoBuilder(context: Context?, id: String?):
      ShortcutInfo.Builder = ShortcutInfo.Builder(context, id)

  @JvmStatic
  public fun setColorMode(configuration: Configuration, value: Int) {
    // The value goes straight into the public field unchecked, so the caller must pass a valid
    // color-mode flag combination.
    configuration.colorMode = value
  }

  @JvmStatic
  public fun setLayoutInDisplayCutoutMode(
    layoutParams: WindowManager.LayoutParams,
    mode: Int,
  ) {
    layoutParams.layoutInDisplayCutoutMode = mode
  }
}
