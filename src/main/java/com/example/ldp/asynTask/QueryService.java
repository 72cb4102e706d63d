/*
 * Wraps a TmsQuery, created once per instance, for reading stations, user profiles, exceptions and
 * scan data.
 */
package com.example.ldp.asynTask;

import android.content.Context;

import com.example.ldp.db.TmsQuery;
import com.example.ldp.entity.ScanDataDbInfo;
import com.example.ldp.entity.dbInfo.ExceptionInfo;
import com.example.ldp.entity.dbInfo.StationInfo;
import com.example.ldp.entity.dbInfo.TmsUserProfileInfo;

import java.util.ArrayList;
import java.util.List;

public class QueryService {

	private Context context;
	private TmsQuery tmsQuery;

	public QueryService(Context context) {
		this.context = context;
		tmsQuery = new TmsQuery(context);
	}

	/**
	 * There is no error handling here: exceptions from the station and profile queries reach the
	 * caller.
	 */
	public List<StationInfo> queryStaction(String stationCode) {
		return tmsQuery.queryStaction(stationCode);
	}

	public List<TmsUserProfileInfo> queryTmsUserProfile(String stationCode) {
		return tmsQuery.queryTmsUserProfile(stationCode);
	}

	public List<ExceptionInfo> queryException(String sql) {
		// Because the list starts empty, a failed query returns an empty list and never null. The
		// sql text goes to TmsQuery unchanged.
		List<ExceptionInfo> list = new ArrayList<ExceptionInfo>();
		try {
			list = tmsQuery.queryException(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same as queryException.
	 */
	public List<ScanDataDbInfo> queryTmsScanData(String sql) {
		List<ScanDataDbInfo> list = new ArrayList<ScanDataDbInfo>();
		try {
			list = tmsQuery.queryTmsScanData(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
