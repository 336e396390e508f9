/*
 * Sets the fake radio state that the cell monitor reads. report stores the operator, the country
 * and the cell list on the shadow TelephonyManager, and lte and gsm build the cells to report.
 * Each report call replaces the whole list, so calling it with no cells leaves the phone seeing
 * none.
 */
package com.melvilor.netmonster.plugin;

import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Arrays;

/** Plays the phone's radio: the cells that TelephonyManager reports, on a network in Germany. */
public final class Cells {

    private Cells() {
    }

    public static void report(CellInfo... cells) {
        ShadowTelephonyManager telephony = Shadows.shadowOf(
                RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        // Tests read these values back: the operator string heads the ECGI, so "26201" with cell
        // id 123456 gives "26201123456", and "de" becomes the network iso.
        telephony.setNetworkOperator("26201");
        telephony.setNetworkCountryIso("de");
        telephony.setAllCellInfo(Arrays.asList(cells));
    }

    public static CellInfo lte(int earfcn) {
        // Only the channel varies, so tests pick one that maps to a band (1300) or one that does
        // not (60000); 5_000_000_000 ns is the 5000 ms timestamp the tests expect.
        return CellInfoLteBuilder.newBuilder()
                .setTimeStampNanos(5_000_000_000L)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("262").setMnc("01").setCi(123456)
                        .setTac(4321).setPci(77).setEarfcn(earfcn).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).setRsrq(-10)
                        .setRssnr(12).build())
                .build();
    }

    public static CellInfo gsm() {
        return CellInfoGsmBuilder.newBuilder()
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("262").setMnc("02").setCid(999)
                        .setLac(12).setBsic(5).setArfcn(60).build())
                .build();
    }
}
