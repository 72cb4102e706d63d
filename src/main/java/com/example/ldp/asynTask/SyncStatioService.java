/*
 * Downloads the station table page by page into the local TmsStation store. In full mode (isTrue
 * false) it empties the table first and inserts every row. In incremental mode it sends the newest
 * stored time and replaces rows by id. Each successful page also applies the server's delete list,
 * and the loop ends on an empty page, status 0, any other status or a failed request.
 */
package com.example.ldp.asynTask;

import android.content.Context;
import android.util.Log;

import com.example.ldp.db.TmsStation;
import com.example.ldp.entity.PDAInfo;
import com.example.ldp.entity.resultinfo.StationResult;
import com.example.ldp.tool.AppContext;
import com.example.ldp.tool.MyApplication;

public class SyncStatioService {

    private String TAG = "SyncStatioService";

    /**
     * Downloads stations page by page, 100 per page. Returns -1 if the network drops before any
     * page or the download fails, and pages already stored are kept. Otherwise it returns 0.
     */
    public int syncStatioDowload(PDAInfo pdaInfo, Context c, boolean isTrue) {
        try {

            TmsStation tmsStation = new TmsStation();
            StationResult result = null;
            int pagesize = 100;
            int pagenum = 0;
            boolean iscontinue = true;
            long lastSyncTime = tmsStation.getMaxLastTime();
            long maxid = 0;
            //判断是否已经同步过数据，如果没有，先删除再进行同步
            if (!isTrue) {
                tmsStation.deleteAll();
            }
            do {
                // Checked before every request, including those after the first page.
                if (!AppContext.isNetworkConnected(c)) {
                    return -1;
                }
                pagenum++;
                try {
                    if (isTrue) {
                        result = WebSerciveHelper.syncStation(pdaInfo, lastSyncTime, pagesize, pagenum, maxid);
                    } else {
                        result = WebSerciveHelper.syncStation(pdaInfo, 0, pagesize, pagenum, 0);
                    }
                } catch (Exception e) {
                    MyApplication.loger.info("[SyncStatioService.syncStatioDowload]" + e);
                    // A failed request ends the loop after this pass, with no page to store.
                    iscontinue = false;
                    result = null;
                }

                // continue jumps to the loop test. After a failed request iscontinue is false, so
                // the loop ends and the null result returns -1. A null reply with no exception
                // leaves iscontinue true, and the next page is requested.
                if (result == null) continue;
                switch (result.getRetStatus()) {

                    // Status 0 ends the loop with a non-null result, so the method returns 0.
                    case 0:
                        result.getRetStatus();
                        iscontinue = false;
                        break;

                    // 如果返回结果成功，则清除旧数据，并存入新下载的数据
                    case 1:
                        long id = 0;
                        if (result.deleteIds != null && result.deleteIds.size() > 0) {
                            for (Long l : result.deleteIds) {
                                id = l;
                                tmsStation.delete(id);
                            }
                        }
                        if (result.getStations() != null
                                && result.getStations().size() > 0) {

                            int j = result.getStations().size();
                            // Incremental pages replace rows by id; full-mode pages only insert,
                            // because the table was emptied at the start.
                            if (isTrue) {
                                for (int i = 0; i < j; i++) {
                                    id = result.getStations().get(i).getId();
                                    tmsStation.delete(id);
                                    tmsStation.insert(result.getStations().get(i));
                                }
                            } else {
                                for (int i = 0; i < j; i++) {
                                    tmsStation.insert(result.getStations().get(i));
                                }
                            }
                        } else {
                            // Only an empty page stops a successful download; a short page does
                            // not. For example, with 250 stations, pages 1 to 3 store 100, 100 and
                            // 50 rows. The loop then requests page 4, which ends it only if that
                            // page is empty or its status is not 1.
                            iscontinue = false;
                        }
                        break;

                    // Unknown statuses end the download.
                    default:
                        iscontinue = false;
                        break;
                }
            } while (iscontinue);
            if (result == null) {
                return -1;
            }
        } catch (Exception e) {
            if (MyApplication.loger == null) {
                Log.e("null", "null");
            }
            MyApplication.loger.info("[SyncStatioService.download]" + e);
            return -1;
        }
        return 0;
    }
}
