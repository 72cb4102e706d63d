/*
 * Orders stations by code with String.compareTo, comparing character by character, so code 10
 * sorts before code 9.
 */
package com.example.ldp.activity.login.dataDownLoad;

import com.example.ldp.entity.resultinfo.Station;

import java.util.Comparator;

public class StationComparator implements Comparator<Station> {  
    @Override  
    public int compare(Station s1, Station s2) {  
         int flag = s1.stationCode.compareTo(s2.stationCode); // 按编号排序 0 是字符串大小相等
        return flag;
    }  
}
