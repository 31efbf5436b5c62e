// Stand-in for the SDK's type.
package csdk.v2.helper.command;

import csdk.v2.api.command.IAlgorithmTemplate;

import java.util.Map;

public class AlgorithmTemplate implements IAlgorithmTemplate {
	private final String text;

	public AlgorithmTemplate(String name, String version, Map<String, String> parameterValues) {
		this.text = name + " " + version + " " + parameterValues;
	}

	@Override
	public String toString() {
		return text;
	}
}
