package android.finger;

/**
 * Stand-in for the fingerprint module's native library of the Urovo PDA framework. There is no
 * fingerprint device here: every call answers as a device that is not present (-1, or null where
 * data would come back).
 */
public class FingerNative {
	private static final int NO_DEVICE = -1;

	public static int PSOpenDevice(int device_type, int port, int baudrate, int package_size) {
		return NO_DEVICE;
	}

	public static int PSCloseDevice() {
		return NO_DEVICE;
	}

	public static void Delay(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static int PSGetImage(int offset) {
		return NO_DEVICE;
	}

	public static int PSGenChar(int bufferId, int offset) {
		return NO_DEVICE;
	}

	public static int[] PSMatch(int offset) {
		return null;
	}

	public static int[] PSSearch(int bufferId, int startPage, int pageNum, int offset) {
		return null;
	}

	public static int PSRegModule(int offset) {
		return NO_DEVICE;
	}

	public static int PSEmpty(int offset) {
		return NO_DEVICE;
	}

	public static int PSStoreChar(int bufferId, int pageId, int offset) {
		return NO_DEVICE;
	}

	public static int PSDelChar(int pageId, int pageNum, int offset) {
		return NO_DEVICE;
	}

	public static int PSWriteInfo(int msg, int PageID, String offset) {
		return NO_DEVICE;
	}

	public static char[] PSReadInfo(int msg, int size) {
		return null;
	}

	public static byte[] PSUpChar(int bufferId, int offset) {
		return null;
	}

	public static int PSDownChar(int bufferId, int offset, byte[] template) {
		return NO_DEVICE;
	}

	public static byte[] PSUpImage(int offset) {
		return null;
	}

	public static byte[] fprint_enroll(byte[] image1, int width, String height) {
		return null;
	}

	public static int fprint_verify(byte[] image1, byte[] image2) {
		return NO_DEVICE;
	}
}
