/*
 * Static one-line wrappers that build a PriorityQueue or LocaleList, cast objects to telephony
 * callback types, or start a KeepAliveService in the foreground. They keep no shared state and
 * need no call order, and the three empty methods have no effect.
 */
package com.google.firebase

import android.app.Notification
import android.os.LocaleList
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager.CellInfoCallback
import com.melvilor.service.KeepAliveService
import java.util.Comparator
import java.util.Locale
import java.util.PriorityQueue

public object TimestampExternalSyntheticApiModelOutline0 {
  @JvmStatic
  public fun doNothing() {
  }

  @JvmStatic
  public fun createPriorityQueue(comparator: Comparator<Any?>?): PriorityQueue<Any?> =
      PriorityQueue<Any?>(comparator)

  /**
   * A null argument passes through as null, and any other non-matching object throws
   * ClassCastException.
   */
  @JvmStatic
  public fun castToCellInfoCallback(callback: Any?): CellInfoCallback? = callback as CellInfoCallback?

  @JvmStatic
  public fun createLocaleList(locales: Array<Locale>): LocaleList =
      LocaleList(*locales)

  @JvmStatic
  public fun castToTelephonyCallback(callback: Any?): TelephonyCallback? = callback as
      TelephonyCallback?

  @JvmStatic
  public fun placeholderOne() {
  }

  @JvmStatic
  public fun startForeground(
    service: KeepAliveService,
    id: Int,
    notification: Notification?,
    foregroundServiceType: Int,
  ) {
    // Uses the three-argument startForeground overload, so the foreground service type travels
    // with the notification.
    service.startForeground(id, notification, foregroundServiceType)
  }

  @JvmStatic
  public fun placeholderTwo() {
  }
}
