/*
 * Helpers that wrap scan-record database operations (insert, id lookup, delete, pending count,
 * age-based purge and pending list) each build a fresh TmsScanData from the given Context. They
 * log any exception through MyApplication.loger instead of throwing. On failure, callers get a
 * fallback: nothing happens for writes, -1 for id lookups, 0 for the count and null for the list.
 */
package com.example.ldp.asynTask;

import android.content.Context;
import android.content.Intent;

import com.example.ldp.db.TmsScanData;
import com.example.ldp.entity.ScanDataDbInfo;
import com.example.ldp.tool.MyApplication;

import java.util.List;

public class TmsScanDateService {
	public static void scanDateInster(Context context, ScanDataDbInfo scaData)
	{
		try {
			TmsScanData tmsScanData = new TmsScanData(context);
			tmsScanData.insert(scaData);
		}catch(Exception e)
		{
			MyApplication.loger.error("[TmsScanDateService.scanDateInster:]"+e);
		}
	}
	/**
	 * The -1 default is what the caller sees whenever constructing TmsScanData or the lookup
	 * throws.
	 */
	public static long selectIdByScanHawb(Context context, String scaData, int scanType)
	{  long m = -1;
		try {
			TmsScanData tmsScanData = new TmsScanData(context);
			m = tmsScanData.getIdByScanHawb(scaData,scanType);
		}catch(Exception e)
		{
			MyApplication.loger.error("[TmsScanDateService.selectIdByScanHawb:]"+e);
		}
		return m;
	}

	/**
	 * Same as selectIdByScanHawb, but the lookup is also narrowed by bag id, and it has the same
	 * -1 fallback when an exception occurs.
	 */
	public static long selectIdByScanHawbAndBagId(Context context, String scaData, int scanType,String bagId)
	{  long m = -1;
		try {
			TmsScanData tmsScanData = new TmsScanData(context);
			m = tmsScanData.getIdByScanHawbAndBagId(scaData,scanType, bagId);
		}catch(Exception e)
		{
			MyApplication.loger.error("[TmsScanDateService.selectIdByScanHawb:]"+e);
		}
		return m;
	}
	
	public static void deleteById(Context context,long id)
	{
		try {
			TmsScanData tmsScanData = new TmsScanData(context);
			tmsScanData.delete(id);
			// The "com.ui.chenge" broadcast is sent only after delete returns normally, so
			// receivers are not notified when the delete throws.
			Intent intent = new Intent("com.ui.chenge");
			context.sendBroadcast(intent);
		}catch(Exception e)
		{
			MyApplication.loger.error("[TmsScanDateService.deleteById:]"+e);
		}
	}
	/**
	 * 获取未上传的数量
	 */
	public long GetNotUploadCount(Context context) {

		long ret = 0;
		try {
			TmsScanData tmsscandata = new TmsScanData(context);
			ret = tmsscandata.getNotUpLoadCount(); // 获取未上传的数量
		} catch (Exception ex) {
			MyApplication.loger.error("[GetNotUploadCount]"+ex);
		}
		return ret;
	}
	
	
	/**
	 * 按天数删除扫描数据
	 */
	public static void deleteForDate(Context context,int days) {
		try {
		TmsScanData tmsscandata = new TmsScanData(context);
		tmsscandata.deleteData(days);
		}catch (Exception ex)
		{
			MyApplication.loger.info("[TmsScanDateService.deleteForDate]"+ex);
		}
	}
	
	
	/**
	 * 获取未上传数据
	 */
	public static List<ScanDataDbInfo> getNotUploadListByScanBatch(
			Context context,String CargoAttribute, String scanBatch) {
		// Stays null if the query throws, so callers must check for null before iterating the
		// result.
		List<ScanDataDbInfo> scanDateList = null;
		try {
			TmsScanData tmsscandata = new TmsScanData(context);
			scanDateList = tmsscandata.getnotuploadListByScanBatch(CargoAttribute,scanBatch);
			
		} catch (Exception ex) {
			MyApplication.loger.error("[GetNotUploadCount]"+ex);
		}
		return scanDateList;
	}
}
