/*
 * Stores barcode-scan records in the SQLite table tmsScanData and reads them back for an upload
 * process, through the static handle MyApplication.database rather than a handle of its own. Rows
 * go in through insert, and UploadStatus decides which queries see them. Values 0 and -1 count as
 * pending for the list, type and count queries, getidList takes only 0, status 2 is read per
 * batch, and deleteData purges old rows with status 1. Callers move a row between states with
 * upDatemsg using its Id, which the getId lookups return. Only the three id lookups are
 * synchronized; the other methods run unlocked.
 */
package com.example.ldp.db;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.example.ldp.entity.ScanDataDbInfo;
import com.example.ldp.tool.DateUtil;
import com.example.ldp.tool.MyApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TmsScanData {
	/**
	 * Used only to send the change broadcast. All reads and writes go through the static
	 * MyApplication.database, so instances built with different contexts share the same table.
	 */
	private Context context;

	public TmsScanData(Context context) {
		this.context = context;
	}

	/**
	 * Broadcasts an intent with action "com.ui.chenge" and no extras, so a receiver learns only
	 * that something changed and must query again for details.
	 */
	private void sendMesg() {
		Intent intent = new Intent("com.ui.chenge");
		context.sendBroadcast(intent);

	}

	/**
	 * Binds 32 values by position, so the column list and the getter order must stay in step;
	 * swapping two getters would store each value in the other's column without any error. Id is
	 * not in the column list, so its value comes from the table definition.
	 */
	public void insert(ScanDataDbInfo scaData) {
		try {

			MyApplication.database
					.execSQL(
							"insert into tmsScanData(ScanBatch ,FromToStation ,BusinessMan ,ScanType,ScanHawb,ScanCarcode,BagNumber,ScanUser,ScanTime,OperationTime,ShiftTimes,ScanStation,ExceptionCode,ExceptionMemo,SignatureType,CustomerSignature,TransportType,SignPhotoPath,ToHawb,Weight,IsCalTranferFee,UploadStatus,UploadTime,UploadErrMsg,SealNum,FromToStationBak,longitude,latitude,paymentType,dealMoney,deductMoney,originalMoney) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { scaData.getScanBatch(),
									scaData.getFromToStation(),
									scaData.getBusinessMan(),
									scaData.getScanType(), scaData.getScanHawb(),
									scaData.getCarCode(),
									scaData.getBagNumber(),
									scaData.getScanUser(),
									scaData.getScanTime(),
									scaData.getOperationTime(),
									scaData.getShiftTimes(),
									scaData.getScanStation(),
									scaData.getExceptionCode(),
									scaData.getExceptionMemo(),
									scaData.getSignatureType(),
									scaData.getCustomerSignature(),
									scaData.getTransportType(),
									scaData.getSignPhotoPath(),
									scaData.getToHawb(), scaData.getWeight(),
									scaData.getIsCalTranferFee(),
									scaData.getUploadStatus(),
									scaData.getUploadTime(),
									scaData.getUploadErrMsg(),
									scaData.getSealNum(),
									scaData.getFromToStationBak(),
									scaData.getLongitude(),
									scaData.getLatitude(),
									scaData.getPaymentType(),
									scaData.getDealMoney(),
									scaData.getDeductMoney(),
									scaData.getOriginalMoney() });
			// Runs only after execSQL returned, so a failed insert sends no broadcast.
			sendMesg();
		} catch (Exception e) {
			// Every exception is logged and swallowed, and the caller cannot tell that the row was
			// not stored.
			MyApplication.loger.info("[TmsScanData.insert]" + e);
		}

	}

	/**
	 * Returns the Id of a row with this waybill number and scan type whose UploadStatus is below
	 * 1, which takes in both pending states 0 and -1. It returns -1 when nothing matches or the
	 * query throws. The Id is read with getInt and then widened to long.
	 */
	public synchronized long getIdByScanHawb(String number, int scanType) {
		long id = -1;
		Cursor cur = null;
		try {
			cur = MyApplication.database.rawQuery(
					"SELECT * FROM tmsScanData where scanHawb=? and UploadStatus<? and ScanType=?",
					new String[] {number, "1", scanType + "" });
			// Only the first row is used, and with no ORDER BY the query does not fix which of
			// several matching rows that is.
			if (cur.moveToNext()) {
				id = cur.getInt(cur.getColumnIndex("Id"));

			}
		} catch (Exception e) {
			MyApplication.loger.info("[TmsScanDateService.getIdByScanHawb]"
					+ e);
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return id;
	}

	/**
	 * 根据hawb和type获取id
	 */
	public synchronized long getIdByHawbAndType(String number, int scanType) {
		long id = -1;
		Cursor cur = null;
		try {
			// Unlike getIdByScanHawb there is no UploadStatus filter, so a row that was already
			// uploaded also matches. The -1 result still means either no match or a failed query.
			cur = MyApplication.database
					.rawQuery(
							"SELECT * FROM tmsScanData where scanHawb=?  and ScanType=?",
							new String[] { number, scanType + "" });
			if (cur.moveToNext()) {
				id = cur.getInt(cur.getColumnIndex("Id"));

			}
		} catch (Exception e) {
			MyApplication.loger.info("[TmsScanDateService.getIdByScanHawb]"
					+ e);
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return id;
	}

	/**
	 * 根据运单号，类型和包号获取id
	 */
	public synchronized long getIdByScanHawbAndBagId(String number,
			int scanType, String bagId) {
		long id = -1;
		Cursor cur = null;
		try {
			// Same filters as getIdByScanHawb plus BagNumber equality. For example, the same
			// waybill scanned with type 3 into bags A and B yields two different Ids depending on
			// bagId.
			cur = MyApplication.database
					.rawQuery(
							"SELECT * FROM tmsScanData where scanHawb=? and UploadStatus<? and ScanType=? and BagNumber=?",
							new String[] { number, "1", scanType + "", bagId });
			if (cur.moveToNext()) {
				id = cur.getInt(cur.getColumnIndex("Id"));
			}
		} catch (Exception e) {
			MyApplication.loger.info("[TmsScanDateService.getIdByScanHawb]"
					+ e);
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return id;
	}

	/**
	 * Not wrapped in try, so SQL errors reach the caller. Unlike insert, it sends no broadcast. An
	 * Id with no matching row deletes nothing and raises nothing.
	 */
	public void delete(long id) {

		MyApplication.database.execSQL(
				"DELETE FROM tmsScanData WHERE Id = ?", new Long[] { id });
	}

	/**
	 * Collects each distinct ScanType that still has at least one pending row (status 0 or -1).
	 * The list is empty when nothing is pending, and the query sets no order.
	 */
	public List<Integer> GetNotUploadScanType() {
		List<Integer> list = new ArrayList<Integer>();
		Cursor cursor = MyApplication.database
				.rawQuery(
						"SELECT DISTINCT ScanType FROM tmsScanData WHERE UploadStatus = 0 OR UploadStatus = -1",
						new String[] {});
		while (cursor.moveToNext()) {
			list.add(cursor.getInt(0));
		}
		cursor.close();
		return list;

	}

	/**
	 * Loads up to count pending rows, limited to one scan type when scanType is non-null and
	 * covering all types when it is null. ORDER BY UploadStatus DESC puts status 0 ahead of -1.
	 * For example, with three rows at 0, two at -1 and count 4, all three 0 rows and one -1 row
	 * come back. count is an int joined straight into LIMIT. A count of 0 returns nothing, and
	 * SQLite treats a negative LIMIT as no limit.
	 */
	public List<ScanDataDbInfo> getnotuploadList(String scanType, int count) {

		List<ScanDataDbInfo> list = new ArrayList<ScanDataDbInfo>();
		Cursor cur = null;
		if (scanType != null) {
			cur = MyApplication.database
					.rawQuery(
							"SELECT  * FROM tmsScanData  WHERE ScanType =? AND (UploadStatus = 0 OR UploadStatus = -1) ORDER BY UploadStatus DESC  limit "
									+ count, new String[] { scanType });
		} else {
			cur = MyApplication.database
					.rawQuery(
							"SELECT  * FROM tmsScanData  WHERE  (UploadStatus = 0 OR UploadStatus = -1) ORDER BY UploadStatus DESC  limit "
									+ count, null);
		}

		// Copies every row field by field by column name. A rename in the table must be matched in
		// each of the three copy loops in this class.
		while (cur.moveToNext()) {
			ScanDataDbInfo ref = new ScanDataDbInfo();
			int id = cur.getInt(cur.getColumnIndex("Id"));
			String scanBatch = cur.getString(cur.getColumnIndex("ScanBatch"));
			String fromToStation = cur.getString(cur
					.getColumnIndex("FromToStation"));
			String businessMan = cur.getString(cur.getColumnIndex("BusinessMan"));
			int scanType1 = cur.getInt(cur.getColumnIndex("ScanType"));
			String scanHawb = cur.getString(cur.getColumnIndex("ScanHawb"));
			String scanCarcode = cur.getString(cur.getColumnIndex("ScanCarcode"));
			String bagNumber = cur.getString(cur.getColumnIndex("BagNumber"));
			String scanUser = cur.getString(cur.getColumnIndex("ScanUser"));
			String scanTime = cur.getString(cur.getColumnIndex("ScanTime"));
			String operationTime = cur.getString(cur
					.getColumnIndex("OperationTime"));
			String shiftTimes = cur.getString(cur.getColumnIndex("ShiftTimes"));
			String scanStation = cur.getString(cur.getColumnIndex("ScanStation"));
			String exceptionCode = cur.getString(cur
					.getColumnIndex("ExceptionCode"));
			String exceptionMemo = cur.getString(cur
					.getColumnIndex("ExceptionMemo"));
			String signatureType = cur.getString(cur
					.getColumnIndex("SignatureType"));
			String signPhotoPath = cur.getString(cur
					.getColumnIndex("SignPhotoPath"));
			String toHawb = cur.getString(cur.getColumnIndex("ToHawb"));
			// Weight is read as float, while the coordinates and the three money columns are read
			// as double.
			float weight = cur.getFloat(cur.getColumnIndex("Weight"));
			int isCalTranferFee = cur.getInt(cur
					.getColumnIndex("IsCalTranferFee"));
			int uploadStatus = cur.getInt(cur.getColumnIndex("UploadStatus"));
			String uploadTime = cur.getString(cur.getColumnIndex("UploadTime"));
			String uploadErrMsg = cur.getString(cur
					.getColumnIndex("UploadErrMsg"));
			String sealNum = cur.getString(cur.getColumnIndex("SealNum"));
			String fromToStationBak = cur.getString(cur
					.getColumnIndex("FromToStationBak"));
			String customerSignature = cur.getString(cur
					.getColumnIndex("CustomerSignature"));
			// The coordinates, payment type and money columns are set directly on ref. The other
			// columns go through locals that are assigned further down.
			ref.setLongitude(cur.getDouble(cur.getColumnIndex("longitude")));
			ref.setLatitude(cur.getDouble(cur.getColumnIndex("latitude")));
			ref.setPaymentType(cur.getString(cur.getColumnIndex("paymentType")));
			ref.setDealMoney(cur.getDouble(cur.getColumnIndex("dealMoney")));
			ref.setDeductMoney(cur.getDouble(cur.getColumnIndex("deductMoney")));
			ref.setOriginalMoney(cur.getDouble(cur
					.getColumnIndex("originalMoney")));
			ref.setId(id);
			ref.setScanBatch(scanBatch);
			ref.setFromToStation(fromToStation);
			ref.setBusinessMan(businessMan);
			ref.setScanType(scanType1);
			ref.setScanHawb(scanHawb);
			ref.setScanCarcode(scanCarcode);
			ref.setBagNumber(bagNumber);
			ref.setScanUser(scanUser);
			ref.setScanTime(scanTime);
			ref.setOperationTime(operationTime);
			ref.setShiftTimes(shiftTimes);
			ref.setScanStation(scanStation);
			ref.setExceptionCode(exceptionCode);
			ref.setExceptionMemo(exceptionMemo);
			ref.setSignatureType(signatureType);
			ref.setSignPhotoPath(signPhotoPath);
			ref.setToHawb(toHawb);
			ref.setWeight(weight);
			ref.setIsCalTranferFee(isCalTranferFee);
			ref.setUploadStatus(uploadStatus);
			ref.setUploadTime(uploadTime);
			ref.setUploadErrMsg(uploadErrMsg);
			ref.setSealNum(sealNum);
			ref.setFromToStationBak(fromToStationBak);
			ref.setCustomerSignature(customerSignature);
			list.add(ref);
		}
		cur.close();

		return list;
	}

	/**
	 * Despite the name, this returns rows of the given type and batch whose UploadStatus is
	 * exactly 2, not the 0/-1 pending rows that getnotuploadList reads. Both arguments are
	 * compared as bound strings.
	 */
	public List<ScanDataDbInfo> getnotuploadListByScanBatch(String scanType,
			String scanBatch) {
		List<ScanDataDbInfo> list = new ArrayList<ScanDataDbInfo>();

		// These Log.e calls print the arguments, the SQL and the result size on every call.
		Log.e("scanType", scanType + "..");
		Log.e("scanBatch", scanBatch + ".//");
		String sql = "SELECT  * FROM tmsScanData  WHERE ScanType =? AND ScanBatch = ? AND UploadStatus = 2 ";
		Log.e("sql", sql);
		Cursor cur = MyApplication.database.rawQuery(sql, new String[] {
				scanType, scanBatch });

		while (cur.moveToNext()) {
			ScanDataDbInfo ref = new ScanDataDbInfo();
			int id = cur.getInt(cur.getColumnIndex("Id"));
			String fromToStation = cur.getString(cur
					.getColumnIndex("FromToStation"));
			String businessMan = cur.getString(cur.getColumnIndex("BusinessMan"));
			int scanType1 = cur.getInt(cur.getColumnIndex("ScanType"));
			String scanHawb = cur.getString(cur.getColumnIndex("ScanHawb"));
			String scanCarcode = cur.getString(cur.getColumnIndex("ScanCarcode"));
			String bagNumber = cur.getString(cur.getColumnIndex("BagNumber"));
			String scanUser = cur.getString(cur.getColumnIndex("ScanUser"));
			String scanTime = cur.getString(cur.getColumnIndex("ScanTime"));
			String operationTime = cur.getString(cur
					.getColumnIndex("OperationTime"));
			String shiftTimes = cur.getString(cur.getColumnIndex("ShiftTimes"));
			String scanStation = cur.getString(cur.getColumnIndex("ScanStation"));
			String exceptionCode = cur.getString(cur
					.getColumnIndex("ExceptionCode"));
			String exceptionMemo = cur.getString(cur
					.getColumnIndex("ExceptionMemo"));
			String signatureType = cur.getString(cur
					.getColumnIndex("SignatureType"));
			String signPhotoPath = cur.getString(cur
					.getColumnIndex("SignPhotoPath"));
			String toHawb = cur.getString(cur.getColumnIndex("ToHawb"));
			float weight = cur.getFloat(cur.getColumnIndex("Weight"));
			int isCalTranferFee = cur.getInt(cur
					.getColumnIndex("IsCalTranferFee"));
			int uploadStatus = cur.getInt(cur.getColumnIndex("UploadStatus"));
			String uploadTime = cur.getString(cur.getColumnIndex("UploadTime"));
			String uploadErrMsg = cur.getString(cur
					.getColumnIndex("UploadErrMsg"));
			String sealNum = cur.getString(cur.getColumnIndex("SealNum"));
			String fromToStationBak = cur.getString(cur
					.getColumnIndex("FromToStationBak"));
			String customerSignature = cur.getString(cur
					.getColumnIndex("CustomerSignature"));
			// The dealMoney, deductMoney and originalMoney columns are not read here, so those
			// fields keep whatever ScanDataDbInfo starts them with.
			ref.setLongitude(cur.getDouble(cur.getColumnIndex("longitude")));
			ref.setLatitude(cur.getDouble(cur.getColumnIndex("latitude")));
			ref.setPaymentType(cur.getString(cur.getColumnIndex("paymentType")));
			ref.setId(id);
			// ScanBatch comes from the argument rather than the cursor. The WHERE clause requires
			// the two to be equal.
			ref.setScanBatch(scanBatch);
			ref.setFromToStation(fromToStation);
			ref.setBusinessMan(businessMan);
			ref.setScanType(scanType1);
			ref.setScanHawb(scanHawb);
			ref.setScanCarcode(scanCarcode);
			ref.setBagNumber(bagNumber);
			ref.setScanUser(scanUser);
			ref.setScanTime(scanTime);
			ref.setOperationTime(operationTime);
			ref.setShiftTimes(shiftTimes);
			ref.setScanStation(scanStation);
			ref.setExceptionCode(exceptionCode);
			ref.setExceptionMemo(exceptionMemo);
			ref.setSignatureType(signatureType);
			ref.setSignPhotoPath(signPhotoPath);
			ref.setToHawb(toHawb);
			ref.setWeight(weight);
			ref.setIsCalTranferFee(isCalTranferFee);
			ref.setUploadStatus(uploadStatus);
			ref.setUploadTime(uploadTime);
			ref.setUploadErrMsg(uploadErrMsg);
			ref.setSealNum(sealNum);
			ref.setFromToStationBak(fromToStationBak);
			ref.setCustomerSignature(customerSignature);
			list.add(ref);
		}
		cur.close();
		Log.e("list", list.size() + "...scan的大小");
		return list;
	}

	/**
	 * Sets status, time and error text on one row by Id, binding all four values as strings. An Id
	 * that matches no row changes nothing without error. Failures are logged and swallowed, and no
	 * broadcast is sent.
	 */
	public void upDatemsg(String upLoadStatus, String uploadTime,
			String uploadErrmsg, String id) {
		try {
			MyApplication.database
					.execSQL(
							"update tmsScanData set UploadStatus = ?,UploadTime = ?,UploadErrMsg = ? where Id=?",
							new String[] { upLoadStatus, uploadTime,
									uploadErrmsg, id });
		} catch (Exception e) {
			MyApplication.loger.info("[TmsScanData.upDatemsg]" + e);
		}

	}

	/**
	 * Uses the same 0/-1 rule as GetNotUploadScanType and getnotuploadList, so the result equals
	 * the number of rows getnotuploadList(null, n) could return when n is large enough.
	 */
	public int getNotUpLoadCount() {
		int count = 0;
		Cursor cur = MyApplication.database.rawQuery(
				"SELECT COUNT(*) FROM tmsScanData WHERE UploadStatus = 0 OR UploadStatus = -1",
				new String[] {});
		if (cur.moveToNext()) {
			count = cur.getInt(0);
		}
		cur.close();
		return count;


	}

	/**
	 * Returns a list holding zero or one entry. It matches only UploadStatus exactly 0, so a row
	 * at -1, which the other pending queries include, is not found here.
	 */
	public List<ScanDataDbInfo> getidList(String scanHawb) {
		List<ScanDataDbInfo> list = new ArrayList<ScanDataDbInfo>();

		Cursor cur = MyApplication.database
				.rawQuery(
						" SELECT  * FROM tmsScanData  WHERE ScanHawb= ? and UploadStatus= 0",
						new String[] { scanHawb });

		// only the first matching row is read
		if (cur.moveToNext()) {
			ScanDataDbInfo ref = new ScanDataDbInfo();
			int id = cur.getInt(cur.getColumnIndex("Id"));
			String scanBatch = cur.getString(cur.getColumnIndex("ScanBatch"));
			String fromToStation = cur.getString(cur
					.getColumnIndex("FromToStation"));
			String businessMan = cur.getString(cur.getColumnIndex("BusinessMan"));
			int scanType1 = cur.getInt(cur.getColumnIndex("ScanType"));
			// Named scanHawb1 because the parameter already uses scanHawb. The value read back
			// equals the argument because of the WHERE clause.
			String scanHawb1 = cur.getString(cur.getColumnIndex("ScanHawb"));
			String scanCarcode = cur.getString(cur.getColumnIndex("ScanCarcode"));
			String bagNumber = cur.getString(cur.getColumnIndex("BagNumber"));
			String scanUser = cur.getString(cur.getColumnIndex("ScanUser"));
			String scanTime = cur.getString(cur.getColumnIndex("ScanTime"));
			String operationTime = cur.getString(cur
					.getColumnIndex("OperationTime"));
			String shiftTimes = cur.getString(cur.getColumnIndex("ShiftTimes"));
			String scanStation = cur.getString(cur.getColumnIndex("ScanStation"));
			String exceptionCode = cur.getString(cur
					.getColumnIndex("ExceptionCode"));
			String exceptionMemo = cur.getString(cur
					.getColumnIndex("ExceptionMemo"));
			String signatureType = cur.getString(cur
					.getColumnIndex("SignatureType"));
			String signPhotoPath = cur.getString(cur
					.getColumnIndex("SignPhotoPath"));
			String toHawb = cur.getString(cur.getColumnIndex("ToHawb"));
			float weight = cur.getFloat(cur.getColumnIndex("Weight"));
			int isCalTranferFee = cur.getInt(cur
					.getColumnIndex("IsCalTranferFee"));
			int uploadStatus = cur.getInt(cur.getColumnIndex("UploadStatus"));
			String uploadTime = cur.getString(cur.getColumnIndex("UploadTime"));
			String uploadErrMsg = cur.getString(cur
					.getColumnIndex("UploadErrMsg"));
			String sealNum = cur.getString(cur.getColumnIndex("SealNum"));
			String fromToStationBak = cur.getString(cur
					.getColumnIndex("FromToStationBak"));
			// CustomerSignature and the three money columns are not read in this method, so those
			// fields stay at the entity's starting values.
			ref.setLongitude(cur.getDouble(cur.getColumnIndex("longitude")));
			ref.setLatitude(cur.getDouble(cur.getColumnIndex("latitude")));
			ref.setPaymentType(cur.getString(cur.getColumnIndex("paymentType")));

			ref.setId(id);
			ref.setScanBatch(scanBatch);
			ref.setFromToStation(fromToStation);
			ref.setBusinessMan(businessMan);
			ref.setScanType(scanType1);
			ref.setScanHawb(scanHawb1);
			ref.setScanCarcode(scanCarcode);
			ref.setBagNumber(bagNumber);
			ref.setScanUser(scanUser);
			ref.setScanTime(scanTime);
			ref.setOperationTime(operationTime);
			ref.setShiftTimes(shiftTimes);
			ref.setScanStation(scanStation);
			ref.setExceptionCode(exceptionCode);
			ref.setExceptionMemo(exceptionMemo);
			ref.setSignatureType(signatureType);
			ref.setSignPhotoPath(signPhotoPath);
			ref.setToHawb(toHawb);
			ref.setWeight(weight);
			ref.setIsCalTranferFee(isCalTranferFee);
			ref.setUploadStatus(uploadStatus);
			ref.setUploadTime(uploadTime);
			ref.setUploadErrMsg(uploadErrMsg);
			ref.setSealNum(sealNum);
			ref.setFromToStationBak(fromToStationBak);
			list.add(ref);
		}
		cur.close();

		return list;
	}

	/**
	 * Removes uploaded rows whose ScanTime is before a cutoff computed from today and dateNumber
	 * by DateUtil.diffDate.
	 */
	public void deleteData(int dateNumber) {

		// The cutoff is whatever date DateUtil.diffDate derives from the current time and
		// dateNumber. It is formatted to whole seconds on the next line.
		Date startday = DateUtil.diffDate(new Date(), dateNumber);

		String sql = DateUtil.format(startday, "yyyy/MM/dd HH:mm:ss");

		// Logs the exact DELETE text before it runs, under the tag "1234567".
		Log.i("1234567",
				"delete from tmsScanData where UploadStatus = 1 and Scantime<'"
						+ sql + "'" + "==>sql");
		// Only uploaded rows (UploadStatus = 1) older than the cutoff are deleted. The cutoff is a
		// string and is compared as text, so this only matches time order while ScanTime is stored
		// in the same zero-padded "yyyy/MM/dd HH:mm:ss" form.
		MyApplication.database
				.execSQL("delete from tmsScanData where UploadStatus = 1 and Scantime<'" + sql
						+ "'");

	}

}
