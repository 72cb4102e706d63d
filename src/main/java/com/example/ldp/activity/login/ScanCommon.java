/*
 * Shared helpers for the scan screens. Input checks vibrate and show a dialog on failure.
 * rebuildAdapterData adds a scanned waybill to the on-screen list and, through dbInsert and
 * saveData, to the local scan store. A waybill already in the list, or already stored for that
 * scan type, opens deleteDialog instead. saveCatageryData copies type-specific values from static
 * Common fields and then clears them, so a screen must set those fields before each save.
 */
package com.example.ldp.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.ldp.R;
import com.example.ldp.adapter.ListViewAdapter;
import com.example.ldp.asynTask.TmsScanDataService;
import com.example.ldp.entity.ScanDataDbInfo;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.Constants;
import com.example.ldp.tool.DateUtil;
import com.example.ldp.tool.MyDialog;
import com.example.ldp.tool.MyScanManager;
import com.example.ldp.tool.MySound;
import com.example.ldp.tool.PrefTool;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanCommon
{
	/**
	 * When non-null, getOperationTime returns this instead of computing today's date.
	 */
	private static String operationTime=null;
	// 扫描数据放入列表，列表中已存在该运单号时提示删除
	public static List<Map<String, Object>> rebuildAdapterData(Activity activity, ListViewAdapter adapter, List<Map<String, Object>> adapterData, EditText staticon_name, EditText waybill, int scanType, EditText scan_number)
	{
		String stationName = getEditTextString(staticon_name);
		String waybillName = getEditTextString(waybill);

		// List rows keep the waybill under item1, so the search looks for the first row whose
		// item1 equals the trimmed field text.
		int size = adapterData.size();
		int location = -1;
		for (int i = 0; i < size; i++)
		{
			if (adapterData.get(i).get("item1").equals(waybillName))
			{
				location = i;
				break;
			}
		}
		if (location != -1)
		{

			// In the list-duplicate branch, deleteDialog ignores the dataId argument 1 and looks
			// the id up again from the row's waybill.
			deleteDialog(adapter, adapterData, activity, location, 1, scanType, scan_number, waybill);
		}
		else
		{
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("item2", stationName);
			// With no station field, item2 would be the empty string. Instead it takes
			// Common.problemReasonName, which is then consumed so the next scan does not reuse it.
			if (staticon_name == null && Common.problemReasonName != null)
			{
				map.put("item2", Common.problemReasonName);
				Common.problemReasonName = null;
			}
			map.put("item1", waybillName);
			adapterData.add(map);
			adapter.notifyDataSetInvalidated();
			// location is still -1 here, so any duplicate dialog opened from dbInsert runs its
			// stored-record branch.
			dbInsert(adapter, adapterData, activity, waybillName, scanType, location, scan_number, waybill);
		}
		return adapterData;
	}

	// 数据封装插入扫描数据库中
	public static boolean saveData(Activity activity, String waybillNumber, int scanType, String scanTime)
	{
		// A missing preference falls back to "123". This overload reads the user from userId,
		// while the longer one reads username.
		String scanStation = PrefTool.getStringPerferences(activity, "siteSettingCode", "123");
		String scanMan = PrefTool.getStringPerferences(activity, "userId", "123");
		ScanDataDbInfo scaData = new ScanDataDbInfo();
		// 操作类型
		scaData.setScanType(scanType);
		// 操作人
		scaData.setScanUser(scanMan);
		// 扫描时间
		scaData.setScanTime(scanTime);
		// 当前站点
		scaData.setScanStation(scanStation);
		
		scaData.setOperationTime(getOperationTime());
		// 运单号
		scaData.setScanHawb(waybillNumber);
		// Adds the fields for this scan type and clears the Common values it used.
		scaData=saveCatageryData(activity,scaData,scanType);
	
		TmsScanDataService.scanDateInster(activity, scaData);
		// The result is always true, whatever happens during the insert.
		return true;
	}
	
	
	// 数据封装插入扫描数据库中
	public static boolean saveData(Activity activity, String waybillNumber, int scanType, String scanTime, String signer, String paymentTYpe, double dealMoney, String deductMoney )
	{
		String scanStation = PrefTool.getStringPerferences(activity, "siteSettingCode", "123");
		// The scan user comes from the username preference here, not from userId as in the shorter
		// overload.
		String scanMan = PrefTool.getStringPerferences(activity, "username", "123");
		ScanDataDbInfo scaData = new ScanDataDbInfo();
		// 操作类型
		scaData.setScanType(scanType);
		// 操作人
		scaData.setScanUser(scanMan);
		// 扫描时间
		scaData.setScanTime(scanTime);
		// 当前站点
		scaData.setScanStation(scanStation);
		
		scaData.setCustomerSignature(signer);
		//付款方式 
		scaData.setPaymentType(paymentTYpe);
		//操作时间
		scaData.setOperationTime(getOperationTime());
		// 运单号
		scaData.setScanHawb(waybillNumber);
		//代收款
		scaData.setDealMoney(dealMoney);
		//代扣款
		if(deductMoney.equals("")||deductMoney.equals("0."))
		{
			scaData.setDeductMoney(0);
		}
		else
		{
			// Empty text and "0." both store 0; other text is parsed, so "12.5" gives 12.5.
			// Non-numeric text throws NumberFormatException.
			scaData.setDeductMoney(Double.parseDouble(deductMoney));
		}
		scaData=saveCatageryData(activity,scaData,scanType);
		TmsScanDataService.scanDateInster(activity, scaData);
		return true;
	}

	
	/**
	 * Only the six listed types get extra fields; any other type returns the record unchanged.
	 */
	public static ScanDataDbInfo saveCatageryData(Activity activity, ScanDataDbInfo scaData, int scanType)
	{
		switch (scanType)
		{
			case Constants.NormalSignScan:
				//经纬度
				scaData.setLatitude(Common.latitude);
				scaData.setLongitude(Common.lontitude);
				// Coordinates are reset to 0 after copying, so a later sign scan without a new
				// location fix stores 0.
				Common.lontitude = 0;
				Common.latitude = 0;
				break;
			case Constants.AbnormalSignScan:
				// 异常原因、备注和照片
				scaData.setExceptionCode(Common.problemReason);
				scaData.setExceptionMemo(Common.exceptionMark);
				scaData.setSignPhotoPath(Common.imagePath);
				Common.exceptionMark=null;
				Common.problemReason=null;
				// The photo path resets to an empty string, not to null.
				Common.imagePath="";
				break;
			case Constants.DispatchScan:
				// 业务员
				scaData.setBusinessMan(PrefTool.getStringPerferences(activity, "business_man_id", "123"));
				break;
			case Constants.ProblemScan:
				scaData.setExceptionCode(Common.problemReason);
				Common.problemReason=null;				
				break;
			case Constants.BackBillScan:
				scaData.setExceptionCode(Common.problemReason);
				scaData.setExceptionMemo(Common.exceptionMark);
				Common.exceptionMark=null;
				Common.problemReason=null;
				break;
			case Constants.FB_Pickup:
				// 下一站名称和ID
				scaData.setFromToStation(PrefTool.getStringPerferences(activity, "next_station_name", ""));
				scaData.setFromToStationBak(PrefTool.getStringPerferences(activity, "next_station_id", ""));
				break;
			default:
				break;
		}
		return scaData;
	}
	/**
	 * Dates are built without zero padding: month index 0 (Calendar months start at 0) and day 5
	 * give year/1/5.
	 */
	public static String getOperationTime()
	{
		String timeStr=null;
		if(operationTime!=null)
		{
			timeStr=operationTime;
		}
		else
		{
			Calendar d=Calendar.getInstance();
			int year=d.get(Calendar.YEAR);
			int month=d.get(Calendar.MONTH)+1;
			int day=d.get(Calendar.DAY_OF_MONTH);
			timeStr=year+"/"+month+"/"+day;
		}
		return timeStr;
	}

	private static boolean dbInsert(ListViewAdapter adapter, List<Map<String, Object>> adapterData, Activity activity, String waybillName, final int scanType, final int location, EditText scan_number, EditText waybill)
	{
		boolean result = false;

		// A result of -1 means no record exists for this waybill and scan type.
		long dataId = TmsScanDataService.selectIdByHawbAndType(activity, waybillName, scanType);

		if (dataId == -1)
		{ // dataId == -1 说明表中不存在相同的info,可以插入
			Date date = new Date();
			final String scanTime = DateUtil.getDateTime(date);
			result = true;
			if (saveData(activity, waybillName, scanType, scanTime))
			{
				// The counter shows the list size, which already includes the row added by
				// rebuildAdapterData. The waybill field is then cleared for the next scan.
				scan_number.setText(adapterData.size() + "");

				waybill.setText("");
			}
		}
		else
		{
			// The trigger is locked and the device vibrates before deleteDialog, which locks again
			// and vibrates once more.
			MyScanManager.getMyScanManager(activity.getApplicationContext()).triggerLock();
			MySound.getMySound(activity.getApplicationContext()).Vibrate(3000);
			// The caller passes location -1, so Confirm deletes the stored record by dataId and
			// Cancel keeps it. In both cases the newly added list row is removed.
			deleteDialog(adapter, adapterData, activity, location, dataId, scanType, scan_number, waybill);
		}
		return result;
	}

	private static void dbDelete()
	{

	}

	/**
	 * Returns the index of the first row whose item1 matches the trimmed field text, or -1 if none
	 * does.
	 */
	public static int getLocationByWaybill(List<Map<String, Object>> adapterData, EditText waybill)
	{
		int result = -1;

		String no = getEditTextString(waybill);
		int size = adapterData.size();

		for (int i = 0; i < size; i++)
		{
			if (adapterData.get(i).get("item1").equals(no))
			{
				result = i;
				return result;
			}
		}
		return result;
	}

	/**
	 * A location of -1 means the waybill was just listed but was already stored, so dataId names
	 * the stored record. Any other location points at an existing list row, and dataId is not
	 * used. Every button and key path ends by calling unTriggerLock.
	 */
	public static void deleteDialog(final ListViewAdapter adapter, final List<Map<String, Object>> adapterData, final Activity activity, final int location, final long dataId, final int scanType, final EditText scan_number, final EditText waybill)
	{
		MyScanManager.getMyScanManager(activity).triggerLock();
		MySound.getMySound(activity.getApplicationContext()).Vibrate(1000);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("该运单条码已经存在,是否删除?");
		builder.setTitle("提示");
		builder.setIcon(R.drawable.messagebox_icon);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				if (location == -1)
				{
					Log.e("here", "here  location - 1");
					TmsScanDataService.deleteById(activity, dataId);
					// This local shadows the parameter. The row is found by the current field
					// text, which dbInsert leaves uncleared on this path.
					int location = getLocationByWaybill(adapterData, waybill);
					if (location != -1)
					{
						adapterData.remove(location);
						scan_number.setText(adapterData.size() + "");
						adapter.notifyDataSetInvalidated();
					}
				}
				else // 列表中已存在相同运单号
				{
					// The id must be read from the row before the remove below drops it.
					long dataIdNew = TmsScanDataService.selectIdByHawbAndType(activity, adapterData.get(location).get("item1") + "", scanType);
					adapterData.remove(location);
					scan_number.setText(adapterData.size() + "");
					waybill.setText("");
					adapter.notifyDataSetInvalidated();
					TmsScanDataService.deleteById(activity, dataIdNew);
				}
				dialog.dismiss();
				MyScanManager.getMyScanManager(activity).unTriggerLock();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.dismiss();
				if (location == -1)
				{ // location值为-1时，证明扫描数据表中已存在该运单号，需删除列表中显示的运单号
					// Cancel removes only the list row and keeps the stored record.
					int location = getLocationByWaybill(adapterData, waybill);
					if (location != -1)
					{
						adapterData.remove(location);
						scan_number.setText(adapterData.size() + "");
						adapter.notifyDataSetInvalidated();
					}
				}

				MyScanManager.getMyScanManager(activity).unTriggerLock();
			}
		}).setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dl, int keyCode, KeyEvent event)
			{
				// Returning false lets the dialog still handle the key.
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					MyScanManager.getMyScanManager(activity).unTriggerLock();
				}
				if (keyCode == KeyEvent.KEYCODE_ENTER)
				{
					MyScanManager.getMyScanManager(activity).unTriggerLock();
				}
				return false;
			}
		});
		AlertDialog alert = builder.create();
		// Only the buttons and keys above release the trigger lock, so a tap outside must not close it.
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}

	/**
	 * 站点是否为空
	 */
	public static boolean isCorrectStation(Activity activity, EditText station)
	{
		boolean result = true;
		if (station.getText().toString().equals(""))
		{
			MySound.getMySound(activity.getApplicationContext()).Vibrate(1000);
			MyDialog.dialog("站点为空", activity);
			result = false;
		}
		return result;
	}

	/**
	 * 签收人是否为空
	 */
	public static boolean isCorrectSigner(Activity activity, EditText signer)
	{
		boolean result = false;
		String str = signer.getText().toString();
		// A signer passes only when it is non-empty and every character is an ideograph or an
		// underscore.
		if (str.equals("") || !checkSpecialCharacter(str))
		{
			MySound.getMySound(activity.getApplicationContext()).Vibrate(1000);
			MyDialog.dialog("请填写签收人!", activity);
		}
		else
		{
			result = true;
		}
		return result;
	}

	/**
	 * 检查是否只含汉字和下划线
	 */
	public static boolean checkSpecialCharacter(String stringText)
	{
		// The range covers CJK Unified Ideographs from U+4E00 to U+9FA5. For example, "_" matches,
		// while "a" or a space fails.
		String regex = "^[\u4E00-\u9FA5_]+$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(stringText);
		if (m.matches())
		{

			return true;
		}
		else
		{

			return false;
		}
	}

	/**
	 * 业务员是否为空
	 */
	public static boolean isCorrectBusinessMAN(Activity activity, EditText business_man)
	{
		boolean result = true;
		if (business_man.getText().toString().equals(""))
		{
			MySound.getMySound(activity.getApplicationContext()).Vibrate(1000);
			MyDialog.dialog("业务员信息错误", activity);
			result = false;
		}
		return result;
	}

	/**
	 * 运单号是否合法有效
	 */
	public static boolean isCorrectWaybill(Activity activity, EditText waybill)
	{
		boolean result = false;
		String str = waybill.getText().toString();
		if (str.equals(""))
		{
			MySound.getMySound(activity.getApplicationContext()).Vibrate(1000);
			MyDialog.dialog("运单条码为空!", activity);
		}
		else
		{
			// The length is checked on untrimmed text and must be 6 to 21 inclusive: 5 characters
			// fail and 21 pass.
			if (str.length() >= 6 && str.length() <= 21)
			{
				result = true;
			}
			else
			{
				MySound.getMySound(activity.getApplicationContext()).Vibrate(1000);
				MyDialog.dialog("运单条码不合法!", activity);
			}
		}
		return result;
	}

	/**
	 * 问题原因是否已选择
	 */
	public static boolean isCorrectProblemReason(Activity activity, Spinner problem_reason)
	{
		boolean result = true;
		// Position 0 is treated as the unselected placeholder.
		if (problem_reason.getSelectedItemPosition() == 0)
		{
			MySound.getMySound(activity.getApplicationContext()).Vibrate(1000);
			MyDialog.dialog("请选择问题原因!", activity);
			result = false;
		}
		return result;
	}

	public static String getEditTextString(EditText et)
	{
		// A null field gives an empty string, which rebuildAdapterData relies on when a screen has
		// no station field.
		if (et == null)
		{
			return "";
		}
		return et.getText().toString().trim();
	}
}
