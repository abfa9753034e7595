/*
 * Holds a customer's name, password and four item quantities, and derives an order total at 250
 * per item. The five-argument constructor and getTotalSum compute the total from the quantities,
 * but the setters don't, so getTotalSum must be called after a quantity changes. memberShow cuts
 * the stored total by 5% in place, so each call discounts it again. notMemberShow prints the total
 * as last stored.
 */
package model;

import java.io.Serializable;

// 訂單類別，用來紀錄使用者訂購物品
// 並運用於計算金額
public class Order implements Serializable {

	private String name;
	private String password;
	// 初始化數量和金額皆為0
	private int gQuantity = 0;
	private int vQuantity = 0;
	private int rQuantity = 0;
	private int lQuantity = 0;
	private int totalSum = 0;

	public Order() {

	}

	// 建構子
	public Order(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The Integer arguments are unboxed into int fields; for quantities 1, 2, 0 and 1 the total is
	 * 4 * 250 = 1000.
	 */
	public Order(String name, Integer gQuantity, Integer vQuantity, Integer rQuantity, Integer lQuantity) {
		this.name = name;
		this.gQuantity = gQuantity;
		this.vQuantity = vQuantity;
		this.rQuantity = rQuantity;
		this.lQuantity = lQuantity;
		// 四種數量總和乘以單價250
		this.totalSum = (this.gQuantity + this.vQuantity + this.rQuantity + this.lQuantity) * 250;
	}

	public Integer getgQuantity() {
		return this.gQuantity;
	}

	public void setgQuantity(Integer gQuantity) {
		// Each branch leaves gQuantity equal to the argument; for example, 5 over a current 3 adds
		// 2.
		if (gQuantity > this.gQuantity) {
			this.gQuantity += gQuantity - this.gQuantity;
		}
		if (gQuantity < this.gQuantity) {
			this.gQuantity -= this.gQuantity - gQuantity;
		}
		if (gQuantity == this.gQuantity) {
			this.gQuantity = gQuantity;
		}
	}

	public Integer getvQuantity() {
		return vQuantity;
	}

	public void setvQuantity(Integer vQuantity) {
		this.vQuantity = vQuantity;
	}

	public Integer getrQuantity() {
		return rQuantity;
	}

	public void setrQuantity(Integer rQuantity) {
		this.rQuantity = rQuantity;
	}

	public Integer getlQuantity() {
		return lQuantity;
	}

	public void setlQuantity(Integer lQuantity) {
		this.lQuantity = lQuantity;
	}

	public int getTotalSum() {
		// Overwrites any value from setTotalSum or an earlier discount with the fresh total.
		this.totalSum = (this.gQuantity + this.vQuantity + this.rQuantity + this.lQuantity) * 250;
		return this.totalSum;
	}

	public void setTotalSum(Integer totalSum) {
		this.totalSum = totalSum;
	}

	// 顯示會員身分點餐結果，提供相應折扣，在此這裡為95折
	public String memberShow() {
		// The compound assignment truncates the double product back to int: 1000 becomes 950, and
		// 750 becomes 712.
		this.totalSum *= 0.95;
		String show = "會員姓名:" + name + "\n" + "文法:" + gQuantity + "本" + "\n" + "單字:" + vQuantity + "本" + "\n" + "閱讀:" + rQuantity
				+ "本" + "\n" + "聽力:" + lQuantity + "本" + "\n" + "總金額" + totalSum + "元" + "\n" + "會員打95折";
		return show;
	}

	// 顯示非會員身分點餐結果
	public String notMemberShow() {
		String show = "會員姓名:非會員" + "\n" + "文法:" + gQuantity + "本" + "\n" + "單字:" + vQuantity + "本" + "\n" + "閱讀:" + rQuantity
				+ "本" + "\n" + "聽力:" + lQuantity + "本" + "\n" + "總金額" + totalSum + "元" + "\n";
		return show;
	}

}
