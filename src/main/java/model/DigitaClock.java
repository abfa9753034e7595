/*
 * Formats the current wall-clock time as zero-padded 24-hour HH:mm:ss text.
 */
package model;

import java.text.SimpleDateFormat;
import java.util.Date;

// 時鐘類別，提供各頁面顯示目前時間
public class DigitaClock {

	// 取得目前時間（時:分:秒）
	public static String getTime() {
		return new SimpleDateFormat("HH:mm:ss").format(new Date());
	}
}
