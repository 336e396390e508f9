/*
 * Polls the device's visible cell towers on a timer and sends each snapshot to a script callback
 * as a JSON array. A script first calls init to store the interval and callback, then calls start.
 * start begins polling at once when coarse location and phone-state access are already held;
 * otherwise it asks for them, and onRequestPermissionsResult begins polling once they are
 * approved. Polling is a runnable that reposts itself on a main-looper handler, and both stop and
 * onActivityDestroy clear it. Each round passes every cell through a type-specific visitor that
 * builds a JSON object with optional nested network, band and signal objects.
 */
package com.melvilor.netmonster.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import cz.mroczis.netmonster.core.factory.NetMonsterFactory;
import cz.mroczis.netmonster.core.model.NetMonsterConfig;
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
import cz.mroczis.netmonster.core.model.cell.ICellProcessor;
import cz.mroczis.netmonster.core.model.signal.SignalCdma;
import cz.mroczis.netmonster.core.model.signal.SignalGsm;
import cz.mroczis.netmonster.core.model.signal.SignalLte;
import cz.mroczis.netmonster.core.model.signal.SignalNr;
import cz.mroczis.netmonster.core.model.signal.SignalTdscdma;
import cz.mroczis.netmonster.core.model.signal.SignalWcdma;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.List;

public class NetMonsterModule extends UniModule {

    /**
     * 循环时间间隔 ms
     */
    private long loopInterval = 5 * 1000L;
    /**
     * Bound to the main looper, so every repost of loop, and the collection each repost triggers,
     * runs on the main thread. stop and onActivityDestroy clear this same handler's queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stored by init and read on every round by netMonsterData, so init must run before start
     * begins polling.
     */
    private JSCallback netMonsterCallback;

    /**
     * 初始化
     *
     * @param loopInterval       循环时间间隔 ms
     * @param netMonsterCallback 回调
     */
    @UniJSMethod
    public void init(int loopInterval, JSCallback netMonsterCallback) {

        // The int widens to the long field. For example, init(3000, cb) makes loop repost itself
        // every 3000 ms instead of the 5000 ms default. Only reposts made after this call use the
        // new value.
        this.loopInterval = loopInterval;
        this.netMonsterCallback = netMonsterCallback;
        logD("信号插件初始化完成");

    }

    /**
     * 开始采集
     */
    @UniJSMethod
    public void start() {

        // Both coarse location and phone state must already be granted for polling to start here.
        // Fine location is requested below but is not checked.
        if (ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

            logD("权限已授权");

            loop();

        } else {

            logD("权限未授权，请求对应权限");

            // The order matters: onRequestPermissionsResult reads the results at indexes 0 and 2,
            // which line up with coarse location and phone state in this array.
            final String[] permissions = {

                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE

            };

            // The cast requires the instance's context to be an Activity. The result arrives later
            // in onRequestPermissionsResult with the same code, 1000, which is how that method
            // recognises this request.
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(),
                    permissions,
                    1000);
        }

    }

    /**
     * 结束采集
     */
    @UniJSMethod
    public void stop() {

        // Passing null removes every pending runnable and message on this handler, so the next
        // scheduled loop never runs. A round that is already executing still completes and
        // delivers its result.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * The page is gone: polling ends as if the script had called stop.
     */
    @Override
    public void onActivityDestroy() {

        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Collects first and then schedules itself, so the first snapshot is sent immediately and
     * later ones follow every loopInterval ms. The chain continues until the handler's queue is
     * cleared.
     */
    private void loop() {

        netMonsterData();
        // Each run posts exactly one successor, so a single call keeps one chain alive
        // indefinitely. The delay is read from the field on each repost.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, loopInterval);

    }

    private void netMonsterData() {

        // Asks the library for a fresh cell list on every round rather than keeping an instance
        // between rounds.
        List<ICell> list = NetMonsterFactory.INSTANCE.get(mUniSDKInstance.getContext(),
                new NetMonsterConfig(true)
        ).getCells();

        // Built even when no cells are found, so the callback still receives an empty array on
        // rounds with nothing to report.
        JSONArray jsonArr = new JSONArray();

        if (null != list && !list.isEmpty()) {

            for (ICell cell : list) {

                // let dispatches each cell to the process method that matches its concrete type,
                // and the JSON object that method returns is appended. The array therefore keeps
                // the same order as the library's list.
                jsonArr.add(cell.let(new ICellProcessor<JSONObject>() {
                    @Override
                    public JSONObject processWcdma(@NonNull CellWcdma cellWcdma) {

                        // Every process method follows one pattern. Identity fields, the
                        // subscription id and the timestamp go at top level. Network, band and
                        // signal are nested as sub-objects only when present, so a consumer should
                        // test for those keys rather than assume them. For example, a WCDMA cell
                        // with no signal reading yields ci, lac, psc, subscriptionId, timestamp,
                        // network and band, but no signal key.
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("ci", cellWcdma.getCi());
                        jsonObj.put("lac", cellWcdma.getLac());
                        jsonObj.put("psc", cellWcdma.getPsc());
                        jsonObj.put("subscriptionId", cellWcdma.getSubscriptionId());
                        jsonObj.put("timestamp", cellWcdma.getTimestamp());

                        // The network sub-object has the same three keys (iso, mcc and mnc) for
                        // every cell type.
                        Network network = cellWcdma.getNetwork();
                        if (null != network) {

                            JSONObject networkObj = new JSONObject();
                            networkObj.put("iso", network.getIso());
                            networkObj.put("mcc", network.getMcc());
                            networkObj.put("mnc", network.getMnc());
                            jsonObj.put("network", networkObj);

                        }

                        // Band keys vary by technology: channelNumber appears for WCDMA, TD-SCDMA,
                        // LTE and GSM, while NR gives downlinkFrequency instead.
                        BandWcdma band = cellWcdma.getBand();
                        if (null != band) {

                            JSONObject bandObj = new JSONObject();
                            bandObj.put("downlinkUarfcn", band.getDownlinkUarfcn());
                            bandObj.put("number", band.getNumber());
                            bandObj.put("name", band.getName());
                            bandObj.put("channelNumber", band.getChannelNumber());
                            jsonObj.put("band", bandObj);

                        }

                        // Signal keys differ by type. dbm is the one key present in every signal
                        // object, which makes it the common field for comparing cells of different
                        // technologies.
                        SignalWcdma signal = cellWcdma.getSignal();
                        if (null != signal) {

                            JSONObject signalObj = new JSONObject();
                            signalObj.put("rssi", signal.getRssi());
                            signalObj.put("bitErrorRate", signal.getBitErrorRate());
                            signalObj.put("ecno", signal.getEcno());
                            signalObj.put("rscp", signal.getRscp());
                            signalObj.put("ecio", signal.getEcio());
                            signalObj.put("dbm", signal.getDbm());
                            signalObj.put("rscpAsu", signal.getRscpAsu());
                            signalObj.put("rssiAsu", signal.getRssiAsu());
                            jsonObj.put("signal", signalObj);

                        }


                        return jsonObj;
                    }

                    @Override
                    public JSONObject processTdscdma(@NonNull CellTdscdma cellTdscdma) {

                        // Same shape as the WCDMA object, but with cpid in place of psc and a
                        // shorter signal set that has no ecno or ecio.
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("ci", cellTdscdma.getCi());
                        jsonObj.put("lac", cellTdscdma.getLac());
                        jsonObj.put("cpid", cellTdscdma.getCpid());
                        jsonObj.put("subscriptionId", cellTdscdma.getSubscriptionId());
                        jsonObj.put("timestamp", cellTdscdma.getTimestamp());

                        Network network = cellTdscdma.getNetwork();
                        if (null != network) {

                            JSONObject networkObj = new JSONObject();
                            networkObj.put("iso", network.getIso());
                            networkObj.put("mcc", network.getMcc());
                            networkObj.put("mnc", network.getMnc());
                            jsonObj.put("network", networkObj);

                        }

                        BandTdscdma band = cellTdscdma.getBand();
                        if (null != band) {

                            JSONObject bandObj = new JSONObject();
                            bandObj.put("downlinkUarfcn", band.getDownlinkUarfcn());
                            bandObj.put("number", band.getNumber());
                            bandObj.put("name", band.getName());
                            bandObj.put("channelNumber", band.getChannelNumber());
                            jsonObj.put("band", bandObj);

                        }

                        SignalTdscdma signal = cellTdscdma.getSignal();
                        if (null != signal) {

                            JSONObject signalObj = new JSONObject();
                            signalObj.put("rssi", signal.getRssi());
                            signalObj.put("rscp", signal.getRscp());
                            signalObj.put("dbm", signal.getDbm());
                            signalObj.put("bitErrorRate", signal.getBitErrorRate());
                            signalObj.put("rscpAsu", signal.getRscpAsu());
                            signalObj.put("rssiAsu", signal.getRssiAsu());
                            jsonObj.put("signal", signalObj);

                        }

                        return jsonObj;
                    }

                    @Override
                    public JSONObject processNr(@NonNull CellNr cellNr) {

                        // NR cells are identified by tac, nci and pci rather than the lac and ci
                        // used by the 3G types.
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("tac", cellNr.getTac());
                        jsonObj.put("nci", cellNr.getNci());
                        jsonObj.put("pci", cellNr.getPci());
                        jsonObj.put("subscriptionId", cellNr.getSubscriptionId());
                        jsonObj.put("timestamp", cellNr.getTimestamp());

                        Network network = cellNr.getNetwork();
                        if (null != network) {

                            JSONObject networkObj = new JSONObject();
                            networkObj.put("iso", network.getIso());
                            networkObj.put("mcc", network.getMcc());
                            networkObj.put("mnc", network.getMnc());
                            jsonObj.put("network", networkObj);

                        }

                        BandNr band = cellNr.getBand();
                        if (null != band) {

                            JSONObject bandObj = new JSONObject();
                            bandObj.put("downlinkArfcn", band.getDownlinkArfcn());
                            bandObj.put("downlinkFrequency", band.getDownlinkFrequency());
                            bandObj.put("number", band.getNumber());
                            bandObj.put("name", band.getName());
                            jsonObj.put("band", bandObj);

                        }

                        SignalNr signal = cellNr.getSignal();
                        if (null != signal) {

                            JSONObject signalObj = new JSONObject();
                            signalObj.put("csiRsrq", signal.getCsiRsrq());
                            signalObj.put("csiSinr", signal.getCsiSinr());
                            signalObj.put("csiRsrp", signal.getCsiRsrp());
                            // The SS measurements go out under the plain rsrp, rsrq and sinr keys,
                            // the same names LTE uses, while the CSI measurements keep a csi
                            // prefix.
                            signalObj.put("rsrp", signal.getSsRsrp());
                            signalObj.put("rsrq", signal.getSsRsrq());
                            signalObj.put("sinr", signal.getSsSinr());
                            signalObj.put("dbm", signal.getDbm());
                            signalObj.put("csiRsrpAsu", signal.getCsiRsrpAsu());
                            signalObj.put("rsrpAsu", signal.getSsRsrpAsu());
                            jsonObj.put("signal", signalObj);

                        }


                        return jsonObj;
                    }

                    @Override
                    public JSONObject processLte(@NonNull CellLte cellLte) {

                        // LTE exports both eci and ecgi, and its band object uses downlinkEarfcn
                        // where the other types use their own channel key.
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("eci", cellLte.getEci());
                        jsonObj.put("ecgi", cellLte.getEcgi());
                        jsonObj.put("tac", cellLte.getTac());
                        jsonObj.put("pci", cellLte.getPci());
                        jsonObj.put("subscriptionId", cellLte.getSubscriptionId());
                        jsonObj.put("timestamp", cellLte.getTimestamp());

                        Network network = cell.getNetwork();
                        if (null != network) {

                            JSONObject networkObj = new JSONObject();
                            networkObj.put("iso", network.getIso());
                            networkObj.put("mcc", network.getMcc());
                            networkObj.put("mnc", network.getMnc());
                            jsonObj.put("network", networkObj);

                        }

                        BandLte band = cellLte.getBand();
                        if (null != band) {

                            JSONObject bandObj = new JSONObject();
                            bandObj.put("downlinkEarfcn", band.getDownlinkEarfcn());
                            bandObj.put("channelNumber", band.getChannelNumber());
                            bandObj.put("number", band.getNumber());
                            bandObj.put("name", band.getName());
                            jsonObj.put("band", bandObj);

                        }

                        SignalLte signal = cellLte.getSignal();
                        if (null != signal) {

                            JSONObject signalObj = new JSONObject();
                            signalObj.put("rssi", signal.getRssi());
                            signalObj.put("rsrp", signal.getRsrp());
                            signalObj.put("rsrq", signal.getRsrq());
                            // The LTE SNR value goes out under the key sinr, matching the key NR
                            // uses, so a consumer can read one name across both types.
                            signalObj.put("sinr", signal.getSnr());
                            signalObj.put("cqi", signal.getCqi());
                            signalObj.put("dbm", signal.getDbm());
                            signalObj.put("rsrpAsu", signal.getRsrpAsu());
                            signalObj.put("rssiAsu", signal.getRssiAsu());
                            signalObj.put("timingAdvance", signal.getTimingAdvance());
                            jsonObj.put("signal", signalObj);

                        }

                        return jsonObj;
                    }

                    @Override
                    public JSONObject processGsm(@NonNull CellGsm cellGsm) {

                        // GSM uses cid rather than ci, and its signal carries a single asu value
                        // instead of the separate rsrpAsu or rssiAsu figures.
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("cid", cellGsm.getCid());
                        jsonObj.put("lac", cellGsm.getLac());
                        jsonObj.put("bsic", cellGsm.getBsic());
                        jsonObj.put("subscriptionId", cellGsm.getSubscriptionId());
                        jsonObj.put("timestamp", cellGsm.getTimestamp());

                        Network network = cellGsm.getNetwork();
                        if (null != network) {

                            JSONObject networkObj = new JSONObject();
                            networkObj.put("iso", network.getIso());
                            networkObj.put("mcc", network.getMcc());
                            networkObj.put("mnc", network.getMnc());
                            jsonObj.put("network", networkObj);

                        }

                        BandGsm band = cellGsm.getBand();
                        if (null != band) {

                            JSONObject bandObj = new JSONObject();
                            bandObj.put("arfcn", band.getArfcn());
                            bandObj.put("channelNumber", band.getChannelNumber());
                            bandObj.put("number", band.getNumber());
                            bandObj.put("name", band.getName());
                            jsonObj.put("band", bandObj);

                        }

                        SignalGsm signal = cellGsm.getSignal();
                        if (null != signal) {

                            JSONObject signalObj = new JSONObject();
                            signalObj.put("rssi", signal.getRssi());
                            signalObj.put("bitErrorRate", signal.getBitErrorRate());
                            signalObj.put("dbm", signal.getDbm());
                            signalObj.put("asu", signal.getAsu());
                            signalObj.put("timingAdvance", signal.getTimingAdvance());
                            jsonObj.put("signal", signalObj);

                        }

                        return jsonObj;
                    }

                    @Override
                    public JSONObject processCdma(@NonNull CellCdma cellCdma) {

                        // CDMA cells carry no band, so their objects never have a band key. lat
                        // and lon are taken directly from the cell.
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("sid", cellCdma.getSid());
                        jsonObj.put("nid", cellCdma.getNid());
                        jsonObj.put("bid", cellCdma.getBid());
                        jsonObj.put("lat", cellCdma.getLat());
                        jsonObj.put("lon", cellCdma.getLon());
                        jsonObj.put("subscriptionId", cellCdma.getSubscriptionId());
                        jsonObj.put("timestamp", cellCdma.getTimestamp());

                        Network network = cellCdma.getNetwork();
                        if (null != network) {

                            JSONObject networkObj = new JSONObject();
                            networkObj.put("iso", network.getIso());
                            networkObj.put("mcc", network.getMcc());
                            networkObj.put("mnc", network.getMnc());
                            jsonObj.put("network", networkObj);

                        }

                        SignalCdma signal = cellCdma.getSignal();
                        if (null != signal) {

                            JSONObject signalObj = new JSONObject();
                            // The CDMA RSSI goes out as plain rssi, like the other types, while
                            // the remaining CDMA and EVDO values keep their prefixed names.
                            signalObj.put("rssi", signal.getCdmaRssi());
                            signalObj.put("cdmaEcio", signal.getCdmaEcio());
                            signalObj.put("evdoRssi", signal.getEvdoRssi());
                            signalObj.put("evdoEcio", signal.getEvdoEcio());
                            signalObj.put("evdoSnr", signal.getEvdoSnr());
                            signalObj.put("dbm", signal.getDbm());
                            jsonObj.put("signal", signalObj);

                        }

                        return jsonObj;
                    }
                }));

            }

        }

        // invokeAndKeepAlive leaves the callback usable, which the repeated rounds rely on. A
        // one-shot invoke would let only the first snapshot through.
        netMonsterCallback.invokeAndKeepAlive(jsonArr);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Calls the base implementation first so the superclass still sees every permission
        // result, including results for other request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the request made in start uses 1000, so results for any other code are ignored
        // here.
        if (1000 == requestCode) {

            // grantResults[0] and [2] are the ACCESS_COARSE_LOCATION and READ_PHONE_STATE entries,
            // in the order of the requested array; both must be granted, as in start. The
            // ACCESS_FINE_LOCATION result does not decide whether collection starts. The length
            // check covers an interrupted request, which delivers an empty array.
            if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                logD("权限被允许");

                loop();

            } else {

                logD("权限被拒绝");

            }
        }
    }

    /**
     * All of this module's log output goes through this one tag, so filtering logcat by
     * NetMonsterModule shows the init, permission and grant messages.
     */
    private void logD(String log) {

        Log.d("NetMonsterModule", log);

    }

}
