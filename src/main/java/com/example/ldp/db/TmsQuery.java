/*
 * Reads rows from four local tables (stations, exception codes, user profiles and scan records)
 * through the shared database handle held in MyApplication, and turns each row into an entity
 * object. Every method takes the same path. It builds a SELECT over the whole table, optionally
 * narrowed by a WHERE expression from the caller, then walks the cursor row by row and copies each
 * named column into a new entity through its setters. It then closes the cursor and returns the
 * list. The database on MyApplication must already be open before any method runs, and no state is
 * kept between calls.
 */
package com.example.ldp.db;

import android.content.Context;
import android.database.Cursor;

import com.example.ldp.entity.ScanDataDbInfo;
import com.example.ldp.entity.dbInfo.ExceptionInfo;
import com.example.ldp.entity.dbInfo.StationInfo;
import com.example.ldp.entity.dbInfo.TmsUserProfileInfo;
import com.example.ldp.tool.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class TmsQuery {

	public TmsQuery(Context context) {
	}

	// 查询出站点的表
	public List<StationInfo> queryStaction(String condition) {
		String strSQL = "SELECT * FROM tmsStation ";
		// The condition text is appended verbatim after WHERE, so it must be a complete SQL
		// boolean expression; for example "StationCode = 'A01'" yields "SELECT * FROM tmsStation
		// WHERE StationCode = 'A01'", where the doubled space is harmless. A null or empty
		// condition returns every row.
		if (null != condition && condition.length() > 0) {
			strSQL += " WHERE " + condition;
		}
		// No selection arguments are passed, so any literal values must already be quoted inside
		// the condition string.
		Cursor cur = MyApplication.database.rawQuery(strSQL, null);
		int id;
		String stationCode, stationName, lastModifyUser;
		int lastModifyDate;
		StationInfo ref;
		List<StationInfo> stationInfos = new ArrayList<StationInfo>();
		// moveToNext starts before the first row and returns false once past the last, so an empty
		// table or a condition that matches nothing gives an empty list, never null.
		while (cur.moveToNext()) {
			ref = new StationInfo();
			// Columns are looked up by name on every row, so their order in the table does not
			// matter, but each name must match the schema exactly.
			id = cur.getInt(cur.getColumnIndex("Id"));
			stationCode = cur.getString(cur.getColumnIndex("StationCode"));
			stationName = cur.getString(cur.getColumnIndex("StationName"));
			lastModifyUser = cur.getString(cur.getColumnIndex("LastModifyUser"));
			// LastModifyDate is read as an int here and in queryException, while
			// queryTmsUserProfile reads the column of the same name as a long.
			lastModifyDate = cur.getInt(cur.getColumnIndex("LastModifyDate"));
			ref.setId(id);
			ref.setStationCode(stationCode);
			ref.setStationName(stationName);
			ref.setLastModifyUser(lastModifyUser);
			ref.setLastModifyDate(lastModifyDate);
			stationInfos.add(ref);
		}
		// The list holds plain objects whose values were copied out of the cursor, so it stays
		// usable after the cursor is closed.
		cur.close();
		return stationInfos;
	}

	// 查询异常表的信息
	public List<ExceptionInfo> queryException(String condition) {
		String strSQL = "SELECT * FROM tmsException ";
		if (null != condition && condition.length() > 0) {
			strSQL += " WHERE " + condition;
		}
		// This follows the same build, iterate and close sequence as queryStaction, with the WHERE
		// text appended the same way.
		Cursor cur = MyApplication.database.rawQuery(strSQL, null);
		int id;
		String exceptionType, exceptionCode, exceptionDesc, lastModifyUser;
		int lastModifyDate;
		ExceptionInfo ref;
		List<ExceptionInfo> exceptionInfos = new ArrayList<ExceptionInfo>();
		while (cur.moveToNext()) {
			// A new ExceptionInfo is created on each pass, so no two list entries share one
			// object.
			ref = new ExceptionInfo();
			id = cur.getInt(cur.getColumnIndex("Id"));
			exceptionType = cur.getString(cur.getColumnIndex("ExceptionType"));
			exceptionCode = cur.getString(cur.getColumnIndex("ExceptionCode"));
			exceptionDesc = cur.getString(cur.getColumnIndex("ExceptionDesc"));
			lastModifyUser = cur.getString(cur.getColumnIndex("LastModifyUser"));
			lastModifyDate = cur.getInt(cur.getColumnIndex("LastModifyDate"));
			ref.setId(id);
			ref.setExceptionType(exceptionType);
			ref.setExceptionCode(exceptionCode);
			ref.setExceptionDesc(exceptionDesc);
			ref.setLastModifyUser(lastModifyUser);
			ref.setLastModifyDate(lastModifyDate);
			exceptionInfos.add(ref);
		}
		cur.close();
		return exceptionInfos;
	}

	/**
	 * Returns every tmsUserProfile row matching the optional WHERE expression, one
	 * TmsUserProfileInfo per row, in cursor order.
	 */
	public List<TmsUserProfileInfo> queryTmsUserProfile(String condition) {
		String strSQL = "SELECT * FROM tmsUserProfile ";
		if (null != condition && condition.length() > 0) {
			strSQL += " WHERE " + condition;
		}
		Cursor cur = MyApplication.database.rawQuery(strSQL, null);
		List<TmsUserProfileInfo> users = new ArrayList<>();
		String userId, userName, password, stationName, adminFlag, LastModifyUser;
		int stationCode, userType;
		long LastModifyDate;
		TmsUserProfileInfo ref;
		while (cur.moveToNext()) {
			ref = new TmsUserProfileInfo();
			userId = cur.getString(cur.getColumnIndex("UserId"));
			userName = cur.getString(cur.getColumnIndex("UserName"));
			password = cur.getString(cur.getColumnIndex("Password"));
			// StationCode is read as an int for this table, whereas queryStaction reads the
			// tmsStation column of that name as a string.
			stationCode = cur.getInt(cur.getColumnIndex("StationCode"));
			stationName = cur.getString(cur.getColumnIndex("StationName"));
			userType = cur.getInt(cur.getColumnIndex("UserType"));
			adminFlag = cur.getString(cur.getColumnIndex("AdminFlag"));
			LastModifyUser = cur.getString(cur.getColumnIndex("LastModifyUser"));
			// getLong keeps the full width of LastModifyDate for this table.
			LastModifyDate = cur.getLong(cur.getColumnIndex("LastModifyDate"));
			ref.setUserId(userId);
			ref.setUserName(userName);
			ref.setPassword(password);
			ref.setStationCode(stationCode);
			ref.setStationName(stationName);
			ref.setUserType(userType);
			ref.setAdminFlag(adminFlag);
			ref.setLastModifyUser(LastModifyUser);
			ref.setLastModifyDate(LastModifyDate);
			users.add(ref);
		}
		cur.close();
		return users;
	}

	public List<ScanDataDbInfo> queryTmsScanData(String condition) {
		String strSQL = "SELECT * FROM tmsScanData ";
		if (null != condition && condition.length() > 0) {
			// The two spaces after WHERE make no difference; the condition rules are the same as
			// in the other queries.
			strSQL += " WHERE  " + condition;
		}
		Cursor cur = MyApplication.database.rawQuery(strSQL, null);
		int id;
		String ScanBatch, FromToStation, BusinessMan;
		int ScanType;
		String ScanHawb, ScanCarcode, BagNumber, ScanUser, ScanTime, OperationTime, ShiftTimes, ScanStation,
				ExceptionCode, ExceptionMemo, SignatureType, SignPhotoPath, ToHawb;
		float Weight;
		int IsCalTranferFee;
		int UploadStatus;
		String UploadTime, UploadErrMsg, sealNum, fromToStationBak;
		ScanDataDbInfo ref;
		List<ScanDataDbInfo> scanDataDbInfos = new ArrayList<ScanDataDbInfo>();
		while (cur.moveToNext()) {
			ref = new ScanDataDbInfo();
			id = cur.getInt(cur.getColumnIndex("Id"));
			ScanBatch = cur.getString(cur.getColumnIndex("ScanBatch"));
			FromToStation = cur.getString(cur.getColumnIndex("FromToStation"));
			BusinessMan = cur.getString(cur.getColumnIndex("BusinessMan"));
			ScanType = cur.getInt(cur.getColumnIndex("ScanType"));
			ScanHawb = cur.getString(cur.getColumnIndex("ScanHawb"));
			ScanCarcode = cur.getString(cur.getColumnIndex("ScanCarcode"));
			BagNumber	 = cur.getString(cur.getColumnIndex("BagNumber"));
			ScanUser	 = cur.getString(cur.getColumnIndex("ScanUser"));
			ScanTime	 =cur.getString(cur.getColumnIndex("ScanTime"));
			OperationTime =cur.getString(cur.getColumnIndex("OperationTime"));
			ShiftTimes = cur.getString(cur.getColumnIndex("ShiftTimes"));
			ScanStation = cur.getString(cur.getColumnIndex("ScanStation"));
			ExceptionCode =cur.getString(cur.getColumnIndex("ExceptionCode"));
			ExceptionMemo=cur.getString(cur.getColumnIndex("ExceptionMemo"));
			SignatureType =cur.getString(cur.getColumnIndex("SignatureType"));
			SignPhotoPath =cur.getString(cur.getColumnIndex("SignPhotoPath"));
			ToHawb 		=cur.getString(cur.getColumnIndex("ToHawb"));
			// Weight is read as a float, so fractional values keep their decimal part, while
			// IsCalTranferFee and UploadStatus come back as ints.
			Weight=cur.getFloat(cur.getColumnIndex("Weight"));
			IsCalTranferFee=cur.getInt(cur.getColumnIndex("IsCalTranferFee"));
			UploadStatus =cur.getInt(cur.getColumnIndex("UploadStatus"));
			UploadTime =cur.getString(cur.getColumnIndex("UploadTime"));
			UploadErrMsg=cur.getString(cur.getColumnIndex("UploadErrMsg"));
			// Only the quoted column names have to match the schema; the capitalisation of the
			// local variables has no effect on the lookup.
			sealNum=cur.getString(cur.getColumnIndex("SealNum"));
			fromToStationBak=cur.getString(cur.getColumnIndex("FromToStationBak"));
			ref.setId(id);
			ref.setScanBatch(ScanBatch);
			ref.setFromToStation(FromToStation);
			ref.setBusinessMan(BusinessMan);
			ref.setScanType(ScanType);
			ref.setScanHawb(ScanHawb);
			ref.setScanCarcode(ScanCarcode);
			ref.setBagNumber(BagNumber);
			ref.setScanUser(ScanUser);
			ref.setScanTime(ScanTime);
			ref.setOperationTime(OperationTime);
			ref.setShiftTimes(ShiftTimes);
			ref.setScanStation(ScanStation);
			ref.setExceptionCode(ExceptionCode);
			ref.setExceptionMemo(ExceptionMemo);
			ref.setSignatureType(SignatureType);
			ref.setSignPhotoPath(SignPhotoPath);
			ref.setToHawb(ToHawb);
			ref.setWeight(Weight);
			ref.setIsCalTranferFee(IsCalTranferFee);
			ref.setUploadStatus(UploadStatus);
			ref.setUploadTime(UploadTime);
			ref.setUploadErrMsg(UploadErrMsg);
			ref.setSealNum(sealNum);
			ref.setFromToStationBak(fromToStationBak);
			scanDataDbInfos.add(ref);
		}
		// The cursor is closed only after every row has been copied into the list.
		cur.close();
		return scanDataDbInfos;
	}

}
