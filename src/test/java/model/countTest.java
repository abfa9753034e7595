/*
 * Checks that count.orderCount(1888, 3000) returns the paid amount followed by a nonzero count on
 * all seven denomination lines.
 */
package model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class countTest {

	// 每一種紙鈔與硬幣都用到的找零
	@Test
	public void changeUsesEveryNoteAndCoin() {
		assertEquals("付款金額為:3000元\n千元鈔1張\n佰百元鈔1張\n百元鈔3張\n50元硬幣1枚\n10元硬幣3枚\n5元硬幣1枚\n1元硬幣3枚",
				new count().orderCount(1888, 3000));
	}
}
