// Stand-in for the SDK's type.
package csdk.v2.api.command;

public interface ICommandObserver {
	void onCommandEnd(ICommandInfo commandInfo);
}
