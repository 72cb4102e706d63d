/*
 * Reads and writes rows of the tmsStation table through the shared MyApplication.database handle,
 * mapping them to and from Station objects. Every method is synchronized on the TmsStation
 * instance, so calls on one instance run one at a time, but separate instances do not exclude each
 * other. Every method catches any exception, logs it through MyApplication.loger and falls back to
 * a default: nothing for writes, 0 for the MAX queries, an empty or partial list for lookups and
 * an empty string for the name lookup. Cursors are closed in finally blocks, so they are released
 * even when reading fails.
 */
package com.example.ldp.db;

import android.database.Cursor;
import android.util.Log;

import com.example.ldp.entity.resultinfo.Station;
import com.example.ldp.tool.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class TmsStation { 

	
	/**
	 * 添加一条网点数据
	 * 
	 */
	public synchronized void insert(Station station) {

		try {
	        
			// The values are bound by position to the five placeholders, in the same order as the
			// column list. Any failure is logged and swallowed, so the caller gets no signal that
			// the row was not stored.
			MyApplication.database.execSQL(
					"insert into tmsStation(Id ,StationCode ,StationName ,LastModifyUser ,LastModifyDate) values(?,?,?,?,?)",
	                new Object[] { station.getId(), station.getStationCode(),
	                station.getStationName(), station.getLastModifyUser(), station.getLastModifyDate() });
		} catch (Exception ex) {
			// Records the id and name of the row that failed, ahead of the exception itself.
			Log.i("123", station.getId()+":" + station.getStationName()) ;
			MyApplication.loger.info("[TmsStation.insert]" + ex);
		}
	}
	
	/**
	 * 获得网点数据库中最大的修改时间
	 */
	public synchronized long getMaxLastTime() {
		
		long maxLastTime = 0;
		Cursor cur = null ;
		try {
			// An aggregate without GROUP BY yields exactly one row, so moveToNext succeeds even on
			// an empty table. The initial 0 is returned only when the query throws.
			cur = MyApplication.database.rawQuery(
	                "SELECT MAX(LastModifyDate) FROM tmsStation", new String[] {});

	        if (cur.moveToNext()) {
	            maxLastTime = cur.getLong(0);
	        }

		} catch (Exception ex) {
			MyApplication.loger.info("[TmsStation.getMaxLastTime]" + ex);
		} finally {
			if (cur != null) {
				cur.close();
			}
	        
		}
        return maxLastTime;
	}
	
	public synchronized long getMaxid() {
		Cursor cur =null  ;
		long maxid = 0 ;
		try {
			// Uses the same single-row MAX pattern as getMaxLastTime, here over Id.
			cur = MyApplication.database.rawQuery(
	                "SELECT MAX(Id) FROM tmsStation", new String[] {});
			 if (cur.moveToNext()) {
				 maxid = cur.getLong(0);
		        }
		} catch (Exception e) {
			MyApplication.loger.info("[TmsStation.getMaxid]" + e);
		}
		finally{
			if (cur != null) {
		        cur.close();
	        }
	        
		}
       return maxid ;
	}

	/** 删除一条数据 */
	public synchronized void delete(long id) {
		try {
			
			MyApplication.database.execSQL(
	                "DELETE FROM tmsStation WHERE Id = ?", new Long[] { id });
		} catch (Exception ex) {
			MyApplication.loger.info("[TmsStation.delete]" + ex);
		}
		
	}
	
	/** 删除全部 数据 */
	public synchronized void deleteAll() {

		try {
			
			MyApplication.database.execSQL(
	                "DELETE FROM tmsStation");
		} catch (Exception e) {
			MyApplication.loger.info("[TmsStation.deleteAll]" + e);
		}

	}
	
	/** 查询全部数据 */
	public synchronized List<Station> getAll() {
		Cursor cur = null ;
		List<Station> list = new ArrayList<Station>() ;
		try {
			// Only StationCode and StationName are copied into each Station; its other fields keep
			// their defaults.
			cur = MyApplication.database.rawQuery("SELECT * FROM tmsStation", null);
			while (cur.moveToNext()) {
				Station station = new Station();
				String StationCode = cur
						.getString(cur.getColumnIndex("StationCode"));
				String stationName = cur.getString(cur
						.getColumnIndex("StationName"));
				station.setStationCode(StationCode);
				station.setStationName(stationName);

				list.add(station);

			}
				
		} catch (Exception e) {
			MyApplication.loger.info("[TmsStation.getAll]" + e);
		} finally{
			if ( cur != null ) {
				cur.close();
			}
			
		}

		return list;

	}
	
	/** 根据网点的名字或code获得符合条件的网点 */
	public synchronized List<Station> getStationByIdOrName(String idOrName) {

		List<Station> list = new ArrayList<Station>();
		Cursor cur = null;
		try {

			// An empty string returns every row, the same result as getAll. A null argument throws
			// here, and the catch turns that into an empty list.
			if (idOrName.equals("")) {
				cur = MyApplication.database.rawQuery(
						"SELECT * FROM tmsStation", null);
				while (cur.moveToNext()) {
					Station station = new Station();
					String StationCode = cur.getString(cur
							.getColumnIndex("StationCode"));
					String stationName = cur.getString(cur
							.getColumnIndex("StationName"));
					station.setStationCode(StationCode);
					station.setStationName(stationName);

					list.add(station);

				}

			} else {
				// A row matches on an exact station code or on a name containing the text. For
				// "North", the second argument becomes "%North%", so "North Depot" and "Northgate"
				// both match. Any % or _ inside idOrName also acts as a LIKE wildcard.
				cur = MyApplication.database
						.rawQuery(
								"SELECT * FROM tmsStation where stationCode=? or stationName like ?",
								new String[] { idOrName,
										"%" + idOrName + "%" });
				while (cur.moveToNext()) {
					Station station = new Station();
					String StationCode = cur.getString(cur
							.getColumnIndex("StationCode"));
					String stationName = cur.getString(cur
							.getColumnIndex("StationName"));
					station.setStationCode(StationCode);
					station.setStationName(stationName);

					list.add(station); 

				}

			}
		} catch (Exception ex) {
			MyApplication.loger.info("[TmsStation.getStationByIdOrName]" + ex);
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return list;

	}
	
	/** 根据网点code获取网点名称 */
	public synchronized String getStationNameById(String stationCode) {

		// The result stays empty when no row has that code or the query fails. When several rows
		// match, only the first row's name is returned.
		String stationName = "";
		Cursor cur = null;
		try {
			cur = MyApplication.database.rawQuery(
					"SELECT * FROM tmsStation where stationCode=? ", new String[] {stationCode});

			if (cur.moveToNext()) {
				stationName = cur.getString(cur
						.getColumnIndex("StationName"));
			}
		} catch (Exception ex) {
			MyApplication.loger.info("[TmsStation.getStationNameById]" + ex);
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return stationName;
	}
	
}
