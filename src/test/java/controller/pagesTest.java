/*
 * Drives the real login, addOrder and counter Swing frames end to end, as a user would, by filling
 * fields, changing spinners and clicking buttons. Assertions then check labels, text areas,
 * warning dialogs and the member.txt and order.txt files read back after login and checkout. Every
 * action is posted to the event dispatch thread and followed by flush(), so assertions run only
 * after the resulting events are handled. Components are picked by their index in a depth-first
 * walk, so tests depend on each page's layout order. All windows are disposed after each test so
 * the next test's showing() finds only its own pages.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import model.DigitaClock;
import model.Order;

// 依程式的串接方式（login → addOrder → counter）操作真正的頁面
public class pagesTest {

	/**
	 * Disposes every window on the event thread, including any leftover dialog, so frames from one
	 * test never satisfy showing() in the next.
	 */
	@After
	public void closeAll() throws Exception {
		EventQueue.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	// 會員登入
	@Test
	public void memberLoginOpensShoppingPageWithName() throws Exception {
		login l = open();
		addOrder ado = shop(l, "taro");
		assertFalse(l.isDisplayable());
		// Label 13 of the shopping page holds the logged-in member's name.
		assertEquals("taro", find(ado, JLabel.class).get(13).getText());
		// Login stores the member as a serialized Order holding the entered name and the fixed
		// password "pw" from shop().
		Order member = read("member.txt");
		assertEquals("taro", member.getName());
		assertEquals("pw", member.getPassword());
	}

	@Test
	public void memberLoginWithEmptyFieldWarns() throws Exception {
		login l = open();
		// Only the first field (name) is filled and the password is left empty, which triggers the
		// warning.
		find(l, JTextField.class).get(0).setText("taro");
		click(l, "會員登入");
		assertEquals("欄位不可以為空！", dialog());
		assertTrue(l.isShowing());
		assertNull(showing(addOrder.class));
	}

	// 非會員登入
	@Test
	public void nonMemberLoginOpensShoppingPageWithoutName() throws Exception {
		addOrder ado = shop(open(), null);
		assertEquals("", find(ado, JLabel.class).get(13).getText());
	}

	// 數量、小計與合計
	@Test
	public void quantitiesGiveSubtotalsAndTotal() throws Exception {
		addOrder ado = shop(open(), "taro");
		List<JSpinner> q = find(ado, JSpinner.class);
		set(q.get(0), 2);
		set(q.get(1), 1);
		set(q.get(3), 3);
		set(q.get(0), 1);
		List<JLabel> labels = find(ado, JLabel.class);
		// Labels 5 to 8 are the four subtotals and label 9 the total. At 250 per unit the
		// quantities 1, 1, 0, 3 give 250, 250, 0, 750 and 1000 + 250 = 1250.
		assertEquals("250", labels.get(5).getText());
		assertEquals("250", labels.get(6).getText());
		assertEquals("0", labels.get(7).getText());
		assertEquals("750", labels.get(8).getText());
		assertEquals("1250", labels.get(9).getText());
	}

	@Test
	public void quantitiesCountWithoutMemberFile() throws Exception {
		// With no member file present, the page must still compute totals: 2 × 250 = 500.
		new File("member.txt").delete();
		EventQueue.invokeAndWait(() -> new addOrder().setVisible(true));
		addOrder ado = showing(addOrder.class);
		set(find(ado, JSpinner.class).get(0), 2);
		assertEquals("500", find(ado, JLabel.class).get(9).getText());
	}

	@Test
	public void negativeQuantityWarnsAndResets() throws Exception {
		addOrder ado = shop(open(), "taro");
		JSpinner r = find(ado, JSpinner.class).get(2);
		set(r, -1);
		assertEquals("欄位不可以小於0！", dialog());
		// The dialog only closes the warning; this flush lets the spinner reset to 0 run before it
		// is checked.
		flush();
		assertEquals(0, r.getValue());
		assertEquals("0", find(ado, JLabel.class).get(7).getText());
	}

	// 確認訂單
	@Test
	public void confirmShowsMemberSummaryWithDiscount() throws Exception {
		addOrder ado = shop(open(), "taro");
		choose(ado, 2, 1);
		click(ado, "確認訂單");
		String shown = find(ado, JTextArea.class).get(0).getText();
		// The same 2 + 1 order costs 750 for a non-member but shows 712 for a member.
		assertTrue(shown, shown.startsWith("會員姓名:taro\n文法:2本\n單字:1本"));
		assertTrue(shown, shown.contains("總金額712元"));
	}

	@Test
	public void confirmForNonMemberAndForNothingChosen() throws Exception {
		addOrder ado = shop(open(), null);
		JTextArea output = find(ado, JTextArea.class).get(0);
		click(ado, "確認訂單");
		assertEquals("您沒有購買任何東西", output.getText());
		choose(ado, 2, 1);
		click(ado, "確認訂單");
		assertTrue(output.getText(), output.getText().startsWith("會員姓名:非會員\n"));
		assertTrue(output.getText(), output.getText().contains("總金額750元"));
	}

	// 清除內容
	@Test
	public void clearEmptiesTheOrder() throws Exception {
		addOrder ado = shop(open(), "taro");
		choose(ado, 2, 1);
		click(ado, "確認訂單");
		click(ado, "清除內容");
		for (JSpinner s : find(ado, JSpinner.class)) {
			assertEquals(0, s.getValue());
		}
		// Indices 5 to 9 (subList end is exclusive) cover the four subtotals and the total.
		for (JLabel sum : find(ado, JLabel.class).subList(5, 10)) {
			assertEquals("0", sum.getText());
		}
		assertEquals("", find(ado, JTextArea.class).get(0).getText());
	}

	// 前往結帳頁面
	@Test
	public void checkoutWritesOrderAndOpensCounter() throws Exception {
		counter cou = checkout("taro", 2, 1);
		Order order = read("order.txt");
		assertEquals("taro", order.getName());
		// order.txt keeps the undiscounted 750, while the counter page shows the member's 712.
		assertEquals(750, order.getTotalSum());
		assertTrue(find(cou, JTextArea.class).get(0).getText().contains("總金額712元"));
		assertNull(showing(addOrder.class));
	}

	@Test
	public void checkoutWithNothingChosenWarnsAndStays() throws Exception {
		addOrder ado = shop(open(), "taro");
		click(ado, "前往結帳頁面");
		assertEquals("沒有購買任何東西，無法到結帳頁面！", dialog());
		assertTrue(ado.isShowing());
		assertNull(showing(counter.class));
	}

	// 進行付款
	@Test
	public void paymentGivesChangeInNotesAndCoins() throws Exception {
		counter cou = checkout("taro", 2, 1);
		// Paying 1000 for 712 leaves 288 change: 2 × 100 + 50 + 3 × 10 + 5 + 3 × 1.
		assertEquals("付款金額為:1000元\n千元鈔0張\n佰百元鈔0張\n百元鈔2張\n50元硬幣1枚\n10元硬幣3枚\n5元硬幣1枚\n1元硬幣3枚",
				pay(cou, "1000"));
	}

	@Test
	public void paymentTooLittleExactOrNotANumber() throws Exception {
		// One item at 250 for a non-member: an empty field is rejected as not a number, 249 is
		// short and 250 is exact.
		counter cou = checkout(null, 1, 0);
		assertEquals("付款金額錯誤，請重新輸入", pay(cou, ""));
		assertEquals("付款金額不足，請重新輸入", pay(cou, "249"));
		assertEquals("金額剛好，沒找零！", pay(cou, "250"));
	}

	// 回上一頁重新選購、關閉頁面
	@Test
	public void backOpensShoppingPageAndCloseDisposes() throws Exception {
		counter cou = checkout("taro", 1, 0);
		click(cou, "回上一頁重新選購");
		assertFalse(cou.isDisplayable());
		// Going back carries the member name into the new shopping page.
		assertEquals("taro", find(showing(addOrder.class), JLabel.class).get(13).getText());
		cou = checkout("taro", 1, 0);
		click(cou, "關閉頁面");
		assertFalse(cou.isDisplayable());
	}

	// 各頁面的時鐘
	@Test
	public void clocksShowTheTime() throws Exception {
		String before = DigitaClock.getTime();
		JFrame[] pages = { open(), shop(open(), "taro"), checkout("taro", 1, 0) };
		Thread.sleep(1500);
		for (JFrame page : pages) {
			for (JLabel label : find(page, JLabel.class)) {
				// Labels not placed directly in the content pane are taken as the clock labels.
				// Zero-padded HH:mm:ss strings sort the same as the times they show, so compareTo
				// checks each value lies between the start and now.
				if (label.getParent() != page.getContentPane()) {
					String shown = label.getText();
					assertTrue(shown, shown.compareTo(before) >= 0 && shown.compareTo(DigitaClock.getTime()) <= 0);
				}
			}
		}
	}

	// 以下為操作頁面的輔助方法

	static login open() throws Exception {
		// A one-element array lets the lambda hand the frame out, because a lambda cannot assign a
		// local variable.
		login[] l = new login[1];
		// invokeAndWait builds and shows the frame on the event thread and returns only once it is
		// visible.
		EventQueue.invokeAndWait(() -> {
			l[0] = new login();
			l[0].setVisible(true);
		});
		return l[0];
	}

	// 以會員（name 非 null）或非會員身分登入，回傳選購頁面
	static addOrder shop(login l, String name) throws Exception {
		if (name != null) {
			find(l, JTextField.class).get(0).setText(name);
			find(l, JTextField.class).get(1).setText("pw");
		}
		click(l, name != null ? "會員登入" : "非會員登入");
		return showing(addOrder.class);
	}

	static counter checkout(String name, int g, int v) throws Exception {
		addOrder ado = shop(open(), name);
		choose(ado, g, v);
		click(ado, "前往結帳頁面");
		return showing(counter.class);
	}

	static void choose(addOrder ado, int g, int v) throws Exception {
		set(find(ado, JSpinner.class).get(0), g);
		set(find(ado, JSpinner.class).get(1), v);
	}

	static String pay(counter cou, String payment) throws Exception {
		find(cou, JTextField.class).get(0).setText(payment);
		click(cou, "進行付款");
		return find(cou, JTextArea.class).get(1).getText();
	}

	static Order read(String file) throws Exception {
		try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
			return (Order) ois.readObject();
		}
	}

	// 按鈕只聽 mouseClicked；警告對話框為 modal，所以由 invokeLater 送出
	static void click(Container c, String text) throws Exception {
		for (JButton b : find(c, JButton.class)) {
			if (text.equals(b.getText())) {
				EventQueue.invokeLater(() -> b.dispatchEvent(
						new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
			}
		}
		// If the click opens a modal dialog, Swing keeps pumping events inside that dialog, so
		// this flush still returns.
		flush();
	}

	/**
	 * Posted with invokeLater rather than invokeAndWait, so a modal warning raised by a change
	 * listener cannot block the test thread.
	 */
	static void set(JSpinner s, int value) throws Exception {
		EventQueue.invokeLater(() -> s.setValue(value));
		flush();
	}

	/**
	 * The empty task runs only after every event queued before it, so returning means earlier
	 * clicks and value changes are handled.
	 */
	static void flush() throws Exception {
		EventQueue.invokeAndWait(() -> {
		});
	}

	// 讀出顯示中的警告訊息並關閉對話框
	static String dialog() throws Exception {
		// Polls for up to 50 × 100 ms, about five seconds, and returns null if no dialog appears.
		for (int i = 0; i < 50; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					Object message = find(w, JOptionPane.class).get(0).getMessage();
					// Disposing on the event thread closes the modal dialog and lets the code that
					// opened it continue.
					EventQueue.invokeAndWait(w::dispose);
					return (String) message;
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	// 最新開啟且顯示中的頁面
	static <T extends Frame> T showing(Class<T> type) {
		// Non-showing frames, including disposed ones, are skipped. null is returned when none
		// match, which the tests use to assert a page is closed.
		T found = null;
		for (Frame f : Frame.getFrames()) {
			if (type.isInstance(f) && f.isShowing()) {
				found = type.cast(f);
			}
		}
		return found;
	}

	/**
	 * Pre-order depth-first search, so indices follow layout order. Because it descends into every
	 * container, a composite such as a JSpinner also contributes the text field inside its editor
	 * when searching for JTextField.
	 */
	static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}
}
