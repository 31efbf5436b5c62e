// Stand-in for the SDK's type.
package csdk.v2.api.application;

public interface IApplication {
	void onAsyncMessageReceived(IMessage message, IMessageSender sender);

	Object onSyncMessageReceived(IMessage message, IMessageSender sender);

	void onApplicationStart() throws ApplicationException;

	boolean canEndApplication();

	void onApplicationEnd() throws ApplicationException;
}
