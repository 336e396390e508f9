// Replacement for the NetMonster core library (not served by any registry): reads Android's cell
// info (TelephonyManager.getAllCellInfo) and turns each CellInfo into the library's cell model.
package cz.mroczis.netmonster.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import cz.mroczis.netmonster.core.model.Network;
import cz.mroczis.netmonster.core.model.band.BandGsm;
import cz.mroczis.netmonster.core.model.band.BandLte;
import cz.mroczis.netmonster.core.model.band.BandNr;
import cz.mroczis.netmonster.core.model.band.BandTdscdma;
import cz.mroczis.netmonster.core.model.band.BandWcdma;
import cz.mroczis.netmonster.core.model.cell.CellCdma;
import cz.mroczis.netmonster.core.model.cell.CellGsm;
import cz.mroczis.netmonster.core.model.cell.CellLte;
import cz.mroczis.netmonster.core.model.cell.CellNr;
import cz.mroczis.netmonster.core.model.cell.CellTdscdma;
import cz.mroczis.netmonster.core.model.cell.CellWcdma;
import cz.mroczis.netmonster.core.model.cell.ICell;
import cz.mroczis.netmonster.core.model.signal.SignalCdma;
import cz.mroczis.netmonster.core.model.signal.SignalGsm;
import cz.mroczis.netmonster.core.model.signal.SignalLte;
import cz.mroczis.netmonster.core.model.signal.SignalNr;
import cz.mroczis.netmonster.core.model.signal.SignalTdscdma;
import cz.mroczis.netmonster.core.model.signal.SignalWcdma;

import java.util.ArrayList;
import java.util.List;

public class NetMonster {

    private final TelephonyManager telephonyManager;

    public NetMonster(Context context) {
        telephonyManager = context.getSystemService(TelephonyManager.class);
    }

    /** The cells Android reports now, in its order; empty when it reports none. */
    @SuppressLint("MissingPermission")
    public List<ICell> getCells() {
        List<ICell> cells = new ArrayList<>();
        // Reads only getAllCellInfo for the default subscription; NetMonster core reads every
        // active SIM and merges several Android sources into each cell.
        List<CellInfo> infos = telephonyManager.getAllCellInfo();
        if (infos == null) {
            return cells;
        }
        int subscriptionId = telephonyManager.getSubscriptionId();
        for (CellInfo info : infos) {
            // CellInfo.isRegistered is dropped here; NetMonster core keeps whether each cell is
            // serving as the cell's connection status.
            ICell cell = toCell(info, subscriptionId, info.getTimestampMillis());
            if (cell != null) {
                cells.add(cell);
            }
        }
        return cells;
    }

    private ICell toCell(CellInfo info, int sub, long time) {
        if (info instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
            CellSignalStrengthLte s = ((CellInfoLte) info).getCellSignalStrength();
            Network network = network(id.getMccString(), id.getMncString());
            Integer eci = value(id.getCi());
            String ecgi = network == null || eci == null ? null : network.getMcc() + network.getMnc() + eci;
            return new CellLte(eci, ecgi, value(id.getTac()), value(id.getPci()), BandLte.of(id.getEarfcn()),
                    new SignalLte(value(s.getRssi()), value(s.getRsrp()), value(s.getRsrq()), value(s.getRssnr()),
                            value(s.getCqi()), value(s.getDbm()), asu(s.getAsuLevel()), null,
                            value(s.getTimingAdvance())),
                    network, sub, time);
        }
        if (info instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
            CellSignalStrengthGsm s = ((CellInfoGsm) info).getCellSignalStrength();
            return new CellGsm(value(id.getCid()), value(id.getLac()), value(id.getBsic()), BandGsm.of(id.getArfcn()),
                    new SignalGsm(value(s.getRssi()), value(s.getBitErrorRate()), value(s.getDbm()),
                            asu(s.getAsuLevel()), value(s.getTimingAdvance())),
                    network(id.getMccString(), id.getMncString()), sub, time);
        }
        if (info instanceof CellInfoWcdma) {
            CellIdentityWcdma id = ((CellInfoWcdma) info).getCellIdentity();
            CellSignalStrengthWcdma s = ((CellInfoWcdma) info).getCellSignalStrength();
            // For UMTS, Android's dBm is the RSCP.
            return new CellWcdma(value(id.getCid()), value(id.getLac()), value(id.getPsc()), BandWcdma.of(id.getUarfcn()),
                    new SignalWcdma(null, null, value(s.getEcNo()), value(s.getDbm()), null, value(s.getDbm()),
                            asu(s.getAsuLevel()), null),
                    network(id.getMccString(), id.getMncString()), sub, time);
        }
        if (info instanceof CellInfoTdscdma) {
            CellIdentityTdscdma id = ((CellInfoTdscdma) info).getCellIdentity();
            CellSignalStrengthTdscdma s = ((CellInfoTdscdma) info).getCellSignalStrength();
            return new CellTdscdma(value(id.getCid()), value(id.getLac()), value(id.getCpid()),
                    BandTdscdma.of(id.getUarfcn()),
                    new SignalTdscdma(null, value(s.getRscp()), value(s.getDbm()), null, asu(s.getAsuLevel()), null),
                    network(id.getMccString(), id.getMncString()), sub, time);
        }
        if (info instanceof CellInfoNr) {
            CellIdentityNr id = (CellIdentityNr) ((CellInfoNr) info).getCellIdentity();
            CellSignalStrengthNr s = (CellSignalStrengthNr) ((CellInfoNr) info).getCellSignalStrength();
            long nci = id.getNci();
            return new CellNr(nci == CellInfo.UNAVAILABLE_LONG ? null : nci, value(id.getTac()), value(id.getPci()),
                    BandNr.of(id.getNrarfcn()),
                    new SignalNr(value(s.getCsiRsrq()), value(s.getCsiSinr()), value(s.getCsiRsrp()),
                            value(s.getSsRsrp()), value(s.getSsRsrq()), value(s.getSsSinr()), value(s.getDbm()),
                            null, asu(s.getAsuLevel())),
                    network(id.getMccString(), id.getMncString()), sub, time);
        }
        if (info instanceof CellInfoCdma) {
            CellIdentityCdma id = ((CellInfoCdma) info).getCellIdentity();
            CellSignalStrengthCdma s = ((CellInfoCdma) info).getCellSignalStrength();
            return new CellCdma(value(id.getSystemId()), value(id.getNetworkId()), value(id.getBasestationId()),
                    value(id.getLatitude()), value(id.getLongitude()),
                    new SignalCdma(value(s.getCdmaDbm()), value(s.getCdmaEcio()), value(s.getEvdoDbm()),
                            value(s.getEvdoEcio()), value(s.getEvdoSnr()), value(s.getDbm())),
                    null, sub, time);
        }
        return null;
    }

    /** The network of a cell; iso is Android's country of the serving network when the mcc is its. */
    private Network network(String mcc, String mnc) {
        if (mcc == null || mnc == null) {
            return null;
        }
        String operator = telephonyManager.getNetworkOperator();
        String iso = operator != null && operator.startsWith(mcc) ? telephonyManager.getNetworkCountryIso() : null;
        return new Network(mcc, mnc, iso == null || iso.isEmpty() ? null : iso);
    }

    private static Integer value(int value) {
        return value == CellInfo.UNAVAILABLE ? null : value;
    }

    // Android gives 99 for an unknown ASU level.
    private static Integer asu(int level) {
        return level == 99 ? null : value(level);
    }
}
