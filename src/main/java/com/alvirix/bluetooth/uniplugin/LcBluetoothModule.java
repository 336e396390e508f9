/*
 * Exposes Bluetooth LE to a uni-app JS layer: permission checks, setting up the adapter, switching
 * Bluetooth on and off, scanning with optional address filters, listing bonded devices, GATT
 * connect and disconnect, enabling notifications and writing bytes. Results go back through
 * UniJSCallback objects kept in fields or in maps keyed by device address. init must run first,
 * because many public methods test bluetoothAdapter and do nothing while it is null. On Android 12
 * and later, a missing runtime permission makes a method request it under its own request code,
 * and onRequestPermissionsResult resumes that action using the callback or address stored before
 * the request. Connection flows from connect through connectDevice to onConnectionStateChange,
 * then onServicesDiscovered, which fills the service and UUID maps that sendBytes reads.
 */
package com.alvirix.bluetooth.uniplugin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alvirix.bluetooth.uniplugin.util.BluetoothDataUtil;
import com.taobao.weex.annotation.JSMethod;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One module instance holds all state for every device it handles: per-address maps for GATT
 * objects and JS callbacks, plus single fields for the scan, open and bonded-device callbacks, so
 * a newer call of those kinds replaces the older callback.
 */
public class LcBluetoothModule extends UniModule {

    private final static String TAG = "LcBluetoothModule";

    // 蓝牙服务通知UUID的descriptor
    private final static String UUID_CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";

    // 申请权限请求码
    private final static int REQUEST_PERMISSION_CODE = 3000;
    // 打开蓝牙请求码
    private final static int REQUEST_CONNECT_OPEN_PERMISSION_CODE = 4000;
    // 打开蓝牙请求码
    private final static int REQUEST_CONNECT_OPEN_SYNC_PERMISSION_CODE = 4001;
    // 关闭蓝牙请求码
    private final static int REQUEST_CONNECT_CLOSE_PERMISSION_CODE = 5000;
    // 搜索扫描请求码
    private final static int REQUEST_SEARCH_SCAN_PERMISSION_CODE = 6000;
    // 停止搜索扫描请求码
    private final static int REQUEST_CANCEL_SEARCH_SCAN_PERMISSION_CODE = 7000;
    // 获取已配对的设备
    private final static int REQUEST_BOUNDED_DEVICES_PERMISSION_CODE = 8000;
    // 连接设备请求码
    private final static int REQUEST_CONNECT_PERMISSION_CODE = 4002;
    // 断开连接请求码
    private final static int REQUEST_DISCONNECT_PERMISSION_CODE = 4003;
    // 蓝牙自动打开请求码
    private final static int BLUETOOTH_ENABLE_REQUEST_CODE = 2000;

    // 是否打开
    private final static String IS_OPEN_EXTRA = "isOpen";

    // 最大重试连接次数
    private final static int MAX_CONNECT_NUMBER = 5;

    // 重试连接数
    private int retryConnectionNum = 0;

    /**
     * Bound to the looper of the thread that constructs the module. onConnectionStateChange posts
     * discoverServices here, doDisconnect posts its delayed close here, and release empties its
     * queue.
     */
    private final Handler handler = new Handler(Looper.myLooper());

    // 蓝牙适配器
    private BluetoothAdapter bluetoothAdapter;
    // 蓝牙扫描工具
    private BluetoothLeScanner bluetoothLeScanner;

    /**
     * Keyed by device address. The service and characteristic maps are filled only in
     * onServicesDiscovered. The maps are synchronized: connectDevice's executor, the GATT callbacks
     * and the JS thread all use them.
     */
    private final Map<String, BluetoothGatt> bluetoothGattMap = Collections.synchronizedMap(new HashMap<String, BluetoothGatt>());
    /**
     * Holds, per address, the first discovered service that offers read, write and notify
     * characteristics; sendBytes returns early while it has no entry.
     */
    private final Map<String, BluetoothGattService> bluetoothGattServiceMap = Collections.synchronizedMap(new HashMap<String, BluetoothGattService>());
    /**
     * These three UUID maps are filled in the same step as bluetoothGattServiceMap; sendBytes
     * looks up the write UUID here and resolves it against the stored service.
     */
    private final Map<String, UUID> writeCharacteristicsUUIDMap = Collections.synchronizedMap(new HashMap<String, UUID>());
    private final Map<String, UUID> readCharacteristicsUUIDMap = Collections.synchronizedMap(new HashMap<String, UUID>());
    private final Map<String, UUID> notifyCharacteristicsUUIDMap = Collections.synchronizedMap(new HashMap<String, UUID>());

    /**
     * Replaced on every sendBytes call for an address and invoked once, without keep-alive, by
     * onCharacteristicWrite.
     */
    private final Map<String, UniJSCallback> writeDataJsCallbackMap = Collections.synchronizedMap(new HashMap<String, UniJSCallback>());
    /**
     * Set by connect and reused for every state report ("connected", "disconnected", "fail")
     * through invokeAndKeepAlive, including the reports produced by automatic retries.
     */
    private final Map<String, UniJSCallback> connectedJsCallbackMap = Collections.synchronizedMap(new HashMap<String, UniJSCallback>());
    /**
     * Unlike the other callback maps, release does not clear this one; entries are removed only by
     * removeNotifyListener.
     */
    private final Map<String, UniJSCallback> notifyJsCallbackMap = Collections.synchronizedMap(new HashMap<String, UniJSCallback>());

    // 打开蓝牙Callback
    private UniJSCallback openBluetoothJsCallback;
    // 自动打开蓝牙Callback
    private UniJSCallback enableJsCallback;
    // 扫描蓝牙Callback
    private UniJSCallback startScanJsCallback;
    // 已配对设备Callback
    private UniJSCallback bondedDeviceJsCallback;
    // 待连接设备Mac
    private String connectDeviceAddress;
    // 待断开连接设备Mac
    private String disConnectDeviceAddress;
    // 需要过滤的Mac地址，多个以英文逗号隔开
    private String filterMacAddress = "";

    // 扫描蓝牙回调
    private final ScanCallback scanCallback = new ScanCallback() {
        // Sends each result as {"device": ...} through invokeAndKeepAlive, so one JS callback
        // receives results until scanning stops. callbackType is not forwarded, so with the
        // filtered settings a device reported as lost arrives in the same shape as one newly
        // found.
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice bluetoothDevice = result.getDevice();
            if (bluetoothDevice != null) {
                JSONObject jsonObject = new JSONObject();
                JSONObject deviceObject = BluetoothDataUtil.bluetoothDeviceToJsonObject(bluetoothDevice);
                Log.d(TAG, "device---->" + deviceObject);
                jsonObject.put("device", deviceObject);
                startScanJsCallback.invokeAndKeepAlive(jsonObject);
            }
        }

        // Collects the batch into one {"devices": [...]} message. Entries without a device are
        // skipped, and an empty batch still sends an empty array.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            JSONArray devices = new JSONArray();
            for (ScanResult result : results) {
                BluetoothDevice bluetoothDevice = result.getDevice();
                if (bluetoothDevice != null) {
                    devices.add(BluetoothDataUtil.bluetoothDeviceToJsonObject(bluetoothDevice));
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("devices", devices);
            startScanJsCallback.invokeAndKeepAlive(jsonObject);
        }

        // Passes the platform's numeric error code unchanged under "error"; the callback stays
        // alive, so a later scan can report through it.
        @Override
        public void onScanFailed(int errorCode) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", errorCode);
            startScanJsCallback.invokeAndKeepAlive(jsonObject);
        }
    };

    // 蓝牙GATT回调
    private final BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        // Walks the services in order and uses the first one whose characteristics together offer
        // READ, WRITE and NOTIFY. One characteristic may supply several roles. For example,
        // characteristics A (READ|NOTIFY) then B (WRITE) give read=A and notify=A after A, then
        // write=B, and the inner loop breaks. If no service qualifies, nothing is stored and
        // sendBytes stays a no-op for that device.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.d(TAG, "onServicesDiscovered---> status=" + status);
            if (BluetoothGatt.GATT_SUCCESS == status) {
                List<BluetoothGattService> serviceList = gatt.getServices();
                Log.d(TAG, "gatt.getServices().size:" + serviceList.size());
                for (BluetoothGattService service : serviceList) {
                    Log.d(TAG, "---------------------------------------------");
                    Log.d(TAG, "service.getUuid=" + service.getUuid());
                    // The flags and UUIDs are reset for each service, so roles found in two
                    // different services are never combined.
                    UUID readUUID = null, notifyUUID = null, writeUUID = null;
                    boolean hasRead = false, hasWrite = false, hasNotify = false;
                    List<BluetoothGattCharacteristic> characteristicList = service.getCharacteristics();
                    if (characteristicList != null && !characteristicList.isEmpty()) {
                        for (BluetoothGattCharacteristic characteristic : characteristicList) {
                            UUID uuid = characteristic.getUuid();
                            Log.d(TAG, "characteristic.getUuid=" + uuid);
                            int property = characteristic.getProperties();
                            if ((property & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                                hasRead = true;
                                Log.d(TAG, "-------type:PROPERTY_READ");
                                readUUID = uuid;
                            }
                            if ((property & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                                hasWrite = true;
                                Log.d(TAG, "-------type:PROPERTY_WRITE");
                                writeUUID = uuid;
                            }
                            if ((property & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                hasNotify = true;
                                Log.d(TAG, "-------type:PROPERTY_NOTIFY");
                                notifyUUID = uuid;
                            }
                            // Stopping once all three are found keeps later characteristics from
                            // overwriting the chosen UUIDs; before that point, a later
                            // characteristic with the same property replaces an earlier one.
                            if (hasRead && hasWrite && hasNotify) {
                                break;
                            }
                        }
                    }
                    // A service missing any of the three properties is skipped entirely.
                    if (!hasRead || !hasWrite || !hasNotify) {
                        continue;
                    }
                    // Entries are keyed by device address, so a repeated discovery for the same
                    // device overwrites the earlier service and UUIDs.
                    notifyCharacteristicsUUIDMap.put(gatt.getDevice().getAddress(), notifyUUID);
                    writeCharacteristicsUUIDMap.put(gatt.getDevice().getAddress(), writeUUID);
                    readCharacteristicsUUIDMap.put(gatt.getDevice().getAddress(), readUUID);
                    bluetoothGattServiceMap.put(gatt.getDevice().getAddress(), service);

                    // Notifications are enabled only on the chosen service's notify
                    // characteristic; the break after this call means later services are never
                    // examined.
                    setCharacteristicNotification(gatt, service.getCharacteristic(notifyUUID), true);
                    break;
                }
            } else {
                // When discovery fails, the maps keep whatever an earlier discovery stored for
                // this address.
                Log.d(TAG, "获取服务列表出错");
            }
        }

        // A GATT_SUCCESS status is reported to JS only for CONNECTED and DISCONNECTED; other new
        // states are only logged. Any other status counts as a failure and leads to a retry or a
        // final "fail".
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d(TAG, "onConnectionStateChange---> status=" + status + " newState=" + newState);
            UniJSCallback connectedJsCallback = connectedJsCallbackMap.get(gatt.getDevice().getAddress());
            if (BluetoothGatt.GATT_SUCCESS == status) {
                // 连接成功
                if (BluetoothProfile.STATE_CONNECTED == newState) {
                    Log.d(TAG, "蓝牙连接成功");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("state", "connected");
                    if (connectedJsCallback != null) {
                        connectedJsCallback.invokeAndKeepAlive(jsonObject);
                    }
                    // Discovery is queued on the handler, so it runs on the module's looper thread
                    // after JS has been told "connected".
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            gatt.discoverServices();
                        }
                    });
                }
                // 断开连接
                else if (BluetoothProfile.STATE_DISCONNECTED == newState) {
                    // This branch only notifies JS; the GATT is not closed here, and its map
                    // entries remain until doDisconnect or release.
                    Log.d(TAG, "蓝牙连接断开");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("state", "disconnected");
                    if (connectedJsCallback != null) {
                        connectedJsCallback.invokeAndKeepAlive(jsonObject);
                    }
                }
            } else {
                // The failed GATT is closed so it does not hold a client slot; a retry opens a new one.
                gatt.close();
                // retryConnectionNum is a single counter shared by all addresses. Starting from 0,
                // failures one to five each trigger a new connectDevice, with the counter going 1
                // to 5; the sixth failure sees 5 > 5 as false and reports "fail".
                if (MAX_CONNECT_NUMBER > retryConnectionNum) {
                    retryConnectionNum += 1;
                    // 自动连接
                    connectDevice(gatt.getDevice().getAddress());
                } else {
                    // The JS callback receives "fail" only after the retries are used up; the
                    // earlier failures are not reported.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("state", "fail");
                    if (connectedJsCallback != null) {
                        connectedJsCallback.invokeAndKeepAlive(jsonObject);
                    }
                }
            }
        }

        // The notified bytes reach JS as a plain hex string, not a JSON object, through the
        // listener registered for this address. If no listener is registered, the data is only
        // logged.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            String data = BluetoothDataUtil.bytesToHexString(characteristic.getValue());
            String deviceInfo = "[" + characteristic.getUuid() + "]";
            Log.d(TAG, deviceInfo + "Notify---->=" + data);
            UniJSCallback notifyJsCallback = notifyJsCallbackMap.get(gatt.getDevice().getAddress());
            if (notifyJsCallback != null) {
                notifyJsCallback.invokeAndKeepAlive(data);
            }
        }

        // Reports the write outcome to the callback stored by the latest sendBytes for this
        // address. invoke is used instead of invokeAndKeepAlive, so each sendBytes callback gets a
        // single result.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            JSONObject jsonObject = new JSONObject();
            if (BluetoothGatt.GATT_SUCCESS == status) {
                Log.d(TAG, "往设备" + gatt.getDevice().getName() + "（" + characteristic.getUuid() + "）写入数据成功");
                jsonObject.put("result", "success");
            } else {
                Log.d(TAG, "往设备" + gatt.getDevice().getName() + "（" + characteristic.getUuid() + "）写入数据失败");
                jsonObject.put("result", "fail");
            }
            UniJSCallback jsCallback = writeDataJsCallbackMap.get(gatt.getDevice().getAddress());
            if (jsCallback != null) {
                jsCallback.invoke(jsonObject);
            }
        }

        // This and the remaining GATT callbacks only log; none of them reaches a JS callback.
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {
            Log.d(TAG, "onDescriptorRead");
        }

        // The status of the notification-enable write started by setCharacteristicNotification is
        // visible only here, in the log.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.d(TAG, "onDescriptorWrite---->status=" + status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            Log.d(TAG, "onCharacteristicRead");
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            Log.d(TAG, "onReliableWriteCompleted---->status=" + status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            Log.d(TAG, "onMtuChanged---->mtu=" + mtu + " status=" + status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            Log.d(TAG, "onReadRemoteRssi---->rssi=" + rssi + " status=" + status);
        }

        @Override
        public void onServiceChanged(BluetoothGatt gatt) {
            Log.d(TAG, "onServiceChanged");
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            Log.d(TAG, "onPhyUpdate---> txPhy=" + txPhy + " rxPhy=" + rxPhy + " status=" + status);
        }
    };

    // 是否有蓝牙权限
    @JSMethod(uiThread = false)
    public JSONObject hasPermission() {
        // Returns synchronously off the UI thread. It reports only BLUETOOTH_ADMIN and the two
        // location permissions, not the Android 12 scan and connect permissions that other methods
        // request.
        boolean hasPermission = hasBluetoothPermission();
        JSONObject returnData = new JSONObject();
        returnData.put("hasPermission", hasPermission);
        return returnData;
    }

    // 是否支持蓝牙
    @JSMethod(uiThread = false)
    public JSONObject isSupport() {
        // Works without init: it builds its own adapter lookup and gives true only when the system
        // supplies a BluetoothManager that returns a non-null adapter.
        BluetoothManager bluetoothManager = ContextCompat.getSystemService(mUniSDKInstance.getContext(), BluetoothManager.class);
        BluetoothAdapter adapter = null;
        if (bluetoothManager != null) {
            adapter = bluetoothManager.getAdapter();
        }
        boolean isSupport = adapter != null;
        JSONObject returnData = new JSONObject();
        returnData.put("isSupport", isSupport);
        return returnData;
    }

    // 蓝牙是否打开
    @JSMethod(uiThread = false)
    public JSONObject isOpen() {
        // Before init, or after release, this returns an empty object with no isOpen key rather
        // than false.
        JSONObject returnData = new JSONObject();
        if (bluetoothAdapter != null) {
            returnData.put(IS_OPEN_EXTRA, bluetoothAdapter.isEnabled());
        }
        return returnData;
    }

    // 初始化蓝牙
    @JSMethod
    public void init() {
        // Repeated calls after a successful setup return at once. No JS callback reports the
        // outcome; when permissions are missing, setup happens later in
        // onRequestPermissionsResult, and only if the first grant is accepted.
        if (bluetoothAdapter != null) {
            return;
        }
        if (hasBluetoothPermission()) {
            initBluetooth();
        } else {
            // 申请权限
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(), new String[]{
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, REQUEST_PERMISSION_CODE);
        }
    }

    // 释放资源
    @JSMethod
    public void release() {
        // With the adapter cleared, most public methods do nothing until init() runs again. Notify
        // listeners are kept and must be removed with removeNotifyListener. A running scan is stopped.
        doStopScan();
        // The adapter is cleared before the GATTs are closed, so public methods that test it stop
        // acting while teardown continues.
        bluetoothAdapter = null;
        Collection<BluetoothGatt> bluetoothGattCollection = bluetoothGattMap.values();
        // Iterating a view of a synchronizedMap needs a manual lock on the map itself; without it,
        // a concurrent put from the connect executor or a callback could break the loop.
        synchronized (bluetoothGattMap) {
            for (BluetoothGatt gatt : bluetoothGattCollection) {
                gatt.close();
            }
        }
        // The maps are cleared only after every GATT has been closed, so no GATT is dropped while
        // still open.
        bluetoothGattMap.clear();
        bluetoothGattServiceMap.clear();
        writeCharacteristicsUUIDMap.clear();
        readCharacteristicsUUIDMap.clear();
        notifyCharacteristicsUUIDMap.clear();
        writeDataJsCallbackMap.clear();
        connectedJsCallbackMap.clear();
        // Drops any queued discoverServices calls and delayed closes from doDisconnect; the GATTs
        // those tasks would touch are already closed above.
        handler.removeCallbacksAndMessages(null);
    }

    // 添加通知监听器
    @JSMethod
    public void addNotifyListener(String deviceAddress, UniJSCallback notifyListener) {
        // One listener per address; a second call replaces the first. There is no adapter check,
        // so a listener can be registered before connecting.
        notifyJsCallbackMap.put(deviceAddress, notifyListener);
    }

    // 删除通知监听器
    @JSMethod
    public void removeNotifyListener(String deviceAddress) {
        // Removing an address with no listener has no effect.
        notifyJsCallbackMap.remove(deviceAddress);
    }

    // 打开蓝牙
    @JSMethod
    public void open(UniJSCallback jsCallback) {
        // Without an adapter, JS gets {isOpen: false} at once; otherwise the callback is stored so
        // that doOpenBluetooth can answer, possibly after a permission request.
        if (bluetoothAdapter != null) {
            this.openBluetoothJsCallback = jsCallback;
            openBluetooth();
        } else {
            JSONObject returnData = new JSONObject();
            returnData.put(IS_OPEN_EXTRA, false);
            jsCallback.invoke(returnData);
        }
    }

    /**
     * An adapter that is already on answers true at once. Otherwise the answer comes from
     * onActivityResult after the system dialog. Without an adapter, the callback is never invoked.
     */
    @JSMethod
    public void openByIntent(UniJSCallback jsCallback) {
        if (bluetoothAdapter != null) {
            this.enableJsCallback = jsCallback;
            if (bluetoothAdapter.isEnabled()) {
                JSONObject returnData = new JSONObject();
                returnData.put(IS_OPEN_EXTRA, true);
                jsCallback.invoke(returnData);
            } else {
                openBluetoothByIntent();
            }
        }
    }

    /**
     * No result is reported to JS. On Android 12 and later, a denied BLUETOOTH_CONNECT permission
     * leaves the adapter as it is.
     */
    @JSMethod
    public void close() {
        if (bluetoothAdapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        mUniSDKInstance.getContext(), Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED) {
                    closeBluetooth();
                } else {
                    ActivityCompat.requestPermissions(
                            (Activity) mUniSDKInstance.getContext(),
                            new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                            REQUEST_CONNECT_CLOSE_PERMISSION_CODE
                    );
                }
            } else {
                closeBluetooth();
            }
        }
    }

    // 开始SCAN，搜索全部设备
    @JSMethod
    public void startScan(UniJSCallback jsCallback) {
        // An empty filter string makes startScan scan without filters and with default settings.
        startScanFilterMac("", jsCallback);
    }

    // 开始SCAN，按Mac地址过滤设备
    @JSMethod
    public void startScanFilterMac(String filterMacAddress, UniJSCallback jsCallback) {
        // The filter and callback are stored before any permission check, so a startScan run later
        // from onRequestPermissionsResult uses these values.
        if (bluetoothAdapter != null) {
            this.filterMacAddress = filterMacAddress;
            this.startScanJsCallback = jsCallback;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must already be granted; otherwise
                // both are requested together.
                if (ContextCompat.checkSelfPermission(
                        mUniSDKInstance.getContext(), Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        mUniSDKInstance.getContext(), Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED) {
                    startScan();
                } else {
                    ActivityCompat.requestPermissions(
                            (Activity) mUniSDKInstance.getContext(),
                            new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                            REQUEST_SEARCH_SCAN_PERMISSION_CODE
                    );
                }
            } else {
                startScan();
            }
        }
    }

    // 停止SCAN
    @JSMethod
    public void stopScan() {
        // Stopping needs only BLUETOOTH_SCAN on Android 12 and later; doStopScan does nothing if
        // no scan has been started.
        if (bluetoothAdapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                    doStopScan();
                } else {
                    ActivityCompat.requestPermissions(
                            (Activity) mUniSDKInstance.getContext(),
                            new String[]{Manifest.permission.BLUETOOTH_SCAN},
                            REQUEST_CANCEL_SEARCH_SCAN_PERMISSION_CODE
                    );
                }
            } else {
                doStopScan();
            }
        }
    }

    // 获取已配对的设备
    @JSMethod
    public void getBondedDevices(UniJSCallback jsCallback) {
        // The callback is stored even when there is no adapter, but in that case it is never
        // invoked.
        this.bondedDeviceJsCallback = jsCallback;
        if (bluetoothAdapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        mUniSDKInstance.getContext(), Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED) {
                    getBondedDevices();
                } else {
                    ActivityCompat.requestPermissions(
                            (Activity) mUniSDKInstance.getContext(),
                            new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                            REQUEST_BOUNDED_DEVICES_PERMISSION_CODE
                    );
                }
            } else {
                getBondedDevices();
            }
        }
    }

    // 连接设备
    @JSMethod
    public void connect(String deviceAddress, UniJSCallback jsCallback) {
        // The callback is stored first so that the state reports from onConnectionStateChange can
        // find it. Only one address can wait for a permission result; a second call before it
        // arrives replaces connectDeviceAddress.
        if (bluetoothAdapter != null) {
            connectedJsCallbackMap.put(deviceAddress, jsCallback);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        mUniSDKInstance.getContext(), Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED) {
                    connectDevice(deviceAddress);
                } else {
                    this.connectDeviceAddress = deviceAddress;
                    ActivityCompat.requestPermissions(
                            (Activity) mUniSDKInstance.getContext(),
                            new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                            REQUEST_CONNECT_PERMISSION_CODE
                    );
                }
            } else {
                connectDevice(deviceAddress);
            }
        }
    }


    // 断开连接
    @JSMethod
    public void disconnect(String deviceAddress) {
        // There is no adapter check. An address with no stored GATT makes doDisconnect do nothing,
        // and JS is told nothing either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    mUniSDKInstance.getContext(), Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED) {
                doDisconnect(deviceAddress);
            } else {
                this.disConnectDeviceAddress = deviceAddress;
                ActivityCompat.requestPermissions(
                        (Activity) mUniSDKInstance.getContext(),
                        new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                        REQUEST_DISCONNECT_PERMISSION_CODE
                );
            }
        } else {
            doDisconnect(deviceAddress);
        }
    }

    /**
     * 发送字节数据
     *
     * @param deviceAddress 蓝牙设备地址
     * @param bytes         要发送的数据
     * @param jsCallback    回调函数
     */
    @JSMethod
    public void sendBytes(String deviceAddress, byte[] bytes, UniJSCallback jsCallback) {
        // Does nothing, and never invokes jsCallback, when there is no GATT for the address, or
        // when onServicesDiscovered has not (yet) stored a service and write UUID for that address.
        BluetoothGatt bluetoothGatt = bluetoothGattMap.get(deviceAddress);
        // The callback is stored before the service check, so a call that returns early still
        // replaces the callback of an earlier write for this address.
        if (bluetoothGatt != null) {
            writeDataJsCallbackMap.put(deviceAddress, jsCallback);
            UUID writeUUID = writeCharacteristicsUUIDMap.get(deviceAddress);
            BluetoothGattService bluetoothGattService = bluetoothGattServiceMap.get(deviceAddress);
            if (bluetoothGattService == null) {
                return;
            }
            // writeUUID and the service are stored together in onServicesDiscovered, so a service
            // found here has its write UUID stored as well.
            BluetoothGattCharacteristic writeCharacteristic = bluetoothGattService.getCharacteristic(writeUUID);
            Log.d(TAG, "向UUID（" + writeUUID + "）写入数据" + bytes);
            // On API 33 and later the bytes are passed directly with the write; older releases set
            // them on the characteristic object first. Both paths use WRITE_TYPE_NO_RESPONSE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bluetoothGatt.writeCharacteristic(writeCharacteristic, bytes, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            } else {
                writeCharacteristic.setValue(bytes);
                writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                bluetoothGatt.writeCharacteristic(writeCharacteristic);
            }
        }
    }

    /**
     * 发送十六进制数据
     *
     * @param deviceAddress 蓝牙设备地址
     * @param hexString     要发送的数据
     * @param jsCallback    回调函数
     */
    @JSMethod
    public void sendHexString(String deviceAddress, String hexString, UniJSCallback jsCallback) {
        // The conversion is done by BluetoothDataUtil.hexToBytes; whatever it returns is sent as
        // it is.
        byte[] bytes = BluetoothDataUtil.hexToBytes(hexString);
        sendBytes(deviceAddress, bytes, jsCallback);
    }

    // 断开连接
    private void doDisconnect(String deviceAddress) {
        // disconnect is requested at once, but close waits on the handler. Any map entries for the
        // address other than the GATT remain.
        final BluetoothGatt bluetoothGatt = bluetoothGattMap.get(deviceAddress);
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            // 等待2秒，关闭资源
            handler.postDelayed(new Runnable() {
                // Runs 2000 ms after the disconnect request on the handler's thread, unless
                // release clears the queue first.
                @Override
                public void run() {
                    bluetoothGatt.close();
                    // A connect made meanwhile has stored a new GATT for the address; it stays.
                    if (bluetoothGattMap.get(deviceAddress) == bluetoothGatt) {
                        bluetoothGattMap.remove(deviceAddress);
                    }
                }
            }, 2000);
        }
    }

    /**
     * Writes the enable value to the characteristic's client configuration descriptor only, as a
     * second write fails while the first is pending. The writeDescriptor result is only logged,
     * never reported to JS.
     */
    private void setCharacteristicNotification(
            @NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, boolean enabled
    ) {
        // The descriptor value is chosen from the characteristic's properties alone; the enabled
        // argument affects only the local registration in the next call.
        Log.d(TAG, "开启" + gatt.getDevice().getName() + "->UUID（" + characteristic.getUuid() + "）通知");
        // 关键点1,调用 BluetoothGatt.setCharacteristicNotification() 方法设置通知这个 characteristic
        gatt.setCharacteristicNotification(characteristic, enabled);

        // 关键点2，获取 BluetoothGattDescriptor ，设置为 ENABLE_NOTIFICATION_VALUE
        List<BluetoothGattDescriptor> descriptorList = characteristic.getDescriptors();
        // Only descriptors whose UUID string equals the client configuration constant are written.
        // UUID.toString yields lowercase hex, which matches the lowercase constant.
        if (descriptorList != null && !descriptorList.isEmpty()) {
            for (BluetoothGattDescriptor descriptor : descriptorList) {
                if (descriptor != null && UUID_CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR.equals(descriptor.getUuid().toString())) {
                    // When a characteristic supports both, NOTIFY is chosen over INDICATE.
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    }
                    // A false result means the write could not be started; this is logged only.
                    boolean writeDescriptor = gatt.writeDescriptor(descriptor);
                    Log.d(TAG, descriptor.getUuid() + " writeDescriptor 结果-->" + writeDescriptor);
                }
            }
        }
    }

    // 是否有蓝牙权限
    private boolean hasBluetoothPermission() {
        // All three permissions must be granted; a single denial makes the whole check false.
        return ContextCompat.checkSelfPermission(
                mUniSDKInstance.getContext(), Manifest.permission.BLUETOOTH_ADMIN
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                mUniSDKInstance.getContext(), Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                mUniSDKInstance.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;
    }

    // 初始化蓝牙
    @SuppressLint("MissingPermission")
    private void initBluetooth() {
        // If no manager or adapter is available, bluetoothAdapter stays null and the public
        // methods keep skipping their work.
        BluetoothManager bluetoothManager = ContextCompat.getSystemService(
                mUniSDKInstance.getContext(), BluetoothManager.class
        );
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
    }

    // 打开蓝牙
    private void openBluetooth() {
        // Mirrors the permission check in close, but a denied request here leaves
        // openBluetoothJsCallback uninvoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    mUniSDKInstance.getContext(), Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED) {
                doOpenBluetooth();
            } else {
                ActivityCompat.requestPermissions(
                        (Activity) mUniSDKInstance.getContext(),
                        new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                        REQUEST_CONNECT_OPEN_PERMISSION_CODE
                );
            }
        } else {
            doOpenBluetooth();
        }
    }

    // 关闭蓝牙
    @SuppressLint("MissingPermission")
    private void closeBluetooth() {
        // Reached only through paths that have already checked that bluetoothAdapter is non-null.
        bluetoothAdapter.disable();
    }

    // 打开蓝牙
    @SuppressLint("MissingPermission")
    private void doOpenBluetooth() {
        // BluetoothAdapter.enable returns whether switching on has started, not whether the
        // adapter is already on, and that value is sent as isOpen.
        boolean result = bluetoothAdapter.enable();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(IS_OPEN_EXTRA, result);
        openBluetoothJsCallback.invoke(jsonObject);
    }

    // 打开蓝牙
    private void openBluetoothByIntent() {
        // Same gate as openBluetooth, under a separate request code so that the permission result
        // resumes the dialog path rather than enable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                doOpenBluetoothByIntent();
            } else {
                ActivityCompat.requestPermissions(
                        (Activity) mUniSDKInstance.getContext(),
                        new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                        REQUEST_CONNECT_OPEN_SYNC_PERMISSION_CODE
                );
            }
        } else {
            doOpenBluetoothByIntent();
        }
    }

    // 打开蓝牙
    @SuppressLint("MissingPermission")
    private void doOpenBluetoothByIntent() {
        // The user's choice arrives in onActivityResult with BLUETOOTH_ENABLE_REQUEST_CODE, which
        // answers enableJsCallback.
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        ((Activity) mUniSDKInstance.getContext()).startActivityForResult(intent, BLUETOOTH_ENABLE_REQUEST_CODE);
    }

    // 开始SCAN
    @SuppressLint("MissingPermission")
    private void startScan() {
        // The scanner is stored so that doStopScan can stop the scan later using the same
        // scanCallback.
        this.bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (TextUtils.isEmpty(filterMacAddress)) {
            this.bluetoothLeScanner.startScan(scanCallback);
        } else {
            List<ScanFilter> scanFilterList = new ArrayList<>();
            // A comma-separated list becomes one filter per entry that
            // BluetoothDataUtil.isValidMac accepts; entries are checked exactly as split, without
            // trimming. For example, two valid addresses separated by a comma produce two filters.
            if (filterMacAddress.contains(",")) {
                String[] macArray = filterMacAddress.split(",");
                for (String mac : macArray) {
                    if (BluetoothDataUtil.isValidMac(mac)) {
                        ScanFilter scanFilter = new ScanFilter.Builder().setDeviceAddress(mac).build();
                        scanFilterList.add(scanFilter);
                    }
                }
            } else {
                // A single address skips isValidMac; ScanFilter.Builder.setDeviceAddress throws
                // IllegalArgumentException if the address is malformed.
                ScanFilter scanFilter = new ScanFilter.Builder().setDeviceAddress(filterMacAddress).build();
                scanFilterList.add(scanFilter);
            }
            ScanSettings.Builder builder = new ScanSettings.Builder();
            // Filtered scans use low latency and sticky matching, and report a device both when it
            // is first matched and when it is lost.
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_FIRST_MATCH | ScanSettings.CALLBACK_TYPE_MATCH_LOST)
                    .setMatchMode(ScanSettings.MATCH_MODE_STICKY);
            ScanSettings scanSettings = builder.build();
            this.bluetoothLeScanner.startScan(scanFilterList, scanSettings, scanCallback);
        }
    }

    // 停止SCAN
    @SuppressLint("MissingPermission")
    private void doStopScan() {
        // An IllegalStateException from stopScan is printed and swallowed, so release and
        // connectDevice continue past it.
        try {
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(scanCallback);
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    // 连接设备
    @SuppressLint("MissingPermission")
    private void connectDevice(final String deviceAddress) {
        // Each call creates a new single-thread executor, so connectGatt runs off the calling
        // thread; it is shut down once its task has run. Scanning is stopped before connecting.
        // autoConnect is false and the transport is forced to LE.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // getRemoteDevice rejects a malformed address with IllegalArgumentException, which ends
        // this task without any JS callback.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
                if (bluetoothDevice != null) {
                    // 停止扫描蓝牙
                    doStopScan();
                    // 连接蓝牙
                    BluetoothGatt bluetoothGatt = bluetoothDevice.connectGatt(
                            mUniSDKInstance.getContext(), false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE
                    );
                    // The GATT is stored only after connectGatt returns; until then, sendBytes and
                    // doDisconnect cannot find it for this address.
                    bluetoothGattMap.put(deviceAddress, bluetoothGatt);
                }
            }
        });
        // shutdown lets the already queued task finish and then ends the thread, so each executor
        // serves exactly one connection attempt.
        executor.shutdown();
    }

    // 获取已配对的设备
    @SuppressLint("MissingPermission")
    private void getBondedDevices() {
        // Sends the bonded devices as one JSON array; an empty set still invokes the callback with
        // an empty array.
        JSONArray devices = new JSONArray();
        Set<BluetoothDevice> bluetoothDevices = bluetoothAdapter.getBondedDevices();
        for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
            devices.add(BluetoothDataUtil.bluetoothDeviceToJsonObject(bluetoothDevice));
        }
        bondedDeviceJsCallback.invoke(devices);
    }

    /**
     * Only grantResults[0] is checked, even for the scan request that asks for two permissions. A
     * denial resumes nothing and reports nothing to JS, so the stored callbacks for that action
     * are never invoked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_PERMISSION_CODE == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initBluetooth();
            }
        } else if (REQUEST_CONNECT_OPEN_PERMISSION_CODE == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doOpenBluetooth();
            }
        } else if (REQUEST_CONNECT_OPEN_SYNC_PERMISSION_CODE == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doOpenBluetoothByIntent();
            }
        } else if (REQUEST_CONNECT_CLOSE_PERMISSION_CODE == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                closeBluetooth();
            }
        } else if (REQUEST_SEARCH_SCAN_PERMISSION_CODE == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            }
        } else if (REQUEST_CANCEL_SEARCH_SCAN_PERMISSION_CODE == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doStopScan();
            }
        } else if (REQUEST_CONNECT_PERMISSION_CODE == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Uses the address stored by the most recent connect that had to wait for
                // permission.
                connectDevice(connectDeviceAddress);
            }
        } else if (REQUEST_DISCONNECT_PERMISSION_CODE == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doDisconnect(disConnectDeviceAddress);
            }
        } else if (REQUEST_BOUNDED_DEVICES_PERMISSION_CODE == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getBondedDevices();
            }
        }
    }

    /**
     * Only BLUETOOTH_ENABLE_REQUEST_CODE with RESULT_OK or RESULT_CANCELED answers
     * enableJsCallback; every other result, including other result codes for that request, goes to
     * the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode && BLUETOOTH_ENABLE_REQUEST_CODE == requestCode) {
            JSONObject returnData = new JSONObject();
            returnData.put(IS_OPEN_EXTRA, true);
            enableJsCallback.invoke(returnData);
        } else if (Activity.RESULT_CANCELED == resultCode && BLUETOOTH_ENABLE_REQUEST_CODE == requestCode) {
            // 用户拒绝打开
            JSONObject returnData = new JSONObject();
            returnData.put(IS_OPEN_EXTRA, false);
            enableJsCallback.invoke(returnData);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
