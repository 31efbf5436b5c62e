/*
 * Runs CommandExecutionExample through the stub host Environment and checks its Swing behaviour.
 * The first component of the frame's content pane is an execute button. Clicking it submits an
 * algorithm through ICommandContext and shows a result or error dialog. Closing the frame asks for
 * confirmation first. Each test first disposes every open window through start, then finds new
 * windows by polling, so a window from an earlier test cannot be mistaken for a new one.
 */
package examples;

import static org.junit.Assert.*;

import csdk.v2.api.command.CommandException;
import csdk.v2.api.command.ICommandContext;
import host.Environment;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.*;

import org.junit.Test;

public class CommandExecutionExampleTest {
	/**
	 * Same base name the stub Environment loads for the application, so expected texts come from
	 * the bundle instead of being copied.
	 */
	private final ResourceBundle strings = ResourceBundle.getBundle("examples.CommandExecutionExample");

	@Test
	public void startShowsTheExecuteButton() throws Exception {
		JButton button = start(new Environment());
		assertEquals(strings.getString("execute.algo.button"), button.getText());
		assertTrue(button.isEnabled());
		// With a null ICommandContext the example must start with the button disabled.
		assertFalse(start(withCommandContext(null)).isEnabled());
	}

	@Test
	public void executeSubmitsTheAlgorithmAndReportsItsEndOrFailure() throws Exception {
		// Clicked via invokeLater so the test thread stays free to poll for the dialog; the stub
		// context ends the command on another thread with END.
		SwingUtilities.invokeLater(start(new Environment())::doClick);
		assertEquals("Comando finalizado com status END", pane(showing(JDialog.class)).getMessage());
		// This context checks the submitted template's text, then throws, which drives the failure
		// path.
		JButton failing = start(withCommandContext((template, description, sga, owner, observer) -> {
			assertEquals("Otimizador 1.0.0 {ARQUIVO_DE_ENTRADA=arquivos/entrada.txt, ARQUIVO_DE_SAIDA=arquivos/saida.txt}",
				template.toString());
			throw new CommandException();
		}));
		SwingUtilities.invokeLater(failing::doClick);
		// The error dialog must be parented on the example's own frame.
		assertSame(SwingUtilities.getWindowAncestor(failing), showing(JDialog.class).getOwner());
	}

	@Test
	public void closingEndsOnlyOnYes() throws Exception {
		Window frame = SwingUtilities.getWindowAncestor(start(new Environment()));
		answerClosing(frame, JOptionPane.NO_OPTION);
		assertTrue(frame.isShowing());
		answerClosing(frame, JOptionPane.YES_OPTION);
		assertFalse(frame.isDisplayable());
	}

	/**
	 * Sends WINDOW_CLOSING as a window manager would, waits for the confirmation dialog, checks
	 * its title and message, then answers with the given option.
	 */
	private void answerClosing(Window frame, int option) throws Exception {
		SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		JDialog dialog = showing(JDialog.class);
		assertEquals("CommandExecutionExample", dialog.getTitle());
		assertEquals(strings.getString("confirm.message"), pane(dialog).getMessage());
		// Setting the pane's value closes the modal dialog as a button press would, so the closing
		// handler resumes.
		SwingUtilities.invokeAndWait(() -> pane(dialog).setValue(option));
		// Empty task waits out events queued by that answer, such as disposal, before the caller
		// inspects the frame.
		SwingUtilities.invokeAndWait(() -> {});
	}

	/**
	 * Only ICommandContext lookups are replaced, possibly with null; other lookups keep the stub's
	 * behaviour.
	 */
	private static Environment withCommandContext(ICommandContext commandContext) {
		return new Environment() {
			@Override public Object getContext(Class<?> type) {
				return type == ICommandContext.class ? commandContext : super.getContext(type);
			}
		};
	}

	private JButton start(Environment environment) throws Exception {
		// Clears windows left by an earlier start, so showing finds only the new frame.
		SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
		environment.start(CommandExecutionExample.class.getName());
		return (JButton) showing(JFrame.class).getContentPane().getComponent(0);
	}

	private static <T extends Window> T showing(Class<T> type) throws Exception {
		// Up to 100 polls with a 50 ms sleep after each, about 5 seconds, because the windows can
		// appear from other threads.
		for (int i = 0; i < 100; i++, Thread.sleep(50)) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing()) return type.cast(w);
		}
		throw new AssertionError(type);
	}

	private static JOptionPane pane(JDialog dialog) {
		// JOptionPane.createDialog adds the pane as the content pane's first component.
		return (JOptionPane) dialog.getContentPane().getComponent(0);
	}
}
