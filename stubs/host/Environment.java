// Stand-in for the SDK environment hosting the application, and (in getContext) its command server.
package host;

import csdk.v2.api.application.IApplication;
import csdk.v2.api.application.IApplicationContext;
import csdk.v2.api.command.ICommandContext;
import csdk.v2.api.command.ICommandInfo;
import csdk.v2.api.core.ICSDKEnvironment;

import java.awt.Window;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Environment implements ICSDKEnvironment {
	private Class<?> applicationClass;
	private IApplication application;

	public static void main(String[] args) throws Exception {
		new Environment().start(args[0]);
	}

	public void start(String applicationClassName) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				applicationClass = Class.forName(applicationClassName);
				application = (IApplication) applicationClass.getConstructor(ICSDKEnvironment.class).newInstance(this);
				application.onApplicationStart();
			} catch (Exception e) {
				handleException(e, null);
			}
		});
	}

	@Override
	public Object getContext(Class<?> contextClass) {
		if (contextClass == IApplicationContext.class) {
			ResourceBundle strings = ResourceBundle.getBundle(applicationClass.getName());
			return new IApplicationContext() {
				@Override public String getString(String key) { return strings.getString(key); }
				@Override public String getApplicationName() { return applicationClass.getSimpleName(); }
			};
		}
		if (contextClass == ICommandContext.class) {
			// Runs no algorithm, unlike the SDK's command server, which executes it: each call
			// here only prints the description and template on a new thread, then reports END to
			// the observer.
			return (ICommandContext) (template, description, sga, owner, observer) -> new Thread(() -> {
				System.out.println(description + ": " + template);
				observer.onCommandEnd(() -> ICommandInfo.FinalizationType.END);
			}).start();
		}
		return null;
	}

	@Override
	public void finishApplication() {
		try {
			if (application.canEndApplication()) {
				application.onApplicationEnd();
			}
		} catch (Exception e) {
			handleException(e, null);
		}
	}

	@Override
	public void handleException(Exception exception, Window parent) {
		JOptionPane.showMessageDialog(parent, exception.getMessage(), null, JOptionPane.ERROR_MESSAGE);
	}
}
