/*
 * Builds an order window for four books, each with a quantity spinner, a subtotal at 250 per copy
 * and a running total taken from an Order object. An Order read from member.txt supplies the
 * member name and becomes the order the spinners update. The confirm button rereads member.txt,
 * rebuilds the Order from the spinner values and prints a member or non-member summary. The
 * checkout button writes the Order to order.txt, opens a counter window and closes this one. A
 * one-second Swing timer refreshes a clock label.
 */
package controller;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.DigitaClock;
import model.Order;

public class addOrder extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	/**
	 * The Order the spinner listeners write quantities into and read the total from; it is
	 * replaced when member.txt loads, when the order is confirmed and at checkout, and listeners
	 * always use whichever object is current.
	 */
	private Order newOrder = new Order();
	/**
	 * Static, so these are shared by every addOrder frame in the JVM and keep their values when a
	 * new frame is built.
	 */
	static int gOldValue = 0; //舊值
	static int vOldValue = 0;
	static int rOldValue = 0;
	static int lOldValue = 0;
	int gQuantityValue; //欄位的值
	int vQuantityValue;
	int rQuantityValue;
	int lQuantityValue;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the Swing event thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					addOrder frame = new addOrder();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public addOrder() {
		// Closing this window ends the whole program.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 288, 618);
		contentPane = new JPanel();
		contentPane.setBackground(new Color(175, 238, 238));
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager, every component below is placed by its own setBounds
		// coordinates.
		contentPane.setLayout(null);
		
		JLabel lblNewLabel = new JLabel("書籍名稱");
		lblNewLabel.setFont(new Font("微軟正黑體", Font.BOLD, 18));
		lblNewLabel.setBounds(8, 60, 81, 25);
		contentPane.add(lblNewLabel);
		
		JLabel lblNewLabel_1 = new JLabel("みんなの日本語-文法");
		lblNewLabel_1.setFont(new Font("微軟正黑體", Font.BOLD, 16));
		lblNewLabel_1.setBounds(8, 98, 156, 25);
		contentPane.add(lblNewLabel_1);
		
		JLabel lblNewLabel_2 = new JLabel("みんなの日本語-単語");
		lblNewLabel_2.setFont(new Font("微軟正黑體", Font.BOLD, 16));
		lblNewLabel_2.setBounds(8, 138, 154, 25);
		contentPane.add(lblNewLabel_2);
		
		JLabel lblNewLabel_3 = new JLabel("みんなの日本語-読解");
		lblNewLabel_3.setFont(new Font("微軟正黑體", Font.BOLD, 16));
		lblNewLabel_3.setBounds(8, 178, 151, 25);
		contentPane.add(lblNewLabel_3);
		
		JLabel lblNewLabel_4 = new JLabel("みんなの日本語-聴解");
		lblNewLabel_4.setFont(new Font("微軟正黑體", Font.BOLD, 16));
		lblNewLabel_4.setBounds(8, 218, 154, 25);
		contentPane.add(lblNewLabel_4);
		
		// The four subtotal labels show quantity times 250 and start at "0" to match spinners that
		// start at 0.
		JLabel gsSum = new JLabel("0");
		gsSum.setBackground(Color.GRAY);
		gsSum.setBounds(218, 98, 57, 26);
		contentPane.add(gsSum);

		
		JLabel vsSum = new JLabel("0");
		vsSum.setBounds(218, 138, 62, 26);
		contentPane.add(vsSum);
		
		JLabel rsSum = new JLabel("0");
		rsSum.setBounds(218, 178, 60, 26);
		contentPane.add(rsSum);
		
		JLabel lsSum = new JLabel("0");
		lsSum.setBounds(218, 218, 53, 26);
		contentPane.add(lsSum);
		
		// Filled from newOrder.getTotalSum() after every spinner change, not summed from the
		// subtotal labels.
		JLabel totalSum = new JLabel("0"); //總計
		totalSum.setBounds(218, 256, 49, 15);
		contentPane.add(totalSum);
		
		// Each of the four spinners keeps its row's subtotal, the matching Order quantity and the
		// total in step with its value.
		JSpinner gQuantity = new JSpinner();
		gQuantity.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// This local shadows the gQuantityValue field, so the field is never written here.
				int gQuantityValue=(int) gQuantity.getValue();
				// Resetting to 0 fires this listener again with 0, and that nested call updates
				// the subtotal and order; this call then skips the block below because its value
				// is still negative.
				if(gQuantityValue<0) {
					JOptionPane.showMessageDialog(gQuantity,"欄位不可以小於0！","警告",JOptionPane.WARNING_MESSAGE); 
					gQuantity.setValue(0);
				}
				if(gQuantityValue>=0) {
				// The old value moves one step toward the spinner value per event and only chooses
				// the branch; every branch writes the same subtotal, quantity and total.
				if(gQuantityValue>gOldValue) { //值增加
					// Example: a quantity of 3 gives 3*250 = 750 in the subtotal label.
					int gsSumResult = gQuantityValue*250;
					gsSum.setText(""+gsSumResult);
					gOldValue++; //增加舊值
					// The quantity must be stored before the total is read, or getTotalSum would
					// still reflect the previous count.
					newOrder.setgQuantity(gQuantityValue);
					totalSum.setText(Integer.toString(newOrder.getTotalSum()));
				}else if(gQuantityValue<gOldValue) { //值減少
					int gsSumResult = gQuantityValue*250;
					gsSum.setText(""+gsSumResult);
					gOldValue--; //減少舊值
					newOrder.setgQuantity(gQuantityValue);
					totalSum.setText(Integer.toString(newOrder.getTotalSum()));
				}else { //其他
					int gsSumResult = gQuantityValue*250;
					gsSum.setText(""+gsSumResult);
					newOrder.setgQuantity(gQuantityValue);
					totalSum.setText(Integer.toString(newOrder.getTotalSum()));
				}
				}
			}
		});
		gQuantity.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {		
			}
		});
		gQuantity.setBounds(168, 100, 38, 22);
		contentPane.add(gQuantity);
		
		JSpinner vQuantity = new JSpinner();
		// Same handling as the first spinner, using the v old value, subtotal label and Order
		// setter.
		vQuantity.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				int vQuantityValue=(int) vQuantity.getValue();
				if(vQuantityValue<0) {
					JOptionPane.showMessageDialog(vQuantity,"欄位不可以小於0！","警告",JOptionPane.WARNING_MESSAGE); 
					vQuantity.setValue(0);
				}
				if(vQuantityValue>=0) {
				if(vQuantityValue>vOldValue) { //值增加
					int vsSumResult = vQuantityValue*250;
					vsSum.setText(""+vsSumResult);
					vOldValue++; //增加舊值
					newOrder.setvQuantity(vQuantityValue);
					totalSum.setText(Integer.toString(newOrder.getTotalSum()));
				}else if(vQuantityValue<vOldValue) { //值減少
					int vsSumResult = vQuantityValue*250;
					vsSum.setText(""+vsSumResult);
					vOldValue--; //減少舊值
					newOrder.setvQuantity(vQuantityValue);
					totalSum.setText(Integer.toString(newOrder.getTotalSum()));
				}else { //其他
					int vsSumResult = vQuantityValue*250;
					vsSum.setText(""+vsSumResult);
					newOrder.setvQuantity(vQuantityValue);
					totalSum.setText(Integer.toString(newOrder.getTotalSum()));
				}
				}
			}
		});
		vQuantity.setBounds(168, 140, 38, 22);
		contentPane.add(vQuantity);
		
		JSpinner rQuantity = new JSpinner();
		// Same handling as the first spinner, using the r old value, subtotal label and Order
		// setter.
		rQuantity.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				int rQuantityValue=(int) rQuantity.getValue();
				if(rQuantityValue<0) {
					JOptionPane.showMessageDialog(rQuantity,"欄位不可以小於0！","警告",JOptionPane.WARNING_MESSAGE); 
					rQuantity.setValue(0);
				}
				if(rQuantityValue>=0) {
				if(rQuantityValue>rOldValue) { //值增加
					int rsSumResult = rQuantityValue*250;
					rsSum.setText(""+rsSumResult);
					rOldValue++; //增加舊值
					newOrder.setrQuantity(rQuantityValue);
					totalSum.setText(Integer.toString(newOrder.getTotalSum()));
				}else if(rQuantityValue<rOldValue) { //值減少
					int rsSumResult = rQuantityValue*250;
					rsSum.setText(""+rsSumResult);
					rOldValue--; //減少舊值
					newOrder.setrQuantity(rQuantityValue);
					totalSum.setText(Integer.toString(newOrder.getTotalSum()));
				}else { //其他
					int rsSumResult = rQuantityValue*250;
					rsSum.setText(""+rsSumResult);
					newOrder.setrQuantity(rQuantityValue);
					totalSum.setText(Integer.toString(newOrder.getTotalSum()));
				}
				}
			}
		});
		rQuantity.setBounds(168, 180, 38, 22);
		contentPane.add(rQuantity);
		
		JSpinner lQuantity = new JSpinner();
		// Same handling as the first spinner, using the l old value, subtotal label and Order
		// setter.
		lQuantity.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				int lQuantityValue=(int) lQuantity.getValue();
				if(lQuantityValue<0) {
					JOptionPane.showMessageDialog(lQuantity,"欄位不可以小於0！","警告",JOptionPane.WARNING_MESSAGE); 
					lQuantity.setValue(0);
				}
				if(lQuantityValue>=0) {
				if(lQuantityValue>lOldValue) { //值增加
					int lsSumResult = lQuantityValue*250;
					lsSum.setText(""+lsSumResult);
					lOldValue++; //增加舊值
					newOrder.setlQuantity(lQuantityValue);
					totalSum.setText(Integer.toString(newOrder.getTotalSum()));
				}else if(lQuantityValue<lOldValue) { //值減少
					int lsSumResult = lQuantityValue*250;
					lsSum.setText(""+lsSumResult);
					lOldValue--; //減少舊值
					newOrder.setlQuantity(lQuantityValue);
					totalSum.setText(Integer.toString(newOrder.getTotalSum()));
				}else { //其他
					int lsSumResult = lQuantityValue*250;
					lsSum.setText(""+lsSumResult);
					newOrder.setlQuantity(lQuantityValue);
					totalSum.setText(Integer.toString(newOrder.getTotalSum()));
				}
				}
			}
		});
		lQuantity.setBounds(168, 220, 38, 22);
		contentPane.add(lQuantity);
		
		JLabel lblNewLabel_6 = new JLabel("數量");
		lblNewLabel_6.setFont(new Font("微軟正黑體", Font.BOLD, 18));
		lblNewLabel_6.setBounds(168, 60, 40, 25);
		contentPane.add(lblNewLabel_6);
		
		JLabel lblNewLabel_7 = new JLabel("小計");
		lblNewLabel_7.setFont(new Font("微軟正黑體", Font.BOLD, 18));
		lblNewLabel_7.setBounds(218, 60, 40, 25);
		contentPane.add(lblNewLabel_7);
		
		// Read-only area where the confirm button prints the order summary.
		JTextArea output = new JTextArea();
		output.setEditable(false);
		output.setBounds(10, 363, 254, 144);
		contentPane.add(output);
		
		JLabel lblNewLabel_8 = new JLabel("選購頁面");
		lblNewLabel_8.setBackground(new Color(175, 238, 238));
		lblNewLabel_8.setFont(new Font("微軟正黑體", Font.BOLD, 20));
		lblNewLabel_8.setBounds(100, 7, 84, 21);
		contentPane.add(lblNewLabel_8);
		
		// Starts empty and is filled from member.txt; whether it is empty decides between the
		// member and non-member summary.
		JLabel memberName = new JLabel("");
		memberName.setFont(new Font("微軟正黑體", Font.BOLD, 16));
		memberName.setBounds(110, 288, 53, 21);
		contentPane.add(memberName);
		
		JButton btnNewButton_1 = new JButton("前往結帳頁面");
		btnNewButton_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
				// The spinners are read directly, so checkout uses whatever they show even if the
				// order has not been confirmed.
				int gQ = (int) gQuantity.getValue();
				int vQ = (int) vQuantity.getValue();
				int rQ = (int) rQuantity.getValue();
				int lQ = (int) lQuantity.getValue();
				
				// All four at zero means nothing was bought, so the warning is shown and the
				// window stays open.
				if(gQ==0 && vQ==0 && rQ==0 && lQ==0) {
					JOptionPane.showMessageDialog(lQuantity,"沒有購買任何東西，無法到結帳頁面！","警告",JOptionPane.WARNING_MESSAGE); 
				}else {
				
				// A fresh Order is built from the name label and the four quantities, replacing
				// the one the listeners were updating.
				newOrder = new Order(memberName.getText(), gQ, vQ, rQ, lQ);
				
				// Opening order.txt this way overwrites any earlier content with this one
				// serialized Order.
				FileOutputStream fos = new FileOutputStream("order.txt");
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(newOrder);
				
				// The next window is shown before this one is disposed; if writing fails, the
				// catch below runs and this window stays open.
				counter cou = new counter();
				cou.setVisible(true);
				dispose();
				
				}
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
			}
		});
		btnNewButton_1.setFont(new Font("微軟正黑體", Font.BOLD, 16));
		btnNewButton_1.setBounds(75, 518, 130, 32);
		contentPane.add(btnNewButton_1);
		
		JLabel lblNewLabel_9 = new JLabel("會員名稱:");
		lblNewLabel_9.setFont(new Font("微軟正黑體", Font.BOLD, 18));
		lblNewLabel_9.setBounds(25, 288, 81, 20);
		contentPane.add(lblNewLabel_9);
		
		// Runs once at construction: a readable member.txt replaces the default Order and sets the
		// name label; on any failure the default Order and empty name remain.
		try {
			FileInputStream fis = new FileInputStream("member.txt");
			ObjectInputStream ois = new ObjectInputStream(fis);
			newOrder = (Order) ois.readObject();
			
			memberName.setText(newOrder.getName());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		
		
		
		// Confirming rereads member.txt each time, so a name saved after this window opened still
		// appears.
		JButton btnNewButton = new JButton("確認訂單");
		btnNewButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
				// If member.txt cannot be opened, control jumps to the catch and the output area
				// keeps its previous text.
				FileInputStream fis = new FileInputStream("member.txt");
				ObjectInputStream ois = new ObjectInputStream(fis);
				newOrder = (Order) ois.readObject();
				
				memberName.setText(newOrder.getName());
				
				int gQ = (int) gQuantity.getValue();
				int vQ = (int) vQuantity.getValue();
				int rQ = (int) rQuantity.getValue();
				int lQ = (int) lQuantity.getValue();
				// The name is taken before newOrder is replaced, because the next Order is built
				// from it.
				String Tname = newOrder.getName();
				
				// Example: all spinners at 0 shows the "nothing bought" message and leaves
				// newOrder as the Order just read from member.txt.
				if(gQ==0 && vQ==0 && rQ==0 && lQ==0) {
					output.setText("您沒有購買任何東西");
				}else {
				
				newOrder = new Order(Tname,gQ, vQ, rQ, lQ);
				
				// Any non-empty name counts as a member.
				if(memberName.getText().isEmpty()==false) {
					output.setText(newOrder.memberShow());
				}else {
					output.setText(newOrder.notMemberShow());
				}
				
				}
				}catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				}
				
			}
		});
		btnNewButton.setFont(new Font("微軟正黑體", Font.BOLD, 16));
		btnNewButton.setBounds(25, 320, 103, 32);
		contentPane.add(btnNewButton);
		
		JLabel lblNewLabel_5 = new JLabel("合計");
		lblNewLabel_5.setFont(new Font("微軟正黑體", Font.BOLD, 14));
		lblNewLabel_5.setBounds(168, 256, 34, 15);
		contentPane.add(lblNewLabel_5);
		
		JPanel panel = new JPanel();
		panel.setBackground(new Color(175, 238, 238));
		panel.setBounds(82, 553, 118, 23);
		contentPane.add(panel);
		panel.setLayout(null);
		
		JLabel timeLabel = new JLabel("");
		timeLabel.setBounds(34, 4, 69, 15);
		panel.add(timeLabel);
		
		JButton btnNewButton_2 = new JButton("清除內容");
		btnNewButton_2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Setting each spinner to 0 fires its change listener when the value was non-zero,
				// which zeroes that subtotal, the Order quantity and the total.
				output.setText("");
				gQuantity.setValue(0);
				vQuantity.setValue(0);
				rQuantity.setValue(0);
				lQuantity.setValue(0);
			}
		});
		btnNewButton_2.setFont(new Font("微軟正黑體", Font.BOLD, 16));
		btnNewButton_2.setBounds(148, 320, 103, 32);
		contentPane.add(btnNewButton_2);
		
		new DigitaClock();
		
		// A Swing Timer runs its action on the event thread, so the label can be set directly; it
		// fires every 1000 ms after start().
		Timer timer = new Timer(1000,new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The time text comes from the static DigitaClock.getTime(), not from the instance
				// created above.
				timeLabel.setText(DigitaClock.getTime());
			}
		});
		timer.start();
		
	}
}
