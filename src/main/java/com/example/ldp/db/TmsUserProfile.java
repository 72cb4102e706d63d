/*
 * Reads and writes rows of the tmsUserProfile table through the shared MyApplication.database
 * handle. Only insert and delete catch and log exceptions; every other method lets database errors
 * propagate to the caller, and none of them is synchronized. Lookups copy only UserId and UserName
 * out of each row, either into User objects or into maps keyed by those column names.
 */
package com.example.ldp.db;

import android.database.Cursor;

import com.example.ldp.entity.User;
import com.example.ldp.tool.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TmsUserProfile {
	
	/**
	 * 添加一条用户
	 */
	public void insert(User tmsUserProfileInfo) {

		try {
			// Binds eight values in column order, including the password as it comes from the User
			// object. A failed insert is logged and not rethrown.
			MyApplication.database
					.execSQL(
							"insert into tmsUserProfile(Id,UserId ,UserName ,Password ,StationCode ,StationName,LastModifyUser ,LastModifyDate) values(?,?,?,?,?,?,?,?)",
							new Object[] { tmsUserProfileInfo.getId(),
									tmsUserProfileInfo.getUserId(),
									tmsUserProfileInfo.getUserName(),
									tmsUserProfileInfo.getPassword(),
									tmsUserProfileInfo.getStationCode(),
									tmsUserProfileInfo.getStationName(),
									tmsUserProfileInfo.getLastModifyUser(),
									tmsUserProfileInfo.getLastModifyDate() });
		} catch (Exception ex) {
			MyApplication.loger.info("[TmsUserProfile.insert]" + ex);
		}
	}
	
	/**
	 * Returns one map per matching row, with the keys "UserId" and "UserName". An empty string
	 * lists every user. Otherwise a row matches on an exact UserId or on a UserName containing the
	 * text; for example, "li" becomes "%li%".
	 */
	public List<HashMap<String ,String >> getUserByIdOrName(String idOrName){
		
		List<HashMap<String,String> > list = new ArrayList<HashMap<String,String>>();
		if (idOrName.equals("")) {
			Cursor cur = MyApplication.database.rawQuery(
					"SELECT * FROM tmsUserProfile",new String[]{});
			while (cur.moveToNext()) {
				HashMap<String,String > employee = new HashMap<String,String>();
				String loginName = cur.getString(cur
						.getColumnIndex("UserId"));
				String userName = cur.getString(cur
						.getColumnIndex("UserName"));
				employee.put("UserId", loginName);
				employee.put("UserName", userName);

				list.add(employee);

			}
			cur.close();
		
		}else {
			Cursor cur = MyApplication.database.rawQuery(
					"SELECT * FROM tmsUserProfile where UserId=? or UserName like ?",new String[]{idOrName,"%" + idOrName +"%"});
			while (cur.moveToNext()) {
				HashMap<String,String > employee = new HashMap<String,String>();
				String loginName = cur.getString(cur
						.getColumnIndex("UserId"));
				String userName = cur.getString(cur
						.getColumnIndex("UserName"));
				employee.put("UserId", loginName);
				employee.put("UserName", userName);

				list.add(employee);

			}
			cur.close();
		
		}

		return list;
	
	}
	
	/**
	 * 获得用户数据最大的修改时间
	 */
	public long getMaxLastTime() {
		// MAX without GROUP BY always yields one row, so the first branch is taken even for an
		// empty table.
		Cursor cur = MyApplication.database.rawQuery(
				"SELECT MAX(LastModifyDate) FROM tmsUserProfile", new String[] {});
		long maxLastTime;
		if (cur.moveToNext()) {
			maxLastTime = cur.getLong(0);
		}else {
			maxLastTime = 0;
		}

		cur.close();
		return maxLastTime;
	}
	
	public long getMaxid() {
		// Uses the same single-row MAX pattern as getMaxLastTime, over Id.
		Cursor cur = MyApplication.database.rawQuery(
				"SELECT MAX(Id) FROM tmsUserProfile", new String[] {});
		long maxid;
		if (cur.moveToNext()) {
			maxid = cur.getLong(0);
		}else {
			maxid = 0;
		}

		cur.close();
		return maxid;
	}
	
	/** 删除一条数据 */
	public void delete(long id) {

		try {
			MyApplication.database.execSQL(
					"DELETE FROM tmsUserProfile WHERE Id = ?",
					new Long[] { id });
		} catch (Exception ex) {
		
			MyApplication.loger.info("[TmsUserProfile.delete]" + ex);
		}
	}
	
	/** 删除全部数据 */
	public void deleteAll() {

		// There is no try block here, so a failure reaches the caller, unlike in delete.
		MyApplication.database.execSQL("DELETE FROM tmsUserProfile");
	}
	
	/** 查询全部数据 */
	public  List<User> getAll() {
		Cursor cur = MyApplication.database.rawQuery(
				"SELECT * FROM tmsUserProfile", null);
		List<User> list = new ArrayList<User>() ;
		while (cur.moveToNext()) {
			User user = new User();
			String userID = cur.getString(cur
					.getColumnIndex("UserId"));
			String userName = cur.getString(cur
					.getColumnIndex("UserName"));
			user.setUserId(userID);
			user.setUserName(userName);

			list.add(user);

		}
		cur.close();

		return list;

	}
	
	/** 根据用户id获取用户昵称 */
	public String getUserNameById(String userId) {
		// The result stays empty when no row matches. When several rows match, only the first
		// row's name is used.
		String userName = "";
		Cursor cur = MyApplication.database.rawQuery(
				"SELECT * FROM tmsUserProfile where UserId=? ", new String[] {userId});

		if (cur.moveToNext()) {
			userName = cur.getString(cur
					.getColumnIndex("UserName"));
		}
		cur.close();
		return userName;
	}
}
