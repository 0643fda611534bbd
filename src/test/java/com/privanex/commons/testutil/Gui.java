package com.privanex.commons.testutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Drives Swing from a test: modal dialogs block their caller, so the caller runs on another
 * thread while the test finds the window, sets its fields and presses its buttons.
 */
public final class Gui {

	private Gui() {
	}

	/** Runs the task on a new thread; its result or failure is read with get(). */
	public static <T> Background<T> background(Callable<T> task) {
		Background<T> b = new Background<T>(task);
		b.thread.start();
		return b;
	}

	public static final class Background<T> {
		/**
		 * Holds a one-element array with the result, or the Throwable. Null means still running,
		 * so a null result stays distinct from an unfinished task.
		 */
		private final AtomicReference<Object> outcome = new AtomicReference<Object>();
		final Thread thread;

		Background(Callable<T> task) {
			thread = new Thread(() -> {
				try {
					outcome.set(new Object[] { task.call() });
				} catch (Throwable t) {
					outcome.set(t);
				}
			});
			// A daemon thread, so a dialog that never closes does not keep the JVM alive.
			thread.setDaemon(true);
		}

		/** True once the task has ended. */
		public boolean done() {
			return !thread.isAlive();
		}

		@SuppressWarnings("unchecked")
		public T get() throws Exception {
			// Waits at most 30 seconds; a task still running then fails with "task still running".
			thread.join(30000);
			Object o = outcome.get();
			if (o instanceof Throwable) {
				throw new AssertionError((Throwable) o);
			}
			if (o == null) {
				throw new AssertionError("task still running");
			}
			return (T) ((Object[]) o)[0];
		}
	}

	/**
	 * Null for windows that are neither Frame nor Dialog, so matching by title never picks them.
	 */
	public static String title(Window w) {
		return w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
	}

	/** Waits up to ten seconds for a showing window that matches. */
	public static Window window(Predicate<Window> match) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				// getWindows also returns hidden and disposed windows, hence the isShowing check.
				if (w.isShowing() && match.test(w)) {
					return w;
				}
			}
			pause(50);
		}
		throw new AssertionError("no such window");
	}

	public static Window window(String title) {
		return window(w -> title.equals(title(w)));
	}

	/** All components of the type under the container that match, in tree order. */
	public static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> match) {
		List<T> found = new ArrayList<T>();
		collect(root, type, match, found);
		return found;
	}

	/**
	 * Checks the node before its children, so the root itself can match and results come depth
	 * first.
	 */
	private static <T extends Component> void collect(Component c, Class<T> type, Predicate<T> match, List<T> found) {
		if (type.isInstance(c) && match.test(type.cast(c))) {
			found.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collect(child, type, match, found);
			}
		}
	}

	/**
	 * Fails instead of returning null and gives the first match in tree order.
	 */
	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match) {
		List<T> found = all(root, type, match);
		if (found.isEmpty()) {
			throw new AssertionError("no " + type.getSimpleName() + " found");
		}
		return found.get(0);
	}

	public static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** Presses the button with the given text on the event thread, without waiting for it. */
	public static void click(Container root, String text) {
		AbstractButton b = button(root, text);
		// invokeLater, so a click that opens a modal dialog does not block the test thread.
		SwingUtilities.invokeLater(b::doClick);
	}

	/**
	 * Presses the button of the showing window with the title and waits until it has closed. It
	 * first lets the window handle its shown event: a JOptionPane resets its value there, which
	 * would undo a press made earlier. It then lets the event thread finish what the press began.
	 */
	public static void press(String title, String text) {
		press(window(title), text);
	}

	public static void press(Window w, String text) {
		pause(150);
		edt(() -> {
		});
		click(w, text);
		// Gives up after about ten seconds (500 x 20 ms) without failing if the window is still
		// showing.
		for (int i = 0; i < 500 && w.isShowing(); i++) {
			pause(20);
		}
		edt(() -> {
		});
	}

	/** Waits for a showing file chooser, picks the file in it and approves, as the user would. */
	public static void chooseFile(File file) {
		Window w = window(x -> !all(x, JFileChooser.class, c -> true).isEmpty());
		JFileChooser chooser = find(w, JFileChooser.class, c -> true);
		// Gives the chooser time to finish showing before its selection is set.
		pause(150);
		SwingUtilities.invokeLater(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** Runs on the event thread and waits. */
	public static void edt(Runnable r) {
		try {
			// invokeAndWait throws when called on the event thread, so the task runs directly
			// there.
			if (SwingUtilities.isEventDispatchThread()) {
				r.run();
			} else {
				SwingUtilities.invokeAndWait(r);
			}
		} catch (Exception e) {
			// Checked failures, including a failure thrown inside the task, surface as
			// AssertionError.
			throw new AssertionError(e);
		}
	}

	public static <T> T edt(Callable<T> c) {
		// Set on the event thread and read only after invokeAndWait has returned.
		AtomicReference<T> result = new AtomicReference<T>();
		edt(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		return result.get();
	}

	/** Waits up to ten seconds until the condition, checked on the event thread, holds. */
	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!edt(() -> condition.getAsBoolean())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met");
			}
			pause(50);
		}
	}

	public static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Keeps the interrupt flag set for the caller.
			Thread.currentThread().interrupt();
		}
	}

	/** Runs the class's main in a child JVM (same class path, working directory and display) and returns its exit code. */
	public static int exitCode(Class<?> main, String... args) throws Exception {
		// The child uses the java binary from the running JDK and the same class path.
		List<String> command = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), main.getName()));
		command.addAll(List.of(args));
		Process p = new ProcessBuilder(command).inheritIO().start();
		// A child still running after 30 seconds is killed and the test fails.
		if (!p.waitFor(30, java.util.concurrent.TimeUnit.SECONDS)) {
			p.destroyForcibly();
			throw new AssertionError("child JVM still running");
		}
		return p.exitValue();
	}

	/** Disposes every window, so that one test's windows do not reach the next. */
	public static void disposeAll() {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}
}
