package branoTo;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.JTextField;

import dice.client.web.DiceWebAPImy;

/**
 * Test helper. Surefire starts each test class in its own JVM in target/run; prepare() puts a
 * fresh copy of dicer.ini and an empty keys/ there.
 */
final class Program {
	static final String API = "test-key";

	static void prepare(String... settings) throws Exception {
		// basedir comes from the build. The copy replaces the file, so no earlier test's edits
		// carry over.
		Files.copy(new File(System.getProperty("basedir"), "dicer.ini").toPath(), new File("dicer.ini").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		for (String setting : settings)
			new PropIni("dicer.ini").WriteString(setting.split("=")[0], setting.split("=")[1]);
		File keys = new File("keys");
		keys.mkdirs();
		// Empties keys, so no key file from an earlier test is listed.
		for (File key : keys.listFiles())
			key.delete();
		// New accounts open with a balance of 1, so a balance of "1" means that no round has been
		// played.
		System.setProperty("standin.balance", "1");
	}

	/**
	 * Starts StartClass.main behind the check in Bot.CreateAccount: a session begun on the stand-in
	 * is handed to Bot.session, then the login window creates the user "tester" and logs in.
	 */
	static void login(String... settings) throws Exception {
		prepare(settings);
		// Set before main starts, so that Bot.CreateAccount uses this session.
		Bot.session = DiceWebAPImy.BeginSession(API).getSession();
		Thread main = new Thread(() -> StartClass.main(new String[0]));
		main.start();
		waitFor(() -> {
			// a frame still being built can read as showing for a moment: wait for the login window's controls too
			if (field(Wellcome.class, "APIField") == null)
				return false;
			for (Frame frame : Frame.getFrames())
				if (frame.isShowing())
					return true;
			return false;
		});
		click(Wellcome.class, "createNewUser");
		((JTextField) field(Wellcome.class, "login")).setText("tester");
		((JTextField) field(Wellcome.class, "password")).setText("secret");
		click(Wellcome.class, "createButton");
		((JTextField) field(Wellcome.class, "APIField")).setText(API);
		click(Wellcome.class, "loginButton");
		main.join(30000);
		// Closes the message windows that login opened, so that later tests see only their own.
		takeMessages();
	}

	static void click(Object owner, String name) {
		((AbstractButton) field(owner, name)).doClick(0);
	}

	/** A field of owner, or a static one of the class that owner is; private ones included. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		// A Class owner means a static field, read with a null instance.
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		// Walks up the superclasses, because the field may be declared in a parent.
		for (; type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner instanceof Class ? null : owner);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		// No class in the chain declares the name.
		throw new IllegalArgumentException(name);
	}

	static AbstractButton button(Container root, String text) {
		for (Component component : root.getComponents()) {
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()))
				return (AbstractButton) component;
			// Searches depth first and returns the first match in component order.
			AbstractButton inside = component instanceof Container ? button((Container) component, text) : null;
			if (inside != null)
				return inside;
		}
		return null;
	}

	/** Types text into a field as a user would, ending with the key release its listeners wait for. */
	static void type(JTextField field, String text) {
		field.setText(text);
		// The key code and character are left undefined; the listeners only need the release
		// itself.
		KeyEvent release = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener listener : field.getKeyListeners())
			listener.keyReleased(release);
	}

	/** Drags the slider to value, as the program's own drag listener sees it. */
	static void drag(JSlider slider, int value) {
		slider.setValue(value);
		MouseEvent drag = new MouseEvent(slider, MouseEvent.MOUSE_DRAGGED, 0, 0, 0, 0, 0, false);
		for (MouseMotionListener listener : slider.getMouseMotionListeners())
			if (listener.getClass().getName().startsWith("branoTo."))
				listener.mouseDragged(drag);
	}

	/** The texts of the message windows on screen; the windows are closed. */
	static List<String> takeMessages() {
		List<String> texts = new ArrayList<String>();
		for (Frame frame : Frame.getFrames()) {
			// Windows that are already disposed are not showing, so they are skipped.
			if (frame instanceof InfoBar && frame.isShowing()) {
				texts.add(((InfoBar) frame).textToUser.getText());
				frame.dispose();
			}
		}
		return texts;
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		waitFor(condition, 20000);
	}

	static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// Polls every 50 ms until the deadline passes.
		while (!condition.call() && System.currentTimeMillis() < end)
			Thread.sleep(50);
		// The condition is checked once more, so one met at the deadline still passes.
		assertTrue("condition not met in time", condition.call());
	}
}
