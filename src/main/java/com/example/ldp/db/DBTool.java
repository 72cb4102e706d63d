/*
 * Owns the app's local SQLite database through a single SQLiteOpenHelper shared across the
 * process. getInstance creates the helper on its first call. When the database file is first
 * opened with no schema, Android runs onCreate, which creates nine tables at schema version 2.
 * When an existing file reports version 1, onUpgrade adds the columns that version lacks. The
 * tables hold scan records, exception types, stations and their details, users, destinations,
 * dispatch tasks, and two card-payment record tables.
 */
package com.example.ldp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Callers share one helper, so they work against the same database connection it manages.
 */
public class DBTool extends SQLiteOpenHelper {
	/**
	 * Holds the one helper. The Context given on the first call is the one it keeps.
	 */
	private static DBTool dbTool = null;
	/**
	 * Passed to SQLiteOpenHelper as the database file name, which resolves inside the app's
	 * databases directory.
	 */
	private static final String DBName = "com.urovo.ldp";
	/**
	 * The constructor is private, so all access goes through getInstance.
	 */
	private DBTool(Context context) {
		// A null factory gives default cursors. Version 2 is compared with the version stored in
		// the file to decide between onCreate, onUpgrade or neither.
		super(context, DBName, null, 2);
	}

	/**
	 * This check and assignment are not synchronized.
	 */
	public static DBTool getInstance(Context context) {
		if (dbTool == null) {
			// Built only when no helper exists yet. Later calls ignore their context argument and
			// return this same object.
			dbTool = new DBTool(context);
		}
		return dbTool;
	}

	/**
	 * Runs only for a database that has no schema yet, and builds the version-2 layout directly,
	 * so onUpgrade never runs afterwards for that file. In tmsScanData, tmsDispatchTask and
	 * tmsPOSRecord, Id INTEGER PRIMARY KEY aliases the rowid, so rows inserted without Id get the
	 * next number. POSRESULT uses AUTOINCREMENT, which also stops freed ids from being reused.
	 * BIGINT or int keys, as in tmsException and tmsStation, are not rowid aliases. tmsUserProfile
	 * is keyed by the UserId text column. Declared lengths such as NVARCHAR(20) only set type
	 * affinity; SQLite does not enforce them.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//扫描信息表
		db.execSQL("CREATE TABLE tmsScanData(" + "[Id]"
				+ "  INTEGER     PRIMARY KEY," + "[ScanBatch]"
				+ "         NVARCHAR(20)    NULL        DEFAULT ''," + "[FromToStation]"
				+ "     NVARCHAR(20)    NULL        DEFAULT ''," + "[BusinessMan]"
				+ "       NVARCHAR(20)    NULL        DEFAULT ''," + "[ScanType]"
				+ "          INT             NULL    DEFAULT 10," + "[ScanHawb]"
				+ "          NVARCHAR(30)    NULL    DEFAULT ''," + "[ScanCarcode]"
				+ "       NVARCHAR(20)    NULL    DEFAULT ''," + "[BagNumber]"
				+ "         NVARCHAR(20)    NULL        DEFAULT ''," + "[ScanUser]"
				+ "          NVARCHAR(20)     NULL    DEFAULT ''," + "[ScanTime]"
				+ "          TIMESTAMP default (datetime('now','localtime'))," + "[OperationTime]"
				+ "     TIMESTAMP default (datetime('now','localtime'))," + "[ShiftTimes]"
				+ "        NVARCHAR(10)    NULL        DEFAULT ''," + "[ScanStation]"
				+ "       NVARCHAR(20)    NULL        DEFAULT ''," + "[ExceptionCode]"
				+ "     NVARCHAR(20)    NULL        DEFAULT ''," + "[ExceptionMemo]"
				+ "     NVARCHAR(100)   NULL        DEFAULT ''," + "[SignatureType]"
				+ "     NVARCHAR(20)    NULL        DEFAULT ''," + "[CustomerSignature]"
				+ " NVARCHAR(50)    NULL        DEFAULT ''," + "[TransportType]"
				+ "     NVARCHAR(20)    NULL        DEFAULT ''," + "[SignPhotoPath]"
				+ "     NVARCHAR(200)   NULL        DEFAULT ''," + "[ToHawb]"
				+ "            NVARCHAR(20)    NULL        DEFAULT ''," + "[Weight]"
				+ "            NUMERIC(18,2)   NULL        DEFAULT 0," + "[IsCalTranferFee]"
				+ "   INT             NULL        DEFAULT 0," + "[UploadStatus]"
				+ "      INT             NULL        DEFAULT 0," + "[UploadTime]"
				+ "        NVARCHAR(20)    NULL        DEFAULT '',"
				+ " [UploadErrMsg]      NVARCHAR(100)   NULL        DEFAULT ''," + "[SealNum]"
				+ "           NVARCHAR(20)    NULL        DEFAULT ''," + "[longitude]"
				+ "           NVARCHAR(20)    NULL        DEFAULT ''," + "[latitude]"
				+ "           NVARCHAR(20)    NULL        DEFAULT ''," + "[paymentType]"
				+ "           NVARCHAR(20)    NULL        DEFAULT ''," + "[FromToStationBak]"
				+ "  NVARCHAR(20)    NULL        DEFAULT ''," 
				+ "[dealMoney]"
				+ "  NVARCHAR(20)    NULL        DEFAULT 0," 
				+ "[deductMoney]"
				+ "  NVARCHAR(20)    NULL        DEFAULT 0," 
				+ "[originalMoney]"
				+ "  NVARCHAR(20)    NULL        DEFAULT 0" 
				+ ")");
		
		//异常类型表
		db.execSQL("CREATE TABLE tmsException("
			    +"[Id]  BIGINT PRIMARY KEY,"
			    + "[ExceptionType]     NVARCHAR(20)    NOT NULL    DEFAULT '',"
			    + "[ExceptionCode]     NVARCHAR(20)    NOT NULL    DEFAULT ''," 
			    + "[ExceptionDesc]     NVARCHAR(100)   NULL        DEFAULT ''," 
			    + "[LastModifyUser]    NVARCHAR(20)    NULL        DEFAULT ''," 
			    + " [LastModifyDate]    BIGINT          NULL        DEFAULT 0"
			    +")");
		//网点信息表
		db.execSQL("CREATE TABLE tmsStation("
			    +"[Id] int  PRIMARY KEY,"
			    + "[StationCode]       NVARCHAR(20)    NOT NULL    DEFAULT '',"
			    + "[StationName]       NVARCHAR(100)   NULL        DEFAULT ''," 
			    + "[LastModifyUser]    NVARCHAR(20)    NULL        DEFAULT ''," 
			    + "[LastModifyDate]    BIGINT          NULL        DEFAULT 0"
			    +")");
		//网点详细信息表
		db.execSQL("CREATE TABLE tmsStationDetail("+
	                "Id BIGINT   NOT NULL PRIMARY KEY,"+
	        		"StationCode           NVARCHAR(20)    NOT NULL    DEFAULT '',"+
	        		"StationName           NVARCHAR(100)   NULL        DEFAULT ''," +
	        		"OrgType               INT             NOT NULL DEFAULT(3),"    +
	        		"OrgTypeDesc           NVARCHAR(20)    NOT NULL DEFAULT ''," +
	        		"HighOrg               NVARCHAR(20)    NULL DEFAULT('')," +
	        		"Province              NVARCHAR(40)    NULL DEFAULT('')," +
	        		"City                  NVARCHAR(40)    NULL DEFAULT('')," +
	        		"DefaultCurrency       NVARCHAR(10)    NULL DEFAULT('')," +
	        		"SuperFinanceCenter    NVARCHAR(20)    NULL DEFAULT('')," +
	        		"Phone                 NVARCHAR(150)   NULL DEFAULT('')," +
	        		"Principal             NVARCHAR(50)    NULL DEFAULT('')," +
	        		"DefaultSendPlace      NVARCHAR(20)    NULL DEFAULT('')," +
	        		"IsAllowToPayment      BIT             NULL DEFAULT(0)," +
	        		"AreaName              NVARCHAR(30)    NULL DEFAULT('')," +
	        		"SalePhone             NVARCHAR(50)    NULL DEFAULT('')," +
	        		"Fax                   NVARCHAR(50)    NULL DEFAULT('')," +
	        		"DispatchRange         NTEXT           NULL," +
	        		"NotDispatchRange      NTEXT           NULL," +
	        		"IsAllowAgentMoney     BIT             NULL DEFAULT(0)," +
	        		"DispatchTimeLimit     NVARCHAR(1000)  NULL DEFAULT('')," +
	        		"GoodsPaymentLimited   Decimal(10,2)   NULL DEFAULT(0)," +
	        		"ToPaymentLimited      Decimal(10,2)   NULL DEFAULT(0)," +
	        		"IsPreLimit            BIT             NULL DEFAULT(0)," +
	                "GoodsBillFlag         BIT             NULL DEFAULT(0)," +
	        		"VipFlag               BIT             NULL DEFAULT(0)," +
	                "MaxVipGP              Decimal(10,2)   NULL DEFAULT(0)," +
	                "TaobaoGotFlag         BIT             NULL DEFAULT(0)," +
	                "TaobaoDeliveryFlag    BIT             NULL DEFAULT(0)," +
	                "LastModifyUser        NVARCHAR(20)    NULL DEFAULT('')," +
	                "LastModifyDate        BIGINT          NULL DEFAULT(0)," +
	                "IsShow                BIT             NULL DEFAULT(1)" 
				    +")");
		
		//用户信息表
		db.execSQL("CREATE TABLE tmsUserProfile("+
				"[Id] BIGINT,"+ //用户ID
				"[UserId]            NVARCHAR(20)    NULL        PRIMARY KEY," + 
				"[UserName]          NVARCHAR(40)    NULL        DEFAULT ''," +
				"[Password]          NVARCHAR(20)    NULL        DEFAULT ''," +
				"[StationCode]       NVARCHAR(20)    NULL        DEFAULT ''," +
				"[StationName]       NVARCHAR(50)    NULL        DEFAULT ''," +
				"[UserType]          INT             NULL        DEFAULT 3," +
				"[AdminFlag]         BIT             NULL        DEFAULT 'FALSE'," +
				"[LastModifyUser]    NVARCHAR(20)    NULL        DEFAULT ''," +
				"[LastModifyDate]    BIGINT          NULL        DEFAULT 0" +
				")");
		
		//目的地城市
		db.execSQL("CREATE TABLE tmsDestination("+"Id  BIGINT  not null,"+
	                                       "SiteID              NVARCHAR(20)         not null, "+
	                                       "SiteName            NVARCHAR(40)         not null,"+ 
	                                       "StationCode         NVARCHAR(20)         not null,"+
	                                       "StationName         NVARCHAR(100)        null DEFAULT ''," +         "[LastModifyUser]    NVARCHAR(20)         NULL    DEFAULT ''," +
	                                       "[LastModifyDate]    BIGINT               NULL    DEFAULT 0" +
				                  ", Constraint PK_Destination primary key  (ID))");
		//调度信息表
		db.execSQL("CREATE TABLE tmsDispatchTask(" + "[Id]"
				+ "  INTEGER     PRIMARY KEY," + 
				"[TaskID]"+"   NVARCHAR(30)   NULL        DEFAULT ''," + //调度号 
				"[Hawb]"+ "     NVARCHAR(30)    NULL        DEFAULT ''," + //运单号 
				"[ReceiveMan]"+ "    NVARCHAR(50)    NULL        DEFAULT ''," + //收件人 
				"[ReceiveAddr]"+ "    NVARCHAR(200)   NULL        DEFAULT ''," + //收件地址 
				"[ReceiveTel]"+"  NVARCHAR(50)    NULL        DEFAULT ''," + //收件人电话 
				"[TotalPiece]"+"   NVARCHAR(30)   NULL    DEFAULT ''," +  //总件数 
				"[TotalWeight]"+" NVARCHAR(30)   NULL        DEFAULT ''," + //总重量 
				"[DaiShouFee]"+" NVARCHAR(30)   NULL        DEFAULT ''," +
				"[DaoFuFee]"+" NVARCHAR(30)   NULL        DEFAULT ''," +
				"[DispatchMan]"+ "    NVARCHAR(20)    NULL        DEFAULT ''," +
				"[dispatchTime]"+"   NVARCHAR(30)   NULL        DEFAULT ''," +
				"[downTime]"+"   NVARCHAR(30)   NULL        DEFAULT ''," +
				"[userId]"+"   NVARCHAR(30)   NULL        DEFAULT ''," + 
				"[DispatchOrg]"+"   NVARCHAR(20)    NULL        DEFAULT ''," + 
				"[TaskStatus]"+     " NVARCHAR(30)   NULL        DEFAULT ''" + " )");
		//POS记录表
		db.execSQL("CREATE TABLE tmsPOSRecord(" + "[Id]"
		+ "  INTEGER     PRIMARY KEY," + 
		"[TerminalNo]"+"   NVARCHAR(30)   NULL        DEFAULT ''," + //终端号 
		"[TotalPayment]"+"   NVARCHAR(30)   NULL        DEFAULT '0'," + //总支付 
		"[OperateUser]"+"   NVARCHAR(30)   NULL        DEFAULT ''," + 
		"[Hawb]"+ "     NVARCHAR(20)    NULL        DEFAULT ''," + //运单号 
		"[CardNo]"+ "    NVARCHAR(200)   NULL        DEFAULT ''," + //卡号 
		"[OperateTime]"+"  NVARCHAR(50)    NULL        DEFAULT ''," + //时间 
		"[TerminalFlow]"+" NVARCHAR(50)   NULL        DEFAULT ''," + //终端流水号 
		"[UnionFlow]"+"   NVARCHAR(30)   NULL    DEFAULT ''," +  //银联流水号 
		"[State]"+" NVARCHAR(30)   NULL        DEFAULT '00'," +
		"[ReasonCode]"+" NVARCHAR(30)   NULL        DEFAULT ''," +
		"[UploadStatus]"+   "  NVARCHAR(30)   NULL        DEFAULT '0'," +
		"[UploadTime]"+   "  NVARCHAR(30)   NULL        DEFAULT ''," +
		"[IsDeposit]"+   "  NVARCHAR(30)   NULL        DEFAULT '0'," +
		"[UploadErrMsg]"+" NVARCHAR(30)    NULL        DEFAULT ''" + " )");
		//POS刷卡记录
		db.execSQL("create table POSRESULT(_id INTEGER PRIMARY KEY AUTOINCREMENT, hawb varchar(32) default('')," +
				"terminal varchar(32) default('')," +
				"merchants varchar(32) default('')," +
				"terminalSerial varchar(32) default('')," +
				"unionpayRefer varchar(32) default('')," +
				"batchSerial varchar(32) default('')," +
				"unionpaySerial varchar(32) default('')," +
				"accountNo varchar(32) default('')," +
				"money varchar(32) default('')," +
				"dealTime varchar(32) default('')," +
				"uploadStatus varchar(32) default('0')," +
				"uploadTime varchar(32) default('')" +
				")");
	}

	/**
	 * Android calls this inside a transaction when the file's stored version is lower than 2. Once
	 * it returns, the stored version becomes 2.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		     // Only version 1 is handled. Any other old version matches no case, and the schema is
		     // left as it is.
		     switch (oldVersion) {
             // With a single case, there is nothing later for this case to fall through into.
             case 1:
                     // The loop runs two passes, i equal to 0 and then 1, so each ALTER below runs
                     // exactly once, in that order.
                     for(int i=0;i<2;i++){
                    	 if(i==0){
                    		 // ADD COLUMN appends the column to the end of tmsScanData, and
                    		 // existing rows read the column default.
                    		 db.execSQL("alter table tmsScanData add column deductMoney Double default''"); 
                    	 }else if(i==1){
                    		 // If either ALTER fails, for example because the column already
                    		 // exists, the exception leaves this method and the upgrade
                    		 // transaction is rolled back.
                    		 db.execSQL("alter table tmsScanData add column originalMoney Double default''"); 
                    	 }
                     }
             }
	}
}
