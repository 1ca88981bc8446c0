/*
 * Converts dotted IPv4 strings to and from packed 32-bit ints, and turns CIDR strings into
 * inclusive start/end int pairs, using ipToInt for each base address.
 */
package com.pelvitec.chuanhuxiong.utils;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class IpRangeUtils {

    // IP 转整数
    public static int ipToInt(String ip) {
        String[] parts = ip.split("\\.");
        int result = 0;
        for (int i = 0; i < parts.length; i++) {
            result |= Integer.parseInt(parts[i]) << (24 - (8 * i));
        }
        return result;
    }

    // 整数转 IP
    public static String intToIp(int ipInt) {
        return String.format("%d.%d.%d.%d",
                (ipInt >> 24) & 0xff,
                (ipInt >> 16) & 0xff,
                (ipInt >> 8) & 0xff,
                ipInt & 0xff);
    }

    // 将 CIDR 列表转为范围（起始整数 + 结束整数）
    public static List<Pair<Integer, Integer>> parseCidrs(List<String> cidrList) {
        List<Pair<Integer, Integer>> result = new ArrayList<>();

        for (String cidr : cidrList) {
            String[] parts = cidr.split("/");
            String ip = parts[0].trim();
            int prefix = Integer.parseInt(parts[1].trim());

            int ipInt = ipToInt(ip);
            int mask = prefix == 0 ? 0 : 0xffffffff << (32 - prefix);
            int start = ipInt & mask;
            int end = start | (~mask);

            result.add(new Pair<>(start, end));
        }

        return result;
    }
}
