// Stand-in for the SDK's type.
package csdk.v2.api.core;

import java.awt.Window;

public interface ICSDKEnvironment {
	Object getContext(Class<?> contextClass);

	void finishApplication();

	void handleException(Exception exception, Window parent);
}
