/*
 * Shows a Swing window with one button that launches a fixed algorithm through the environment's
 * command context and reports in a dialog when the command ends. The constructor fetches the
 * application and command contexts and builds the frame, and onApplicationStart adds the button
 * and shows the window. Closing the window does not close the frame directly but asks the
 * environment to finish the application. canEndApplication asks the user to confirm, and
 * onApplicationEnd disposes the frame.
 */
package examples;

import csdk.v2.api.application.ApplicationException;
import csdk.v2.api.application.IApplication;
import csdk.v2.api.application.IApplicationContext;
import csdk.v2.api.application.IMessage;
import csdk.v2.api.application.IMessageSender;
import csdk.v2.api.command.CommandException;
import csdk.v2.api.command.IAlgorithmTemplate;
import csdk.v2.api.command.ICommandContext;
import csdk.v2.api.command.ICommandInfo;
import csdk.v2.api.command.ICommandObserver;
import csdk.v2.api.core.ICSDKEnvironment;
import csdk.v2.helper.command.AlgorithmTemplate;
import csdk.v2.helper.command.parameters.ParameterValueConvertionException;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class CommandExecutionExample implements IApplication {
	private final ICSDKEnvironment csdkInterface;
	private final IApplicationContext appContext;
	private final ICommandContext commandContext;
	private final JFrame mainFrame;
	
	public CommandExecutionExample(final ICSDKEnvironment csdkInterface) {
		this.csdkInterface = csdkInterface;
		this.appContext = (IApplicationContext) csdkInterface.getContext(IApplicationContext.class);
		// May be null; initUI then disables the button, so executeAlgorithm is only reached
		// through the button when the context is present.
		this.commandContext = (ICommandContext) csdkInterface.getContext(ICommandContext.class);
		
		mainFrame = new JFrame();
		// Swing must not hide the frame on its own; the listener hands closing to the environment,
		// and the frame is only disposed in onApplicationEnd.
		mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		mainFrame.addWindowListener(new WindowAdapter() {
			@Override public void windowClosing(WindowEvent e) {
				csdkInterface.finishApplication();
			}
		});
	}
	
	
	@Override
	public void onAsyncMessageReceived(IMessage message, IMessageSender sender) {
	}
	
	
	@Override
	public Object onSyncMessageReceived(IMessage message, IMessageSender sender) {
		// No synchronous replies are given; null is returned for every message.
		return null;
	}
	
	
	@Override
	public void onApplicationStart() throws ApplicationException {
		initUI();
		
		mainFrame.pack();
		mainFrame.setVisible(true);
	}
	
	
	@Override
	public boolean canEndApplication() {
		String confirmMessage = appContext.getString("confirm.message");
		String applicationName = appContext.getApplicationName();
		int optionPaneType = JOptionPane.YES_NO_OPTION;
		int result = JOptionPane.showConfirmDialog(mainFrame, confirmMessage, applicationName, optionPaneType);
		// Only an explicit Yes allows ending; No or dismissing the dialog (CLOSED_OPTION) returns
		// false.
		return (result == JOptionPane.YES_OPTION);
	}
	
	
	@Override
	public void onApplicationEnd() throws ApplicationException {
		mainFrame.dispose();
	}
	
	
	private void initUI() {
		String executeButtonName = appContext.getString("execute.algo.button");
		JButton executeButton = new JButton(executeButtonName);
		
		executeButton.addActionListener((ev) -> {
			try {
				executeAlgorithm();
			} catch (Exception e) {
				// Failures from building the template or launching the command go to the
				// environment, with the frame as parent, instead of escaping the event thread.
				csdkInterface.handleException(e, mainFrame);
			}
		});
		
		executeButton.setEnabled(this.commandContext != null);
		
		mainFrame.add(executeButton);
	}
	
	
	protected void executeAlgorithm() throws CommandException, ParameterValueConvertionException {
		Map<String, String> parameterValues = new HashMap<>();
		parameterValues.put("ARQUIVO_DE_ENTRADA", "arquivos/entrada.txt");
		parameterValues.put("ARQUIVO_DE_SAIDA", "arquivos/saida.txt");
		
		String algorithmName = "Otimizador";
		String algorithmVersion = "1.0.0";
		IAlgorithmTemplate info = new AlgorithmTemplate(algorithmName, algorithmVersion, parameterValues);
		String commandDescription = "execução de teste do otimizador";
		String sga = null;
		
		// A new observer is passed on each launch, so each button press gets its own end
		// notification.
		commandContext.executeAlgorithm(info, commandDescription, sga, mainFrame, new CommandObserver());
	}
	
	
	
	private final class CommandObserver implements ICommandObserver {

		@Override
		public void onCommandEnd(ICommandInfo cmdInfo) {
			// invokeLater runs the dialog on the Swing event thread, whichever thread calls
			// onCommandEnd.
			SwingUtilities.invokeLater(() -> {
				ICommandInfo.FinalizationType finalizationType = cmdInfo.getFinalizationType();
				String message = "Comando finalizado com status " + finalizationType.toString(); 
				JOptionPane.showMessageDialog(mainFrame, message);
			});
		}
	}
}
