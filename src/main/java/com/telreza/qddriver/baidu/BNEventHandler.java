/*
 * Process-wide singleton that receives navigation events as a code, two integers and a bundle.
 * Each call first logs all four values, then reads the bundle fields that belong to the event
 * code, decoding byte arrays into bitmaps where the event carries images. Codes not listed only
 * get the log line.
 */
package com.telreza.qddriver.baidu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

public class BNEventHandler {
	

	/**
	 * The instance lives in a nested holder class, so it is created on the first call, and
	 * class-initialisation rules make that happen once even across threads.
	 */
	public static BNEventHandler getInstance() {
		return LazyLoader.mInstance;
	}
	
	private BNEventHandler() {}
	
	private static class LazyLoader {
		private static BNEventHandler mInstance = new BNEventHandler();
	}
	
	public void handleNaviEvent(int what, int arg1, int arg2, Bundle bundle) {
		// The log line is the only step that tolerates a null bundle; every listed code reads from
		// it, and codes 17 and 24 also need their byte arrays to be present.
		Log.i("onCommonEventCall", String.format("%d,%d,%d,%s", what, arg1, arg2, bundle == null ? "" : bundle.toString()));
		
		switch (what) {
		case 17:
			byte[] b = bundle.getByteArray("road_turn_icon");
			Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
			break;
		case 18:
			bundle.getString("road_turn_distance");
			break;
		case 19:
			String nextRoadName = bundle.getString("next_road_name");
			break;
		case 20:
			String curRoadName = bundle.getString("current_road_name");
			break;
		case 21:
			String remainDist = bundle.getString("remain_distance");
			break;
		case 22:
			String remainTime = bundle.getString("remain_time");
			break;
		case 24:
			int type = bundle.getInt("type");
			byte[] arrowByte = bundle.getByteArray("arrow_bmp");
			byte[] bgByte = bundle.getByteArray("bg_bmp");
			Bitmap arrowBmp = BitmapFactory.decodeByteArray(arrowByte, 0, arrowByte.length);
			Bitmap bgBmp = BitmapFactory.decodeByteArray(bgByte, 0, bgByte.length);
			break;
		case 25:
			String tbtdr = bundle.getString("remain_distance");
			String tbtrn = bundle.getString("road_name");
			int tbtp = bundle.getInt("progress");
			break;
		case 27:
			int ovrDist = bundle.getInt("distance");
			int ovrTim = bundle.getInt("time");
			int ovrFees = bundle.getInt("toll_fees");
			int ovrLc = bundle.getInt("lights_count");
			int ovrGas = bundle.getInt("gas_money");
			break;
		case 31:
			String saaFsname = bundle.getString("first_service_name");
			int saaFsd = bundle.getInt("first_service_distance");
			String saaSsName = bundle.getString("second_service_name");
			int saaSsd = bundle.getInt("second_service_distance");
			break;
		case 33:
			boolean isAlong = bundle.getBoolean("is_along");
			break;
		default:
			break;
		}
	}
}
