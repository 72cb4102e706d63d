/*
 * Downloads the pending dispatch tasks for this device in the background and hands them to the
 * fragment's displayResult with the tag "SynDownDeliveryTask". The result is null when the
 * download failed.
 */
package com.example.ldp.asynTask;

import android.os.AsyncTask;

import com.example.ldp.activity.BaseFragment;
import com.example.ldp.entity.PDAInfo;
import com.example.ldp.entity.VectordispTaskInfo;
import com.example.ldp.entity.resultinfo.DispTaskInfoResult;
import com.example.ldp.tool.ViewUtil;

public class SynDownDeliveryTask extends AsyncTask<String,String,VectordispTaskInfo> {

	private BaseFragment context=null;
	private UserInfoDownloadService service=new UserInfoDownloadService();
	private PDAInfo pdaInfo;
	private String message;
	private boolean isTrue=false;
	public static final String ACTION="SynDownDeliveryTask";

	/**
	 * @category 构造函数
	 * @param pdaInfo
	 * @param context
	 */
	public SynDownDeliveryTask(PDAInfo pdaInfo, BaseFragment context, String message,boolean isTrue){
		this.context = context;
		this.pdaInfo = pdaInfo;
		this.message=message;
		this.isTrue=isTrue;
	}

	/**
	 * @category 通过WebService从后台获取当前接收点位的所有待派发的任务信息（待派发任务表)
	 */
	@Override
	protected VectordispTaskInfo doInBackground(String... params) {
		try {
			DispTaskInfoResult  result = WebSerciveHelper.syncDispTaskInfo(pdaInfo);
			// Only status 1 returns the list. Another status, a thrown call or a null reply (whose
			// field access throws and is caught) all end in null.
			if(result.retStatus==1){
				return result.dispatchRecordInfos;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @category 显示对话框
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Message "1" means no dialog is shown; message must not be null, or this line throws.
		if(!message.equals("1")){
			ViewUtil.showProgress(context.getActivity(), message, "请稍候......");
		}

	}

	@Override
	protected void onPostExecute(VectordispTaskInfo result) {
		super.onPostExecute(result);
		ViewUtil.dismissProgress();
		// The tag string matches ACTION. The result may be null, so displayResult has to handle
		// that case.
		context.displayResult(result,"SynDownDeliveryTask");
	}

}
