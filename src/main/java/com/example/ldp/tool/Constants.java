/*
 * Gathers the int and string constants the app compares against: payment methods, result labels,
 * exception categories, password length bounds, scan operation types and organization levels. Scan
 * types are plain int codes, not an enum, so nothing stops two names from sharing one value.
 */
package com.example.ldp.tool;

/**
 * 
 * 常量类
 * 
 */
public class Constants {

	// 现金
	public static final int CASH = 0;
	// 信用卡
	public static final int CREDIT_CARD = 1;
	// 汇款
	public static final int REMITTANCE = 2;
	// 支票
	public static final int CHECK = 3;
	public static final String SUCCESS = "成功";
	public static final String FAILED = "失败";
	/**
	 * Exception categories run 1 to 7 in their own numbering. The same integers also appear among
	 * the payment codes, so a value only means something next to the field it came from.
	 */
	public static final int EXCEPTION_TYPE_PICKUP = 1;
	public static final int EXCEPTION_TYPE_SIGN = 2;
	public static final int EXCEPTION_TYPE_PROBLEM = 3;
	public static final int EXCEPTION_TYPE_DETAIN = 4;
	public static final int EXCEPTION_TYPE_SYSTEM = 5;
	public static final int EXCEPTION_TYPE_REJECT = 6;
	public static final int EXCEPTION_TYPE_REGISTER = 7;
	// 系统问题件扫描
	public static final int SystemProblemScan = 0;
	// 密码的最大值最小值
	public static final int MAXLENGTH = 21;
	/**
	 * Lower password length bound, paired with MAXLENGTH (21) just above; whether each end counts
	 * is decided by the code that checks it.
	 */
	public static final int MINLENGTH = 6;
	/**
	 * Scan codes below are not in numeric order and some repeat. QuickArrivalScan shares 30 with
	 * ArriveScan, and OrderReceiveScan shares 120 with ExceptionRegisterScan, so code that
	 * switches on a scan type treats each pair as one. Search for an existing value before adding
	 * a code.
	 */
	public static final int ReceiveScan = 20;
	// 快速接运
	public static final int QuickReceiveScan = 21;
	// 正常揽件
	public static final int NormalPickupScan = 10;
	// 异常揽件
	public static final int AbnormalPickupScan = 11;
	// 正常签收(正常领件)
	public static final int NormalSignScan = 15;
	// 异常签收（异常领件）
	public static final int AbnormalSignScan = 16;
	// 快速签收
	public static final int QuickSignScan = 17;
	// 到达
	public static final int ArriveScan = 30;
	// 快速到达
	public static final int QuickArrivalScan = 30;
	// 分拣
	public static final int DispatchScan = 35;
	// 问题件
	public static final int ProblemScan = 40;
	// 扣件
	public static final int DetainScan = 45;
	// 返单到达
	public static final int ReturnBillArriveScan = 50;
	// 返单发出
	public static final int ReturnBillSendScan = 55;
	// 返单终端确认
	public static final int ReturnConfirmScan = 56;
	// 返单中心确认
	public static final int ReturnSiteConfirmScan = 57;
	// 拆包
	public static final int UnpackingScan = 60;
	// 运单发出
	public static final int SendScan = 25;

	// 运单发出确认
	public static final int SendConfirmScan = 26;
	// 运单发出记录
	public static final int SendRecordScan = 70;
	// 解除扣件
	public static final int UnHoldScan = 75;
	// 转单
	public static final int TransferBillScan = 80;
	// 销单
	public static final int BackBillScan = 85;
	// 中转
	public static final int TransitScan = 90;
	// 到件扫描
	public static final int CarArrivalScan = 95;
	// 出仓扫描
	public static final int MarchOutScan = 96;
	// 入仓扫描
	public static final int MarchInScan = 97;
	// 发出到件
	public static final int ArrivalSendScan = 105;
	// 转运发出(装车扫描)
	public static final int CarSendScan = 100;
	// 运单确认(到件核单)
	public static final int ArrivalConfirmScan = 31;
	// 装车发出 OK
	public static final int UpCarScan = 27;
	// 装车
	public static final int truckLoadScan = 110;
	// 卸车
	public static final int unLoadScan = 115;
	// 异常登记
	public static final int ExceptionRegisterScan = 120;
	// 指派员工扫描125
	public static final int OrderDisptachScan = 125;
	// 指派员工扫描受理
	public static final int OrderReceiveScan = 120;
	public static final int DetainOut = 130;
	public static final int SealCarScan = 135;
	// 指派员工扫描亏派解封140
	public static final int UntieSealCarScan = 140;
	public static final int BaggingScan = 65;
	public static final int WuDingDanShouJianSaoMiao = 159;
	// 交拍验联扫描158
	public static final int JiaoPaiJianLianSaoMiao = 158;
	/**
	 * In the block from 159 down to 150, each trailing comment repeats the value, so a changed
	 * code needs its comment changed too.
	 */
	public static final int PaiJianJieBoSaoMiao = 157;// 拍件解拨扫描157
	public static final int PaiJianChuCangSaoMiao = 156;// 拍件出仓扫描156
	public static final int ZhuPiaoGuoCheSaoMiao = 155;// 驻票过车扫描155
	public static final int ZhengCheGuoCheSaoMiao = 154;// 整车过车扫描154
	public static final int ZhengCheXieCheSaoMiao = 153;// 整车卸车扫描153
	public static final int JieFengCheSaoMiao = 152;// 解封车扫描152
	public static final int FengCheSaoMiao = 151;// 封车扫描151
	public static final int ShouJianRuCang = 150;// 收件入仓150
	public static final int FB_Pickup = 170;// 反馈揽件
	public static final int QF_PAOHUOLURU =160;
	public static final int UC_DZCLuDan =161;


	// 公司组织机构类型 1、总公司,2、枢纽,3、站点
	public static final int ORGTYPE_HEAD_OFFICE = 1;
	public static final int ORGTYPE_HUB = 2;
	public static final int ORGTYPE_STATION = 3;
}
