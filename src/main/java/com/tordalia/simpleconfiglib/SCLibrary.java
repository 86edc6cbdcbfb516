/*
 * Broadcasts a Wi-Fi profile as one newline-separated UDP payload to a fixed port, again and again
 * until a deadline passes or the sending thread is interrupted. The setters fill the profile
 * fields. rtk_sc_start copies them into bytes and starts a single sender thread. rtk_sc_stop,
 * rtk_sc_reset and rtk_sc_exit all end it by interrupting that thread. The public timing and count
 * fields and TreadMsgHandler must be set before starting.
 */
package com.tordalia.simpleconfiglib;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SCLibrary {

    /**
     * Not final, so callers can send somewhere else; the test points it at loopback.
     */
    public static String BroadcastAddress = "255.255.255.255";
    public static final int Port = 18864;

    public Handler TreadMsgHandler;
    public int TotalConfigTimeMs, OldModeConfigTimeMs, ProfileSendTimeIntervalMs, PacketSendTimeIntervalMs;
    public byte ProfileSendRounds, EachPacketSendCounts;

    private boolean packetType;
    private String defaultPin, pin, ssid, password, bssid;
    private Thread sender;

    public void rtk_sc_init(){
        rtk_sc_reset();
    }

    public void WifiInit(Context context){
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    }

    public void rtk_sc_set_packet_type(boolean type){ packetType = type; }
    public void rtk_sc_set_default_pin(String pin){ defaultPin = pin; }
    public void rtk_sc_set_pin(String pin){ this.pin = pin; }
    public void rtk_sc_set_ssid(String ssid){ this.ssid = ssid; }
    public void rtk_sc_set_password(String password){ this.password = password; }
    public void rtk_sc_set_bssid(String bssid){ this.bssid = bssid; }

    public void rtk_sc_reset(){
        rtk_sc_stop();
        // The sender is stopped first; defaultPin and packetType are kept.
        pin = ssid = password = bssid = null;
    }

    public void rtk_sc_start(String a, String b){
        // The payload is built once, so later setter calls don't change a running send. For
        // example, with packetType false, pin null, defaultPin "1234", ssid "s", password "p" and
        // bssid "b", it becomes "0\n1234\ns\np\nb". A null field is written as the text "null".
        byte[] data = ((packetType ? "1" : "0") + "\n" + (pin == null ? defaultPin : pin) + "\n"
                + ssid + "\n" + password + "\n" + bssid).getBytes();
        // The deadline is fixed before the thread starts.
        long end = System.currentTimeMillis() + TotalConfigTimeMs;
        sender = new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setBroadcast(true);
                DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(BroadcastAddress), Port);
                while (System.currentTimeMillis() < end) {
                    // Each burst sends ProfileSendRounds times EachPacketSendCounts packets, for
                    // example 2*3=6. The deadline is checked only between bursts, so sending can
                    // run past it.
                    for (int i = 0; i < ProfileSendRounds * EachPacketSendCounts; i++) {
                        socket.send(packet);
                        Thread.sleep(PacketSendTimeIntervalMs);
                    }
                    Thread.sleep(ProfileSendTimeIntervalMs);
                }
            } catch (Exception ended) {
            }
            // Message 0 is sent whether the deadline passed, the thread was interrupted or sending
            // failed.
            TreadMsgHandler.sendEmptyMessage(0);
        });
        sender.start();
    }

    public void rtk_sc_stop(){
        // The interrupt makes the pending sleep throw, which ends the loop.
        if (sender != null) sender.interrupt();
    }

    public void rtk_sc_exit(){
        rtk_sc_stop();
    }
}
