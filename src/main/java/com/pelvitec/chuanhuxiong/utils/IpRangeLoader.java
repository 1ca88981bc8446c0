/*
 * Builds a list of IP-range strings by reading the bundled asset china_ip_list.txt line by line,
 * then appending every entry of the set SPUtil returns for key IPHashSet. Any exception stops
 * loading, and the list gathered up to that point is returned.
 */
package com.pelvitec.chuanhuxiong.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class IpRangeLoader {
    public static List<String> loadIpRanges(Context context) {
        List<String> ipList = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("china_ip_list.txt")));

            String line;
            // Each line is trimmed and kept in file order, with nothing filtered or deduplicated.
            while ((line = reader.readLine()) != null) {
                ipList.add(line.trim());}
            reader.close();

            // 获取保存的 HashSet
            HashSet<String> hashSet = SPUtil.getHashSet(context, "IPHashSet");

            Log.e("IpRangeLoader", "111111111111111111111111111111111111111111");
            // A null set adds nothing, so the result holds only the asset lines.
            if (hashSet != null) {
                for (String ip : hashSet){

                    Log.e("11111111111111    ip段", ip);
                    ipList.add(ip);
                }
            }else {
                Log.d("HashSet", "HashSet is null or empty");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ipList;
    }
}
