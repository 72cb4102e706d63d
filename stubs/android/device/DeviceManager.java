package android.device;

import android.os.Build;

/**
 * Stand-in for the device-information service of the Urovo PDA framework. The device id is the
 * build's serial number, or "0" where the system gives none, so it is never null.
 */
public class DeviceManager {

	public String getDeviceId() {
		String serial = Build.SERIAL;
		if (serial == null || serial.length() == 0 || Build.UNKNOWN.equals(serial)) {
			return "0";
		}
		return serial;
	}
}
