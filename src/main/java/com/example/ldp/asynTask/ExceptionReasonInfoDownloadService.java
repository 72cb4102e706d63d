/*
 * Brings the local exception-type table in line with the server. One request fetches changes since
 * the newest stored time, or everything when isTrue is false. A status 1 reply first deletes the
 * listed ids and then writes the returned types, while every other outcome leaves the table
 * unchanged.
 */
package com.example.ldp.asynTask;

import android.content.Context;

import com.example.ldp.db.TmsException;
import com.example.ldp.entity.PDAInfo;
import com.example.ldp.entity.resultinfo.ExceptionTypeResult;
import com.example.ldp.tool.AppContext;
import com.example.ldp.tool.MyApplication;

/**
 * 异常原因表下载
 */
public class ExceptionReasonInfoDownloadService {


    /**
     * Returns -1 when there is no network or the download fails with an exception. A status 0
     * reply returns 0.
     */
    public int downLoad(PDAInfo pdaInfo, Context c, boolean isTrue) throws Exception {
        try {
            if (!AppContext.isNetworkConnected(c)) {
                return -1;
            }

            TmsException tmsException = new TmsException();
            ExceptionTypeResult result = null;

            // The newest stored time is the incremental cursor and is sent only in incremental
            // mode; 0 asks for the full list.
            long lastSyncTime = tmsException.getMaxLastTime();
            if (isTrue) {
                result = WebSerciveHelper.syncExceptionType(pdaInfo, lastSyncTime);
            } else {
                result = WebSerciveHelper.syncExceptionType(pdaInfo, 0);
            }

            // An empty reply returns 0 without touching the table, as does any status other than
            // 1.
            if (result == null)
                return 0;

            switch (result.getRetStatus()) {
                case 0:
                    int errId = result.getRetStatus();

                    break;

                //如果返回结果成功，则清除旧数据，并存入新下载的数据
                case 1:
                    long id = 0;
                    // Server-side deletions are applied in both modes, and before the new rows are
                    // written.
                    if (result.deleteIds != null && result.deleteIds.size() > 0) {
                        for (Long l : result.deleteIds) {
                            id = l;
                            tmsException.delete(id);
                        }
                    }
                    if (result.getExceptionTypes() != null
                            && result.getExceptionTypes().size() > 0) {

                        int j = result.getExceptionTypes().size();
                        // Deleting by id before inserting makes each returned type replace any
                        // stored row with the same id.
                        if (isTrue) {
                            for (int i = 0; i < j; i++) {
                                id = result.getExceptionTypes().get(i).getId();
                                tmsException.delete(id);
                                tmsException.insert(result.getExceptionTypes().get(i));
                            }
                        } else {
                            // The wipe happens only when the reply carries at least one type, so
                            // an empty full reply keeps the old rows.
                            tmsException.deleteAll();

                            for (int i = 0; i < j; i++) {
                                tmsException.insert(result.getExceptionTypes()
                                        .get(i));
                            }
                        }

                    }
                    break;
            }
        } catch (Exception e) {
            MyApplication.loger
                    .info("[ExceptionReasonInfoDownloadService.dowload]" + e);
            return -1;
        }
        return 0;
    }
}
