/*
 * Checks that starting configuration through SimpleConfigController sends the expected profile
 * datagram to SCLibrary.Port, and that stopping ends the sending. A local socket bound to that
 * port acts as the receiving device, and the broadcast address is pointed at loopback.
 */
package com.tordalia.simpleconfiglib.wulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.tordalia.simpleconfiglib.SCLibrary;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleConfigControllerTest {

    @Test
    public void sendsProfileUntilStopped() throws Exception {
        // This static value stays set for the rest of the JVM.
        SCLibrary.BroadcastAddress = "127.0.0.1";
        SimpleConfigController controller = new SimpleConfigController();
        // The socket is bound before StartConfig so the first packet isn't missed.
        try (DatagramSocket device = new DatagramSocket(SCLibrary.Port)) {
            device.setSoTimeout(1500);
            controller.initData(RuntimeEnvironment.getApplication());
            controller.StartConfig("home", "pw", "bssid");
            DatagramPacket packet = new DatagramPacket(new byte[256], 256);
            device.receive(packet);
            // The expected payload is the packet type "0", a pin, then ssid, password and bssid,
            // joined by "\n". The ssid slot is empty here.
            assertEquals("0\n57289961\n\npw\nbssid", new String(packet.getData(), 0, packet.getLength()));
            controller.stopConfig();
            // No packet arriving within the 1500 ms timeout shows that the sender has stopped.
            assertThrows(SocketTimeoutException.class, () -> device.receive(packet));
        } finally {
            controller.DestroyData();
        }
    }
}
