/*
 * Static helpers over the local scan-data and POS tables. Every call builds a new store object and
 * catches any exception, logging it through MyApplication.loger. Callers therefore see a default
 * instead of an error: -1 for an id, 0 for a count, null for a list, or nothing for inserts and
 * deletes. Deleting a scan row also sends the "com.ui.chenge" broadcast.
 */
package com.example.ldp.asynTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.ldp.db.TmsPos;
import com.example.ldp.db.TmsScanData;
import com.example.ldp.entity.PosDbInfo;
import com.example.ldp.entity.ScanDataDbInfo;
import com.example.ldp.tool.MyApplication;

import java.util.List;

public class TmsScanDataService {

    /**
     * A failed insert is only logged, so the caller cannot tell it from a success.
     */
    public static void scanDateInster(Context context, ScanDataDbInfo scaData) {
        try {
            TmsScanData tmsScanData = new TmsScanData(context);

            tmsScanData.insert(scaData);

        } catch (Exception e) {
            MyApplication.loger.error("[TmsScanDataService.scanDateInster:]" + e);
        }
    }

    public static void posDataInster(Context context, PosDbInfo posDbInfo) {
        try {
            TmsPos tmsPos = new TmsPos();

            tmsPos.insert(posDbInfo);

        } catch (Exception e) {
            MyApplication.loger.error("[TmsScanDataService.posDataInster:]" + e);
        }
    }

    public static long selectIdByScanHawb(Context context, String hawb,
                                          int scanProcessCode) {
        // Stays -1 when the lookup throws; the value for no match comes from TmsScanData.
        long id = -1;

        try {
            TmsScanData tmsScanData = new TmsScanData(context);

            id = tmsScanData.getIdByScanHawb(hawb, scanProcessCode);
        } catch (Exception e) {
            MyApplication.loger.error("[TmsScanDataService.selectIdByScanHawb:]"
                    + e);
        }

        return id;
    }


    /**
     * Callers holding an Activity bind to this overload at compile time. The body is the same as
     * the Context version.
     */
    public static long selectIdByScanHawb(Activity context, String hawb,
                                          int scanProcessCode) {
        long id = -1;

        try {
            TmsScanData tmsScanData = new TmsScanData(context);

            id = tmsScanData.getIdByScanHawb(hawb, scanProcessCode);
        } catch (Exception e) {
            MyApplication.loger.error("[TmsScanDataService.selectIdByScanHawb:]"
                    + e);
        }

        return id;
    }

    /**
     * Matches through getIdByHawbAndType rather than getIdByScanHawb. Its log tag still names
     * selectIdByScanHawb, so search the logs by that name.
     */
    public static long selectIdByHawbAndType(Activity context, String hawb,
                                             int scanProcessCode) {
        long id = -1;

        try {
            TmsScanData tmsScanData = new TmsScanData(context);

            id = tmsScanData.getIdByHawbAndType(hawb, scanProcessCode);
        } catch (Exception e) {
            MyApplication.loger.error("[TmsScanDataService.selectIdByScanHawb:]"
                    + e);
        }

        return id;
    }

    public static long selectIdByScanHawbAndBagId(Context context, String hawb,
                                                  int scanProcessCode, String bagId) {
        long id = -1;

        try {
            TmsScanData tmsScanData = new TmsScanData(context);

            // Passes the bag id as a third match key.
            id = tmsScanData.getIdByScanHawbAndBagId(hawb, scanProcessCode,
                    bagId);
        } catch (Exception e) {
            MyApplication.loger.error("[TmsScanDataService.selectIdByScanHawb:]"
                    + e);
        }

        return id;
    }

    public static void deleteById(Context context, long id) {
        try {
            TmsScanData tmsScanData = new TmsScanData(context);

            tmsScanData.delete(id);

            // The broadcast goes out only after the delete returns; if the delete throws, no
            // broadcast is sent.
            Intent intent = new Intent("com.ui.chenge");

            context.sendBroadcast(intent);

        } catch (Exception e) {
            MyApplication.loger.error("[TmsScanDataService.deleteById:]" + e);
        }
    }

    /**
     * Unlike the rest, this is an instance method. A failure returns 0, the same as a count of
     * zero.
     */
    public long GetNotUploadCount(Context context) {
        long count = 0;
        try {
            TmsScanData tmsScanData = new TmsScanData(context);

            count = tmsScanData.getNotUpLoadCount();
        } catch (Exception ex) {
            MyApplication.loger.error("[GetNotUploadCount]" + ex);
        }
        return count;
    }

    public static void deleteForDate(Context context, int date) {

        try {
            TmsScanData tmsScanData = new TmsScanData(context);
            // The int is passed straight to deleteData, which decides what it matches.
            tmsScanData.deleteData(date);
            return;
        } catch (Exception ex) {
            MyApplication.loger.info("[TmsScanDataService.deleteForDate]" + ex);
        }
        return;
    }

    public static List<ScanDataDbInfo> getNotUploadListByScanBatch(Context context, String scanType, String scanBatch) {
        // Returns null, not an empty list, when the query throws, so callers must check for null.
        // The error is logged under the GetNotUploadCount tag.
        List<ScanDataDbInfo> scanfList = null;

        try {
            TmsScanData tmsScanData = new TmsScanData(context);
            scanfList = tmsScanData.getnotuploadListByScanBatch(scanType, scanBatch);

        } catch (Exception ex) {
            MyApplication.loger.error("[GetNotUploadCount]" + ex);
        }
        return scanfList;
    }

}
