package com.pelvitec.chuanhuxiong.service;

import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Pair;

import com.pelvitec.chuanhuxiong.utils.IpRangeLoader;
import com.pelvitec.chuanhuxiong.utils.IpRangeUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The speed-up: opens the tunnel interface for the chosen line ("config", "ip") in the chosen
 * "mode" (1 smart, 2 global) and posts VPN_CONNECTED or VPN_FAILED as an Intent on EventBus;
 * a revoke by the system posts VPN_FAILED too.
 * Relaying the tunnel's packets to the line's server is the work of an engine this app does not
 * hold.
 */
public class SpeedVpnService extends VpnService {
    public static final String ACTION_CONNECTED = "VPN_CONNECTED";
    public static final String ACTION_FAILED = "VPN_FAILED";
    private static final String TUN_ADDRESS = "10.10.0.2";
    private static final String DNS_SERVER = "114.114.114.114";
    private ParcelFileDescriptor mInterface;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        closeInterface();
        try {
            Builder builder = new Builder()
                    .setSession(String.valueOf(intent.getStringExtra("config")))
                    .addAddress(InetAddress.getByName(TUN_ADDRESS), 32)
                    .addDnsServer(InetAddress.getByName(DNS_SERVER));
            if (intent.getIntExtra("mode", 1) == 2) {
                builder.addRoute(InetAddress.getByName("0.0.0.0"), 0);
            } else {
                // Smart mode: the domestic ranges stay outside the tunnel.
                for (Pair<Integer, Integer> route : outsideRanges(IpRangeUtils.parseCidrs(IpRangeLoader.loadIpRanges(this)))) {
                    builder.addRoute(InetAddress.getByName(IpRangeUtils.intToIp(route.first)), route.second);
                }
            }
            mInterface = builder.establish();
        } catch (Exception e) {
            Log.e("SpeedVpnService", "tunnel not opened", e);
        }
        Intent event = new Intent();
        event.setAction(mInterface != null ? ACTION_CONNECTED : ACTION_FAILED);
        EventBus.getDefault().post(event);
        if (mInterface == null) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * The address blocks (start, prefix length) that cover every IPv4 address outside the given
     * ranges.
     */
    static List<Pair<Integer, Integer>> outsideRanges(List<Pair<Integer, Integer>> ranges) {
        List<long[]> sorted = new ArrayList<>();
        for (Pair<Integer, Integer> range : ranges) {
            sorted.add(new long[]{range.first & 0xffffffffL, range.second & 0xffffffffL});
        }
        sorted.sort((a, b) -> Long.compare(a[0], b[0]));
        List<Pair<Integer, Integer>> blocks = new ArrayList<>();
        long next = 0;
        for (long[] range : sorted) {
            addBlocks(blocks, next, range[0] - 1);
            next = Math.max(next, range[1] + 1);
        }
        addBlocks(blocks, next, 0xffffffffL);
        return blocks;
    }

    private static void addBlocks(List<Pair<Integer, Integer>> blocks, long from, long to) {
        while (from <= to) {
            int size = from == 0 ? 32 : Long.numberOfTrailingZeros(from);
            while (from + (1L << size) - 1 > to) {
                size--;
            }
            blocks.add(new Pair<>((int) from, 32 - size));
            from += 1L << size;
        }
    }

    @Override
    public void onRevoke() {
        closeInterface();
        EventBus.getDefault().post(new Intent(ACTION_FAILED));
        super.onRevoke();
    }

    @Override
    public void onDestroy() {
        closeInterface();
        super.onDestroy();
    }

    private void closeInterface() {
        if (mInterface != null) {
            try {
                mInterface.close();
            } catch (IOException ignored) {
            }
            mInterface = null;
        }
    }
}
