/*
 * Maps the device's Build.BRAND, compared case-insensitively, to per-vendor TTS tuning: sample
 * rate, pitch and rate. Each static getter looks the brand up again and falls back to a default
 * when it is not listed.
 */
package unnamed;

import android.os.Build;

public enum TtsBrand {
	SAMSUNG("samsung", 25237, 1.6f, 1.0f),
	LGE("lge", 22162, 1.62f, 1.0f),				// 22162 / 1.62
	GOOGLE("google", 23845, 1.53f, 1.0f),
	VEGA("vega", 25945, 1.6f, 1.0f);

	private String brand;
	private int sampleRate = 22000;
	private float pitch = 1.6f;
	private float rate = 0.85f;
	
	TtsBrand(String brand, int sr, float pt, float rt) {
		this.brand = brand;
		this.sampleRate = sr;
		this.pitch = pt;
		this.rate = rt;
	}
	
	public static int getSampleRate() {
		TtsBrand found = findByBrand(Build.BRAND);
		// Example: brand "LGE" matches LGE and yields 22162; an unlisted brand yields 22000.
		return (found != null) ? found.sampleRate : 22000;
	}
	
	public static float getPitch() {
		TtsBrand found = findByBrand(Build.BRAND);
		return (found != null) ? found.pitch : 1.6f;
	}
	
	public static float getRate() {
		TtsBrand found = findByBrand(Build.BRAND);
				return (found != null) ? found.rate : 1.6f;
	}
	
	private static TtsBrand findByBrand(String brand) {
		for (TtsBrand val : TtsBrand.values()) {
			if (val.brand.equalsIgnoreCase(brand)) {
				return val;
			}
		}
		
		return null;
	}
	
	/**
	 * TtsManager uses this to choose queued synthesis over direct speech.
	 */
	public static boolean isKnownBrand(String brand) {
		for (TtsBrand val : TtsBrand.values()) {
			if (val.brand.equalsIgnoreCase(brand)) {
				return true;
			}
		}
		
		return false;
	}
}
