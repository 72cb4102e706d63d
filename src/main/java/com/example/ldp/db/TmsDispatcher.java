/*
 * Keeps the local tmsDispatchTask table of downloaded dispatch tasks in the shared
 * MyApplication.database. Tasks are added one at a time by insert or as a batch by insertMore.
 * insertMore works in one transaction: it reads the user's tasks with TaskStatus above 0, deletes
 * rows with TaskStatus 0, and inserts only incoming tasks whose Hawb is not among those kept. The
 * read methods map rows back to DispTaskInfo, with the TaskStatus column returned as
 * downloadStatus. Every write except deleteData logs SQL failures and swallows them; synchronized
 * instance methods lock on the object, while deleteAll locks on the class and updateStatus takes
 * no lock.
 */
package com.example.ldp.db;

import android.database.Cursor;
import android.util.Log;

import com.example.ldp.entity.DispTaskInfo;
import com.example.ldp.entity.VectordispTaskInfo;
import com.example.ldp.tool.DateUtil;
import com.example.ldp.tool.MyApplication;

import java.util.Date;

public class TmsDispatcher {
	public TmsDispatcher() {
	}

	/**
	 * Inserts one task of the user userID stamped with the current time as downTime. Returns false
	 * if the insert throws.
	 */
	public synchronized boolean insert(DispTaskInfo dispTaskInfo, String userID) {
		boolean popStatus;
		try {
			Date date = new Date();
			// downTime uses a zero-padded pattern, so text order matches time order. deleteData
			// relies on this when it compares downTime as a string against a cutoff in the same
			// pattern.
			String datestring = DateUtil.format(date, "yyyy/MM/dd HH:mm:ss");
			// TaskID is bound as text made from the numeric id, and downloadStatus fills the
			// TaskStatus column. The fifteen values must stay in the same order as the column
			// list.
			MyApplication.database
					.execSQL(
							"insert into tmsDispatchTask(TaskID,Hawb ,ReceiveMan ,ReceiveAddr,ReceiveTel,TotalPiece,TotalWeight,DaiShouFee ,DaoFuFee,DispatchMan,DispatchOrg,TaskStatus,dispatchTime,downTime,userId) "
									+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { dispTaskInfo.id + "",
									dispTaskInfo.hawb,
									dispTaskInfo.receiveMan,
									dispTaskInfo.receiveAddress,
									dispTaskInfo.receivePhone, dispTaskInfo.num,
									dispTaskInfo.weight,
									dispTaskInfo.toPayFee,
									dispTaskInfo.paymentFee,
									dispTaskInfo.dispatchMan,
									dispTaskInfo.dispatchOrg,
									dispTaskInfo.downloadStatus,
									dispTaskInfo.dispatchTime, datestring, userID });
			popStatus = true;
		} catch (Exception ex) {
			MyApplication.loger.info("[tmsDispatchTask.insert]" + ex);
			popStatus = false;
		}
		return popStatus;
	}

	// 更新上传状态
	public static void updateStatus(String upLoadStatus, String waybill) {
		try {
			// Updates every row whose Hawb equals waybill, for all users, because SQLite column
			// names ignore case. A failure is only logged, so the caller gets no signal.
			MyApplication.database
					.execSQL(
							"update tmsDispatchTask set TaskStatus = ? where hawb=?",
							new String[] { upLoadStatus, waybill });
		} catch (Exception e) {
			MyApplication.loger.info("[TmsScanData.upDatemsg]" + e);
		}
	}

	/**
	 * Clears the table for every user. Being static synchronized, it locks on the class rather
	 * than on the instance lock used by insert and insertMore.
	 */
	public synchronized static void deleteAll() {
		try {
			MyApplication.database.execSQL("DELETE FROM tmsDispatchTask");
		} catch (Exception e) {
			MyApplication.loger.info("[TmsDispatcher.deleteAll]" + e);
		}
	}

	public synchronized void deleteByHawb(String hawb) {
		try {
			MyApplication.database.execSQL(
					"DELETE FROM tmsDispatchTask WHERE Hawb = ?",
					new String[] { hawb });
		} catch (Exception ex) {
			MyApplication.loger.info("[TmsDispatcher.deleteByHawb]" + ex);
		}
	}

	public synchronized void deleteByTaskStatus(String taskStatus) {
		try {
			MyApplication.database.execSQL(
					"DELETE FROM tmsDispatchTask WHERE TaskStatus = ?",
					new String[] { taskStatus });
		} catch (Exception ex) {
			MyApplication.loger.info("[TmsDispatcher.deleteByTaskStatus]" + ex);
		}
	}

	/**
	 * Linear scan that compares Hawb only, and sqliteback.hawb must be non-null. For example, a
	 * task with hawb A is found in the list [B, A] on the second pass.
	 */
	public boolean isExist(VectordispTaskInfo listsback,
			DispTaskInfo sqliteback) {
		boolean isexist = false;
		int listsbacklendth = listsback.size();
		for (int j = 0; j < listsbacklendth; j++) {
			if ((sqliteback.hawb).equals((listsback.get(j)).hawb)) {
				isexist = true;
				break;
			}
		}
		return isexist;
	}

	// 添加集合
	public synchronized boolean insertMore(VectordispTaskInfo stationList,
			String userID) {
		boolean state = false;
		if (stationList != null) {
			try {
				{
					int size = stationList.size();
					// The delete and all inserts commit together. endTransaction in finally rolls
					// everything back unless setTransactionSuccessful was reached, so a failing
					// insert also undoes the delete.
					MyApplication.database.beginTransaction();

					// 删除已存在还没处理的数据
					VectordispTaskInfo tmsback = this.getDatasByUploadTaskStatus(userID);
					// Removes TaskStatus 0 rows for every user, not only userID. It catches its
					// own errors, so a failed delete is logged and the batch still runs.
					this.deleteByTaskStatus("0");

					// One timestamp is shared by the whole batch, so every row inserted here gets
					// the same downTime.
					Date date = new Date();
					String datestring = DateUtil.format(date,
							"yyyy/MM/dd HH:mm:ss");
					for (int i = 0; i < size; i++) {
						DispTaskInfo item = stationList.get(i);
						// Example: the snapshot holds Hawb A with TaskStatus 2 and the incoming
						// list is [A, B]. Only B is inserted, and A keeps its stored status.
						if (!this.isExist(tmsback, item)) {
							MyApplication.database
									.execSQL(
											"insert into tmsDispatchTask(TaskID,Hawb ,ReceiveMan ,ReceiveAddr,ReceiveTel,TotalPiece,TotalWeight,DaiShouFee ,DaoFuFee,DispatchMan,DispatchOrg,TaskStatus,dispatchTime,downTime,userId) "
													+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
											new Object[] { item.id + "",
													item.hawb, item.receiveMan,
													item.receiveAddress,
													item.receivePhone,
													item.num, item.weight,
													item.toPayFee,
													item.paymentFee,
													item.dispatchMan,
													item.dispatchOrg,
													item.downloadStatus,
													item.dispatchTime,
													datestring, userID });
						}
					}
				}
				MyApplication.database.setTransactionSuccessful();
				state = true;
			} catch (Exception ex) {
				MyApplication.loger.info("[tmsDispatchTask.insertMore]" + ex);
			} finally {
				MyApplication.database.endTransaction();
			}

		} else {
			state = false;
		}

		return state;
	}

	public synchronized VectordispTaskInfo getDatasByTaskStatus(
			String taskStatus, String userID) {

		// Rows are filtered by both status and user. If the query or a read fails, the list still
		// holds the entities mapped before the failure.
		VectordispTaskInfo datas = new VectordispTaskInfo();
		Cursor cur = null; // 游标
		try {
			cur = MyApplication.database
					.rawQuery(
							"SELECT * FROM tmsDispatchTask where TaskStatus=? and userId=?",
							new String[] { taskStatus, userID });
			while (cur.moveToNext()) {
				DispTaskInfo entity = new DispTaskInfo();
				entity.id = cur.getLong(cur.getColumnIndex("TaskID"));
				entity.hawb = cur.getString(cur.getColumnIndex("Hawb"));
				entity.receiveMan = cur.getString(cur
						.getColumnIndex("ReceiveMan"));
				entity.receiveAddress = cur.getString(cur
						.getColumnIndex("ReceiveAddr"));
				entity.receivePhone = cur.getString(cur
						.getColumnIndex("ReceiveTel"));
				entity.num = cur.getInt(cur.getColumnIndex("TotalPiece"));
				entity.weight = cur.getDouble(cur.getColumnIndex("TotalWeight"));
				entity.toPayFee = cur.getDouble(cur
						.getColumnIndex("DaiShouFee"));
				entity.paymentFee = cur.getDouble(cur
						.getColumnIndex("DaoFuFee"));
				entity.dispatchOrg = cur.getString(cur
						.getColumnIndex("DispatchOrg"));
				entity.dispatchTime = cur.getString(cur
						.getColumnIndex("dispatchTime"));
				// TaskStatus is read back into downloadStatus, the same field that insert writes
				// it from.
				entity.downloadStatus = cur.getInt(cur
						.getColumnIndex("TaskStatus"));
				datas.add(entity);
			}
		} catch (Exception ex) {
			MyApplication.loger.info("[TmsStation.getStationByIdOrName]" + ex);
		} finally {

			if (cur != null) {
				cur.close();
			}
		}
		return datas;
	}

	/**
	 * 删除天数之前的数据
	 * 
	 * @param dateNumber
	 */
	public void deleteData(int dateNumber) {
		// The cutoff is DateUtil.diffDate applied to now and dateNumber, formatted like downTime
		// so the text comparison orders by time. Rows with an earlier downTime are removed, and an
		// SQL failure here propagates to the caller.
		Date date = new Date();
		String datestring = DateUtil.format(
				DateUtil.diffDate(date, dateNumber), "yyyy/MM/dd HH:mm:ss");
		Log.i("1234567", "delete from tmsDispatchTask where downTime<'"
				+ datestring + "'==>sql");
		MyApplication.database.execSQL("delete from tmsDispatchTask where downTime<'"
				+ datestring + "'");
	}

	// 查询上传状态大于0的
	public synchronized VectordispTaskInfo getDatasByUploadTaskStatus(
			String userID) {

		// Selects this user's rows with TaskStatus above 0. insertMore uses this set to decide
		// which stored tasks survive a new download.
		VectordispTaskInfo datas = new VectordispTaskInfo();
		Cursor cur = null; // 游标
		try {
			cur = MyApplication.database
					.rawQuery(
							"SELECT * FROM tmsDispatchTask where TaskStatus>0 and userId = ?",
							new String[] { userID });
			while (cur.moveToNext()) {
				DispTaskInfo entity = new DispTaskInfo();
				entity.id = cur.getLong(cur.getColumnIndex("TaskID"));
				entity.hawb = cur.getString(cur.getColumnIndex("Hawb"));
				entity.receiveMan = cur.getString(cur
						.getColumnIndex("ReceiveMan"));
				entity.receiveAddress = cur.getString(cur
						.getColumnIndex("ReceiveAddr"));
				entity.receivePhone = cur.getString(cur
						.getColumnIndex("ReceiveTel"));
				entity.num = cur.getInt(cur.getColumnIndex("TotalPiece"));
				entity.weight = cur.getDouble(cur.getColumnIndex("TotalWeight"));
				entity.toPayFee = cur.getDouble(cur.getColumnIndex("DaiShouFee"));
				entity.paymentFee = cur.getDouble(cur.getColumnIndex("DaoFuFee"));
				entity.dispatchOrg = cur.getString(cur
						.getColumnIndex("DispatchOrg"));
				entity.dispatchTime = cur.getString(cur
						.getColumnIndex("dispatchTime"));

				entity.downloadStatus = cur.getInt(cur
						.getColumnIndex("TaskStatus"));
				datas.add(entity);
			}
		} catch (Exception ex) {
			MyApplication.loger.info("[TmsStation.getStationByIdOrName]" + ex);
		} finally {
			if (cur != null) {
				cur.close();
			}

		}
		return datas;
	}

}
