/*
 * Splits a change amount into 1000 and 500 notes, 100 notes, and 50, 10, 5 and 1 coins, largest
 * first, and formats them along with the payment.
 */
package model;

public class count {
	// 找零金額換算各種紙鈔跟硬幣
	public String orderCount(int pay_actualSum, int payment) {
		// For 1785 this gives 1, 1, 2, 1, 3, 1 and 0; payment is only printed.
		int thousand = pay_actualSum / 1000;
		int fiveHundred = (pay_actualSum % 1000) / 500;
		int hundred = ((pay_actualSum % 1000) % 500) / 100;
		int fifty = (((pay_actualSum % 1000) % 500) % 100) / 50;
		int ten = (((pay_actualSum % 1000) % 500) % 100) % 50 / 10;
		int five = (((pay_actualSum % 1000) % 500) % 100) % 50 % 10 / 5;
		int change = (((pay_actualSum % 1000) % 500) % 100) % 50 % 10 % 5;
		return "付款金額為:" + payment + "元" + "\n" + "千元鈔" + thousand + "張" + "\n" + "佰百元鈔" + fiveHundred + "張" + "\n" + "百元鈔"
				+ hundred + "張" + "\n" + "50元硬幣" + fifty + "枚" + "\n" + "10元硬幣" + ten + "枚" + "\n" + "5元硬幣" + five + "枚" + "\n"
				+ "1元硬幣" + change + "枚";

	}
}
