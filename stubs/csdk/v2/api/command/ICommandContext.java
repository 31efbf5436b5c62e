// Stand-in for the SDK's type.
package csdk.v2.api.command;

import java.awt.Window;

public interface ICommandContext {
	void executeAlgorithm(IAlgorithmTemplate template, String description, String sga, Window owner,
		ICommandObserver observer) throws CommandException;
}
