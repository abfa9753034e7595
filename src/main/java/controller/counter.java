/*
 * Checkout window that reads a serialized Order from order.txt, shows its itemised text, and works
 * out change for a typed payment. The constructor loads the order once to fill the upper text
 * area. The pay handler reloads the file on every click, takes 5% off when the order's name is
 * non-empty, and writes the result to the lower text area. The fields actualSum, pay_actualSum and
 * payment are shared with that handler and overwritten on each click. A Swing Timer refreshes the
 * clock label every second, and the other buttons print the order, close the window, or return to
 * the addOrder window.
 */
package controller;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

import model.DigitaClock;
import model.Order;
import model.count;

public class counter extends JFrame {
	
	/**
	 * Stays null if the constructor's read fails; each pay click replaces it with a fresh read.
	 */
	private Order newOrder;
	
	private static final long serialVersionUID = 1L;
	
	private JPanel contentPane;
	private JTextField pay;			// 付款輸入欄位
	int actualSum=0;				// 用來存折扣後的本來金額
	int pay_actualSum=0;			// 付款金額與應付金額的差額（找零）
	int payment=0;					// 顧客輸入的付款金額

	
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					counter frame = new counter();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	
	/**
	 * Null layout: every component sits at fixed pixel bounds inside the 288×618 frame.
	 */
	public counter() {
		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 288, 618);
        contentPane = new JPanel();
        contentPane.setBackground(new Color(175, 238, 238));
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        contentPane.setLayout(null);
        
        JLabel lblNewLabel = new JLabel("訂單內容");
        lblNewLabel.setFont(new Font("微軟正黑體", Font.BOLD, 18));
        lblNewLabel.setBounds(96, 3, 75, 33);
        contentPane.add(lblNewLabel);
        
        JPanel secondPage = new JPanel();
        secondPage.setBackground(new Color(240, 255, 255));
        secondPage.setBounds(8, 37, 259, 162);
        contentPane.add(secondPage);
        secondPage.setLayout(null);
        
        JTextArea oldOutput = new JTextArea();
        oldOutput.setEditable(false);
        oldOutput.setBounds(10, 12, 240, 138);
        secondPage.add(oldOutput);
        
        // 設定一個指向訂單內容物件的參考
		FileInputStream fis;
		ObjectInputStream ois;
		
		// Deserializes the whole Order. A missing file, stream error or class error is only
		// printed and leaves the upper area blank. An empty name selects the non-member view.
		try {
			fis = new FileInputStream("order.txt");
			ois = new ObjectInputStream(fis);
			newOrder = (Order) ois.readObject();
			if( !newOrder.getName().isEmpty() ) {
				oldOutput.setText(newOrder.memberShow());
			}else {
				oldOutput.setText(newOrder.notMemberShow());
			}
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		JPanel thirdPage = new JPanel();
        thirdPage.setBackground(new Color(240, 255, 255));
        thirdPage.setBounds(8, 328, 259, 179);
        contentPane.add(thirdPage);
        thirdPage.setLayout(null);
        
        JTextArea newOutput = new JTextArea();
        newOutput.setEditable(false);
        newOutput.setBounds(10, 12, 240, 156);
        thirdPage.add(newOutput);
        
        JLabel lblNewLabel_1 = new JLabel("請輸入付款金額");
        lblNewLabel_1.setFont(new Font("微軟正黑體", Font.BOLD, 16));
        lblNewLabel_1.setBounds(72, 208, 118, 33);
        contentPane.add(lblNewLabel_1);
        
        pay = new JTextField();
        pay.setBounds(72, 248, 118, 29);
        contentPane.add(pay);
        pay.setColumns(10);
        
        JButton btnNewButton = new JButton("列印訂單內容");
        btnNewButton // 列印明細
				.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						try {
							// JTextArea.print shows the print dialog and prints only the order
							// text, not the payment result.
							oldOutput.print();
						} catch (PrinterException e1) {
							e1.printStackTrace();
						}
					}
				});
        btnNewButton.setFont(new Font("微軟正黑體", Font.BOLD, 14));
        btnNewButton.setBounds(10, 518, 124, 30);
        contentPane.add(btnNewButton);
        
        JButton btnNewButton_1 = new JButton("關閉頁面");
        btnNewButton_1
				.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						// Disposes only this window; no other screen is opened.
						dispose();
					}
				});
        btnNewButton_1.setFont(new Font("微軟正黑體", Font.BOLD, 14));
        btnNewButton_1.setBounds(144, 518, 124, 30);
        contentPane.add(btnNewButton_1);
        
        JButton btnNewButton_2 = new JButton("進行付款");
        btnNewButton_2 // 進行付款
				.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						
						try {
							// Blank text, spaces, decimals and values beyond int range all throw
							// here, so they show the retry message before the file is read.
							// Negative numbers parse and reach the insufficient branch.
							payment = Integer.parseInt(pay.getText());
						} catch (NumberFormatException e1) {
							newOutput.setText("付款金額錯誤，請重新輸入");
							return;
						}
						
						// 設定一個指向訂單內容物件的參考
						FileInputStream fis;
						ObjectInputStream ois;
						
						// The file is re-read on each click; if that fails, the error is only
						// printed and the lower area keeps its previous text.
						try {
							fis = new FileInputStream("order.txt");
							ois = new ObjectInputStream(fis);
							newOrder = (Order) ois.readObject();
							if( !newOrder.getName().isEmpty() ) {
								actualSum = newOrder.getTotalSum();
								// The cast truncates: a member total of 350 becomes 332.5, stored
								// as 332.
								actualSum = (int) (actualSum * 0.95);
							}else {
								actualSum = newOrder.getTotalSum();
							}
							
							// For example, paying 500 against 332 gives 168. The three checks
							// below cannot overlap, so exactly one message is shown.
							pay_actualSum = ( payment - actualSum );
							
							if( pay_actualSum > 0 ) {
								count cou = new count();
								// The change and the amount paid go to count.orderCount, whose
								// returned string is shown as-is.
								String show = cou.orderCount( pay_actualSum, payment );
								newOutput.setText( show );
							}
							if( pay_actualSum < 0 ) {
								newOutput.setText("付款金額不足，請重新輸入");
							}
							if( pay_actualSum == 0 ) {
								newOutput.setText("金額剛好，沒找零！");
							}
							
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
						} catch (IOException e1) {
							e1.printStackTrace();
						} catch (ClassNotFoundException e1) {
							e1.printStackTrace();
						}
						
						
					}
				});
        btnNewButton_2.setFont(new Font("微軟正黑體", Font.BOLD, 12));
        btnNewButton_2.setBounds(15, 288, 118, 30);
        contentPane.add(btnNewButton_2);
        
        JPanel panel = new JPanel();
        panel.setBackground(new Color(175, 238, 238));
        panel.setBounds(86, 553, 105, 23);
        contentPane.add(panel);
        panel.setLayout(null);
        
        JLabel timeLabel = new JLabel(""); // 時鐘時間輸出
        timeLabel.setBounds(29, 5, 46, 15);
        panel.add(timeLabel);
        
        JButton btnNewButton_2_1 = new JButton("回上一頁重新選購");
        btnNewButton_2_1 // 回上一頁
        	.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// A new addOrder is built with no arguments, so nothing from this window is
					// handed to it.
					addOrder ado = new addOrder();
					ado.setVisible(true);
					dispose();
				}
			});
        btnNewButton_2_1.setFont(new Font("微軟正黑體", Font.BOLD, 12));
        btnNewButton_2_1.setBounds(137, 288, 132, 30);
        contentPane.add(btnNewButton_2_1);
        
        // 時鐘功能
        new DigitaClock();
        // Only the static getTime is used on each tick. The label stays blank for about a second,
        // because the Timer's first delay equals its 1000 ms period.
        ActionListener taskPerformer = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String time = DigitaClock.getTime();
				timeLabel.setText(time);
			}
		};
		Timer timer = new Timer(1000, taskPerformer); // 每1000毫秒（ ＝ 1秒）執行一次taskPerformer指向的程式碼
		timer.start();
        
	}
	
}
