/*
 * Calls remote SOAP operations through ksoap2 and turns each reply into a result object. Each
 * public method builds a request named after one remote operation, adds positional arguments arg0,
 * arg1 and so on, wraps it in a SOAP 1.1 envelope, and passes it to call. call posts it to the
 * main endpoint Common.net and, if that throws, resends the same envelope once to Common.net2. The
 * reply SoapObject is handed to a result class constructor, which reads the fields out of it.
 */
package com.example.ldp.asynTask;

import android.util.Log;

import com.example.ldp.entity.PDAInfo;
import com.example.ldp.entity.PDALoginUser;
import com.example.ldp.entity.ScanInfo;
import com.example.ldp.entity.resultinfo.DispTaskInfoResult;
import com.example.ldp.entity.resultinfo.ExceptionTypeResult;
import com.example.ldp.entity.resultinfo.LoginResult;
import com.example.ldp.entity.resultinfo.Result;
import com.example.ldp.entity.resultinfo.StationResult;
import com.example.ldp.entity.resultinfo.UserResult;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.MyApplication;
import com.google.gson.Gson;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Every method is static and keeps no state between calls apart from the three static fields
 * below.
 */
public class WebSerciveHelper {

	/**
	 * Nothing in this class assigns this flag, so call takes the getResponse branch rather than
	 * returning the raw bodyIn.
	 */
	private static boolean isResultVector = false;
	/**
	 * Serves as the namespace of every request element and, with the operation name appended, as
	 * the SOAP action string.
	 */
	private static String NAMESPACE = "http://ws.sdb.com/" ;
	private static String TAG = "WebSerciveHelper";

	/*
	 * 
	 * Invoke soaping by SoapObject, (In this application SoapObject is used
	 * only for input XML part)
	 */
	@SuppressWarnings("unused")
	static protected Object call(String soapAction,
			SoapSerializationEnvelope envelope) {
		Object result = null;
		Log.i("5678",Common.net+"");
		Log.i("5678",Common.net2+"");
		// The timeout is in milliseconds, so each attempt waits up to 60 seconds. With debug on,
		// the transport keeps dumps of the request and the response.
		HttpTransportSE transport = new HttpTransportSE(Common.net, 60000);
		transport.debug = true;
		
		try {
			transport.call(soapAction, envelope);
		} catch (Exception e) {//在这里容错，如果主服务器挂了，切换到备用服务器
			e.printStackTrace();
			
			MyApplication.loger.info("切换到备用服务器");
			MyApplication.loger.info("[WebSerciveHelper.call]"+e);
			HttpTransportSE transport2 = new HttpTransportSE(Common.net2, 60000);
			transport2.debug = true;
			
			try {
				transport2.call(soapAction, envelope);
			} catch (Exception e1) {
				e1.printStackTrace();
				MyApplication.loger.info("[WebSerciveHelper.call2]"+e1);
			}
		}
		// getResponse returns the first property of the reply body. A SoapFault is printed and
		// swallowed, so in that case result stays null.
		if (!isResultVector) {
			try {
				result = envelope.getResponse();
			} catch (SoapFault el) {
				el.printStackTrace();
			}
		} else {
			result = envelope.bodyIn;
		}
		// Every caller casts this to SoapObject before passing it to a result constructor.
		return result;
	} 
	/*
	 * 同步例外信息
	 * */
	public static ExceptionTypeResult syncExceptionType(PDAInfo pdaInfo,long lastSyncTime) throws Exception{
		// For example, the SOAP action becomes NAMESPACE followed by "syncExceptionType".
		String methone = "syncExceptionType";
		String soap_action = NAMESPACE + methone;

		SoapObject soapobj = new SoapObject(NAMESPACE, methone);
		// Arguments go by position, so arg0 and arg1 must stay in the order the remote operation
		// expects.
		soapobj.addProperty("arg0", pdaInfo);
		soapobj.addProperty("arg1", lastSyncTime);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = false;

		envelope.setOutputSoapObject(soapobj);
		SoapObject soapres = (SoapObject) call(soap_action, envelope);
		ExceptionTypeResult result = new ExceptionTypeResult(soapres);
		return result;
	}
	/*
	 * 用户登录
	 * */
	public static LoginResult login(PDALoginUser user) throws Exception {
		String methone = "login";
		String soap_action = NAMESPACE + methone;
		// Unlike the sync methods, this wraps the argument in a PropertyInfo whose type is set to
		// the runtime class of user, so the serializer gets the type along with the value.
		PropertyInfo pi = new PropertyInfo();
		pi.setName("arg0");
		pi.setValue(user);
		pi.setType(user.getClass());
		SoapObject soapobj = new SoapObject(NAMESPACE, methone);
		soapobj.addProperty(pi);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		Log.e("pdaLoginUser-------------", user.getDevType());
		Log.e("pdaLoginUser1", user.getDvcid());
		Log.e("pdaLoginUser2", user.getOppType());
		Log.e("pdaLoginUser4", user.getStationCode());
		Log.e("pdaLoginUser5", user.getTerminalNo());
		Log.e("pdaLoginUser6", user.getUserId());
		
		envelope.dotNet = false;
		envelope.setOutputSoapObject(soapobj);
		// The reply SoapObject is parsed by LoginResult and is also logged below.
		SoapObject soapres = (SoapObject) call(soap_action, envelope);
		LoginResult result = new LoginResult(soapres);

		Log.e("loginResult----------------", soapres+"...");
		return result;
	}
	/*
	 * 用户登录
	 * */
	/*
	 * 上传信息
	 * */
	public static Result uploadScanInfo(PDAInfo pdaInfo,ScanInfo scanInfo) {
		// The PDA info goes in as a SOAP object, but the scan record goes in as a Gson JSON string
		// in arg1. toJson runs twice, once for the request and once for the log line.
		Gson gson = new Gson();
		
		String methone = "uploadScanInfo_Android";
		String soap_action = NAMESPACE + methone;

		SoapObject soapobj = new SoapObject(NAMESPACE, methone);
		soapobj.addProperty("arg0", pdaInfo);
		soapobj.addProperty("arg1", gson.toJson(scanInfo));
		Log.e("上传的数据", gson.toJson(scanInfo));
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = false;

		envelope.setOutputSoapObject(soapobj);
		SoapObject soapres = (SoapObject) call(soap_action, envelope);
		
		Result result = new Result(soapres);
		
		Log.e("返回的数据", result+"");
		return result;
	}
	/*
	 * 上传信息
	 * */
	
	/*
	 * 同步用户信息
	 * */
	public static UserResult syncUser(PDAInfo pdaInfo,long lastSyncTime,int pagesize,int page,long maxid) throws Exception {
		String methone = "syncUser";
		String soap_action = NAMESPACE + methone;
		// arg0 is wrapped in a PropertyInfo carrying its runtime class, the same way login does
		// it. The remaining paging arguments are added directly.
		PropertyInfo pi = new PropertyInfo();
		pi.setName("arg0");
		pi.setValue(pdaInfo);
		pi.setType(pdaInfo.getClass());
		SoapObject properties = new SoapObject(NAMESPACE, methone);
		properties.addProperty(pi);
		
		properties.addProperty("arg1", lastSyncTime);
		// pagesize, page and maxid are sent unchanged; this method does no paging logic itself and
		// returns one page per call.
		properties.addProperty("arg2", pagesize);
		properties.addProperty("arg3", page);
		properties.addProperty("arg4", maxid);
		Log.e(TAG, pdaInfo.getDvcid()+":"+pdaInfo.getStationCode()+":"+pdaInfo.getUserid()+":"+lastSyncTime+":"+maxid+":"+pagesize+":"+page);
 
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = false;
		envelope.setOutputSoapObject(properties);
		SoapObject soapres = (SoapObject) call(soap_action, envelope);
		
		Log.e("response", soapres+"..");
		UserResult result = new UserResult(soapres);
		return result;
	}
	/*
	 * 同步用户信息
	 * */
	/*
	 * 同步网点信息
	 * */
	public static StationResult syncStation(PDAInfo pdaInfo,long lastSyncTime,int pagesize,int page,long maxid) throws Exception {
		String methone = "syncStation";
		String soap_action = NAMESPACE + methone;

		// Takes the same five arguments as syncUser, but pdaInfo is added directly without a
		// PropertyInfo.
		SoapObject properties = new SoapObject(NAMESPACE, methone);
		properties.addProperty("arg0", pdaInfo);
		properties.addProperty("arg1", lastSyncTime);
		properties.addProperty("arg2", pagesize);
		properties.addProperty("arg3", page);
		properties.addProperty("arg4", maxid);
 
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = false;
		envelope.setOutputSoapObject(properties);
		SoapObject soapres = (SoapObject) call(soap_action, envelope);
		StationResult result = new StationResult(soapres);
		return result;
	}
	/*
	 * 同步网点信息
	 * */
	/*
	 * 同步调度信息
	 * */
	public static DispTaskInfoResult syncDispTaskInfo(PDAInfo pdaInfo) {
		String methone = "syncDispTaskInfo";
		String soap_action = NAMESPACE + methone;

		// The only argument is the PDA info, so there is no time or page window here.
		SoapObject properties = new SoapObject(NAMESPACE, methone);
		properties.addProperty("arg0", pdaInfo);
 
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = false;
		envelope.setOutputSoapObject(properties);
		SoapObject soapres = (SoapObject) call(soap_action, envelope);
		DispTaskInfoResult result = new DispTaskInfoResult(soapres);
		return result;
	}
	/*
	 * 同步调度信息
	 * */
}
