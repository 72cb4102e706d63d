/*
 * Pushes locally stored scan records and pending POS payment records to a web service, then
 * records the outcome on each row. The public entry points (upload, uploadData, signUpload,
 * upLoadMixScanDate) fetch rows not yet uploaded from TmsScanData. They fetch in batches of count,
 * or one row at a time for photo-bearing types, and hand them to uploadMsg, upLoadImage or
 * upLoadMixScanDate, which copy each row into a ScanData collected in a ScanInfo. Every builder
 * ends in uploadResult, which attaches POS records through upPosInfo, calls
 * WebSerciveHelper.uploadScanInfo, stores the reply in result and marks rows "1" or "-1". The
 * "upload_flag" preference is set to "1" when an entry point starts and to "0" on any failed send,
 * and "upLoadImage" broadcasts accompany each status change.
 */
package com.example.ldp.asynTask;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.example.ldp.db.TmsPos;
import com.example.ldp.db.TmsScanData;
import com.example.ldp.entity.GetMsgForPda;
import com.example.ldp.entity.PosDBDealInfo;
import com.example.ldp.entity.PosDealInfo;
import com.example.ldp.entity.ScanData;
import com.example.ldp.entity.ScanDataDbInfo;
import com.example.ldp.entity.ScanInfo;
import com.example.ldp.entity.VectorscanData;
import com.example.ldp.entity.VectorscanPaymentRecord;
import com.example.ldp.entity.resultinfo.Result;
import com.example.ldp.tool.Constants;
import com.example.ldp.tool.DateUtil;
import com.example.ldp.tool.MyApplication;
import com.example.ldp.tool.PrefTool;
import com.example.ldp.tool.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.List;

/**
 * 上传服务 查询未上传的数据，组装成数组实体类后通过调用Webservice接口进行同步数据。
 */
public class UploadService {
	private String TAG = "UploadService";

	private Context context;
	private TmsScanData tmsScanData;
	/**
	 * Reply from the most recent uploadResult call; it is public so callers can read it after an
	 * entry point returns, and it is null when the last call threw or the server returned nothing.
	 */
	public Result result;
	private TmsPos tmsPos;
	private List<PosDealInfo> posDealInfoList;
	/**
	 * Batch size: the most rows requested per getnotuploadList call in message mode, and the most
	 * POS records that upPosInfo attaches to each upload.
	 */
	private int count = 20;

	/**
	 * Only the context is kept. The TmsScanData and TmsPos fields built here are the ones
	 * uploadResult uses to mark rows, while the entry points open their own TmsScanData for
	 * reading.
	 */
	public UploadService(Context context) {
		super();
		this.context = context;
		tmsScanData = new TmsScanData(context);
		tmsPos = new TmsPos();
	}


	/** 上传扫描信息（不含图片） */
	private boolean uploadMsg(List<ScanDataDbInfo> listscan) {
		// Returns true only when uploadResult accepts the batch. Any exception while building,
		// including one from DateUtil.format, is logged and yields false without touching row
		// status. An empty list still makes a server call with no scan records.
		boolean ok = false;
		try {
			VectorscanData remoteScanDatas = new VectorscanData();
			ScanInfo remoteScanInfo = new ScanInfo();
			for (ScanDataDbInfo scandata : listscan) {
				ScanData remoteScanData = new ScanData();
				remoteScanData.id = scandata.getId();
				remoteScanData.scanHawb = scandata.getScanHawb();
				remoteScanData.carCode = scandata.getCarCode();
				remoteScanData.fromToStation = scandata.getFromToStation();
				remoteScanData.businessMan = scandata.getBusinessMan();
				remoteScanData.scanType = scandata.getScanType();
				remoteScanData.scanUser = scandata.getScanUser();
				// getScanTime is passed to new Date, so it must be epoch milliseconds; a value in
				// seconds would land within weeks of the epoch.
				remoteScanData.scanTime = DateUtil.format(
						new Date(scandata.getScanTime()),
						"yyyy-MM-dd HH:mm:ss");
				remoteScanData.operationTime = scandata.getOperationTime();
				remoteScanData.scanStation = scandata.getScanStation();
				remoteScanData.shiftTimes = scandata.getShiftTimes();
				remoteScanData.transportType = scandata.getTransportType();
				remoteScanData.exceptionCode = scandata.getExceptionCode();
				remoteScanData.exceptionMemo = scandata.getExceptionMemo();
				remoteScanData.signatureType = scandata.getSignatureType();
				remoteScanData.customerSignature = scandata
						.getCustomerSignature();
				remoteScanData.packageNo = scandata.getBagNumber();// 封包号
				remoteScanData.toHawb = scandata.getToHawb();
				// Appending "" turns the weight into its text form for the string field.
				remoteScanData.weight = scandata.getWeight() + "";// 重量
				remoteScanData.isCalTranferFee = scandata.getIsCalTranferFee();// 是否计算运费
				// Message uploads never carry a photo. Null here is what separates them from
				// upLoadImage, which sends "" when there is no photo.
				remoteScanData.photoBase64 = null;
				remoteScanData.sealCode = scandata.getSealNum();
				remoteScanData.fromToStationBak = scandata.getFromToStationBak();
				remoteScanDatas.add(remoteScanData);
			}
			remoteScanInfo.scanDatas = remoteScanDatas;
			// uploadResult has already marked every row's status in both outcomes, so a false here
			// means the rows are recorded as failed.
			if (!(uploadResult(remoteScanInfo))) {
				return ok;
			}
			return true;
		} catch (Exception ex) {
			MyApplication.loger.info("[UploadService].upload" + ex);
		}
		return ok;
	}

	/**
	 * 上传图片
	 */
	private boolean upLoadImage(List<ScanDataDbInfo> listscan) {
		// Uses the same mapping as uploadMsg plus location, payment fields and the signature
		// photo. Unlike uploadMsg, carCode comes from getScanCarcode and fromToStationCode from
		// getFromToStationBak. Returns false if a photo read or the upload throws, or if the
		// server rejects the batch.
		boolean ok = false;
		try {
			VectorscanData remoteScanDatas = new VectorscanData();
			ScanInfo remoteScanInfo = new ScanInfo();
			for (ScanDataDbInfo scandata : listscan) {
				ScanData remoteScanData = new ScanData();
				remoteScanData.latitude = scandata.getLatitude();
				remoteScanData.longitude = scandata.getLongitude();
				remoteScanData.paymentType = scandata.getPaymentType();//支付方式
				remoteScanData.dealMoney = scandata.getDealMoney();//成交价
				remoteScanData.rebateMoney = scandata.getDeductMoney();//返点
				remoteScanData.id = scandata.getId();
				remoteScanData.scanHawb = scandata.getScanHawb();
				remoteScanData.carCode = scandata.getScanCarcode();
				remoteScanData.fromToStation = scandata.getFromToStation();
				remoteScanData.fromToStationCode = scandata.getFromToStationBak();
				remoteScanData.businessMan = scandata.getBusinessMan();
				remoteScanData.scanType = scandata.getScanType();
				remoteScanData.scanUser = scandata.getScanUser();
				remoteScanData.scanTime = DateUtil.format(
						new Date(scandata.getScanTime()),
						"yyyy-MM-dd HH:mm:ss");
				remoteScanData.operationTime = scandata.getOperationTime();
				remoteScanData.scanStation = scandata.getScanStation();
				remoteScanData.shiftTimes = scandata.getShiftTimes();
				remoteScanData.transportType = scandata.getTransportType();
				remoteScanData.exceptionCode = scandata.getExceptionCode();
				remoteScanData.exceptionMemo = scandata.getExceptionMemo();
				remoteScanData.signatureType = scandata.getSignatureType();
				remoteScanData.customerSignature = scandata
						.getCustomerSignature();
				remoteScanData.packageNo = scandata.getBagNumber();// 封包号
				remoteScanData.toHawb = scandata.getToHawb();
				remoteScanData.weight = scandata.getWeight() + "";// 重量
				remoteScanData.isCalTranferFee = scandata.getIsCalTranferFee();// 是否计算运费
				remoteScanData.photoBase64 = "";
				// With no stored path the record is still sent, with photoBase64 left as "" and a
				// log entry written.
				if (StringUtils.isNotEmpty(scandata.getSignPhotoPath())) {
					File file = new File(scandata.getSignPhotoPath());
					if (file.exists()) {
						FileInputStream in = new FileInputStream(file);
						try {
							// The buffer is 100 bytes larger than the file, so a 5,000-byte photo
							// gets a 5,100-byte buffer.
							byte[] buffer = new byte[(int) file.length() + 100];
							// Only one read call is made, and only the bytes it reports in length
							// are encoded, so the Base64 text covers exactly what that call
							// returned.
							int length = in.read(buffer);
							String data = Base64.encodeToString(buffer, 0, length,
									Base64.DEFAULT);
							remoteScanData.photoBase64 = data;
						} finally {
							// Closing in finally releases the file even when encoding throws; the
							// exception still reaches the outer catch and the method returns
							// false.
							in.close();
						}
					} else{
						// A path that points to no file sends an empty photo rather than failing
						// the record.
						remoteScanData.photoBase64 = "";
					}
				} else {
					MyApplication.loger.info("[UploadService.upLoadImage]。上传图片路径为空");
				}
				remoteScanDatas.add(remoteScanData);
			}
			remoteScanInfo.scanDatas = remoteScanDatas;
			if (!(uploadResult(remoteScanInfo))) {
				return ok;
			}
			return true;
		} catch (Exception ex) {
			MyApplication.loger.info("[UploadService.upload]" + ex);
		}
		return ok;
	}
	
	
	/**
	 * Converts each row one-to-one, except ArrivalSendScan rows, which become two records each.
	 * For example, 20 rows that include 3 such rows send 23 records. Returns true only when
	 * uploadResult accepts the batch.
	 */
	public boolean upLoadMixScanDate(List<ScanDataDbInfo> scanList){
		boolean ok = false;
		
		try {
			VectorscanData remoteScanDatas = new VectorscanData();
			ScanInfo remoteScanInfo = new ScanInfo();
			for (ScanDataDbInfo scandata : scanList) {
				switch (scandata.getScanType()) {
				case Constants.ArrivalSendScan:
					// 类型105拆成类型30和类型35两条记录上传
					ScanData remoteScanData = new ScanData();
					// Both halves keep the source row id, so uploadResult marks the same local row
					// twice with the same status.
					remoteScanData.id = scandata.getId();
					remoteScanData.scanHawb = scandata.getScanHawb();
					// The arrive half takes the station and getScanCarcode and leaves businessMan
					// blank. The dispatch half below takes getCarCode and businessMan and leaves
					// the station blank.
					remoteScanData.carCode = scandata.getScanCarcode();
					remoteScanData.fromToStation = scandata.getFromToStation();
					remoteScanData.businessMan = "";
					remoteScanData.scanType = Constants.ArriveScan;
					remoteScanData.scanUser = scandata.getScanUser();
					remoteScanData.scanTime = DateUtil.format(new Date(scandata.getScanTime()), "yyyy-MM-dd HH:mm:ss");
					remoteScanData.operationTime = scandata.getOperationTime();
					remoteScanData.scanStation = scandata.getScanStation();
					remoteScanData.shiftTimes = scandata.getShiftTimes();
					remoteScanData.transportType = scandata.getTransportType();
					remoteScanData.exceptionCode = scandata.getExceptionCode();
					remoteScanData.exceptionMemo = scandata.getExceptionMemo();
					remoteScanData.signatureType = scandata.getSignatureType();
					remoteScanData.customerSignature = scandata.getCustomerSignature();
					remoteScanData.packageNo = scandata.getBagNumber();// 封包号
					remoteScanData.toHawb = scandata.getToHawb();
					remoteScanData.weight = scandata.getWeight() + "";// 重量
					remoteScanData.isCalTranferFee = scandata.getIsCalTranferFee();// 是否计算运费
					remoteScanData.photoBase64 = null;
					remoteScanDatas.add(remoteScanData);
					ScanData remoteScanData1 = new ScanData();
					remoteScanData1.id = scandata.getId();
					remoteScanData1.scanHawb = scandata.getScanHawb();
					remoteScanData1.carCode = scandata.getCarCode();
					remoteScanData1.fromToStation = "";
					remoteScanData1.businessMan = scandata.getBusinessMan();
					remoteScanData1.scanType = Constants.DispatchScan;
					remoteScanData1.scanUser = scandata.getScanUser();
					remoteScanData1.scanTime = DateUtil.format(new Date(scandata.getScanTime()), "yyyy-MM-dd HH:mm:ss");
					remoteScanData1.operationTime = scandata.getOperationTime();
					remoteScanData1.scanStation = scandata.getScanStation();
					remoteScanData1.shiftTimes = scandata.getShiftTimes();
					remoteScanData1.transportType = scandata.getTransportType();
					remoteScanData1.exceptionCode = scandata.getExceptionCode();
					remoteScanData1.exceptionMemo = scandata.getExceptionMemo();
					remoteScanData1.signatureType = scandata.getSignatureType();
					remoteScanData1.customerSignature = scandata.getCustomerSignature();
					remoteScanData1.packageNo = scandata.getBagNumber();// 封包号
					remoteScanData1.toHawb = scandata.getToHawb();
					remoteScanData1.weight = scandata.getWeight() + "";// 重量
					remoteScanData1.isCalTranferFee = scandata.getIsCalTranferFee();// 是否计算运费
					remoteScanData1.photoBase64 = null;
					remoteScanDatas.add(remoteScanData1);
					break;

				// Any other type is copied unchanged, with the same mapping as uploadMsg.
				default:
					ScanData remoteScanData2 = new ScanData();
					remoteScanData2.id = scandata.getId();
					remoteScanData2.scanHawb = scandata.getScanHawb();
					remoteScanData2.carCode = scandata.getCarCode();
					remoteScanData2.fromToStation = scandata.getFromToStation();
					remoteScanData2.businessMan = scandata.getBusinessMan();
					remoteScanData2.scanType = scandata.getScanType();
					remoteScanData2.scanUser = scandata.getScanUser();
					remoteScanData2.scanTime = DateUtil.format(new Date(scandata.getScanTime()), "yyyy-MM-dd HH:mm:ss");
					remoteScanData2.operationTime = scandata.getOperationTime();
					remoteScanData2.scanStation = scandata.getScanStation();
					remoteScanData2.shiftTimes = scandata.getShiftTimes();
					remoteScanData2.transportType = scandata.getTransportType();
					remoteScanData2.exceptionCode = scandata.getExceptionCode();
					remoteScanData2.exceptionMemo = scandata.getExceptionMemo();
					remoteScanData2.signatureType = scandata.getSignatureType();
					remoteScanData2.customerSignature = scandata.getCustomerSignature();
					remoteScanData2.packageNo = scandata.getBagNumber();// 封包号
					remoteScanData2.toHawb = scandata.getToHawb();
					remoteScanData2.weight = scandata.getWeight() + "";// 重量
					remoteScanData2.isCalTranferFee = scandata.getIsCalTranferFee();// 是否计算运费
					remoteScanData2.photoBase64 = null;
					remoteScanDatas.add(remoteScanData2);
					break;
				}
			}
			remoteScanInfo.scanDatas = remoteScanDatas;
			if (!(uploadResult(remoteScanInfo))) {
				return ok;
			}
			return true;
		} catch (Exception ex) {
			MyApplication.loger.info("[UploadService.upLoadMixScanDate]" + ex);
		}
		return ok;
	}
	
	/**
	 * 上传签收信息，优先上传图片
	 */
	public boolean signUpload(ScanDataDbInfo scanDataDBinfo){
		// Uploads the rows for one waybill straight away. In photo mode it sends every row
		// getidList returns for the waybill, with photos, then deletes their local photo files.
		// Otherwise it sends at most count rows for that waybill that are not yet uploaded, in a
		// single batch, leaving any remainder for a later upload. Returns false as soon as the
		// send fails, and photos are kept in that case.
		boolean ok = false;
		// The flag is set before the broadcast so listeners reading the preference see an upload
		// in progress; uploadResult resets it to "0" only on failure.
		PrefTool.setStringsave(context, "upload_flag", "1");
		Intent intent = new Intent("upLoadImage");
		context.sendBroadcast(intent);
		TmsScanData scanData = new TmsScanData(context);
		// 判断是否是图片签名
		if (PrefTool.getBooleanPreferences(context, "isPhotoSign", true)) {
			// isPhotoSign defaults to true when the preference was never saved, so photo mode is
			// the default.
			List<ScanDataDbInfo> scanDataList = scanData
					.getidList(scanDataDBinfo
							.getScanHawb());
			if (!(upLoadImage(scanDataList))) {
				return ok;
			} else {
				// Deletion happens only after a successful send, since a failed upLoadImage has
				// already returned above.
				for (ScanDataDbInfo sca : scanDataList) {
					if (sca.getSignPhotoPath() != null) {
						File file = new File(sca.getSignPhotoPath());
						if (file.exists()) {
							file.delete();
						}
					}
				}
			}
		} else{
			List<ScanDataDbInfo> scanDataList = scanData
					.getnotuploadList(scanDataDBinfo
							.getScanHawb(), count);
			if (!(uploadMsg(scanDataList))) {
				return ok;
			}
		}
		return true;
	}
	
	
	/* 先逐条上传类型15的未上传数据及图片，上传后删除本地图片；
	 * 再每次取20条其余未上传数据上传
	 */
	public boolean uploadData(){
		// Works in two phases. First it sends type "15" rows one at a time with photos, deleting
		// each photo after success. Then it sends all other rows not yet uploaded in batches of
		// 20, also through upLoadImage. Any failed send returns false at once and skips the rest,
		// and each loop ends only when getnotuploadList returns null or an empty list.
		boolean ok = false;
		Log.e("upload", "upload");
		PrefTool.setStringsave(context, "upload_flag", "1");
		Intent intent = new Intent("upLoadImage");
		context.sendBroadcast(intent);
		TmsScanData scanData = new TmsScanData(context);
		List<ScanDataDbInfo> scanDataList;
		
		// One row per request keeps each upload to a single photo.
		scanDataList = scanData.getnotuploadList("15", 1);
		
		while (scanDataList != null && scanDataList.size() > 0) {
			if (!(upLoadImage(scanDataList))) {
				return ok;
			} else {
				for (ScanDataDbInfo sca : scanDataList) {
					String path  = sca.getSignPhotoPath();
					if (path != null) {
						File file = new File(path);
						if (file.exists()) {
							file.delete();
						}
					}
				}
			}
			scanDataList = scanData.getnotuploadList("15", 1);
		}
		
		// A null type is passed to getnotuploadList for the second phase; the batch of 20 is fixed
		// here rather than taken from count.
		scanDataList = scanData
				.getnotuploadList(null, 20);
		while (scanDataList != null && scanDataList.size() > 0) {
			if (!(upLoadImage(scanDataList))) {
				return ok;
			}
			scanDataList = scanData.getnotuploadList(null,
					20);
		}
		
		
		return true;
		
	}
	
	
	
	/**
	 * Walks the scan types that GetNotUploadScanType reports and drains each one before the next,
	 * choosing the builder by type. NormalSignScan and ProblemScan go one row per send with photos
	 * in photo mode, or count rows per send through uploadMsg otherwise; ArrivalSendScan goes
	 * through upLoadMixScanDate, and every other type through uploadMsg. The first failed send
	 * returns false and leaves later types for another run.
	 */
	public boolean upload() {
		Log.e("upload", "upload");
		PrefTool.setStringsave(context, "upload_flag", "1");
		Intent intent = new Intent("upLoadImage");
		context.sendBroadcast(intent);
		TmsScanData scanData = new TmsScanData(context);
		// A null or empty list skips all work and returns true.
		List<Integer> scantype = scanData.GetNotUploadScanType();
		List<ScanDataDbInfo> scanDataList;
		if (scantype != null && scantype.size() > 0) {
			for (int i : scantype) {
				switch (i) {
				case Constants.NormalSignScan:
					// 判断是否是图片签名
					if (PrefTool.getBooleanPreferences(context, "isPhotoSign", true)) {
						// The do-while queries before it tests, so a type whose rows are already
						// gone costs one query and no upload; the loop stops once the query
						// returns nothing.
						do {
							scanDataList = scanData
									.getnotuploadList(i + "", 1);
							if (scanDataList != null && scanDataList.size() > 0
									&& !(upLoadImage(scanDataList))) {
								return false;
							}
							// Runs after each successful single-row send, so photo files are
							// removed only once the server has accepted them.
							for (ScanDataDbInfo sca : scanDataList) {
								if (sca.getSignPhotoPath() != null) {
									File file = new File(sca
											.getSignPhotoPath());
									if (file.exists()) {
										file.delete();
									}
								}
							}
						} while (scanDataList != null && scanDataList.size() > 0);
					} else {
						// In message mode for signatures, no photo is read and rows go in batches
						// of count.
						do {
							scanDataList = scanData.getnotuploadList(i + "",
									count);
							if (scanDataList != null && scanDataList.size() > 0
									&& !(uploadMsg(scanDataList))) {
								return false;
							}
						} while (scanDataList != null && scanDataList.size() > 0);
					}
					break;
				// Handled exactly like NormalSignScan above, including the isPhotoSign check and
				// photo deletion.
				case Constants.ProblemScan:
					// 判断是否是图片签名
					if (PrefTool.getBooleanPreferences(context, "isPhotoSign", true)) {
						do {
							scanDataList = scanData
									.getnotuploadList(i + "", 1);
							if (scanDataList != null && scanDataList.size() > 0
									&& !(upLoadImage(scanDataList))) {
								return false;
							}
							for (ScanDataDbInfo sca : scanDataList) {
								if (sca.getSignPhotoPath() != null) {
									File file = new File(sca
											.getSignPhotoPath());
									if (file.exists()) {
										file.delete();
									}
								}
							}
						} while (scanDataList != null && scanDataList.size() > 0);
					} else {
						do {
							scanDataList = scanData.getnotuploadList(i + "",
									count);
							if (scanDataList != null && scanDataList.size() > 0
									&& !(uploadMsg(scanDataList))) {
								return false;
							}
						} while (scanDataList != null && scanDataList.size() > 0);
					}
					break;
				// upLoadMixScanDate splits each of these rows into two records, so a batch of
				// count rows can send up to twice as many records.
				case Constants.ArrivalSendScan:
					do {
						scanDataList = scanData
								.getnotuploadList(i + "", count);
						if (scanDataList != null && scanDataList.size() > 0
								&& !(upLoadMixScanDate(scanDataList))) {
							return false;
						}
					} while (scanDataList != null && scanDataList.size() > 0);
					break;
				default:
					do {
						scanDataList = scanData
								.getnotuploadList(i + "", count);
						if (scanDataList != null && scanDataList.size() > 0
								&& !(uploadMsg(scanDataList))) {
							return false;
						}
					} while (scanDataList != null && scanDataList.size() > 0);
					break;
				}
			}
		}
		return true;
	}

	/** 上传并处理上传结果 */
	private boolean uploadResult(ScanInfo remoteScanInfo) {
		// A call that throws leaves no result, so an earlier call's success is not taken for it.
		result = null;
		// Resetting result first makes a call that throws land in the "server returned nothing"
		// branch instead of reusing an earlier reply. upPosInfo runs before the send so pending
		// POS records go in the same request. Only retStatus 1 counts as success. Any other
		// status, or a thrown call, marks every scan record "-1" with a reason text and sets
		// "upload_flag" to "0", while POS records stay unmarked.
		try{
			upPosInfo(remoteScanInfo);
			result = WebSerciveHelper.uploadScanInfo(GetMsgForPda.getPdaInfo(context),remoteScanInfo);
		}catch(Exception e){
			MyApplication.loger.info("[UploadService.uploadResult]"+e);
		}
		if(result!=null){
			if (result.retStatus == 1) {
				Intent intent = new Intent("upLoadImage");
				context.sendBroadcast(intent);
				// 上传成功
				for (int i = 0; i < remoteScanInfo.scanDatas.size(); i++) {
					// Each record is marked "1" with the current time, and a record split by
					// upLoadMixScanDate is marked once per half. A broadcast follows every mark.
					tmsScanData
							.upDatemsg("1", DateUtil
									.getFormatNowTime(), "成功",
									remoteScanInfo.scanDatas.get(i).id
											+ "");
					context.sendBroadcast(intent);
				}
				// posRecords is read as upPosInfo set it for this request, so only the POS records
				// actually sent are marked.
				for(int i=0;i<remoteScanInfo.posRecords.size();i++){
					tmsPos.upDatemsg("1", DateUtil.getFormatNowTime(), remoteScanInfo.posRecords.get(i).id+"");
					context.sendBroadcast(intent);
				}
				return true;
			} else {
				// 上传失败
				PrefTool.setStringsave(context, "upload_flag", "0");
				Intent intent = new Intent("upLoadImage");
				context.sendBroadcast(intent);
				for (int i = 0; i < remoteScanInfo.scanDatas.size(); i++) {
					tmsScanData.upDatemsg("-1", DateUtil.getFormatNowTime(), "失败",
							remoteScanInfo.scanDatas.get(i).id + "");
					context.sendBroadcast(intent);
				}
				return false;
			}
		}else{
			// 上传失败
			PrefTool.setStringsave(context, "upload_flag", "0");
			Intent intent = new Intent("upLoadImage");
			context.sendBroadcast(intent);
			// The reason text "服务器返回为空" marks a missing reply or a thrown call, while a rejected
			// upload records "失败".
			for (int i = 0; i < remoteScanInfo.scanDatas.size(); i++) {
				tmsScanData.upDatemsg("-1", DateUtil.getFormatNowTime(), "服务器返回为空",
						remoteScanInfo.scanDatas.get(i).id + "");
				context.sendBroadcast(intent);
			}
			return false;
		}
	}
	
	/**
	 * 把未上传的POS机交易信息放入待上传数据
	 * @param remoteScanInfo
	 */
	public void upPosInfo(ScanInfo remoteScanInfo){
		// Copies up to count POS records that are not yet uploaded into the request. posRecords is
		// assigned only when the query returns a list, so a null result leaves whatever the
		// ScanInfo already held.
		VectorscanPaymentRecord scanPaymentRecord = new VectorscanPaymentRecord();
		// A fresh TmsPos is used here for reading; marking after a successful send goes through
		// the tmsPos field in uploadResult.
		TmsPos tmsPos = new  TmsPos();
		List<PosDBDealInfo> list = tmsPos.getnotupPosList(count);
		if(list!=null){
			for(PosDBDealInfo temp:list){
				PosDealInfo info = new PosDealInfo();
				info.hawb = temp.getHawb();
				info.terminal = temp.getTerminal();
				info.terminalSerial = temp.getTerminalSerial();
				info.merchants = temp.getMerchants();
				info.unionpayRefer = temp.getUnionpayRefer();
				info.unionpaySerial = temp.getUnionpaySerial();
				info.batchSerial = temp.getBatchSerial();
				info.accountNo = temp.getAccountNo();
				info.money = temp.getMoney();
				info.dealTime = temp.getDealTime();
				info.querySerial = temp.getQuerySerial();
				info.id = temp.getId();
				scanPaymentRecord.add(info);
			}
			remoteScanInfo.posRecords = scanPaymentRecord;
		}
	}

}
