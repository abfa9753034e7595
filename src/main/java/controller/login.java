/*
 * Entry window that collects a member name and password, wraps them in a new Order, serializes it
 * to member.txt and then switches to the addOrder window. The member button requires both fields
 * to be non-empty and shows a warning otherwise. The non-member button writes whatever the fields
 * hold, empty or not. In both cases the file is overwritten, and the next window opens only if the
 * write succeeds. A Swing Timer refreshes the clock label once a second.
 */
package controller;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

import model.DigitaClock;
import model.Order;

public class login extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel contentPane;
	/**
	 * Plain text field, so the password is displayed as typed and read with getText.
	 */
	private JTextField name;
	private JTextField password;

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					login frame = new login();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Null layout: every component is placed with fixed pixel bounds in a 288×300 frame.
	 */
	public login() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 288, 300);
        contentPane = new JPanel();
        contentPane.setBackground(new Color(175, 238, 238));
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        contentPane.setLayout(null);
        
        JLabel lblNewLabel = new JLabel("日本語本屋さん");
        lblNewLabel.setFont(new Font("微軟正黑體", Font.BOLD, 16));
        lblNewLabel.setBounds(80, 53, 118, 29);
        contentPane.add(lblNewLabel);
        
        JLabel lblNewLabel_1 = new JLabel("日文書專賣店");
        lblNewLabel_1.setFont(new Font("微軟正黑體", Font.BOLD, 26));
        lblNewLabel_1.setBounds(62, 11, 160, 37);
        contentPane.add(lblNewLabel_1);
        
        JLabel lblNewLabel_2 = new JLabel("會員姓名");
        lblNewLabel_2.setFont(new Font("微軟正黑體", Font.BOLD, 16));
        lblNewLabel_2.setBounds(50, 103, 66, 28);
        contentPane.add(lblNewLabel_2);
        
        JLabel lblNewLabel_2_1 = new JLabel("會員密碼");
        lblNewLabel_2_1.setFont(new Font("微軟正黑體", Font.BOLD, 16));
        lblNewLabel_2_1.setBounds(50, 138, 72, 28);
        contentPane.add(lblNewLabel_2_1);
        
        name = new JTextField();
        name.setBounds(128, 107, 96, 21);
        contentPane.add(name);
        name.setColumns(10);
        
        password = new JTextField();
        password.setColumns(10);
        password.setBounds(128, 142, 96, 21);
        contentPane.add(password);
        
        JButton btnNewButton = new JButton("會員登入");
        btnNewButton.addMouseListener(new MouseAdapter() {
        	@Override
        	public void mouseClicked(MouseEvent e) {
        		
        		// The Order is built before the emptiness check, so it is created even when the
        		// warning is shown, and then discarded.
        		Order newOrder = new Order(login.this.name.getText(), login.this.password.getText());
        		
        		// Only fully blank fields are rejected; a single space counts as content, since
        		// isEmpty does not trim.
        		if( !name.getText().isEmpty() && !password.getText().isEmpty() ) {
        			try {
        				// FileOutputStream truncates member.txt, so each login replaces the
        				// previous Order rather than appending to it.
        				FileOutputStream fos = new FileOutputStream("member.txt");
        				ObjectOutputStream oos = new ObjectOutputStream(fos);
        				oos.writeObject(newOrder);
    					// Reached only after writeObject returns. An IOException skips opening
    					// addOrder and leaves this window open with the error printed.
    					addOrder ado = new addOrder();
    					ado.setVisible(true);
    					dispose();
		        	
        			} catch (FileNotFoundException e1) {
		        		e1.printStackTrace();
		        	} catch (IOException e1) {
		        		e1.printStackTrace();
		        	}
        		}else {
        			JOptionPane.showMessageDialog( btnNewButton, "欄位不可以為空！", "警告", JOptionPane.WARNING_MESSAGE);
        		}
        	}
        });
        btnNewButton.setFont(new Font("微軟正黑體", Font.BOLD, 16));
        btnNewButton.setBounds(23, 193, 105, 23);
        contentPane.add(btnNewButton);
        
        JButton btnNewButton_1 = new JButton("非會員登入");
        btnNewButton_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Unlike the member button there is no check, so any typed name and password are
				// stored too. With blank fields the Order carries empty strings.
				Order newOrder = new Order(login.this.name.getText(), login.this.password.getText());
        		try {
					FileOutputStream fos = new FileOutputStream("member.txt");
					ObjectOutputStream oos = new ObjectOutputStream(fos);
					oos.writeObject(newOrder);
					addOrder ado = new addOrder();
					ado.setVisible(true);
					dispose();
        	
        		} catch (FileNotFoundException e1) {
        			e1.printStackTrace();
        		} catch (IOException e1) {
        			e1.printStackTrace();
        		}
			}
		});
        btnNewButton_1.setFont(new Font("微軟正黑體", Font.BOLD, 16));
        btnNewButton_1.setBounds(142, 192, 118, 23);
        contentPane.add(btnNewButton_1);
        
        JPanel mainPanel = new JPanel();
        mainPanel.setBackground(new Color(175, 238, 238));
        mainPanel.setBounds(91, 221, 127, 33);
        contentPane.add(mainPanel);
        mainPanel.setLayout(null);
        
        JLabel timeLabel = new JLabel(""); // 時鐘時間輸出
        timeLabel.setBounds(25, 7, 87, 22);
        mainPanel.add(timeLabel);
        
        JLabel lblNewLabel_3 = new JLabel("姓名及密碼可隨意輸入，或直接按非會員登入");
        lblNewLabel_3.setFont(new Font("微軟正黑體", Font.BOLD, 10));
        lblNewLabel_3.setBounds(38, 173, 212, 15);
        contentPane.add(lblNewLabel_3);
        
        // 時鐘功能
        new DigitaClock();
        // The label stays blank until the first tick, about one second after the window appears,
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
