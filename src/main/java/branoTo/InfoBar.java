package branoTo;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A small message window; the caller sets textToUser and shows it, the user closes it.
 */
public class InfoBar extends JFrame {
	public JLabel textToUser;

	public InfoBar() {
		setBounds(150, 150, 400, 100);
		// Closing disposes only this window and leaves the program's other windows open.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		textToUser = new JLabel("", SwingConstants.CENTER);
		getContentPane().add(textToUser, BorderLayout.CENTER);
	}
}
