/*
 * Collects device, network and app attributes for one device-info report. The constructor sets the
 * six identifier fields to empty strings, and build fills the rest from shared preferences,
 * YZIDUtils, Tools and android.os.Build. toJsonString then writes the fields as one flat JSON
 * object with a fixed tag, so build has to run before it for most keys to appear. isComplete
 * checks elvano_id and oaid only for the "-1" sentinel.
 */
package com.elvano.analysis.yzid;

import android.content.Context;
import android.os.Build;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.analysis.internal.Tools;

import org.json.JSONObject;

public class YZIDSyncResource {
    private String elvano_id;
    private String imei;
    private String oaid;
    private String mac_address;
    private String android_id;
    private String serial_number;
    private String sim_code;
    private String abi;
    private String cpu_abi;
    private String net_type;
    private String net_operator;
    private String os;
    private String package_name;
    private String model;
    private String factory;
    private String resolution;
    private String total_mem_size;
    private String available_mem_size;
    private String total_disk_size;
    private String available_disk_size;
    private String is_vpn;
    private String ip;
    private String battery_remain;
    private String fingerprint;
    private String install_list;
    private String device_id;
    private String os_type;

    interface OnYZIDBuildListener {

        void onComplete();
    }

    /**
     * Only these six fields start non-null; the others stay null until build, and org.json's put
     * removes a key whose value is null, so those keys would be absent from the output.
     */
    public YZIDSyncResource() {
        elvano_id = "";
        imei = "";
        oaid = "";
        mac_address = "";
        android_id = "";
        serial_number = "";
    }


    public void build(Context context) {
        // Falls back to "0" when no id is stored, which is not the "-1" sentinel that isComplete
        // rejects.
        elvano_id = YZIDSharedPreferences.getString(context, "elvano_id", "0");
        // On a foreign SDK imei is not read and keeps its empty string, or the value from an
        // earlier build on the same object.
        if (!AnalysisSDK.getInstance().isForeign) {
            imei = YZIDUtils.getPhoneImei(context);
        }
        // Receives the same foreign flag that gates the IMEI read above.
        oaid = Tools.getYZADId(context, AnalysisSDK.getInstance().isForeign);
        mac_address = YZIDUtils.getMacAddress(context);
        android_id = YZIDUtils.getANDROID_ID(context);
        serial_number = Build.SERIAL;
        abi = YZIDUtils.getCpuAbi();
        // cpu_abi, sim_code, battery_remain and install_list are always sent as empty strings.
        cpu_abi = "";
        sim_code = "";
        net_type = YZIDUtils.getNetworkType(context);
        net_operator = YZIDUtils.getNetOperator(context);
        os = YZIDUtils.getAndroidVerion();
        package_name = YZIDUtils.getPackageName(context);

        model = Build.MODEL;
        factory = Build.MANUFACTURER;
        resolution = YZIDUtils.getResolution(context);
        total_mem_size = YZIDUtils.getTotalMemory(context);
        available_mem_size = YZIDUtils.getFreeMem(context);
        total_disk_size = YZIDUtils.getRomTotalSize(context);
        available_disk_size = YZIDUtils.getRomAvailableSize(context);
        battery_remain = "";
        // Encoded as the strings "1" or "0" rather than as a JSON boolean.
        is_vpn = YZIDUtils.isVpnUsed() ? "1" : "0";
        ip = YZIDUtils.getLocalIpAddress(context);
        fingerprint = Build.FINGERPRINT;
        install_list = "";
        os_type = "android";
    }


    public String getElvano_id() {
        return elvano_id;
    }

    public String toJsonString() {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("elvano_id", elvano_id);
            jsonObj.put("imei", imei);
            jsonObj.put("oaid", oaid);
            jsonObj.put("mac_address", mac_address);
            jsonObj.put("android_id", android_id);
            jsonObj.put("serial_number", serial_number);
            jsonObj.put("abi", abi);
            jsonObj.put("cpu_abi", cpu_abi);
            jsonObj.put("sim_code", sim_code);
            jsonObj.put("net_type", net_type);
            jsonObj.put("net_operator", net_operator);
            jsonObj.put("os", os);
            jsonObj.put("package_name", package_name);

            jsonObj.put("model", model);
            jsonObj.put("factory", factory);
            jsonObj.put("resolution", resolution);
            jsonObj.put("total_mem_size", total_mem_size);
            jsonObj.put("available_mem_size", available_mem_size);
            jsonObj.put("total_disk_size", total_disk_size);
            jsonObj.put("available_disk_size", available_disk_size);
            jsonObj.put("battery_remain", battery_remain);
            jsonObj.put("is_vpn", is_vpn);
            jsonObj.put("ip", ip);
            jsonObj.put("install_list", install_list);
            jsonObj.put("fingerprint", fingerprint);
            // device_id is never assigned in this class, so it stays null and the key is left out
            // of the JSON.
            jsonObj.put("device_id", device_id);
            jsonObj.put("os_type", os_type);
            jsonObj.put("tag", "collect_sdk_device_info");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return jsonObj.toString();
    }

    /**
     * True unless elvano_id or oaid is exactly "-1". An empty or default "0" id still counts as
     * complete.
     */
    public boolean isComplete() {
        if (!elvano_id.equals("-1") && !oaid.equals("-1")) {
            return true;
        }
        return false;
    }


}
