/*
 * Persists POS payment data in two tables of MyApplication.database. insert writes a tmsPOSRecord
 * row, and insertPos writes a POSRESULT deal with its uploadStatus. getnotupPosList then reads up
 * to upNum POSRESULT rows whose uploadStatus is 0. upDatemsg sets a row's uploadStatus and
 * uploadTime by its _id once it has been handled. Both insert methods report an SQL failure as
 * false, while upDatemsg only logs it.
 */
package com.example.ldp.db;

import android.database.Cursor;

import com.example.ldp.entity.PosDBDealInfo;
import com.example.ldp.entity.PosDbInfo;
import com.example.ldp.tool.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class TmsPos {
	public synchronized boolean insert(PosDbInfo dbInfo) {
		boolean state = true;
		try {
			// Fourteen values are bound in column order. state stays true unless execSQL throws.
			MyApplication.database
					.execSQL(
							"insert into tmsPOSRecord(TerminalNo,TotalPayment ,OperateUser ,Hawb,CardNo,OperateTime,TerminalFlow,UnionFlow ,State,ReasonCode,UploadStatus,UploadTime,IsDeposit,UploadErrMsg) "
									+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { dbInfo.getTerminalNo(),
									dbInfo.getTotalPayment(),
									dbInfo.getOperateUser(), dbInfo.getHawb(),
									dbInfo.getCardNo(), dbInfo.getOperateTime(),
									dbInfo.getTerminalFlow(),
									dbInfo.getUnionFlow(), dbInfo.getState(),
									dbInfo.getReasonCode(),
									dbInfo.getUploadStatus(),
									dbInfo.getUploadTime(),
									dbInfo.getIsDeposit(),
									dbInfo.getUploadErrMsg() });
		} catch (Exception ex) {
			MyApplication.loger.info("[TmsPos.insert]" + ex);
			state = false;
		}
		return state;
	}
/*POS消费结果数据存储*/
	public synchronized boolean insertPos(PosDBDealInfo dbInfo) {
		boolean state = true;
		try {
			// money is bound as its decimal string, and getnotupPosList parses it back with
			// Double.valueOf; for example, 12.5 is stored as "12.5".
			MyApplication.database
					.execSQL(
							"insert into POSRESULT(hawb,terminal,merchants,terminalSerial,unionpayRefer,batchSerial,unionpaySerial,accountNo,money,dealTime,uploadStatus) "
									+ "values(?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { dbInfo.getHawb(),
									dbInfo.getTerminal(),
									dbInfo.getMerchants(), dbInfo.getTerminalSerial(),
									dbInfo.getUnionpayRefer(),dbInfo.getBatchSerial(),
									dbInfo.getUnionpaySerial(),dbInfo.getAccountNo(),dbInfo.getMoney()+"",dbInfo.getDealTime(),
									dbInfo.getUpdateStatus()});
		} catch (Exception ex) {
			MyApplication.loger.info("[TmsPos.insertPos]" + ex);
			ex.printStackTrace();
			state = false;
		}
		return state;
	}
	
	
	  public List<PosDBDealInfo> getnotupPosList(int upNum) { 
		    List<PosDBDealInfo> list = new ArrayList<PosDBDealInfo>(); 
		    // upNum is an int appended to the SQL and caps how many pending rows one call returns.
		    // With 0 the query returns nothing, and in SQLite a negative LIMIT removes the cap.
		    Cursor cursor = MyApplication.database.rawQuery("SELECT * FROM POSRESULT " +
		      " WHERE uploadStatus=0" +
		      " ORDER BY uploadStatus DESC " +
		      " limit " + 
		     upNum, new String[] {}); 
		    while (cursor.moveToNext()) { 
		    	PosDBDealInfo data = new PosDBDealInfo();
		        // _id is the key that upDatemsg needs to mark this row later.
		        int id = cursor.getInt(cursor.getColumnIndex("_id"));
		        data.setId(id);
		        data.setHawb(cursor.getString(cursor.getColumnIndex("hawb")));
		        data.setTerminal(cursor.getString(cursor.getColumnIndex("terminal")));
		        data.setMerchants(cursor.getString(cursor.getColumnIndex("merchants")));
		        data.setTerminalSerial(cursor.getString(cursor.getColumnIndex("terminalSerial")));
		        data.setAccountNo(cursor.getString(cursor.getColumnIndex("accountNo")));
		        data.setBatchSerial(cursor.getString(cursor.getColumnIndex("batchSerial")));
		        data.setDealTime(cursor.getString(cursor.getColumnIndex("dealTime")));
		        data.setMoney(Double.valueOf(cursor.getString(cursor.getColumnIndex("money"))));
		        data.setUnionpayRefer(cursor.getString(cursor.getColumnIndex("unionpayRefer")));
		        data.setUnionpaySerial(cursor.getString(cursor.getColumnIndex("unionpaySerial")));
		        // Every returned deal gets querySerial "1"; this value is not read from the table.
		        data.setQuerySerial("1");
				list.add(data);
		    } 
		    cursor.close();
		    return list; 
		  }
	  
	  
	  public  void upDatemsg(String UploadStatus, String uploadTime,
				String id) {
			try {
				// Matches rows by _id, with every value bound as text. Failures are logged and
				// printed, never returned.
				MyApplication.database
						.execSQL(
								"update POSRESULT set uploadStatus = ?,uploadTime = ? where _id=?",
								new String[] { UploadStatus, uploadTime, id });
			} catch (Exception e) {
				MyApplication.loger.info("[TmsScanData.upDatemsg]" + e);
				e.printStackTrace();
			}
		}

}
