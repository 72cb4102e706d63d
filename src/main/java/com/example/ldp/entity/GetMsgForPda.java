/*
 * Gathers the values that identify the handheld: its device id from DeviceManager, plus the
 * station code and user id read through PrefTool. It packs them into a PDAInfo.
 */
package com.example.ldp.entity;

import android.content.Context;
import android.device.DeviceManager;
import android.support.v4.app.Fragment;

import com.example.ldp.tool.PrefTool;

/**
 * 获取PDA信息
 */
public class GetMsgForPda {
    /**
     * Any exception while creating DeviceManager or reading the id gives "0".
     */
    public static String getPdaNumber() {
        String dvwid = "0";
        try {
            DeviceManager deviceManager = new DeviceManager();
            dvwid = deviceManager.getDeviceId();
        } catch (Exception ex) {
            dvwid = "0";
        }

        return dvwid;
    }

    public static String getPdaStationCode(Context main) {
        return PrefTool.getStringPerferences(main, "siteSettingCode", "");
    }

    /**
     * Reads the key "userId" with "1" as the last argument to PrefTool; the station code passes ""
     * there instead.
     */
    public static String getPdaUserId(Context main) {
        return PrefTool.getStringPerferences(main, "userId", "1");
    }

    public static PDAInfo getPdaInfo(Context main) {
        PDAInfo pdaInfo = new PDAInfo();
        pdaInfo.setDvcid(getPdaNumber());
        pdaInfo.setStationCode(getPdaStationCode(main));
        pdaInfo.setUserid(getPdaUserId(main));
        return pdaInfo;
    }

    /**
     * The fragment must be attached to an activity, since both preference reads go through
     * getActivity().
     */
    public static PDAInfo getPdaInfo(Fragment fragment) {
        PDAInfo pdaInfo = new PDAInfo();
        pdaInfo.setDvcid(getPdaNumber());
        pdaInfo.setStationCode(getPdaStationCode(fragment.getActivity()));
        pdaInfo.setUserid(getPdaUserId(fragment.getActivity()));
        return pdaInfo;
    }
}
