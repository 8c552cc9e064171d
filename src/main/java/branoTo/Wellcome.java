/*
 * Builds a Swing login window that lists saved accounts from the keys folder and lets the user
 * pick one, create a new one, or enter an API key. Picking an entry loads its values through
 * Caligraph.getLoginingname, whose array holds the password, login and API key at indexes 0, 1 and
 * 2. The controls are static fields so that the static createUserEnabler can switch them between
 * choosing an existing account and creating a new one. The ">" button copies the chosen values
 * into public static fields, sets doLogin and hides the frame, which lets other code see that a
 * login was chosen.
 */
package branoTo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class Wellcome {

	private JFrame frame;
	private static JTextField login;
	private static JPasswordField password;
	private static JButton createButton;
	private static JButton loginButton;
	private static JComboBox selectLogin;
	private static JButton createNewUser;
	private static String api;
	public static String sessionCookie;
	/**
	 * Shared Bot used both to start a new account (CreateAccount) and to register its username and
	 * password (CreateUser).
	 */
	private static Bot registrer = new Bot();
	private String[] all_keys;
	private String[] connect_data;
	public static String username_ = "",
	                     password_ = "",
	                     API       = "";
	/**
	 * Stays false until the ">" button is pressed; from then on username_, password_ and API hold
	 * the submitted values.
	 */
	public static Boolean doLogin = false;
	public static JComboBox currenctBox;
	private static JTextField APIField;
	
	// Names of the key files in the folder, without their 4-character extension
	public String[] listOfAllKeys(final File folder) {
		// Holds at most 100 names, and slots after the last file stay null and go into the combo
		// box model as they are. For example, alice.key becomes alice.
		final String[] list = new String[100];
		int counter = 0;
	    for (final File fileEntry : folder.listFiles()) {
	        if (!fileEntry.isDirectory()) {
	        	list[counter] = fileEntry.getName().substring(0, fileEntry.getName().length()-4);
	        	counter++;
	        }
	    }
	    return list;
	}
	
	/**
	 * With true, enters creation mode: it asks registrer for a new account, keeps the result as
	 * sessionCookie, locks the account list and login button, and unlocks the login, password and
	 * Create controls. With false, it reverses those enabled states without contacting the bot.
	 * Both cases clear the text fields.
	 */
	private static void createUserEnabler(Boolean yn){
		if (yn) sessionCookie = registrer.CreateAccount();
		loginButton.setEnabled(!yn);
		selectLogin.setEnabled(!yn);
		login.setText("");
		login.setEnabled(yn);
		password.setText("");
		password.setEnabled(yn);
		APIField.setText("");
		createButton.setEnabled(yn);
		createNewUser.setEnabled(!yn);
	}	
		
	public Wellcome() {
		initialize();
	}
	
	private void initialize() {
		frame = new JFrame();
		frame.setBounds(100, 100, 397, 289);
		// Closing the window ends the whole program, while the login button only hides it.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		JPanel panel = new JPanel();
		frame.getContentPane().add(panel, BorderLayout.CENTER);
		// Null layout, so every component is placed by the absolute bounds set below.
		panel.setLayout(null);
		
		selectLogin = new JComboBox();
		selectLogin.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				// Fills the fields from the selected key, and an empty API key brings up a prompt
				// and unlocks the API field. Any exception is dropped, leaving the fields as they
				// were.
				try{
					String[] connect_data = Caligraph.getLoginingname(selectLogin.getSelectedItem().toString());
					login.setText(connect_data[1]);
					password.setText(connect_data[0]);
					if (connect_data[2].equals("")){
						InfoBar a = new InfoBar();
						a.textToUser.setText("Fill API key ...");
						a.setVisible(true);
						APIField.setBackground(Color.YELLOW);
						APIField.setEnabled(true);
					} else
						APIField.setEnabled(false);
					APIField.setText(connect_data[2]);
					if (selectLogin.getItemCount() > 0)
						loginButton.setEnabled(true);
				} catch (Exception e){};
				
			}
		});
		selectLogin.setBounds(168, 37, 203, 20);
		refreshLogins();
		panel.add(selectLogin);
		
		createNewUser = new JButton("CREATE NEW USER");
		createNewUser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				createUserEnabler(true);
			}
		});
		createNewUser.setBounds(168, 11, 203, 23);
		panel.add(createNewUser);
		
		login = new JTextField();
		login.setEnabled(false);
		login.setBounds(168, 106, 148, 20);
		panel.add(login);
		login.setColumns(10);
		
		JLabel lblLogin = new JLabel("Login");
		lblLogin.setBounds(168, 91, 34, 14);
		panel.add(lblLogin);
		
		JLabel lblPassword = new JLabel("Password");
		lblPassword.setBounds(168, 128, 73, 15);
		panel.add(lblPassword);
		
		JTextPane txtpnThisIsFree = new JTextPane();
		txtpnThisIsFree.setEnabled(false);
		txtpnThisIsFree.setEditable(false);
		txtpnThisIsFree.setContentType("text/plain");
		txtpnThisIsFree.setText("This is FREE version of 999dice bot. You can use only accounts created from this interface. If you want to use personal accounts - you can buy commercial version. Also, you can write to author for personal strategy implementation");
		txtpnThisIsFree.setBounds(10, 11, 148, 164);
		panel.add(txtpnThisIsFree);
		
		createButton = new JButton("Create");
		createButton.setEnabled(false);
		createButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					// answer[1] (name taken) is checked before answer[0] (account already has
					// credentials). Only when both are false and answer[2] holds is
					// Caligraph.unlove called, and only if that also returns true does the window
					// leave creation mode and reload the list.
					Boolean[] answer = registrer.CreateUser(login.getText(), password.getText());
	
					if (answer[1]) {
						InfoBar a = new InfoBar();
						a.textToUser.setText("The username is already taken by someone else!");
						a.setVisible(true);
					} else if (answer[0]) { 
						InfoBar a = new InfoBar();
						a.textToUser.setText("This account already has a username and password!");
						a.setVisible(true);
					} else if (answer[2] && Caligraph.unlove(login.getText(),password.getText(),api)){
						createUserEnabler(false);
						refreshAndResetLogins();
					}
				} catch (Exception e){
					System.out.println("SOME ERROR");
					InfoBar a = new InfoBar();
					a.textToUser.setText("SOME ERROR: " + e);
					a.setVisible(true);
				};

			}
		});
		createButton.setBounds(168, 212, 203, 28);
		panel.add(createButton);
		
		loginButton = new JButton(">");
		loginButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				username_ = login.getText();
				password_ = password.getText();
				API	      = APIField.getText();
				// The key file is named after the typed username, so alice uses keys/alice.key.
				// The API key is written only when one was entered.
				PropIni config = new PropIni("keys/"+username_+".key");
				if(!APIField.getText().equals(""))
					config.WriteString("API", APIField.getText());
				doLogin = true;
				// The frame is hidden, not disposed, so showFrame can bring it back.
				frame.setVisible(false);
			}
		});
		loginButton.setEnabled(false);
		loginButton.setBounds(326, 106, 45, 59);
		panel.add(loginButton);
		
		password = new JPasswordField();
		password.setEnabled(false);
		password.setBounds(168, 144, 148, 20);
		panel.add(password);
		
		currenctBox = new JComboBox();
		currenctBox.setModel(new DefaultComboBoxModel(new String[] {"BTC", "DOGE", "LTC"}));
		currenctBox.setBounds(168, 61, 203, 20);
		panel.add(currenctBox);
		
		APIField = new JTextField();
		APIField.setToolTipText("You can get it on 999dice.com after logged in under your new username and password. (Tab API / BOTs  -> Generate)");
		APIField.setEnabled(false);
		APIField.setBounds(168, 181, 203, 20);
		panel.add(APIField);
		APIField.setColumns(10);
		
		JLabel lblNewLabel = new JLabel("API key    (API on 999dice.com)");
		lblNewLabel.setBounds(168, 167, 203, 14);
		panel.add(lblNewLabel);
		
		// Exceptions while loading the first key are dropped so the window still finishes
		// building.
		try{ refreshAndResetLogins(); } catch (Exception e) {};
	}
	
	private void refreshLogins(){
		final File folder = new File("keys/");
		// Creates keys/ under the working directory if it is absent, so listFiles has a folder to
		// read.
		folder.mkdir();
		all_keys = listOfAllKeys(folder);
		selectLogin.setModel(new DefaultComboBoxModel(all_keys));
	}
	
	/**
	 * Reloads the list and shows the first key's credentials. If that key's API key is empty, it
	 * prompts for one and unlocks the API field, then enables the login button.
	 */
	private void refreshAndResetLogins(){
		refreshLogins();
		if (!all_keys[0].equals(null)){
			connect_data = Caligraph.getLoginingname( all_keys[0] );
		}
		login.setText(connect_data[1]);
		password.setText(connect_data[0]);
		APIField.setText(connect_data[2]);
		if (APIField.getText().equals("")){
			InfoBar a = new InfoBar();
			a.textToUser.setText("Fill API key ...");
			a.setVisible(true);
			APIField.setBackground(Color.YELLOW);
			APIField.setEnabled(true);
		}
		loginButton.setEnabled(true);
	}
	
	/**
	 * Only makes the frame visible, because the constructor has already built it.
	 */
	public void showFrame(){
		frame.setVisible(true);
	}
}
