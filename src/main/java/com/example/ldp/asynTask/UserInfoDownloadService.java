package com.example.ldp.asynTask;

import android.content.Context;
import android.util.Log;

import com.example.ldp.db.TmsUserProfile;
import com.example.ldp.entity.PDAInfo;
import com.example.ldp.entity.resultinfo.UserResult;
import com.example.ldp.tool.AppContext;
import com.example.ldp.tool.MyApplication;

/**
 * 下载用户信息
 * 通过 WebService接口查询最新的用户信息
 */
public class UserInfoDownloadService {
	TmsUserProfile tmsUserProfile = null;
	private int returnValue = 0;
	/**
	 * When isTrue, sync is incremental from the stored max time and max id. Otherwise the local
	 * table is wiped and every user is fetched again. Pages hold 100 users. The loop stops on
	 * status 0, on status 1 with no users or on any other status. It returns 0, or -1 as soon as
	 * the network is lost or the download fails.
	 */
	public int downLoad(PDAInfo pdaInfo,Context context,boolean isTrue) throws Exception{
		try {
		
			tmsUserProfile = new TmsUserProfile();
		int pagesize = 100;
		int page=0;
		boolean iscontinue=true;

		/* 查询上次下载的最大时间 */
		long maxTime = tmsUserProfile.getMaxLastTime();
		long id = tmsUserProfile.getMaxid();
		// 全量下载时先删除所有的用户资料
		if (!isTrue)
			tmsUserProfile.deleteAll();
		do {
			if(!AppContext.isNetworkConnected(context))
				return -1;
			page++;
			UserResult userlist = null;
			if (isTrue)
				userlist = WebSerciveHelper.syncUser(pdaInfo, maxTime,
						pagesize, page, id);
			else
				userlist = WebSerciveHelper.syncUser(pdaInfo, 0,
						pagesize, page, 0);
			if (userlist != null) {
				switch (userlist.getRetStatus()) {
				case 0:
					iscontinue = false;
					break;
				case 1:
					/* 删除 */
					if (userlist.deletedIds != null) {
						int deletedItemsLength = userlist.deletedIds.size();
						if (deletedItemsLength > 0){
							for (long id2:userlist.deletedIds) {
								tmsUserProfile.delete(id2);
								Log.i("1234",id2+"==>id2");
							}								
						}
					}

					/* 新增 */
					if (userlist.users != null && userlist.users.size()>0) {
						int enterItemsLength = userlist.users.size();
						if (isTrue) {
							for (int i = 0; i < enterItemsLength; i++) {
								long userId = userlist.getUsers().get(i).getId();
								// Deleting before inserting makes an updated user replace its old
								// row instead of being stored twice.
								tmsUserProfile.delete(userId);
								tmsUserProfile.insert(userlist.getUsers().get(i));
							}
						} else {
							for (int i = 0; i < enterItemsLength; i++) {
								tmsUserProfile.insert(userlist.getUsers().get(i));
							}
						}
					} else{
						iscontinue = false;
					}
					break;
				default:
					iscontinue = false;
					break;
				}
			}
		} while (iscontinue);
		} catch (Exception e) {
			MyApplication.loger.info("[UserInfoDownloadService.download]" + e);
			return -1;
		}
		return returnValue;
	}
}
