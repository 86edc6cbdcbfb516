/*
 * Fixed settings that SimpleConfigController copies into the library at the start of each
 * configuration run; times are in milliseconds.
 */
package com.tordalia.simpleconfiglib.wulian;

public class SCParams {
    public static final boolean pack_type = false;
    public final static boolean noSendSsid = true;
    /**
     * 1000 * 120 gives 120000 ms, so two minutes in total.
     */
    public static final int TotalConfigTimeMs = 1000 * 120;
    public static final int OldModeConfigTimeMs = 0;
    public static final byte ProfileSendRounds = 1;
    public static final int ProfileSendTimeIntervalMs = 1000;
    public static final int Deault_PacketSendTimeIntervalMs = 0;    // set default value 0;
    public static final int Special_PacketSendTimeIntervalMs = 10;
    public static final byte EachPacketSendCounts = 1;
}
