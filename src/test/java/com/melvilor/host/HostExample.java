package com.melvilor.host;

import android.content.Intent;

import com.melvilor.service.KeepAliveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The host example: the uni-app runtime's part, one walk through each area as the app's JS makes
 * it, printing what each module answers. Run it with {@code mvn test -Dtest=HostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void keepAliveService() {
        // The app's JS starts the service; Android creates it and delivers the start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeepAliveService.class);
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, intent).create().get();
        int mode = service.onStartCommand(intent, 0, 1);
        System.out.println("KeepAliveService onStartCommand <- " + mode + " (START_STICKY=1)");
        System.out.println("foreground notification <- "
                + Shadows.shadowOf(service).getLastForegroundNotification().extras.getCharSequence("android.title"));
    }
}
