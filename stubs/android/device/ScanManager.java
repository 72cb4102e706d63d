package android.device;

/**
 * Stand-in for the scanner service of the Urovo PDA framework, which the device supplies. It keeps
 * the scanner's power, trigger-lock and output-mode state in this process. No decoder is attached:
 * on the device a decoded barcode arrives as the broadcast "urovo.rcv.message" (byte[] "barocode",
 * int "length"), and here that broadcast is sent by whoever plays the scanner.
 */
public class ScanManager {
	private static boolean scannerOn = false;
	private static boolean triggerLocked = false;
	private static int outputMode = 0;

	public int getScannerType() {
		return 0;
	}

	public boolean getScannerState() {
		return scannerOn;
	}

	public boolean openScanner() {
		scannerOn = true;
		return true;
	}

	public boolean closeScanner() {
		scannerOn = false;
		return true;
	}

	public boolean getTriggerLockState() {
		return triggerLocked;
	}

	public boolean lockTriggler() {
		triggerLocked = true;
		return true;
	}

	public boolean unlockTriggler() {
		triggerLocked = false;
		return true;
	}

	public boolean switchOutputMode(int mode) {
		outputMode = mode;
		return true;
	}

	public boolean startDecode() {
		return scannerOn;
	}

	public boolean stopDecode() {
		return true;
	}
}
