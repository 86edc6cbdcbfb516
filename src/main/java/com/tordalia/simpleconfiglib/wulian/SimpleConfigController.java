/*
 * Wraps one SCLibrary around a configuration session: call initData first, then StartConfig loads
 * the SCParams values, password and BSSID and starts it; stopConfig stops it and DestroyData shuts
 * the library down.
 */
package com.tordalia.simpleconfiglib.wulian;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.tordalia.simpleconfiglib.SCLibrary;

public class SimpleConfigController {

    //Simple Config Library
    private SCLibrary SCLib = null;

    public SimpleConfigController(){
        SCLib = new SCLibrary();
    }

    public void initData(Context context){
        SCLib.rtk_sc_init();
        // Library messages are redirected to MsgHandler, which discards them all.
        SCLib.TreadMsgHandler = new MsgHandler();//redirect the message
        SCLib.WifiInit(context);
    }

    public void StartConfig(String ssid, String password, String bssid){
        SCLib.rtk_sc_set_packet_type(SCParams.pack_type);
        SCLib.TotalConfigTimeMs = SCParams.TotalConfigTimeMs;
        SCLib.OldModeConfigTimeMs = SCParams.OldModeConfigTimeMs;
        SCLib.ProfileSendRounds = SCParams.ProfileSendRounds;
        SCLib.ProfileSendTimeIntervalMs = SCParams.ProfileSendTimeIntervalMs;
        // some devices need a longer interval between packets
        SCLib.PacketSendTimeIntervalMs = SCParams.Deault_PacketSendTimeIntervalMs;
        // Only a Samsung G9008, matched case-insensitively, gets the 10 ms packet gap; every other
        // device keeps the default 0.
        if(Build.MANUFACTURER.equalsIgnoreCase("Samsung") && Build.MODEL.equalsIgnoreCase("G9008")){
            SCLib.PacketSendTimeIntervalMs = SCParams.Special_PacketSendTimeIntervalMs;
        }
        SCLib.EachPacketSendCounts = SCParams.EachPacketSendCounts;
        SCLib.rtk_sc_reset();
        SCLib.rtk_sc_set_default_pin("57289961");  // default pin
        SCLib.rtk_sc_set_pin(null);  //optional
        // The ssid argument goes unused; an empty SSID is set, and only password and bssid from
        // the caller are passed on.
        SCLib.rtk_sc_set_ssid("");
        SCLib.rtk_sc_set_password(password);
        SCLib.rtk_sc_set_bssid(bssid);
        SCLib.rtk_sc_start("","");
    }

    public void stopConfig(){
        SCLib.rtk_sc_stop();
    }

    public void DestroyData() {
        SCLib.rtk_sc_exit();
    }

    /**
     * Receives the library's messages once initData installs it; every message falls through the
     * empty switch and is ignored.
     */
    private class MsgHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                default:
                    break;
            }
        }
    }
}
