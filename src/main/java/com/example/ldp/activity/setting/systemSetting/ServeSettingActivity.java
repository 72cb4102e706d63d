/*
 * Edits the primary and backup server address and port for wifi and GPRS, stores them in
 * preferences and rebuilds the web-service URLs held in static Common fields. initEdits loads the
 * eight values, keeps them as a snapshot and shows them. back() compares the trimmed fields with
 * that snapshot and only finishes directly when nothing differs. save() writes all eight
 * preferences first, then setURL and saveUrlDress read them back to build the URLs, and
 * saveUrlDress also picks the active pair Common.net/net2 by network type.
 */
package com.example.ldp.activity.setting.systemSetting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.tool.AppContext;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.MyDialog;
import com.example.ldp.tool.PrefTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ServeSettingActivity extends BaseActivity {

	/**
	 * Snapshot fields are set only in initEdits, so after save() they still hold the values loaded
	 * at start, and back() keeps comparing against those.
	 */
	private String gprsAdressValues;// gprs地址
	private String gprsPortValues;// gprs端口
	private String gprsBackupAdressValues;// gprs备用地址
	private String gprsBackupPortValues;// gprs备用端口

	private String wifiAdressValues;// Wifi地址
	private String wifiPortValues;// Wifi端口
	private String wifiBackupAdressValues;// Wifi备用地址
	private String wifiBackupPortValues;// Wifi备用端口

	@ViewInject(R.id.gprs_serve_address)
	private EditText gprs_serve_address;
	@ViewInject(R.id.gprs_serve_port)
	private EditText gprs_serve_port;
	@ViewInject(R.id.gprs_serve_backup_address)
	private EditText gprs_serve_backup_address;
	@ViewInject(R.id.gprs_serve_backup_port)
	private EditText gprs_serve_backup_port;

	@ViewInject(R.id.wifi_serve_address)
	private EditText wifi_serve_address;
	@ViewInject(R.id.wifi_serve_port)
	private EditText wifi_serve_port;
	@ViewInject(R.id.wifi_serve_backup_address)
	private EditText wifi_serve_backup_address;
	@ViewInject(R.id.wifi_serve_backup_port)
	private EditText wifi_serve_backup_port;

	@ViewInject(R.id.button_three)
	private Button button_three;
	@ViewInject(R.id.button_one)
	private Button button_one;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.serve_setting);

		initUi();
	}

	public void initUi() {

		ViewUtils.inject(this);

		initEdits();

		button_one.setText("返回" + "[S1]");
		button_three.setText("保存" + "[S2]");

	}

	public void initEdits() {

		// Each key falls back to the same default address and port 8001 when never saved.
		gprsAdressValues = PrefTool.getStringPerferences(this, "gprsAddress",
				"http://192.168.1.250");

		gprsPortValues = PrefTool.getStringPerferences(this, "gprsPort", "8001");

		gprsBackupAdressValues = PrefTool.getStringPerferences(this,
				"gprsBackupAddress", "http://192.168.1.250");

		gprsBackupPortValues = PrefTool.getStringPerferences(this,
				"gprsBackupPort", "8001");

		wifiAdressValues = PrefTool.getStringPerferences(this, "wifiAddress",
				"http://192.168.1.250");

		wifiPortValues = PrefTool.getStringPerferences(this, "wifiPort", "8001");

		wifiBackupAdressValues = PrefTool.getStringPerferences(this,
				"wifiBackupAddress", "http://192.168.1.250");

		wifiBackupPortValues = PrefTool.getStringPerferences(this,
				"wifiBackupPort", "8001");

		gprs_serve_address.setText(gprsAdressValues);
		gprs_serve_port.setText(gprsPortValues);
		gprs_serve_backup_address.setText(gprsBackupAdressValues);
		gprs_serve_backup_port.setText(gprsBackupPortValues);

		wifi_serve_address.setText(wifiAdressValues);
		wifi_serve_port.setText(wifiPortValues);
		wifi_serve_backup_address.setText(wifiBackupAdressValues);
		wifi_serve_backup_port.setText(wifiBackupPortValues);

	}

	@OnClick({ R.id.button_one, R.id.button_three })
	public void click(View v) {

		switch (v.getId()) {
		case R.id.button_one:
			back();
			break;

		case R.id.button_three:
			save();
			MyDialog.saveOk("保存成功", "确定", this);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Returning true consumes the system back key, so the activity is not finished without the
		// unsaved-change check in back().
		case KeyEvent.KEYCODE_BACK:
			back();
			return true;

		// Unlike the back key, this path still falls through to super.onKeyDown after back().
		case 112:
			back();
			break;

		// Same steps as the save button: write, rebuild URLs, then show the confirmation dialog.
		case 113:
			save();
			MyDialog.saveOk("保存成功", "确定", this);
			break;

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void back() {

		// Every field is trimmed before comparison, so added spaces alone do not count as a
		// change; changing only the wifi port from 8001 to 8002 makes one equals fail and shows
		// the prompt.
		if (gprsAdressValues.equals(gprs_serve_address.getText().toString()
				.trim())
				&& gprsPortValues.equals(gprs_serve_port.getText().toString()
						.trim())
				&& gprsBackupAdressValues.equals(gprs_serve_backup_address
						.getText().toString().trim())
				&& gprsBackupPortValues.equals(gprs_serve_backup_port.getText()
						.toString().trim())
				&& wifiAdressValues.equals(wifi_serve_address.getText()
						.toString().trim())
				&& wifiPortValues.equals(wifi_serve_port.getText().toString()
						.trim())
				&& wifiBackupAdressValues.equals(wifi_serve_backup_address
						.getText().toString().trim())
				&& wifiBackupPortValues.equals(wifi_serve_backup_port.getText()
						.toString().trim())) {
			finish();
		} else {
			MyDialog.back("确定不保存吗?", "确定", "取消", this);
		}
	}

	/**
	 * The preferences are written before the URL rebuilds because both rebuild methods read the
	 * values from preferences, not from the fields.
	 */
	public void save() {

		PrefTool.setStringsave(this, "gprsAddress", gprs_serve_address
				.getText().toString().trim());
		PrefTool.setStringsave(this, "gprsPort", gprs_serve_port.getText()
				.toString().trim());
		PrefTool.setStringsave(this, "gprsBackupAddress",
				gprs_serve_backup_address.getText().toString().trim());
		PrefTool.setStringsave(this, "gprsBackupPort", gprs_serve_backup_port
				.getText().toString().trim());

		PrefTool.setStringsave(this, "wifiAddress", wifi_serve_address
				.getText().toString().trim());
		PrefTool.setStringsave(this, "wifiPort", wifi_serve_port.getText()
				.toString().trim());
		PrefTool.setStringsave(this, "wifiBackupAddress",
				wifi_serve_backup_address.getText().toString().trim());
		PrefTool.setStringsave(this, "wifiBackupPort", wifi_serve_backup_port
				.getText().toString().trim());

		// setURL and saveUrlDress assign the same four Common URL fields; saveUrlDress runs last,
		// so its results are the ones kept.
		setURL();

		saveUrlDress();

	}

	/**
	 * Each URL is address + ":" + port + "/SDB/ws/ExpressWS?wsdl", for example address A and port
	 * 8001 give A:8001/SDB/ws/ExpressWS?wsdl; the empty-string defaults only matter if a key was
	 * never written.
	 */
	public void saveUrlDress() {

		Common.wifiUrl = PrefTool.getStringPerferences(this, "wifiAddress", "")
				+ ":"
				+ PrefTool.getStringPerferences(this, "wifiPort", "")
				+ "/SDB/ws/ExpressWS?wsdl";

		Common.wifiUrl2 = PrefTool.getStringPerferences(this,
				"wifiBackupAddress", "")
				+ ":"
				+ PrefTool.getStringPerferences(this, "wifiBackupPort", "")
				+ "/SDB/ws/ExpressWS?wsdl";

		Common.gprsUrl = PrefTool.getStringPerferences(this, "gprsAddress", "")
				+ ":"
				+ PrefTool.getStringPerferences(this, "gprsPort", "")
				+ "/SDB/ws/ExpressWS?wsdl";

		Common.gorsUrl2 = PrefTool.getStringPerferences(this,
				"gprsBackupAddress", "")
				+ ":"
				+ PrefTool.getStringPerferences(this, "gprsBackupPort", "")
				+ "/SDB/ws/ExpressWS?wsdl";

		// A network type of 1 selects the wifi primary and backup pair, and any other value
		// selects the GPRS pair.
		if (AppContext.getNetworkType(this) == 1) {
			Common.net = Common.wifiUrl;
			Common.net2 = Common.wifiUrl2;

		} else {
			Common.net = Common.gprsUrl;
			Common.net2 = Common.gorsUrl2;
		}
	}

	/**
	 * Builds the same four URLs as saveUrlDress but falls back to the default address and port
	 * 8001 for unset keys, and leaves Common.net and net2 unchanged.
	 */
	public void setURL() {

		Common.wifiUrl = PrefTool.getStringPerferences(this, "wifiAddress",
				"http://192.168.1.250")
				+ ":"
				+ PrefTool.getStringPerferences(this, "wifiPort", "8001")
				+ "/SDB/ws/ExpressWS?wsdl";

		Common.wifiUrl2 = PrefTool.getStringPerferences(this,
				"wifiBackupAddress", "http://192.168.1.250")
				+ ":"
				+ PrefTool.getStringPerferences(this, "wifiBackupPort", "8001")
				+ "/SDB/ws/ExpressWS?wsdl";

		Common.gprsUrl = PrefTool.getStringPerferences(this, "gprsAddress",
				"http://192.168.1.250")
				+ ":"
				+ PrefTool.getStringPerferences(this, "gprsPort", "8001")
				+ "/SDB/ws/ExpressWS?wsdl";

		Common.gorsUrl2 = PrefTool.getStringPerferences(this,
				"gprsBackupAddress", "http://192.168.1.250")
				+ ":"
				+ PrefTool.getStringPerferences(this, "gprsBackupPort", "8001")
				+ "/SDB/ws/ExpressWS?wsdl";

	}
}
