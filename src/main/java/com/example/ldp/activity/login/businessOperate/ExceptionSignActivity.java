/*
 * Records an exception sign for one waybill. The waybill comes from the launching intent's
 * "object" task or from a scan, the reason from a spinner of exception types, and a free-text note
 * and optional photo can be added. insert accepts the waybill only if it is among the user's
 * status "0" tasks. It then writes the note, reason code and photo path into static fields on
 * Common and calls ScanCommon.saveData. On success it passes status "2" to
 * TmsDispatcher.updateStatus and clears the form. photo starts the camera with an output path kept
 * in imageFilePath, and onActivityResult shrinks and rotates that image and writes it back to the
 * same file.
 */
package com.example.ldp.activity.login.businessOperate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.activity.login.ScanCommon;
import com.example.ldp.asynTask.QueryService;
import com.example.ldp.db.TmsDispatcher;
import com.example.ldp.entity.DispTaskInfo;
import com.example.ldp.entity.GetMsgForPda;
import com.example.ldp.entity.VectordispTaskInfo;
import com.example.ldp.entity.dbInfo.ExceptionInfo;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.Constants;
import com.example.ldp.tool.DateUtil;
import com.example.ldp.tool.MyDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExceptionSignActivity extends BaseActivity{
	@ViewInject(R.id.waybill)
	private EditText waybill;
	@ViewInject(R.id.spinner)
	private Spinner spinner;

	@ViewInject(R.id.exception_mark)
	private EditText exception_mark;

	@ViewInject(R.id.image)
	private ImageView image;

	@ViewInject(R.id.button_one)
	private Button button_one;

	@ViewInject(R.id.button_three)
	private Button button_three;

	/**
	 * Spinner item i is built from exceptionTypes.get(i), so the spinner's selected position
	 * indexes this list directly in insert.
	 */
	private List<ExceptionInfo> exceptionTypes;

	private int scanType = Constants.AbnormalSignScan;
	/**
	 * An empty string means no photo. photo sets it before launching the camera, and it is cleared
	 * when the camera is cancelled or after a successful save.
	 */
	private String imageFilePath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exception_sign);
		init();
		initPromblemReason();
	}

	public void init() {
		// Must run before any field is used, because the @ViewInject fields stay null until
		// injection.
		ViewUtils.inject(this);
		button_one.setText("返回[ESC]");
		button_three.setText("确认[ENT]");
		initData();
	}
	private void initPromblemReason() {
		exceptionTypes = 
				new QueryService(this).queryException("ExceptionType = 2");
		List<String> allItems = new ArrayList<String>();
		int size = 0;
		if(exceptionTypes != null){
			size = exceptionTypes.size();
		} else {
			exceptionTypes = new ArrayList<ExceptionInfo>();
		}
		String reason[] = new String[]{"地址/数据错误","客户拒收","另约时间","其他原因"};
		// When the query returns null or nothing, the four built-in descriptions are used instead;
		// these entries get only a description, with no exception code set.
		if(size == 0){
			for(int i = 0; i < reason.length; i++){
				ExceptionInfo temp = new ExceptionInfo();
				temp.setExceptionDesc(reason[i]);
				exceptionTypes.add(temp);
			}
		}
		// Recounted so that the fallback entries are also added to the spinner.
		size = exceptionTypes.size();
		for(int i = 0; i < size; i++){
			allItems.add(exceptionTypes.get(i).getExceptionDesc());
		}
		ArrayAdapter<String> ad = new ArrayAdapter<String>(this, 
				android.R.layout.simple_spinner_item, allItems);
		ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setPrompt("--请选择问题原因--"); //标题
		spinner.setAdapter(ad);
	}
	
	@Override
	protected void onScanned(String barcode) {
		super.onScanned(barcode);
		waybill.setText(barcode);
	}

	public void initData() {
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// ExceptionDeliveryFragment puts a DispTaskInfo under "object", so opening from
				// that list pre-fills the waybill.
				DispTaskInfo info = (DispTaskInfo) bundle.get("object");
				if (info != null) {
					waybill.setText(info.hawb);
				} else {
					Log.e("null", "null");
				}
			}
		}
	}

	public void insert() {
		// -1 means the waybill is not among the status "0" tasks, -2 means the field is empty, and
		// any index of 0 or more means it was found.
		int location = getLocation();
		if (location == -1) {
			MyDialog.dialog("该单号不是未派送的单号!", this);
		} else if (location == -2) {
			MyDialog.dialog("运单号为空!", this);
		} else {
			Date date = new Date();
			String scanTime = DateUtil.getDateTime(date);
			Common.exceptionMark = exception_mark.getText().toString();
			// Works because initPromblemReason adds the spinner items in the same order as
			// exceptionTypes.
			Common.problemReason = exceptionTypes.get(spinner.
					getSelectedItemPosition()).getExceptionCode();
			Common.imagePath = imageFilePath;
			// An empty note falls back to the selected reason's description text.
			if("".equals(Common.exceptionMark)){
				Common.exceptionMark = spinner.getSelectedItem().toString();
			}
			if (ScanCommon.saveData(this, waybill.getText().toString().trim(), scanType, scanTime)) {
				Toast.makeText(this, "异常签收成功!", Toast.LENGTH_SHORT).show();
				TmsDispatcher.updateStatus("2", waybill.getText().toString().trim());
				waybill.setText("");
				exception_mark.setText("");
				// The photo belonged to this waybill.
				imageFilePath = "";
				image.setImageDrawable(null);
			}
		}
	}

	/**
	 * 判断当前的运单号是否属于未派送的
	 * 
	 * @return -1 表示不为当前的状态 不符合签收的判断 -2 运单号为空
	 */
	public int getLocation() {
		String waybillStr = waybill.getText().toString().trim();
		// A blank waybill returns -2 without querying; otherwise the user's status "0" tasks are
		// searched in order for a matching hawb.
		if (!waybillStr.equals("")) {
			int i = 0;
			TmsDispatcher tms = new TmsDispatcher();
			VectordispTaskInfo datasByType = tms
					.getDatasByTaskStatus("0", GetMsgForPda.getPdaUserId(this));
			int size = datasByType.size();
			for (i = 0; i < size; i++) {
				DispTaskInfo info = datasByType.get(i);
				if (info.hawb.equals(waybillStr)) {
					return i;
				}
			}
			return -1;
		}
		return -2;
	}

	@OnClick({ R.id.button_one, R.id.button_three, R.id.photo })
	public void click(View view) {
		if (view.getId() == R.id.button_one) {
			back();
		} else if (view.getId() == R.id.button_three) {
			insert();
		} else if(view.getId() == R.id.photo){
			photo();
		}
	}

	public void photo(){
		// mkdirs is called even when the folder already exists; its result is not checked.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/LDP";
		File file = new File(path);
		file.mkdirs();
		// The file name is the waybill, an underscore and the current milliseconds, so waybill
		// "123" gives ".../LDP/123_<millis>.jpg" and an empty waybill gives "_<millis>.jpg".
		imageFilePath = path +"/"+ waybill.getText().toString().trim() + "_" + 
				new Date().getTime() + ".jpg";
		File imageFile = new File(imageFilePath);
		Uri imageFileUri = Uri.fromFile(imageFile);
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		i.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
		startActivityForResult(i, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 if(resultCode == Activity.RESULT_OK){
		     Display currentDisplay = this.getWindowManager().getDefaultDisplay();
		     int dw = currentDisplay.getWidth();
		     int dh = currentDisplay.getHeight();
		     
		     BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		     // This first pass only fills outWidth and outHeight and returns no pixels, so the
		     // full-size photo is never loaded just to measure it.
		     bmpFactoryOptions.inJustDecodeBounds = true;
		     // 只读取图片尺寸
		     Bitmap bmp = BitmapFactory.decodeFile(imageFilePath, bmpFactoryOptions);
		     // Example: a 3264x2448 photo on a 480x800 display gives heightRatio ceil(3.06)=4 and
		     // widthRatio ceil(6.8)=7, so inSampleSize becomes 7. If only one axis is larger than
		     // the display, no sampling is set and the image is decoded at full size.
		     int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight/ (float) dh);
		     int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth / (float) dw);
		     if (heightRatio > 1 && widthRatio > 1)
		     {
		         if (heightRatio > widthRatio)
		         {
		             bmpFactoryOptions.inSampleSize = heightRatio;
		         } else {
		             bmpFactoryOptions.inSampleSize = widthRatio;
		         }
		     }
		     bmpFactoryOptions.inJustDecodeBounds = false;
		     bmp = BitmapFactory.decodeFile(imageFilePath, bmpFactoryOptions);
		     Matrix matrix = new Matrix();
	         // Scaling is applied before rotation, so the 0.4 and 0.68 factors act on the decoded
	         // width and height, and the 90-degree turn then swaps the result's width and height.
	         matrix.postScale(0.4f, 0.68f); //长和宽放大缩小的比例
	         matrix.postRotate(90);
	         if(bmp == null) {
        		Log.e("bmp", "null");
        		return;
	         }
	         bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
	                 matrix, true);
			// Overwrites the camera's file with the reduced, rotated bitmap at JPEG quality 100,
			// so the saved photo is the processed version.
			File outputFile = new File(imageFilePath);
			try {
				FileOutputStream out = new FileOutputStream(outputFile);
				if (bmp
						.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
					out.flush();
				}
				out.close();
			} catch (Exception e) {
			}
		     image.setImageBitmap(bmp);
		 }else{
			 // Cancelled: the camera wrote no file at the path photo() chose.
			 imageFilePath = "";
			 image.setImageDrawable(null);
		 }
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key codes 112 and 113 act like the back and confirm buttons; super.onKeyDown still runs
		// after either one.
		if (keyCode == 112) {
			back();
		} else if (keyCode == 113) {
			insert();
		}
		return super.onKeyDown(keyCode, event);
	}	
	@Override
	public void back() {
		this.finish();
	}
}
