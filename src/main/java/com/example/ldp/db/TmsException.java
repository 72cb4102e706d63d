/*
 * Stores exception-type records in the tmsException table of the shared MyApplication.database.
 * insert writes one record with its Id and LastModifyDate, and getMaxid and getMaxLastTime read
 * back the largest Id and LastModifyDate as longs. delete, deleteAll and getAll remove or list
 * records, and every method synchronizes on the instance.
 */
package com.example.ldp.db;

import android.database.Cursor;

import com.example.ldp.entity.ExceptionType;
import com.example.ldp.tool.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class TmsException {

	public TmsException() {
	}

	public  synchronized void insert(ExceptionType entity) {
		try {
			MyApplication.database
					.execSQL(
							"insert into tmsException(Id ,ExceptionType ,ExceptionCode ,ExceptionDesc,LastModifyUser ,LastModifyDate) "
									+ "values(?,?,?,?,?,?)",
							new Object[] { entity.getId(),
									entity.getExceptionType1(),
									entity.getExceptionCode(),
									entity.getExceptionDesc(),
									entity.getLastModifyUser(),
									entity.getLastModifyDate() });
		} catch (Exception ex) {
			// Failures are only logged, so callers cannot tell a rejected row from a stored one.
			MyApplication.loger.info("[TmsException.insert]" + ex);
		}
	}

	public  synchronized long getMaxLastTime() {
		Cursor cur = MyApplication.database.rawQuery(
				"SELECT MAX(LastModifyDate) FROM tmsException",
				new String[] {});
		long lastTime = 0;
		// MAX yields a single aggregate row, and the value is read as a long, so LastModifyDate is
		// expected to hold numbers.
		if (cur.moveToNext()) {
			lastTime = cur.getLong(0);
		}
		cur.close();
		return lastTime;
	}

	public  synchronized long getMaxid() {
		Cursor cur = MyApplication.database.rawQuery(
				"SELECT MAX(Id) FROM tmsException", new String[] {});
		long maxId = 0;
		if (cur.moveToNext()) {
			maxId = cur.getLong(0);
		}
		cur.close();
		return maxId;
	}

	public  synchronized void delete(long id) {
		try {
			MyApplication.database.execSQL("DELETE FROM tmsException WHERE Id = ?",
					new Long[] { id });
		} catch (Exception e) {
			MyApplication.loger.info("[TmsException.delete]" + e);
		}
	}

	public synchronized void deleteAll() {
		// Unlike delete, this has no catch, so an SQL failure propagates to the caller.
		MyApplication.database.execSQL("DELETE FROM tmsException");
	}
	public synchronized List<ExceptionType>getAll(){ 
		Cursor cur = MyApplication.database.rawQuery("SELECT * FROM tmsException",null);
		List<ExceptionType>list=new ArrayList<>();
		while (cur.moveToNext()) {
		// Only type, code and description are copied. Id, LastModifyUser and LastModifyDate keep
		// ExceptionType's defaults.
		ExceptionType item=new ExceptionType();
		String ExceptionType=cur.getString(cur.getColumnIndex("ExceptionType"));
		String ExceptionCode=cur.getString(cur.getColumnIndex("ExceptionCode"));
		String Description=cur.getString(cur.getColumnIndex("ExceptionDesc"));
			item.setExceptionType1(ExceptionType);
			item.setExceptionCode(ExceptionCode);
			item.setExceptionDesc(Description);
			list.add(item);
		}
		 cur.close();
		return list;
	}
}
